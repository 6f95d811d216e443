package com.valdero.vtccustomer

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = AppDriver.freshProcess()

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.template")
    }

    private fun remoteConfig(json: String) {
        val file = folder.newFile("remote-config.json").apply { writeText(json) }
        System.setProperty("remoteconfig.template", file.path)
    }

    @Test
    fun serverMarkedDownShowsTheMaintenanceDialogWithItsMessage() {
        remoteConfig("""{"server": "{\"status\": false, \"message\": \"Back at noon\"}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(AppDriver.screenText(activity).contains("Back at noon"))
    }
}
