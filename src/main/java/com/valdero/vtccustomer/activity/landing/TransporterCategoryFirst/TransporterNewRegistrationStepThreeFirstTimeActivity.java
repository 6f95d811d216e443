/*
 * Runs step 3 of the first-time transporter registration: it shows the server's page for the
 * chosen subcategory in a WebView and, on continue, records step four in Prefs. subCatID and
 * deliveryMethodIDForm come from the launching intent and are passed unchanged to step four as
 * string extras. llParent works as a loading overlay: it is shown when a link in the page is
 * followed and hidden whenever a page finishes loading.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransporterNewRegistrationStepThreeFirstTimeActivity extends BaseActivity{
    public Context context;
    public ImageView imgBack;
    public TransporterNewRegistrationStepThreeFirstTimeActivity activity;
    public RecyclerView recySubCat;
    public TextView txt_step,btnAgree;
    public LinearLayout lContinue;
    private String postUrl;
    public String subCatID,deliveryMethodIDForm;
    private WebView webView;
    private LinearLayout llParent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setLayoutDirection(
                    Helper.isRTL()?View.LAYOUT_DIRECTION_LTR:View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_three);
        activity = this;
        context = this;
        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        btnAgree = findViewById(R.id.btnAgree);
        txt_step = findViewById(R.id.txt_step);
        lContinue = findViewById(R.id.lContinue);
        webView = (WebView)findViewById(R.id.webView);
        llParent = findViewById(R.id.llParent);
        txt_step.setText(getResources().getString(R.string.str_step)+" 3");
        // A missing extra gives null. String concatenation then turns it into the text "null",
        // both in the page path and in the extras sent on continue.
        subCatID=getIntent().getStringExtra("subCatID");
        deliveryMethodIDForm=getIntent().getStringExtra("deliveryMethodIDForm");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // The subcategory id is appended to the path, so each subcategory loads its own page.
        postUrl="https://www.vtc-service.example/ws/home/get_subcategory_content/"+subCatID;
        Log.v("urllll",postUrl);

        // JavaScript is enabled so the page's scripts run. Wide viewport with overview mode fits
        // the page to the screen width, and pinch zoom works without the on-screen zoom buttons.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                llParent.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // This also runs for the first load, so the overlay is hidden once that page is
                // done.
                llParent.setVisibility(View.GONE);
            }
        });
        if(!TextUtils.isEmpty(postUrl)){
            webView.loadUrl(postUrl);
        }



        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IS_Transporter stays true because the flow is still in progress, and the saved
                // step is the class name of the next screen.
                Prefs.setValue(activity, AppConstant.IS_Transporter,true);
                Prefs.setValue(activity, AppConstant.TransporterFormStep,"TransporterNewRegistrationStepFourFirstTimeActivity");
                Intent intent = new Intent(activity, TransporterNewRegistrationStepFourFirstTimeActivity.class);
                // The ""+ prefix turns a null id into the string "null" rather than passing null
                // on.
                intent.putExtra("deliveryMethodIDForm",""+ deliveryMethodIDForm);
                intent.putExtra("subCatID",""+ subCatID);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        // Registering in onStart delivers any sticky String already posted, and onStop
        // unregisters.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String event) {
        // Only "invisible", in any case, hides the back arrow and keeps its space. Other strings
        // are ignored.
        if (event.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
