/*
 * Shows the first step of the repeat transporter registration flow, where the user picks either
 * the individual or the professional transporter type. loadData reads the synced category list and
 * keeps the ID and name of the two entries named "Individual" and "Professional". Tapping a card
 * dims that card, stores its ID and name in Prefs, and opens step two with the ID as the
 * "categoryID" extra. As in the other steps, a sticky "invisible" String received on EventBus
 * hides the back arrow.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategorySecond;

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

public class TransporterNewRegistrationStepOneSecondTimeActivity extends BaseActivity{
    public TransporterNewRegistrationStepOneSecondTimeActivity activity;
    public Context context;
    public CardView cardIndividual, cardProfessional;
    public ImageView imgBack;
    public SyncAPiResponse sessionResponse;
    public TextView txt_step,txtIndividual,textProfessional;

    /**
     * Set only by loadData. A field stays null when the synced data has no category with the
     * matching name, and that null is then stored and passed on by the card tap.
     */
    public String individualId,professionalId,individualName,professionalName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The layout is always laid out left-to-right
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_one_second);
        activity = this;
        context = this;
        cardIndividual = findViewById(R.id.cardIndividual);
        cardProfessional = findViewById(R.id.cardProfessional);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        txtIndividual = findViewById(R.id.txtIndividual);
        textProfessional = findViewById(R.id.textProfessional);
        // This fills the IDs before the click listeners below can run.
        loadData();
        txt_step.setText(getResources().getString(R.string.str_step) + " 1");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cardIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dims the chosen card and restores the other one, so on returning to this screen
                // only the last choice looks selected.
                cardIndividual.setAlpha(0.4f);
                cardProfessional.setAlpha(1.0f);
                // The type is kept in Prefs under TransporterType as well as being sent to the
                // next step as an extra.
                Prefs.setValue(activity, AppConstant.TransporterType, individualId);
                Prefs.setValue(activity, AppConstant.TransporterTypeName, individualName);
                Intent intent = new Intent(activity, TransporterNewRegistrationStepTwoSecondTimeActivity.class);
                intent.putExtra("categoryID",individualId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        cardProfessional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardIndividual.setAlpha(1.0f);
                cardProfessional.setAlpha(0.4f);
                Prefs.setValue(activity, AppConstant.TransporterType, professionalId);
                Prefs.setValue(activity, AppConstant.TransporterTypeName, professionalName);
                Intent intent = new Intent(activity, TransporterNewRegistrationStepTwoSecondTimeActivity.class);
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
    /**
     * Names are compared without regard to case, and entries with any other name are ignored. If
     * two entries share a name, the later one wins. For example, [{id "3", name "individual"}, {id
     * "5", name "Professional"}] gives individualId "3" and professionalId "5".
     */
    public void loadData() {
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        // For an empty list the loop is skipped and all four fields keep their previous values.
        if(sessionResponse.data.transporterFormCategory.size()>0){
            for(TransporterFromCategory item : sessionResponse.data.transporterFormCategory){
                if(item.name.equalsIgnoreCase("Individual")){
                    individualId = item.id;
                    individualName = item.name;
                }else if(item.name.equalsIgnoreCase("Professional")){
                    professionalId = item.id;
                    professionalName = item.name;
                }
            }
        }
    }
    @Override
    protected void onStart() {
        // Registering in onStart delivers the last sticky String once imgBack is bound. It is
        // undone in onStop.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    /**
     * Only the text "invisible", in any case, hides the back arrow. Any other String is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String string) {
        if (string.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
