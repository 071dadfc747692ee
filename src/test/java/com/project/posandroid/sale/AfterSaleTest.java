package com.project.posandroid.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.storage.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** After a sale (SuccessTransactionActivity): e-mail, signature, PDF and the request log. */
@Config(qualifiers = "h2000dp")
public class AfterSaleTest extends StubServerTest {

    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-tap barcode sale to the generic customer, as in SellTest; returns the success screen. */
    private Activity sell() throws Exception {
        server.store.byId("users", 1).addProperty("cash_desk_open", true);
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        waitFor(() -> !new PreferencesHelper().getDateSync(dashboard).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.llaSubModBarcodeSale).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = dashboard.findViewById(R.id.eteSearch);
        search.setText("7750000000035");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dashboard.findViewById(R.id.carContainer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llaNtv).performClick();
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale)).getChildCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        Activity pay = Screen.next(dashboard);
        pay.findViewById(R.id.btnAddCustomerGeneric).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btnSuccess).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return Screen.next(pay);
    }

    private static JsonObject lastSale() {
        JsonArray sales = server.store.all("sale_documents");
        return sales.get(sales.size() - 1).getAsJsonObject();
    }

    private static void sendEmail(Activity success, String email) {
        success.findViewById(R.id.butSend).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tviMessage)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void afterSaleMailsSignsDownloadsAndLogs() throws Exception {
        Activity success = sell();
        JsonObject sale = lastSale();
        String ticket = sale.get("ticket").getAsString();

        sendEmail(success, "cliente@correo.pe");
        waitFor(() -> "Correo enviado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        JsonObject mail = server.store.all("outbox").get(0).getAsJsonObject();
        System.out.println("MAIL " + mail);

        success.findViewById(R.id.butFirma).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = success.findViewById(R.id.signaturePad);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 60, 40, 0));
        success.findViewById(R.id.tviSend).performClick();
        waitFor(() -> "Firma enviada correctamente".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " SIGN " + sale.get("customer_validation_sign").getAsString().length());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(success.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        success.findViewById(R.id.butShare).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Documento descargado correctamente.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        System.out.println("DIALOG " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        File[] pdfs = new File(success.getFilesDir(), "tumipos").listFiles();
        String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
        System.out.println("PDF " + pdf);

        success.findViewById(R.id.butLog).performClick();
        Activity log = Screen.next(success);
        System.out.println("LOG " + ((TextView) log.findViewById(R.id.tviLog)).getText());
    }
}
