/*
 * Drives the customer screens under Robolectric against the stub server that StubServerTest
 * provides. Each test logs in through Screen.login and walks from the dashboard into a screen. The
 * assertions check two things: what the views show, and what reached the server. server.requests
 * holds each request as a method-and-path string, and server.store holds the records the server
 * keeps, so a test can read back what a create, update, delete or payment left behind. The private
 * helpers click a view and drain the main looper, open the client list and wait for its rows, read
 * a row's text, and count identical requests.
 */
package com.project.posandroid.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.CreateClientActivity;
import com.project.posandroid.app.ui.activity.DetailQuotaActivity;
import com.project.posandroid.app.ui.activity.DetailSalesCustomerActivity;
import com.project.posandroid.app.ui.activity.QuotaHistoricalActivity;
import com.project.posandroid.app.ui.activity.UpdateClientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Customers: list, create by DNI/RUC look-up, update, delete, a customer's sales, instalments. */
public class CustomersTest extends StubServerTest {

    /**
     * Clicks, then runs every task queued on the main looper. Whatever the click posted, such as
     * validation that sets a field error or shows a toast, has therefore run before the caller
     * asserts.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the client list from the side menu and blocks until the RecyclerView exists and has
     * laid out more than three rows. Callers can then index rows 0 to 3 without getting a null
     * child.
     */
    private static RecyclerView clientList(Activity dashboard) throws InterruptedException {
        dashboard.findViewById(R.id.llaSubModClientList).performClick();
        waitFor(() -> dashboard.findViewById(R.id.rviClient) != null
                && ((RecyclerView) dashboard.findViewById(R.id.rviClient)).getChildCount() > 3);
        return dashboard.findViewById(R.id.rviClient);
    }

    /**
     * Text of the view with the given id inside one list row; that view must be a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts recorded requests that equal the given method-and-path string exactly, so another id
     * or a query string does not match. Tests take a count before an action and compare it
     * afterwards to see whether exactly one more request went out.
     */
    private static long count(String request) {
        return server.requests.stream().filter(request::equals).count();
    }

    @Test
    public void listsClientsPagesAndSearches() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        RecyclerView list = clientList(dashboard);
        // The header counts five customers while the adapter holds six items; after the drag below
        // it holds five.
        assertEquals("5 clientes", ((TextView) dashboard.findViewById(R.id.tviSizeClient)).getText().toString());
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 2's tviPrice holds a customer's name with a date on a second line, and its
        // tviQuantity holds an amount formatted as S/ with two decimals.
        assertTrue(text(list.getChildAt(2), R.id.tviPrice).startsWith("Jorge Luis Ramos Flores\n2024-04-09"));
        assertEquals("S/ 118.80", text(list.getChildAt(2), R.id.tviQuantity));

        // Snapshot of the page requests before the drag, so the wait below can demand exactly one
        // more.
        long pages = count("GET /api/customer/by-company/1");
        // Each pair is a touch action and a y coordinate, all at x=50: pressed at 400, moved to
        // 300 and then 0, and released.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] e : drag) list.dispatchTouchEvent(MotionEvent.obtain(0, 10, e[0], 50, e[1], 0));
        // Lets a second of posted main-looper work run, so the scroll callbacks raised by the drag
        // fire.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Passes only once exactly one further page request has reached the server and the adapter
        // holds five items.
        waitFor(() -> count("GET /api/customer/by-company/1") == pages + 1 && list.getAdapter().getItemCount() == 5);

