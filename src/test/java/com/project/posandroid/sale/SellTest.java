/*
 * Robolectric tests that drive each sale mode (catalogue, barcode, fuel station, one-tap and
 * wholesale) from the dashboard search field to the payment or success screen against the stub
 * server, then check what the server's store holds: sale documents, series numbers, stocks,
 * customers and transfers. A scan is typed into eteSearch and confirmed with Done, carContainer
 * moves on to the cart or the series dialog, and the helpers choose and pick walk that dialog to
 * the payment screen. Tests share the static server, which two tests stop and restart on the same
 * port. The main looper is idled between clicks that ButterKnife would otherwise drop.
 */
package com.project.posandroid.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.POSDocumentsSyncData;
import com.project.posandroid.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import stubserver.StubServer;

/** The screens' plain layouts run past a phone's height: a tall screen lays out their lower rows. */
@Config(qualifiers = "h2000dp")
public class SellTest extends StubServerTest {

    /**
     * Count of sale documents in the server store before any test sells; lastSale requires exactly
     * one more, and paymentChecks requires the count to stay at this value.
     */
    private static final int SEEDED_SALES = 9;

    /** ButterKnife takes one click a frame and re-enables clicks from the main looper: run it before the next test drops it. */
    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rice (P0003) scanned into the barcode sale's cart, and the cart paid as the given document. */
    private Activity payForScannedRice(int document) throws Exception {
        // In the barcode mode, carContainer opens the series dialog straight away, with no cart
        // screen in between, so choose can start from the dashboard.
        Activity dashboard = openSale(R.id.llaSubModBarcodeSale);
        type(dashboard, R.id.eteSearch, "7750000000035");
        dashboard.findViewById(R.id.carContainer).performClick();
        return choose(dashboard, document);
    }

    /**
     * Sets the text and then sends IME_ACTION_DONE, so the field's editor-action handling runs as
     * it would after the keyboard's Done key.
     */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Series dialog → document row → payment type (cash, checked by default) → CreateSaleFastActivity. */
    private Activity choose(Activity from, int document) throws Exception {
        // The dialog is looked up again after pick, so OK is pressed on the dialog that is shown
        // at that moment.
        pick(document);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        // Screen.next(from) yields the screen that the OK click started from `from`.
        return Screen.next(from);
    }

