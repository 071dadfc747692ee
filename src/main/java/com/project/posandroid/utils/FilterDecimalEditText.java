package com.project.posandroid.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Allows unsigned decimals with at most `digits` characters after '.', 2 by default.
 */
public class FilterDecimalEditText extends DigitsKeyListener {

    private int digits = 2;

    public FilterDecimalEditText() {
        // No sign, decimal point allowed.
        super(false, true);
    }

    public void setDigits(int digits){
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            // An empty source is a deletion, which cannot exceed the limit.
            return source;
        }

        int oldLen = dest.length();

        // old separator position
        int sep = 0;

        // find the existing separator
        for (int i = 0; i < dstart; i ++) {
            char c = dest.charAt(i);
            if (c == '.'){
                sep = i + 1;
                // inserting after the separator: check the proposed digit count
                if (oldLen - (dend - dstart) - sep + len > digits) {
                    return "";
                } else {
                    return new SpannableStringBuilder(source, start, end);
                }
            }
        }

        // a separator in the inserted text limits the digits that follow it
        for (int i = start; i < end; i ++) {
            char c = source.charAt(i);
            if (c == '.') {
                sep = i + 1;
                // Pasting "5.678" at the end of "1" puts 3 digits after the dot, more than 2, so
                // it is rejected.
                if (oldLen - dend + (end - sep) > digits){
                    return "";
                }
                break;
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }

}
