/*
 * Runs step 1 of the first-time transporter registration, where the user picks Individual or
 * Professional. loadData reads the ids and names of those two categories from the cached sync
 * response. A card click dims the chosen card and saves the transporter state, step two as the
 * next step, and the chosen type id and name in Prefs. It then opens step two with the category id
 * as "categoryID". The back arrow and the sticky "invisible" handling work as in the other steps.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.SyncAPi.TransporterFromCategory;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransporterNewRegistrationStepOneFirstTimeActivity extends BaseActivity {
    public Context context;
    public CardView cardIndividual, cardProfessional;
    public ImageView imgBack;
    public TransporterNewRegistrationStepOneFirstTimeActivity activity;
    public TextView txt_step,txtIndividual,textProfessional;

    public SyncAPiResponse sessionResponse;
    /**
     * loadData fills these, and each pair stays null if the sync data has no category with that
     * name.
     */
    public String individualId,individualName,professionalId,professionalName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setLayoutDirection(
                    Helper.isRTL()?View.LAYOUT_DIRECTION_LTR:View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_one);
        activity = this;
        context = this;
        cardIndividual = findViewById(R.id.cardIndividual);
        cardProfessional = findViewById(R.id.cardProfessional);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        txtIndividual = findViewById(R.id.txtIndividual);
        textProfessional = findViewById(R.id.textProfessional);
        loadData();

        txt_step.setText(getResources().getString(R.string.str_step)+" 1");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        cardIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alpha 0.4 marks the chosen card. Setting the other card back to 1 leaves only
                // one card dimmed when the user returns and chooses again.
                cardIndividual.setAlpha(0.4f);
                cardProfessional.setAlpha(1f);
                Prefs.setValue(activity, AppConstant.IS_Transporter,true);
                // Records the next screen's class name as the current step before opening it.
                Prefs.setValue(activity, AppConstant.TransporterFormStep,"TransporterNewRegistrationStepTwoFirstTimeActivity");
                Prefs.setValue(activity, AppConstant.TransporterType,individualId);
                Prefs.setValue(activity, AppConstant.TransporterTypeName,individualName);
                Intent intent = new Intent(activity, TransporterNewRegistrationStepTwoFirstTimeActivity.class);
                // If loadData found no "Individual" category, this extra is null.
                intent.putExtra("categoryID",individualId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        cardProfessional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardIndividual.setAlpha(1f);
                cardProfessional.setAlpha(0.4f);
                Prefs.setValue(activity, AppConstant.IS_Transporter,true);
                Prefs.setValue(activity, AppConstant.TransporterFormStep,"TransporterNewRegistrationStepTwoFirstTimeActivity");
                Prefs.setValue(activity, AppConstant.TransporterType,professionalId);
                Prefs.setValue(activity, AppConstant.TransporterTypeName,professionalName);
                Intent intent = new Intent(activity, TransporterNewRegistrationStepTwoFirstTimeActivity.class);
                intent.putExtra("categoryID",professionalId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    public void loadData(){
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();

        // Categories are matched by name, ignoring case, so "INDIVIDUAL" also counts. Other names
        // are skipped, and a repeated name keeps the id of its last entry. An empty category list
        // leaves all four fields unset.
        if(sessionResponse.data.transporterFormCategory.size()>0){
            for (TransporterFromCategory transporterFromCategory:sessionResponse.data.transporterFormCategory) {
                if(transporterFromCategory.name.equalsIgnoreCase("Individual")){
                    individualId=transporterFromCategory.id;
                    individualName=transporterFromCategory.name;

                }else  if(transporterFromCategory.name.equalsIgnoreCase("Professional")){
                    professionalId=transporterFromCategory.id;
                    professionalName=transporterFromCategory.name;
                }

            }
        }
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
