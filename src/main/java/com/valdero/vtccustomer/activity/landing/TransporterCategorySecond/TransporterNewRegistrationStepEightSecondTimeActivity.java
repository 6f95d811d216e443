/*
 * Shows the last screen of the repeat transporter registration flow. It builds a congratulation
 * header from the current user's delivery method whose form ID matches the one saved in Prefs. Its
 * continue button clears the stored registration keys, posts an empty sticky String on EventBus,
 * and reopens the landing screen as the only remaining screen. The activity is registered on
 * EventBus only between onStart and onStop, so a sticky "invisible" String can hide the back
 * arrow.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategorySecond;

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
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.adapter.TransporterSubCategoryListSecondTimeAdapter;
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

public class TransporterNewRegistrationStepEightSecondTimeActivity extends BaseActivity implements ApiResponseInterface {
    public TransporterNewRegistrationStepEightSecondTimeActivity activity;
    public Context context;
    public LinearLayout lContinue;
    public RecyclerView recySubCat;
    public TransporterSubCategoryListSecondTimeAdapter mAdapter;
    public ImageView imgBack;
    public TextView txt_step,txtCatHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The layout is always laid out left-to-right
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_eight_second_time);
        activity = this;
        context = this;
        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        txtCatHeader = findViewById(R.id.txtCatHeader);
        lContinue = findViewById(R.id.lContinue);
        txt_step.setText(getResources().getString(R.string.str_step) + " 2");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_step.setText(getString(R.string.str_step) + " 8");
        // This runs before the loop below, which reads AppConstant.CURRENT_USER.deliveryMethod.
        sessionManager.getUserDetails(true);
        // If no form ID was saved, the default is an empty string.
        String SaveID = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
        String userCat = "";
        if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
            // Each match overwrites userCat, so the last matching entry wins. For example,
            // category "Car" and profession "Driver" give "Car Driver".
            for (UserDeliveryMethod vc : AppConstant.CURRENT_USER.deliveryMethod) {
                if (vc.transporterFormId.equalsIgnoreCase(SaveID)) {
                    userCat = vc.transporterCategory + " " + vc.transporterProfession;
                }
            }
        }
        // When no entry matches, the header keeps the text it has in the layout.
        if(!TextUtils.isEmpty(userCat)){
            txtCatHeader.setText(getString(R.string.str_congratulation_message)+" "+userCat+".");
        }
        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks the stored registration progress, meaning the transporter flag, form
                // step, type, saved form ID and the selected method IDs, now that the flow is
                // finished.
                Prefs.setValue(activity, AppConstant.IS_Transporter, false);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "");
                Prefs.setValue(activity, AppConstant.TransporterType, "");
                Prefs.setValue(activity, AppConstant.TransporterTypeName, "");
                Prefs.setValue(activity, AppConstant.TransporterSaveID, "");
                Prefs.setValue(activity, AppConstant.DeliveryMethodId, "");
                Prefs.setValue(activity, AppConstant.PricingId, "");
                Prefs.setValue(activity, AppConstant.PaymentMethodId, "");
                Intent intent = new Intent(activity, LandingActivity.class);
                // A sticky post replaces the last sticky String held by EventBus, so later
                // subscribers receive "" instead of an earlier "invisible". The handler in this
                // class ignores "".
                EventBus.getDefault().postSticky("");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // This closes this activity and those below it in the task, so pressing back from
                // the landing screen does not return into the registration steps.
                finishAffinity();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is wrapped with the locale that LocaleHelper chooses.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Required by ApiResponseInterface. This screen makes no API call, so nothing is handled here.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {

    }

    @Override
    protected void onStart() {
        // Registering in onStart delivers any pending sticky String at once, after onCreate has
        // bound imgBack. The matching unregister is in onStop.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    /**
     * Receives each String posted while the activity is registered, plus the last sticky one when
     * it registers. Only "invisible", compared without regard to case, hides the back arrow.
     * Nothing makes it visible again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String string) {
        if (string.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
