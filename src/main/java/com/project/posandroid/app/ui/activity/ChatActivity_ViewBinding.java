/*
 * Connects the wviChat field of ChatActivity to the WebView with that id and sets the field back
 * to null on unbind. Unbind may be called once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public final class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or is not a WebView.
    target.wviChat = Utils.findRequiredViewAsType(source, R.id.wviChat, "field 'wviChat'", WebView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wviChat = null;
  }
}
