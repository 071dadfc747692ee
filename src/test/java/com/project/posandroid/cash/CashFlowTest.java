/*
 * Drives the cash-desk screens end to end against the stub server. Each test seeds the store
 * directly (a desk opened with 100, a 25.50 cash sale, sometimes a 74.50 expense), logs the seller
 * in, opens a dashboard drawer row, then taps through dialogs and lists. Requests are awaited by
 * method and path in server.requests, and settle lets every answer land before the test checks the
 * rows the server stored and what the screens show. The h2000dp qualifier gives a tall screen, so
 * the lists can lay out every row that the child counts expect.
 */
package com.project.posandroid.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.storage.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Cash flow: closing the desk, its history and detail, pre-closing, incomes, withdrawals, expenses and in-counts. */
@Config(qualifiers = "h2000dp")
public class CashFlowTest extends StubServerTest {

    /**
     * Idles the main looper after each test, so work posted by its last step runs inside that test
     * and not in the next one.
     */
    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Timestamp from the JVM clock in the form created_at and expense_date take. The base reset
     * copies that clock into Robolectric's, so seeded rows fall on the screens' today.
     */
    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The seller's desk opened with 100 soles. */
    private static void openDesk() {
        // Inserted straight into the server's store with state open, for terminal, warehouse and
        // user 1 (the seller the tests log in as), so the desk counts as open from now.
        JsonObject opening = new JsonObject();
        opening.addProperty("terminal_id", 1);
        opening.addProperty("warehouse_id", 1);
        opening.addProperty("user_id", 1);
        opening.addProperty("amount", 100f);
        opening.addProperty("currency", "PEN");
        opening.addProperty("created_at", now());
        opening.addProperty("state", "open");
        server.store.insert("cash_desk_openings", opening);
    }

    /** The open desk, and a boleta of 25.50 in cash sold after it (the seeded sale 5, again today). */
    private static void openWithASale() {
        openDesk();
        // Copies seeded sale 5 without its id, so the store gives it a new one (10, after the nine
        // seeded rows), and restamps it now so it falls after the opening.
        JsonObject sale = server.store.byId("sale_documents", 5).deepCopy();
        sale.remove("id");
        sale.addProperty("created_at", now());
        // Replaces the payments with a single EFECTIVO payment of 25.50, the amount the closing
        // tests expect as sales_amount.
        sale.add("data_client", JsonParser.parseString(
                "[{\"name\":\"Maria Elena\",\"payments\":[{\"sal_type_payments_id\":\"1\",\"name\":\"EFECTIVO\",\"amount\":\"25.50\"}]}]"));
        server.store.insert("sale_documents", sale);
    }

    /** An expense of 74.50 today. */
    private static void spendOnATaxi() {
        // Uses flag_active 1 and flag_enum 0, the flags a saved expense carries in the expense
        // test; an in-count is stored with flag_enum 1 instead.
        JsonObject taxi = JsonParser.parseString("{\"name\":\"TAXI\",\"amount\":74.5,\"currency\":\"PEN\",\"flag_active\":\"1\","
                + "\"flag_enum\":0,\"pur_type_expense_name\":\"MOVILIDAD\",\"warehouse_id\":1}").getAsJsonObject();
        taxi.addProperty("expense_date", now());
        server.store.insert("expenses", taxi);
    }

    /** The "Gastos" filter's expense row (GTO) opens the expenses, not the in-counts: their total. */
    private static String expensesRow(Activity screen) throws Exception {
        ((Spinner) screen.findViewById(R.id.spnTypePayment)).setSelection(2);
        // Selection 2 filters the list down to one row. Waiting for exactly one child makes sure
        // the filter is applied before the tap.
        RecyclerView rows = screen.findViewById(R.id.rviProduct);
        waitFor(() -> rows.getChildCount() == 1);
        Screen.tapRow(rows, 0);
        // Reads editText on the screen the row opened; both callers expect the expense total S/
        // 74.50 there.
        return ((TextView) Screen.next(screen).findViewById(R.id.editText)).getText().toString();
    }

