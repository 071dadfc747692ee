/*
 * Shows a message in a simple dialog with an OK button. showException builds the text from the
 * given method name and either the Epson error status or the exception's text.
 */
package com.project.posandroid.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.epson.epos2.Epos2Exception;

public class ShowMsg {

    public static void showException(Exception e, String method, Context context) {
        String msg;
        if (e instanceof Epos2Exception) {
            // Epos2Exception carries a numeric error status, which is shown instead of toString.
            msg = method + ": error " + ((Epos2Exception) e).getErrorStatus();
        } else {
            msg = method + ": " + e.toString();
        }
        show(msg, context);
    }

    public static void showMsg(String msg, Context context) {
        show(msg, context);
    }

    private static void show(String msg, Context context) {
        // Needs a context that can host a dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }
}
