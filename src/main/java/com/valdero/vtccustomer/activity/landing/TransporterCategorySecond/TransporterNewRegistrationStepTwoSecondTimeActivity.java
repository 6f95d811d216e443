/*
 * Second registration step for a transporter: reads the saved transporter category, asks the
 * server for its sub categories and lists them so one can be picked before step three opens. The
 * request is tagged with type 177, and getApiResponse matches that number to fill the list through
 * TransporterSubCategoryListSecondTimeAdapter. The adapter writes the selected row's subCatID and
 * deliveryMethodIDForm into this activity's public fields when it binds that row, and the Continue
 * handler forwards those fields as extras. A sticky string event received through EventBus while
 * the activity is started can hide the back arrow.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.adapter.TransporterSubCategoryListSecondTimeAdapter;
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

public class TransporterNewRegistrationStepTwoSecondTimeActivity extends BaseActivity implements ApiResponseInterface {
    public Context context;
    public TransporterNewRegistrationStepTwoSecondTimeActivity activity;
    public RecyclerView recySubCat;
    public ImageView imgBack;
    public TransporterSubCategoryListSecondTimeAdapter mAdapter;
    public TextView txt_step;
    public LinearLayout lContinue;
    /**
     * subCatID and deliveryMethodIDForm are assigned by the adapter rather than here, and they
     * stay null until a selected row has been bound.
     */
    public String deliveryMethodIDForm, categoryID, subCatID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout direction is always forced to left-to-right
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_two_second);
        activity = TransporterNewRegistrationStepTwoSecondTimeActivity.this;
        context = TransporterNewRegistrationStepTwoSecondTimeActivity.this;
        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        lContinue = findViewById(R.id.lContinue);
        // Builds the header from the localized step label plus " 2", so a label reading "Step"
        // shows "Step 2".
        txt_step.setText(getResources().getString(R.string.str_step) + " 2");
        imgBack.setOnClickListener(view -> onBackPressed());
        // Sub categories load only when a category was saved earlier under TransporterType; with
        // an empty value no request is sent and the list stays empty.
        categoryID = Prefs.getValue(activity, AppConstant.TransporterType, "");
        if (!TextUtils.isEmpty(categoryID)) {
            transporterSubcategoryLoad(categoryID);
        }
        lContinue.setOnClickListener(view -> {
            // Writes the category back under the same key it was read from in onCreate.
            Prefs.setValue(activity, AppConstant.TransporterType, categoryID);
            Intent intent1 = new Intent(activity, TransporterNewRegistrationStepThreeSecondTimeActivity.class);
            // String concatenation turns a null field into the text "null", so these extras are
            // never null even when no row was bound as selected.
            intent1.putExtra("deliveryMethodIDForm", "" + deliveryMethodIDForm);
            intent1.putExtra("subCatID", "" + subCatID);
            startActivity(intent1);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        });
    }

    /**
     * Loads the transporter sub categories of a category.
     *
     * @param categoryId - use to find transporter category.
     */
    public void transporterSubcategoryLoad(String categoryId) {
        // Without a network connection a snackbar is shown instead, and nothing here retries the
        // load.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Sends the auth token as a Bearer header together with the current GPS latitude and
            // longitude, language, app version, platform and user role; 177 tags the reply so
            // getApiResponse can recognize it.
            new ApiRequest<>(activity, ApiInitialize.initializes().GetSubcategoryWithCountry("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", categoryId, AppConstant.CURRENT_USER.country), 177, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Shows the list of sub categories.
     *
     * @param transporterList - sub categories from the api response.
     */
    public void transporterSubcategoryList(List<GetSubCategoryTransporterList> transporterList) {
        // Each call builds a new adapter over the response list, and that adapter's constructor
        // marks the first item selected.
        mAdapter = new TransporterSubCategoryListSecondTimeAdapter(activity, transporterList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recySubCat.setLayoutManager(mLayoutManager);
        recySubCat.setAdapter(mAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Only replies tagged 177 are handled, and a status other than 200 leaves the screen
        // unchanged.
        if (response.getType() == 177) {
            GetSubcategoryWithCountryResponse transporterResponse = (GetSubcategoryWithCountryResponse) response.getResponse();
            if (transporterResponse.status.intValue() == 200) {
                // An empty list hides Continue, so step three cannot be opened without a sub
                // category.
                if (transporterResponse.data.size() > 0) {
                    lContinue.setVisibility(View.VISIBLE);
                    transporterSubcategoryList(transporterResponse.data);
                } else {
                    lContinue.setVisibility(View.GONE);
                    Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.str_no_category_avalilable_error));
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop limit event delivery to the started
        // period; because the subscriber is sticky, the last posted string arrives right on
        // registration.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String event)
    {
        // Only the text "invisible", in any letter case, hides the back arrow; other strings are
        // ignored, and nothing in this class shows the arrow again.
        if (event.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }

    }
}
