package com.project.posandroid.sale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screens' plain layouts run past a phone's height: a tall screen lays out their lower rows. */
@Config(qualifiers = "h2000dp")
public class SellTest extends StubServerTest {

    /** Logs the seller in with the cash desk open and opens a drawer row once the catalogue is synced. */
    private Activity openSale(int row) throws Exception {
        server.store.byId("users", 1).addProperty("cash_desk_open", true);
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(row).performClick();
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.rviProduct)).getAdapter().getItemCount() > 0);
        return dashboard;
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Cart → charge → series (boleta) → payment type (cash, checked by default) → CreateSaleFastActivity. */
    private Activity charge(Activity cart) throws Exception {
        cart.findViewById(R.id.tviCharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llaBoleta).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale);
        waitFor(() -> types.getChildCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        return Screen.next(cart);
    }

    private static JsonObject product(int id) {
        return server.store.byId("products", id);
    }

    @Test
    public void catalogueSaleIsPaidAndStored() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSales);
        type(dashboard, R.id.eteSearch, "P0002");
        type(dashboard, R.id.eteSearch, "7750000000028");
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity pay = charge(Screen.next(dashboard));
        ((TextView) pay.findViewById(R.id.eteDNI)).setText("45678912");
        waitFor(() -> ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        assertEquals("Maria Elena Quispe Mamani", ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().toString());
        RecyclerView payments = pay.findViewById(R.id.rviPaymentSale);
        waitFor(() -> payments.getChildCount() > 0);
        ((TextView) payments.getChildAt(0).findViewById(R.id.eteAmountPayment)).setText("50");
        pay.findViewById(R.id.btnSuccess).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity success = Screen.next(pay);

        assertEquals("S/ 19.80", ((TextView) success.findViewById(R.id.tvitotaldscto)).getText().toString());
        assertEquals("S/ 30.20", ((TextView) success.findViewById(R.id.tviVuelto)).getText().toString());
        JsonObject sale = server.store.byId("sale_documents", 1);
        assertEquals("B001-00000058", sale.get("ticket").getAsString());
        assertEquals("19.80", sale.get("amount").getAsString());
        assertEquals(2, sale.get("customer_id").getAsInt());
        assertEquals(58, server.store.byId("series", 1).get("number").getAsInt());
        assertEquals(18, product(2).getAsJsonObject("stocks").get("1").getAsInt());
    }
}
