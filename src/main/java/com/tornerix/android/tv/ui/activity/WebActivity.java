/*
 * Loads the url extra into a WebView that fills the screen, and runs the shared static listener
 * once this page is closed for good.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import callback.FragmentCallback;

/** A page in a WebView; the listener runs when the page is closed. */
public class WebActivity extends AppCompatActivity {
    public static FragmentCallback listener;

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is only recreated for a configuration change, so
        // the listener fires just on a real close.
        if (isFinishing() && listener != null) {
            listener.run();
        }
    }
}
