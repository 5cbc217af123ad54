/*
 * Displays a fixed web page in a WebView, with JavaScript turned on, and makes the action bar's up
 * button behave like back.
 */
package com.evbedex.learnfrance.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evbedex.learnfrance.R;

public class PolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        webView = (WebView) findViewById(R.id.policy_webview);
        webView.loadUrl("https://policy.example/privacy");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // Scripts on the page may run and may open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up acts like the back button and consumes the event, so the superclass never sees
            // it.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
