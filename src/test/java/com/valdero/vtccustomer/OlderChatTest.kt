/*
 * Drives the older support-ticket, ride-chat and bid-chat screens, and the three
 * FirebaseMessagingService subclasses, for a signed-in rider against an OlderBackend started for
 * each test. setUp registers the rider and signs in through AppDriver.signInOlder, then registers
 * a second account that plays the transporter. tearDown lets in-flight requests finish, stops the
 * backend and resets the static chat-open flag. send posts forms straight to the backend with a
 * Vauthtoken bearer header, so tests can create tickets or write as another user before starting a
 * screen and polling its text. Push tests hand a RemoteMessage to a new service instance and
 * inspect either the one notification it posts or the local broadcasts it sends.
 */
package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdero.vtccustomer.activity.SplashScreenImageActivity
import com.valdero.vtccustomer.activity.WebView.WebViewActivity
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatActivity
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatForRideActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatDetailsActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatMaterialActivity
import com.valdero.vtccustomer.activity.landing.BidChat.NotificationTap.NotificationBidChatActivity
import com.valdero.vtccustomer.activity.landing.CreateTicket.CreateTicketActivity
import com.valdero.vtccustomer.activity.landing.CreateTicket.CreateTicketRideChatActivity
import com.valdero.vtccustomer.activity.landing.RideSupportChat.SupportChatRideActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.Support.SupportActivity
import com.valdero.vtccustomer.activity.landing.Support.SupportChatDetailsMaterialActivity
import com.valdero.vtccustomer.activity.landing.Support.SupportMaterialActivity
import com.valdero.vtccustomer.activity.landing.SupportChat.SupportChatActivity
import com.valdero.vtccustomer.activity.landing.ride_list.BidListActivity
import com.valdero.vtccustomer.fcm.HarbinFirebaseMessagingService
import com.valdero.vtccustomer.fcm.MyFirebaseMessagingService
import com.valdero.vtccustomer.fcm.MyFirebaseMessagingUserService
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList
import com.valdero.vtccustomer.model.Registration.UserModel
import com.valdero.vtccustomer.utility.AppConstant
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.olderbackend.OlderBackend

