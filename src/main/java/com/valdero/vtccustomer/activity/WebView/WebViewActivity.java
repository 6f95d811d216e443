package com.valdero.vtccustomer.activity.WebView;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;

/**
 * Shows a web page inside the app: callers pass its address in the "postUrl" extra and the
 * header text in "titleName". Links of the page open in the same view.
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        ImageView imgBack = findViewById(R.id.imgBack);
        TextView txtTitle = findViewById(R.id.txtTitle);
        webView = findViewById(R.id.webView);

        String postUrl = getIntent().getStringExtra("postUrl");
        String titleName = getIntent().getStringExtra("titleName");
        txtTitle.setText(titleName == null ? "" : titleName);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A missing address leaves the page blank.
        if (postUrl != null && !postUrl.isEmpty()) {
            webView.loadUrl(postUrl);
        }
    }

    /** Back goes through the page history first, then closes the screen. */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
