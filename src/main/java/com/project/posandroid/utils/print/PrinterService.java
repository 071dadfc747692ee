package com.project.posandroid.utils.print;

import android.graphics.Bitmap;
import android.util.Log;

import com.project.posandroid.utils.CaracteresEspeciales;
import com.project.posandroid.utils.print.image.Image;
import com.project.posandroid.utils.repackaged.java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ESC/POS commands sent to a NetworkPrinter. Text goes out one byte per character (Latin-1), with
 * the printer set to code page WPC1252, which matches it for accented letters.
 */
public class PrinterService {

    private static final String TAG = "PrinterService";

    /**
     * ESC p 0 t1 t2: drawer pulse on pin 2, 50 ms on and 500 ms off.
     */
    private static final byte[] DRAWER_PULSE = {0x19, (byte) 0xfa};

    private final NetworkPrinter printer;
    private final CaracteresEspeciales caracteresEspeciales = new CaracteresEspeciales();

    public PrinterService(NetworkPrinter printer) {
        this.printer = printer;
        write(Commands.HW_INIT);
        write(Commands.CHARCODE_PC1252);
    }

    public void print(String text) {
        write(caracteresEspeciales.convertExtendedAscii(text));
    }

    public void printLn(String text) {
        print(text);
        write(Commands.CTL_LF);
    }

    public void setTextAlignCenter() {
        write(Commands.TXT_ALIGN_CT);
    }

    public void setTextAlignLeft() {
        write(Commands.TXT_ALIGN_LT);
    }

    /**
     * Prints the bitmap in 24-dot bands of double-density bit image (ESC * 33), then restores the
     * line spacing. A pixel prints when it is opaque and dark (see Image). The model id is
     * accepted as the callers pass it; both models take the same commands.
     */
    public void printImage(Bitmap bitmap, int idModelPrinter) throws IOException {
        Image image = new Image();
        int[][] pixels = image.getPixelsSlow(new BufferedImage(bitmap));
        int width = bitmap.getWidth();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Commands.LINE_SPACE_24);
        for (int row = 0; row < pixels.length; row += 24) {
            out.write(Commands.SELECT_BIT_IMAGE_MODE);
            out.write(new byte[]{(byte) (width & 0xff), (byte) ((width >> 8) & 0xff)});
            for (int col = 0; col < width; col++) {
                out.write(image.recollectSlice(row, col, pixels));
            }
            out.write(Commands.CTL_LF);
        }
        out.write(Commands.LINE_SPACE_30);
        printer.write(out.toByteArray());
    }

    public void cutFull() {
        write(Commands.PAPER_FULL_CUT);
    }

    public void openGaveta() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Commands.CD_KICK_2, 0, Commands.CD_KICK_2.length);
        out.write(DRAWER_PULSE, 0, DRAWER_PULSE.length);
        write(out.toByteArray());
    }

    public void close() {
        try {
            printer.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
    }

    private void write(byte[] data) {
        try {
            printer.write(data);
        } catch (IOException e) {
            Log.e(TAG, "write", e);
        }
    }
}
