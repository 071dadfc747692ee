/*
 * Checks the day's sales list, a sale's detail screen and annulment against the stub server,
 * including offline runs and a server that disappears. Seeded sales are stamped with today's date
 * before login; the first test shows that another seller's sale is left out of the list. Helpers
 * open the list inside the dashboard activity and read its rows, texts and row background colours.
 * Offline cases either null the active network through the ConnectivityManager shadow or stop the
 * server. Tests that stop the server restart it on the same port in a finally block.
 */
package com.project.posandroid.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.domain.model.SaleDocument;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import io.realm.Realm;
import stubserver.StubServer;

/** The sales list of the day, a sale's detail (e-mail, SUNAT resend, PDF) and annulling a sale. */
@Config(qualifiers = "h2000dp")
public class SalesListTest extends StubServerTest {

    @After
    public void runTheLastFrame() {
        // Drains frames still posted to the main looper so none run after the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dates seeded sales today, at the given hours (the list shows the latest first). */
    private static void today(int id, String time) {
        // The value is today's ISO date, a space and the given time, e.g. today plus "10:00:00";
        // the list orders rows by this time.
        server.store.byId("sale_documents", id).addProperty("created_at", LocalDate.now() + " " + time);
    }

    private static Activity salesList() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        // The list opens inside the dashboard activity, so openList returns the same activity
        // rather than a new screen.
        return openList(dashboard);
    }

    private static Activity openList(Activity dashboard) throws Exception {
        dashboard.findViewById(R.id.llaSubModSalesList).performClick();
        // Idling runs the click's UI work; settle then waits for the list request to finish.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return dashboard;
    }

