package com.project.posandroid.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Utils {

    /**
     * Indents JSON found in the text (one member per line, two spaces per level) so a stored log
     * reads well. Text inside quoted strings is left as is.
     */
    public static String formatString(String text) {
        StringBuilder builder = new StringBuilder();
        String indent = "";
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                builder.append(c);
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    builder.append(c);
                    break;
                case '{':
                case '[':
                    indent += "  ";
                    builder.append(c).append('\n').append(indent);
                    break;
                case '}':
                case ']':
                    indent = indent.length() >= 2 ? indent.substring(2) : "";
                    builder.append('\n').append(indent).append(c);
                    break;
                case ',':
                    builder.append(c).append('\n').append(indent);
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * ESC/POS raster image (GS v 0, normal size): one bit per pixel, 1 = black dot, rows padded to
     * whole bytes. A pixel prints when it is mostly opaque and its luminance is below 128.
     */
    public static byte[] decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;

        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (bytesPerRow & 0xff);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int luminance = (int) (Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114);
                if (luminance < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
