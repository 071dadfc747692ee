/*
 * Sets every @BindView field of a CreateInCountsActivity to the view with the matching id under a
 * source view, and attaches debounced click listeners that call the four @OnClick methods. Views
 * that carry a listener are kept in fields so unbind can detach them. unbind nulls every bound
 * field and listener and may run only once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

/**
 * Holds the target until unbind, plus each view that received a click listener.
 */
public class CreateInCountsActivity_ViewBinding implements Unbinder {
    private CreateInCountsActivity target;

    private View tviSaveView;
    private View fabTakePhotoView;
    private View imgConnectedView;
    private View imgDisconnectedView;

    @UiThread
    public CreateInCountsActivity_ViewBinding(CreateInCountsActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateInCountsActivity_ViewBinding(final CreateInCountsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with the quoted description in the message,
        // so every listed id must exist in the layout.
        target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
        view = Utils.findRequiredView(source, R.id.tviSave, "field 'tviSave' and method 'handleSaveExpense'");
        target.tviSave = view;
        tviSaveView = view;
        // Each tap is forwarded to handleSaveExpense through ButterKnife's debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSaveExpense();
            }
        });
        target.eteDescription = Utils.findRequiredViewAsType(source, R.id.eteDescription, "field 'eteDescription'", EditText.class);
        target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
        target.eteAmount = Utils.findRequiredViewAsType(source, R.id.eteAmount, "field 'eteAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fabTakePhoto, "field 'fabTakePhoto' and method 'handleTakePhoto'");
        // The found view is cast to FloatingActionButton, and the field is assigned only when that
        // check passes.
        target.fabTakePhoto = Utils.castView(view, R.id.fabTakePhoto, "field 'fabTakePhoto'", FloatingActionButton.class);
        fabTakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleTakePhoto();
            }
        });
        target.rlayLoading = Utils.findRequiredViewAsType(source, R.id.rlayLoading, "field 'rlayLoading'", RelativeLayout.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.tviTitleInCounts = Utils.findRequiredViewAsType(source, R.id.tviTitleInCounts, "field 'tviTitleInCounts'", TextView.class);
        target.tviExpenseAmount = Utils.findRequiredViewAsType(source, R.id.tviExpenseAmount, "field 'tviExpenseAmount'", TextView.class);
        target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
        target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
        target.activityExpenses = Utils.findRequiredView(source, R.id.activity_expenses, "field 'activityExpenses'");
        target.spnTypeExpenses = Utils.findRequiredViewAsType(source, R.id.spnTypeExpenses, "field 'spnTypeExpenses'", Spinner.class);
        // The imgConnected and imgDisconnected views are not stored on the activity; only their
        // click listeners are set.
        view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
        imgConnectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleConnected();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
        imgDisconnectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleDisconnected();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateInCountsActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llaBack = null;
        target.tviSave = null;
        target.eteDescription = null;
        target.eteName = null;
        target.eteAmount = null;
        target.fabTakePhoto = null;
        target.rlayLoading = null;
        target.photo = null;
        target.tviTitleInCounts = null;
        target.tviExpenseAmount = null;
        target.llaConnected = null;
        target.llaDisconnected = null;
        target.activityExpenses = null;
        target.spnTypeExpenses = null;

        // Detaching listeners stops the views from keeping references to the activity through
        // these anonymous classes.
        tviSaveView.setOnClickListener(null);
        tviSaveView = null;
        fabTakePhotoView.setOnClickListener(null);
        fabTakePhotoView = null;
        imgConnectedView.setOnClickListener(null);
        imgConnectedView = null;
        imgDisconnectedView.setOnClickListener(null);
        imgDisconnectedView = null;
    }
}
