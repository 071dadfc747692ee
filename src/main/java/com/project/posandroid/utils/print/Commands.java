package com.project.posandroid.utils.print;

/**
 * This class is responsible to store all the necessary commands
 * to be sent to the printer in order to perform prints and other operations.
 */
public class Commands {

    /**
     * Feed control sequences
     */
    public static final byte[] CTL_LF = { 0x0a }; // Print and line feed

    /**
     * Beeper control sequences
     */
    public static final byte[] BEEPER = {0x1b, 0x42, 0x05, 0x09};


    /**
     * Line spacing
     */
    public static final byte[] LINE_SPACE_24 = { 0x1b, 0x33, 0x18 };
    /**
     * The last byte is the spacing value: 0x18 is 24 and 0x1e is 30, matching the names.
     */
    public static final byte[] LINE_SPACE_30 = { 0x1b, 0x33, 0x1e };

    /**
     * Image printing
     */
    public static final byte[] SELECT_BIT_IMAGE_MODE = { 0x1b, 0x2a, 0x21 };

    /**
     * Printer hardware
     */
    public static final byte[] HW_INIT = { 0x1b, 0x40 }; // Clear data in buffer and reset modes

    /**
     * Cash drawer
     */
    public static final byte[] CD_KICK_2 = { 0x1b, 0x70, 0x00 }; // Sends a pulse to pin 2
    /**
     * This differs from CD_KICK_2 only in its last byte, which picks the pin.
     */
    public static final byte[] CD_KICK_5 = { 0x1b, 0x70, 0x01 }; // Sends a pulse to pin 5

    /**
     * Paper
     */
    public static final byte[] PAPER_FULL_CUT = { 0x1d, 0x56, 0x00 }; // Full cut paper
    /**
     * Only the last byte differs from the full cut: 0x00 full, 0x01 partial.
     */
    public static final byte[] PAPER_PART_CUT = { 0x1d, 0x56, 0x01 }; // Partial cut paper

    /**
     * These share the prefix 0x1b 0x21 and the last byte is a bit mask. 0x30 = 0x10 | 0x20, so
     * TXT_4SQUARE is double height plus double width. Each send replaces the whole mask rather
     * than adding to it, so combine bits in one sequence.
     */
    public static final byte[] TXT_NORMAL     = { 0x1b, 0x21, 0x00 };
    /**
     * Double high character
     */
    public static final byte[] TXT_2HEIGHT = { 0x1b, 0x21, 0x10 };
    /**
     * Double wide character
     */
    public static final byte[] TXT_2WIDTH = { 0x1b, 0x21, 0x20 };
    /**
     * Quadruple size character
     */
    public static final byte[] TXT_4SQUARE = { 0x1b, 0x21, 0x30 };
    /**
     * Disable underline
     */
    public static final byte[] TXT_UNDERL_OFF = { 0x1b, 0x2d, 0x00 };
    /**
     * Single underline
     */
    public static final byte[] TXT_UNDERL_ON  = { 0x1b, 0x2d, 0x01 };
    /**
     * Dual underline
     */
    public static final byte[] TXT_UNDERL2_ON = { 0x1b, 0x2d, 0x02 };
    /**
     * Disable bold
     */
    public static final byte[] TXT_BOLD_OFF = { 0x1b, 0x45, 0x00 };
    /**
     * Bold stays on for all later text until TXT_BOLD_OFF or HW_INIT is sent.
     */
    public static final byte[] TXT_BOLD_ON  = { 0x1b, 0x45, 0x01 };
    /**
     * Font A (12x24)
     */
    public static final byte[] TXT_FONT_A = { 0x1b, 0x4d, 0x00 };
    /**
     * Font B (9x17)
     */
    public static final byte[] TXT_FONT_B = { 0x1b, 0x4d, 0x01 };
    /**
     * Left justification
     */
    public static final byte[] TXT_ALIGN_LT = { 0x1b, 0x61, 0x00 };
    /**
     * Centering
     */
    public static final byte[] TXT_ALIGN_CT = { 0x1b, 0x61, 0x01 };
    /**
     * Right justification
     */
    public static final byte[] TXT_ALIGN_RT = { 0x1b, 0x61, 0x02 };

    /**
     * PC437 US, Standard Europe
     */
    public static final byte[] CHARCODE_PC437 = { 0x1b, 0x74, 0x00 };
    /**
     * Japanese Katakana
     */
    public static final byte[] CHARCODE_JIS = { 0x1b, 0x74, 0x01 };
    /**
     * Multilingual
     */
    public static final byte[] CHARCODE_PC850 = { 0x1b, 0x74, 0x02 };
    /**
     * Portuguese
     */
    public static final byte[] CHARCODE_PC860 = { 0x1b, 0x74, 0x03 };
    /**
     * Canadian-French
     */
    public static final byte[] CHARCODE_PC863 = { 0x1b, 0x74, 0x04 };
    /**
     * Nordic
     */
    public static final byte[] CHARCODE_PC865 = { 0x1b, 0x74, 0x05 };
    /**
     * Western Europe
     */
    public static final byte[] CHARCODE_WEU = { 0x1b, 0x74, 0x06 };
    /**
     * Greek
     */
    public static final byte[] CHARCODE_GREEK = { 0x1b, 0x74, 0x07 };
    /**
     * Hebrew
     */
    public static final byte[] CHARCODE_HEBREW = { 0x1b, 0x74, 0x08 };

