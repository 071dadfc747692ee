/*
 * Drives a receipt printer on the network. Epson ePOS Discovery finds printers, and printing
 * passes the receipt to a PrinterService built on a NetworkPrinter. Callers set the address with
 * setIp and the content with setReceipt before calling runPrintReceiptSequence. That method prints
 * the logo and the text at once, then posts the QR code, paper feed, cutFull, openGaveta and close
 * to the main thread two seconds later. setReceipt resizes the images for the printer model and
 * keeps them in fields that later calls reuse, and both ping and printing read ip through host.
 */
package com.project.posandroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.project.posandroid.utils.print.NetworkPrinter;
import com.project.posandroid.utils.print.PrinterService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class EthernetPrinterInstance {
    private Context mContext = null;

    private String ip;
    private Bitmap bitmapLogo = null;
    private Bitmap bitmapQR = null;
    private String receipt;
    /**
     * Defaults to 1. Only the values 1 and 2 change how setReceipt prepares the images, and the
     * stored value is also passed to every printImage call.
     */
    private int idModelPrinter = 1;

    public EthernetPrinterInstance(Context context) {
        mContext = context;
    }

    public void start(FilterOption option,
                             DiscoveryListener discoveryListener) {
        try {
            Discovery.start(mContext, option, discoveryListener);
        } catch (Exception e) {
            ShowMsg.showException(e, "start", mContext);
        }
    }

    /**
     * Retries Discovery.stop while it reports ERR_PROCESSING. A success or any other error ends
     * the loop, and those other errors are dropped.
     */
    public void stop() {
        while (true) {
            try {
                Discovery.stop();
            } catch (Epos2Exception e) {
                if (e.getErrorStatus() == Epos2Exception.ERR_PROCESSING) {
                    continue;
                }
            }
            break;
        }
    }

    public boolean runPrintReceiptSequence() {
        // permitAll lets the socket work run on the calling thread, even the main thread, and the
        // policy stays set for that thread afterwards.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }
        // ip must be set first, or host() throws NullPointerException outside the try.
        String ipTCP = host();
        NetworkPrinter networkPrinter = null;
        try {
            // Only an exception here makes the method return false. Errors while printing are
            // caught by the inner catch and logged, and the method still returns true.
            networkPrinter = new NetworkPrinter(ipTCP, 9100);
            PrinterService printerService = null;
            try{
               printerService = new PrinterService(networkPrinter);
                if (bitmapLogo != null) {

                    printerService.setTextAlignCenter();
                    printerService.printImage(bitmapLogo,idModelPrinter);
                    printerService.printLn("\n");
                }
                printerService.setTextAlignLeft();
                printerService.print(receipt);
                final PrinterService finalPrinterService = printerService;
                // This runnable runs on the main looper 2000 ms later, after the method has
                // already returned, and close() is called only at its end.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalPrinterService.printLn("\n");
                        if (bitmapQR != null) {
                            finalPrinterService.setTextAlignCenter();
                            try {
                                finalPrinterService.printImage(bitmapQR,idModelPrinter);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        finalPrinterService.printLn("\n");
                        finalPrinterService.printLn("\n");

                        finalPrinterService.printLn("\n");

                        finalPrinterService.cutFull();
                        finalPrinterService.openGaveta();
                        finalPrinterService.close();
                    }
                }, 2000);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("PrintTools", "the file isn't exists");
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    public void setReceipt(String receipt){
        this.receipt = receipt;
    }
    /**
     * Images are replaced only when a non-null one is passed and only for models 1 and 2. Images
     * from an earlier call therefore stay in the fields and are printed again.
     */
    public void setReceipt(String receipt,Bitmap QRCode,Bitmap logo,int idModelPrinter){
        this.receipt = receipt;
        this.idModelPrinter = idModelPrinter;
        if(idModelPrinter ==  1){
            if (logo != null) {
                // Model 1 scales the logo to 330 px wide and keeps its aspect. For example, a
                // 660x200 logo gets ratio 0.5 and becomes 330x100, and the QR code is forced to
                // 250x250.
                float ratio = 330f / logo.getWidth();
                bitmapLogo = Bitmap.createScaledBitmap(logo, 330, (int)(ratio * logo.getHeight()), false);

            }
            if (QRCode != null) {
                bitmapQR = Bitmap.createScaledBitmap(QRCode, 250,250, false);
            }

        }else if(idModelPrinter == 2){

            if (logo != null) {
                // Model 2 caps the width at 250 px and never enlarges. A 500-wide logo gets ratio
                // 0.5 and becomes 250 wide, while a 200-wide logo keeps ratio 1 and its size.
                int nWidth = 250 > logo.getWidth() ? logo.getWidth() : 250;

                float ratio = (float) nWidth / logo.getWidth();
                bitmapLogo = Bitmap.createScaledBitmap(logo, nWidth, (int)(ratio * logo.getHeight()), false);
            }
            if (QRCode != null) {
                bitmapQR = Bitmap.createScaledBitmap(QRCode, 170 ,170, false);
            }
            if (logo != null) {
                // The grey conversion runs on the already scaled images, so it works on the
                // smaller bitmaps.
                bitmapLogo =convertColorIntoBlackAndWhiteImage(bitmapLogo);
            }

            if (QRCode != null) {
                bitmapQR = convertColorIntoBlackAndWhiteImage(bitmapQR);
            }
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            int paperWidth = 585;
            //drawing logo
            if (logo != null) {
                Bitmap bmpWithBorder = Bitmap.createBitmap(paperWidth, bitmapLogo.getHeight(), conf);
                Canvas canvas = new Canvas(bmpWithBorder);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmapLogo, (paperWidth - bitmapLogo.getWidth()) / 2, 0, new Paint());
            }

            //drawing QR code
            if (QRCode != null) {
                try{
                    conf = Bitmap.Config.ARGB_8888;
                    paperWidth = 585;
                    Bitmap bmpWithBorder = Bitmap.createBitmap(paperWidth, bitmapQR.getHeight(), conf);
                    Canvas canvas = new Canvas(bmpWithBorder);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmapQR, (paperWidth - bitmapQR.getWidth()) / 2, 0, new Paint());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

    }
    /**
     * Draws the bitmap through a zero-saturation color filter onto a white RGB_565 bitmap of the
     * same size, which gives a greyscale copy in which transparent areas come out white.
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
    public boolean ping() {

        String str = "";
        Runtime runtime = Runtime.getRuntime();
        try
        {
            // Runs one ping to the printer host and returns true only when the process exits with
            // 0. An interruption or I/O failure returns false, but a null ip makes host() throw an
            // exception that neither catch handles.
            Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 "+host());
            // destroy also closes the process's streams, even when reading fails.
            try {
                // waitFor comes first, so the output is read only after the process has ended.
                int mExitValue = mIpAddrProcess.waitFor();
                BufferedReader in = new BufferedReader(new InputStreamReader(mIpAddrProcess.getInputStream()));
                char[] buffer = new char[4096];
                StringBuffer output = new StringBuffer();
                int n;
                while((n = in.read(buffer)) > 0)
                    output.append(buffer, 0, n);

                in.close();
                str = output.toString();

                return mExitValue == 0;
            } finally {
                mIpAddrProcess.destroy();
            }
        }
        catch (InterruptedException ignore)
        {
            ignore.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * The printer's host: "TCP:<host>" from discovery becomes "<host>"; only the part after the
     * first colon is kept.
     */
    private String host() {
        String ipTCP = ip;
        // When the value has more colons, only the text between the first and the second colon
        // survives, because split returns the later segments as separate entries.
        if (ipTCP.contains("TCP:")) {
            String[] ipSplit = ip.split(":");
            ipTCP = ipSplit[1];
        }
        return ipTCP;
    }

    /**
     * Accepts a plain host or the "TCP:<host>" form, which printing and ping turn into the host.
     */
    public void setIp(String ip){
        this.ip = ip;
    }

}
