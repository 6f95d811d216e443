/*
 * Runs step two of the first-time transporter registration. It reads the saved category id from
 * Prefs, asks the server for that category's subcategories along with the device location,
 * language, app version and the current user's country, and hands a non-empty result to
 * TransporterSubCategoryListFirstTimeAdapter. While binding the selected row, that adapter writes
 * subCatID and deliveryMethodIDForm into this activity's public fields, and the Continue button
 * forwards both to step three. A sticky String event received between onStart and onStop can hide
 * the back arrow.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.adapter.TransporterSubCategoryListFirstTimeAdapter;
import com.valdero.vtccustomer.model.GetSubcategoryWithCountry.GetSubCategoryTransporterList;
import com.valdero.vtccustomer.model.GetSubcategoryWithCountry.GetSubcategoryWithCountryResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransporterNewRegistrationStepTwoFirstTimeActivity extends BaseActivity implements ApiResponseInterface {

    public TransporterNewRegistrationStepTwoFirstTimeActivity activity;
    public Context context;
    public ImageView imgBack;
    public TextView txt_step;
    public RecyclerView recySubCat;
    public TransporterSubCategoryListFirstTimeAdapter mAdapter;
    public LinearLayout lContinue;
    /**
     * Set by the adapter each time the selected row is bound; null until the first bind.
     */
    public String subCatID;
    public String deliveryMethodIDForm;

    /**
     * Read from the TransporterType preference in onCreate and written back to it unchanged on
     * Continue.
     */
    public String categoryID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // layout is always left-to-right here
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_transporter_new_registration_step_two);

        activity = TransporterNewRegistrationStepTwoFirstTimeActivity.this;
        context = TransporterNewRegistrationStepTwoFirstTimeActivity.this;

        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        lContinue = findViewById(R.id.lContinue);

        // Shows the localized step word followed by a space and 2, for example "Step 2".
        txt_step.setText(getResources().getString(R.string.str_step) + " " + "2");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With an empty default no request is made, so the list stays empty.
        categoryID = Prefs.getValue(activity, AppConstant.TransporterType, "");
        if (!TextUtils.isEmpty(categoryID)) {
            transporterSubcategoryLoad(categoryID);
        }

        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before moving on, the transporter flag, the name of the next step and the
                // category id are stored, then step three starts with the chosen ids as extras.
                Prefs.setValue(activity, AppConstant.IS_Transporter, true);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "TransporterNewRegistrationStepThreeFirstTimeActivity");
                Prefs.setValue(activity, AppConstant.TransporterType, categoryID);
                Intent intent = new Intent(activity, TransporterNewRegistrationStepThreeFirstTimeActivity.class);
                // Concatenating with "" turns a null field into the text "null", which happens if
                // no selected row was bound before Continue was pressed.
                intent.putExtra("deliveryMethodIDForm", "" + deliveryMethodIDForm);
                intent.putExtra("subCatID", "" + subCatID);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /**
     * Requests subcategories only when a network is available; otherwise a snackbar anchored to
     * the back arrow reports the error. The call carries the current user's token as a Bearer
     * header and tag 177, and its result arrives in getApiResponse because this activity is passed
     * as the callback.
     */
    public void transporterSubcategoryLoad(String categoryID) {
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest<GetSubcategoryWithCountryResponse> apirequest =
                        new ApiRequest<GetSubcategoryWithCountryResponse>(activity, ApiInitialize.initializes().GetSubcategoryWithCountry("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(),
                                "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android", "user", categoryID, AppConstant.CURRENT_USER.country), 177, true, activity);
            } else {
                Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call; the adapter marks the first item
     * selected, so that item's ids reach the activity on its first bind.
     */
    public void transporterSubcategoryList(List<GetSubCategoryTransporterList> modelList) {
        mAdapter = new TransporterSubCategoryListFirstTimeAdapter(activity, modelList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recySubCat.setLayoutManager(mLayoutManager);
        recySubCat.setAdapter(mAdapter);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Only tag 177 is handled, and only a status of 200 changes the screen; any other status
        // leaves it as it was.
        if (apiResponseManager.getType() == 177) {
            GetSubcategoryWithCountryResponse responses = (GetSubcategoryWithCountryResponse) apiResponseManager.getResponse();
            if (responses.status == 200) {
                // An empty list hides Continue and shows a message instead, so the user cannot
                // move on without a subcategory.
                if (responses.data.size() > 0) {
                    lContinue.setVisibility(View.VISIBLE);
                    transporterSubcategoryList(responses.data);
                } else {
                    lContinue.setVisibility(View.GONE);
                    Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.str_no_category_avalilable_error));

                }
            }
        }

    }

    @Override
    protected void onStart() {
        // Registering in onStart delivers any sticky String event already posted, so an earlier
        // "invisible" hides the back arrow as soon as the screen starts.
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
        // Matched without regard to case; any other string is ignored, and nothing here makes the
        // arrow visible again.
        if (event.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
