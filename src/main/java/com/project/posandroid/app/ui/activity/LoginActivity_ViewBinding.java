/*
 * Connects the login activity's view fields to the views of its layout and clears them again, in
 * the form ButterKnife's Unbinder expects. The constructor looks up every field by resource ID and
 * assigns it, and unbind nulls the same fields.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.butEnter = Utils.findRequiredViewAsType(source, R.id.butEnter, "field 'butEnter'", Button.class);
    target.etePassword = Utils.findRequiredViewAsType(source, R.id.etePassword, "field 'etePassword'", EditText.class);
    target.eteUser = Utils.findRequiredViewAsType(source, R.id.eteUser, "field 'eteUser'", EditText.class);
    // Fields typed as plain View use the untyped lookup, so any widget class with that ID fits.
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.iviAppName = Utils.findRequiredViewAsType(source, R.id.iviAppName, "field 'iviAppName'", ImageView.class);
    target.llaContentLogo = Utils.findRequiredView(source, R.id.llaContentLogo, "field 'llaContentLogo'");
    target.activityContainer = Utils.findRequiredView(source, R.id.activity_login, "field 'activityContainer'");
    target.rlaContent = Utils.findRequiredView(source, R.id.rlaContent, "field 'rlaContent'");
    target.tviVersion = Utils.findRequiredViewAsType(source, R.id.tviVersion, "field 'tviVersion'", TextView.class);
    target.iviViewPassword = Utils.findRequiredViewAsType(source, R.id.iviViewPassword, "field 'iviViewPassword'", ImageView.class);
    target.cboRecoveryPassword = Utils.findRequiredViewAsType(source, R.id.cboRecoveryPassword, "field 'cboRecoveryPassword'", CheckBox.class);
    target.iviLogoAnim = Utils.findRequiredViewAsType(source, R.id.iviLogoAnim, "field 'iviLogoAnim'", ImageView.class);
    target.iviShare = Utils.findRequiredView(source, R.id.iviShare, "field 'iviShare'");
    target.iviChat = Utils.findRequiredView(source, R.id.iviChat, "field 'iviChat'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.butEnter = null;
    target.etePassword = null;
    target.eteUser = null;
    target.rlayLoading = null;
    target.iviAppName = null;
    target.llaContentLogo = null;
    target.activityContainer = null;
    target.rlaContent = null;
    target.tviVersion = null;
    target.iviViewPassword = null;
    target.cboRecoveryPassword = null;
    target.iviLogoAnim = null;
    target.iviShare = null;
    target.iviChat = null;
  }
}
