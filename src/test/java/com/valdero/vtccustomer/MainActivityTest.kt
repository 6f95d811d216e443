/*
 * Checks under Robolectric that MainActivity shows a dialog with the remote config's message when
 * that config marks the server as down. Each test starts from AppDriver.freshProcess(), and the
 * config is set before the activity is built and set up.
 */
package com.valdero.vtccustomer

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = AppDriver.freshProcess()

    @Test
    fun serverMarkedDownShowsTheMaintenanceDialogWithItsMessage() {
        // The server value is itself a JSON string nested in the outer JSON, so its quotes are
        // escaped; status false is the case under test.
        AppDriver.remoteConfig("""{"server": "{\"status\": false, \"message\": \"Back at noon\"}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // runUntil polls until the dialog shows, because it may appear only after setup returns;
        // its boolean result is what gets asserted.
        assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(AppDriver.screenText(activity).contains("Back at noon"))
    }
}
