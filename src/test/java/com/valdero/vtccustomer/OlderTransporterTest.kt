/*
 * Robolectric tests of the older transporter screens: the registration steps, the vehicle, the
 * payout account, pricing, the trusted-profile form and the profile. setUp registers a rider and
 * signs in through the sign-in screen, so AppConstant.CURRENT_USER holds the token that every post
 * sends. The helpers savedForm and addedVehicle stand in for earlier steps and must run in that
 * order. They leave the form id in Prefs and the vehicle in the session, as the screens that
 * follow expect. Each test starts one screen, acts on it, and checks the next started intent, the
 * Prefs keys, CURRENT_USER, or the profile read back from customer/my_profile.
 */
package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.gson.Gson
import com.jaredrummler.materialspinner.MaterialSpinner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity
import com.valdero.vtccustomer.activity.landing.EditProfile.EditProfileActivity
import com.valdero.vtccustomer.activity.landing.FirstTimeAddAccount.AddAccountFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.FirstTimePricing.FirstTimePricingActivity
import com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.AddVehicleDeliveryMethodFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepEightFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepFourFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepOneFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepThreeFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepTwoFirstTimeActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.Profile.MyProfileActivity
import com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount.AddAccountSecondTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepOneSecondTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterSessionList.SessionTransporterActivity
import com.valdero.vtccustomer.activity.landing.firstTimeTrusted.GetTrustedFirstTimeActivity
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Prefs
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.olderbackend.OlderBackend