    private static View row(Activity dashboard, int position) {
        // getChildAt counts only laid-out children, so a position past the shown rows gives null.
        return ((RecyclerView) dashboard.findViewById(R.id.rviSales)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static int background(Activity dashboard, int position) {
        // Assumes the row background is a plain ColorDrawable; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) row(dashboard, position).findViewById(R.id.llaContent).getBackground()).getColor();
    }

    private static void email(Activity detail, String address) {
        detail.findViewById(R.id.llaEmail).performClick();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.tviMessage)).setText(address);
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tviMessage);
    }

    @Test
    public void salesOfTheDayOpenTheirDetailAndGoToSunat() throws Exception {
        today(1, "10:00:00");
        today(5, "09:00:00");
        // Three sales are dated today, but only sales 1 and 5 are counted in the header and total
        // below.
        today(4, "11:00:00"); // another seller's
        Activity dashboard = salesList();
        assertEquals("2 documentos", text(dashboard, R.id.tviSizeProduct));
        assertEquals("S/ 574.50", text(dashboard, R.id.tviTotal));
        // Latest first puts sale 1, at 10:00, in row 0; the list shows its short number, the
        // detail the zero-padded one.
        assertEquals("B001-55", text(row(dashboard, 0), R.id.tviName));
        assertEquals(dashboard.getColor(R.color.colorYellowTumi), background(dashboard, 0)); // not yet sent to SUNAT

        row(dashboard, 0).findViewById(R.id.llaContent).performClick();
        Activity detail = Screen.next(dashboard);
        settle();
        assertEquals("B001-00000055", text(detail, R.id.tviTitle));
        assertEquals("Maria Elena Quispe Mamani", text(detail, R.id.tviDetailClient));
        assertEquals("2 artículos", text(detail, R.id.tviSizeProduct));
        // The first product row of the detail shows its line price.
        assertEquals("S/ 450.00", text(((RecyclerView) detail.findViewById(R.id.rviSalesProduct)).getChildAt(0), R.id.tviPrice));

        email(detail, "maria@correo.pe");
        waitFor(() -> "Correo enviado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.store.all("outbox").get(0).getAsJsonObject();
        assertEquals("maria@correo.pe", sent.get("to").getAsString());
        // The detail's mail carries a total of its own, checked apart from the list's day total.
        assertTrue(sent.get("body").getAsString().contains("Total: S/ 549.00"));

        detail.findViewById(R.id.llaSunat).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage) != null
                && "envio correctamente".equals(dialogMessage()));
        // The SUNAT resend is confirmed by the sunat_log the server stored for sale 1, not only by
        // the dialog text.
        assertTrue(server.store.byId("sale_documents", 1).get("sunat_log").getAsString().contains("\"cod_sunat\":\"0\""));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.butShare).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Documento descargado correctamente.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Unlike the success screen's PDF, this download is checked by the GET request the server
        // recorded.
        assertTrue(server.requests.contains("GET /web/fe-document-pdf/20601234567/B001-00000055"));

        // Back on the list, the day picked again: the sale now counts as accepted by SUNAT.
        detail.findViewById(R.id.llaBack).performClick();
        dashboard.findViewById(R.id.tviDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Confirming today's date reloads the list; the row turns white once the resend is
        // reflected, so the test polls for it.
        waitFor(() -> background(dashboard, 0) == Color.WHITE);
    }

    @Test
    public void aSalesRequestThatFailsAfterTheScreenIsGoneIsQuiet() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        int port = server.port();
        Thread stop = new Thread(server::stop);
        // The list request, the recreate and the start of the stop all happen while this thread
        // holds the store's monitor, so any server code locking the store waits until the stop is
        // under way.
        synchronized (server.store) {
            dashboard.findViewById(R.id.llaSubModSalesList).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Recreating destroys the screen that issued the request, so its failure arrives after
            // that screen is gone.
            dashboard.recreate();
            // The server drops its connections before it can answer.
            stop.start();
            // The pause gives the stop thread time to run before the lock is released.
            Thread.sleep(500);
        }
        try {
            stop.join();
            Thread.sleep(1000);
            // Lets the failed request's callback run on the main looper; the test passes if
            // nothing throws.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restarting on the same port keeps the app's base URL pointing at a live server for
            // teardown and later tests.
            server = StubServer.start(port);
        }
    }

    @Test
    public void annulASaleReturnsItsStock() throws Exception {
        today(7, "09:00:00");
        server.store.byId("sale_documents", 7).addProperty("hash", "AB12CD"); // already sent to SUNAT
        Activity dashboard = salesList();
        // Only sale 7 is dated today, so the day total is its amount alone.
        assertEquals("S/ 19.80", text(dashboard, R.id.tviTotal));
        row(dashboard, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals("Va a anular una venta, ¿Desea continuar?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        // Accepting the warning opens a second dialog whose eteCashDeskOpen field takes the annul
        // reason.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.eteCashDeskOpen)).setText("Cliente devolvio el producto");
        reason.findViewById(R.id.butAccept).performClick();
        // The server applies the annul after the click returns, so the test polls until the sale's
        // state field reads "8".
        waitFor(() -> "8".equals(server.store.byId("sale_documents", 7).get("sal_sale_states_id").getAsString()));
        settle();

        assertEquals("Cliente devolvio el producto", server.store.byId("sale_documents", 7).get("commentary").getAsString());
        // The annul returns the sold quantity to product 2's stock under key "1", leaving 22.
        assertEquals(22, server.store.byId("products", 2).getAsJsonObject("stocks").get("1").getAsInt());
        waitFor(() -> "S/ 0.00".equals(text(dashboard, R.id.tviTotal)));
        // The annulled row stays listed, now red, while the day total drops to zero.
        assertEquals(dashboard.getColor(R.color.colorRed4), background(dashboard, 0));
    }

    @Test
    public void offlineAnnulOfAListedSaleDoesNotCrash() throws Exception {
        today(7, "09:00:00");
        server.store.byId("sale_documents", 7).addProperty("hash", "AB12CD"); // listed from the server, not in Realm
        Activity dashboard = salesList();
        Realm realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(1, 1));
        // Local Realm stock is recorded before the offline annul so the test can show that it did
        // not change.
        float stock = realm.where(ProductRealm.class).equalTo("id", 2).findFirst().getStockd();
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(dashboard, 0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.eteCashDeskOpen)).setText("Error de digitacion");
        reason.findViewById(R.id.butAccept).performClick(); // crashed in the Realm transaction
        shadowOf(Looper.getMainLooper()).idle();

        // Offline, the annul is refused. The row, the total, the server state "3" and the local
        // stock all stay as they were.
        assertEquals("Sin conexión a internet", ShadowToast.getTextOfLatestToast());
        assertEquals("B001-40", text(row(dashboard, 0), R.id.tviName));
        assertEquals("S/ 19.80", text(dashboard, R.id.tviTotal));
        assertEquals("3", server.store.byId("sale_documents", 7).get("sal_sale_states_id").getAsString());
        assertEquals(stock, realm.where(ProductRealm.class).equalTo("id", 2).findFirst().getStockd(), 0);
    }

    @Test
    public void detailAndAnnulChecks() throws Exception {
        today(1, "10:00:00");
        Activity dashboard = salesList();
        row(dashboard, 0).findViewById(R.id.btn_delete).performClick();
        // Sale 1 has no hash, so the list refuses to annul it and shows this message instead.
        assertEquals("No es posible anular este documento, aún no ha sido enviado a sunat", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        row(dashboard, 0).findViewById(R.id.llaContent).performClick();
        Activity detail = Screen.next(dashboard);
        settle();
        // Here the detail screen rejects the suffix-less address itself with a toast, unlike the
        // success screen, where the request still reached the server.
        email(detail, "maria@correo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ingrese un correo electrónico", ShadowToast.getTextOfLatestToast());
        settle();
        // Settling first ensures no late request added a mail before the outbox is checked.
        assertEquals(0, server.store.all("outbox").size());
    }

    @Test
    public void offlineAnnulDeletesTheLocalSale() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModWholeSale);
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.rviProduct)).getAdapter() != null);
        EditText search = dashboard.findViewById(R.id.eteSearch);
        search.setText("P0001");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dashboard.findViewById(R.id.carContainer).performClick();
        // In the wholesale flow, tapping the cart opens the cart as a new activity rather than a
        // dialog.
        Activity cart = Screen.next(dashboard);
        Realm realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(1, 1));
        int port = server.port();
        int localSales;
        int annulled;
        // With the server stopped, charging keeps the sale in Realm and takes one unit from
        // product 1, so its stock reads 47.
        server.stop();
        try {
            cart.findViewById(R.id.tviCharge).performClick(); // kept in Realm while the server is down
            waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
            assertEquals(47f, realm.where(ProductRealm.class).equalTo("id", 1).findFirst().getStockd(), 0);
            // With the server unreachable, the list is built from the sales kept in Realm.
            openList(dashboard); // the list falls back to the local sales
            waitFor(() -> row(dashboard, 0) != null);
            // Turning the network off after the list loads sends the annul down its offline path.
            shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            localSales = realm.where(SaleDocumentRealm.class).findAll().size();
            // Each row's tag holds its SaleDocument; its id is kept to check afterwards that the
            // record is gone.
            annulled = ((SaleDocument) row(dashboard, 0).getTag()).getId();
            row(dashboard, 0).findViewById(R.id.btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
            Dialog reason = ShadowDialog.getLatestDialog();
            ((TextView) reason.findViewById(R.id.eteCashDeskOpen)).setText("Error de digitacion");
            reason.findViewById(R.id.butAccept).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server = StubServer.start(port);
        }
        // The offline annul deletes exactly that local sale and restores its unit, taking stock
        // back from 47 to 48.
        assertEquals(localSales - 1, realm.where(SaleDocumentRealm.class).findAll().size());
        assertEquals(null, realm.where(SaleDocumentRealm.class).equalTo("id", annulled).findFirst());
        assertEquals(48f, realm.where(ProductRealm.class).equalTo("id", 1).findFirst().getStockd(), 0);
        assertEquals("Sin conexión a internet", ShadowToast.getTextOfLatestToast());
    }
}
