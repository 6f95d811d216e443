/*
 * Ends the first-time transporter registration by congratulating the user on the category and
 * profession of the saved form. On continue it clears the registration values kept in Prefs and
 * opens LandingActivity in place of the whole task. The form id stored under TransporterSaveID is
 * matched against the delivery methods of AppConstant.CURRENT_USER, read after calling
 * sessionManager.getUserDetails(true). Like the other steps, it listens on EventBus for a sticky
 * "invisible" string that hides the back arrow.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.adapter.TransporterSubCategoryListFirstTimeAdapter;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransporterNewRegistrationStepEightFirstTimeActivity extends BaseActivity implements ApiResponseInterface {
    public Context context;
    public ImageView imgBack;
    public TransporterSubCategoryListFirstTimeAdapter mAdapter;
    public TransporterNewRegistrationStepEightFirstTimeActivity activity;
    public RecyclerView recySubCat;
    public TextView txt_step,txtCatHeader;
    public LinearLayout lContinue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setLayoutDirection(
                    Helper.isRTL()?View.LAYOUT_DIRECTION_LTR:View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_eight);
        activity = this;
        context = this;
        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        txtCatHeader = findViewById(R.id.txtCatHeader);
        lContinue = findViewById(R.id.lContinue);
        txt_step.setText(getResources().getString(R.string.str_step)+" 2");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_step.setText(getString(R.string.str_step)+" 8");
        sessionManager.getUserDetails(true);
        // Falls back to "" when no form id was stored.
        String deliveryMethodIDForm=Prefs.getValue(activity,AppConstant.TransporterSaveID,"");
        String txtCat="";
        // Every delivery method is checked, so if several share the form id the last match wins.
        // For example, category "A" with profession "B" gives the text "A B".
        if(AppConstant.CURRENT_USER.deliveryMethod.size()>0){
            for (UserDeliveryMethod deliveryMethod: AppConstant.CURRENT_USER.deliveryMethod) {
                if(deliveryMethod.transporterFormId.equalsIgnoreCase(deliveryMethodIDForm)){
                    txtCat=deliveryMethod.transporterCategory+" "+deliveryMethod.transporterProfession;
                }
            }
        }

        // When nothing matched, txtCat stays empty and the header keeps the text set in the
        // layout.
        if(!TextUtils.isEmpty(txtCat)){
            txtCatHeader.setText(getString(R.string.str_congratulation_message)+" "+txtCat+".");
        }

        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets every registration value the earlier steps wrote: IS_Transporter becomes
                // false and the step, type, save id, delivery method, pricing and payment ids
                // become "".
                Prefs.setValue(activity, AppConstant.IS_Transporter,false);
                Prefs.setValue(activity, AppConstant.TransporterFormStep,"");
                Prefs.setValue(activity, AppConstant.TransporterType,"");
                Prefs.setValue(activity, AppConstant.TransporterTypeName,"");
                Prefs.setValue(activity, AppConstant.TransporterSaveID,"");
                Prefs.setValue(activity, AppConstant.DeliveryMethodId,"");
                Prefs.setValue(activity, AppConstant.PricingId,"");
                Prefs.setValue(activity, AppConstant.PaymentMethodId,"");
                Intent intent = new Intent(activity, LandingActivity.class);
                // A sticky post stays as the latest String event on the default bus, so
                // subscribers that register later still receive it. The handlers in these steps
                // ignore it because it is not "invisible".
                EventBus.getDefault().postSticky("");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finishAffinity closes this activity and the ones beneath it in the task, so
                // pressing back on LandingActivity does not return to the registration steps.
                finishAffinity();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * This screen sends no API request, so the callback has nothing to handle.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {

    }

    @Override
    protected void onStart() {
        // Registering in onStart delivers any sticky String already posted as soon as the screen
        // starts. Unregistering in onStop stops events from reaching a stopped screen.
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
        // Only "invisible", in any case, hides the back arrow. INVISIBLE keeps the arrow's space,
        // so the header does not shift. Any other string, including the empty one posted on
        // continue, is ignored.
        if (event.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
