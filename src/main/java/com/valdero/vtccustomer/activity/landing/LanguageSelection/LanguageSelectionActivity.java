/*
 * Language picker shown before onboarding. On creation, loadLanguage reads the device's language,
 * applies it as the app locale, and builds a four-entry list with the matching entry preselected,
 * falling back to English. It then hands that list to LanguageListAdapter, which changes the
 * locale whenever a row is tapped. The continue button saves a flag saying a language was chosen
 * and replaces the whole task with OnBoardingActivity.
 */
package com.valdero.vtccustomer.activity.landing.LanguageSelection;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.model.Language.LanguageModel;
import com.valdero.vtccustomer.onBoarding.OnBoardingActivity;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Prefs;

import java.util.ArrayList;

public class LanguageSelectionActivity extends BaseActivity {
    RecyclerView reyclerview_language_list;
    LanguageListAdapter mAdapter;
    LinearLayout lContinue;
    LanguageSelectionActivity context;
    LanguageSelectionActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The forced direction is applied only on API 26 and above; older devices keep the
        // window's default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // this screen is always laid out left to right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The views looked up below come from this layout, so setContentView must run before
        // findViewById.
        setContentView(R.layout.activity_new_language_selection);
        activity = this;
        context = this;
        reyclerview_language_list = findViewById(R.id.reyclerview_language_list);
        lContinue = findViewById(R.id.lContinue);

        // Builds and attaches the list before the continue listener is set, so a row is already
        // preselected when the user first sees the screen.
        loadLanguage();

        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records that the language step is done, under the AppConstant.IS_Language key in
                // Prefs.
                Prefs.setValue(activity, AppConstant.IS_Language, true);
                Intent mainIntent = new Intent(activity, OnBoardingActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(mainIntent);
                // Closes this activity and every activity below it in the task, so pressing back
                // from onboarding does not return here.
                finishAffinity();

            }
        });
    }

    /**
     * Each call builds a new model list and a new adapter and replaces the RecyclerView's adapter
     * and layout manager, which discards any earlier selection.
     */
    public void loadLanguage() {
        ArrayList<LanguageModel> languageListModels = new ArrayList<>();
        // Resources.getSystem() reports the device configuration rather than the app's own
        // resources, so this is the phone's language and not one already applied by LocaleHelper.
        String language = String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage());

        // In every branch the list order is the same (en, fr, es, ar), and only the selected flag
        // moves; for example a device set to "fr" marks the second entry and sets the locale to
        // fr.
        if (language.equalsIgnoreCase("en")){
            LocaleHelper.setLocale(this.getApplicationContext(), "en");
            languageListModels.add(new LanguageModel("English", "en", "English", true));
            languageListModels.add(new LanguageModel("Francais", "fr", "French", false));
            languageListModels.add(new LanguageModel("español", "es", "Spanish", false));
            languageListModels.add(new LanguageModel("عربى", "ar", "Arabic", false));
        }  else if (language.equalsIgnoreCase("ar")){
            LocaleHelper.setLocale(this.getApplicationContext(), "ar");
            languageListModels.add(new LanguageModel("English", "en", "English", false));
            languageListModels.add(new LanguageModel("Francais", "fr", "French", false));
            languageListModels.add(new LanguageModel("español", "es", "Spanish", false));
            languageListModels.add(new LanguageModel("عربى", "ar", "Arabic", true));
        }else if (language.equalsIgnoreCase("fr")) {
            LocaleHelper.setLocale(this.getApplicationContext(), "fr");
            languageListModels.add(new LanguageModel("English", "en", "English", false));
            languageListModels.add(new LanguageModel("Francais", "fr", "French", true));
            languageListModels.add(new LanguageModel("español", "es", "Spanish", false));
            languageListModels.add(new LanguageModel("عربى", "ar", "Arabic", false));
        }  else if (language.equalsIgnoreCase("es")){
            LocaleHelper.setLocale(this.getApplicationContext(), "es");
            languageListModels.add(new LanguageModel("English", "en", "English", false));
            languageListModels.add(new LanguageModel("Francais", "fr", "French", false));
            languageListModels.add(new LanguageModel("español", "es", "Spanish", true));
            languageListModels.add(new LanguageModel("عربى", "ar", "Arabic", false));
        }else {
            LocaleHelper.setLocale(this.getApplicationContext(), "en");
            languageListModels.add(new LanguageModel("English", "en", "English", true));
            languageListModels.add(new LanguageModel("Francais", "fr", "French", false));
            languageListModels.add(new LanguageModel("español", "es", "Spanish", false));
            languageListModels.add(new LanguageModel("عربى", "ar", "Arabic", false));
        }

        // The list object is handed to the adapter, so row taps change the isSelected flags on
        // these same models.
        mAdapter = new LanguageListAdapter(activity, languageListModels);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        reyclerview_language_list.setLayoutManager(mLayoutManager);
        reyclerview_language_list.setItemAnimator(new DefaultItemAnimator());
        reyclerview_language_list.setAdapter(mAdapter);
    }

}