        ((EditText) dashboard.findViewById(R.id.eteSearch)).setText("maria");
        // No wait is needed here: the search filter has already narrowed the adapter to one item
        // by the time setText returns.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The seller's new-client form, filled from the DNI look-up of 70123456. */
    private static Activity formAfterDniLookup() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.llaSubModCreateClient).performClick();
        // The activity started from the dashboard by the menu click, here the new-client form.
        Activity form = Screen.next(dashboard);
        ((EditText) form.findViewById(R.id.eteDNI)).setText("70123456");
        // Typing a DNI starts a look-up. The wait ends once the result has filled the first name,
        // so the form is returned only after the look-up has answered.
        waitFor(() -> "Luis Alberto".equals(((EditText) form.findViewById(R.id.eteName)).getText().toString()));
        return form;
    }

    @Test
    public void createsClientFromDniLookup() throws Exception {
        Activity form = formAfterDniLookup();
        assertEquals("Mendoza Castillo", ((EditText) form.findViewById(R.id.eteLastName)).getText().toString());
        // In create mode the register button is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tviRegistrar).getVisibility());

        form.findViewById(R.id.tviRegistrar).performClick();
        // The form finishes itself after a successful save, so isFinishing marks that the server
        // answered.
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.client_success), ShadowToast.getTextOfLatestToast());
        // The stored record is found by its DNI. Its name was stored upper-cased, and its id is 6,
        // the next after the five customers the list counted.
        JsonObject stored = server.store.find("customers", o -> "70123456".equals(o.get("dni").getAsString()));
        assertEquals("LUIS ALBERTO", stored.get("name").getAsString());
        assertEquals(6, stored.get("id").getAsInt());
    }

    @Test
    public void registeringOfflineHidesTheLoadingAndSaysSo() throws Exception {
        Activity form = formAfterDniLookup();

        // Clearing the active network makes the app's connectivity check fail before the click.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(form.findViewById(R.id.tviRegistrar));
        // The loading overlay is gone, the no-connection toast is shown, and no POST was made, so
        // the check happens before any request.
        assertEquals(View.GONE, form.findViewById(R.id.rlayLoading).getVisibility());
        assertEquals(form.getString(R.string.message_no_conexion), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("POST /api/customer"));
    }

    @Test
    public void formChecksEachDocumentTypeWithoutSending() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        clientList(dashboard);
        dashboard.findViewById(R.id.fabCreateClients).performClick();
        Activity form = Screen.next(dashboard);
        EditText name = form.findViewById(R.id.eteName);
        EditText dni = form.findViewById(R.id.eteDNI);
        EditText rzSocial = form.findViewById(R.id.eteRazonSocial);
        EditText ruc = form.findViewById(R.id.eteRUC);
        View register = form.findViewById(R.id.tviRegistrar);

        // With every field empty, the error lands on the name field first.
        click(register);
        assertEquals(form.getString(R.string.ingrese_nombre), name.getError());
        name.setText("Ana");
        // A four-digit DNI then fails the DNI check, so the error moves to the DNI field.
        dni.setText("4654");
        click(register);
        assertEquals(form.getString(R.string.ingrese_dni), dni.getError());

        // Switching to RUC mode changes the required fields: the business name is now checked
        // before the RUC.
        click(form.findViewById(R.id.tviRUC));
        click(register);
        assertEquals(form.getString(R.string.ingrese_razon_social), rzSocial.getError());
        // A full eleven-digit RUC starts a look-up that fills the business name. The wait confirms
        // that, so after the RUC is cut to four digits the RUC is the only field left to fail.
        ruc.setText("20487654321");
        waitFor(() -> "FERRETERIA LOS ANDES E.I.R.L.".equals(rzSocial.getText().toString()));
        ruc.setText("2048");
        click(register);
        assertEquals(form.getString(R.string.ingrese_ruc), ruc.getError());

        // Opened without extras, the form starts on DNI too.
        Activity bare = Robolectric.buildActivity(CreateClientActivity.class).setup().get();
        click(bare.findViewById(R.id.tviRegistrar));
        assertEquals(form.getString(R.string.ingrese_nombre), ((EditText) bare.findViewById(R.id.eteName)).getError());
        // None of the failed submits, in either form, posted a customer.
        assertEquals(0, count("POST /api/customer"));
    }

    @Test
    public void updatesClientFromItsEditButton() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        // Row 1's edit button opens the update screen; the PUT below shows that this customer has
        // store id 2.
        clientList(dashboard).getChildAt(1).findViewById(R.id.btn_editar).performClick();
        Activity form = Screen.next(dashboard);
        assertTrue(form instanceof UpdateClientActivity);
        assertEquals("45678912", ((EditText) form.findViewById(R.id.eteDNI)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tviActualizar).getVisibility());

        ((EditText) form.findViewById(R.id.eteCelular)).setText("999888777");
        form.findViewById(R.id.tviActualizar).performClick();
        waitFor(form::isFinishing);
        // Exactly one PUT for id 2 was sent. The server saved the new phone while the stored name
        // kept its upper-case value.
        assertEquals(1, count("PUT /api/customer/2"));
        assertEquals("999888777", server.store.byId("customers", 2).get("phone").getAsString());
        assertEquals("MARIA ELENA", server.store.byId("customers", 2).get("name").getAsString());
    }

    @Test
    public void deletesClientWithoutSalesAndShowsAClientsSales() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        RecyclerView list = clientList(dashboard);
        // Row 2, a customer with sales, is refused on long click with a toast; the store keeps it.
        list.getChildAt(2).findViewById(R.id.llaContent).performLongClick();
        assertEquals("El cliente no se puede borrar debido a que tiene ventas realizadas.", ShadowToast.getTextOfLatestToast());
        // Row 1, a customer without sales, is deleted on long click: the adapter drops to five
        // items, the store loses id 2, and exactly one DELETE went out.
        list.getChildAt(1).findViewById(R.id.llaContent).performLongClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertNull(server.store.byId("customers", 2));
        assertEquals(1, count("DELETE /api/customer/2"));

        // After the delete the rows shift up, so row 1 now holds the customer that was in row 2;
        // the request asserted below shows its id is 3.
        list.getChildAt(1).findViewById(R.id.llaContent).performClick();
        Activity sales = Screen.next(dashboard);
        assertTrue(sales instanceof DetailSalesCustomerActivity);
        RecyclerView rows = sales.findViewById(R.id.rviSalesCustomer);
        waitFor(() -> rows.getChildCount() > 0);
        // Three sales totalling S/ 118.80, the same amount the list showed for this customer
        // before the delete.
        assertEquals("3 Ventas", ((TextView) sales.findViewById(R.id.textTotalSales)).getText().toString());
        assertEquals("S/ 118.80", ((TextView) sales.findViewById(R.id.tviTotal)).getText().toString());
        assertEquals("S/ 33.00", text(rows.getChildAt(0), R.id.text_amount));
        assertEquals(1, count("GET /api/sale-documents/by-customer/3"));
    }

    @Test
    public void showsInstalmentsOfCreditSales() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        // The history entry opens the instalments screen, which must list exactly one customer.
        dashboard.findViewById(R.id.llahistory).performClick();
        waitFor(() -> dashboard.findViewById(R.id.rviCustomers) != null
                && ((RecyclerView) dashboard.findViewById(R.id.rviCustomers)).getChildCount() == 1);
        assertEquals("# 1", ((TextView) dashboard.findViewById(R.id.textCountCustomer)).getText().toString());
        ((RecyclerView) dashboard.findViewById(R.id.rviCustomers)).getChildAt(0).findViewById(R.id.llaContent).performClick();

        Activity detail = Screen.next(dashboard);
        assertTrue(detail instanceof DetailQuotaActivity);
        RecyclerView quotas = detail.findViewById(R.id.rviQuotas);
        waitFor(() -> quotas.getChildCount() == 1);
        View quota = quotas.getChildAt(0);
        // mTextQuota reads as instalment number over the instalment count, here 1/3.
        assertEquals("1/3", text(quota, R.id.mTextQuota));
        assertEquals("S/ 33.00", text(quota, R.id.mTextCanceled));
        // The calendar icon opens a dialog with one row per instalment: three rows, the first paid
        // and the last pending.
        quota.findViewById(R.id.mCalendar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog calendar = ShadowDialog.getLatestDialog();
        RecyclerView dates = calendar.findViewById(R.id.rviCalendar);
        waitFor(() -> dates.getChildCount() == 3);
        assertEquals("2024-04-09", text(dates.getChildAt(0), R.id.tviDateQuota));
        assertEquals("Pagada", text(dates.getChildAt(0), R.id.tviStateQuota));
        assertEquals("2024-06-08", text(dates.getChildAt(2), R.id.tviDateQuota));
        assertEquals("Pendiente", text(dates.getChildAt(2), R.id.tviStateQuota));

        // Dismissed so that the later check can tell a new dialog from this one.
        calendar.dismiss();
        quota.findViewById(R.id.llaContent).performClick();
        // The row body, rather than the calendar icon, opens the payment history, started from the
        // detail screen.
        Activity history = Screen.next(detail);
        assertTrue(history instanceof QuotaHistoricalActivity);
        waitFor(() -> ((RecyclerView) history.findViewById(R.id.rviHistorical)).getChildCount() == 1);
        assertEquals("Cuotas pagadas: 1/3", ((TextView) history.findViewById(R.id.tviQuotas)).getText().toString());
        // By this point the calendar for id 8 has been requested exactly twice.
        assertEquals(2, count("GET /api/customer/quota-payments-calendar/8"));

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        quota.findViewById(R.id.mCalendar).performClick();
        // Waits on identity rather than on non-null, because the dismissed dialog stays the latest
        // one until a new dialog is created.
        waitFor(() -> ShadowDialog.getLatestDialog() != calendar);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.rviCalendar);
        waitFor(() -> again.getChildCount() == 3);
        // Tapping the second instalment opens a payment-type dialog, whose rows must load before
        // OK is pressed.
        Screen.tapRow(again, 1);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale);
        waitFor(() -> types.getChildCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        // Confirming the type starts the payment screen from the detail activity; its success
        // button posts a sale document.
        Activity pay = Screen.next(detail);
        pay.findViewById(R.id.btnSuccess).performClick();
        waitFor(() -> server.requests.contains("POST /api/sale-documents"));
        settle();
        // The newest sale document is read by an id equal to the number of stored documents, which
        // holds only while the ids run consecutively from 1.
        JsonObject paid = server.store.byId("sale_documents", server.store.all("sale_documents").size());
        // The payment is one instalment of 33.00, tied to quota payment 8 through the first entry
        // of data_client.
        assertEquals("33.00", paid.get("amount").getAsString());
        assertEquals(8, paid.getAsJsonArray("data_client").get(0).getAsJsonObject().get("quota_payment_id").getAsInt());
    }
}
