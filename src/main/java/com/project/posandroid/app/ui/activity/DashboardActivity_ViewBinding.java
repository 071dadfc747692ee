/*
 * Binds DashboardActivity's view fields to views in its layout by resource id, and connects the
 * tvConfiguraciones entry to the activity's openConfigurations handler. Construction does every
 * lookup at once, from either the activity's window decor view or a caller-supplied root, and
 * writes each result straight into the activity's fields. A missing id or a view of the wrong
 * class stops binding with an exception that names the field. The binder keeps the activity and
 * the one view that has a listener, so unbind can null every field it assigned, detach that
 * listener, and refuse to run a second time.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object as an Unbinder and call
 * unbind when its views should no longer be referenced, typically on destruction. Every field the
 * constructor assigns on the activity has a matching null assignment in unbind.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; a null value here means the bindings were
     * already released, which unbind uses to reject a repeated call.
     */
    private DashboardActivity target;

    /**
     * Private copy of the only view that gets a click listener. unbind needs it because it nulls
     * the activity's own tvConfiguraciones field before it detaches the listener.
     */
    private View tvConfiguracionesView;

    /**
     * Binds against the activity's whole window by using the decor view as the root. This assumes
     * the activity has already inflated its content view; called earlier, the first lookup finds
     * nothing and throws.
     */
    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        // Delegates to the two-argument constructor so that both entry points share one lookup
        // sequence.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds using any root view. The root must contain every id listed below, since all lookups
     * are required. target is final because the anonymous click listener further down captures it.
     */
    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        // Stored before any lookup runs, but if a later lookup throws, the constructor never
        // returns, so no Unbinder exists to release the fields already set.
        this.target = target;

        // Scratch reference used only for the view that must be both stored in a field and given a
        // listener.
        View view;
        // Each lookup searches the source subtree by id. findRequiredViewAsType also casts to the
        // given class and throws IllegalStateException, with the quoted description in the
        // message, if the view is absent or of another class. Lookups run in order, so a failure
        // leaves the fields above it already assigned.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.llaModSalePos = Utils.findRequiredViewAsType(source, R.id.llaModSalePos, "field 'llaModSalePos'", LinearLayout.class);
        target.iviModSalePos = Utils.findRequiredViewAsType(source, R.id.iviModSalePos, "field 'iviModSalePos'", ImageView.class);
        target.tviModSalePos = Utils.findRequiredViewAsType(source, R.id.tviModSalePos, "field 'tviModSalePos'", TextView.class);
        // This lookup passes no class, so the activity field receives a plain View with no cast
        // check. For such fields the layout may use any widget type under this id without breaking
        // binding. The same untyped form recurs for several containers below.
        target.llaModDashboard = Utils.findRequiredView(source, R.id.llaModDashboard, "field 'llaModDashboard'");
        target.iviModDashboard = Utils.findRequiredViewAsType(source, R.id.iviModDashboard, "field 'iviModDashboard'", ImageView.class);
        target.tviModDashboard = Utils.findRequiredViewAsType(source, R.id.tviModDashboard, "field 'tviModDashboard'", TextView.class);
        target.llaModQuotations = Utils.findRequiredView(source, R.id.llaModQuotations, "field 'llaModQuotations'");
        target.iviModQuotations = Utils.findRequiredViewAsType(source, R.id.iviModQuotations, "field 'iviModQuotations'", ImageView.class);
        target.tviModQuotations = Utils.findRequiredViewAsType(source, R.id.tviModQuotations, "field 'tviModQuotations'", TextView.class);
        target.llaSubModCreateQuotation = Utils.findRequiredViewAsType(source, R.id.llaSubModCreateQuotation, "field 'llaSubModCreateQuotation'", LinearLayout.class);
        target.tviSubModCreateQuotation = Utils.findRequiredViewAsType(source, R.id.tviSubModCreateQuotation, "field 'tviSubModCreateQuotation'", TextView.class);
        target.llaSubModQuotationList = Utils.findRequiredViewAsType(source, R.id.llaSubModQuotationList, "field 'llaSubModQuotationList'", LinearLayout.class);
        target.tviSubModQuotationsList = Utils.findRequiredViewAsType(source, R.id.tviSubModQuotationsList, "field 'tviSubModQuotationsList'", TextView.class);
        target.llaModOpenCash = Utils.findRequiredView(source, R.id.llaModOpenCash, "field 'llaModOpenCash'");
        target.iviModOpenCash = Utils.findRequiredViewAsType(source, R.id.iviModOpenCash, "field 'iviModOpenCash'", ImageView.class);
        target.tviModOpenCash = Utils.findRequiredViewAsType(source, R.id.tviModOpenCash, "field 'tviModOpenCash'", TextView.class);
        target.llaModSales = Utils.findRequiredViewAsType(source, R.id.llaModSales, "field 'llaModSales'", LinearLayout.class);
        target.iviModSales = Utils.findRequiredViewAsType(source, R.id.iviModSales, "field 'iviModSales'", ImageView.class);
        target.tviModSales = Utils.findRequiredViewAsType(source, R.id.tviModSales, "field 'tviModSales'", TextView.class);
        target.llaSubModSalesList = Utils.findRequiredViewAsType(source, R.id.llaSubModSalesList, "field 'llaSubModSalesList'", LinearLayout.class);
        target.tviSubModSaleList = Utils.findRequiredViewAsType(source, R.id.tviSubModSaleList, "field 'tviSubModSaleList'", TextView.class);
        target.llaSubModSales = Utils.findRequiredViewAsType(source, R.id.llaSubModSales, "field 'llaSubModSales'", LinearLayout.class);
        target.tviSubModSale = Utils.findRequiredViewAsType(source, R.id.tviSubModSale, "field 'tviSubModSale'", TextView.class);
        target.llaSubModSalesFuelStation = Utils.findRequiredViewAsType(source, R.id.llaSubModSalesFuelStation, "field 'llaSubModSalesFuelStation'", LinearLayout.class);
        target.tviSubModSaleFuelStation = Utils.findRequiredViewAsType(source, R.id.tviSubModSaleFuelStation, "field 'tviSubModSaleFuelStation'", TextView.class);
        // Sale sub-entries mix typed and untyped lookups. The barcode, wholesale and fast-sale
        // containers come back as plain Views, while the list, sale and fuel-station containers
        // are checked as LinearLayout.
        target.llaSubModBarcodeSale = Utils.findRequiredView(source, R.id.llaSubModBarcodeSale, "field 'llaSubModBarcodeSale'");
        target.tviSubModBarcodeSale = Utils.findRequiredViewAsType(source, R.id.tviSubModBarcodeSale, "field 'tviSubModBarcodeSale'", TextView.class);
        target.llaSubModWholeSale = Utils.findRequiredView(source, R.id.llaSubModWholeSale, "field 'llaSubModWholeSale'");
        target.tviSubModWholeSale = Utils.findRequiredViewAsType(source, R.id.tviSubModWholeSale, "field 'tviSubModWholeSale'", TextView.class);
        target.llaSubModSuperSaleFast = Utils.findRequiredView(source, R.id.llaSubModSuperSaleFast, "field 'llaSubModSuperSaleFast'");
        target.tviSubModSuperSaleFast = Utils.findRequiredViewAsType(source, R.id.tviSubModSuperSaleFast, "field 'tviSubModSuperSaleFast'", TextView.class);
        target.llaModCustomers = Utils.findRequiredView(source, R.id.llaModCustomers, "field 'llaModCustomers'");
        target.iviModCustomers = Utils.findRequiredViewAsType(source, R.id.iviModCustomers, "field 'iviModCustomers'", ImageView.class);
        target.tviModCustomers = Utils.findRequiredViewAsType(source, R.id.tviModCustomers, "field 'tviModCustomers'", TextView.class);
        target.llaSubModCreateClient = Utils.findRequiredView(source, R.id.llaSubModCreateClient, "field 'llaSubModCreateClient'");
        target.tviSubModCreateClient = Utils.findRequiredViewAsType(source, R.id.tviSubModCreateClient, "field 'tviSubModCreateClient'", TextView.class);
        target.llaSubModClientList = Utils.findRequiredViewAsType(source, R.id.llaSubModClientList, "field 'llaSubModClientList'", LinearLayout.class);
        target.tviSubModClientList = Utils.findRequiredViewAsType(source, R.id.tviSubModClientList, "field 'tviSubModClientList'", TextView.class);
        // The cash-flow module container is untyped, but its income, retreat, count and closed-box
        // children are cast to LinearLayout. Changing those children's layout class would make
        // binding throw here.
        target.llaModCashFlow = Utils.findRequiredView(source, R.id.llaModCashFlow, "field 'llaModCashFlow'");
        target.llaSubModIncomes = Utils.findRequiredViewAsType(source, R.id.llaSubModIncomes, "field 'llaSubModIncomes'", LinearLayout.class);
        target.llaSubModRetreats = Utils.findRequiredViewAsType(source, R.id.llaSubModRetreats, "field 'llaSubModRetreats'", LinearLayout.class);
        target.llaSubModInCount = Utils.findRequiredViewAsType(source, R.id.llaSubModInCount, "field 'llaSubModInCount'", LinearLayout.class);
        target.llaSubModExpenses = Utils.findRequiredView(source, R.id.llaSubModExpenses, "field 'llaSubModExpenses'");
        target.llaPreSquared = Utils.findRequiredViewAsType(source, R.id.llaPreSquared, "field 'llaPreSquared'", LinearLayout.class);
        target.llaSubModClosedBox = Utils.findRequiredViewAsType(source, R.id.llaSubModClosedBox, "field 'llaSubModClosedBox'", LinearLayout.class);
        // The warehouse container is bound as a plain View, and the seven inventory-related
        // children that follow must each be a LinearLayout in the layout.
        target.llaModWarehouse = Utils.findRequiredView(source, R.id.llaModWarehouse, "field 'llaModWarehouse'");
        target.llaSubModProductInventory = Utils.findRequiredViewAsType(source, R.id.llaSubModProductInventory, "field 'llaSubModProductInventory'", LinearLayout.class);
        target.llaSubModProductInventoryEntry = Utils.findRequiredViewAsType(source, R.id.llaSubModProductInventoryEntry, "field 'llaSubModProductInventoryEntry'", LinearLayout.class);
        target.llaSubModProduct = Utils.findRequiredViewAsType(source, R.id.llaSubModProduct, "field 'llaSubModProduct'", LinearLayout.class);
        target.llaSubmodNotification = Utils.findRequiredViewAsType(source, R.id.llaSubmodNotification, "field 'llaSubmodNotification'", LinearLayout.class);
        target.llaRequestProduct = Utils.findRequiredViewAsType(source, R.id.llaRequestProduct, "field 'llaRequestProduct'", LinearLayout.class);
        target.llaSubModTransferProduct = Utils.findRequiredViewAsType(source, R.id.llaSubModTransferProduct, "field 'llaSubModTransferProduct'", LinearLayout.class);
        target.llaSubModResumeTransfer = Utils.findRequiredViewAsType(source, R.id.llaSubModResumeTransfer, "field 'llaSubModResumeTransfer'", LinearLayout.class);
        target.iviModWarehouse = Utils.findRequiredViewAsType(source, R.id.iviModWarehouse, "field 'iviModWarehouse'", ImageView.class);
        target.llaModTumiUser = Utils.findRequiredViewAsType(source, R.id.llaModTumiUser, "field 'llaModTumiUser'", LinearLayout.class);
        target.llaModSupport = Utils.findRequiredViewAsType(source, R.id.llaModSupport, "field 'llaModSupport'", LinearLayout.class);
        // The description names both the field and the click method, so if this id is missing the
        // error reports that both bindings failed. The view is first fetched untyped because the
        // same reference is needed for the listener and for the private copy.
        view = Utils.findRequiredView(source, R.id.tvConfiguraciones, "field 'tvConfiguraciones' and method 'openConfigurations'");
        // castView checks that the fetched view is a LinearLayout and throws
        // IllegalStateException, naming the field, if it is not. The listener below is attached
        // only after this check passes.
        target.tvConfiguraciones = Utils.castView(view, R.id.tvConfiguraciones, "field 'tvConfiguraciones'", LinearLayout.class);
        // Kept here rather than read back from the activity, because unbind clears
        // target.tvConfiguraciones before it reaches the listener cleanup.
        tvConfiguracionesView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // open configurations twice in a row. The anonymous class holds a reference to target for
        // as long as the listener stays attached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The only click behaviour wired here. The activity's openConfigurations must be
                // reachable from this package, and it runs on the UI thread like any view click.
                target.openConfigurations();
            }
        });
        target.llaCommissions = Utils.findRequiredViewAsType(source, R.id.llaCommissions, "field 'llaCommissions'", LinearLayout.class);
        target.iviRequestProduct = Utils.findRequiredViewAsType(source, R.id.iviRequestProduct, "field 'iviRequestProduct'", ImageView.class);
        target.iviModCashFlow = Utils.findRequiredViewAsType(source, R.id.iviModCashFlow, "field 'iviModCashFlow'", ImageView.class);
        target.iviCommissions = Utils.findRequiredViewAsType(source, R.id.iviCommissions, "field 'iviCommissions'", ImageView.class);
        target.iviPreSquared = Utils.findRequiredViewAsType(source, R.id.iviPreSquared, "field 'iviPreSquared'", ImageView.class);
        target.iviAssitance = Utils.findRequiredViewAsType(source, R.id.iviAssitance, "field 'iviAssitance'", ImageView.class);
        target.iviModTumiUser = Utils.findRequiredViewAsType(source, R.id.iviModTumiUser, "field 'iviModTumiUser'", ImageView.class);
        // The drawer and loading overlay are bound untyped, so the activity sees them only as View
        // and must cast them itself if it needs more.
        target.left_drawer = Utils.findRequiredView(source, R.id.left_drawer, "field 'left_drawer'");
        target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
        target.llaCloseSession = Utils.findRequiredViewAsType(source, R.id.llaCloseSession, "field 'llaCloseSession'", LinearLayout.class);
        target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
        target.iviModShowSales = Utils.findRequiredViewAsType(source, R.id.iviModShowSales, "field 'iviModShowSales'", ImageView.class);
        target.llaSubModContenSales = Utils.findRequiredView(source, R.id.llaSubModContenSales, "field 'llaSubModContenSales'");
        target.iviModShowCustomers = Utils.findRequiredViewAsType(source, R.id.iviModShowCustomers, "field 'iviModShowCustomers'", ImageView.class);
        target.llaSubModContentCustomers = Utils.findRequiredView(source, R.id.llaSubModContentCustomers, "field 'llaSubModContentCustomers'");
        target.iviModShowQuotations = Utils.findRequiredViewAsType(source, R.id.iviModShowQuotations, "field 'iviModShowQuotations'", ImageView.class);
        target.llaSubModContentQuotation = Utils.findRequiredView(source, R.id.llaSubModContentQuotation, "field 'llaSubModContentQuotation'");
        target.iviModShowWarehouse = Utils.findRequiredViewAsType(source, R.id.iviModShowWarehouse, "field 'iviModShowWarehouse'", ImageView.class);
        target.llaSubModContentInventory = Utils.findRequiredView(source, R.id.llaSubModContentInventory, "field 'llaSubModContentInventory'");
        target.iviHistory = Utils.findRequiredViewAsType(source, R.id.iviHistory, "field 'iviHistory'", ImageView.class);
        target.llahistory = Utils.findRequiredView(source, R.id.llahistory, "field 'llahistory'");
        target.iviModShowCashFlow = Utils.findRequiredViewAsType(source, R.id.iviModShowCashFlow, "field 'iviModShowCashFlow'", ImageView.class);
        target.llaSubModContentCashFlow = Utils.findRequiredView(source, R.id.llaSubModContentCashFlow, "field 'llaSubModContentCashFlow'");
        target.navAssistance = Utils.findRequiredView(source, R.id.navAssistance, "field 'navAssistance'");
        // The field name and the resource id differ here: the field is iviSupport but the id is
        // iviModSupport. The error message uses the description, so a missing view is reported as
        // iviSupport, and searching the layout for that name finds nothing.
        target.iviSupport = Utils.findRequiredViewAsType(source, R.id.iviModSupport, "field 'iviSupport'", ImageView.class);
        target.tviModCashFlow = Utils.findRequiredViewAsType(source, R.id.tviModCashFlow, "field 'tviModCashFlow'", TextView.class);
        target.tviSubModIncomes = Utils.findRequiredViewAsType(source, R.id.tviSubModIncomes, "field 'tviSubModIncomes'", TextView.class);
        target.tviSubModRetreats = Utils.findRequiredViewAsType(source, R.id.tviSubModRetreats, "field 'tviSubModRetreats'", TextView.class);
        target.tviSubModIncount = Utils.findRequiredViewAsType(source, R.id.tviSubModIncount, "field 'tviSubModIncount'", TextView.class);
        target.tviSubModExpenses = Utils.findRequiredViewAsType(source, R.id.tviSubModExpenses, "field 'tviSubModExpenses'", TextView.class);
        target.tviSubModClosedBox = Utils.findRequiredViewAsType(source, R.id.tviSubModClosedBox, "field 'tviSubModClosedBox'", TextView.class);
        target.tviModWarehouse = Utils.findRequiredViewAsType(source, R.id.tviModWarehouse, "field 'tviModWarehouse'", TextView.class);
        target.tviSubModResumeTransfe = Utils.findRequiredViewAsType(source, R.id.tviSubModResumeTransfe, "field 'tviSubModResumeTransfe'", TextView.class);
        target.tviSubModProductInventory = Utils.findRequiredViewAsType(source, R.id.tviSubModProductInventory, "field 'tviSubModProductInventory'", TextView.class);
        target.tviSubModProductInventoryEntry = Utils.findRequiredViewAsType(source, R.id.tviSubModProductInventoryEntry, "field 'tviSubModProductInventoryEntry'", TextView.class);
        target.tviPreSquared = Utils.findRequiredViewAsType(source, R.id.tviPreSquared, "field 'tviPreSquared'", TextView.class);
        target.tviHistory = Utils.findRequiredViewAsType(source, R.id.tviHistory, "field 'tviHistory'", TextView.class);
        target.tviModUserTumi = Utils.findRequiredViewAsType(source, R.id.tviModUserTumi, "field 'tviModUserTumi'", TextView.class);
        target.tviModSupport = Utils.findRequiredViewAsType(source, R.id.tviModSupport, "field 'tviModSupport'", TextView.class);
        target.tviAssistance = Utils.findRequiredViewAsType(source, R.id.tviAssistance, "field 'tviAssistance'", TextView.class);
        target.tviSubModProduct = Utils.findRequiredViewAsType(source, R.id.tviSubModProduct, "field 'tviSubModProduct'", TextView.class);
        target.tviSubModTransferProduct = Utils.findRequiredViewAsType(source, R.id.tviSubModTransferProduct, "field 'tviSubModTransferProduct'", TextView.class);
        target.tviSubModNotification = Utils.findRequiredViewAsType(source, R.id.tviSubModNotification, "field 'tviSubModNotification'", TextView.class);
        target.tviConfiguration = Utils.findRequiredViewAsType(source, R.id.tviConfiguration, "field 'tviConfiguration'", TextView.class);
        target.rLoadData = Utils.findRequiredView(source, R.id.rLoadData, "field 'rLoadData'");
        // rDashboard is bound to the llaContenedor id. As with iviSupport, layout edits must keep
        // llaContenedor, and a failure message names rDashboard, not the id.
        target.rDashboard = Utils.findRequiredView(source, R.id.llaContenedor, "field 'rDashboard'");
        target.llaContentNotification = Utils.findRequiredView(source, R.id.llaContentNotification, "field 'llaContentNotification'");
        target.iviCloseNotification = Utils.findRequiredView(source, R.id.iviCloseNotification, "field 'iviCloseNotification'");
        target.tviMessageNotification = Utils.findRequiredViewAsType(source, R.id.tviMessageNotification, "field 'tviMessageNotification'", TextView.class);
        target.rlaContentNotificationBackground = Utils.findRequiredView(source, R.id.rlaContentNotificationBackground, "field 'rlaContentNotificationBackground'");
        target.iviChat = Utils.findRequiredViewAsType(source, R.id.iviChat, "field 'iviChat'", ImageView.class);
        // The WebView and CheckBox lookups are typed, so the terms-and-conditions include must
        // supply exactly these widget classes under these ids.
        target.wviTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.wviTermsAndConditions, "field 'wviTermsAndConditions'", WebView.class);
        target.cboAcceptTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.cboAcceptTermsAndConditions, "field 'cboAcceptTermsAndConditions'", CheckBox.class);
        // The include roots and the promotion and renovation views are fetched untyped, while
        // claContentPromotion inside them must be a ConstraintLayout.
        target.incTermsAndConditions = Utils.findRequiredView(source, R.id.incTermsAndConditions, "field 'incTermsAndConditions'");
        target.tviAccept = Utils.findRequiredView(source, R.id.tviAccept, "field 'tviAccept'");
        target.incPromotion = Utils.findRequiredView(source, R.id.incPromotion, "field 'incPromotion'");
        target.claContentPromotion = Utils.findRequiredViewAsType(source, R.id.claContentPromotion, "field 'claContentPromotion'", ConstraintLayout.class);
        target.tviClosePromotion = Utils.findRequiredView(source, R.id.tviClosePromotion, "field 'tviClosePromotion'");
        target.tviRenovation1 = Utils.findRequiredView(source, R.id.tviRenovation1, "field 'tviRenovation1'");
        // Last lookup. Binding is complete only after this line returns, so every field above is
        // non-null on a constructed binder.
        target.tviRenovation2 = Utils.findRequiredView(source, R.id.tviRenovation2, "field 'tviRenovation2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared first while the rest of the method still
        // reaches the activity.
        DashboardActivity target = this.target;
        // A second unbind call finds target already null and throws, rather than silently touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, which marks the binder as released even if a later line
        // here threw.
        this.target = null;

        // Resets follow the binding order one for one. A field added to the constructor needs its
        // own null line here, or the activity keeps a reference to that view after unbind.
        target.mDrawerLayout = null;
        target.llaModSalePos = null;
        target.iviModSalePos = null;
        target.tviModSalePos = null;
        target.llaModDashboard = null;
        target.iviModDashboard = null;
        target.tviModDashboard = null;
        target.llaModQuotations = null;
        target.iviModQuotations = null;
        target.tviModQuotations = null;
        target.llaSubModCreateQuotation = null;
        target.tviSubModCreateQuotation = null;
        target.llaSubModQuotationList = null;
        target.tviSubModQuotationsList = null;
        target.llaModOpenCash = null;
        target.iviModOpenCash = null;
        target.tviModOpenCash = null;
        target.llaModSales = null;
        target.iviModSales = null;
        target.tviModSales = null;
        target.llaSubModSalesList = null;
        target.tviSubModSaleList = null;
        target.llaSubModSales = null;
        target.tviSubModSale = null;
        target.llaSubModSalesFuelStation = null;
        target.tviSubModSaleFuelStation = null;
        target.llaSubModBarcodeSale = null;
        target.tviSubModBarcodeSale = null;
        target.llaSubModWholeSale = null;
        target.tviSubModWholeSale = null;
        target.llaSubModSuperSaleFast = null;
        target.tviSubModSuperSaleFast = null;
        target.llaModCustomers = null;
        target.iviModCustomers = null;
        target.tviModCustomers = null;
        target.llaSubModCreateClient = null;
        target.tviSubModCreateClient = null;
        target.llaSubModClientList = null;
        target.tviSubModClientList = null;
        target.llaModCashFlow = null;
        target.llaSubModIncomes = null;
        target.llaSubModRetreats = null;
        target.llaSubModInCount = null;
        target.llaSubModExpenses = null;
        target.llaPreSquared = null;
        target.llaSubModClosedBox = null;
        target.llaModWarehouse = null;
        target.llaSubModProductInventory = null;
        target.llaSubModProductInventoryEntry = null;
        target.llaSubModProduct = null;
        target.llaSubmodNotification = null;
        target.llaRequestProduct = null;
        target.llaSubModTransferProduct = null;
        target.llaSubModResumeTransfer = null;
        target.iviModWarehouse = null;
        target.llaModTumiUser = null;
        target.llaModSupport = null;
        // Only the activity's reference is dropped here. The view itself still carries the
        // listener until the cleanup at the end of this method.
        target.tvConfiguraciones = null;
        target.llaCommissions = null;
        target.iviRequestProduct = null;
        target.iviModCashFlow = null;
        target.iviCommissions = null;
        target.iviPreSquared = null;
        target.iviAssitance = null;
        target.iviModTumiUser = null;
        target.left_drawer = null;
        target.rlayLoading = null;
        target.llaCloseSession = null;
        target.tviName = null;
        target.iviModShowSales = null;
        target.llaSubModContenSales = null;
        target.iviModShowCustomers = null;
        target.llaSubModContentCustomers = null;
        target.iviModShowQuotations = null;
        target.llaSubModContentQuotation = null;
        target.iviModShowWarehouse = null;
        target.llaSubModContentInventory = null;
        target.iviHistory = null;
        target.llahistory = null;
        target.iviModShowCashFlow = null;
        target.llaSubModContentCashFlow = null;
        target.navAssistance = null;
        target.iviSupport = null;
        target.tviModCashFlow = null;
        target.tviSubModIncomes = null;
        target.tviSubModRetreats = null;
        target.tviSubModIncount = null;
        target.tviSubModExpenses = null;
        target.tviSubModClosedBox = null;
        target.tviModWarehouse = null;
        target.tviSubModResumeTransfe = null;
        target.tviSubModProductInventory = null;
        target.tviSubModProductInventoryEntry = null;
        target.tviPreSquared = null;
        target.tviHistory = null;
        target.tviModUserTumi = null;
        target.tviModSupport = null;
        target.tviAssistance = null;
        target.tviSubModProduct = null;
        target.tviSubModTransferProduct = null;
        target.tviSubModNotification = null;
        target.tviConfiguration = null;
        target.rLoadData = null;
        target.rDashboard = null;
        target.llaContentNotification = null;
        target.iviCloseNotification = null;
        target.tviMessageNotification = null;
        target.rlaContentNotificationBackground = null;
        target.iviChat = null;
        target.wviTermsAndConditions = null;
        target.cboAcceptTermsAndConditions = null;
        target.incTermsAndConditions = null;
        target.tviAccept = null;
        target.incPromotion = null;
        target.claContentPromotion = null;
        target.tviClosePromotion = null;
        // Last field reset. After this, no activity field assigned by the constructor still points
        // into the layout.
        target.tviRenovation1 = null;
        target.tviRenovation2 = null;

        // Removing the listener drops the anonymous object that captured the activity.
        // tvConfiguracionesView is never null here, because a constructor that returned always set
        // it.
        tvConfiguracionesView.setOnClickListener(null);
        // Releases the binder's own reference to the view, so this Unbinder no longer keeps any
        // part of the layout reachable.
        tvConfiguracionesView = null;
    }
}
