/*
 * Drives a generic-customer barcode sale through the UI against the stub server, then exercises
 * the success screen's e-mail, signature, PDF download and request-log buttons. The sell helper
 * returns the success activity, and both tests act on it. The server's store and its request list
 * are read to check what each button sent. Main-looper idling and waitFor bridge the gap between
 * UI clicks and background replies, and the After hook drains any frames still queued.
 */
package com.project.posandroid.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.gesture.GestureOverlayView;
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
import java.time.Duration;

/** After a sale (SuccessTransactionActivity): e-mail, signature, PDF and the request log. */
@Config(qualifiers = "h2000dp")
public class AfterSaleTest extends StubServerTest {

    @After
    public void runTheLastFrame() {
        // Runs any main-thread work still posted, so a pending callback from the last step does
        // not leak past the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-tap barcode sale to the generic customer, as in SellTest; returns the success screen. */
    private Activity sell() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModBarcodeSale);
        EditText search = dashboard.findViewById(R.id.eteSearch);
        // The single item scanned here is the one the later mail and PDF checks expect at S/
        // 22.50.
        search.setText("7750000000035");
        // Firing IME_ACTION_DONE starts the search as the keyboard's Done key would.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dashboard.findViewById(R.id.carContainer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llaNtv).performClick();
        // The payment-type list is filled after the dialog shows, so the test polls until it has
        // rows before pressing OK.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale)).getChildCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        Activity pay = Screen.next(dashboard);
        pay.findViewById(R.id.btnAddCustomerGeneric).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btnSuccess).performClick();
        // Completing the payment starts the next screen only later, so the test polls until
        // Robolectric records the started intent; only then can Screen.next open it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return Screen.next(pay);
    }

    /**
     * The sale just made is the last entry of sale_documents; an empty array would make the index
     * -1 and throw.
     */
    private static JsonObject lastSale() {
        JsonArray sales = server.store.all("sale_documents");
        return sales.get(sales.size() - 1).getAsJsonObject();
    }

    /** Two strokes on the signature pad, a pause between them; both stay drawn. */
    private static void sign(Activity success) {
        GestureOverlayView pad = success.findViewById(R.id.signaturePad);
        stroke(pad, 10, 10, 60, 40);
        // Advancing the looper clock five seconds lets any delayed work on the pad run, so the
        // stroke count checks that the first stroke outlived the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        stroke(pad, 20, 80, 90, 50);
        assertEquals(2, pad.getGesture().getStrokesCount());
    }

    /**
     * Builds one straight stroke: a down at (x0,y0), then a move and an up at (x1,y1), 20 ms apart
     * with a shared down time, dispatched directly to the view.
     */
    private static void stroke(View pad, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void sendEmail(Activity success, String email) {
        success.findViewById(R.id.butSend).performClick();
        // The send button must open an AlertDialog; the address is typed into its message view
        // before confirming.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tviMessage)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterSaleMailsSignsDownloadsAndLogs() throws Exception {
        Activity success = sell();
        JsonObject sale = lastSale();
        String ticket = sale.get("ticket").getAsString();

        sendEmail(success, "cliente@correo.pe");
        waitFor(() -> "Correo enviado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first outbox entry is read, so the check assumes this is the first mail stored
        // in this test.
        JsonObject mail = server.store.all("outbox").get(0).getAsJsonObject();
        assertEquals("cliente@correo.pe", mail.get("to").getAsString());
        assertEquals(sale.get("id").getAsInt(), mail.get("sale_id").getAsInt());
        assertEquals("NOTA DE VENTA " + ticket, mail.get("subject").getAsString());
        assertTrue(mail.get("body").getAsString().contains("1 x Arroz extra 5 kg  S/ 22.50\n"));

        success.findViewById(R.id.butFirma).performClick();
        // Idling lets the signature area show and lay out before touches are dispatched to the
        // pad.
        shadowOf(Looper.getMainLooper()).idle();
        sign(success);
        success.findViewById(R.id.tviSend).performClick();
        waitFor(() -> "Firma enviada correctamente".equals(ShadowToast.getTextOfLatestToast()));
        // This reads the sale object fetched before signing, so the check depends on the store
        // updating that same object in place.
        assertTrue(sale.get("customer_validation_sign").getAsString().length() > 100);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The download needs mounted external storage and a granted write permission, both set
        // through Robolectric shadows.
        shadowOf(success.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        success.findViewById(R.id.butShare).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Documento descargado correctamente.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        File[] pdfs = new File(success.getFilesDir(), "tumipos").listFiles();
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
        // decoding errors.
        String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.endsWith("%%EOF\n"));
        // Tj is the PDF text-showing operator, so these confirm the ticket title and total were
        // written as page text.
        assertTrue(pdf.contains("(NOTA DE VENTA " + ticket + ") Tj") && pdf.contains("(Total: S/ 22.50) Tj"));

        success.findViewById(R.id.butLog).performClick();
        String log = ((TextView) Screen.next(success).findViewById(R.id.tviLog)).getText().toString();
        assertTrue(log.contains("URL : " + server.url() + "api/sale-documents"));
        assertTrue(log.contains("\"ticket\":\"" + ticket + "\""));
    }

    /**
     * Covers the rejected paths: a mail the server does not deliver, a signature sent without
     * strokes, and a send with no network.
     */
    @Test
    public void afterSaleChecks() throws Exception {
        Activity success = sell();
        sendEmail(success, "cliente@correo");
        settle();
        // The address lacks a domain suffix, yet the request still reaches the send-email
        // endpoint; the server delivers nothing, as the empty outbox shows.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/customer/send-email/")));
        assertEquals(0, server.store.all("outbox").size());

        success.findViewById(R.id.butFirma).performClick();
        success.findViewById(R.id.tviSend).performClick();
        assertEquals("Ingrese la firma", ShadowToast.getTextOfLatestToast());
        assertTrue(!lastSale().has("customer_validation_sign"));

        ConnectivityManager network = (ConnectivityManager) success.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, so pressing send only
        // shows the no-connection toast.
        shadowOf(network).setActiveNetworkInfo(null);
        success.findViewById(R.id.butSend).performClick();
        assertEquals("Sin conexión a internet", ShadowToast.getTextOfLatestToast());
    }
}
