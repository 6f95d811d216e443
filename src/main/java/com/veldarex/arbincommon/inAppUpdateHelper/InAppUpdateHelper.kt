package com.veldarex.arbincommon.inAppUpdateHelper

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import com.veldarex.arbincommon.veldarexDialogs.dialogForAppUpdate
import com.veldarex.arbincommon.extension.isAppInForeground
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds one update type, context and listener at a time, so a later checkForAppUpdates call
 * replaces those of an earlier one.
 */
class InAppUpdateHelper @Inject constructor(
    val application: Application
) {
    private val TAG = "InAppUpdate"

    /**
     * Built from the application context, not the caller's activity.
     */
    internal var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(application.applicationContext)
    private var updateType = 0
    /**
     * Set only when the update flow starts from an AppCompatActivity, and never cleared here.
     */
    private var mContext: Context? = null
    private var installListener: InstallStateUpdatedListener? = null

    /**
     * Checks for any update available
     * There are two kinds of update, IMMEDIATE and FLEXIBLE
     *
     * @param context Activity from which the update was asked
     * @param appPackageName : Package name of the app asked for update
     * @param mandatoryUpdate : Type of in app update
     * @param daysForFlexibleUpdate : The number of days for which FLEXIBLE Update
     * will pop up on the screen after every <code>daysForFlexibleUpdate</code> days.
     * @param activityResultLauncher : to start the in app update
     * */
    fun checkForAppUpdates(
        context: Context,
        appPackageName: String,
        mandatoryUpdate: Boolean,
        daysForFlexibleUpdate: Int,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        updateType = if (mandatoryUpdate)
            AppUpdateType.IMMEDIATE
        else
            AppUpdateType.FLEXIBLE
        if (!mandatoryUpdate) {
            // Only flexible checks register a listener. It is stored so unregisterListener can
            // remove it; the listener of an earlier call is removed before the new one is stored.
            installListener?.let { appUpdateManager.unregisterListener(it) }
            appUpdateManager.registerListener(installStateUpdatedListener(appPackageName).also { installListener = it })
        }
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            val isUpdateAvailable = appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE
            val isUpdateTypeAllowed = when (updateType) {
                AppUpdateType.FLEXIBLE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                AppUpdateType.IMMEDIATE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                else -> false
            }
            if (isUpdateAvailable && isUpdateTypeAllowed) {
                // Null staleness counts as 0 days. With a threshold of 5, an update 3 days stale
                // shows nothing and one 5 days stale prompts. Mandatory updates ignore staleness.
                if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= daysForFlexibleUpdate || mandatoryUpdate) {
                    (context as? AppCompatActivity)?.let { activity ->
                        mContext = activity
                        // Contexts that are not an AppCompatActivity skip the flow silently.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher,
                            AppUpdateOptions.newBuilder(updateType).build()
                        )
                    }
                }
            }
        }.addOnFailureListener {
            Timber.tag(TAG).d("${it.printStackTrace()}")
        }
    }

    /**
     * Resumes InApp Update if there is any on going Update in the app
     * @param activity: Activity from which the update was asked
     * @param activityResultLauncher : to resume the update
     *
     * */
    fun resumeInAppUpdate(activity: ComponentActivity, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            when (updateType) {
                AppUpdateType.IMMEDIATE -> {
                    // Relaunches an immediate update that is pending or was interrupted mid-flow.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ||
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    ) {
                        // Needs an earlier checkForAppUpdates that reached the flow with an
                        // AppCompatActivity. The activity passed here is not checked.
                        if (mContext is AppCompatActivity) {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher,
                                AppUpdateOptions.newBuilder(updateType).build()
                            )
                        }
                    }
                }
                AppUpdateType.FLEXIBLE -> {
                    // A downloaded flexible update waits until the user confirms the restart.
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        activity.dialogForAppUpdate {
                            appUpdateManager.completeUpdate()
                        }
                    }
                }
            }
        }
    }

    private fun installStateUpdatedListener(appPackageName: String): InstallStateUpdatedListener {
        return InstallStateUpdatedListener { state ->
            when (updateType) {
                AppUpdateType.FLEXIBLE -> {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        // In the foreground the user is asked first; in the background the install
                        // completes without a prompt.
                        if (isAppInForeground(application.applicationContext, appPackageName)) {
                            (mContext as? AppCompatActivity)?.let { activity ->
                                activity.dialogForAppUpdate {
                                    appUpdateManager.completeUpdate()
                                }
                            }
                        } else {
                            appUpdateManager.completeUpdate()
                        }
                    }
                }
                // Reached only when a later mandatory check changed updateType while a flexible
                // listener is still registered.
                AppUpdateType.IMMEDIATE -> {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager.completeUpdate()
                    }
                }
            }
        }
    }

    /*
    * Unregister the update listener
    *
    * @param appPackageName
    * */
    fun unregisterListener(appPackageName: String) {
        // Mirrors registration, where only flexible checks add a listener.
        if (installListener != null) {
            installListener?.let { appUpdateManager.unregisterListener(it) }
        }
    }
}