    /**
     * WCP1252
     */
    public static final byte[] CHARCODE_PC1252 = { 0x1b, 0x74, 0x10 };
    /**
     * Cirillic
     */
    public static final byte[] CHARCODE_PC866 = { 0x1b, 0x74, 0x12 };
    /**
     * Latin 2
     */
    public static final byte[] CHARCODE_PC852 = { 0x1b, 0x74, 0x13 };
    /**
     * WPC858 Euro
     */
    public static final byte[] CHARCODE_PC858 = { 0x1b, 0x74, 0x14 };

    /**
     * Thai character code tables
     */
    public static final byte[] CHARCODE_THAI42 = { 0x1b, 0x74, 0x15 };
    /**
     * The values run consecutively from 0x15 to 0x1b, so the number in each name is not its byte.
     */
    public static final byte[] CHARCODE_THAI11 = { 0x1b, 0x74, 0x16 };
    public static final byte[] CHARCODE_THAI13 = { 0x1b, 0x74, 0x17 };
    public static final byte[] CHARCODE_THAI14 = { 0x1b, 0x74, 0x18 };
    public static final byte[] CHARCODE_THAI16 = { 0x1b, 0x74, 0x19 };
    public static final byte[] CHARCODE_THAI17 = { 0x1b, 0x74, 0x1a };
    public static final byte[] CHARCODE_THAI18 = { 0x1b, 0x74, 0x1b };

    /**
     * Barcode instructions
     */
    public static final byte[] BARCODE_TXT_OFF = { 0x1d, 0x48, 0x00 }; // HRI barcode chars OFF
    /**
     * These settings apply to barcodes printed after them, so send them before the BARCODE_ type
     * sequence and its data.
     */
    public static final byte[] BARCODE_TXT_ABV = { 0x1d, 0x48, 0x01 }; // HRI barcode chars above
    public static final byte[] BARCODE_TXT_BLW = { 0x1d, 0x48, 0x02 }; // HRI barcode chars below
    public static final byte[] BARCODE_TXT_BTH = { 0x1d, 0x48, 0x03 }; // HRI barcode chars both above and below
    public static final byte[] BARCODE_FONT_A  = { 0x1d, 0x66, 0x00 }; // Font type A for HRI barcode chars
    public static final byte[] BARCODE_FONT_B  = { 0x1d, 0x66, 0x01 }; // Font type B for HRI barcode chars
    /**
     * 0x64 is 100, inside the [1-255] range.
     */
    public static final byte[] BARCODE_HEIGHT  = { 0x1d, 0x68, 0x64 }; // Barcode Height [1-255]
    /**
     * 0x03 is 3, inside the [2-6] range.
     */
    public static final byte[] BARCODE_WIDTH   = { 0x1d, 0x77, 0x03 }; // Barcode Width  [2-6]

    /**
     * Barcode type UPC-A
     */
    public static final byte[] BARCODE_UPC_A = { 0x1d, 0x6b, 0x00 };
    /**
     * Barcode type UPC-E
     */
    public static final byte[] BARCODE_UPC_E = { 0x1d, 0x6b, 0x01 };
    /**
     * Barcode type EAN13
     */
    public static final byte[] BARCODE_EAN13 = { 0x1d, 0x6b, 0x02 };
    /**
     * Barcode type EAN8
     */
    public static final byte[] BARCODE_EAN8 = { 0x1d, 0x6b, 0x03 };
    /**
     * Barcode type CODE39
     */
    public static final byte[] BARCODE_CODE39 = { 0x1d, 0x6b, 0x04 };
    /**
     * Barcode type ITF
     */
    public static final byte[] BARCODE_ITF = { 0x1d, 0x6b, 0x05 };
    /**
     * Barcode type NW7
     */
    public static final byte[] BARCODE_NW7 = { 0x1d, 0x6b, 0x06 };


    /**
     * Pulso -50 cpm
     */
    public static final byte[] PD_N50 = { 0x1d, 0x7c, 0x00 };

    /**
     * Pulso -37 cpm
     */
    public static final byte[] PD_N37 = { 0x1d, 0x7c, 0x01 };

    /**
     * Pulso -25 cpm
     */
    public static final byte[] PD_N25 = { 0x1d, 0x7c, 0x02 };

    /**
     * Pulso -12 cpm
     */
    public static final byte[] PD_N12 = { 0x1d, 0x7c, 0x03 };

    /**
     * Pulso 0
     */
    public static final byte[] PD_0 = { 0x1d, 0x7c, 0x04 };

    /**
     * Pulso +12 cpm
     */
    public static final byte[] PD_P12 = { 0x1d, 0x7c, 0x05 };

    /**
     * Pulso +25 cpm
     */
    public static final byte[] PD_P25 = { 0x1d, 0x7c, 0x06 };

    /**
     * Pulso +37 cpm
     */
    public static final byte[] PD_P37 = { 0x1d, 0x7c, 0x07 };

    /**
     * Pulso +50 cpm
     */
    public static final byte[] PD_P50 = { 0x1d, 0x7c, 0x08 };


    /**
     * Open drawer
     */
    public static final byte[] OPEN_GAVETA = { 0x1d, 0x7c, 0x05 }; // Pulso +12 cpm

    /**
     * Converts each int to a byte, keeping only its lowest 8 bits
     */
    private byte[] intArrayToByteArray(int[] array)
    {
        // An empty input gives an empty array; a null input throws NullPointerException when
        // array.length is read.
        byte[] result = new byte[array.length];
        for(int i = 0; i < array.length; ++i){
            // The cast alone would already keep the low 8 bits: 256 becomes 0x00, while 0x1b stays
            // 0x1b.
            result[i] = (byte)(array[i] & 0xff);
        }
        return result;
    }

    /**
     * Private, so the class only serves as a holder for its static sequences.
     */
    private Commands() {
    }

}
