package com.project.posandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Util {

    private static final String ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String HOUR = "hh:mm a";

    /**
     * Drops accents and any other non-ASCII character, then trims, so the text prints on any code
     * page. Null stays null.
     */
    public static String clearString(String text) {
        String clean = StringUtils.clearAcentos(text);
        return clean == null ? null : clean.trim();
    }

    /**
     * Current local date and time as "yyyy-MM-dd'T'HH:mm:ss", e.g. "2021-03-05T08:15:00".
     */
    public static String dateTodayWithHour() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(ISO_DATE_TIME);
        return dateFormat.format(new Date());
    }

    /**
     * Hour of an ISO date-time for display, e.g. "2021-03-05T08:15:00" gives "08:15 AM". Anything
     * after the seconds (fraction, zone) is ignored. Returns "" when the text is not such a date.
     */
    public static String convertDate(String date) {
        SimpleDateFormat isoFormat = new SimpleDateFormat(ISO_DATE_TIME);
        SimpleDateFormat hourFormat = new SimpleDateFormat(HOUR);
        try {
            return hourFormat.format(isoFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * JPEG (quality 75) in Base64 on one line, ready to follow a "data:image/jpeg;base64," prefix.
     */
    public static String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the keyboard for whichever view has focus, including one inside a dialog.
     */
    public static void showSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Puts a row's view at the adapter position it now shows, in a list read by position: a
     * recycled view leaves the position it showed before, and the list grows with nulls up to the
     * position. For example, a view moved from position 0 to 5 leaves a null at 0.
     */
    public static <T> void setAtPosition(List<T> list, int position, T view) {
        int oldPosition = list.indexOf(view);
        if (oldPosition >= 0) list.set(oldPosition, null);
        while (list.size() <= position) list.add(null);
        list.set(position, view);
    }

    /**
     * Gives a recycled row's field the watcher of the item bound now: the previous one, when
     * there is one, is removed, so it no longer writes into the item the row showed before.
     * Returns the new watcher, for the row to keep.
     */
    public static TextWatcher swapTextWatcher(EditText field, TextWatcher previous, TextWatcher watcher) {
        if (previous != null) field.removeTextChangedListener(previous);
        field.addTextChangedListener(watcher);
        return watcher;
    }
}