/** The older screens' transporter registration, vehicle, payout account, pricing and profile, against the older backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderTransporterTest {

    private lateinit var backend: OlderBackend
    /**
     * Read again on each access, so it follows the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fresh process before the backend starts, so session and Prefs from an earlier test are
        // not carried over.
        AppDriver.freshProcess()
        backend = AppDriver.startOlderBackend()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The account is registered by a direct post, then signed in through the app.
        post("customer/Registration", "name" to "Amina Benali", "email" to "amina@exemple.dz",
            "password" to "secret12", "mobile" to "555123456", "country_code" to "+213", "country" to "DZ")
        signIn()
    }

    @After
    fun tearDown() {
        // Only the backend is stopped here; screens the test started are not destroyed.
        AppDriver.run(1000) // the screen's requests in flight get their answers here, not in the next test
        backend.stop()
    }

    /** The rider signed in from the sign-in screen, which keeps the user and the sync in the session. */
    private fun signIn() = AppDriver.signInOlder("amina@exemple.dz", "secret12")

    /** A call to the stand-in as the signed-in user's app makes it. */
    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url + path).post(form)
        // The token is taken from the current user when each call is made, so after a later
        // signIn() posts follow whoever is stored. With no token the header is left out.
        AppConstant.CURRENT_USER.vAuthToken?.let { request.header("Vauthtoken", "Bearer $it") }
        // The answer is parsed as a JSON object; an answer that is not an object throws.
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The steps before the vehicle, done as the app sends them: a saved form of sub category 11 ("Chauffeur particulier"). */
    private fun savedForm(): String {
        // The fields are sent by index, with labels and required flags. Field 0 is required and
        // carries a value; field 1 is not required and has no value sent.
        val id = post("user/save_transporterform", "sub_category_id" to "11", "form_lable[0]" to "Numéro de permis",
            "is_required[0]" to "1", "form_value[0]" to "P-7781", "is_required[1]" to "0")["data"].asJsonObject["id"].asString
        // The form id is stored under TransporterSaveID, where the vehicle screens started
        // afterwards find it.
        Prefs.setValue(app, AppConstant.TransporterSaveID, id)
        return id
    }

    private fun addedVehicle(formId: String): String {
        // The vehicle is tied to formId. Its id is read from delivery_method_id at the root of the
        // answer, not under data.
        val answer = post("user/add_edit_delivery_method", "id" to "0", "method_id" to "3", "referance_name" to "Clio grise",
            "reg_number" to "12345-116-16", "transporter_form_id" to formId)
        signIn() // the vehicle added elsewhere, read back as the sign-in screen keeps the user
        return answer["delivery_method_id"].asString
    }

    /**
     * Extras can only be strings. Screens started here are not tracked or destroyed afterwards.
     */
    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, type).apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun startedAfter(activity: Activity): Intent? {
        var started: Intent? = null
        // Polls until the screen has started another one. A screen that never does leaves null for
        // the caller to fail on.
        AppDriver.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }

    private fun shows(activity: Activity, text: String) = AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    /** Taps [id] once the screen has been up for a moment, as a user does (its lists and spinners are laid out by then). */
    private fun Activity.click(id: Int) {
        // The wait lets lists and spinners load, and keeps taps out of the app's window for quick
        // repeats.
        AppDriver.run(700)
        findViewById<View>(id).performClick()
    }
    /**
     * Works for EditText too, since it extends TextView.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    @Test
    fun theChosenCategoryListsItsSubCategoriesAndCarriesTheFirstOnward() {
        val one = start(TransporterNewRegistrationStepOneFirstTimeActivity::class.java)
        // The individual card carries category 1 onward.
        one.click(R.id.cardIndividual)
        val toTwo = shadowOf(one).nextStartedActivity
        assertEquals(TransporterNewRegistrationStepTwoFirstTimeActivity::class.java.name, toTwo.component?.className)
        assertEquals("1", toTwo.getStringExtra("categoryID"))
        // Step two is started without the categoryID extra, yet it still lists the sub categories.
        val two = start(TransporterNewRegistrationStepTwoFirstTimeActivity::class.java)
        assertTrue(shows(two, "Coursier à moto"))
        two.click(R.id.lContinue)
        val toThree = startedAfter(two)
        assertEquals(TransporterNewRegistrationStepThreeFirstTimeActivity::class.java.name, toThree?.component?.className)
        assertEquals("11", toThree?.getStringExtra("subCatID"))
        // Continuing without choosing carries the first sub category, 11, and its method, 3.
        assertEquals("3", toThree?.getStringExtra("deliveryMethodIDForm"))
    }

    @Test
    fun theSubCategoryFormIsSavedAndLeadsToTheVehicle() {
        val four = start(TransporterNewRegistrationStepFourFirstTimeActivity::class.java, "subCatID" to "11", "deliveryMethodIDForm" to "3")
        // The hints come from the form the backend returns for sub category 11, in layout order.
        assertEquals(listOf("Numéro de permis", "Date du permis"), formHints(four))
        formFields(four)[0].setText("P-7781")
        four.click(R.id.lContinue)
        val next = startedAfter(four)
        assertEquals(AddVehicleDeliveryMethodFirstTimeActivity::class.java.name, next?.component?.className)
        assertEquals("3", next?.getStringExtra("deliveryMethodIDForm"))
        val saved = Prefs.getValue(four, AppConstant.TransporterSaveID, "")
        // The form id the screen saved in Prefs matches the one the profile reports.
        assertEquals(saved, post("customer/my_profile")["data"].asJsonObject["transporter_form_id"].asString)
    }

    @Test
    fun aRequiredFormFieldLeftEmptyIsNamedAndNothingIsSaved() {
        // Sub category 21 has a different form, and only its first field is filled.
        val four = start(TransporterNewRegistrationStepFourFirstTimeActivity::class.java, "subCatID" to "21", "deliveryMethodIDForm" to "3")
        assertEquals(listOf("Raison sociale", "Numéro de licence"), formHints(four))
        formFields(four)[0].setText("Taxis d'Alger")
        four.click(R.id.lContinue)
        // The message names the empty required field by its label.
        assertTrue(shows(four, "Veuillez saisir Numéro de licence"))
        assertNull(shadowOf(four).nextStartedActivity)
        // No step was started and the profile's form id stayed empty, so nothing was saved.
        assertEquals("", post("customer/my_profile")["data"].asJsonObject["transporter_form_id"].asString)
    }

    /** The form's fields once the stand-in's form has come: each field's label is its hint. */
    private fun formHints(activity: Activity): List<String> {
        // The wait's result is not checked, so a form that never comes gives an empty list and
        // fails the caller's comparison.
        AppDriver.runUntil { formFields(activity).isNotEmpty() }
        return formFields(activity).map { it.hint.toString() }
    }

    private fun formFields(activity: Activity): List<EditText> {
        val box = activity.findViewById<android.view.ViewGroup>(R.id.lAddControl)
        val out = mutableListOf<EditText>()
        // Depth-first in child order, so fields come out in layout order; only EditTexts are
        // collected.
        fun walk(v: View) { if (v is EditText) out += v else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(box)
        return out
    }

    @Test
    fun aVehicleIsAddedToTheSavedFormAndLeadsToThePayoutAccount() {
        val formId = savedForm()
        val screen = start(AddVehicleDeliveryMethodFirstTimeActivity::class.java, "deliveryMethodIDForm" to "3")
        screen.type(R.id.edtReference, "Clio grise")
        screen.type(R.id.edtReferenceNumber, "12345-116-16")
        screen.type(R.id.txtYear, "2019")
        screen.click(R.id.btnSubmitSave)
        val next = startedAfter(screen)
        assertEquals(AddAccountFirstTimeActivity::class.java.name, next?.component?.className)
        // single() fails if the session holds no vehicle or more than one, so the submit added
        // exactly one.
        val vehicle = AppConstant.CURRENT_USER.deliveryMethod.single()
        assertEquals(formId, vehicle.transporterFormId)
        assertEquals("12345-116-16", vehicle.regNumber)
        // The new vehicle's id is kept in Prefs for the payout step.
        assertEquals(vehicle.id, Prefs.getValue(screen, AppConstant.DeliveryMethodId, ""))
    }

    @Test
    fun aVehicleWithoutItsReferenceIsRefused() {
        savedForm()
        val screen = start(AddVehicleDeliveryMethodFirstTimeActivity::class.java, "deliveryMethodIDForm" to "3")
        screen.type(R.id.edtReferenceNumber, "12345-116-16")
        screen.click(R.id.btnSubmitSave)
        assertTrue(shows(screen, screen.getString(R.string.reference_error)))
        // The profile still lists no vehicle.
        assertTrue(post("customer/my_profile")["data"].asJsonObject["delivery_method"].asJsonArray.isEmpty)
    }

    private fun choosePayout(screen: Activity, name: String) {
        val spinner = screen.findViewById<MaterialSpinner>(R.id.spinPayment)
        val list = spinner.listView
        // The option is found by its adapter text and clicked on the spinner's list with no view.
        // A name not in the list throws.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == name }, 0)
    }

    @Test
    fun aPaypalPayoutIsKeptForTheVehicleAndLeadsToPricing() {
        addedVehicle(savedForm())
        val screen = start(AddAccountFirstTimeActivity::class.java)
        choosePayout(screen, "Paypal")
        screen.type(R.id.edtEmail, "amina.pay@exemple.dz")
        screen.click(R.id.btnSubmitSave)
        val next = startedAfter(screen)
        assertEquals(FirstTimePricingActivity::class.java.name, next?.component?.className)
        // The payout becomes the vehicle's primary method, id 3.
        assertEquals("3", AppConstant.CURRENT_USER.deliveryMethod.single().primaryPaymentMethodId)
        // The Paypal email is kept among the merchant payouts in the session.
        assertEquals("amina.pay@exemple.dz", AppConstant.CURRENT_USER.paymentMethod.merchant.single().paypalEmail)
    }

    @Test
    fun aPaypalPayoutNeedsItsEmail() {
        addedVehicle(savedForm())
        val screen = start(AddAccountFirstTimeActivity::class.java)
        choosePayout(screen, "Paypal")
        screen.click(R.id.btnSubmitSave)
        assertTrue(shows(screen, screen.getString(R.string.email_error)))
        // Nothing was started after the refusal.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anEditedVehicleKeepsItsRecord() {
        addedVehicle(savedForm())
        val vehicle = AppConstant.CURRENT_USER.deliveryMethod.single()
        // The edit screen reads the vehicle and its images as JSON extras.
        val screen = start(EditAddVehicleDeliveryMethodActivity::class.java, "deliveryMethodIDForm" to "3",
            "images" to Gson().toJson(vehicle.images), "userMethodJson" to Gson().toJson(vehicle))
        assertEquals("12345-116-16", screen.findViewById<EditText>(R.id.edtReferenceNumber).text.toString())
        screen.type(R.id.edtReferenceNumber, "54321-116-16")
        screen.type(R.id.txtYear, "2020")
        screen.click(R.id.btnSubmitSave)
        assertEquals(AddAccountSecondTimeActivity::class.java.name, startedAfter(screen)?.component?.className)
        val kept = post("customer/my_profile")["data"].asJsonObject["delivery_method"].asJsonArray.single().asJsonObject
        // The profile still has a single vehicle, with the same id and the new registration.
        assertEquals(vehicle.id to "54321-116-16", kept["id"].asString to kept["reg_number"].asString)
    }

    @Test
    fun pricingIsSetOnTheVehicleAndEndsOnTheLastStep() {
        val vehicleId = addedVehicle(savedForm())
        val screen = start(FirstTimePricingActivity::class.java)
        screen.type(R.id.edtMinimumPrice, "400")
        screen.type(R.id.edtKmPrice, "45")
        screen.type(R.id.edtMinutePrice, "12.5")
        screen.click(R.id.lSave)
        val next = startedAfter(screen)
        assertEquals(TransporterNewRegistrationStepEightFirstTimeActivity::class.java.name, next?.component?.className)
        // The priced vehicle is looked up by the id addedVehicle returned.
        val vehicle = AppConstant.CURRENT_USER.deliveryMethod.single { it.id == vehicleId }
        assertEquals("400" to "12.5", vehicle.minBidPrice to vehicle.minMinutesOfPrice)
        // The vehicle's pricing record id is kept in Prefs.
        assertEquals(vehicle.bidPriceId, Prefs.getValue(screen, AppConstant.PricingId, ""))
    }

    @Test
    fun aMissingPriceIsRefusedBeforeAnyRequest() {
        addedVehicle(savedForm())
        val screen = start(FirstTimePricingActivity::class.java)
        // Only the km price is emptied. The error names it, and the vehicle still has no pricing
        // record.
        screen.type(R.id.edtKmPrice, "")
        screen.click(R.id.lSave)
        assertTrue(shows(screen, screen.getString(R.string.price_km_error)))
        assertEquals("", post("customer/my_profile")["data"].asJsonObject["delivery_method"].asJsonArray[0].asJsonObject["bid_price_id"].asString)
    }

    @Test
    fun theLastStepNamesTheRegistrationAndClearsItsProgress() {
        addedVehicle(savedForm())
        // The progress marker is set as earlier steps would leave it, so the test can check that
        // it gets cleared.
        Prefs.setValue(app, AppConstant.TransporterFormStep, "TransporterNewRegistrationStepEightFirstTimeActivity")
        val screen = start(TransporterNewRegistrationStepEightFirstTimeActivity::class.java)
        // The last line ends with the category and sub category names.
        assertTrue(AppDriver.screenText(screen).any { it.endsWith(" Individual Chauffeur particulier.") })
        screen.click(R.id.lContinue)
        assertEquals(LandingActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // Both the step marker and the saved form id read back empty.
        assertEquals("" to "", Prefs.getValue(screen, AppConstant.TransporterFormStep, "x") to Prefs.getValue(screen, AppConstant.TransporterSaveID, "x"))
    }

    /** Taps [pick] on [form], and answers the image picker it starts with a photo taken with the camera. */
    private fun takePicture(form: Activity, pick: View) {
        // The pick tap starts the image picker for a result.
        pick.performClick()
        val asked = shadowOf(form).nextStartedActivity
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, asked).setup().get()
        // The picker opens a choice dialog; its first item is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val camera = shadowOf(picker).nextStartedActivity
        // The camera answers with an 800 x 600 bitmap in its data extra.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)))
        // The picker's own result is forwarded to the form with the intent it was asked with, as
        // Android would return it.
        shadowOf(form).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the form shows the pictures picked, which Android's ImageDecoder reads
    fun aVehicleIsAddedFromTheListOnlyOnceTheProfileIsTrusted() {
        addedVehicle(savedForm())
        val list = start(SessionTransporterActivity::class.java)
        // The list shows the vehicle addedVehicle made.
        assertTrue(AppDriver.screenText(list).contains("12345-116-16"))
        list.click(R.id.lAdd)
        // Before the profile is trusted, adding asks first; its positive button leads to the
        // trusted form.
        ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val toForm = startedAfter(list)!!
        assertEquals(GetTrustedFirstTimeActivity::class.java.name, toForm.component?.className)
        val form = Robolectric.buildActivity(GetTrustedFirstTimeActivity::class.java, toForm).setup().get()
        listOf(R.id.edtName to "Amina", R.id.edtLastName to "Benali", R.id.edtStreetAdd1 to "12 rue Didouche Mourad", R.id.edtCity to "Alger",
            R.id.edtState to "Alger", R.id.edtPostalCode to "16000", R.id.edtCountry to "Algeria").forEach { (id, text) -> form.type(id, text) }
        // Each picture field is tapped before its picker is answered.
        form.click(R.id.imgFace)
        takePicture(form, form.imgPicFace)
        form.click(R.id.imgPassport)
        takePicture(form, form.imgPicPassport)
        form.click(R.id.btnSubmit)
        assertEquals(TransporterNewRegistrationStepOneFirstTimeActivity::class.java.name, startedAfter(form)?.component?.className)
        // After the submit the backend marks the profile trusted.
        assertEquals("1", post("customer/my_profile")["data"].asJsonObject["is_trusted"].asString)
        val trusted = start(SessionTransporterActivity::class.java)
        // A new list on the trusted profile goes straight to the second-time step one, with no
        // dialog.
        trusted.click(R.id.lAdd)
        assertEquals(TransporterNewRegistrationStepOneSecondTimeActivity::class.java.name, shadowOf(trusted).nextStartedActivity?.component?.className)
    }

    @Test
    fun myProfileShowsTheTrustedTagAndOpensTheEditor() {
        // Trusted by a direct post, then signed in again so the session holds the trusted user.
        post("user/get_trusted", "first_name" to "Amina", "last_name" to "Benali", "address" to "12 rue Didouche Mourad",
            "city" to "Alger", "postal_code" to "16000", "country" to "DZ")
        signIn() // trusted elsewhere, read back as the sign-in screen keeps the user
        val screen = start(MyProfileActivity::class.java)
        // The profile shows the full name along with the verify text.
        assertTrue(AppDriver.screenText(screen).containsAll(listOf("Amina Benali", screen.getString(R.string.verify))))
        screen.click(R.id.lEditProfile)
        assertEquals(EditProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theProfileNameIsChanged() {
        val screen = start(EditProfileActivity::class.java)
        screen.type(R.id.edtName, "Amina Benali-Haddad")
        screen.click(R.id.lSaveChanges)
        // The change is shown as saved, and both the session and the backend hold the new name.
        assertTrue(shows(screen, "Profil mis à jour"))
        assertEquals("Amina Benali-Haddad", AppConstant.CURRENT_USER.name)
        assertEquals("Amina Benali-Haddad", post("customer/my_profile")["data"].asJsonObject["name"].asString)
    }
}
