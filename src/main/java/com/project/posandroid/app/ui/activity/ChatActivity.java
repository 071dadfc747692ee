/*
 * Opens the support chat page inside a WebView. onCreate inflates the layout, binds the view,
 * enables JavaScript and DOM storage, and then loads the fixed chat address.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.services.ApiClient;

/**
 * Chat de soporte: muestra la pagina del chat en un WebView.
 */
public class ChatActivity extends BaseToolbarActivity {

    private static final String URL_CHAT = ApiClient.origin("https://api.example/chat");

    @BindView(R.id.wviChat)
    WebView wviChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // bind must follow setContentView, because it looks up wviChat in the layout that call
        // inflated.
        ButterKnife.bind(this);
        wviChat.getSettings().setJavaScriptEnabled(true);
        wviChat.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being passed to an
        // external browser.
        wviChat.setWebViewClient(new WebViewClient());
        wviChat.loadUrl(URL_CHAT);
    }
}
