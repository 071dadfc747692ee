package com.project.posandroid.quotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.storage.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h2000dp")
public class QuotationTest extends StubServerTest {

    @After
    public void runTheLastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void explore() throws Exception {
        Activity dashboard = Screen.login("cotizador@elsol.pe", "Cotiza123");
        waitFor(() -> !new PreferencesHelper().getDateSync(dashboard).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Screen.dump(dashboard));
        type(dashboard, R.id.eteSearch, "P0002");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        dashboard.findViewById(R.id.carContainer).performClick();
        Activity cart = Screen.next(dashboard);
        System.out.println(Screen.dump(cart));
        cart.findViewById(R.id.tviCharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llaBoleta).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rviTypePaymentSale);
        waitFor(() -> types.getChildCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkSale).performClick();
        Activity pay = Screen.next(cart);
        ((TextView) pay.findViewById(R.id.eteDNI)).setText("45678912");
        waitFor(() -> ((TextView) pay.findViewById(R.id.eteNameCustomer)).getText().length() > 0);
        RecyclerView payments = pay.findViewById(R.id.rviPaymentSale);
        ((TextView) payments.getChildAt(0).findViewById(R.id.eteAmountPayment)).setText("9.90");
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btnSuccess).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity success = Screen.next(pay);
        System.out.println(Screen.dump(success));
        System.out.println("LAST " + server.store.all("sale_documents").get(9));
        System.out.println("REQ " + server.requests);
    }
}
