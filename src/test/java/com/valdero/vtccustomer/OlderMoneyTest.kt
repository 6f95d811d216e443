/*
 * Robolectric tests of the older screens for payment methods, points, premium plans, cards, bank
 * accounts, invites, statistics, settings and two viewer screens. Each test starts from a fresh
 * process and backend, with a registered, signed-in rider placed at a fixed location. Data is set
 * up with direct form posts that carry the rider's token. `signIn` is then called again where a
 * screen reads the user from the session rather than fetching it. The helpers `rows`, `shows` and
 * `startedAfter` poll the Robolectric looper until a list has items, a text appears or an activity
 * is launched.
 */
package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valdero.vtccustomer.activity.InAppPurches.PaymentActivity
import com.valdero.vtccustomer.activity.MangoPay.MangoPayActivity
import com.valdero.vtccustomer.activity.MangoWallet.SubscriptionHistoryActivity
import com.valdero.vtccustomer.activity.MangoWallet.WalletMangoPayActivity
import com.valdero.vtccustomer.activity.MangoWallet.addBank.BankAccountActivity
import com.valdero.vtccustomer.activity.Statistic.StatisticActivity
import com.valdero.vtccustomer.activity.UserProfilePointActivity
import com.valdero.vtccustomer.activity.WebView.WebViewActivity
import com.valdero.vtccustomer.activity.landing.AddAccount.AddAccountOLDActivity
import com.valdero.vtccustomer.activity.landing.DebitCard.DebitCardActivity
import com.valdero.vtccustomer.activity.landing.ExtraCashActivity
import com.valdero.vtccustomer.activity.landing.History.HistoryActivity
import com.valdero.vtccustomer.activity.landing.ImagePreview.ImagePreviewActivity
import com.valdero.vtccustomer.activity.landing.InviteFriend.InviteFriendActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.Profile.ProfileActivity
import com.valdero.vtccustomer.activity.landing.RechargePoint.RechargePointActivity
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity
import com.valdero.vtccustomer.activity.landing.setting.SettingActivity
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.SessionManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.olderbackend.OlderBackend
import standin.olderbackend.Ride
import standin.olderbackend.rideDone
import java.time.LocalDate

