/*
 * ButterKnife view binding for ContactFragment: the constructor looks up the drawer-opening view
 * and the support-call button in the inflated layout and stores them in the fragment, and unbind()
 * releases them.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    @UiThread
    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;

        target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
        target.btnCallSupport = Utils.findRequiredViewAsType(source, R.id.btnCallSupport, "field 'btnCallSupport'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactFragment target = this.target;
        // Reading and clearing the target before touching any field means a second unbind() call
        // hits the null check and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llaOpenDrawer = null;
        target.btnCallSupport = null;
    }
}
