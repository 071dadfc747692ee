/*
 * Connects a SaleFastFragment to its layout. The constructor looks up each required view in the
 * given source view and stores it on the fragment's fields. It also attaches debounced click
 * listeners that call the fragment's handlers for the scanner icon, the cancel button and the
 * money icon. unbind reverses this, nulling every field it set and detaching the three listeners,
 * and it succeeds only once per binding.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SaleFastFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SaleFastFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners after the
     * fragment's fields are cleared.
     */
    private View view7f090195;
    private View view7f090061;
    private View view7f090171;

    @UiThread
    public SaleFastFragment_ViewBinding(final SaleFastFragment target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field and a click listener.
        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so a layout missing any of these views fails here, during binding.
        target.tviSizeCarShopping = Utils.findRequiredViewAsType(source, R.id.tviSizeCarShopping, "field 'tviSizeCarShopping'", TextView.class);
        target.tviSizeCar = Utils.findRequiredViewAsType(source, R.id.tviSizeCar, "field 'tviSizeCar'", TextView.class);
        target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
        target.carContainer = Utils.findRequiredView(source, R.id.carContainer, "field 'carContainer'");
        view = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner' and method 'handleScanner'");
        target.iviScanner = view;
        view7f090195 = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so handleScanner runs once per
        // burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleScanner();
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'searchView'", EditText.class);
        target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
        target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
        target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
        target.messageSaleFast = Utils.findRequiredView(source, R.id.message_sale_fast, "field 'messageSaleFast'");
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'handleClearProduct'");
        target.btnCancel = view;
        view7f090061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClearProduct();
            }
        });
        target.btnSuccess = Utils.findRequiredView(source, R.id.btnSuccess, "field 'btnSuccess'");
        target.disconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'disconnected'");
        target.connected = Utils.findRequiredView(source, R.id.llaConnected, "field 'connected'");
        // This view gets only a listener and no fragment field, so unbind clears nothing on the
        // fragment for it beyond the listener.
        view = Utils.findRequiredView(source, R.id.iviChgMoney, "method 'iviChgMoneyOnClick'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iviChgMoneyOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes the target into a local and clears the field first; a second call then finds null
        // and throws IllegalStateException.
        SaleFastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tviSizeCarShopping = null;
        target.tviSizeCar = null;
        target.tviProductCar = null;
        target.carContainer = null;
        target.iviScanner = null;
        target.searchView = null;
        target.llaOpenDrawer = null;
        target.tviTotal = null;
        target.rviProduct = null;
        target.messageSaleFast = null;
        target.btnCancel = null;
        target.btnSuccess = null;
        target.disconnected = null;
        target.connected = null;

        // Detaching listeners drops the anonymous classes' references to the fragment, so views
        // that outlive the binding do not keep it reachable.
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f090061.setOnClickListener(null);
        view7f090061 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
    }
}
