/*
 * Receives Firebase Cloud Messaging messages, flattens the data payload into a string map, and
 * picks a title and body for the notification. sendNotification then routes by push_type and by
 * whether the app is in the background. It either sends a LocalBroadcastManager broadcast to a
 * screen that is already open and stops, or builds an activity Intent and posts a custom-layout
 * notification that opens it. The intent field and the AppConstant screen-open flags are the state
 * shared across these steps.
 */
package com.valdero.vtccustomer.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.SplashScreenImageActivity
import com.valdero.vtccustomer.activity.WebView.WebViewActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatMaterialActivity
import com.valdero.vtccustomer.activity.landing.ride_list.BidListActivity
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

class HarbinFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Set by sendNotification and read when the PendingIntent is built; it lives on the service
     * instance, so it is not cleared between messages.
     */
    internal var intent: Intent? = null
    private val TAG = "MyFirebaseMsgService"
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.v("fcmToken", "token refreshed")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val mTitle: String
        val mMessage: String
        // Only messages with a data payload are handled; a notification-only message with empty
        // data shows nothing from here.
        if (remoteMessage.data.isNotEmpty()) {
            Helper.logDisplay("Message data payload ----- : " + remoteMessage.data)
            try {
                val json = JSONObject(remoteMessage.data)
                val mHashMap = getDataHashMap(json)

                // A notification payload takes priority: its body becomes the message and the
                // sender id from remoteMessage.from becomes the title.
                if (remoteMessage.notification != null) {
                    val notification = remoteMessage.notification!!
                    mMessage = notification.body!!
                    mTitle = remoteMessage.from!!
                } else {
                    // Both keys must be present to use them; otherwise the title falls back to the
                    // app name and the message is empty.
                    if (mHashMap.containsKey("push_message") && mHashMap.containsKey("push_from")) {
                        mMessage = mHashMap["push_message"]!!
                        mTitle = mHashMap["push_from"]!!
                    } else {
                        mTitle = getString(R.string.app_name)
                        mMessage = ""
                    }
                }

                // A missing or empty "image" key passes "", which later hides the large image
                // view.
                if (TextUtils.isEmpty(mHashMap["image"])) {
                    sendNotification(mTitle, mMessage, mHashMap, "")
                }else{
                    sendNotification(mTitle, mMessage, mHashMap, mHashMap["image"]!!)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            Helper.logDisplay("Message data payload ----- : ", "not")
        }
        Log.e("NEW_TOKEN132131",remoteMessage.data.toString())

    }


    /**
     * Copies every top-level key of the payload into a map, with getString turning non-string
     * values into text; for example, {"push_type":"5","order_id":"42"} becomes push_type→"5",
     * order_id→"42".
     */
    @Throws(JSONException::class)
    fun getDataHashMap(jsonData: JSONObject): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        val iterator = jsonData.keys()
        var key: String
        while (iterator.hasNext()) {
            key = iterator.next()
            hashMap[key] = jsonData.getString(key)
        }
        return hashMap
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    fun sendNotification(title: String, notificationBody: String, dataMap: HashMap<String, String>, imageUrl:String) {
        val builder: NotificationCompat.Builder

            // In the background the notification always opens an activity. Type "12" with a
            // non-empty url opens that url through ACTION_VIEW, and anything else opens
            // SplashScreenImageActivity with the type, request_id and the whole map as JSON.
            if (Helper.isAppIsInBackground(applicationContext)) {
                if (dataMap["push_type"] == "12") {
                    if (!TextUtils.isEmpty(dataMap["url"])) {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent!!.data = Uri.parse(dataMap["url"])
                    } else {
                        intent = Intent(
                            application,
                            SplashScreenImageActivity::class.java
                        )
                        Log.e("isRun", "yes")
                        intent!!.putExtra("push_type", dataMap["push_type"])
                        intent!!.putExtra("notificationData", dataMap["request_id"])
                        intent!!.putExtra("remoteMessage", Gson().toJson(dataMap))
                    }

                } else {
                    intent = Intent(application, SplashScreenImageActivity::class.java)
                    Log.e("isRun", "yes")
                    intent!!.putExtra("push_type", dataMap["push_type"])
                    intent!!.putExtra("notificationData", dataMap["request_id"])
                    intent!!.putExtra("remoteMessage", Gson().toJson(dataMap))
                }
            } else {
                Log.e("isRun", "no")
                // In the foreground, a screen flagged open in AppConstant receives a local
                // broadcast and the method returns early, so no notification is shown.
                when (dataMap["push_type"]) {
                    "9", "8" -> if (AppConstant.ISTrackOrder_ACTVITY_OPEN) {
                        intent =  Intent("harbin_notification")
                        intent!!.putExtra("push_type", "start_ride")
                        intent!!.putExtra("request_status", dataMap["request_status"])
                        intent!!.putExtra("transporter_lat",dataMap["transporter_lat"])
                        intent!!.putExtra("order_id",dataMap["order_id"])
                        intent!!.putExtra("transporter_lng", dataMap["transporter_lng"])
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent!!)
                        return
                    } else {
                        intent = Intent(this, BidListActivity::class.java)
                        intent!!.putExtra("push_type", dataMap["push_type"])
                        intent!!.putExtra("remoteMessage", Gson().toJson(dataMap))
                    }
                    "5", "6", "7", "1" -> if (AppConstant.ISRIDEScreenOpen || AppConstant.ISBidListActivityScreenOpen) {
                        intent =  Intent("harbin_notification")
                        intent!!.putExtra("push_type","my_ride")
                        intent!!.putExtra("order_id", dataMap["order_id"])
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent!!)
                        return
                    } else {
                        intent = Intent(this, BidListActivity::class.java)
                        intent!!.putExtra("push_type", dataMap["push_type"])
                        intent!!.putExtra("remoteMessage", Gson().toJson(dataMap))
                    }
                    "12" -> if (!TextUtils.isEmpty(dataMap["push_type"])) {
                        val webUrl = dataMap["url"]
                        intent = Intent(this, WebViewActivity::class.java)
                        intent!!.putExtra("postUrl", webUrl)
                        intent!!.putExtra("titleName", "Notification")
                    }
                    "10" -> if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = Intent("chat_message")
                        intent!!.putExtra("push_type", dataMap["push_type"])
                        intent!!.putExtra("iThreadId", dataMap["iThreadId"])
                        intent!!.putExtra("notificationData", dataMap["request_id"])
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent!!)
                        return
                    } else {
                        intent = Intent(this, ChatMaterialActivity::class.java)
                        intent!!.putExtra("push_type", dataMap["push_type"])
                        intent!!.putExtra("remoteMessage", Gson().toJson(dataMap))
                    }
                    else -> {
                        intent = Intent("splash_screen")
                        intent!!.putExtra("push_type", dataMap["push_type"])
                        intent!!.putExtra("notificationData", dataMap.toString())
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent!!)
                        return
                    }
                }
            }
        // Ensures PendingIntent.getActivity gets a non-null Intent when no branch above assigned
        // one.
        if (intent == null)
            intent = Intent()
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each new
        // notification's extras overwrite the previous ones.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0, intent!!, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val c = System.currentTimeMillis()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating the same id again leaves the importance and
        // vibration of an existing channel unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("my_channel_01", "my_channel", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = "This is my channel"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val pattern = LongArray(5)
        val dotLen = 1000 / 4
        var i = 1
        while (i < 5) {
            pattern[i] = dotLen.toLong()
            i++
        }

        // This bundled raw tone is played only for push_type "5"; every other type uses the system
        // default notification sound.
        var notificationTone =
            Uri.parse("android.resource://" + packageName + "/" + R.raw.harbin_t)
        val smallView =
            RemoteViews(packageName, R.layout.notification_small)
        val bigView = RemoteViews(packageName, R.layout.notification_large)
        // The channel id is ignored below Android O, where priority comes from setPriority
        // instead.
        builder = NotificationCompat.Builder(this, "my_channel_01")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // trimIndent removes the surrounding blank lines and shared indentation, so title "Driver"
        // and body "Arrived" become "Driver\nArrived" in a single text view.
        val message = """
     $title
     $notificationBody
     """.trimIndent()
       smallView.setTextViewText(R.id.notification_title, message)
       bigView.setTextViewText(R.id.notification_title, message)
        // Tapping the custom layout's root fires the same PendingIntent as the notification
        // itself.
        smallView.setOnClickPendingIntent(R.id.lMain, pendingIntent)
        bigView.setOnClickPendingIntent(R.id.lMain, pendingIntent)
        builder.setCustomContentView(smallView)
                .setCustomBigContentView(bigView)

        // The image is downloaded synchronously on the messaging thread before the notification is
        // posted; a failed download leaves a null bitmap in a visible image view.
        if (!TextUtils.isEmpty(imageUrl)) {
             bigView.setViewVisibility(R.id.iv_media,View.VISIBLE)
             bigView.setImageViewBitmap(R.id.iv_media,getBitmapFromURL(imageUrl))
        }else{
             bigView.setViewVisibility(R.id.iv_media,View.GONE)
        }


        // The sound is played directly through RingtoneManager in addition to any channel sound,
        // and playback errors are swallowed.
        try {
            if (dataMap["push_type"].equals("5")) {
                val r = RingtoneManager.getRingtone(applicationContext, notificationTone)
                r.play()
            }else{
                notificationTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(applicationContext, notificationTone)
                r.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A fixed id of 0 means each new notification replaces the one already shown.
        notificationManager.notify( /*id*/0, builder.build())
    }

    /**
     * Opens an HTTP connection, decodes the response body into a Bitmap and closes the stream
     * through use. The connection is disconnected in finally. Any IOException, including a
     * malformed or null URL, returns null, and a body that cannot be decoded also yields null from
     * decodeStream.
     */
    fun getBitmapFromURL(strURL: String?): Bitmap? {
        try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                return input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
