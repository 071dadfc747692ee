/*
 * ButterKnife view binding for CreateClientFragment: the constructor finds every annotated view in
 * the inflated layout, assigns it to the matching fragment field, and attaches click listeners
 * that call the fragment's @OnClick handlers. The four views that carry listeners are also kept in
 * fields here, so unbind() can detach them after nulling the fragment's references.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CreateClientFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the bindings were already
     * released.
     */
    private CreateClientFragment target;

    /**
     * The four views that received click listeners, kept so unbind() can remove those listeners
     * later.
     */
    private View disconnectedView;
    private View connectedView;
    private View dniView;
    private View rucView;

    @UiThread
    public CreateClientFragment_ViewBinding(final CreateClientFragment target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target: it is found once, cast to
        // the field type, stored, and given its listener.
        View view;
        // findRequiredView fails with an error that includes the given description when the id is
        // missing from the layout, so a layout change that drops a bound view fails fast here.
        view = Utils.findRequiredView(source, R.id.imgDisconnected, "field 'imgDisconnected' and method 'handleDisconnected'");
        target.imgDisconnected = Utils.castView(view, R.id.imgDisconnected, "field 'imgDisconnected'", ImageView.class);
        disconnectedView = view;
        // A DebouncingOnClickListener suppresses rapid repeat taps, so a double tap fires the
        // fragment handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleDisconnected();
            }
        });
        // Views bound as plain View are not cast, so any widget type with that id is accepted.
        target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
        view = Utils.findRequiredView(source, R.id.imgConnected, "field 'imgConnected' and method 'handleConnected'");
        target.imgConnected = Utils.castView(view, R.id.imgConnected, "field 'imgConnected'", ImageView.class);
        connectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleConnected();
            }
        });
        target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
        // findRequiredViewAsType both finds the view and checks it is an EditText, failing with
        // the field description otherwise.
        target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
        target.eteLastName = Utils.findRequiredViewAsType(source, R.id.eteLastName, "field 'eteLastName'", EditText.class);
        target.eteRazonSocial = Utils.findRequiredViewAsType(source, R.id.eteRazonSocial, "field 'eteRazonSocial'", EditText.class);
        target.eteCelular = Utils.findRequiredViewAsType(source, R.id.eteCelular, "field 'eteCelular'", EditText.class);
        target.eteEmail = Utils.findRequiredViewAsType(source, R.id.eteEmail, "field 'eteEmail'", EditText.class);
        target.eteDNI = Utils.findRequiredViewAsType(source, R.id.eteDNI, "field 'eteDNI'", EditText.class);
        target.eteRUC = Utils.findRequiredViewAsType(source, R.id.eteRUC, "field 'eteRUC'", EditText.class);
        target.tviTitleTypeDocument = Utils.findRequiredViewAsType(source, R.id.tviTitleTypeDocument, "field 'tviTitleTypeDocument'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.tviRegistrar = Utils.findRequiredView(source, R.id.tviRegistrar, "field 'tviRegistrar'");
        // Although the field is named tviDni, it is bound to the R.id.tviDNI id and its click
        // calls handleTviDNI.
        view = Utils.findRequiredView(source, R.id.tviDNI, "field 'tviDni' and method 'handleTviDNI'");
        target.tviDni = Utils.castView(view, R.id.tviDNI, "field 'tviDni'", TextView.class);
        dniView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleTviDNI();
            }
        });
        view = Utils.findRequiredView(source, R.id.tviRUC, "field 'tviRuc' and method 'handleTviRUC'");
        target.tviRuc = Utils.castView(view, R.id.tviRUC, "field 'tviRuc'", TextView.class);
        rucView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleTviRUC();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateClientFragment target = this.target;
        // Because the target is cleared before any field, a second unbind() throws here rather
        // than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDisconnected = null;
        target.llaDisconnected = null;
        target.imgConnected = null;
        target.llaConnected = null;
        target.eteName = null;
        target.eteLastName = null;
        target.eteRazonSocial = null;
        target.eteCelular = null;
        target.eteEmail = null;
        target.eteDNI = null;
        target.eteRUC = null;
        target.tviTitleTypeDocument = null;
        target.imgIcon = null;
        target.tviRegistrar = null;
        target.tviDni = null;
        target.tviRuc = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer point back to it once the bindings are released.
        disconnectedView.setOnClickListener(null);
        disconnectedView = null;
        connectedView.setOnClickListener(null);
        connectedView = null;
        dniView.setOnClickListener(null);
        dniView = null;
        rucView.setOnClickListener(null);
        rucView = null;
    }
}
