/*
 * Turns a string into one byte per char: codes below 0x7F stay as they are, and others become code
 * minus 256, so 'ñ' (241) becomes 0xF1.
 */
package com.project.posandroid.utils;

public class CaracteresEspeciales {


    public byte[] convertExtendedAscii(String myStr) {
        int len = myStr.length();
        byte[] res = new byte[len];
        for (int n = 0; n < len; n++) {
            int c = (int) myStr.charAt(n);
            if (c < 0x7f) { //127
                res[n] = (byte) c;
            } else {
                res[n] = (byte) (c - 256);
            }
        }
        return res;
    }


}
