/*
 * Hosts the rider app's Compose UI and drives start-up configuration: onCreate sets up analytics,
 * window flags and the HarbinApp content, then after a short pause fetches Firebase Remote Config.
 * handleRemoteConfig parses each config entry from JSON with Gson and turns it into effects: a
 * maintenance dialog, an in-app update check, LiveData updates for extra pricing and the banner,
 * saved preferences, and a delayed ads pop-up built by the dialog extensions at the top of the
 * file. The extraPricing and bannerMessage LiveData are the state shared between the config
 * handler and the Compose tree. The update launcher registered at construction is reused in
 * onResume and in the update check.
 */
package com.valdero.vtccustomer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.veldarex.arbincommon.extension.openBrowser
import com.veldarex.arbincommon.extension.openGooglePlay
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.amplitude.api.Amplitude
import com.veldarex.arbincommon.extension.toDp
import com.veldarex.arbincommon.inAppUpdateHelper.InAppUpdateHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.valdero.vtccustomer.data.pref.EncryptionManager
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.model.BannerMessage
import com.valdero.vtccustomer.model.ReferralMessage
import com.valdero.vtccustomer.ui.HarbinApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Preferences DataStore named "settings", created by the delegate once per process and reachable
 * from any Context.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Update prompt. When cancelable, the button closes the dialog and then calls openGooglePlay.
 * Otherwise it first ends the activity and removes its task.
 */
internal fun ComponentActivity.dialogForNewAppVersion(cancelable: Boolean = true) {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(cancelable)
    builder.setTitle(getString(R.string.update_available))
    builder.setMessage(getString(R.string.update_msg))
    builder.setPositiveButton(getString(R.string.update)) { dialog, _ ->
        if (cancelable) dialog.cancel() else finishAndRemoveTask()
        openGooglePlay()
    }
    val alertDialog = builder.show()
    // Buttons are tinted after show(), because getButton returns them only once the dialog has
    // been shown.
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
}

/**
 * Blocks use of the app: it is not cancelable by default, and its only button ends the activity
 * and removes its task. A null or blank message falls back to the maintenance_msg string.
 */
internal fun ComponentActivity.dialogForServerMaintenance(
    cancelable: Boolean = false,
    message: String? = null
) {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(cancelable)
    builder.setTitle(getString(R.string.maintenance))
    builder.setMessage(
        if (message.isNullOrBlank()) getString(R.string.maintenance_msg) else message
    )
    builder.setPositiveButton(getString(R.string.exit)) { _, _ ->
        finishAndRemoveTask()
    }
    val alertDialog = builder.show()
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
}

/**
 * GIF pop-up. The dialog is not cancelable, so the close view is the only way to dismiss it.
 * Tapping the image opens deepUrl only when it is non-null and URLUtil accepts it as a valid URL.
 */
internal fun ComponentActivity.dialogForAds(link: String? = "", deepUrl: String? = "") {
    val customTitle = LayoutInflater.from(applicationContext)
        .inflate(R.layout.ads_pop_up, null, false)

    // Glide shows the transparent placeholder until the GIF at link is loaded into the image view.
    Glide.with(applicationContext)
        .asGif()
        .load(link)
        .placeholder(R.drawable.bg_transparent)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(customTitle.findViewById<ImageView>(R.id.image))

    // Declared before the listeners so the close handler's closure can reach the created dialog.
    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this, R.style.DialogStyle)
    builder.setCustomTitle(customTitle)
    builder.setCancelable(false)
    dialog = builder.create()
    dialog?.show()

    customTitle.findViewById<View>(R.id.close_btn).setOnClickListener {
        dialog?.dismiss()
    }
    customTitle.findViewById<View>(R.id.image).setOnClickListener {
        if (deepUrl != null && URLUtil.isValidUrl(deepUrl)) openBrowser(deepUrl)
    }
}

/**
 * Non-cancelable update prompt in the same custom-title style as the ads pop-up. The install
 * button runs onInstallUpdate without dismissing the dialog, and only the dismiss button closes
 * it.
 */
fun ComponentActivity.dialogForAppUpdate(
    onInstallUpdate: () -> Unit
) {
    val customTitle = LayoutInflater.from(applicationContext)
        .inflate(R.layout.app_update, null, false)

    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this, R.style.DialogStyle)
    builder.setCustomTitle(customTitle)
    builder.setCancelable(false)
    dialog = builder.create()
    dialog?.show()

    customTitle.findViewById<View>(R.id.install_button).setOnClickListener {
        onInstallUpdate.invoke()
    }
    customTitle.findViewById<View>(R.id.dismiss_button).setOnClickListener {
        dialog?.dismiss()
    }
}

