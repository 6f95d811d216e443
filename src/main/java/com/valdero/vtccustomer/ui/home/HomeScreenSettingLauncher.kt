/*
 * Turns a Compose activity-result launcher into a plain callback; each call launches the given
 * IntentSenderRequest, and its result goes to the launcher's own callback.
 */
package com.valdero.vtccustomer.ui.home

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

internal fun HomeScreenSettingLauncher(
    settingResultRequest: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
): (IntentSenderRequest) -> Unit {
    return { settingResultRequest.launch(it) }
}