/** The older screens' money, points, premium, statistics and settings, against the older backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderMoneyTest {

    /**
     * This is the backend started for each test and stopped in `tearDown`. Every post and screen
     * talks to its `url`.
     */
    private lateinit var backend: OlderBackend
    /**
     * This holds the rider's auth token, set by `signIn`. While it is unset, `post` sends no auth
     * header, which is how the registration in `setUp` goes out.
     */
    private lateinit var token: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // This resets the app's process-wide state, so that statics such as the current user do
        // not leak between tests.
        AppDriver.freshProcess()
        backend = AppDriver.startOlderBackend()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The device is given a fixed location after location permission is granted, since screens
        // may read the location once started.
        AppDriver.deviceAt(36.7853, 3.0602)
        // The rider is registered before signing in, because sign-in needs an existing account.
        post("customer/Registration", "name" to "Amina Benali", "email" to "amina@exemple.dz", "password" to "secret12",
            "mobile" to "555123456", "country_code" to "+213", "user_type" to "user", "lang" to "fr")
        signIn()
    }

    @After
    fun tearDown() {
        AppDriver.run(1000) // the screen's requests in flight get their answers here, not in the next test
        backend.stop()
    }

    /** What the app would send to the backend, here sent by the rider (or the user of [session]) elsewhere (another screen, another device). */
    private fun post(path: String, vararg fields: Pair<String, String>, session: String? = if (::token.isInitialized) token else null): JsonObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url + path).post(form)
        session?.let { request.header("Vauthtoken", "Bearer $it") }
        // The response is closed by `use`. A missing body throws a null-pointer exception rather
        // than returning empty JSON.
        return OkHttpClient().newCall(request.build()).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** The rider signed in on this device from the email sign-in screen, which keeps the user and the sync in the session. */
    private fun signIn() {
        // Calling this again after posting data refreshes the user kept in the session. Several
        // tests rely on that before starting a screen.
        token = AppDriver.signInOlder("amina@exemple.dz", "secret12")
    }

    /**
     * `setClass` points the intent at `type`, so a blank intent and one captured from
     * `startedAfter` both work. `setup()` drives the activity through create, start and resume.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /**
     * This is a substring match on any text on the screen, polled until it is found or `runUntil`
     * gives up and returns false.
     */
    private fun shows(activity: Activity, text: String) = AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    /**
     * This returns the next activity the screen asked to start, or null if none is asked for
     * before polling gives up.
     */
    private fun startedAfter(activity: Activity): Intent? {
        var started: Intent? = null
        AppDriver.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }

    /**
     * Robolectric does not lay out views by itself, so child rows would not exist. The list is
     * first waited on until its adapter has items, then measured at 1080 px wide and at most 4000
     * px tall, and laid out. Only rows that fit in those 4000 px are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        AppDriver.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theWalletListsTheRidersPaymentMethodsAndSetsTheDefault() {
        // Cash is added first and a card second, so the card becomes the second row of the
        // wallet's list.
        post("customer/add_edit_payment_method", "method_id" to "7")
        post("customer/add_edit_payment_method", "method_id" to "5", "card_number" to "4111111111111111", "card_type" to "VISA")
        signIn()
        val screen = start(WalletActivity::class.java)
        // Row index 1 is the card, which is labelled "Carte".
        val card = rows(screen.findViewById(R.id.recyMethod))[1]
        assertEquals("Carte", card.findViewById<TextView>(R.id.txtImgName).text.toString())
        card.findViewById<View>(R.id.imgIconSelect).performClick()
        assertTrue(shows(screen, "Moyen de paiement par défaut enregistré"))
        // Tapping the card's select icon stores it as the default. The session's payment methods
        // mark entry 1 with the value "1".
        assertEquals("1", SessionManager(screen).getUserDetails(true)!!.paymentMethod.user[1].defaultPayment)
    }

    @Test
    fun aPayoutAccountAddedFromTheWalletIsListedThere() {
        val wallet = start(WalletActivity::class.java)
        wallet.findViewById<View>(R.id.rAddMerchantpayment).performClick()
        // The same intent is used to start the form and, later, to hand its result back to the
        // wallet.
        val asked = shadowOf(wallet).nextStartedActivity
        val form = start(AddAccountOLDActivity::class.java, asked)
        form.findViewById<Spinner>(R.id.spinPayment).setSelection(1) // Paypal: the methods offered are Card, Paypal, Bank Account
        // This lets the spinner's selection callback run before the email field is filled in.
        AppDriver.run(200)
        form.findViewById<EditText>(R.id.edtEmail).setText("amina.pay@exemple.dz")
        form.findViewById<View>(R.id.btnSubmitSave).performClick()
        assertTrue(AppDriver.runUntil { form.isFinishing })
        // Robolectric does not route results between activities built on their own, so the form's
        // result code and intent are passed to the wallet by hand.
        shadowOf(wallet).receiveResult(asked, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.lRecyMerchantMethod).visibility)
        assertEquals(1, wallet.findViewById<RecyclerView>(R.id.recyMerchantMethod).adapter?.itemCount)
    }

    @Test
    fun thePointWalletShowsThePointsAndTheirHistory() {
        // Two point grants of 5 and 10 give a balance of 15. The history lists the newest grant
        // first: "+ 10", then "+ 5".
        post("user/get_point", "point_type" to "5")
        post("user/get_point", "point_type" to "10")
        signIn()
        val screen = start(PointWalletActivity::class.java)
        assertEquals("15", screen.findViewById<TextView>(R.id.txtPoint).text.toString())
        val history = rows(screen.findViewById(R.id.reyclerview_point_list))
        assertEquals(listOf("+ 10", "+ 5"), history.map { it.findViewById<TextView>(R.id.txtPercentage).text.toString() })
    }

    @Test
    fun aPointPackIsRefusedAsUnpaid() {
        val screen = start(RechargePointActivity::class.java)
        val packs = rows(screen.findViewById(R.id.recyPurchase))
        assertEquals("100 Points", packs[0].findViewById<TextView>(R.id.txtNumberDay).text.toString())
        packs[0].findViewById<View>(R.id.rAdd).performClick()
        assertTrue(shows(screen, "Le paiement n'est pas disponible"))
        // Signing in again reloads the current user. The wallet still reads "0", so the refused
        // pack added no points, and the screen stays open.
        signIn()
        assertEquals("0", AppConstant.CURRENT_USER.wallet)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPremiumPlanIsRefusedAsUnpaid() {
        val screen = start(PremiumActivity::class.java)
        val plans = rows(screen.findViewById(R.id.recyPurchase))
        // Two plans are listed. The second one is tapped, and afterwards the reloaded user is
        // still not premium.
        assertEquals(listOf("€ 7.99", "€ 79.99"), plans.map { it.findViewById<TextView>(R.id.txtAmount).text.toString() })
        plans[1].findViewById<View>(R.id.rAdd).performClick()
        assertTrue(shows(screen, "Le paiement n'est pas disponible"))
        signIn()
        assertEquals("0", AppConstant.CURRENT_USER.isPremium)
    }

    @Test
    fun theInAppPurchaseScreenEndsUnpaid() {
        val screen = start(PaymentActivity::class.java)
        AppDriver.run(1000)
        // No toast is shown, and the purchase token stays empty, so no purchase was completed.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.purchesToken)
    }

    @Test
    fun aCardIsKeptForThePaymentAndABadCvvIsRefused() {
        // A two-digit CVV is refused with the CVV error and the screen stays open. A three-digit
        // CVV is accepted, and the card type and number are kept in
        // `AppConstant.Card_Details_Model` as the screen finishes.
        val screen = start(DebitCardActivity::class.java)
        screen.findViewById<EditText>(R.id.edtCardNo).setText("4111111111111111")
        screen.findViewById<EditText>(R.id.edtMM).setText("08")
        screen.findViewById<EditText>(R.id.edtYY).setText("29")
        screen.findViewById<EditText>(R.id.edtCvv).setText("12")
        screen.findViewById<EditText>(R.id.edtCardName).setText("AMINA BENALI")
        screen.findViewById<View>(R.id.btnSubmitSave).performClick()
        assertTrue(shows(screen, screen.getString(R.string.wallet_select_bank_account_cvv_v_error)))
        assertFalse(screen.isFinishing)
        screen.findViewById<EditText>(R.id.edtCvv).setText("123")
        screen.findViewById<View>(R.id.btnSubmitSave).performClick()
        assertTrue(screen.isFinishing)
        assertEquals("VISA", AppConstant.Card_Details_Model.cardType)
        assertEquals("4111111111111111", AppConstant.Card_Details_Model.cardNumber)
    }

    @Test
    fun anExpiredCardIsRefusedAndAFourteenDigitCardKept() {
        val screen = start(DebitCardActivity::class.java)
        // A 14-digit number is given, to check that lengths other than 16 are accepted.
        screen.findViewById<EditText>(R.id.edtCardNo).setText("30569309025904")
        screen.findViewById<EditText>(R.id.edtMM).setText("01")
        screen.findViewById<EditText>(R.id.edtYY).setText("20")
        screen.findViewById<EditText>(R.id.edtCvv).setText("123")
        screen.findViewById<EditText>(R.id.edtCardName).setText("AMINA BENALI")
        screen.findViewById<View>(R.id.btnSubmitSave).performClick()
        assertTrue(shows(screen, screen.getString(R.string.wallet_select_bank_account_yy_v_error)))
        assertFalse(screen.isFinishing)
        // The year is set to three years from now, modulo 100, as two digits. For example, a year
        // ending in 04 gives "07", keeping the leading zero.
        screen.findViewById<EditText>(R.id.edtYY).setText("%02d".format((LocalDate.now().year + 3) % 100))
        screen.findViewById<View>(R.id.btnSubmitSave).performClick()
        assertTrue(screen.isFinishing)
        assertEquals("30569309025904", AppConstant.Card_Details_Model.cardNumber)
    }

    @Test
    fun theMangoPayCardRegistrationFailsWithoutTheService() {
        start(MangoPayActivity::class.java)
        // The card registration depends on a payment service the test setup does not provide. The
        // screen reports that with a toast containing "injoignable", which arrives after the
        // failed call.
        assertTrue(AppDriver.runUntil { ShadowToast.getTextOfLatestToast()?.contains("injoignable") == true })
    }

    @Test
    fun theMangoWalletShowsTheBalancesAndWithdrawingAsksForABankFirst() {
        val screen = start(WalletMangoPayActivity::class.java)
        // A rider with no wallet balance sees "0.00 €".
        assertTrue(shows(screen, "0.00 €"))
        screen.findViewById<View>(R.id.txtWithdrawMoney).performClick()
        // Withdrawing without a bank account on file sends the rider to the bank account form.
        assertEquals(BankAccountActivity::class.java.name, startedAfter(screen)?.component?.className)
    }

    @Test
    fun aBankAccountIsAddedAndAnEmptyFieldRefused() {
        val screen = start(BankAccountActivity::class.java)
        // Every field except region is filled, so the first save is refused with the region error
        // alone.
        for ((id, text) in listOf(R.id.edtAccountName to "Amina Benali", R.id.edtCity to "Alger", R.id.edtAddress to "1 rue Didouche",
            R.id.edtAddress2 to "Bât. B",
            R.id.edtAccountNumber to "11696419", R.id.edtShortCode to "010039", R.id.edtPostalCode to "16000")) screen.findViewById<EditText>(id).setText(text)
        screen.findViewById<View>(R.id.btnSubmitSave).performClick()
        assertTrue(shows(screen, screen.getString(R.string.wallet_select_bank_region_error)))
        screen.findViewById<EditText>(R.id.edtRegion).setText("Alger")
        screen.findViewById<View>(R.id.btnSubmitSave).performClick()
        // Once region is set, the save goes to the backend and the screen finishes.
        assertTrue(AppDriver.runUntil { screen.isFinishing })
        // The backend's bank list for the rider now holds the new account's name.
        assertEquals("Amina Benali", post("user/user_banks").getAsJsonArray("data")[0].asJsonObject["account_name"].asString)
    }

    @Test
    fun theSubscriptionScreenTellsARiderWithoutPremiumAndOffersIt() {
        val screen = start(SubscriptionHistoryActivity::class.java)
        // A rider who is not premium sees the non-premium message, and the button opens the
        // premium screen.
        assertTrue(shows(screen, screen.getString(R.string.filter_set_you_are_not_premium_user)))
        screen.findViewById<View>(R.id.btnPremium).performClick()
        assertEquals(PremiumActivity::class.java.name, startedAfter(screen)?.component?.className)
    }

    @Test
    fun skippingTheExtraCashOfferKeepsTheRiderAUserAndOpensLanding() {
        val screen = start(ExtraCashActivity::class.java)
        screen.findViewById<View>(R.id.txt_skip).performClick()
        assertEquals(LandingActivity::class.java.name, startedAfter(screen)?.component?.className)
        // Skipping the offer leaves the session's installation status at "IM_User".
        assertEquals("IM_User", SessionManager(screen).getUserDetails(true)!!.installationStatus)
    }

    @Test
    fun anotherRidersProfileIsShownAndBlockedOnce() {
        // A second user registers. The token read from `data.vAuthToken` lets the test bid as that
        // user.
        val karim = post("customer/Registration", "name" to "Karim Haddad", "email" to "karim@exemple.dz", "password" to "secret12",
            "mobile" to "555987654", "country_code" to "+213").getAsJsonObject("data")["vAuthToken"].asString
        // The rider creates an order with the default token, and the other user bids on it, so the
        // order shows in the rider's history with the bidder's profile.
        val order = post("Home/CreateNewOrder_dev", "TransportType" to "1", "to" to "Houari Boumediene Airport", "TransportMethod" to "1",
            "PaymentMethod" to "1").getAsJsonObject("data")["order_id"].asString
        post("home/place_bid", "id" to order, "bid_price" to "1500", session = karim)
        val history = start(HistoryActivity::class.java)
        // Tapping the first history row's profile image opens that bidder's profile, which is
        // started from the captured intent.
        rows(history.findViewById(R.id.rey_history_list))[0].findViewById<View>(R.id.profile_image).performClick()
        val screen = start(UserProfilePointActivity::class.java, startedAfter(history)!!)
        assertEquals("Karim Haddad", screen.findViewById<TextView>(R.id.txtName).text.toString())
        screen.findViewById<View>(R.id.btnBlock).performClick()
        assertTrue(shows(screen, "Karim Haddad est bloqué"))
        // A second block of the same user is answered with "Déjà fait".
        screen.findViewById<View>(R.id.btnBlock).performClick()
        assertTrue(shows(screen, "Déjà fait"))
    }

    @Test
    fun theInviteScreenShowsAndCopiesTheReferralCode() {
        val screen = start(InviteFriendActivity::class.java)
        // The rider's referral code is shown, and tapping the code row copies it to the clipboard.
        assertEquals("VTC0001", screen.findViewById<TextView>(R.id.txtMyCode).text.toString())
        screen.findViewById<View>(R.id.lCode).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("VTC0001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theStatisticsChartsDrawTheNumbersOfTheRidersRides() {
        // The Monday of this week, which the week tab asks from.
        val monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        // There are two rides on Monday, nothing on Tuesday, and two on Wednesday, the second of
        // which is flagged false. Tuesday's bar is therefore 0. Page 0 sums the fourth field:
        // 18+12=30 and 40. Page 1 sums the second: 12.5+7.5=20 and 30. Page 2 sums the third: 3
        // and 3.5. Page 3 averages the fifth: (4+5)/2=4.5 and 3. Page 4 is the share flagged true:
        // 2/2 is 100 and 1/2 is 50.
        backend.rideDone("amina@exemple.dz", Ride(monday, 12.5, 2.0, 18.0, 4.0, true))
        backend.rideDone("amina@exemple.dz", Ride(monday, 7.5, 1.0, 12.0, 5.0, true))
        backend.rideDone("amina@exemple.dz", Ride(monday.plusDays(2), 30.0, 3.5, 40.0, 3.0, true))
        backend.rideDone("amina@exemple.dz", Ride(monday.plusDays(2), 0.0, 0.0, 0.0, 0.0, false))
        val screen = start(StatisticActivity::class.java)
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        val expected = listOf(
            listOf(30f, 0f, 40f), listOf(20f, 0f, 30f), listOf(3f, 0f, 3.5f), listOf(4.5f, 0f, 3f), listOf(100f, 0f, 50f),
        )
        expected.forEachIndexed { page, values ->
            pager.currentItem = page
            // Each page loads its numbers after it is selected, so the test polls until the first
            // three values match.
            val drawn = AppDriver.runUntil { firstBars(screen, page)?.take(3) == values }
            assertTrue("page $page drew ${firstBars(screen, page)}", drawn)
            assertEquals("Mar", chart(screen, page)!!.xAxis.valueFormatter.getFormattedValue(1f)) // Tuesday, under the second bar
        }
    }

    /** The chart of the pager's [page]. */
    private fun chart(screen: StatisticActivity, page: Int): BarLineChartBase<*>? {
        // A pager's fragment tag ends in ":<position>", which finds the fragment for `page`. This
        // returns null until that fragment exists.
        val fragment = screen.supportFragmentManager.fragments.firstOrNull { it.tag?.endsWith(":$page") == true } ?: return null
        // Page 4 draws a line chart. The other pages draw bar charts.
        return fragment.view?.findViewById(if (page == 4) R.id.lineChart else R.id.barChart)
    }

    /** The values of the first series drawn by the chart of the pager's [page]. */
    private fun firstBars(screen: StatisticActivity, page: Int): List<Float>? {
        // This returns null while the chart, its data or its first data set is missing, which
        // keeps the polling in the test going.
        val set = chart(screen, page)?.data?.getDataSetByIndex(0) as? DataSet<*> ?: return null
        @Suppress("UNCHECKED_CAST")
        val values = DataSet::class.java.getDeclaredField("values").apply { isAccessible = true }.get(set) as List<Entry>
        return values.map { it.y }
    }

    @Test
    fun theHistoryShowsThePointsAndOpensTheStatistics() {
        post("user/get_point", "point_type" to "20")
        signIn()
        val screen = start(HistoryActivity::class.java)
        // The granted 20 points appear as the history screen's wallet figure once the user is
        // reloaded.
        assertEquals("20", screen.findViewById<TextView>(R.id.txtWallet).text.toString())
        screen.findViewById<View>(R.id.imgStatistic).performClick()
        assertEquals(StatisticActivity::class.java.name, startedAfter(screen)?.component?.className)
    }

    @Test
    fun settingsAddCashThenACard() {
        val screen = start(SettingActivity::class.java)
        AppDriver.run(1000) // the device has been up a while: the row's double-tap guard lets a first tap through
        // Tapping the add-payment row opens a sheet. Choosing cash there adds that method at once.
        screen.findViewById<View>(R.id.lAddPayment).performClick()
        AppDriver.run(600)
        // The latest dialog is the payment sheet just opened.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.llCash).performClick()
        assertTrue(shows(screen, "Moyen de paiement ajouté"))
        val list = rows(screen.findViewById(R.id.rcv_payment_list))
        assertEquals(1, list.size)
        // The first kept method has id "7", the same id posted as the first method in the wallet
        // test.
        assertEquals("7", AppConstant.CURRENT_USER.paymentMethod.user[0].paymentMethodId)
        AppDriver.run(600)
        screen.findViewById<View>(R.id.lAddPayment).performClick() // with cash kept, the card form opens at once
        AppDriver.run(600)
        val form = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        for ((id, text) in listOf(R.id.edtCardNo to "4111111111111111", R.id.edtMM to "08", R.id.edtYY to "29", R.id.edtCvv to "123",
            R.id.edtCardName to "AMINA BENALI")) form.findViewById<EditText>(id).setText(text)
        form.findViewById<View>(R.id.lContinue).performClick()
        // The card is added through the backend, so the test polls until the list has two entries.
        assertTrue(AppDriver.runUntil { screen.findViewById<RecyclerView>(R.id.rcv_payment_list).adapter?.itemCount == 2 })
        val card = rows(screen.findViewById(R.id.rcv_payment_list))[1]
        // The card row shows only the last four digits, behind asterisks.
        assertEquals("**** 1111", card.findViewById<TextView>(R.id.txtCash).text.toString())
    }

    @Test
    fun theProfilesStatisticsCardOpensTheStatistics() {
        val screen = start(ProfileActivity::class.java)
        assertTrue(shows(screen, "Amina Benali")) // the profile's answer is in
        screen.findViewById<View>(R.id.cardStatistic).performClick()
        assertEquals(StatisticActivity::class.java.name, startedAfter(screen)?.component?.className)
    }

    @Test
    fun theImagePreviewLoadsTheImageGiven() {
        val screen = start(ImagePreviewActivity::class.java, Intent().putExtra("postUrl", backend.url + "missing.jpg"))
        // The loading dialog is dismissed once loading ends. The image view still ends up with a
        // drawable, even though the requested file is absent.
        assertTrue(AppDriver.runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false })
        assertTrue(screen.findViewById<android.widget.ImageView>(R.id.imgLoadUrl).drawable != null)
    }

    @Test
    fun theWebViewOpensThePageItIsGiven() {
        val url = "https://www.company.example/ws/user/content/privacy"
        // The title extra is shown in the header, and the web view loads the given URL unchanged.
        val screen = start(WebViewActivity::class.java, Intent().putExtra("postUrl", url).putExtra("titleName", "Confidentialité"))
        assertEquals("Confidentialité", screen.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(url, shadowOf(screen.webView).lastLoadedUrl)
    }
}