    /**
     * Logs in as the seller and settles the follow-up sync calls, so the tap on the drawer row is
     * not raced by them. The idle then runs the work the click posted.
     */
    private static Activity open(int row) throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        dashboard.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /**
     * Each call looks up the newest dialog afresh, so two calls in a row also reach a dialog that
     * the first accept opened. The dialog is returned so a caller can inspect it.
     */
    private static Dialog accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.butAccept).performClick();
        return dialog;
    }

    /**
     * Taps tviDate and presses the picker's positive button without changing the date; callers use
     * it to reload a list after changing the store.
     */
    private static void pickToday(Activity dashboard) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        dashboard.findViewById(R.id.tviDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The slices the chart was given (the stand-in keeps them in its data field). */
    private static List<PieEntry> slices(Activity screen) {
        try {
            // The chart's data field is read by reflection. While no data is set yet, the list is
            // empty, so waits on the slice count keep polling.
            Field data = PieChart.class.getDeclaredField("data");
            data.setAccessible(true);
            PieData pie = (PieData) data.get(screen.findViewById(R.id.pieChart));
            return pie == null ? List.of() : pie.getDataSet().getEntries();
        } catch (ReflectiveOperationException e) {
            // A failed field lookup becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the expense or in-count button once it shows: it stays hidden until the desk's totals, which cap the amount, have arrived. */
    private static Activity create(Activity dashboard) throws Exception {
        // isShown is also false while a parent is hidden, so the wait covers both cases.
        waitFor(() -> dashboard.findViewById(R.id.fabCreateExpenses).isShown());
        dashboard.findViewById(R.id.fabCreateExpenses).performClick();
        return Screen.next(dashboard);
    }

    private static String message() {
        // tviMessage is where the app's message dialogs show their text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage)).getText().toString();
    }

    @Test
    public void closingTheDeskStoresItClosedWithItsTotals() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModClosedBox);
        // The closings list must have been requested before close is tapped, so the screen has the
        // desk's data.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api/cash-desk-closing")));
        dashboard.findViewById(R.id.fabCreateCloseBox).performClick();
        accept();
        waitFor(() -> server.requests.contains("POST /api/cash-desk-closing"));
        // settle waits for the POST's answer and for whatever reload follows it.
        settle();

        // Closing 1 holds 125.50, the opening 100 plus the 25.50 cash sale, and sales_amount holds
        // the sale alone. The opening turns closed, and sale 10 points at closing 1.
        JsonObject closing = server.store.byId("cash_desk_closings", 1);
        assertEquals("125.50", closing.get("amount").getAsString());
        assertEquals("25.50", closing.get("sales_amount").getAsString());
        assertEquals("closed", server.store.find("cash_desk_openings", o -> true).get("state").getAsString());
        assertEquals("1", server.store.byId("sale_documents", 10).get("sal_cash_desk_closing_id").getAsString());

        dashboard.findViewById(R.id.fabCreateCloseBox).performClick();
        // With no open desk left, a second tap on close shows the reopen message instead of a
        // dialog to accept.
        assertEquals("Por favor aperture su caja para poder cerrarla.", message());

        openDesk();
        pickToday(dashboard);
        RecyclerView closings = dashboard.findViewById(R.id.rviIncomes);
        // After a new desk is opened and the date is reloaded, the list shows two rows.
        waitFor(() -> closings.getChildCount() == 2);
        closings.getChildAt(0).findViewById(R.id.llaContent).performClick();
        Activity empty = Screen.next(dashboard);
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api/cash-desk-closing/detail-without-cash-close")));
        settle();
        // The row-0 detail was fed by detail-without-cash-close; with nothing to close there,
        // close answers with the no-data message.
        empty.findViewById(R.id.tvi_close_box).performClick();
        assertEquals(empty.getString(R.string.close_box_no_data_close_box), message());
    }

    @Test
    public void aCloseThatTheServerRefusesCanBeTriedAgain() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModClosedBox);
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api/cash-desk-closing")));
        // The opening object is held and edited in place. It is marked closed before the first
        // attempt and reopened before the second, and it must end closed, so the app has to send
        // the second close.
        JsonObject opening = server.store.find("cash_desk_openings", o -> true);
        opening.addProperty("state", "closed");
        dashboard.findViewById(R.id.fabCreateCloseBox).performClick();
        accept();
        waitFor(() -> server.requests.contains("POST /api/cash-desk-closing"));
        settle();

        opening.addProperty("state", "open");
        dashboard.findViewById(R.id.fabCreateCloseBox).performClick();
        accept();
        settle();
        assertEquals("closed", opening.get("state").getAsString());
    }

    @Test
    public void historyAndDetailShowTheDesksDocumentsInChartsAndLists() throws Exception {
        openWithASale();
        spendOnATaxi();
        Activity dashboard = open(R.id.llaSubModClosedBox);
        RecyclerView closings = dashboard.findViewById(R.id.rviIncomes);
        // The single row is the still-open desk. Its screen must list three rows and give the
        // chart three slices.
        waitFor(() -> closings.getChildCount() == 1);
        closings.getChildAt(0).findViewById(R.id.llaContent).performClick();
        Activity pending = Screen.next(dashboard);
        RecyclerView rows = pending.findViewById(R.id.rviProduct);
        waitFor(() -> rows.getChildCount() == 3 && slices(pending).size() == 3);
        assertEquals(List.of(50f, 12.75f, 37.25f), slices(pending).stream().map(PieEntry::getValue).collect(Collectors.toList()));
        // Row 1 opens the boletas, whose first entry is the copied sale B001-57; row 0 shows the
        // 100.00 opening.
        Screen.tapRow(rows, 1);
        Activity boletas = Screen.next(pending);
        assertEquals("B001-57", ((TextView) boletas.findViewById(R.id.tviName)).getText().toString());
        assertEquals("S/ 100.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tviTotal)).getText().toString());
        // Row 2 opens the expenses: a single expense type totalling 74.50, the same total the
        // Gastos filter gives.
        Screen.tapRow(rows, 2);
        Activity expenses = Screen.next(pending);
        assertEquals("S/ 74.50", ((TextView) expenses.findViewById(R.id.editText)).getText().toString());
        assertEquals(1, ((RecyclerView) expenses.findViewById(R.id.rviTypeExpenses)).getAdapter().getItemCount());
        assertEquals("S/ 74.50", expensesRow(pending));

        // Closing from this screen needs two accepts before the POST goes out.
        pending.findViewById(R.id.tvi_close_box).performClick();
        accept();
        accept();
        waitFor(() -> server.requests.contains("POST /api/cash-desk-closing"));
        settle();
        assertEquals("1", server.store.byId("sale_documents", 10).get("sal_cash_desk_closing_id").getAsString());
        // 51.00 is the opening 100 plus the 25.50 sale less the 74.50 taxi.
        assertEquals("51.00", server.store.byId("cash_desk_closings", 1).get("amount").getAsString());
        // An empty printer list makes the print button below show the no-printer toast.
        new PreferencesHelper().savePrinters(dashboard, new ArrayList<>());
        pickToday(dashboard);
        settle();
        // Advancing the looper by 100ms lets posted list updates run before row 0 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        closings.getChildAt(0).findViewById(R.id.llaContent).performClick();
        Activity detail = Screen.next(dashboard);
        RecyclerView closedRows = detail.findViewById(R.id.rviProduct);
        // The closed desk's detail loads from detail/1 and cash-summary/1, as asserted below; its
        // row 1 shows the 25.50 sale.
        waitFor(() -> closedRows.getChildCount() == 3);
        assertEquals("S/ 25.50", ((TextView) closedRows.getChildAt(1).findViewById(R.id.tviTotal)).getText().toString());
        assertTrue(server.requests.contains("GET /api/cash-desk-closing/detail/1"));
        assertTrue(server.requests.contains("GET /api/sale-documents/cash-summary/1"));
        // Row 0 of the closed detail opens the opening, which shows its 100.00 amount.
        Screen.tapRow(closedRows, 0);
        Activity openings = Screen.next(detail);
        assertEquals("S/ 100.00", ((TextView) openings.findViewById(R.id.tviOpenAmount)).getText().toString());
        detail.findViewById(R.id.butToolbarPrint).performClick();
        assertEquals("No hay impresora configurada", ShadowToast.getTextOfLatestToast());
        ((Spinner) detail.findViewById(R.id.spnTypePayment)).setSelection(1);
        // The filter set just above to selection 1 leaves a single row, which opens with the 25.50
        // cash sale's total.
        waitFor(() -> closedRows.getChildCount() == 1);
        Screen.tapRow(closedRows, 0);
        Activity cash = Screen.next(detail);
        assertEquals("S/ 25.50", ((TextView) cash.findViewById(R.id.editText)).getText().toString());
    }

    /**
     * Sets the text directly, which skips the keyboard but still runs the field's text watchers,
     * such as the one that caps the withdrawal amount.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Null when the field shows no error, so assertEquals can compare against a missing error as
     * well.
     */
    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Taps tviSave; the tests call it after each field change to see the next validation error.
     */
    private static void save(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        screen.findViewById(R.id.tviSave).performClick();
    }

    /** The last document the server stored (the seed holds 9, the test's sale one more). */
    private static JsonObject last() {
        // Takes the id equal to the row count, which is the newest row as long as ids run 1, 2, 3
        // and so on without gaps.
        return server.store.byId("sale_documents", server.store.all("sale_documents").size());
    }

    @Test
    public void anIncomeIsPostedAsAnIdaDocument() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModIncomes);
        // Waits for the IDA list request, so the list screen has loaded before the create button
        // is tapped.
        waitFor(() -> server.requests.contains("GET /api/sale-documents/type-document/IDA"));
        dashboard.findViewById(R.id.fabCreateIncomes).performClick();
        Activity create = Screen.next(dashboard);
        save(create);
        // Validation goes field by field: with nothing typed, only the description is flagged;
        // once it is filled, the amount is flagged.
        assertEquals(create.getString(R.string.description_expenses), error(create, R.id.eteDescription));
        type(create, R.id.eteDescription, "sencillo para vuelto");
        save(create);
        assertEquals(create.getString(R.string.amount_expenses), error(create, R.id.eteAmount));
        type(create, R.id.eteAmount, "50");
        save(create);
        // The create screen finishes once the save goes through, so the stored document can be
        // read after this wait.
        waitFor(create::isFinishing);

        JsonObject income = last();
        assertEquals("IDA", income.get("type_document_code").getAsString());
        assertEquals("50.00", income.get("amount").getAsString());
        // The description is stored upper-cased as commentary, and the amount with two decimals.
        assertEquals("SENCILLO PARA VUELTO", income.get("commentary").getAsString());
    }

    @Test
    public void anIncomeThatCannotReachTheServerHidesTheLoadingAndSaysSo() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModIncomes);
        dashboard.findViewById(R.id.fabCreateIncomes).performClick();
        Activity create = Screen.next(dashboard);
        type(create, R.id.eteDescription, "sencillo para vuelto");
        type(create, R.id.eteAmount, "50");
        // Pending requests are drained before the server stops, so only the save meets the closed
        // port.
        settle();
        int port = server.port();
        server.stop();
        try {
            save(create);
            waitFor(() -> "Ha ocurrido un error. Por favor, verifique su conexión.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The restart reuses the same port, so the app's configured URL still reaches the new
            // server in later tests; the static server field is replaced.
            server = StubServer.start(port);
        }
        // After the connection error, the loading overlay must be hidden and the screen must stay
        // open for another try.
        assertEquals(View.GONE, create.findViewById(R.id.rlayLoading).getVisibility());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aWithdrawalGoesToAnEmployeeWithinTheCashInTheDesk() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModRetreats);
        assertTrue(server.requests.contains("GET /api/sale-documents/type-document/RDA"));
        dashboard.findViewById(R.id.fabCreateRetreats).performClick();
        Activity create = Screen.next(dashboard);
        RecyclerView employees = create.findViewById(R.id.rviClientList);
        // Three employees must come back for the recipient list before the form is used.
        waitFor(() -> employees.getChildCount() == 3);
        save(create);
        assertEquals(create.getString(R.string.description_expenses), error(create, R.id.eteDescription));
        type(create, R.id.eteDescription, "pago proveedor");
        type(create, R.id.eteAmount, "0");
        save(create);
        // An amount of 0 is refused with the no-valid-amount error.
        assertEquals(create.getString(R.string.no_valid_amount), error(create, R.id.eteAmount));
        type(create, R.id.eteAmount, "500");
        // 500 is cut to 125.5, the cash in the desk: the opening 100 plus the 25.50 sale.
        assertEquals("125.5", ((TextView) create.findViewById(R.id.eteAmount)).getText().toString());
        type(create, R.id.eteAmount, "30");
        save(create);
        // With the description and amount valid, a missing employee is reported by a toast, not a
        // field error.
        assertEquals("Seleccione un usuario", ShadowToast.getTextOfLatestToast());
        // Row 1 is the employee stored as customer_id 2 in the withdrawal's data_client.
        employees.getChildAt(1).findViewById(R.id.llaContent).performClick();
        save(create);
        waitFor(create::isFinishing);

        JsonObject withdrawal = last();
        assertEquals("RDA", withdrawal.get("type_document_code").getAsString());
        assertEquals("30.00", withdrawal.get("amount").getAsString());
        assertEquals("2", withdrawal.getAsJsonArray("data_client").get(0).getAsJsonObject().get("customer_id").getAsString());
    }

    @Test
    public void expensesAndInCountsAreStoredAndAnExpenseDeleted() throws Exception {
        openWithASale();
        Activity dashboard = open(R.id.llaSubModExpenses);
        assertTrue(server.requests.contains("GET /api/expense"));
        Activity create = create(dashboard);
        // The expense type spinner must hold a selection before saving, since the stored expense
        // takes its type name, MOVILIDAD.
        waitFor(() -> ((Spinner) create.findViewById(R.id.spnTypeExpenses)).getSelectedItem() != null);
        settle();
        save(create);
        assertEquals(create.getString(R.string.enter_name_expense), error(create, R.id.eteName));
        type(create, R.id.eteName, "taxi");
        save(create);
        assertEquals(create.getString(R.string.amount_expenses), error(create, R.id.eteAmount));
        type(create, R.id.eteAmount, "12.5");
        save(create);
        waitFor(create::isFinishing);
        // The first saved expense gets id 1, with the name upper-cased, flag_enum 0 and the
        // selected type's name.
        JsonObject expense = server.store.byId("expenses", 1);
        assertEquals("TAXI", expense.get("name").getAsString());
        assertEquals(0, expense.get("flag_enum").getAsInt());
        assertEquals("MOVILIDAD", expense.get("pur_type_expense_name").getAsString());

        pickToday(dashboard);
        RecyclerView rows = dashboard.findViewById(R.id.rviExpenses);
        waitFor(() -> rows.getChildCount() == 1);
        // Deleting sends DELETE /api/expense/1, and the stored row stays with flag_active 0
        // instead of being removed.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> server.requests.contains("DELETE /api/expense/1"));
        settle();
        assertEquals("0", expense.get("flag_active").getAsString());

        // The in-count screen uses the same create button and form; its saved row, id 2, carries
        // flag_enum 1.
        dashboard.findViewById(R.id.llaSubModInCount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity inCount = create(dashboard);
        settle();
        type(inCount, R.id.eteName, "arqueo");
        type(inCount, R.id.eteAmount, "8");
        save(inCount);
        waitFor(inCount::isFinishing);
        assertEquals(1, server.store.byId("expenses", 2).get("flag_enum").getAsInt());
    }

    @Test
    public void preClosingTakesTheDesksSalesOnce() throws Exception {
        openWithASale();
        spendOnATaxi();
        Activity dashboard = open(R.id.llaPreSquared);
        dashboard.findViewById(R.id.fabCreatePreSquared).performClick();
        // The pre-closing button asks twice before posting to cash-desk-pre-closing-opt.
        accept();
        accept();
        waitFor(() -> server.requests.contains("POST /api/cash-desk-pre-closing-opt"));
        settle();
        JsonObject pre = server.store.byId("cash_desk_pre_closings", 1);
        // The pre-closing takes the 25.50 sale, which now points at pre-closing 1.
        assertEquals("25.50", pre.get("sales_amount").getAsString());
        assertEquals("1", server.store.byId("sale_documents", 10).get("sal_cash_desk_pre_closing_id").getAsString());
        RecyclerView rows = dashboard.findViewById(R.id.rviIncomes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 0 is the new pre-closing; its chart screen loads pre-closing 1 and its cash summary.
        rows.getChildAt(0).findViewById(R.id.llaContent).performClick();
        Activity chart = Screen.next(dashboard);
        waitFor(() -> server.requests.contains("GET /api/sale-documents/cash-summary/pre-closing/1"));
        settle();
        assertTrue(server.requests.contains("GET /api/cash-desk-pre-closing/1"));
        // 51.00 again: 100 plus 25.50 less 74.50.
        assertEquals("S/ 51.00", ((TextView) chart.findViewById(R.id.editText)).getText().toString());
        assertEquals("S/ 25.50", ((TextView) ((RecyclerView) chart.findViewById(R.id.rviProduct)).getChildAt(1).findViewById(R.id.tviTotal)).getText().toString());
        assertEquals("S/ 74.50", expensesRow(chart));
        ((Spinner) chart.findViewById(R.id.spnTypePayment)).setSelection(0);
        // Setting the filter back to selection 0 restores the full 51.00 total.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("S/ 51.00", ((TextView) chart.findViewById(R.id.editText)).getText().toString());
        // A second pre-closing must end in the no-sales toast, since the one sale already points
        // at pre-closing 1.
        dashboard.findViewById(R.id.fabCreatePreSquared).performClick();
        accept();
        accept();
        waitFor(() -> "No hay ventas para realizar un pre cuadre".equals(ShadowToast.getTextOfLatestToast()));
    }
}
