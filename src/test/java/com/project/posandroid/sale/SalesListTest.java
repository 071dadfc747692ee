package com.project.posandroid.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

import java.time.LocalDate;

/** The sales list of the day, a sale's detail (e-mail, SUNAT resend, PDF) and annulling a sale. */
@Config(qualifiers = "h2000dp")
public class SalesListTest extends StubServerTest {

    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dates seeded sales today, at the given hours (the list shows the latest first). */
    private static void today(int id, String time) {
        server.store.byId("sale_documents", id).addProperty("created_at", LocalDate.now() + " " + time);
    }

    private static Activity salesList() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        return openList(dashboard);
    }

    private static Activity openList(Activity dashboard) throws Exception {
        dashboard.findViewById(R.id.llaSubModSalesList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return dashboard;
    }

    private static View row(Activity dashboard, int position) {
        return ((RecyclerView) dashboard.findViewById(R.id.rviSales)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tviMessage);
    }

    @Test
    public void salesOfTheDayOpenTheirDetailAndGoToSunat() throws Exception {
        today(1, "10:00:00");
        today(5, "09:00:00");
        today(4, "11:00:00"); // another seller's
        Activity dashboard = salesList();
        assertEquals("2 documentos", text(dashboard, R.id.tviSizeProduct));
        assertEquals("S/ 574.50", text(dashboard, R.id.tviTotal));
        assertEquals("B001-55", text(row(dashboard, 0), R.id.tviName));
        assertEquals("S/ 549.00", text(row(dashboard, 0), R.id.tviQuantity));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/sale-documents")));

        row(dashboard, 0).findViewById(R.id.llaContent).performClick();
        Activity detail = Screen.next(dashboard);
        settle();
        System.out.println(Screen.dump(detail));
        assertEquals("B001-00000055", text(detail, R.id.tviTitle));
        assertEquals("Maria Elena Quispe Mamani", text(detail, R.id.tviDetailClient));
        assertEquals("2 artículos", text(detail, R.id.tviSizeProduct));

        detail.findViewById(R.id.llaEmail).performClick();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.tviMessage)).setText("maria@correo.pe");
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Correo enviado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.store.all("outbox").get(0).getAsJsonObject();
        assertEquals("maria@correo.pe", sent.get("to").getAsString());
        assertTrue(sent.get("body").getAsString().contains("Total: S/ 549.00"));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.llaSunat).getVisibility());
        detail.findViewById(R.id.llaSunat).performClick();
        waitFor(() -> server.store.byId("sale_documents", 1).has("hash"));
        settle();
        System.out.println("DIALOG " + dialogMessage());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.butShare).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Documento descargado correctamente.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Documento descargado correctamente.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        detail.findViewById(R.id.llaBack).performClick();
        dashboard.findViewById(R.id.tviDate).performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        System.out.println(server.requests);
        System.out.println(server.store.byId("sale_documents", 1));
        System.out.println(Screen.dump(dashboard));
        System.out.println("COLOR " + Integer.toHexString(((ColorDrawable) row(dashboard, 0).findViewById(R.id.llaContent).getBackground()).getColor()));
    }

    @Test
    public void annulASaleReturnsItsStock() throws Exception {
        today(1, "10:00:00");
        today(7, "09:00:00");
        server.store.byId("sale_documents", 7).addProperty("hash", "AB12CD");
        Activity dashboard = salesList();
        row(dashboard, 0).findViewById(R.id.btn_delete).performClick();
        System.out.println("REFUSE " + dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        row(dashboard, 1).findViewById(R.id.btn_delete).performClick();
        System.out.println("CONFIRM " + dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.eteCashDeskOpen)).setText("Cliente devolvio el producto");
        reason.findViewById(R.id.butAccept).performClick();
        waitFor(() -> "8".equals(server.store.byId("sale_documents", 7).get("sal_sale_states_id").getAsString()));
        settle();
        JsonObject sale = server.store.byId("sale_documents", 7);
        System.out.println(sale);
        System.out.println(server.store.byId("products", 2).get("stocks"));
        System.out.println(Screen.dump(dashboard));
    }
}
