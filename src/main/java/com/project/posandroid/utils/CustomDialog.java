/*
 * Builds the point-of-sale app's modal dialogs: confirmations, amount and code entry,
 * sale-document and payment choice, detail views, list pickers and a zoomable image. Each factory
 * creates a Dialog, inflates its layout, hides parts according to its arguments, wires clicks to a
 * callback interface, sizes the window and returns the dialog without showing it, so the caller
 * must call show(). Instance factories report through one of two listener fields chosen by the
 * constructor. Static factories take their callbacks as parameters, and some read the session User
 * from PreferencesHelper. Some factories dismiss the dialog after a callback; others leave
 * dismissal to the listener.
 */
package com.project.posandroid.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.CalendarAdapter;
import com.project.posandroid.app.ui.adapter.ChangeMoneyAdapter;
import com.project.posandroid.app.ui.adapter.ClientsSaleAdapter;
import com.project.posandroid.app.ui.adapter.TypePaymentSelectAdapter;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance holds one callback field and two button labels. The static factories use none of
 * this state and work without an instance.
 */
public class CustomDialog {
    /**
     * Set only by the int-callback constructor. Used by the 4-, 6- and 7-argument
     * createCustomDialog, the scanner and commission dialogs, and the cancel button of
     * createIncome.
     */
    private OnDialogListener onDialogJebusListener;
    /**
     * Set only by the Object-callback constructor. Used by the waiter-code, cash-desk-open and
     * edit-text dialogs, which pass back typed text or a boxed id.
     */
    private OnDialogObjectListener onDialogObjectListener;

    /**
     * Default button labels. They are read only by the 6-argument createCustomDialog, at the
     * moment each dialog is built.
     */
    private String accept = "ACEPTAR";
    private String cancel = "NO";

    /**
     * Leaves onDialogObjectListener null, so use this constructor only with factories that call
     * the int listener.
     */
    public CustomDialog(OnDialogListener listener){
        onDialogJebusListener = listener;
    }

    /**
     * Leaves onDialogJebusListener null, so use this constructor only with factories that call the
     * Object listener.
     */
    public CustomDialog(OnDialogObjectListener acceptListener){
        onDialogObjectListener = acceptListener;
    }


