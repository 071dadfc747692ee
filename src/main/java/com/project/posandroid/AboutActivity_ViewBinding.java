/*
 * Connects the five TextView fields of AboutActivity to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so it
 * must run after the layout is set. Unbind may run once per binding.
 */
package com.project.posandroid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviLastname = Utils.findRequiredViewAsType(source, R.id.tviLastname, "field 'tviLastname'", TextView.class);
    target.tviPhone = Utils.findRequiredViewAsType(source, R.id.tviPhone, "field 'tviPhone'", TextView.class);
    target.tviEmail = Utils.findRequiredViewAsType(source, R.id.tviEmail, "field 'tviEmail'", TextView.class);
    target.tviVersion = Utils.findRequiredViewAsType(source, R.id.tviVersion, "field 'tviVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Nulling target before the fields makes a second unbind detectable, and that call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviLastname = null;
    target.tviPhone = null;
    target.tviEmail = null;
    target.tviVersion = null;
  }
}
