/*
 * start() puts the address in the "url" extra, and onCreate loads it in a WebView whose client
 * watches for errors. Only a main-frame failure calls showLoadFailedDialog. That method builds one
 * dialog lazily and reuses it, so repeated errors show it at most once. The dialog's button is
 * handled by WebViewCloseListener.
 */
package com.fennodor.outdoorexp.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;

import app.ui.callback.WebViewCloseListener;

/**
 * Shows a web page (the user agreement and the privacy policies) in the app.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;
    public AlertDialog loadFailedDialog;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview_content);
        findViewById(R.id.webview_back).setOnClickListener(v -> finish());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The base call keeps WebViewClient's default handling before the dialog check.
                super.onReceivedError(view, request, error);
                // Only the page itself counts, not the images or scripts it loads
                if (request.isForMainFrame()) {
                    showLoadFailedDialog();
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void showLoadFailedDialog() {
        // Errors can still arrive while the activity is closing; showing a dialog then would
        // attach to a window that is going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is built only on the first error; later errors reuse the same instance.
        if (loadFailedDialog == null) {
            // It is not cancelable, so only its positive button closes it.
            loadFailedDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.webview_load_failed)
                    .setPositiveButton(R.string.webview_ok, new WebViewCloseListener(this))
                    .setCancelable(false).create();
        }
        // Several main-frame errors during one load would otherwise call show on a dialog that is
        // already up.
        if (!loadFailedDialog.isShowing()) {
            loadFailedDialog.show();
        }
    }
}