/**
 * Hilt injects the lateinit fields below during super.onCreate, so they are usable only after that
 * call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var pref: UserPreferences

    @Inject
    lateinit var encryptionManager: EncryptionManager

    /**
     * Extra fare, 0.0 until a successful fetch with server status true posts a value.
     */
    private val extraPricing = MutableLiveData(0.0)
    /**
     * Banner for HarbinApp; stays null until a banner entry parses.
     */
    private val bannerMessage = MutableLiveData<BannerMessage?>(null)


    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var inAppUpdateHelper: InAppUpdateHelper

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. The result callback ignores the outcome.
     */
    private val inAppUpdateActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    /**
     * Not saved across recreation, so a new instance may show the ads pop-up again. It is set only
     * after the dialog is shown.
     */
    private var isAdsDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Amplitude.getInstance().initialize(applicationContext, "YOUR_AMPLITUDE_API_KEY")
            .enableForegroundTracking(application)

        lifecycleScope.launch {
            // Takes the first stored rider, if any, and uses its id as the analytics user id. An
            // empty flow or a null rider skips this.
            pref.rider.firstOrNull()?.let {
                Amplitude.getInstance().setUserId(it.id.toString())
            }
        }


        // Clears previously fetched and activated values before the fetch below.
        remoteConfig.reset()
        lifecycleScope.launch {
            // Launched in lifecycleScope, so the fetch never starts if the activity is destroyed
            // within these 100 ms.
            delay(100)
            handleRemoteConfig()
        }

        // Enable edge-to-edge display
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Lay out without window limits and keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // Get height resource ids
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Both ids are looked up by name among the platform's dimen resources. Their pixel sizes
        // are converted to dp for HarbinApp below.
        val navBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

        // Forces the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // LiveData objects are passed rather than their values, so HarbinApp receives later posts
        // from handleRemoteConfig.
        setContent {
            HarbinApp(
                finishActivity = ::finish,
                extraPricing = extraPricing,
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
                    .toDp(this).toFloat(),
                navBarHeight = resources.getDimensionPixelSize(navBarHeightId).toDp(this)
                    .toFloat(), bannerMessage = bannerMessage
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with the same launcher the update check uses.
        inAppUpdateHelper.resumeInAppUpdate(this, inAppUpdateActivityResultLauncher)
    }

    /**
     * The completion listener is bound to this activity, so it is dropped if the activity stops
     * first, and a failed fetch does nothing. Server status gates only the update check and extra
     * pricing. The base URL, banner, help phone, ads and referral steps run whatever the status
     * is, even while the maintenance dialog is up.
     */
    private fun handleRemoteConfig() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            if (it.isSuccessful) {
                // server
                val serverResponse = remoteConfig.getString(RemoteConfigKeys.SERVER.value)
                // A malformed JSON value is logged and treated as absent. Each parse below follows
                // the same pattern and catches only JsonSyntaxException.
                val server: Server? = try {
                    Gson().fromJson(serverResponse, object : TypeToken<Server>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
                server?.let { serverObj ->
                    serverObj.status?.let {
                        // A status of false shows maintenance with the server's message. A null
                        // status takes neither branch.
                        if (!it) {
                            dialogForServerMaintenance(message = serverObj.message)
                        } else {

                            // app version
                            val appVersionResponse =
                                remoteConfig.getString(RemoteConfigKeys.APP_VERSION.value)
                            val appVersion: AppVersion? = try {
                                Gson().fromJson(
                                    appVersionResponse,
                                    object : TypeToken<AppVersion>() {}.type
                                )
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                                null
                            }
                            // Null fields default to an optional update and zero days. For
                            // example, {"mandatoryUpdate":null,"daysForFlexibleUpdate":3} calls
                            // checkForAppUpdates with false and 3. versionName and versionCode are
                            // not read.
                            appVersion?.let { appVersionObj ->
                                inAppUpdateHelper.checkForAppUpdates(
                                    this,
                                    packageName,
                                    appVersionObj.mandatoryUpdate ?: false,
                                    appVersionObj.daysForFlexibleUpdate ?: 0,
                                    inAppUpdateActivityResultLauncher
                                )
                            }

                            // extra pricing
                            try {
                                // getDouble yields 0 for a missing or non-numeric value. Any
                                // exception is logged and leaves the last posted fare.
                                val fare =
                                    remoteConfig.getDouble(RemoteConfigKeys.EXTRA_PRICING.value)
                                extraPricing.postValue(fare)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    // The base URL is saved even when status is false or null, in a coroutine tied
                    // to the activity's lifecycle.
                    serverObj.url?.let {
                        lifecycleScope.launch {
                            pref.updateBaseUrl(it)
                        }
                    }
                }

                // banner message
                val bannerMsg =
                    remoteConfig.getString(RemoteConfigKeys.BANNER_MESSAGE.value)
                val bannerMsgResponse: BannerMessage? = try {
                    Gson().fromJson(bannerMsg, object : TypeToken<BannerMessage>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
                // Only a parsed banner is posted, so a bad entry keeps the previous one.
                bannerMsgResponse?.let { bannerData ->
                    bannerMessage.postValue(bannerData)
                }

                // help center phone
                val phoneNum =
                    remoteConfig.getString(RemoteConfigKeys.HELP_CENTER_PHONE.value)
                // Saved on every successful fetch, even when the value is empty.
                encryptionManager.saveHelpCenterPhone(phoneNum)

                // ads
                val ads = remoteConfig.getString(RemoteConfigKeys.ADS.value)
                val adsPopup: PopUpLink? = try {
                    Gson().fromJson(ads, object : TypeToken<PopUpLink>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
                // Scheduled only if not yet shown in this instance, active is exactly true and
                // link is non-blank. After 2 s the pop-up appears and the flag is set.
                if (adsPopup != null && isAdsDialogShown.not()) {
                    if (adsPopup.active == true && adsPopup.link.isNullOrBlank()
                            .not()
                    ) {
                        lifecycleScope.launch {
                            delay(2000)
                            dialogForAds(adsPopup.link, adsPopup.deeplink)
                            isAdsDialogShown = true
                        }
                    }
                }


                // referral message
                val referralMessageResponse =
                    remoteConfig.getString(RemoteConfigKeys.REFERRAL_MESSAGE.value)
                val referralMessageObj: ReferralMessage? = try {
                    Gson().fromJson(
                        referralMessageResponse,
                        object : TypeToken<ReferralMessage>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
                // Saved only when the entry parses; otherwise no save is made.
                referralMessageObj?.let { referralMsgObj ->
                    encryptionManager.saveReferralMessage(referralMsgObj)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters using packageName, the same name passed to checkForAppUpdates.
        inAppUpdateHelper.unregisterListener(packageName)
    }

}