/** The older screens' support tickets, chats and push services, for a signed-in rider, against the older backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderChatTest {

    private lateinit var backend: OlderBackend
    /**
     * The second account; its id and token let tests write to the rider as the transporter.
     */
    private lateinit var driver: UserModel
    /**
     * Reads the application anew on each access, so it always belongs to the current test's
     * process.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.freshProcess()
        backend = AppDriver.startOlderBackend()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // signUp goes straight to the backend, so registering the transporter after the sign-in
        // leaves the app's CURRENT_USER as the rider.
        signUp("Amina Benali", "amina@exemple.dz")
        AppDriver.signInOlder("amina@exemple.dz", "secret12")
        driver = signUp("Karim Haddad", "karim@exemple.dz")
    }

    @After
    fun tearDown() {
        AppDriver.run(1000) // the screen's requests in flight get their answers here, not in the next test
        backend.stop()
        // The flag is static and one test sets it, so it is cleared here to keep it from changing
        // how later tests' pushes are handled.
        AppConstant.ISCHAT_ACTVITY_OPEN = false
    }

    private fun signUp(name: String, email: String): UserModel {
        // Every account gets the same password and country code; only name and email differ. The
        // answer's data object is parsed as the UserModel.
        val answer = send("customer/Registration", null, "name" to name, "email" to email, "password" to "secret12", "country_code" to "+213")
        return Gson().fromJson(answer["data"], UserModel::class.java)
    }

    /** A request to the stand-in as the app sends it, for what another user or an earlier screen did. */
    private fun send(path: String, token: String? = AppConstant.CURRENT_USER.vAuthToken, vararg fields: Pair<String, String>): JsonObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url + path).post(form).apply { token?.let { header("Vauthtoken", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun postTicket(subject: String, description: String): JsonObject {
        // fields has to be named because the vararg follows token, which keeps its default, the
        // rider's token.
        send("user/post_ticket", fields = arrayOf("issue_type" to "Course", "email" to "amina@exemple.dz", "subject" to subject, "description" to description))
        // The ticket is taken from the list by matching its subject rather than from the post's
        // answer; first throws if no listed ticket has that subject.
        return send("user/ticket_list")["data"].asJsonArray.first { it.asJsonObject["subject"].asString == subject }.asJsonObject
    }

    /** The transporter writes to the rider about request [requestId]; the thread's id. */
    private fun driverWrites(text: String, requestId: String = "7"): String = send(
        "user/request_chat", driver.vAuthToken,
        "to_user_id" to AppConstant.CURRENT_USER.id, "message" to text, "request_id" to requestId, "type" to "message",
    )["data"].asJsonObject["iThreadId"].asString

    /**
     * setClass overrides any component in the intent, so an intent from
     * shadowOf(...).nextStartedActivity can be passed straight in.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /**
     * Asserts rather than returning. When the text never shows, it prints the screen's texts
     * first; run then yields false, so the assertion still fails with the missing text.
     */
    private fun shows(activity: Activity, text: String) = assertTrue(
        "never shown: $text",
        AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } } || run { println(AppDriver.screenText(activity)); false },
    )

    private fun type(activity: Activity, field: Int, text: String) = activity.findViewById<EditText>(field).setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Taps the first row of [list], on its view [part] or on the whole row; the intent of the screen it starts. */
    private fun tapFirstRow(activity: Activity, list: Int, part: Int = View.NO_ID): Intent {
        AppDriver.runUntil { activity.findViewById<RecyclerView>(list).childCount > 0 }
        AppDriver.run(600)
        val row = activity.findViewById<RecyclerView>(list).getChildAt(0)
        (if (part == View.NO_ID) row else row.findViewById(part)).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * All notifications the NotificationManager holds at the moment of reading.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The message [data] handed to a new instance of [service]; the intent its notification's tap starts, or null with none. */
    private fun push(service: Class<out FirebaseMessagingService>, vararg data: Pair<String, String>): Intent? {
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        Robolectric.buildService(service).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        AppDriver.run(100)
        // savedIntent is the intent inside the notification's PendingIntent, the one a tap would
        // start.
        return notifications.singleOrNull()?.let { shadowOf(it.contentIntent).savedIntent }
    }

    /**
     * Reports one process for the package, marked cached, so code that reads the running processes
     * finds the app not in the foreground.
     */
    private fun inBackground() = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName; pkgList = arrayOf(app.packageName)
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        },
    ))

    /**
     * Returns a live list that the receiver keeps appending to, so it must be called before the
     * push it is meant to record. The receiver is never unregistered.
     */
    private fun broadcasts(action: String): MutableList<Intent> = mutableListOf<Intent>().also { seen ->
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { seen += intent }
        }, IntentFilter(action))
    }

    /** The ticket form, as the support screen's add button opens it. */
    private fun ticketForm(): CreateTicketActivity {
        val support = start(SupportActivity::class.java)
        click(support, R.id.imgAdd)
        // The form is started with the exact intent the add button produced, so it receives the
        // same extras as when opened from the support screen.
        return start(CreateTicketActivity::class.java, shadowOf(support).nextStartedActivity)
    }

    /** The chat of ride 8 with the transporter, as the ride's row opens it. */
    private fun rideChat(): BidChatForRideActivity {
        // Ride 8 with an empty thread id and both sides at accept. Its request status, 1, is given
        // both in the model and as an extra.
        val ride = NotificationTypeList().apply {
            id = "8"; requestId = "8"; threadId = ""; nunreadId = "2"; userId = AppConstant.CURRENT_USER.id; toUserId = driver.id
            toUserName = driver.name; userStatus = "accept"; transporterStatus = "accept"; transportTypeData = "{}"; rideRequestStatus = "1"
        }
        return start(BidChatForRideActivity::class.java, Intent().putExtra("bidDetail", Gson().toJson(ride))
            .putExtra("typeOfUser", "SenderSF").putExtra("rideRequestStatus", "1"))
    }

    @Test
    fun aTicketIsPostedAndThenListedOnTheSupportScreen() {
        val form = ticketForm()
        type(form, R.id.edtSubject, "Reçu manquant")
        type(form, R.id.edtEmail, "amina@exemple.dz")
        type(form, R.id.edtDescription, "Je n'ai pas reçu le reçu de ma course")
        click(form, R.id.btnDepart)
        // The form finishes once the ticket is posted; a newly started support screen then has to
        // list the subject.
        assertTrue(AppDriver.runUntil { form.isFinishing })
        shows(start(SupportActivity::class.java), "Reçu manquant")
    }

    @Test
    fun aTicketWithAMalformedEmailIsNotSent() {
        val form = ticketForm()
        type(form, R.id.edtSubject, "Reçu manquant")
        type(form, R.id.edtEmail, "amina@")
        type(form, R.id.edtDescription, "Je n'ai pas reçu le reçu")
        click(form, R.id.btnDepart)
        // The expected message comes from the app's own string resource rather than a literal.
        shows(form, form.getString(R.string.validation_login_email))
        // ticket_list is still empty, so nothing reached the backend.
        assertEquals(0, send("user/ticket_list")["data"].asJsonArray.size())
    }

    @Test
    fun aSupportMessageIsSentAndReadBackInTheTicketsConversation() {
        val ticket = postTicket("Retard", "Le chauffeur est arrivé en retard")
        // The listed ticket's JSON goes in whole as ticketListData, and its description is
        // expected among the conversation's messages.
        val chat = start(SupportChatActivity::class.java, Intent().putExtra("ticketListData", ticket.toString()))
        shows(chat, "Le chauffeur est arrivé en retard")
        type(chat, R.id.edtChatbox, "Merci de me rappeler")
        click(chat, R.id.btnSend)
        shows(chat, "Merci de me rappeler")
    }

    @Test
    fun aMessageAddedToTheTicketElsewhereAppearsInItsOpenConversation() {
        val ticket = postTicket("Retard", "Le chauffeur est arrivé en retard")
        val chat = start(SupportChatActivity::class.java, Intent().putExtra("ticketListData", ticket.toString()))
        shows(chat, "Le chauffeur est arrivé en retard")
        // Written to the thread from the rider's other device while this screen stays open.
        send("user/chat", fields = arrayOf("thread_id" to ticket["iThreadId"].asString, "message" to "C'était la course de 8 h"))
        // The open screen has to pick up a message it did not send itself.
        shows(chat, "C'était la course de 8 h")
    }

    @Test
    fun aTicketWithNoSupportAgentIsReadOnly() {
        // Only the copy passed as the extra gets iFriendId 0; the backend's ticket is unchanged.
        // With that value the chat box must be hidden.
        val ticket = postTicket("Retard", "Le chauffeur est arrivé en retard").apply { addProperty("iFriendId", "0") }
        val chat = start(SupportChatActivity::class.java, Intent().putExtra("ticketListData", ticket.toString()))
        assertEquals(View.GONE, chat.findViewById<View>(R.id.layout_chatbox).visibility)
    }

    @Test
    fun theHelpCentreCreatesATicketForTheOrderFromItsForm() {
        val help = start(SupportMaterialActivity::class.java, Intent().putExtra("order_id", "42"))
        // The screen is given order 42 and time to load before the create card is tapped.
        AppDriver.run(1500)
        click(help, R.id.cvCreateT)
        // The ticket form opens as a dialog, so its fields are found on the latest dialog rather
        // than on the activity.
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.edtYourEmail).setText("amina@exemple.dz")
        form.findViewById<EditText>(R.id.edtSubject).setText("Objet oublié")
        form.findViewById<EditText>(R.id.edtProblem).setText("J'ai oublié mon sac")
        form.findViewById<View>(R.id.lSubmit).performClick()
        assertTrue(AppDriver.runUntil { ShadowToast.getTextOfLatestToast() == "Votre demande a été envoyée au support" })
        // Exactly one ticket must exist, and its issue type has to be Course.
        assertEquals("Course", send("user/ticket_list")["data"].asJsonArray.single().asJsonObject["issue_type"].asString)
    }

    @Test
    fun aHelpCentreTicketOpensItsConversationWhereAReplyIsReadBack() {
        postTicket("Objet oublié", "J'ai oublié mon sac")
        val help = start(SupportMaterialActivity::class.java, Intent().putExtra("order_id", "42"))
        // Waits until the list shows the label of the ticket posted above before a row is tapped.
        shows(help, "T00001")
        // The cv_Details view inside the first row is tapped, and the intent it starts opens the
        // conversation.
        val chat = start(SupportChatDetailsMaterialActivity::class.java, tapFirstRow(help, R.id.rcv_support_list, R.id.cv_Details))
        shows(chat, "J'ai oublié mon sac")
        type(chat, R.id.edtSendTxt, "Un sac noir")
        click(chat, R.id.imgSend)
        shows(chat, "Un sac noir")
    }

    @Test
    fun aBidChatMessageIsSentToTheTransporterAndReadBack() {
        val bid = NotificationTypeList().apply {
            id = "7"; threadId = ""; nunreadId = "1"; userId = AppConstant.CURRENT_USER.id; toUserId = driver.id
            toUserName = driver.name; userStatus = "pending"; transporterStatus = "pending"; transportTypeData = "{}"
        }
        // The chat starts with an empty thread id for bid 7 and both sides still pending.
        val chat = start(BidChatActivity::class.java, Intent().putExtra("bidDetail", Gson().toJson(bid)).putExtra("typeOfUser", "SenderSF"))
        type(chat, R.id.edtSendTxt, "Bonjour, combien de bagages ?")
        click(chat, R.id.imgSend)
        shows(chat, "Bonjour, combien de bagages ?")
        // The transporter's answer comes with a chat push while the screen is open.
        driverWrites("Deux valises")
        // The push names request 7, the same request driverWrites uses.
        push(MyFirebaseMessagingService::class.java, "push_type" to "10", "iThreadId" to bid.threadId, "request_id" to "7")
        // With the chat open no notification is posted; the transporter's message has to appear in
        // the screen instead.
        assertTrue(notifications.isEmpty())
        shows(chat, "Deux valises")
    }

    @Test
    fun aRideProblemIsReportedAndDiscussedInTheRidesSupportChat() {
        val rideChat = rideChat()
        click(rideChat, R.id.imgSupport)
        // The ride chat's support icon starts the ride ticket form, and that intent is reused to
        // start it.
        val form = start(CreateTicketRideChatActivity::class.java, shadowOf(rideChat).nextStartedActivity)
        type(form, R.id.edtSubject, "Trajet trop long")
        type(form, R.id.edtEmail, "amina@exemple.dz")
        type(form, R.id.edtDescription, "Le chauffeur a fait un détour")
        click(form, R.id.btnDepart)
        assertTrue(AppDriver.runUntil { form.isFinishing })
        // single() requires exactly one ticket, the one just posted from the ride chat.
        val ticket = send("user/ticket_list")["data"].asJsonArray.single()
        val chat = start(SupportChatRideActivity::class.java, Intent().putExtra("ticketListData", ticket.toString()))
        shows(chat, "Le chauffeur a fait un détour")
        type(chat, R.id.edtChatbox, "Pouvez-vous me rembourser ?")
        click(chat, R.id.btnSend)
        shows(chat, "Pouvez-vous me rembourser ?")
    }

    @Test
    fun aRideChatMessageIsSentToTheTransporterAndReadBack() {
        val chat = rideChat()
        type(chat, R.id.edtSendTxt, "Je porte un manteau rouge")
        click(chat, R.id.imgSend)
        shows(chat, "Je porte un manteau rouge")
    }

    @Test
    fun aChatPushOpensTheConversationsWhereTheThreadIsAnswered() {
        driverWrites("Je suis en bas")
        // The Harbin service's chat push must post a notification whose tap intent starts the
        // conversation list, used below as a tap would.
        val tap = push(HarbinFirebaseMessagingService::class.java, "push_type" to "10", "push_from" to "Karim Haddad", "push_message" to "Je suis en bas")!!
        assertEquals(ChatMaterialActivity::class.java.name, tap.component?.className)
        val list = start(ChatMaterialActivity::class.java, tap)
        shows(list, "Je suis en bas")
        // The first conversation's row opens its details, where the transporter's message and the
        // reply both have to show.
        val chat = start(ChatDetailsActivity::class.java, tapFirstRow(list, R.id.rcv_chat_list))
        shows(chat, "Je suis en bas")
        type(chat, R.id.edtSendTxt, "J'arrive")
        click(chat, R.id.imgSend)
        shows(chat, "J'arrive")
    }

    @Test
    fun aSupportReplyPushOpensTheTicketsConversation() {
        val ticket = postTicket("Retard", "Le chauffeur est arrivé en retard")
        // Every field of the listed ticket goes into the push data as a string, plus push type 25
        // and request id 0. asString requires every value of the ticket to be a JSON primitive.
        val data = ticket.entrySet().map { it.key to it.value.asString } + ("push_type" to "25") + ("request_id" to "0")
        val tap = push(MyFirebaseMessagingService::class.java, *data.toTypedArray())!!
        assertEquals(SupportChatActivity::class.java.name, tap.component?.className)
        val chat = start(SupportChatActivity::class.java, tap)
        shows(chat, "Le chauffeur est arrivé en retard")
    }

    @Test
    fun eachRideAndBidPushOfTheOlderServiceOpensItsScreen() {
        for (type in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "11", "13", "17")) {
            // The type is the assertion message, so a failure names which type did not open
            // LandingActivity.
            assertEquals(type, LandingActivity::class.java.name, push(MyFirebaseMessagingService::class.java, "push_type" to type)?.component?.className)
        }
        // Type 10 opens the bid chat notification screen, with the request id, not the thread id,
        // as notificationData.
        val chat = push(MyFirebaseMessagingService::class.java, "push_type" to "10", "iThreadId" to "3", "request_id" to "7")!!
        assertEquals(NotificationBidChatActivity::class.java.name, chat.component?.className)
        assertEquals("7", chat.getStringExtra("notificationData"))
        val unknown = broadcasts("splash_screen")
        push(MyFirebaseMessagingService::class.java, "push_type" to "99")
        // An unrecognised type sends one splash_screen local broadcast carrying that type.
        assertEquals("99", unknown.single().getStringExtra("push_type"))
    }

    @Test
    fun withAChatOpenARideStatusPushTellsItOnceAndPostsNothing() {
        val chat = broadcasts("chat_message")
        AppConstant.ISCHAT_ACTVITY_OPEN = true
        // With the chat flag set, a type 8 push posts no notification and sends exactly one
        // chat_message broadcast with the request status.
        assertEquals(null, push(MyFirebaseMessagingService::class.java, "push_type" to "8", "request_status" to "1"))
        assertEquals(listOf("1"), chat.map { it.getStringExtra("request_status") })
    }

    @Test
    fun aForegroundPushWithoutATypeOpensTheSplashScreen() {
        val tap = push(MyFirebaseMessagingUserService::class.java, "push_from" to "Karim", "push_message" to "Bonjour", "request_id" to "7")!!
        // The user service, with no push_type and the app not in the background, opens the splash
        // image screen with the request id as notificationData.
        assertEquals(SplashScreenImageActivity::class.java.name to "7", tap.component?.className to tap.getStringExtra("notificationData"))
    }

    @Test
    fun inTheBackgroundEveryOlderPushGoesThroughTheSplashScreen() {
        // Called once before the loop, so all three services see the app in the background. Each
        // must route the same type 5 push through the splash screen with request 7.
        inBackground()
        for (service in listOf(MyFirebaseMessagingService::class.java, MyFirebaseMessagingUserService::class.java, HarbinFirebaseMessagingService::class.java)) {
            val tap = push(service, "push_type" to "5", "request_id" to "7")!!
            assertEquals(SplashScreenImageActivity::class.java.name, tap.component?.className)
            assertEquals("7", tap.getStringExtra("notificationData"))
        }
        val link = push(HarbinFirebaseMessagingService::class.java, "push_type" to "12", "url" to "https://exemple.dz/promo")!!
        // In the background the Harbin service opens a type 12 link with ACTION_VIEW on the url,
        // whereas the next test shows it opening WebViewActivity otherwise.
        assertEquals(Intent.ACTION_VIEW to "https://exemple.dz/promo", link.action to link.dataString)
    }

    @Test
    fun theCurrentServicesPushesOpenTheBidsTheWebPageOrTheChats() {
        for (type in listOf("1", "5", "6", "7", "8", "9")) {
            // Each of these types must open the bid list; the type is the assertion message.
            assertEquals(type, BidListActivity::class.java.name, push(HarbinFirebaseMessagingService::class.java, "push_type" to type)?.component?.className)
        }
        val page = push(HarbinFirebaseMessagingService::class.java, "push_type" to "12", "url" to "https://exemple.dz/promo")!!
        assertEquals(WebViewActivity::class.java.name to "https://exemple.dz/promo", page.component?.className to page.getStringExtra("postUrl"))
        val unknown = broadcasts("splash_screen")
        // Here an unknown type posts no notification at all, and it still sends the splash_screen
        // broadcast.
        assertEquals(null, push(HarbinFirebaseMessagingService::class.java, "push_type" to "99"))
        assertEquals("99", unknown.single().getStringExtra("push_type"))
    }

    @Test
    fun withTheRidesScreenOpenARidePushOnlyTellsIt() {
        val rides = broadcasts("harbin_notification")
        AppConstant.ISRIDEScreenOpen = true
        // ISRIDEScreenOpen is static, so the finally block resets it even when an assertion fails.
        try {
            for (service in listOf(MyFirebaseMessagingUserService::class.java, HarbinFirebaseMessagingService::class.java)) {
                assertEquals(null, push(service, "push_type" to "6", "order_id" to "7"))
            }
        } finally {
            AppConstant.ISRIDEScreenOpen = false
        }
        // One broadcast per service, in the order the services ran, each with push_type my_ride
        // and the order id.
        assertEquals(listOf("my_ride" to "7", "my_ride" to "7"), rides.map { it.getStringExtra("push_type") to it.getStringExtra("order_id") })
        // push cancels earlier notifications before each message, so this checks that the last
        // service posted none.
        assertFalse(notifications.any())
    }
}
