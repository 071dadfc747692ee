/*
 * Connects to a Bluetooth receipt printer through BluetoothService and sends text and bitmap
 * receipts to it. Discovery first reports paired devices to a BluetoothDevicePrinterListener, and
 * then mReceiver reports newly found unbonded ones. mHandler receives connection messages from the
 * service, keeps the shared state field and informs the listener. A print request made while
 * disconnected stores its text, images and paper width and starts a connection; when mHandler sees
 * the connected state it replays the stored request. cancel() flushes any scheduled trailer, stops
 * the service, unregisters the receiver and leaves mService null, which ends the instance's use.
 */
package com.project.posandroid.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.epson.epos2.printer.Printer;
import com.project.posandroid.bluetooth.BluetoothService;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.PrinterConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Set;

public class BluetoothPrinterInstance {

    /**
     * Text waiting to be printed once a connection comes up; it is cleared after it has been sent,
     * so a later reconnect does not print it twice.
     */
    private String message = "";
    // Member object for the services
    private BluetoothService mService = null;
    private BluetoothDevice con_dev = null;
    private Context mContext;
    private BluetoothDevicePrinterListener listener;
    /**
     * Starts disconnected and changes only inside mHandler, when the service reports connection
     * changes.
     */
    private BlueetoothPrinterState state = BlueetoothPrinterState.disconnected;
    private String mac;

    private Printer mPrinter = null;

    private Bitmap bitmapQR, bitmapLogo;

    /**
     * Paper width in millimetres; only 58 and 80 get a print width and image scaling.
     */
    private int typePaper;

    // A receipt's QR and trailer, sent four seconds after its text unless a later print or
    // cancel() sends them first, so two receipts never mix and nothing runs on a stopped service.
    private final Handler printHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a trailer is scheduled; the runnable clears it before it writes
     * anything.
     */
    private Runnable pendingTrailer;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    /**
     * mHandler is a field initializer, so it already exists when the constructor body passes it to
     * BluetoothService.
     */
    public BluetoothPrinterInstance(Context context){
        this.mContext = context;
        if (mService == null) {
            mService = new BluetoothService(mContext, mHandler);
        }
    }

    public BluetoothPrinterInstance(Context context, BluetoothDevicePrinterListener listener) {
        this.mContext = context;
        this.listener = listener;
        if (mService == null) {
            mService = new BluetoothService(mContext, mHandler);
        }
    }

    public void setOnBluetoothDetectionListener(BluetoothDevicePrinterListener listener) {
        this.listener = listener;
    }

    /**
     * Registers the single mReceiver for four actions, then reports every paired device
     * synchronously through the listener.
     */
    private void init() {

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        mContext.registerReceiver(mReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mContext.registerReceiver(mReceiver, filter);

        filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mReceiver, filter);

        filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mContext.registerReceiver(mReceiver, filter);

        listPairedDevices();
    }

    public boolean isBluetoothActive() {
        if (mService != null) {
            return mService.isBTopen();
        } else {
            return false;
        }
    }

    /**
     * Throws once cancel() has dropped the service; the connection result arrives later as a
     * message to mHandler, not as a return value.
     */
    public void connectDevices(String address) throws Exception {
        if (mService == null) {
            throw new Exception();
        }

        con_dev = mService.getDevByMac(address);
        mService.connect(con_dev);

    }

