/*
 * Shows step three of the repeat transporter registration flow: a web page of content for the
 * subcategory whose ID arrives as the "subCatID" extra. While the WebView follows a link, llParent
 * is shown, and it is hidden again when a page finishes loading. The continue button passes the
 * subcategory ID and the delivery method ID on to step four unchanged. A sticky "invisible" String
 * received on EventBus hides the back arrow, as in the other steps.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategorySecond;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransporterNewRegistrationStepThreeSecondTimeActivity extends BaseActivity{
    public TransporterNewRegistrationStepThreeSecondTimeActivity activity;
    public Context context;
    public LinearLayout lContinue;
    public RecyclerView recySubCat;
    public String subCatID,deliveryMethodIDForm;
    public ImageView imgBack;
    public TextView txt_step,btnAgree;
    private LinearLayout llParent;
    private WebView webView;
    private String postUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The layout is always laid out left-to-right
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_three_second);
        activity = this;
        context = this;
        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        btnAgree = findViewById(R.id.btnAgree);
        txt_step = findViewById(R.id.txt_step);
        lContinue = findViewById(R.id.lContinue);
        webView = findViewById(R.id.webView);
        llParent = findViewById(R.id.llParent);
        txt_step.setText(getResources().getString(R.string.str_step) + " 3");
        // Both extras come from the previous step. getStringExtra returns null when an extra is
        // absent, and a null subCatID becomes the text "null" in the URL below.
        subCatID = getIntent().getStringExtra("subCatID");
        deliveryMethodIDForm = getIntent().getStringExtra("deliveryMethodIDForm");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The subcategory ID is added as the last path segment of the content address.
        postUrl =  "https://www.app-host.example/ws/home/get_subcategory_content/" +subCatID;
        // JavaScript is enabled for the page. Wide viewport with overview mode scales the page to
        // the screen width, and pinch zoom works while the on-screen zoom buttons stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps every followed link inside this WebView. llParent
            // is shown as the loading state until onPageFinished.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                llParent.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for each page that finishes, including the first one loaded.
                llParent.setVisibility(View.GONE);
            }
        });
        if (!TextUtils.isEmpty(postUrl)) {
            webView.loadUrl(postUrl);
        }
        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TransporterNewRegistrationStepFourSecondTimeActivity.class);
                // Appending "" turns a null ID into the text "null" rather than a missing extra.
                intent.putExtra("deliveryMethodIDForm",deliveryMethodIDForm+"");
                intent.putExtra("subCatID",subCatID+"");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is wrapped with the locale that LocaleHelper chooses.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    protected void onStart() {
        // Registration starts after setContentView, so the sticky handler can use imgBack. It ends
        // in onStop.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    /**
     * Only "invisible", compared without regard to case, hides the back arrow. There is no path
     * that shows it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String string) {
        if (string.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
