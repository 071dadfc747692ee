/*
 * Connects the CreateClientActivity layout to the activity. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. Clickable views get debounced
 * listeners that forward to the activity's handler methods, and the View fields keep a reference
 * to each of them so unbind can remove its listener later. unbind clears every activity field and
 * listener and works only once; a second call throws IllegalStateException.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CreateClientActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateClientActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other View fields below follow
   * the same pattern.
   */
  private View tviRegistrarView;

  private View tviActualizarView;

  private View tviDNIView;

  private View tviRUCView;

  private View tviCEView;

  private View iviClearClientView;

  private View llaDisconnectedView;

  private View llaConnectedView;

  private View textDateBirthView;

  @UiThread
  public CreateClientActivity_ViewBinding(CreateClientActivity target) {
    // The decor view holds the whole window hierarchy, so lookups succeed only after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClientActivity_ViewBinding(final CreateClientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the description string names the field in that error.
    target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
    target.eteLastName = Utils.findRequiredViewAsType(source, R.id.eteLastName, "field 'eteLastName'", EditText.class);
    target.eteCE = Utils.findRequiredViewAsType(source, R.id.eteCE, "field 'eteCE'", EditText.class);
    target.eteRUC = Utils.findRequiredViewAsType(source, R.id.eteRUC, "field 'eteRUC'", EditText.class);
    target.eteRazonSocial = Utils.findRequiredViewAsType(source, R.id.eteRazonSocial, "field 'eteRazonSocial'", EditText.class);
    target.eteCelular = Utils.findRequiredViewAsType(source, R.id.eteCelular, "field 'eteCelular'", EditText.class);
    target.eteEmail = Utils.findRequiredViewAsType(source, R.id.eteEmail, "field 'eteEmail'", EditText.class);
    target.eteDNI = Utils.findRequiredViewAsType(source, R.id.eteDNI, "field 'eteDNI'", EditText.class);
    target.eteAddress = Utils.findRequiredViewAsType(source, R.id.eteAddress, "field 'eteAddress'", EditText.class);
    target.eteProvincia = Utils.findRequiredViewAsType(source, R.id.eteProvincia, "field 'eteProvincia'", EditText.class);
    target.eteDepartamento = Utils.findRequiredViewAsType(source, R.id.eteDepartamento, "field 'eteDepartamento'", EditText.class);
    target.eteDistrito = Utils.findRequiredViewAsType(source, R.id.eteDistrito, "field 'eteDistrito'", EditText.class);
    // A clickable view is found once, cast into the activity's typed field, remembered for unbind
    // and given its listener. Its description names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tviRegistrar, "field 'tviRegistrar' and method 'handleRegistrar'");
    target.tviRegistrar = Utils.castView(view, R.id.tviRegistrar, "field 'tviRegistrar'", TextView.class);
    tviRegistrarView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a fast double tap calls handleRegistrar once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRegistrar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tviActualizar, "field 'tviActualizar' and method 'updateClient'");
    target.tviActualizar = Utils.castView(view, R.id.tviActualizar, "field 'tviActualizar'", TextView.class);
    tviActualizarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClient();
      }
    });
    // Bound as a plain View with no listener, so unbind only nulls this field.
    target.llaContentStatuPerson = Utils.findRequiredView(source, R.id.llaContentStatuPerson, "field 'llaContentStatuPerson'");
    // The layout id is tviDNI while the activity field is tviDni; the lookup and the assignment
    // each depend on their own spelling.
    view = Utils.findRequiredView(source, R.id.tviDNI, "field 'tviDni' and method 'handleTviDni'");
    target.tviDni = Utils.castView(view, R.id.tviDNI, "field 'tviDni'", TextView.class);
    tviDNIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTviDni();
      }
    });
    view = Utils.findRequiredView(source, R.id.tviRUC, "field 'tviRuc' and method 'handleTviRuc'");
    target.tviRuc = Utils.castView(view, R.id.tviRUC, "field 'tviRuc'", TextView.class);
    tviRUCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTviRuc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tviCE, "field 'tviCE' and method 'handleTviCE'");
    target.tviCE = Utils.castView(view, R.id.tviCE, "field 'tviCE'", TextView.class);
    tviCEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTviCE();
      }
    });
    view = Utils.findRequiredView(source, R.id.iviClearClient, "field 'iviClearClient' and method 'handleClearClient'");
    // Stored as a plain View, so no cast or type check happens for this id.
    target.iviClearClient = view;
    iviClearClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClearClient();
      }
    });
    target.barClearField = Utils.findRequiredView(source, R.id.barClearField, "field 'barClearField'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    view = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected' and method 'handleDisconnected'");
    target.llaDisconnected = view;
    llaDisconnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    // The handler is spelled handleConnnected, with three n's, so renaming it in the activity
    // needs the same change here.
    view = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected' and method 'handleConnnected'");
    target.llaConnected = view;
    llaConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnnected();
      }
    });
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    view = Utils.findRequiredView(source, R.id.textDateBirth, "field 'textDateBirth' and method 'handleDateBirth'");
    target.textDateBirth = Utils.castView(view, R.id.textDateBirth, "field 'textDateBirth'", TextView.class);
    textDateBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDateBirth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateClientActivity target = this.target;
    // The target is copied to a local and the field cleared before anything else, so a second
    // unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eteName = null;
    target.eteLastName = null;
    target.eteCE = null;
    target.eteRUC = null;
    target.eteRazonSocial = null;
    target.eteCelular = null;
    target.eteEmail = null;
    target.eteDNI = null;
    target.eteAddress = null;
    target.eteProvincia = null;
    target.eteDepartamento = null;
    target.eteDistrito = null;
    target.tviRegistrar = null;
    target.tviActualizar = null;
    target.llaContentStatuPerson = null;
    target.tviDni = null;
    target.tviRuc = null;
    target.tviCE = null;
    target.iviClearClient = null;
    target.barClearField = null;
    target.rlayLoading = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.llaBack = null;
    target.textDateBirth = null;

    // Each of the nine stored views is non-null here because the constructor assigned them all.
    // Removing the listener detaches the anonymous listener, which captures the activity, from the
    // view.
    tviRegistrarView.setOnClickListener(null);
    tviRegistrarView = null;
    tviActualizarView.setOnClickListener(null);
    tviActualizarView = null;
    tviDNIView.setOnClickListener(null);
    tviDNIView = null;
    tviRUCView.setOnClickListener(null);
    tviRUCView = null;
    tviCEView.setOnClickListener(null);
    tviCEView = null;
    iviClearClientView.setOnClickListener(null);
    iviClearClientView = null;
    llaDisconnectedView.setOnClickListener(null);
    llaDisconnectedView = null;
    llaConnectedView.setOnClickListener(null);
    llaConnectedView = null;
    textDateBirthView.setOnClickListener(null);
    textDateBirthView = null;
  }
}
