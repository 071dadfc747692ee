/*
 * Exercises quotations in Robolectric against the stub server, from the quotation catalogue
 * through the cart, payment dialog and creation form to the success screen, and through the
 * quotation list's convert and annul actions. login waits for the sync date to be saved before any
 * screen is used. quote and payAndAccept walk the dialogs in the order the app opens them.
 * storeQuotation seeds quotations into the server store, so the list tests control which rows
 * exist. Results are checked against the store's documents, series counters, stocks and state
 * codes. The tall screen qualifier lets the RecyclerViews lay out enough rows for getChildAt.
 */
package com.project.posandroid.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.storage.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Quotations: created from the quotation catalogue, shared and commented; listed, converted to a sale, annulled. */
@Config(qualifiers = "h2000dp")
public class QuotationTest extends StubServerTest {

    /**
     * The number of sale documents the store starts with: the first new document sits at this
     * index in store.all, and the rejection checks assert the count is still this value.
     */
    private static final int SEEDED_DOCUMENTS = 9;

    /** ButterKnife takes one click a frame and re-enables clicks from the main looper: run it before the next test drops it. */
    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        // Sends DONE as the keyboard would, which is what makes the search field run its query.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Reads the message of the app's own dialog layout (tviMessage), not an AlertDialog's message.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage)).getText().toString();
    }

    private static String shown(Activity dashboard) {
        ((FragmentActivity) dashboard).getSupportFragmentManager().executePendingTransactions();
        return ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.contentFragment).getTag();
    }

    /** Logs in and waits for the catalogue sync. */
    private static Activity login(String email, String password) throws Exception {
        Activity dashboard = Screen.login(email, password);
        // The sync date is saved only once the catalogue sync has finished; idling afterwards runs
        // the work it posted to the main looper.
        waitFor(() -> !new PreferencesHelper().getDateSync(dashboard).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The quotation catalogue's cart with one P0002, quoted. */
    private static Activity quotationForm(Activity dashboard) throws Exception {
        type(dashboard, R.id.eteSearch, "P0002");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        // The charge button reading "Cotizar" confirms that this is the quotation catalogue's
        // cart, not the sales cart.
        assertEquals("Cotizar", ((TextView) cart.findViewById(R.id.tviCharge)).getText().toString());
        return quote(cart);
    }

    /** Cotizar → boleta paid in cash → CreateQuotationActivity. */
    private static Activity quote(Activity cart) throws Exception {
        cart.findViewById(R.id.tviCharge).performClick();
        // Picks boleta in the document dialog, which then shows the payment types.
        ShadowDialog.getLatestDialog().findViewById(R.id.llaBoleta).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale);
        // Payment types load asynchronously; pressing OK before they are listed would leave no
        // payment row in the form.
        waitFor(() -> types.getChildCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        return Screen.next(cart);
    }

    private static void payAndAccept(Activity form, String amount) {
        RecyclerView payments = form.findViewById(R.id.rviPaymentSale);
        ((TextView) payments.getChildAt(0).findViewById(R.id.eteAmountPayment)).setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnSuccess).performClick();
    }

    @Test
    public void quotationIsStoredWithoutTakingStockThenMailedSharedAndCommented() throws Exception {
        Activity dashboard = login("cotizador@elsol.pe", "Cotiza123");
        Activity form = quotationForm(dashboard);
        ((TextView) form.findViewById(R.id.eteDNI)).setText("45678912");
        waitFor(() -> ((TextView) form.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        payAndAccept(form, "9.90");
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity success = Screen.next(form);
        assertEquals("S/ 9.90", ((TextView) success.findViewById(R.id.tvitotaldscto)).getText().toString());

        // The new quotation is the first document after the seeded ones.
        JsonObject quotation = server.store.all("sale_documents").get(SEEDED_DOCUMENTS).getAsJsonObject();
        assertEquals("CT01-00000009", quotation.get("ticket").getAsString());
        assertEquals("COT", quotation.get("type_document_code").getAsString());
        assertEquals(2, quotation.get("customer_id").getAsInt());
        // The ticket number 00000009 matches series 4's counter, which stands at 9 after this
        // quotation.
        assertEquals(9, server.store.byId("series", 4).get("number").getAsInt());
        // Product 2 still shows 20 in warehouse 1, because a quotation takes no stock.
        assertEquals(20, server.store.byId("products", 2).getAsJsonObject("stocks").get("1").getAsInt());

        success.findViewById(R.id.butSend).performClick();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("maria.quispe@correo.pe", ((TextView) mail.findViewById(R.id.tviMessage)).getText().toString());
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Correo enviado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        // The mail request is queued in the outbox under the quotation's id.
        assertEquals(quotation.get("id").getAsInt(), server.store.all("outbox").get(0).getAsJsonObject().get("sale_id").getAsInt());

        success.findViewById(R.id.butShare).performClick();
        Intent chooser = shadowOf(success).getNextStartedActivity();
        // The shared link is the server URL plus web/fe-document-pdf/, the number shown and the
        // ticket.
        assertEquals(server.url() + "web/fe-document-pdf/20601234567/CT01-00000009",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        success.findViewById(R.id.butSendComment).performClick();
        ((TextView) success.findViewById(R.id.eteComment)).setText("   ");
        success.findViewById(R.id.tviSend).performClick();
        assertFalse(server.requests.contains("PUT /api/sale-documents/" + quotation.get("id").getAsInt()));
        ((TextView) success.findViewById(R.id.eteComment)).setText("Precio valido por 7 dias");
        success.findViewById(R.id.tviSend).performClick();
        waitFor(() -> "Comentario enviado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Precio valido por 7 dias", quotation.get("quotation_commentary").getAsString());
    }

    @Test
    public void quotingAgainAfterComingBackTakesTheLineDiscountOnce() throws Exception {
        Activity dashboard = login("cotizador@elsol.pe", "Cotiza123");
        type(dashboard, R.id.eteSearch, "P0002");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        RecyclerView rows = cart.findViewById(R.id.rviProduct);
        ((TextView) rows.getChildAt(0).findViewById(R.id.eteDiscount)).setText("1");
        quote(cart).finish();
        Activity form = quote(cart);
        // The discount of 1 on a 9.90 line is applied once, giving 8.90 rather than 7.90, even
        // though quote() ran a second time.
        assertEquals(8.90f, new PreferencesHelper().getUserSession(form).getProductList().get(0).getPrice(), 0.001f);
    }

    /** A seller's quotation of today: the seeded boleta 5 (5 x P0006, 2 x P0001) quoted again, to become a boleta. */
    private static JsonObject storeQuotation(String commentary) {
        // Deep-copied so the seeded boleta 5 stays as it is.
        JsonObject q = server.store.byId("sale_documents", 5).deepCopy();
        q.addProperty("type_document_code", "COT");
        q.addProperty("serie", "CT01");
        // The number comes from the commentary's length, so "" and "a" give the distinct numbers 0
        // and 1, and the list shows "CT01-0".
        q.addProperty("number", commentary.length());
        q.addProperty("commentary", commentary);
        // Stamped with the current time so the quotation falls within today's list.
        q.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject client = new JsonObject();
        client.addProperty("quotationTypeDocument", 2);
        JsonArray clients = new JsonArray();
        clients.add(client);
        q.add("data_client", clients);
        // Returns the inserted object, which the tests then edit or check.
        return server.store.insert("sale_documents", q);
    }

    private static RecyclerView quotationList(Activity dashboard, int rows) throws Exception {
        dashboard.findViewById(R.id.llaSubModQuotationList).performClick();
        // The drawer entry must have put QuotationFragment into the content container.
        assertEquals("QuotationFragment", shown(dashboard));
        RecyclerView list = dashboard.findViewById(R.id.rviSales);
        // Waits for an exact row count, not just for any rows, so a list that is still partly
        // loaded isn't accepted.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void quotationsAreListedConvertedToASaleAndAnnulled() throws Exception {
        JsonObject converted = storeQuotation("");
        JsonObject annulled = storeQuotation("a");
        Activity dashboard = login("vendedor@elsol.pe", "Vendedor123");
        RecyclerView list = quotationList(dashboard, 2);
        // Number 0 is shown without zero padding.
        assertEquals("CT01-0", ((TextView) list.getChildAt(0).findViewById(R.id.tviName)).getText().toString());
        assertEquals("S/ 25.50", ((TextView) list.getChildAt(0).findViewById(R.id.tviQuantity)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_aceptar).performClick();
        assertEquals("¿Desea convertir la cotización en venta?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        waitFor(() -> "Cotización convertida correctamente".equals(ShadowToast.getTextOfLatestToast()));
        // After the two seeded quotations, the sale created by the conversion is two places past
        // the seeded documents.
        JsonObject sale = server.store.all("sale_documents").get(SEEDED_DOCUMENTS + 2).getAsJsonObject();
        assertEquals("B001-00000058", sale.get("ticket").getAsString());
        assertEquals("25.50", sale.get("amount").getAsString());
        // The converted quotation moves to state "10", and product 6 ends with 31 units in
        // warehouse 1 once the sale has taken its stock.
        assertEquals("10", converted.get("sal_sale_states_id").getAsString());
        assertEquals(31, server.store.byId("products", 6).getAsJsonObject("stocks").get("1").getAsInt());
        // Closes the dialog shown after the conversion.
        ShadowDialog.getLatestDialog().findViewById(R.id.butCancel).performClick();

        // Waits for the reloaded list, whose second row carries a delete button.
        waitFor(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.btn_delete) != null);
        settle();
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        // The first accept confirms; a second dialog then asks for the reason in eteCashDeskOpen.
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.eteCashDeskOpen)).setText("Cliente desistio");
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        // Annulling sets state "8" and stores the reason as the commentary.
        waitFor(() -> "8".equals(annulled.get("sal_sale_states_id").getAsString()));
        assertEquals("Cliente desistio", annulled.get("commentary").getAsString());
        // Product 6 stays at 31, so annulling a quotation returns no stock.
        assertEquals(31, server.store.byId("products", 6).getAsJsonObject("stocks").get("1").getAsInt());
    }

    @Test
    public void aSellerPickingADateStillSeesTheQuotationsOfItsOwnWarehouse() throws Exception {
        storeQuotation("");
        // The second quotation belongs to warehouse 2, so the seller's list shows one row.
        storeQuotation("a").addProperty("warehouse_id", 2);
        Activity dashboard = login("vendedor@elsol.pe", "Vendedor123");
        RecyclerView list = quotationList(dashboard, 1);
        // the picked date is asked for the seller's own warehouse, not for all of them (warehouse_id=0)
        RecyclerView.Adapter<?> before = list.getAdapter();
        dashboard.findViewById(R.id.tviDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A new adapter marks the reload for the picked date; the old one is kept only to compare
        // against.
        waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("CT01-0", ((TextView) list.getChildAt(0).findViewById(R.id.tviName)).getText().toString());
        // The count label agrees with the single row.
        assertEquals("1 documentos", ((TextView) dashboard.findViewById(R.id.tviSizeProduct)).getText().toString());
    }

    @Test
    public void aQuotationUserSeesOnlyTheQuotationMenuAndItsOwnQuotations() throws Exception {
        JsonObject own = storeQuotation("");
        // Only the first quotation belongs to user 3, so this user's list has one row.
        own.addProperty("user_id", "3");
        storeQuotation("a");
        Activity dashboard = login("cotizador@elsol.pe", "Cotiza123");
        assertEquals("ProductQuotationFragment", shown(dashboard));
        for (int row : new int[]{R.id.llaModDashboard, R.id.llaModSales, R.id.llaModCustomers, R.id.llaModOpenCash,
                R.id.llaModCashFlow, R.id.llaModWarehouse, R.id.llaModSalePos}) {
            assertEquals(View.GONE, dashboard.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llaSubModCreateQuotation).getVisibility());
        RecyclerView list = quotationList(dashboard, 1);
        // This role gets no convert button on its rows.
        assertEquals(null, list.getChildAt(0).findViewById(R.id.btn_aceptar));
    }

    @Test
    public void quotationChecks() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSales);
        type(dashboard, R.id.eteSearch, "P0002");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        cart.findViewById(R.id.tviCotizacion).performClick();
        cart.findViewById(R.id.tviCharge).performClick();
        Activity detail = Screen.next(cart);
        detail.findViewById(R.id.tviCharge).performClick();
        // Charging before an expiry date is picked is refused with the expired message.
        assertEquals("La cotización está vencida", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        detail.findViewById(R.id.tviFechaVencimiento).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tviCharge).performClick();
        Activity quotationCart = Screen.next(detail);
        assertEquals("ShoppingCartQuotationActivity", quotationCart.getClass().getSimpleName());

        dashboard.findViewById(R.id.llaSubModCreateQuotation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity form = quotationForm(dashboard);
        ((TextView) form.findViewById(R.id.eteDNI)).setText("4567");
        payAndAccept(form, "9.90");
        assertEquals("Ingrese el DNI", ((TextView) form.findViewById(R.id.eteDNI)).getError().toString());
        ((TextView) form.findViewById(R.id.eteDNI)).setText("45678912");
        waitFor(() -> ((TextView) form.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        // 5 does not cover the 9.90 total, so no document is created and the count stays at the
        // seeded number.
        payAndAccept(form, "5");
        assertEquals("El monto pagado no cubre el total", dialogMessage());
        assertEquals(SEEDED_DOCUMENTS, server.store.all("sale_documents").size());

        // A quotation asking 500 units of its first item, more than the stock allows.
        storeQuotation("").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("quantity", 500);
        form.finish();
        RecyclerView list = quotationList(dashboard, 1);
        list.getChildAt(0).findViewById(R.id.btn_aceptar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        waitFor(() -> "Stock insuficiente de Papas fritas 150 g".equals(ShadowToast.getTextOfLatestToast()));
        // Only the inserted quotation was added; the refused conversion created no sale.
        assertEquals(SEEDED_DOCUMENTS + 1, server.store.all("sale_documents").size());
    }
}