    public void cancel() {

        // Runs before stop() so the QR and feed of a receipt still in progress are written while
        // the service can send.
        sendPendingTrailer();
        if (mService != null) {
            mService.stop();
            try {
                mService.cancelDiscovery();
            } catch (Exception e) {
            }
        }

        listener = null;

        if (mReceiver != null) {
            try {

                // Wrapped in try because unregistering a receiver that init() never registered
                // throws.
                mContext.unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
        }

        mService = null;
    }

    public void doDiscovery() {

        // Calls init() on every discovery, so paired devices are reported again before the scan
        // starts; a scan already running is cancelled and restarted.
        init();

        if (mService.isDiscovering()) {
            mService.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        mService.startDiscovery();
    }

    public boolean isPrinterConnected() {
        return state == BlueetoothPrinterState.connected;
    }

    private void listPairedDevices() {
        Set<BluetoothDevice> pairedDevices = mService.getPairedDev();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if(listener != null)
                    listener.onFoundDevice(device);
            }
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped here because listPairedDevices has already reported
                // them.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && listener != null) {
                    listener.onFoundDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (listener != null)
                    listener.onFinishSearch();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    // When the adapter comes back on, receivers are registered again and the
                    // paired list is re-sent to the listener.
                    case BluetoothAdapter.STATE_ON:
                        init();
                        Toast.makeText(mContext, "Se activo el bluetooth", Toast.LENGTH_LONG).show();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Toast.makeText(mContext, "Se desactivo el bluetooth", Toast.LENGTH_LONG).show();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        break;
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = device.getBondState();
                switch (state) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("BlueToothTestActivity", "it is pairing");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d("BlueToothTestActivity", "finish");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.d("BlueToothTestActivity", "cancel");
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds this
     * instance; what 1 checks arg1 for the connection step, 5 marks a lost link and 6 a failed
     * connect.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Connection state changed
                case 1:
                    switch (msg.arg1) {
                        case 0:
                            Log.d("Impresora", "none");
                            break;
                        case 1:
                            Log.d("Impresora", "escuchando");
                            break;

                        case 2:
                            Log.d("Impresora", "Conectando");
                            state = BlueetoothPrinterState.connecting;
                            if (listener != null)
                                listener.onStateChange(state);
                            break;
                        case 3:
                            Log.d("Impresora", "Conectado");
                            state = BlueetoothPrinterState.connected;
                            // Replays a print made while disconnected, using the bitmaps and paper
                            // width saved by the four-argument overload; printMessage(String)
                            // saves only the text, so older saved bitmaps are reused.
                            if (message != null && message.length() > 0) {
                                printMessage(message, bitmapQR, bitmapLogo, typePaper);
                            }
                            if (listener != null)
                                listener.onStateChange(state);
                            break;
                        default:
                            Log.d("Impresora", "?? state id: " + msg.arg1);
                            break;
                    }
                    break;

                // Connection lost
                case 5:
                    state = BlueetoothPrinterState.disconnected;
                    if (listener != null)
                        listener.onStateChange(state);

                    Log.d("Impresora", "Conexion perdida");

                    break;

                // Unable to connect
                case 6:
                    state = BlueetoothPrinterState.disconnected;
                    if (listener != null)
                        listener.onStateChange(state);
                    Log.d("Impresora", "No se puede conectar");
                    break;
            }
        }

    };

    public enum BlueetoothPrinterState {
        connected, connecting, disconnected
    }

    public interface BluetoothDevicePrinterListener {

        void onFoundDevice(BluetoothDevice dev);

        void onFinishSearch();

        void onStateChange(BlueetoothPrinterState state);

    }

    /**
     * Prueba de impresion
     *
     * @param bmpLogo
     */
    public void printTest(Bitmap bmpLogo, int typePaper) {
        // Only prints when already connected; unlike printMessage it does not start a connection.
        if (state != BlueetoothPrinterState.connected) {
            Toast.makeText(mContext, "Impresora no conectada", Toast.LENGTH_LONG).show();
            return;
        }
        byte[] cmd = new byte[3];
        cmd[0] = 0x1b;
        cmd[1] = 0x21;

        // Sets bit 0x10 of the third byte (0x00 becomes 0x10) for the first line; the clear at
        // 0xEF below turns it back to 0x00 for the second line.
        cmd[2] |= 0x10;

        mService.write(cmd);
        mService.sendMessage("TUMI POS!!!", "UTF-16BE");
        cmd[2] &= 0xEF;
        mService.write(cmd);
        mService.sendMessage("Prueba exitosa\n\n\n\n", "");
        mService.write(new byte[]{});

    }

    public void printMessage(String message) {

        System.out.print(message + "\n");
        // Stored first so that, if a connection has to be made, mHandler prints it once the
        // connected state arrives.
        this.message = message;

        if (isPrinterConnected()) {
            byte[] cmd = new byte[3];
            cmd[0] = 0x1b;
            cmd[1] = 0x21;
            cmd[2] &= 0xEF;
            // Flushes any earlier receipt's QR and feed, so its trailer is never printed after
            // this text.
            sendPendingTrailer();
            mService.sendMessage(message, "");
            // Printed, so a later reconnect does not print it again.
            this.message = "";
            mService.write(new byte[]{});
            int[] command = new int[]{};
            byte[] byteCommand = intArrayToByteArray(command);
            mService.write(byteCommand);

        } else {
            // Uses the address from setMac; an exception is swallowed, so the only sign of failure
            // is a later state message to the listener.
            try {
                connectDevices(mac);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Prints the logo, then the text, and four seconds later the QR and a feed; while disconnected
     * it only stores the arguments and connects to the main printer.
     */
    public void printMessage(String message, Bitmap bitmapQR, Bitmap bitmapLogo, int typePaper) {
        this.bitmapQR = bitmapQR;
        this.bitmapLogo = bitmapLogo;
        this.typePaper = typePaper;
        System.out.print(message + "\n");
        this.message = message;

        if (!isPrinterConnected()) {
            Log.i("PRINTER - ", "4");
            PreferencesHelper preferencesHelper = new PreferencesHelper();
            // Connect to the first printer marked as main
            for (PrinterConfiguration printerConfiguration : preferencesHelper.getPrinters(mContext)) {
                // Stops at the first configuration marked as main, even if connecting to it
                // throws.
                if (printerConfiguration.isMainPrinter()) {
                    try {
                        connectDevices(printerConfiguration.getAddressDevices());
                    } catch (Exception e) {

                    }
                    break;
                }
            }

        } else {
            int width = 0;
            // Sets the print width in dots and scales the images; with any other typePaper, width
            // stays 0.
            switch (typePaper) {
                case 58:
                    width = 385;
                    if (bitmapLogo != null) {
                        int logoWidth = bitmapLogo.getWidth();
                        // On 58 mm a logo wider than 250 keeps its aspect ratio: 400x200 becomes
                        // 250x125, while a 200-wide logo keeps its size.
                        int newLogoWidth = logoWidth <= 250 ? bitmapLogo.getWidth() : 250;
                        float ratio = (float) newLogoWidth / bitmapLogo.getWidth();
                        int newHeight = (int) (bitmapLogo.getHeight() * ratio);
                        this.bitmapLogo = Bitmap.createScaledBitmap(bitmapLogo, newLogoWidth, newHeight, false);
                    }
                    if (bitmapQR != null) {
                        this.bitmapQR = Bitmap.createScaledBitmap(bitmapQR, 170, 170, false);

                    }
                    break;

                case 80:
                    width = 585;
                    if (bitmapLogo != null) {
                        // On 80 mm the logo is always resized to width 330, up or down: 660x300
                        // gives ratio 0.5 and 330x150.
                        int newLogoWidth = 330;
                        float ratio = (float) newLogoWidth / bitmapLogo.getWidth();
                        int newHeight = (int) (bitmapLogo.getHeight() * ratio);
                        this.bitmapLogo = Bitmap.createScaledBitmap(bitmapLogo, newLogoWidth, newHeight, false);
                    }
                    if (bitmapQR != null) {
                        this.bitmapQR = Bitmap.createScaledBitmap(bitmapQR, 170, 170, false);

                    }
                    break;
                default:
                    break;
            }

            // The checks use the parameters, but the conversion uses the scaled fields set above.
            if (bitmapLogo != null)
                this.bitmapLogo = convertColorIntoBlackAndWhiteImage(this.bitmapLogo);
            if (bitmapQR != null)
                this.bitmapQR = convertColorIntoBlackAndWhiteImage(this.bitmapQR);

            Bitmap temppLogo = null;
            Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
            if (bitmapLogo != null) {
                // Pads the logo onto a white strip as wide as the paper so it prints centred; a
                // 250-wide logo on 385 starts at x = (385 - 250) / 2 = 67.
                temppLogo = Bitmap.createBitmap(width, this.bitmapLogo.getHeight(), conf); // this creates a MUTABLE bitmap
                Canvas canvas = new Canvas(temppLogo);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(this.bitmapLogo, (width - this.bitmapLogo.getWidth()) / 2, 0, new Paint());
            }

            Bitmap tempQR = null;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (bitmapQR != null) {
                try {
                    tempQR = Bitmap.createBitmap(width, this.bitmapQR.getHeight(), config);
                    Canvas canvas = new Canvas(tempQR);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(this.bitmapQR, (width - this.bitmapQR.getWidth()) / 2, 0, new Paint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Bitmap bitmapLogo1 = temppLogo;
            Bitmap bitmapQr = tempQR;

            // Sends any earlier trailer before this receipt's logo, keeping the two receipts in
            // order.
            sendPendingTrailer();
            mService.sendMessage("", "UTF-16BE");
            if (bitmapLogo1 != null)
                printImage(bitmapLogo1, typePaper);

            byte[] cmd = new byte[3];
            cmd[0] = 0x1b;
            cmd[1] = 0x21;
            cmd[2] &= 0xEF;
            mService.write(cmd);
            mService.sendMessage(message, "");
            this.message = "";
            // The trailer captures the padded QR and the paper width now, so a later call that
            // changes the fields cannot alter it.
            pendingTrailer = () -> {
                pendingTrailer = null;
                if (bitmapQr != null) {
                    printImage(bitmapQr, typePaper);
                }

                mService.sendMessage("\n\n\n\n", "");
                mService.write(new byte[]{});
                int[] command = new int[]{};
                byte[] byteCommand = intArrayToByteArray(command);
                mService.write(byteCommand);
            };
            // Runs on the main looper after 4000 ms unless sendPendingTrailer runs it first.
            printHandler.postDelayed(pendingTrailer, 4000);

        }
    }


    /**
     * Removes the delayed post before running it, so the trailer is sent exactly once.
     */
    private void sendPendingTrailer() {
        if (pendingTrailer != null) {
            printHandler.removeCallbacks(pendingTrailer);
            pendingTrailer.run();
        }
    }

    @SuppressLint("SdCardPath")
    private void printImage(Bitmap bitmap, int typePaper) {

        Log.i("PRINT QR","");
        try {
            // Any failure while encoding or writing is only logged, so the rest of the receipt
            // still prints.
            byte[] byteArray = Utils.decodeBitmap(bitmap);
            mService.write(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public BitSet convertBitmap(Bitmap inputBitmap) {

        int mWidth = inputBitmap.getWidth();
        int mHeight = inputBitmap.getHeight();

        return convertArgbToGrayscale(inputBitmap, mWidth, mHeight);
    }

    /**
     * Packs pixels row by row, bit index = y * width + x, and sets a bit for dark pixels; on an
     * exception it returns the bits gathered so far.
     */
    private BitSet convertArgbToGrayscale(Bitmap bmpOriginal, int width, int height) {

        BitSet bitset = new BitSet();
        int pixel;
        int grey;
        int index = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                try {
                    pixel = bmpOriginal.getPixel(x, y);
                    grey = (int) ((Color.red(pixel) * 0.299) + (Color.green(pixel) * .587) + (Color.blue(pixel) * .114)); //灰度转化公式
                    // Example: a pixel of (40, 40, 40) gives grey 40 and sets its bit; pure red
                    // (255, 0, 0) gives 76 and leaves it clear.
                    if (grey < 55) {
                        bitset.set(index);
                    }
                    index++;
                } catch (Exception e) {
                    Log.e("TAG", e.toString());
                    return bitset;
                }
            }
        }

        return bitset;
    }

    /**
     * Sends the image in bands of 24 rows, each band with its header, the width and three bytes
     * per column; a height of 100 gives bands at offsets 0, 24, 48, 72 and 96.
     */
    void printImage(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // Width as two bytes, low byte first: 385 becomes 0x81, 0x01.
        byte[] codecontent = new byte[]{(byte) (0xFF & width), (byte) ((0xFF00 & width) >> 8)};
        int[] p = new int[width * height];
        bmp.getPixels(p, 0, width, 0, 0, width, height);

        int k = 24;
        int offset = 0;

        while (offset < height) {

            ByteArrayOutputStream o = getOutputStream();

            writeToPrinterBuffer(o, PRINTER_SELECT_BIT_IMAGE_MODE);//打印机 位图模式

            writeToPrinterBuffer(o, codecontent);//图片字节数（布局）

            for (int x = 0; x < width; ++x) {
                byte[] mapArray = new byte[3];//bytedata 3

                for (int m = 0; m < 8; m++) {
                    // Each column of the 24-dot band is sent as three bytes of 8 vertical dots
                    int[] c = new int[3];
                    // Rows past the bottom are treated as white, so the last band of a height-100
                    // image prints rows 96 to 99 and blank dots below them.
                    c[0] = offset + m >= height ? Color.WHITE
                            : bmp.getPixel(x, offset + m);
                    c[1] = offset + 8 + m >= height ? Color.WHITE
                            : bmp.getPixel(x, offset + 8 + m);
                    c[2] = offset + 16 + m >= height ? Color.WHITE
                            : bmp.getPixel(x, offset + 16 + m);

                    // Only an exact Color.BLACK pixel sets a dot; grey values print as blank.
                    boolean color0 = c[0] == Color.BLACK;
                    boolean color1 = c[1] == Color.BLACK;
                    boolean color2 = c[2] == Color.BLACK;
                    boolean[] color = {color0, color1, color2};

                    if (color[0]) {
                        // The top row of each group of eight goes to the high bit: m = 0 sets 0x80
                        // and m = 7 sets 0x01.
                        mapArray[0] |= (1 << (7 - m));
                    }
                    if (color[1]) {
                        mapArray[1] |= (1 << (7 - m));
                    }
                    if (color[2]) {
                        mapArray[2] |= (1 << (7 - m));
                    }
                }

                writeToPrinterBuffer(o, mapArray);
            }
            print(o);

            // Each band is written before the next one is built, so only one band's bytes are held
            // at a time.
            offset += k;
        }
    }

    private ByteArrayOutputStream getOutputStream() {
        return new ByteArrayOutputStream();
    }

    private void print(ByteArrayOutputStream o) {
        try {
            //Print the buffered data to the printer and reset the buffer output stream.
            writeUartData(o.toByteArray());
        } catch (IOException e) {

            Log.d("TAG", "IO Exception while printing.", e);
        }
    }

    private static final byte[] PRINTER_SELECT_BIT_IMAGE_MODE = new byte[]{};

    /**
     * Synchronized so that wait(100) holds the monitor; the wait releases it while it pauses
     * between chunks.
     */
    private synchronized void writeUartData(byte[] bytes) throws IOException {
        if (mService == null) {
            return;
        }

        if (mService == null) {
            return;
        }

        int maxChunkSize = 400;

        byte[] byteArrayChunk = new byte[maxChunkSize];
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);

        // Example: 1000 bytes go out as 400, 400 and then 200, with a 100 ms pause after each full
        // chunk; exactly 400 bytes go out once, without a pause.
        while (byteBuffer.remaining() > maxChunkSize) {
            byteBuffer.get(byteArrayChunk);
            mService.write(byteArrayChunk);
            try {
                wait(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (byteBuffer.hasRemaining()) {

            byte[] remainingBytes = new byte[byteBuffer.remaining()];

            byteBuffer.get(remainingBytes);
            mService.write(remainingBytes);
        }
    }

    private void writeToPrinterBuffer(ByteArrayOutputStream o, byte[] bytes) {
        try {
            o.write(bytes);
        } catch (IOException e) {
            Log.d("TAG", "IO Exception while writing printer data to buffer.", e);
        }
    }

    /**
     * Saturation 0 gives gray tones, not only black and white; transparent areas become white
     * because the image is drawn over a white fill.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap blackAndWhiteBitmap = Bitmap.createBitmap(orginalBitmap.getWidth(),
                orginalBitmap.getHeight(), Bitmap.Config.RGB_565);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(orginalBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }

    private byte[] intArrayToByteArray(int[] data) {
        byte[] byteArray = new byte[data.length];

        for (int i = 0; i < data.length; ++i) {
            // Keeps only the low eight bits of each value: 0x1B stays 0x1B and 300 becomes 44.
            byte byteValue = (byte) (data[i] & 0xFF);
            byteArray[i] = byteValue;
        }

        return byteArray;
    }

    /**
     * Makes sure a copy of the asset exists in the cache directory, then draws it at x offset 36
     * on a 384-wide PrintPic canvas and writes the result.
     */
    @SuppressLint("SdCardPath")
    private void printQr() {
        PrintPic printPic = new PrintPic();
        printPic.initCanvas(384);
        printPic.initPaint();
        File file = new File(mContext.getCacheDir() + "/qr.jpg ");
        // The asset is copied only once; later calls reuse the cached file.
        if (!file.exists()) {
            try {
                InputStream is = mContext.getAssets().open(file.getName());
                // The buffer is sized by available() and filled by one read() call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buffer);
                fos.close();
            } catch (Exception e) {
                // Copy errors are rethrown unchecked, so the caller sees the failure.
                throw new RuntimeException(e);
            }
        }
        printPic.drawImage(24 * 1.5f, 0, file.getPath());
        byte[] imgbuff = printPic.printDraw();
        mService.write(imgbuff);
    }

}
