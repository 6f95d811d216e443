/*
 * Lets the user pick the app language and saves the choice on the server. loadLanguage builds a
 * fixed list of four languages in the order English, French, Spanish, Arabic, marks the one
 * LocaleHelper currently reports as selected, and binds the list to LanguageListingAdapter. A tap
 * in the adapter calls SetLanguage, which sends the chosen code with the user's token, location
 * and app details as request type 161. getApiResponse handles that type: on status 200 it opens
 * HomeActivity and finishes the current task's activities, otherwise it shows the server's error
 * message. attachBaseContext makes this screen's resources follow the stored locale.
 */
package com.valdero.vtccustomer.activity.landing.LanguageSelection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.Language.LanguageModel
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener

import org.greenrobot.eventbus.EventBus

class LanguageSelectionMaterialActivity :BaseActivity(),
    ApiResponseInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection_material)

        val imgBack = findViewById<ImageView>(R.id.imgBack)
        imgBack.setSafeOnClickListener {
            onBackPressed()
        }
        loadLanguage()
    }

    /**
     * Each branch also reapplies the stored code through setLocale. A stored value that is none of
     * en, ar, fr or es falls through to the last branch; for example, a stored "de" sets the
     * locale to "en" and marks English as selected.
     */
    fun loadLanguage() {
        var languageList =  ArrayList<LanguageModel>()
        if (LocaleHelper.getLanguage(applicationContext).equals("en",ignoreCase = true)) {
            LocaleHelper.setLocale(applicationContext, "en")
            languageList.add(LanguageModel("English", "en", "English",true))
            languageList.add(LanguageModel("Francais", "fr","French",false))
            languageList.add(LanguageModel("español","es","Spanish",false))
            languageList.add(LanguageModel("عربى", "ar","Arabic",false))
        }
        else if (LocaleHelper.getLanguage(applicationContext).equals("ar",ignoreCase = true)) {
            LocaleHelper.setLocale(applicationContext, "ar")
            languageList.add(LanguageModel("English", "en","English",false))
            languageList.add(LanguageModel("Francais", "fr","French",false))
            languageList.add(LanguageModel("español", "es","Spanish",false))
            languageList.add(LanguageModel("عربى", "ar","Arabic",true))
        }
        else if (LocaleHelper.getLanguage(applicationContext).equals("fr",ignoreCase = true)) {
            LocaleHelper.setLocale(applicationContext, "fr")
            languageList.add(LanguageModel("English", "en","English",false))
            languageList.add(LanguageModel("Francais", "fr","French",true))
            languageList.add(LanguageModel("español", "es","Spanish",false))
            languageList.add(LanguageModel("عربى","ar","Arabic",false))
        }
        else if (LocaleHelper.getLanguage(applicationContext).equals("es",ignoreCase = true)) {
            LocaleHelper.setLocale(applicationContext, "es")
            languageList.add(LanguageModel("English", "en", "English",false))
            languageList.add(LanguageModel("Francais", "fr", "French",false))
            languageList.add(LanguageModel("español", "es","Spanish",true))
            languageList.add(LanguageModel("عربى", "ar","Arabic",false))
        }
        else {
            LocaleHelper.setLocale(applicationContext, "en")
            languageList.add(LanguageModel("English", "en","English",true))
            languageList.add(LanguageModel("Francais", "fr","French",false))
            languageList.add(LanguageModel("español", "es","Spanish",false))
            languageList.add(LanguageModel("عربى", "ar","Arabic",false))
        }

        // The callback ignores its second argument and passes dcm.languageCode instead, which
        // holds the same value.
        findViewById<RecyclerView>(R.id.reyclerview_language_list).adapter = LanguageListingAdapter(object : LanguageListingAdapter.onAdapterItemClick {
            override fun onAdaptersItemClick(dcm: LanguageModel, it: String) {
                SetLanguage(dcm.languageCode)
            }

        }, languageList)
    }

    /**
     * The parameter must not be null, or the not-null assertion in the request throws. When no
     * network is available, nothing is sent and a snackbar anchored on the back arrow reports the
     * error.
     */
    fun SetLanguage(language: String?) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            // The arguments are positional: the bearer header built from the current user's token,
            // latitude and longitude as strings, the language LocaleHelper reports now, the app
            // version name, "Android", "user", and finally the chosen language code.
            val call = ApiInitialize.initializes()
                .SetLanguage("Bearer " + AppConstant.CURRENT_USER.vAuthToken, GPSTracker(activityB).latitude.toString(),GPSTracker(activityB).longitude.toString(),
                    LocaleHelper.getLanguage(applicationContext),Helper.versionAppName(applicationContext),"Android",
                    "user",
                language!!)

            // The 161 passed here is the tag getApiResponse checks to recognise this reply, so
            // both values must change together.
            ApiRequest(activityB, call, 161, true, this)

        } else {
            Snackbar.showSnackBar(activityB, findViewById<ImageView>(R.id.imgBack),true, getString(R.string.network_error))
        }
    }

    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        // Responses of any other type are ignored by this screen.
        if (apiResponseManager.type == 161) {
            val companyModel = apiResponseManager.response as CommanSucessResponse
            if (companyModel.status != null) {
                if (companyModel.status == 200) {
                    val intent = Intent(activityB, HomeActivity::class.java)
                    // Posted as sticky so that subscribers registering after this call still
                    // receive the most recent such event.
                    EventBus.getDefault().postSticky("")
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    startActivity(intent)
                    // finishAffinity closes this activity and those below it in the task, so back
                    // navigation from HomeActivity cannot return to them.
                    finishAffinity()
                } else {

                    // Reached for any non-null status other than 200; a null status takes the
                    // branch below, which shows the same toast.
                    ShowToast(companyModel.message.error, activityB)
                }
            } else {
                ShowToast(companyModel.message.error, activityB)
            }
        }
    }

    /**
     * Wrapping the base context before the activity is set up lets its resources load in the
     * locale LocaleHelper supplies.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

}
