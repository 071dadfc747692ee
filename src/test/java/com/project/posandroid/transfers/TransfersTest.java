/*
 * Robolectric tests for the inventory, stock entry, outgoing transfer, product request and
 * incoming transfer screens, signed in as the warehouse 2 user against the shared local server.
 * open logs in, waits for the catalogue sync, clicks a drawer row looked up by its resource name
 * and checks that a fragment is resumed in the content area. The tests then click, type or feed in
 * scans, confirm through accept, and poll the server's JSON store with stock(product, warehouse)
 * or its request log until the app's asynchronous calls have landed. incoming creates transfers
 * over HTTP as the warehouse 1 seller, so the incoming and summary lists have data.
 */
package com.project.posandroid.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.ScannerInventoryActivity;
import com.project.posandroid.app.ui.activity.TransferProductResumeActivity;

import org.junit.Test;

import java.net.URI;
import java.time.Duration;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inventory and transfers, as the warehouse user (almacen, ALMACEN CENTRAL = warehouse 2). */
public class TransfersTest extends StubServerTest {

    @Test
    public void countsTheInventoryAndEntersStock() throws Exception {
        Activity dashboard = open("llaSubModProductInventory");
        TextView search = dashboard.findViewById(R.id.eteSearch);
        // P0001 is entered twice and the barcode once: two distinct products, so the header reads
        // "2 artículos", with product 1 counted twice.
        for (String code : new String[]{"P0001", "P0001", "7750000000028"}) {
            search.setText(code);
            search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals("2 artículos", text(dashboard, R.id.tviSizeProduct));
        dashboard.findViewById(R.id.iviCar).performClick();
        // Chooses a partial inventory from the dialog that the cart button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.llaPartial).performClick();
        accept();
        // The counted quantities become warehouse 2's stock: product 1, counted twice, gives 2,
        // and product 2, counted once, gives 1.
        waitFor(() -> stock(1, 2) == 2 && stock(2, 2) == 1);
        assertEquals(dashboard.getString(R.string.success_inventary), ShadowToast.getTextOfLatestToast());
        // Product 6 was not counted, so a partial inventory leaves its stock at 100; the delta 0
        // makes the double comparison exact.
        assertEquals(100, stock(6, 2), 0);

        dashboard.findViewById(R.id.llaSubModProductInventoryEntry).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        // Camera permission is granted before the scanner button is clicked, so the scanner screen
        // opens instead of a permission request.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dashboard.findViewById(R.id.iviScanner).performClick();
        ScannerInventoryActivity scanner = (ScannerInventoryActivity) Screen.next(dashboard);
        for (String code : new String[]{"7750000000035", "7750000000028"}) {
            // Calling barcodeResult directly feeds in a scan without a camera; the Result has no
            // raw bytes or points.
            scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.EAN_13), null));
            // Each scan looks the barcode up on the server, so the loop waits for that request
            // before the next scan.
            waitFor(() -> server.requests.contains("GET /api/products-by-barcode/" + code));
            settle();
        }
        // Leaving the scanner opens the entry screen that holds the scanned products.
        scanner.onBackPressed();
        Activity entry = Screen.next(scanner);
        assertEquals("2 artículos", text(entry, R.id.tviSizeProduct));
        entry.findViewById(R.id.iviCar).performClick();
        accept();
        // The entry adds one unit of each scanned product: product 2 goes from the 1 set by the
        // inventory to 2, and product 3 reaches 81.
        waitFor(() -> stock(3, 2) == 81 && stock(2, 2) == 2);
        assertTrue(server.requests.contains("POST /transfer-movement"));
    }

    @Test
    public void transfersProductsOut() throws Exception {
        Activity dashboard = open("llaSubModTransferProduct");
        waitFor(() -> server.requests.contains("GET /api/products/sync"));
        settle();
        TextView search = dashboard.findViewById(R.id.eteSearchProduct);
        // The same barcode three times makes a single line with quantity 3, which the header shows
        // and the stored transfer repeats below.
        for (int i = 0; i < 3; i++) {
            search.setText("7750000000035");
            search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals("3", text(dashboard, R.id.tviSizeTransfer));
        dashboard.findViewById(R.id.rlaButtonTransfer).performClick();
        Activity resume = Screen.next(dashboard);
        Spinner warehouses = resume.findViewById(R.id.spnWarehouse);
        // The spinner is filled asynchronously, so the test waits for its two entries before
        // picking one.
        waitFor(() -> warehouses.getCount() == 2);
        assertEquals("TIENDA PRINCIPAL", warehouses.getItemAtPosition(1).toString());
        warehouses.setSelection(1);
        // Lets the selection listener run before the transfer is sent.
        shadowOf(resume.getMainLooper()).idle();
        resume.findViewById(R.id.tviTransfer).performClick();
        // The resume screen finishes once the transfer has been sent, and its result code tells
        // the caller the transfer is done.
        waitFor(resume::isFinishing);
        assertEquals(TransferProductResumeActivity.RESULT_TRANSFER_FINISHED, shadowOf(resume).getResultCode());
        // Transfer 1 is the first one created in this test.
        JsonObject transfer = server.store.byId("transfers", 1);
        // The sender's own warehouse, 2, is the origin and the chosen warehouse, 1, is the source.
        assertEquals(2, transfer.get("warehouse_origin_id").getAsInt());
        assertEquals(1, transfer.get("warehouse_source_id").getAsInt());
        assertEquals(3, transfer.getAsJsonArray("details").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void requestsProductsFromAnotherWarehouse() throws Exception {
        Activity dashboard = open("llaRequestProduct");
        Spinner warehouses = dashboard.findViewById(R.id.warehouse_selector);
        waitFor(() -> warehouses.getCount() == 2);
        warehouses.setSelection(1);
        RecyclerView products = dashboard.findViewById(R.id.recyclerView);
        // Rows come from the chosen warehouse's products endpoint; a child count above 0 means
        // they are laid out and can be edited.
        waitFor(() -> server.requests.contains("GET /warehouses/1/products") && products.getChildCount() > 0);
        TextView count = products.getChildAt(0).findViewById(R.id.pt_product_count_transfer);
        count.setText("4");
        // IME_ACTION_DONE commits the typed count of 4 to the row.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dashboard.findViewById(R.id.rlaButtonTransfer).performClick();
        Activity resume = Screen.next(dashboard);
        // The same resume screen is reused, titled for a request.
        assertEquals(resume.getString(R.string.solicitud_de_productos), text(resume, R.id.tviTitle));
        resume.findViewById(R.id.tviTransfer).performClick();
        waitFor(resume::isFinishing);
        JsonObject transfer = server.store.byId("transfers", 1);
        // Reversed from transfersProductsOut: a request records the other warehouse, 1, as origin
        // and this user's warehouse, 2, as source.
        assertEquals(1, transfer.get("warehouse_origin_id").getAsInt());
        assertEquals(2, transfer.get("warehouse_source_id").getAsInt());
        assertEquals(4, transfer.getAsJsonArray("details").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void aWarehouseThatRefusesItsProductsStillEndsTheLoading() throws Exception {
        Activity dashboard = open("llaRequestProduct");
        Spinner warehouses = dashboard.findViewById(R.id.warehouse_selector);
        waitFor(() -> warehouses.getCount() == 2);
        // Changing the stored warehouse's company_id after the list has loaded makes the server
        // refuse that warehouse's products when it is selected.
        server.store.byId("warehouses", 1).addProperty("company_id", 99);
        warehouses.setSelection(1);
        waitFor(() -> "No tiene acceso a ese almacen".equals(ShadowToast.getTextOfLatestToast()));
        // The loading view sits inside the fragment shown in the content area, not in the
        // activity's own layout.
        View loading = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.contentFragment).getView().findViewById(R.id.llaLoading);
        waitFor(() -> {
            // Each poll moves the main looper clock on by 200 ms, so work posted with a delay can
            // run before the check.
            shadowOf(dashboard.getMainLooper()).idleFor(Duration.ofMillis(200));
            return loading.getVisibility() == View.GONE;
        });
    }

    @Test
    public void acceptsSendsAndRejectsIncomingTransfers() throws Exception {
        // One transfer from warehouse 1 with a line for each of products 1, 2 and 3, which gives
        // the three rows.
        incoming(1, 2, 3);
        Activity dashboard = open("llaSubmodNotification");
        RecyclerView rows = dashboard.findViewById(R.id.rviNotificationProduct);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("TIENDA PRINCIPAL", text(rows.getChildAt(0), R.id.tviWarehouseOrigin));

        // Accepting row 0 finishes product 1's line.
        rows.getChildAt(0).findViewById(R.id.btn_aceptar).performClick();
        waitFor(() -> server.requests.contains("PATCH /api/transfers/1/finished"));
        settle();
        // The accepted row leaves the list, so the next row becomes child 0.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The accepted unit of product 1 moves from warehouse 1 (48 to 47) to warehouse 2 (240 to
        // 241).
        assertEquals(48 - 1, stock(1, 1), 0);
        assertEquals(240 + 1, stock(1, 2), 0);

        // Rejects product 2's line, which is now the first row.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> server.requests.contains("PATCH /api/transfers/1/cancel") && rows.getAdapter().getItemCount() == 1);
        // Rejecting moves no stock, so product 2 stays at 20 in warehouse 1.
        assertEquals(20, stock(2, 1), 0);

        // Clicking the row's content selects the last line, product 3, for the group send.
        rows.getChildAt(0).findViewById(R.id.llaContent).performClick();
        dashboard.findViewById(R.id.butSendAll).performClick();
        accept();
        waitFor(() -> server.requests.contains("PATCH /api/transfers/in-group"));
        settle();
        // The group send takes product 3 in warehouse 2 up to 81.
        waitFor(() -> stock(3, 2) == 81);
        // After the group send, the stored transfer's state is 3.
        assertEquals(3, server.store.byId("transfers", 1).get("state").getAsInt());
    }

    @Test
    public void summarisesTheDaysTransfers() throws Exception {
        // One transfer with two lines, so the summary shows one row and its detail shows two
        // products.
        incoming(1, 2);
        Activity dashboard = open("llaSubModResumeTransfer");
        RecyclerView rows = dashboard.findViewById(R.id.rviNotificationProduct);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(server.requests.stream().anyMatch(r -> r.equals("GET /api/transfers/1")));
        assertEquals("TIENDA PRINCIPAL", text(rows.getChildAt(0), R.id.tviOrigin));
        assertEquals("ALMACEN CENTRAL", text(rows.getChildAt(0), R.id.tviDestiny));
        assertEquals("1 " + dashboard.getString(R.string.transfers), text(dashboard, R.id.tviSizeProduct));
        tap(rows, rows.getChildAt(0));
        Activity detail = Screen.next(dashboard);
        RecyclerView lines = detail.findViewById(R.id.rviNotificationProduct);
        assertEquals("2 productos", text(detail, R.id.tviSizeProduct));
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    @Test
    public void refusesEmptyListsAndSelections() throws Exception {
        Activity dashboard = open("llaSubModProductInventory");
        dashboard.findViewById(R.id.iviCar).performClick();
        // With nothing counted, choosing a full inventory only shows a toast, so there is no
        // dialog to accept.
        ShadowDialog.getLatestDialog().findViewById(R.id.llaFull).performClick();
        assertEquals(dashboard.getString(R.string.enter_products_inventary), ShadowToast.getTextOfLatestToast());
        TextView search = dashboard.findViewById(R.id.eteSearch);
        search.setText("P0001");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ConnectivityManager network = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so after the confirmation the
        // upload is refused and nothing reaches the store.
        shadowOf(network).setActiveNetworkInfo(null);
        dashboard.findViewById(R.id.iviCar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llaFull).performClick();
        accept();
        assertEquals(dashboard.getString(R.string.message_no_conexion), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("inventories").isEmpty());
        // Empties the counted list through its own confirmation dialog.
        dashboard.findViewById(R.id.iviClearCar).performClick();
        accept();

        dashboard.findViewById(R.id.llaSubModTransferProduct).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        // The network is still off here; an empty selection is refused with a toast, before any
        // request.
        dashboard.findViewById(R.id.rlaButtonTransfer).performClick();
        assertEquals(dashboard.getString(R.string.select_product_transfer), ShadowToast.getTextOfLatestToast());

        dashboard.findViewById(R.id.llaSubmodNotification).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        dashboard.findViewById(R.id.butSendAll).performClick();
        assertEquals(dashboard.getString(R.string.notification_no_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("transfers").isEmpty());
    }

    // ---- helpers ----

    /** Logs in as the warehouse user and clicks the given drawer row once the catalogue is synced. */
    private static Activity open(String row) throws Exception {
        Activity dashboard = Screen.login("almacen@elsol.pe", "Almacen123");
        // Waiting for the catalogue sync and settling before the click keeps the chosen screen
        // from racing the sync.
        waitFor(() -> server.requests.contains("GET /api/products/sync-opt"));
        settle();
        // Resolves the view id from the row's name, so callers pass drawer rows as strings; an
        // unknown name gives 0, and the click then throws a NullPointerException.
        int id = dashboard.getResources().getIdentifier(row, "id", dashboard.getPackageName());
        dashboard.findViewById(id).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        assertTrue(shown != null && shown.isResumed());
        return dashboard;
    }

    /** Accepts the app's confirmation dialog. */
    private static void accept() {
        // Takes the most recently shown dialog; with none shown this is null and the next line
        // throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.butAccept).performClick();
        // Runs what the accept click posted to the main looper before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The seller of TIENDA PRINCIPAL (warehouse 1) sends one unit of each product to warehouse 2 through the API. */
    private static void incoming(int... productIds) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        HttpResponse<String> login = http.send(HttpRequest.newBuilder(URI.create(server.url() + "webservice/user/login"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"vendedor@elsol.pe\",\"password\":\"Vendedor123\"}"))
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        StringBuilder details = new StringBuilder();
        // Puts a comma only before entries after the first, so ids 1 and 2 give
        // {"product_id":1,"quantity":1},{"product_id":2,"quantity":1}; no ids give an empty
        // details array.
        for (int id : productIds) details.append(details.length() == 0 ? "" : ",").append("{\"product_id\":").append(id).append(",\"quantity\":1}");
        // Origin 1 and source 2 send the units from warehouse 1 to warehouse 2, so they show up as
        // incoming for the warehouse user.
        HttpResponse<String> sent = http.send(HttpRequest.newBuilder(URI.create(server.url() + "api/transfers"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"warehouse_origin_id\":1,\"warehouse_source_id\":2,\"subsidiary_id\":1,\"details\":[" + details + "]}"))
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + login.headers().firstValue("_token").get()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, sent.statusCode());
    }

    /** Taps a row as a finger would (the summary's rows listen to touches, not clicks). */
    private static void tap(RecyclerView rows, View row) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the row's top-left corner, in the list's own coordinates, with the up
        // event 50 ms after the down.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft(), row.getTop(), 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft(), row.getTop(), 0));
    }

    private static double stock(int productId, int warehouseId) {
        // Stocks are keyed by the warehouse id as a string; a missing product or warehouse throws
        // a NullPointerException. The value is a double, hence the 0 delta in the callers.
        return server.store.byId("products", productId).getAsJsonObject("stocks").get(String.valueOf(warehouseId)).getAsDouble();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        // Same lookup, scoped to one list row's view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
