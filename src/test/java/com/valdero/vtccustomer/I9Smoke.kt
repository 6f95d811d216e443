package com.valdero.vtccustomer

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valdero.vtccustomer.model.Registration.UserModel
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.SessionManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.olderbackend.OlderBackend

@RunWith(RobolectricTestRunner::class)
class I9Smoke {
    @Test
    fun smoke() {
        AppDriver.freshProcess()
        val backend = OlderBackend.start()
        System.setProperty("older.backend.url", backend.url)
        val form = FormBody.Builder().add("name", "Amina Benali").add("email", "a@x.dz").add("password", "secret12")
            .add("mobile", "555").add("country_code", "+213").build()
        val json = OkHttpClient().newCall(Request.Builder().url(backend.url + "customer/Registration").post(form).build()).execute().body!!.string()
        val user = Gson().fromJson(JsonParser.parseString(json).asJsonObject["data"], UserModel::class.java)
        AppConstant.CURRENT_USER = user
        val app = RuntimeEnvironment.getApplication()
        SessionManager(app).storeUserDetails(user); SessionManager(app).isLogin(true)
        val sync = OkHttpClient().newCall(Request.Builder().url(backend.url + "Home/SyncAPi").header("Vauthtoken", "Bearer " + user.vAuthToken).post(FormBody.Builder().build()).build()).execute().body!!.string()
        SessionManager(app).storeSyncDetails(Gson().fromJson(sync, com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse::class.java))
        val p = "com.valdero.vtccustomer.activity."
        val l = p + "landing."
        val list = listOf(
            l + "TransporterCategoryFirst.TransporterNewRegistrationStepOneFirstTimeActivity" to "",
            l + "TransporterCategoryFirst.TransporterNewRegistrationStepTwoFirstTimeActivity" to "",
            l + "TransporterCategoryFirst.TransporterNewRegistrationStepThreeFirstTimeActivity" to "deliveryMethodIDForm=3;subCatID=11",
            l + "TransporterCategoryFirst.TransporterNewRegistrationStepFourFirstTimeActivity" to "deliveryMethodIDForm=3;subCatID=11",
            l + "TransporterCategoryFirst.TransporterNewRegistrationStepEightFirstTimeActivity" to "",
            l + "TransporterCategorySecond.TransporterNewRegistrationStepOneSecondTimeActivity" to "",
            l + "TransporterCategorySecond.TransporterNewRegistrationStepTwoSecondTimeActivity" to "",
            l + "TransporterCategorySecond.TransporterNewRegistrationStepThreeSecondTimeActivity" to "deliveryMethodIDForm=3;subCatID=11",
            l + "TransporterCategorySecond.TransporterNewRegistrationStepFourSecondTimeActivity" to "deliveryMethodIDForm=3;subCatID=11",
            l + "TransporterCategorySecond.TransporterNewRegistrationStepEightSecondTimeActivity" to "",
            l + "FirtTimeAddVehicle.AddVehicleDeliveryMethodFirstTimeActivity" to "deliveryMethodIDForm=3",
            l + "EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity" to "deliveryMethodIDForm=3",
            l + "EditProfile.EditProfileActivity" to "",
            l + "EditProfile.EditProfileOTPVerificationActivity" to "otpNumber=1234;mobileNumber=555;updateProfile={}",
            l + "Profile.ProfileActivity" to "",
            l + "Profile.MyProfileActivity" to "",
            l + "GetTrusted.GetTrustedEditProfileTimeActivity" to "",
            l + "firstTimeTrusted.GetTrustedFirstTimeActivity" to "",
            l + "ExpressCertification.ExPressCertificationActivity" to "",
            l + "FirstTimeExpressCertification.ExPressCertificationFirstTimeActivity" to "",
            l + "FirstTimePricing.FirstTimePricingActivity" to "",
            l + "SecondTimePricing.SecondTimePricingActivity" to "",
            l + "FirstTimeAddAccount.AddAccountFirstTimeActivity" to "",
            l + "SecondTimeAddAccount.AddAccountSecondTimeActivity" to "",
            l + "AddAccount.AddAccountOLDActivity" to "paymentType=user;requestType=0",
            l + "TransporterSessionList.SessionTransporterActivity" to "",
            l + "TransporterSessionList.SessionTimeEditPricingActivity" to "priceJson={}",
            p + "EditTest.EditProfileTestActivity" to "",
            p + "Rndtest.RndTestActivity" to "",
        )
        val only = System.getProperty("smoke.only")
        for ((name, extras) in list) {
            if (only != null && only !in name) continue
            try {
                val intent = Intent(app, Class.forName(name))
                extras.split(';').filter { '=' in it }.forEach { val (k, v) = it.split('=', limit = 2); intent.putExtra(k, v) }
                @Suppress("UNCHECKED_CAST")
                val a = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
                AppDriver.run(1500)
                println("SMOKE OK " + name.substringAfterLast('.') + ": " + AppDriver.screenText(a).take(12).joinToString(" | "))
            } catch (e: Throwable) {
                println("SMOKE FAIL " + name.substringAfterLast('.') + ": " + e)
                var c: Throwable? = e
                while (c?.cause != null && c.cause !== c) c = c.cause
                (c ?: e).stackTrace.filter { "valdero" in it.className }.take(4).forEach { println("    at $it") }
                if (c !== e) println("    cause: $c")
            }
        }
        backend.stop()
    }
}
