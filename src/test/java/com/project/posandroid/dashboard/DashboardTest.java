/*
 * Checks the dashboard for each of three roles. For each role it checks which side-menu modules
 * are visible and which fragment each drawer row puts in the content frame. It also covers the
 * cash-desk opening dialog and its state across logins, switching the price list, and the totals
 * pager with its date picker. The helpers read state straight from the views: the tag of the
 * fragment in contentFragment, a dialog's text, every visible TextView with a given id in a tree,
 * and the title-to-total map of the pager's slides. When a test logs in a second time, it first
 * settles pending work and clears the session through PreferencesHelper.
 */
package com.project.posandroid.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.data.storage.PreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The dashboard: menus by role, drawer rows, cash-desk opening, price list and the totals screen. */
public class DashboardTest extends StubServerTest {

    /**
     * Reads and writes the app's stored session; each call takes an activity as its context.
     */
    private static final PreferencesHelper PREFS = new PreferencesHelper();

    /**
     * Runs pending fragment transactions first, so that a replacement committed by a drawer click
     * is in place before the lookup. The fragment's tag is how a screen is identified.
     */
    private static String shown(Activity dashboard) {
        ((FragmentActivity) dashboard).getSupportFragmentManager().executePendingTransactions();
        return ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.contentFragment).getTag();
    }

    /**
     * Text of a view in the most recent dialog; the caller must know which dialog that is.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The texts of the visible views with the given id under a view, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so the walk stops there and collects
        // nothing below it.
        if (root.getVisibility() != View.VISIBLE) return out;
        // Any view with a matching id is assumed to be a TextView.
        if (root.getId() == id) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            // Children are walked depth-first in child index order, so the list keeps the rows'
            // order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    @Test
    public void theMenuFollowsTheRoleAndTheDrawerRowsOpenTheirScreens() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        // The drawer header shows the logged-in user's name.
        assertEquals("CARLOS PAREDES ROJAS", ((TextView) dashboard.findViewById(R.id.left_drawer).findViewById(R.id.tviName)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llaModSales).getVisibility());
        assertEquals("ProductFragment", shown(dashboard));
        // Parallel arrays: clicking rows[i] must leave the fragment tagged screens[i] in the
        // content frame.
        int[] rows = {R.id.llaRequestProduct, R.id.llaCommissions, R.id.llaPreSquared, R.id.llahistory, R.id.navAssistance};
        String[] screens = {"ProductRequestFragment", "CommissionFragment", "PreSquaredFragment", "QuotaFragment", "AssistanceFragment"};
        for (int i = 0; i < rows.length; i++) {
            dashboard.findViewById(rows[i]).performClick();
            assertEquals(screens[i], shown(dashboard));
        }

        // Settling first lets the seller's outstanding work finish before its session is removed.
        settle();
        PREFS.clearSession(dashboard);
        Activity quotations = Screen.login("cotizador@elsol.pe", "Cotiza123");
        // A quotations user sees the quotations module but not the sales module, and starts on a
        // different product fragment.
        assertEquals(View.GONE, quotations.findViewById(R.id.llaModSales).getVisibility());
        assertEquals(View.VISIBLE, quotations.findViewById(R.id.llaModQuotations).getVisibility());
        assertEquals("ProductQuotationFragment", shown(quotations));

        settle();
        PREFS.clearSession(quotations);
        Activity warehouse = Screen.login("almacen@elsol.pe", "Almacen123");
        assertEquals(View.GONE, warehouse.findViewById(R.id.llaModSales).getVisibility());
        assertEquals(View.VISIBLE, warehouse.findViewById(R.id.llaModWarehouse).getVisibility());
        assertEquals("ProductViewFragment", shown(warehouse));
    }

    @Test
    public void theCashDeskOpensOnceAndTheServerKeepsItOpen() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        // Accepting with an empty amount shows the validation toast and leaves the dialog in
        // place, so the amount can be typed into it.
        dashboard.findViewById(R.id.llaModOpenCash).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        open.findViewById(R.id.butAccept).performClick();
        assertEquals("El monto ingresado debe ser mayor o igual a 0", ShadowToast.getTextOfLatestToast());
        ((TextView) open.findViewById(R.id.eteCashDeskOpen)).setText("150.50");
        open.findViewById(R.id.butAccept).performClick();
        // Success replaces the input dialog with a message dialog, so a change in the latest
        // dialog marks the server's answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != open);
        assertEquals("Se aperturó la caja exitosamente.", dialogText(R.id.tviMessage));
        // The server recorded an opening of 150.50 in PEN for terminal 1.
        JsonObject opening = server.store.find("cash_desk_openings", o -> o.get("terminal_id").getAsInt() == 1);
        assertEquals(150.5f, opening.get("amount").getAsFloat(), 0f);
        assertEquals("PEN", opening.get("currency").getAsString());

        dashboard.findViewById(R.id.llaModOpenCash).performClick();
        // A second tap now shows the already-opened message.
        assertEquals("La caja ya fue aperturada.", dialogText(R.id.tviMessage));
        settle();
        PREFS.clearSession(dashboard);
        // The local flag is reset to closed before logging in again. Reading true afterwards shows
        // the login took the open state from the server.
        PREFS.saveOpenCashState(dashboard, false);
        Activity again = Screen.login("vendedor@elsol.pe", "Vendedor123");
        assertTrue(PREFS.getOpenCashState(again));
    }

    @Test
    public void theChosenPriceListBecomesTheSessionsCurrency() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        // Waits for the price-list request and settles, so the dialog's list is filled when it
        // opens.
        waitFor(() -> server.requests.contains("GET /api/price-list-new"));
        settle();
        dashboard.findViewById(R.id.iviChgMoney).performClick();
        RecyclerView lists = ShadowDialog.getLatestDialog().findViewById(R.id.rviCustomer);
        assertEquals(2, lists.getAdapter().getItemCount());
        // Tapping the second list makes it the session default: the stored currency and symbol
        // change, and the product total is redrawn with the new symbol.
        Screen.tapRow(lists, 1);
        assertEquals("USD", PREFS.getUserSession(dashboard).getPriceDefault().getCurrency());
        assertEquals("$", PREFS.getUserSession(dashboard).getPriceDefault().getSymbolCode());
        assertTrue(((TextView) dashboard.findViewById(R.id.tviTotalProduct)).getText().toString().startsWith("$"));
    }

    /** The pager's slides on screen: title to total. */
    private static Map<String, String> slides(View pager) {
        Map<String, String> out = new HashMap<>();
        // Only the slides currently attached as pager children are read. A slide with the same
        // title as an earlier one overwrites it.
        for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
            View slide = ((ViewGroup) pager).getChildAt(i);
            out.put(((TextView) slide.findViewById(R.id.tviTitleSales)).getText().toString(),
                    ((TextView) slide.findViewById(R.id.tviTotalSales)).getText().toString());
        }
        return out;
    }

    /** Picks 20 June 2024 in the dashboard's calendar, a day with 115.50 of sales. */
    private static void pickJune20(Activity dashboard, View pager) throws InterruptedException {
        dashboard.findViewById(R.id.fabCalendar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 5 is June.
        picker.updateDate(2024, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "S/ 115.50".equals(slides(pager).get("Total Ventas")));
    }

    @Test
    public void theTotalsAreThoseTheServerComputedForThePickedDate() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.llaModDashboard).performClick();
        waitFor(() -> dashboard.findViewById(R.id.pager) != null);
        View pager = dashboard.findViewById(R.id.pager);
        // Four slides attached and two detail rows mean the first load has finished.
        waitFor(() -> slides(pager).size() == 4 && texts(dashboard.findViewById(R.id.rviDetailSlide), R.id.tviTitle).size() == 2);
        // Before a date is picked, the sales, pre-account and expense totals are all 0.00.
        assertEquals(Map.of("Almacén: TIENDA PRINCIPAL", "6", "Total Ventas", "S/ 0.00", "Total Precuentas", "S/ 0.00",
                "Total Gastos", "S/ 0.00"), slides(pager));
        assertEquals(List.of("137 UNIDAD", "15 BOLSA"), texts(dashboard.findViewById(R.id.rviDetailSlide), R.id.tviTitle));

        pickJune20(dashboard, pager);
        // Not all slides are attached at once. The test keeps what it saw, jumps without animation
        // to position 5, and merges what it sees there, giving six titles in all.
        Map<String, String> shown = slides(pager);
        ((ViewPager) pager).setCurrentItem(5, false);
        waitFor(() -> slides(pager).containsKey("Total Gastos"));
        shown.putAll(slides(pager));
        assertEquals(Map.of("Almacén: TIENDA PRINCIPAL", "6", "Total Ventas", "S/ 115.50", "Total Boletas", "S/ 25.50",
                "Total Facturas", "S/ 90.00", "Total Precuentas", "S/ 0.00", "Total Gastos", "S/ 0.00"), shown);
        // The totals request carries the picked date as both start and end.
        assertTrue(server.requests.contains("GET /api/sale-documents/total/2024-06-20/2024-06-20"));
    }

    @Test
    public void theSalesOfThePickedDateAreTotalledAsThatDays() throws Exception {
        // Only today's list leaves pre-closed sales out of its total.
        server.store.byId("sale_documents", 6).addProperty("sal_cash_desk_pre_closing_id", "1");
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.llaModDashboard).performClick();
        waitFor(() -> dashboard.findViewById(R.id.pager) != null);
        ViewGroup pager = dashboard.findViewById(R.id.pager);
        waitFor(() -> slides(pager).size() == 4);
        pickJune20(dashboard, pager);
        // Finds the sales-total slide among the attached ones by its title and opens its detail.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View slide = pager.getChildAt(i);
            if ("Total Ventas".equals(((TextView) slide.findViewById(R.id.tviTitleSales)).getText().toString())) {
                slide.findViewById(R.id.imgDetailSlide).performClick();
            }
        }
        Activity sales = Screen.next(dashboard);
        // The sales screen for the picked date totals S/ 115.50, the same as the slide, so the
        // pre-closed sale is included.
        waitFor(() -> sales.findViewById(R.id.tviTotal) != null
                && "S/ 115.50".equals(((TextView) sales.findViewById(R.id.tviTotal)).getText().toString()));
    }

    @Test
    public void aWarehouseWithNoStockStillHidesTheLoadingOfTheTotals() throws Exception {
        // Sets the stocks entry keyed "1" to 0 for every product that has a stocks object, before
        // the login loads them.
        for (JsonObject product : server.store.where("products", p -> p.has("stocks"))) {
            product.getAsJsonObject("stocks").addProperty("1", 0);
        }
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        dashboard.findViewById(R.id.llaModDashboard).performClick();
        waitFor(() -> server.requests.contains("GET /warehouses/total-products"));
        settle();
        // After the total-products request, no sale-document totals request is made, yet the
        // loading overlay must still end up hidden.
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("GET /api/sale-documents/total/")));
        assertEquals(View.GONE, dashboard.findViewById(R.id.rlayLoading).getVisibility());
    }
}