    /**
     * Code-entry dialog that accepts either when four characters are typed or when Accept is
     * pressed with a non-empty field. It cannot be closed by back or an outside tap. title only
     * controls whether the title view is hidden; its text is never set from the argument.
     */
    public Dialog createWaiterCodeDialog(String title, String message, Activity context, int ob, boolean accept, boolean cancel){
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView further down, or the
        // window would add its own title bar or refuse the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_waiter_code_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        final TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        final EditText eteObject = (EditText) v.findViewById(R.id.eteObject);

        final Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (message == null)
            tviMessage.setVisibility(View.GONE);

        // Hiding a button also closes the soft keyboard, but the keyboard is reopened a few lines
        // later by showSoftKeyboard.
        if (!accept) {
            butAccept.setVisibility(View.GONE);
            Util.hideSoftKeyboard(context);
        }

        if (!cancel) {
            butCancel.setVisibility(View.GONE);
            Util.hideSoftKeyboard(context);
        }

        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        eteObject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accept automatically once four characters have been typed
                if (s.length() == 4){
                    // Reads the field rather than s, and dismisses right away, so a four-character
                    // entry is reported once. A paste that jumps from three characters to five
                    // never hits length four, and then only the Accept button can submit it.
                    onDialogObjectListener.onAcceptDialog(eteObject.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        // Focus has to be on the field before showSoftKeyboard, so that the keyboard targets this
        // input.
        eteObject.requestFocus();
        Util.showSoftKeyboard(context);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftKeyboard(context);
                // Any non-empty text passes this check, not only four characters. For example,
                // "12" is accepted here, even though the auto-accept path needs exactly four.
                int lengthCommentAnullment = eteObject.getText().toString().length();
                if(lengthCommentAnullment > 0 ){
                    onDialogObjectListener.onAcceptDialog(eteObject.getText().toString());
                    dialog.dismiss();
                }else{
                    // The dialog stays open on empty input, so the user can type and press Accept
                    // again.
                    Toast.makeText(context,"Debe introducir el motivo de anulación",Toast.LENGTH_SHORT).show();
                }

            }
        });

        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftKeyboard(context);
                // Cancel still reports whatever was typed, possibly an empty string, through
                // onCancelDialog.
                onDialogObjectListener.onCancelDialog(eteObject.getText().toString());
                dialog.dismiss();
            }
        });

        tviMessage.setText(message);

        // Because back and outside taps are disabled, the buttons and the four-character
        // auto-accept are the only ways to close this dialog. With both buttons hidden, only
        // auto-accept remains.
        dialog.setCancelable(false);
        dialog.setContentView(v);
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The animation style is written into the live attributes before they are copied below, so
        // it reaches the window through setAttributes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        // Copying the current attributes keeps flags and animation, and changes only the size. The
        // dialog then spans the screen width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Two-button confirmation that passes ob to onAcceptDialog or onCancelDialog. The buttons do
     * not dismiss the dialog, so the listener must close it, for example by keeping the returned
     * Dialog.
     */
    public Dialog createCustomDialog(String title, String message, final Context context, final int ob) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        // No dismiss follows the callback, so repeated taps reach the listener repeatedly while
        // the dialog is open.
        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onAcceptDialog(ob);
            }
        });
        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onCancelDialog(ob);
            }
        });
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Message-only dialog: both buttons and the divider are hidden. The dialog keeps the default
     * cancelable behaviour, so back, an outside tap or the caller's dismiss closes it.
     */
    public Dialog createCustomDialog(String title, String message, final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);
        View divider = v.findViewById(R.id.iviDivider);

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        butAccept.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        butCancel.setVisibility(View.GONE);
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Confirmation whose button texts come from the accept and cancel fields, with optional
     * buttons. Each button reports ob and then dismisses the dialog.
     */
    public Dialog createCustomDialog(String title, String message, final Context context, final int ob, boolean accept, boolean cancel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        // The fields are read here, so setAccept and setCancel affect only dialogs built after the
        // call.
        butAccept.setText(this.accept);
        butCancel.setText(this.cancel);

        // The boolean parameters shadow the same-named label fields; this.accept above is the
        // label, while accept here is the visibility flag.
        if (!accept)
            butAccept.setVisibility(View.GONE);

        if (!cancel)
            butCancel.setVisibility(View.GONE);


        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onAcceptDialog(ob);
                dialog.dismiss();
            }
        });
        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onCancelDialog(ob);
                dialog.dismiss();
            }
        });
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Amount-entry dialog. Send hands the raw text to onDialogObjectListener once the field is
     * non-empty, and Exit dismisses without any callback.
     */
    public Dialog createCashDeskOpen(String title, String message, final Context context, final int ob, boolean accept, boolean cancel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_cash_open_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);
        final EditText eteCashDeskOpen = v.findViewById(R.id.eteCashDeskOpen);

        // Fixed labels override the accept and cancel fields for this dialog.
        butAccept.setText("Enviar");
        butCancel.setText("Salir");

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        if (!accept)
            butAccept.setVisibility(View.GONE);

        if (!cancel)
            butCancel.setVisibility(View.GONE);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. Parsing the text into a number is left to the
                // listener, which receives the string unchanged.
                if (eteCashDeskOpen.getText().toString().length() == 0){
                    Toast.makeText(context,"El monto ingresado debe ser mayor o igual a 0",Toast.LENGTH_SHORT).show();
                }else{
                    onDialogObjectListener.onAcceptDialog(eteCashDeskOpen.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        eteCashDeskOpen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do not allow the amount to start with a decimal point
                if (eteCashDeskOpen.length() == 1) {
                    // Example: typing "." first gives length 1 and text ".", so the field is
                    // cleared. "0." and "5.5" are kept. Clearing fires this watcher again with
                    // length 0, so the check does not repeat.
                    if (charSequence.toString().equals("."))
                        eteCashDeskOpen.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Exit dismisses without notifying either listener, so the caller only hears about
        // successful entries.
        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Free-text entry dialog. Send forwards non-empty text and dismisses. Exit sends ob, boxed as
     * an Integer, to onCancelDialog and dismisses.
     */
    public Dialog createCustomEditTextDialog(String title, String message, final Context context, final int ob, boolean accept, boolean cancel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_edit_text_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);
        final EditText eteCashDeskOpen = v.findViewById(R.id.eteCashDeskOpen);

        butAccept.setText("Enviar");
        butCancel.setText("Salir");

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        if (!accept)
            butAccept.setVisibility(View.GONE);

        if (!cancel)
            butCancel.setVisibility(View.GONE);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored silently: no toast is shown, and the dialog stays open.
                if (eteCashDeskOpen.getText().toString().length() != 0){
                    onDialogObjectListener.onAcceptDialog(eteCashDeskOpen.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ob is autoboxed to Integer because this listener takes Object.
                onDialogObjectListener.onCancelDialog(ob);
                dialog.dismiss();
            }
        });
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Income-entry dialog. Amount and description must both be non-empty and the amount must parse
     * as a float before onAcceptIncome is called. Otherwise a toast is shown and the dialog stays
     * open.
     */
    public Dialog createIncome(String title, String message, final Context context, final int ob, boolean accept, boolean cancel,
                               final OnIncomesListener onIncomesListener){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog_incomes, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);
        final EditText eteIncomesAmount = v.findViewById(R.id.eteIncomesAmount);
        final EditText eteIncomesDescription = (EditText)v.findViewById(R.id.eteIncomesDescription);

        butAccept.setText("Enviar");
        butCancel.setText("Salir");

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (!accept)
            butAccept.setVisibility(View.GONE);

        if (!cancel)
            butCancel.setVisibility(View.GONE);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so with both fields empty only the amount message appears.
                if (eteIncomesAmount.getText().toString().length() == 0){
                    Toast.makeText(context,"Debe ingresar un monto",Toast.LENGTH_SHORT).show();
                }else if(eteIncomesDescription.getText().toString().length() == 0){
                    Toast.makeText(context,"Debe ingresar una descripción",Toast.LENGTH_SHORT).show();
                }else{
                    // Float.parseFloat accepts "12.5" or "-3", but throws on "12,5" or "abc". The
                    // catch shows the same toast as an empty amount and returns without
                    // dismissing.
                    float amount;
                    try {
                        amount = Float.parseFloat(eteIncomesAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context,"Debe ingresar un monto",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The parsed float and the description text go to the listener passed to this
                    // call, not to either instance field.
                    onIncomesListener.onAcceptIncome(amount
                            ,eteIncomesDescription.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit reports ob through the int listener field, not through onIncomesListener.
                onDialogJebusListener.onCancelDialog(ob);
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Same two-button, non-dismissing behaviour as the 4-argument createCustomDialog, but inflated
     * from the scanner layout. Visibility of each button follows the flags.
     */
    public Dialog createCustomDialogScanner(String title, String message, final Context context, final int ob, boolean accept, boolean cancel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog_scanner, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        if (!accept)
            butAccept.setVisibility(View.GONE);

        if (!cancel)
            butCancel.setVisibility(View.GONE);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onAcceptDialog(ob);
            }
        });
        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onCancelDialog(ob);
            }
        });
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Confirmation like the 4-argument version with optional buttons. It also colours the title
     * background with color, an ARGB int, and neither button dismisses the dialog.
     */
    public Dialog createCustomDialog(String title, String message, final Context context, final int ob, boolean accept, boolean cancel, int color) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);

        // Any exception while setting the colour is printed and ignored, so the dialog is still
        // built with the layout's default title colour.
        try {

            tviTitle.setBackgroundColor(color);
        }catch (Exception e){
            e.printStackTrace();
        }


        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        if (!accept)
            butAccept.setVisibility(View.GONE);

        if (!cancel)
            butCancel.setVisibility(View.GONE);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onAcceptDialog(ob);
            }
        });
        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onCancelDialog(ob);
            }
        });
        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Read-only breakdown of one sale line's pricing and discount. Unlike most factories here, it
     * keeps the default title feature, window size and background. Accept only hides the dialog,
     * so the same instance can be shown again.
     */
    public Dialog createDiscountDetail(final Context context, SaleDocument.ItemProduct itemProduct,
                                       float totalDiscount, boolean isWholeSale, String currencySymbol){
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.custom_dialog_discount_detail, null);

        Button btnAceptar = (Button)view.findViewById(R.id.btn_aceptar);
        TextView tviUnityPrice = (TextView)view.findViewById(R.id.tviUnityPrice);
        TextView tviWholePrice = (TextView)view.findViewById(R.id.tviWholePrice);
        TextView tVSalePrice = (TextView)view.findViewById(R.id.tVSalePrice);
        TextView tVAnswerDiscount  = (TextView)view.findViewById(R.id.tVAnswerDiscount);
        TextView tVAnswerWholePrice = (TextView)view.findViewById(R.id.tVAnswerWholePrice);
        TextView tVAmountDiscount = (TextView)view.findViewById(R.id.tVAmountDiscount);
        TextView tVPercentDiscount = (TextView)view.findViewById(R.id.tVPercentDiscount);
        TextView tviQuantity = (TextView)view.findViewById(R.id.tviQuantity);

        // Prices and the quantity threshold come from the item's price list, while salePrice and
        // the sold quantity come from the line itself.
        float wholePrice = itemProduct.getPriceList().getWholeSalePrice();
        float unityPrice = itemProduct.getPriceList().getPrice();
        float itemQuantity = itemProduct.getPriceList().getQuantity();
        float salePrice = itemProduct.getPrice();

        User user = new PreferencesHelper().getUserSession(context);

        float totalAmountDiscount = itemProduct.getDiscount();
        // The discount is shown as a currency amount. The lines below turn it into a percentage of
        // the applicable base price.
        tVAmountDiscount.setText(StringUtils.formatDecimalWithSign(totalAmountDiscount,currencySymbol));
        if (!isWholeSale)
            tVPercentDiscount.setText("% "+StringUtils.formatDecimal(totalAmountDiscount*100/unityPrice));
        // && binds tighter than ||, so this is isWholeSale or (sold quantity >= threshold and
        // threshold > 0). Example: discount 2, unit 10, wholesale 8, threshold 3, sold 4: the
        // first percent is 20, then it is overwritten with 2*100/8 = 25. With threshold 0 and not
        // wholesale, the unit-based 20 stays. Float division by a zero price yields Infinity or
        // NaN, not an exception.
        if (isWholeSale || itemProduct.getQuantity() >= itemQuantity && itemQuantity > 0){
            tVAnswerWholePrice.setText("Sí");
            tVPercentDiscount.setText("% "+
                    StringUtils.formatDecimal(
                            (totalAmountDiscount*100)/wholePrice
                    )
            );
        }

        // With no positive discount, the answer text keeps whatever the layout defines.
        if (totalAmountDiscount > 0){
            tVAnswerDiscount.setText(R.string.answer_yes_have_discount);
        }

        // The sold quantity is truncated for display, so 2.7 shows as "2".
        tviQuantity.setText(String.valueOf((int)itemProduct.getQuantity()));
        tviWholePrice.setText(StringUtils.formatDecimalWithSign(wholePrice,currencySymbol));
        tviUnityPrice.setText(StringUtils.formatDecimalWithSign(unityPrice,currencySymbol));
        tVSalePrice.setText(StringUtils.formatDecimalWithSign(salePrice,currencySymbol));



        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() rather than dismiss() keeps the dialog ready to show again from the
                // caller's reference.
                dialog.hide();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Read-only outcome detail. Each value is prefixed with a space, and the names are joined by a
     * space. Accept hides rather than dismisses.
     */
    public Dialog createOutcomeDetail(Context context,String descripcion,float monto, String fecha,String nombres,String apellidos){
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.custom_dialog_outcome_detail, null);

        TextView tviOutcomeDescriptionLabe = (TextView)view.findViewById(R.id.tviOutcomeDescriptionValue);
        TextView tviOutcomeAmountValue = (TextView)view.findViewById(R.id.tviOutcomeAmountValue);
        TextView tviOutcomeDateValue = (TextView)view.findViewById(R.id.tviOutcomeDateValue);
        TextView tviOutcomeUserValue = (TextView)view.findViewById(R.id.tviOutcomeUserValue);
        Button btn_aceptar = (Button)view.findViewById(R.id.btn_aceptar);

        tviOutcomeDescriptionLabe.setText(" "+descripcion);
        // Float concatenation uses Java's default float text, so 10f shows as " S/ 10.0" and 12.5f
        // as " S/ 12.5", without rounding to two decimals.
        tviOutcomeAmountValue.setText(" S/ "+monto);
        tviOutcomeDateValue.setText(" "+fecha);
        tviOutcomeUserValue.setText(" "+nombres + " "+apellidos);

        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Same layout approach as the outcome detail, but without a user row. The amount uses the same
     * default float text after " S/ ".
     */
    public Dialog createIncomeDetail(Context context,String descripcion,float monto, String fecha){
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.custom_dialog_income_detail, null);

        TextView tviOutcomeDescriptionLabe = (TextView)view.findViewById(R.id.tviIncomeDescriptionValue);
        TextView tviOutcomeAmountValue = (TextView)view.findViewById(R.id.tviIncomeAmountValue);
        TextView tviOutcomeDateValue = (TextView)view.findViewById(R.id.tviIncomeDateValue);
        Button btn_aceptar = (Button)view.findViewById(R.id.btn_aceptar);

        tviOutcomeDescriptionLabe.setText(" "+descripcion);
        tviOutcomeAmountValue.setText(" S/ "+monto);
        tviOutcomeDateValue.setText(" "+fecha);

        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Single-button notice. Accept reports ob through the int listener and does not dismiss, and
     * there is no cancel path besides the default back and outside-tap cancel.
     */
    public Dialog createCustomDialogCommission(String title, String message, final Context context, final int ob, boolean accept, boolean cancel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog_commission, null);

        final TextView tviTitle = (TextView) v.findViewById(R.id.tviTitle);
        TextView tviMessage = (TextView) v.findViewById(R.id.tviMessage);
        Button butAccept = (Button) v.findViewById(R.id.butAccept);

        if (title == null)
            tviTitle.setVisibility(View.GONE);

        if (tviMessage == null)
            tviMessage.setVisibility(View.GONE);

        if (!accept)
            butAccept.setVisibility(View.GONE);

        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogJebusListener.onAcceptDialog(ob);
            }
        });

        tviMessage.setText(message);

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Lets the user pick a sale document type. Only types whose series name is in the session
     * user's last sales are offered, and types needing a connection are hidden when offline.
     * Selections call onOpenPaymentOption with 3 factura, 2 boleta, 1 sales note or 0 quotation,
     * and the dialog is not dismissed here.
     */
    public static Dialog createCustomOptionSale(final Context context, final OnDialogCustomSale sale, boolean fromCotizacion) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_sale_document, null);

        View llaBoleta = v.findViewById(R.id.llaBoleta);
        View llaFactura = v.findViewById(R.id.llaFactura);
        View llaNtv = v.findViewById(R.id.llaNtv);
        View llaCotizacion = v.findViewById(R.id.llaCotizacion);
        TextView tviMessageOffline = (TextView)v.findViewById(R.id.message_offline);
        View llaSaleDocument = v.findViewById(R.id.llaSaleDocument);

        // The session user is read on each call, so the options reflect the series stored at the
        // time the dialog is built.
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        User user = preferencesHelper.getUserSession(context);
        List<SerieDocument> saleDocumentsList = user.getLastSales();

        // Everything starts hidden, and the loop re-shows only matching series. An empty series
        // list leaves all three document options hidden.
        llaBoleta.setVisibility(View.GONE);
        llaFactura.setVisibility(View.GONE);
        llaNtv.setVisibility(View.GONE);
        tviMessageOffline.setVisibility(View.GONE);

        // Names are compared with exact equals against the localized resource strings. A series
        // named differently, even by case, shows nothing.
        for (SerieDocument serieDocument: saleDocumentsList) {
            if (serieDocument.getName().equals(context.getString(R.string.boleta))) {
                llaBoleta.setVisibility(View.VISIBLE);
            } else if (serieDocument.getName().equals(context.getString(R.string.factura))) {
                llaFactura.setVisibility(View.VISIBLE);
            }else if (serieDocument.getName().equals(context.getString(R.string.nota_venta2))) {
                llaNtv.setVisibility(View.VISIBLE);
            }
        }

        // The int codes are autoboxed to Integer because the callback takes Object.
        llaFactura.setOnClickListener(view -> sale.onOpenPaymentOption(3));

        llaBoleta.setOnClickListener(view -> sale.onOpenPaymentOption(2));

        llaNtv.setOnClickListener(view -> sale.onOpenPaymentOption(1));

        // When the sales note is offered, the document block is forced visible and the offline
        // message hidden, before the connectivity check can adjust them.
        if (llaNtv.getVisibility() == View.VISIBLE){
            tviMessageOffline.setVisibility(View.GONE);
            llaSaleDocument.setVisibility(View.VISIBLE);
        }

        // The quotation row depends only on fromCotizacion here, but the offline branch below can
        // still hide it.
        if (fromCotizacion)
            llaCotizacion.setVisibility(View.VISIBLE);
        else
            llaCotizacion.setVisibility(View.GONE);

        // Without connection only the sales note can be issued
        if(!InternetConnection.checkInternetConnection(context)) {
            llaCotizacion.setVisibility(View.GONE);
            llaBoleta.setVisibility(View.GONE);
            llaFactura.setVisibility(View.GONE);
            // When the sales note is still offered nothing more changes. Otherwise the whole
            // document block is swapped for the offline message, so the user does not see an empty
            // picker.
            if (llaNtv.getVisibility() == View.VISIBLE){
            }else{
                llaSaleDocument.setVisibility(View.GONE);
                tviMessageOffline.setVisibility(View.VISIBLE);
            }
        }

        llaCotizacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quotation row reports code 0, and only while it is visible.
                sale.onOpenPaymentOption(0);
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Unlike the confirmations, this window wraps its content in both directions.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    /**
     * Same picker as createCustomOptionSale, except that the quotation row is always hidden and
     * has no click handler. Offline handling likewise hides boleta and factura and falls back to
     * the offline message.
     */
    public static Dialog createCustomOptionSaleDismissCotizacion(final Context context, final OnDialogCustomSale sale, boolean fromCotizacion) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_sale_document, null);

        View llaBoleta = v.findViewById(R.id.llaBoleta);
        View llaFactura = v.findViewById(R.id.llaFactura);
        View llaNtv = v.findViewById(R.id.llaNtv);
        View llaCotizacion = v.findViewById(R.id.llaCotizacion);
        TextView tviMessageOffline = (TextView)v.findViewById(R.id.message_offline);
        View llaSaleDocument = v.findViewById(R.id.llaSaleDocument);

        PreferencesHelper preferencesHelper = new PreferencesHelper();
        User user = preferencesHelper.getUserSession(context);
        List<SerieDocument> saleDocumentsList = user.getLastSales();

        llaBoleta.setVisibility(View.GONE);
        llaFactura.setVisibility(View.GONE);
        llaNtv.setVisibility(View.GONE);
        // The quotation row is hidden unconditionally, whatever fromCotizacion holds.
        llaCotizacion.setVisibility(View.GONE);
        tviMessageOffline.setVisibility(View.GONE);

        for (SerieDocument serieDocument: saleDocumentsList) {
            if (serieDocument.getName().equals(context.getString(R.string.boleta))) {
                llaBoleta.setVisibility(View.VISIBLE);
            } else if (serieDocument.getName().equals(context.getString(R.string.factura))) {
                llaFactura.setVisibility(View.VISIBLE);
            }else if (serieDocument.getName().equals(context.getString(R.string.nota_venta2))) {
                llaNtv.setVisibility(View.VISIBLE);
            }
        }

        llaFactura.setOnClickListener(view -> sale.onOpenPaymentOption(3));

        llaBoleta.setOnClickListener(view -> sale.onOpenPaymentOption(2));

        llaNtv.setOnClickListener(view -> sale.onOpenPaymentOption(1));

        if (llaNtv.getVisibility() == View.VISIBLE){
            tviMessageOffline.setVisibility(View.GONE);
            llaSaleDocument.setVisibility(View.VISIBLE);
        }

        // Offline, only the sales note can remain; if it is absent, the offline message replaces
        // the document block.
        if(!InternetConnection.checkInternetConnection(context)) {
            llaBoleta.setVisibility(View.GONE);
            llaFactura.setVisibility(View.GONE);
            if (llaNtv.getVisibility() == View.VISIBLE){
            }else{
                llaSaleDocument.setVisibility(View.GONE);
                tviMessageOffline.setVisibility(View.VISIBLE);
            }
        }

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    /**
     * Payment-method chooser listing the session user's payment types. Confirm requires at least
     * one selection, dismisses, and then passes the adapter's selected list to onSuccessSale. With
     * nothing selected, a message is shown and the dialog stays open.
     */
    public static Dialog createCustomOptionPayment(final Context context, final OnDialogCustomSale sale, String typeSale ,boolean newWaiter){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context,R.layout.custom_payment_option,null);
        TextView tviDescription = v.findViewById(R.id.custom_description);
        TextView tviMessage = v.findViewById(R.id.custom_header);
        View btnOkPayment = v.findViewById(R.id.btnOkSale);
        RecyclerView rviTP = v.findViewById(R.id.rviTypePaymentSale);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        User user = preferencesHelper.getUserSession(context);
        rviTP.setLayoutManager(linearLayoutManager);
        // The list comes from the stored session user at build time, so changes after the dialog
        // is created are not reflected.
        List<TypePayment> typePaymentEntities = user.getTypePayments();
        TypePaymentSelectAdapter typePaymentSelectAdapter = new TypePaymentSelectAdapter(context, typePaymentEntities);
        rviTP.setAdapter(typePaymentSelectAdapter);

        // Header format: the given sale type, " / ", then the payment header string, for example
        // "Factura / " followed by that text.
        String messageHeader = typeSale + " / " + context.getString(R.string.header_payment);
        tviMessage.setText(messageHeader);
        List<String> paymentsMethods = new ArrayList<>();
        btnOkPayment.setOnClickListener(view -> {
            if (typePaymentSelectAdapter.getPaymentSelect().size() > 0) {
                // Dismissing first means the dialog is already closing when the listener runs,
                // even if the listener opens another dialog.
                dialog.dismiss();
                sale.onSuccessSale(typePaymentSelectAdapter.getPaymentSelect());
            } else {
                StringUtils.showMessage(context, context.getString(R.string.select_type_payment));
            }
        });
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Person-type chooser: the DNI radio reports 1 and the RUC radio reports 2 through
     * onTypePerson. The dialog is never dismissed here.
     */
    public static Dialog createCustomTypePerson(final Context context, final OnDialogCustomSale sale) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_type_person, null);

        RadioButton rbtnDni = (RadioButton) v.findViewById(R.id.rbtnDni);
        RadioButton rbtnRuc = (RadioButton) v.findViewById(R.id.rbtnRuc);


        // isChecked is not read, so the callback fires on every change of checked state, both
        // checking and unchecking this button.
        rbtnDni.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int typePerson = 1;
            sale.onTypePerson(typePerson);
        });

        rbtnRuc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int typePerson = 2;
            sale.onTypePerson(typePerson);
        });

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    /**
     * Full-height image viewer. A non-empty URL is loaded with Glide, and an empty string falls
     * back to the app logo. The close icon dismisses.
     */
    public static Dialog fullScreenImage(final Context context, final String urlImage) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_image_full_screen, null);

        ImageView imgFullScreen = (ImageView) v.findViewById(R.id.imgFullScreen);
        ImageView imgClose = (ImageView) v.findViewById(R.id.closeFullScreen);

        // The choice rests on length alone, so a whitespace-only URL is still passed to Glide.
        if (urlImage.length() > 0) {
            Glide.with(context)
                    .load(urlImage)
                    .into(imgFullScreen);
        } else {
            Glide.with(context)
                    .load(R.mipmap.ic_logo_2)
                    .into(imgFullScreen);
        }

        // Enable pinch-to-zoom once the image has been loaded
        imgFullScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch after Glide has set a drawable swaps this listener for the
                // pinch-to-zoom handler. Touches before that keep this listener, so zooming starts
                // only once an image is present.
                if (imgFullScreen.getDrawable() != null) {
                    imgFullScreen.setOnTouchListener(new ImageMatrixTouchHandler(v.getContext()));
                }
                // Returning false lets the triggering touch continue to the view, since this
                // listener has not handled it.
                return false;
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Edit, delete and cancel each pass the dialog itself to the callback, so the listener decides
     * whether to dismiss. A null listener makes all three buttons do nothing.
     */
    public static Dialog createCustomDialogOption(final Context context, final OnDialogCustomOption onDialogCustomOption) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_dialog_option, null);

        Button butEdit = (Button) v.findViewById(R.id.butEdit);
        Button butDelete = (Button) v.findViewById(R.id.butDelete);
        Button butCancel = (Button) v.findViewById(R.id.butCancel);

        butEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCustomOption != null)
                    onDialogCustomOption.onEditDialog(dialog);
            }
        });

        butDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCustomOption != null)
                    onDialogCustomOption.onDeleteDialog(dialog);
            }
        });

        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCustomOption != null)
                    onDialogCustomOption.onCancelDialog(dialog);
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Inventory type chooser: partial reports 1 and full reports 2, and each choice dismisses
     * right after the callback.
     */
    public static Dialog createTypeInventory(final Context context, final OnDialogInventory inventory) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_type_inventory, null);

        View llaPartial = v.findViewById(R.id.llaPartial);
        View llaFull = v.findViewById(R.id.llaFull);


        llaPartial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inventory.onTypeInventory(1);
                dialog.dismiss();
            }
        });
        llaFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inventory.onTypeInventory(2);
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    /**
     * Lists quota dates. The first canceldates rows count as already cancelled and ignore taps; a
     * tap on any later row dismisses and calls onQuotaSale, which does not receive the tapped
     * position.
     */
    public static Dialog createCustomQuotaCalendar(final Context context, List<String> datesDialog, final OnQuotaListener quotaListener, int canceldates){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.custom_calendar,null);

        RecyclerView rviCalendar = view.findViewById(R.id.rviCalendar);
        rviCalendar.setLayoutManager(new LinearLayoutManager(context));

        CalendarAdapter calendarAdapter = new CalendarAdapter();
        // The adapter receives the same cancelled count used by the tap filter below, so what it
        // marks as cancelled matches what cannot be tapped.
        calendarAdapter.setCalendarList(datesDialog);
        calendarAdapter.setNumberCanceled(canceldates);

        rviCalendar.setAdapter(calendarAdapter);

        rviCalendar.addOnItemTouchListener(new RecyclerTouchListener(context, rviCalendar, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Already cancelled quotas cannot be selected
                if (position >= canceldates) {
                    // Example: with canceldates 2, taps on rows 0 and 1 do nothing, while rows 2
                    // and beyond close the dialog. With canceldates 0, every row is selectable.
                    dialog.dismiss();
                    quotaListener.onQuotaSale();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Customer picker. Tapping a row hands that row view's tag to onAcceptDialog and dismisses, so
     * the listener gets whatever the adapter stored as the tag.
     */
    public static Dialog createNameCustomerDialog(final Context context, final List<ClientEntity> customers, final OnDialogObjectListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_name_customer, null);

        RecyclerView rviCustomer = (RecyclerView)v.findViewById(R.id.rviCustomer);
        rviCustomer.setLayoutManager(new LinearLayoutManager(context));
        ClientsSaleAdapter adapter = new ClientsSaleAdapter(customers, context);
        rviCustomer.setAdapter(adapter);

        // With six or fewer customers, the list wraps its content so the dialog shrinks. Longer
        // lists keep the layout's height and scroll. An empty list also takes this branch.
        if (customers.size() <= 6) {
            ViewGroup.LayoutParams params = rviCustomer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rviCustomer.setLayoutParams(params);
        }

        rviCustomer.addOnItemTouchListener(new RecyclerTouchListener(context, rviCustomer, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tag is read from the tapped item view, and the position is not used.
                listener.onAcceptDialog(view.getTag());
                dialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        dialog.setContentView(v);

        return dialog;
    }

    /**
     * Reuses the customer-picker layout with the title replaced and a MoneyEntity adapter. It has
     * the same six-row sizing rule and the same tag-and-dismiss tap behaviour.
     */
    public static Dialog createChangeMoneyDialog(final Context context, final List<MoneyEntity> customers, final OnDialogObjectListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.custom_name_customer, null);

        TextView tviTitle = (TextView)v.findViewById(R.id.tviTitle);

        RecyclerView rviCustomer = (RecyclerView)v.findViewById(R.id.rviCustomer);
        rviCustomer.setLayoutManager(new LinearLayoutManager(context));
        ChangeMoneyAdapter adapter = new ChangeMoneyAdapter(customers, context);
        rviCustomer.setAdapter(adapter);

        // The title text is fixed here, overriding the layout's customer title.
        tviTitle.setText("LISTA DE PRECIOS");

        if (customers.size() <= 6) {
            ViewGroup.LayoutParams params = rviCustomer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rviCustomer.setLayoutParams(params);
        }

        rviCustomer.addOnItemTouchListener(new RecyclerTouchListener(context, rviCustomer, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // As in the customer picker, the row view's tag is what the listener receives.
                listener.onAcceptDialog(view.getTag());
                dialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        dialog.setContentView(v);
        return dialog;
    }

    public String getAccept() {
        return accept;
    }

    /**
     * Affects only dialogs built afterwards by the 6-argument createCustomDialog.
     */
    public void setAccept(String accept) {
        this.accept = accept;
    }

    public String getCancel() {
        return cancel;
    }

    /**
     * Like setAccept, this changes the cancel label only for dialogs created after the call.
     */
    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * Callback for the confirmation factories; both methods receive the ob value given when the
     * dialog was built.
     */
    public interface OnDialogListener{
        void onAcceptDialog(int object);
        void onCancelDialog(int object);
    }

    /**
     * Receives a String of typed text, an Integer id from the edit-text cancel, or a list row's
     * tag, depending on the factory.
     */
    public interface OnDialogObjectListener{
        void onAcceptDialog(Object object);
        void onCancelDialog(Object object);
    }

    /**
     * onOpenPaymentOption receives an Integer code from 0 to 3, onSuccessSale the payment
     * adapter's selection, and onTypePerson 1 or 2.
     */
    public interface OnDialogCustomSale{
        void onOpenPaymentOption(Object object);
        void onSuccessSale(Object object);
        void onTypePerson(Object object);
    }

    /**
     * Each method gets the dialog, so the implementer controls dismissal.
     */
    public interface OnDialogCustomOption{
        void onEditDialog(Dialog dialog);
        void onDeleteDialog(Dialog dialog);
        void onCancelDialog(Dialog dialog);
    }

    /**
     * Receives 1 for partial and 2 for full inventory.
     */
    public interface OnDialogInventory{
        void onTypeInventory(int object);
    }

    /**
     * Called with no argument after a selectable quota row is tapped.
     */
    public interface OnQuotaListener{
        void onQuotaSale();
    }

    /**
     * Called only with a parsed amount and a non-empty description.
     */
    public interface OnIncomesListener{
        void onAcceptIncome(float amount,String description);
    }
}
