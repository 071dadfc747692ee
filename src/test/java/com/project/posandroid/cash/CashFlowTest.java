package com.project.posandroid.cash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Cash flow: closing the desk, its history and detail, pre-closing, incomes, withdrawals, expenses and in-counts. */
@Config(qualifiers = "h2000dp")
public class CashFlowTest extends StubServerTest {

    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The seller's desk opened with 100 soles, and a boleta of 25.50 in cash sold after it (the seeded sale 5, again today). */
    private static void openWithASale() {
        JsonObject opening = new JsonObject();
        opening.addProperty("terminal_id", 1);
        opening.addProperty("warehouse_id", 1);
        opening.addProperty("user_id", 1);
        opening.addProperty("amount", 100f);
        opening.addProperty("currency", "PEN");
        opening.addProperty("created_at", now());
        opening.addProperty("state", "open");
        server.store.insert("cash_desk_openings", opening);
        JsonObject sale = server.store.byId("sale_documents", 5).deepCopy();
        sale.remove("id");
        sale.addProperty("created_at", now());
        server.store.insert("sale_documents", sale);
    }

    private static Activity open(int row) throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        dashboard.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static Dialog accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.butAccept).performClick();
        return dialog;
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage)).getText().toString();
    }

    @Test
    public void closingTheDeskStoresItClosedWithItsTotals() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModClosedBox);
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api/cash-desk-closing")));
        dashboard.findViewById(R.id.fabCreateCloseBox).performClick();
        accept();
        waitFor(() -> server.requests.contains("POST /api/cash-desk-closing"));
        settle();

        JsonObject closing = server.store.byId("cash_desk_closings", 1);
        assertEquals("125.50", closing.get("amount").getAsString());
        assertEquals("25.50", closing.get("sales_amount").getAsString());
        assertEquals("closed", server.store.find("cash_desk_openings", o -> true).get("state").getAsString());
        assertEquals("1", server.store.byId("sale_documents", 10).get("sal_cash_desk_closing_id").getAsString());

        dashboard.findViewById(R.id.fabCreateCloseBox).performClick();
        assertEquals("Por favor aperture su caja para poder cerrarla.", message());
    }
}
