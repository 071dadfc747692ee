package com.project.posandroid.utils.print.image;

import com.project.posandroid.utils.repackaged.java.awt.image.BufferedImage;

public class Image {

    /**
     * The result is indexed [row][col], that is [y][x], the reverse of the (x, y) order getRGB
     * takes.
     */
    public int[][] getPixelsSlow(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[][] result = new int[height][width];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[row][col] = image.getRGB(col, row);
            }
        }

        return result;
    }


    /**
     * Colhe os pedaços da imagem gerada na posição passada.
     * precisa identificar as linhas (altura) e as colunas (largura)
     * (Verifica a cada 1 bit lá fica um byte.
     *
     * @param i       posição da linha
     * @param j       posição da coluna
     * @param matrizE matriz da imagem em si
     * @return byte[] colhidos.
     */
    public byte[] recollectSlice(int i, int j, int[][] matrizE) {
        // Three bytes cover 24 rows, one bit per row, with the most significant bit at the top.
        byte[] vetor = new byte[]{ (byte)0x00, (byte)0x00, (byte)0x00 };
        // ESC/POS printers print a row of pixels at a time,so each row is actually 24 pixels tall.
        // Have to separate data into 24-pixel-tall slices
        for (int k = i, slice = 0; k < i + 24 && slice < 3; k += 8, ++slice) {
            // K for pixel rows
            // Slice for second internal for loop, store the 8 bit (1 byte) number
            byte b = 0x00;
            for (int bit = 0; bit < 8; ++bit) {
                int row = k + bit;
                // Rows past the bottom of the image leave their bits at 0, so a short last band
                // prints blank instead of throwing. j is not bounds-checked and must be a valid
                // column.
                if (row < matrizE.length) // if row is within boundaries of input image
                {
                    // Bit 0 (row k) maps to 0x80 and bit 7 maps to 0x01.
                    byte v = (byte) (shouldPrintColor(matrizE[row][j]) ? 1 << (7 - bit) : 0);
                    b |= v;
                }
            }
            vetor[slice] = b;
        }
        return vetor;
    }

    private boolean shouldPrintColor(int col) {
        // Any pixel that is not fully opaque is left blank, however dark it is.
        int alpha = col >> 24 & 0xFF;
        if (alpha != 255) {
            return false;
        }

        int red = col >> 16 & 0xFF;
        int green = col >> 8 & 0xFF;
        int blue = col >> 0 & 0xFF;

        // Pure red scores 76 and prints, while pure green scores 149 and stays blank.
        int lum = (int) (red * 0.299 + green * 0.587 + blue * 0.114);

        return lum < 127;
    }
}
