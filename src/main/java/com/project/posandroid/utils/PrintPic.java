package com.project.posandroid.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A white canvas of fixed width that grows downwards as images are drawn on it; printDraw turns
 * the drawn part into ESC/POS raster bytes.
 */
public class PrintPic {

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private int width;
    private int length;

    public void initCanvas(int width) {
        this.width = width;
        this.length = 0;
        bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws the image file with its top-left corner at (x, y). A file that cannot be decoded
     * draws nothing.
     */
    public void drawImage(float x, int y, String path) {
        Bitmap image = BitmapFactory.decodeFile(path);
        if (image == null) {
            return;
        }
        int bottom = y + image.getHeight();
        ensureHeight(bottom);
        canvas.drawBitmap(image, x, y, paint);
        length = Math.max(length, bottom);
    }

    public byte[] printDraw() {
        if (length == 0) {
            return new byte[0];
        }
        Bitmap drawn = Bitmap.createBitmap(bitmap, 0, 0, width, length);
        return Utils.decodeBitmap(drawn);
    }

    private void ensureHeight(int height) {
        if (height <= bitmap.getHeight()) {
            return;
        }
        Bitmap grown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas grownCanvas = new Canvas(grown);
        grownCanvas.drawColor(Color.WHITE);
        grownCanvas.drawBitmap(bitmap, 0, 0, null);
        bitmap = grown;
        canvas = grownCanvas;
    }
}