    /** Series dialog → document row, until its payment types are listed. */
    private static void pick(int document) throws Exception {
        // The document rows belong to the series dialog opened by the caller's last click, so the
        // caller must open that dialog first.
        ShadowDialog.getLatestDialog().findViewById(document).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale);
        // The payment-type rows fill in after the click, so the wait keeps OK from being pressed
        // while the list is still empty.
        waitFor(() -> types.getChildCount() > 0);
    }

    /**
     * Reads the message of whichever dialog was shown last, so it must be called right after the
     * action that raised that dialog.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage)).getText().toString();
    }

    private static Realm realm() {
        // The local store the app keeps for configuration (1, 1); the offline wholesale test reads
        // its sale documents and products from here.
        return Realm.getInstance(MainApplication.getUserRealmConfiguration(1, 1));
    }

    /** The sale the server stored last (the seed holds SEEDED_SALES before it). */
    private static JsonObject lastSale() {
        JsonArray sales = server.store.all("sale_documents");
        // Exactly one new sale is allowed: a missing sale or a second stored sale both fail here,
        // before any field is read.
        assertEquals(SEEDED_SALES + 1, sales.size());
        return sales.get(SEEDED_SALES).getAsJsonObject();
    }

    private static JsonObject product(int id) {
        // The tests read a product's stock from its "stocks" object, under the key "1".
        return server.store.byId("products", id);
    }

    /** Creates a product through the catalogue's new-product form and waits until the catalogue has it. */
    private static void createProduct(Activity dashboard) throws Exception {
        dashboard.findViewById(R.id.iviNewProduct).performClick();
        // Field ids and values pair up by index and the loop runs over form.length, so both arrays
        // must keep the same length and order; for example, stock 30 here is the figure that
        // catalogueSaleIsPaidAndStored sees fall to 29.
        int[] form = {R.id.eteCode, R.id.eteCodeBar, R.id.eteName, R.id.eteDescription, R.id.etePriceUnd, R.id.etePriceMayor, R.id.eteStock};
        String[] values = {"P0100", "7750000001001", "Galletas de soda", "Paquete de 6", "2.50", "2.20", "30"};
        for (int i = 0; i < form.length; i++) ((TextView) dashboard.findViewById(form[i])).setText(values[i]);
        dashboard.findViewById(R.id.tviCreateProduct).performClick();
        // The success toast is the only signal that the server has accepted the product, and
        // settle then lets the catalogue refresh before the next scan.
        waitFor(() -> "Producto creado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        settle();
    }

    @Test
    public void reopeningTheCatalogueKeepsTheStockValueOfTheFullSync() throws Exception {
        Activity dashboard = sellerWithTheDeskOpen();
        settle();
        // Stock value stored in the preferences by the full sync that ran while the dashboard
        // opened; it must be positive for the later equality check to mean anything.
        float stockValue = new PreferencesHelper().getTotalMercancia(dashboard);
        assertTrue(stockValue > 0);
        // The catalogue opened again asks only for the products changed since the sync.
        dashboard.findViewById(R.id.llaSubModSalesList).performClick();
        settle();
        dashboard.findViewById(R.id.llaSubModSales).performClick();
        // Requests are stored as "METHOD path" strings and matched exactly here; a count of 2
        // means the second opening of the catalogue has sent its own sync request.
        waitFor(() -> server.requests.stream().filter("GET /api/products/sync-opt"::equals).count() == 2);
        settle();
        // The total must be exactly the full-sync value (delta 0), so the partial answer may not
        // rewrite it.
        assertEquals(stockValue, new PreferencesHelper().getTotalMercancia(dashboard), 0);
    }

    @Test
    public void catalogueSaleIsPaidAndStored() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSales);
        // The new product P0100 is created before the scans, so it can be sold in the same test.
        createProduct(dashboard);
        type(dashboard, R.id.eteSearch, "P0002");
        type(dashboard, R.id.eteSearch, "7750000000028");
        type(dashboard, R.id.eteSearch, "P0100");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        cart.findViewById(R.id.tviCharge).performClick();
        // The connection drops before OK: the person type is asked, and the payment screen refuses until it is back.
        pick(R.id.llaBoleta);
        ConnectivityManager network = (ConnectivityManager) cart.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept here so it can be put back after the offline refusal.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        // The person type is chosen after OK, and only then does the payment screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.rbtnDni).performClick();
        Activity pay = Screen.next(cart);
        assertEquals("EFECTIVO", ((TextView) pay.findViewById(R.id.tviTypePayment)).getText().toString());
        clickSuccess(pay);
        // With no active network the payment is refused with this toast, and the test stays on the
        // same payment screen.
        assertEquals("No hay conexión a internet. Por favor intente nuevamente", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        ((TextView) pay.findViewById(R.id.eteDNI)).setText("45678912");
        waitFor(() -> ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        assertEquals("Maria Elena Quispe Mamani", ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().toString());
        RecyclerView payments = pay.findViewById(R.id.rviPaymentSale);
        waitFor(() -> payments.getChildCount() > 0);
        ((TextView) payments.getChildAt(0).findViewById(R.id.eteAmountPayment)).setText("50");
        pay.findViewById(R.id.btnSuccess).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity success = Screen.next(pay);

        assertEquals("S/ 22.30", ((TextView) success.findViewById(R.id.tvitotaldscto)).getText().toString());
        assertEquals("S/ 27.70", ((TextView) success.findViewById(R.id.tviVuelto)).getText().toString());
        JsonObject sale = lastSale();
        // The ticket carries the series number, padded to eight digits: number 58 of series B001
        // gives B001-00000058, and the series row below must have advanced to 58 as well.
        assertEquals("B001-00000058", sale.get("ticket").getAsString());
        assertEquals("22.30", sale.get("amount").getAsString());
        JsonObject created = server.store.find("products", p -> "P0100".equals(p.get("code").getAsString()));
        JsonObject line = sale.getAsJsonArray("items").get(1).getAsJsonObject();
        // The second item line must point at the id the server gave to the product created in this
        // test.
        assertEquals(created.get("id").getAsInt(), line.get("war_products_id").getAsInt());
        assertEquals("UNIDAD", line.get("unitName").getAsString());
        assertEquals("BEBIDAS", sale.getAsJsonArray("items").get(0).getAsJsonObject().get("category_name").getAsString());
        // The created product's stock of 30 at key "1" drops by the one unit sold.
        assertEquals(29, created.getAsJsonObject("stocks").get("1").getAsInt());
        assertEquals(2, sale.get("customer_id").getAsInt());
        assertEquals(58, server.store.byId("series", 1).get("number").getAsInt());
        assertEquals(18, product(2).getAsJsonObject("stocks").get("1").getAsInt());
    }

    @Test
    public void fuelStationSaleInvoicesACompany() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSalesFuelStation);
        type(dashboard, R.id.eteSearch, "P0004");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        // The fuel-station mode has its own cart screen, so it is checked by class name.
        assertEquals("ShoppingCarFuelStationActivity", cart.getClass().getSimpleName());
        cart.findViewById(R.id.tviCharge).performClick();
        Activity pay = choose(cart, R.id.llaFactura);
        ((TextView) pay.findViewById(R.id.eteRUC)).setText("20512345678");
        waitFor(() -> ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        assertEquals("DISTRIBUIDORA ANDINA S.A.C.", ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().toString());
        clickSuccess(pay);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);

        JsonObject sale = lastSale();
        assertEquals("F001-00000013", sale.get("ticket").getAsString());
        // Taxes are stored as a two-decimal string, just like the amount.
        assertEquals("1.66", sale.get("taxes").getAsString());
        assertEquals(4, sale.get("customer_id").getAsInt());
        assertEquals(29, product(4).getAsJsonObject("stocks").get("1").getAsInt());
    }

    @Test
    public void barcodeSaleToTheGenericCustomer() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModBarcodeSale);
        // A barcode that matches no product raises a toast and leaves the cart empty; the real
        // barcode is typed next.
        type(dashboard, R.id.eteSearch, "0000000000000");
        assertEquals("No hay productos en el inventario", ShadowToast.getTextOfLatestToast());
        type(dashboard, R.id.eteSearch, "7750000000035");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity pay = choose(dashboard, R.id.llaNtv);
        // Choosing the generic customer fills in the customer, and the idle call lets the next
        // click through.
        pay.findViewById(R.id.btnAddCustomerGeneric).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        pay.findViewById(R.id.btnSuccess).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("S/ 22.50", ((TextView) Screen.next(pay).findViewById(R.id.tvitotaldscto)).getText().toString());

        JsonObject sale = lastSale();
        // Each test starts from the same seed, so the first NV01 sale is always number 231; the
        // wholesale tests see the same ticket.
        assertEquals("NV01-00000231", sale.get("ticket").getAsString());
        assertEquals("CLIENTES VARIOS", sale.get("customer_name").getAsString());
        assertEquals(14, product(3).getAsJsonObject("stocks").get("1").getAsInt());
    }

    @Test
    public void aPercentDiscountOnTheTotalIsTakenOfThePriceWithTax() throws Exception {
        Activity pay = payForScannedRice(R.id.llaNtv);
        pay.findViewById(R.id.btnAddCustomerGeneric).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        // Opens the discount-on-total input; the percent typed next is applied as soon as the text
        // changes.
        pay.findViewById(R.id.viewDescountTotal).performClick();
        ((TextView) pay.findViewById(R.id.eteDsctoTotal)).setText("10");
        // 10 percent off the rice total of S/ 22.50 gives 22.50 × 0.90 = 20.25, which is shown at
        // once in tviTitleTypeDocument.
        assertEquals("S/ 20.25", ((TextView) pay.findViewById(R.id.tviTitleTypeDocument)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) ((RecyclerView) pay.findViewById(R.id.rviPaymentSale)).getChildAt(0).findViewById(R.id.eteAmountPayment)).setText("50");
        clickSuccess(pay);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("S/ 20.25", ((TextView) Screen.next(pay).findViewById(R.id.tvitotaldscto)).getText().toString());
        assertEquals("20.25", lastSale().get("amount").getAsString());
    }

    @Test
    public void anUnknownDniIsRegisteredFromThePaymentScreenAndBought() throws Exception {
        Activity pay = payForScannedRice(R.id.llaBoleta);
        ((TextView) pay.findViewById(R.id.eteDNI)).setText("99887766");
        // An unknown DNI is reported with the number_doc_no_found toast, which is the cue to
        // register the customer.
        waitFor(() -> pay.getString(R.string.number_doc_no_found).equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.btnRegister).performClick();
        // The request is read with a peek before Screen.next, so it is still available when the
        // form's result is delivered below.
        Intent request = shadowOf(pay).peekNextStartedActivityForResult().intent;
        Activity form = Screen.next(pay);
        ((TextView) form.findViewById(R.id.eteName)).setText("Rosa");
        ((TextView) form.findViewById(R.id.eteLastName)).setText("Torres Vega");
        // The register button must be visible once both names are filled in, or the click would
        // not run.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tviRegistrar).getVisibility());
        form.findViewById(R.id.tviRegistrar).performClick();
        waitFor(form::isFinishing);
        // The form's result code and intent are handed to the payment screen by hand, as
        // onActivityResult would receive them.
        shadowOf(pay).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        clickSuccess(pay);
        waitFor(() -> server.store.all("sale_documents").size() > SEEDED_SALES);

        // The new customer gets id 6 with the typed DNI, and the sale is billed to that id.
        assertEquals("99887766", server.store.byId("customers", 6).get("dni").getAsString());
        assertEquals(6, lastSale().get("customer_id").getAsInt());
    }

    @Test
    public void oneTapSaleIsPaidInCash() throws Exception {
        Activity dashboard = oneTapSale();
        dashboard.findViewById(R.id.carContainer).performClick();
        // With an empty cart, carContainer shows a dialog instead of selling.
        assertEquals("No hay productos en el carrito", dialogMessage());
        type(dashboard, R.id.eteSearch, "P0006");
        // The same code is scanned twice, so the sale below comes to 9.00; in one-tap mode
        // carContainer then sells at once, with no cart or payment screen.
        type(dashboard, R.id.eteSearch, "P0006");
        dashboard.findViewById(R.id.carContainer).performClick();
        waitFor(() -> "Venta realizada con exito.".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sale = lastSale();
        assertEquals("9.00", sale.get("amount").getAsString());
        assertEquals(1, sale.get("customer_id").getAsInt());
        // The payment type is stored as a string, so it is compared as "1".
        assertEquals("1", sale.get("sal_type_payments_id").getAsString());
        assertEquals(34, product(6).getAsJsonObject("stocks").get("1").getAsInt());
    }

    @Test
    public void aOneTapSaleThatCannotReachTheServerSaysSo() throws Exception {
        Activity dashboard = oneTapSale();
        type(dashboard, R.id.eteSearch, "P0006");
        // The port is kept so the server can be restarted at the same address that the app uses.
        int port = server.port();
        server.stop();
        try {
            dashboard.findViewById(R.id.carContainer).performClick();
            waitFor(() -> "Conexión a internet débil o inexistente. Inténtelo de nuevo.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The restart sits in finally so that a failed wait still leaves a running server in
            // the shared static field.
            server = StubServer.start(port);
        }
    }

    private Activity wholeSaleCart() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModWholeSale);
        // The scan is typed only once the product list has an adapter, which is the sign that the
        // wholesale screen has loaded its products.
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.rviProduct)).getAdapter() != null);
        type(dashboard, R.id.eteSearch, "P0001");
        dashboard.findViewById(R.id.carContainer).performClick();
        return Screen.next(dashboard);
    }

    @Test
    public void turningTheWholeSaleBeforeItsProductsUpdateArrivesIsQuiet() throws Exception {
        Activity dashboard = sellerWithTheDeskOpen();
        settle();
        turnBeforeTheAnswers(dashboard, R.id.llaSubModWholeSale);
        // Rotating before the answers arrive must not fail, and the product sync request must
        // still have been sent.
        assertTrue(server.requests.contains("GET /api/products/sync"));
    }

    @Test
    public void wholeSaleIsStoredOnline() throws Exception {
        Activity cart = wholeSaleCart();
        // In wholesale mode, tviCharge stores the sale directly from the cart and then starts the
        // next screen.
        cart.findViewById(R.id.tviCharge).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals("Venta registrada correctamente", ShadowToast.getTextOfLatestToast());
        JsonObject sale = lastSale();
        assertEquals("NV01-00000231", sale.get("ticket").getAsString());
        assertEquals(47, product(1).getAsJsonObject("stocks").get("1").getAsInt());
    }

    @Test
    public void wholeSaleOfflineIsKeptLocally() throws Exception {
        Activity cart = wholeSaleCart();
        // The highest local id, or null when no sale document is stored yet, so the offline sale's
        // id is 1 or max + 1; with a max of 4, for example, the test looks up id 5.
        Number before = realm().where(SaleDocumentRealm.class).max("id");
        int port = server.port();
        server.stop();
        try {
            cart.findViewById(R.id.tviCharge).performClick();
            waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        } finally {
            server = StubServer.start(port);
        }
        shadowOf(Looper.getMainLooper()).idle();
        SaleDocumentRealm local = realm().where(SaleDocumentRealm.class).equalTo("id", before == null ? 1 : before.intValue() + 1).findFirst();
        // The offline sale keeps the series number 231 that an online sale would have had, and the
        // local stock drops to 47 at the same time.
        assertEquals("231", local.getNumber());
        assertEquals(47f, realm().where(ProductRealm.class).equalTo("id", 1).findFirst().getStockd(), 0);

        // The restarted server has issued no token yet: the session gets one, as a new log-in would.
        User user = new PreferencesHelper().getUserSession(cart);
        // The session must be saved back through PreferencesHelper for the upload service to use
        // the new token.
        user.setTokenDevice(server.store.issueToken(server.store.byId("users", 1)));
        new PreferencesHelper().saveUserSession(cart, user);
        // A connectivity broadcast is what makes the app start POSDocumentsSyncData; Robolectric
        // only records the started service, so the test runs it below itself.
        cart.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(cart.getApplication()).getNextStartedService();
        assertEquals(POSDocumentsSyncData.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildIntentService(POSDocumentsSyncData.class, upload).create().handleIntent();
        // After the upload, the server holds the one new sale, its stock for product 1 stays at
        // 47, and the local sale documents are gone.
        waitFor(() -> server.store.all("sale_documents").size() == SEEDED_SALES + 1);
        assertEquals(47, product(1).getAsJsonObject("stocks").get("1").getAsInt());
        assertEquals(0, realm().where(SaleDocumentRealm.class).count());
    }

    @Test
    public void overStockRequestsTheOtherWarehouse() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSales);
        type(dashboard, R.id.eteSearch, "P0005");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        RecyclerView lines = cart.findViewById(R.id.rviProduct);
        ((TextView) lines.getChildAt(0).findViewById(R.id.eteQuantity)).setText("5");
        RecyclerView warehouses = cart.findViewById(R.id.rviRequestProduct);
        waitFor(() -> warehouses.getChildCount() > 0);
        assertEquals("ALMACEN CENTRAL", ((TextView) warehouses.getChildAt(0).findViewById(R.id.tviNameWareHouse)).getText().toString());
        TextView request = warehouses.getChildAt(0).findViewById(R.id.eteQuantity);
        request.setText("999");
        // A request of 999 is cut down to 45 while it is typed, and 45 is the quantity the stored
        // transfer must carry.
        assertEquals("45", request.getText().toString());
        warehouses.getChildAt(0).findViewById(R.id.tviState).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        waitFor(() -> "Solicitud enviada correctamente".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject transfer = server.store.byId("transfers", 1);
        // The transfer goes from warehouse 1 to warehouse 2 (origin 2, source 1) in state 1, with
        // a single line for product 5.
        assertEquals(2, transfer.get("warehouse_origin_id").getAsInt());
        assertEquals(1, transfer.get("warehouse_source_id").getAsInt());
        assertEquals(1, transfer.get("state").getAsInt());
        JsonObject line = transfer.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(5, line.get("product_id").getAsInt());
        assertEquals(45, line.get("quantity").getAsInt());
    }

    @Test
    public void cartChecks() throws Exception {
        // Stock of product 5 at key "1" is set to zero in the server store before the dashboard
        // loads, so scanning P0005 is refused.
        server.store.byId("products", 5).getAsJsonObject("stocks").addProperty("1", 0);
        Activity dashboard = openSale(R.id.llaSubModSales);
        dashboard.findViewById(R.id.carContainer).performClick();
        assertEquals("No hay productos en el carrito", dialogMessage());
        type(dashboard, R.id.eteSearch, "P0005");
        assertEquals("El producto no cuenta con stock", ShadowToast.getTextOfLatestToast());
        type(dashboard, R.id.eteSearch, "P0002");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        TextView quantity = ((RecyclerView) cart.findViewById(R.id.rviProduct)).getChildAt(0).findViewById(R.id.eteQuantity);
        // A quantity of 0 is refused at charge time with the minimum-quantity dialog.
        quantity.setText("0");
        cart.findViewById(R.id.tviCharge).performClick();
        assertEquals("La cantidad mínima es 1", dialogMessage());
        // The view is switched through tviCotizacion and then tviSale before the quantity of 25 is
        // charged, which must be refused for exceeding stock.
        cart.findViewById(R.id.tviCotizacion).performClick();
        quantity.setText("25");
        cart.findViewById(R.id.tviSale).performClick();
        cart.findViewById(R.id.tviCharge).performClick();
        assertEquals("La cantidad supera el stock disponible", dialogMessage());
    }

    @Test
    public void paymentChecks() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSales);
        type(dashboard, R.id.eteSearch, "P0002");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        cart.findViewById(R.id.tviCharge).performClick();
        Activity invoice = choose(cart, R.id.llaFactura);
        ((TextView) invoice.findViewById(R.id.eteRUC)).setText("2051234567");
        invoice.findViewById(R.id.btnSuccess).performClick();
        assertEquals("Ingrese el RUC", ((TextView) invoice.findViewById(R.id.eteRUC)).getError().toString());

        cart.findViewById(R.id.tviCharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llaBoleta).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale);
        // More than four rows must be listed before the fifth row's check box can be clicked.
        waitFor(() -> types.getChildCount() > 4);
        types.getChildAt(0).findViewById(R.id.checkPayment).performClick();
        // After the first and fifth rows are toggled, the chosen payment type requires an
        // operation number, which is checked further down.
        types.getChildAt(4).findViewById(R.id.checkPayment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        Activity pay = Screen.next(cart);
        TextView dni = pay.findViewById(R.id.eteDNI);
        // A 4-digit DNI is refused the same way as the short RUC, through the field's error.
        dni.setText("4567");
        pay.findViewById(R.id.btnSuccess).performClick();
        assertEquals("Ingrese el DNI", dni.getError().toString());
        dni.setText("45678912");
        waitFor(() -> ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        clickSuccess(pay);
        assertEquals("Debe ingresar el número de operación", dialogMessage());
        ((TextView) pay.findViewById(R.id.eteReferenceNumber)).setText("OP-881");
        TextView amount = ((RecyclerView) pay.findViewById(R.id.rviPaymentSale)).getChildAt(0).findViewById(R.id.eteAmountPayment);
        // 5 does not cover the total, while the 9.90 typed next does; the check after that comes
        // from clearing the customer name.
        amount.setText("5");
        clickSuccess(pay);
        assertEquals("El monto pagado no cubre el total", dialogMessage());
        amount.setText("9.90");
        ((TextView) pay.findViewById(R.id.eteNameCustomer)).setText("");
        clickSuccess(pay);
        assertEquals("Seleccione un cliente", dialogMessage());
        // Every refusal above stops before saving, so the store still holds only the seeded sales.
        assertEquals(SEEDED_SALES, server.store.all("sale_documents").size());
    }

    /** ButterKnife takes one click a frame: the frame runs first. */
    private static void clickSuccess(Activity pay) {
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btnSuccess).performClick();
    }
}
