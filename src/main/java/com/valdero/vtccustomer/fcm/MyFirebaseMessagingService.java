/*
 * Turns incoming Firebase Cloud Messaging data messages into either an in-app local broadcast or a
 * system notification with custom small and large layouts. onMessageReceived takes a title, a body
 * and an optional image URL from the payload, then hands the flattened data map to
 * sendNotification, which decides where a tap should lead. That choice reads static open-screen
 * flags in AppConstant, so the result depends on which screens have set those flags when the
 * message arrives. When a matching screen is open, many push types are delivered only by broadcast
 * and the method returns without notifying. Otherwise a PendingIntent is built from the chosen
 * Intent and posted on one fixed channel and notification id, and getBitmapFromURL fetches the
 * large-layout picture when a URL is given.
 */
package com.valdero.vtccustomer.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.SplashScreenImageActivity;
import com.valdero.vtccustomer.activity.landing.BidChat.NotificationTap.NotificationBidChatActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.SupportChat.SupportChatActivity;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are created and driven by the Firebase SDK through the two overrides. Within this
 * class, sendNotification and getBitmapFromURL are reached through onMessageReceived.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * This is a field, so it keeps its value between messages. Every path that posts a
     * notification assigns it first.
     */
    Intent intent;

    /**
     * The refreshed registration token is only written to the verbose log. Nothing in this method
     * stores it or sends it on.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.v("fcmToken", s);
    }
    /**
     * Only a message with a non-empty data map produces any output; a message that has only a
     * notification block falls to the else branch and is just logged. A JSONException thrown while
     * the map is built is caught and printed, and no notification is posted for that message.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Helper.logDisplay("Message data payload ----- : " + remoteMessage.getData());

            try {
                JSONObject jsonObject = new JSONObject(remoteMessage.getData());
                HashMap<String, String> resHashMap = Helper.getDataHashMap(jsonObject);

                String data = "";
                String from = "";

                // Title and body come from the notification block when one is present; in that
                // case the title is the sender reported by getFrom, not the notification's own
                // title. Otherwise they come from the push_from and push_message data keys. For
                // example, data {push_from: "Driver", push_message: "On the way"} with no
                // notification block gives the title "Driver" and the body "On the way".
                if (remoteMessage.getNotification() != null) {
                    data = remoteMessage.getNotification().getBody();
                    from = remoteMessage.getFrom();
                } else {
                    if (resHashMap.containsKey("push_message") && resHashMap.containsKey("push_from")) {
                        data = resHashMap.get("push_message");
                        from = resHashMap.get("push_from");
                    } else {
                        // Both keys must be present. If either is missing, the body keeps the
                        // empty string set above, so the notification shows just the app name.
                        from = getString(R.string.app_name);
                    }
                }

                Log.v("Data : ", resHashMap.toString());
                Log.v("from  : ", from);
                Log.v("MSG : ", data);

                // A non-empty image value is passed on as a URL for the large layout. A missing or
                // empty value is passed as "", which sendNotification treats as no picture.
                if (!TextUtils.isEmpty(resHashMap.get("image"))) {
                    sendNotification(from, data, resHashMap, resHashMap.get("image"));
                } else {
                    sendNotification(from, data, resHashMap, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Helper.logDisplay("Message data payload ----- : ", "not");
        }

    }

    /**
     * Stores the tap target in the intent field, then posts the notification. Here remoteMessage
     * is the flattened data map, not the FCM message object. The Intent is chosen in two steps:
     * first by whether the app is in the background, then, in the foreground, by push_type
     * together with the open-screen flags. Paths that end in return send only a local broadcast
     * and post no notification.
     */
    public void sendNotification(String title, String messageBody, HashMap<String, String> remoteMessage, String image) {
        // In the background every push type opens SplashScreenImageActivity. It carries push_type,
        // request_id as notificationData, and the whole data map as a JSON string under
        // remoteMessage, so the target screen can rebuild the map with Gson.
        if (Helper.isAppIsInBackground(getApplicationContext())) {
            intent = new Intent(getApplication(), SplashScreenImageActivity.class);
            Log.e("isRun", "yes");
            intent.putExtra("push_type", remoteMessage.get("push_type"));
            intent.putExtra("notificationData", remoteMessage.get("request_id"));
            intent.putExtra("remoteMessage", new Gson().toJson(remoteMessage));
        } else {
            Log.e("isRun", "no");

            // The label lets the nested request_status switch in case "8" leave both switches with
            // a single break. String.valueOf turns a missing push_type into the text "null", which
            // matches no case and lands in default.
            pushTypeSwitch:
            switch (String.valueOf(remoteMessage.get("push_type"))) {

                // Most foreground cases check the flags in one order, and the first true flag
                // wins. With the notification or chat screen open, a broadcast is sent and the
                // method returns without a notification. With the landing or bid screen open, a
                // broadcast is sent and a LandingActivity notification is still posted. With no
                // flag set, only the notification is posted. For example, push_type "9" with both
                // ISNOTIFICATION_ACTVITY_OPEN and ISLandingScreenOpen true sends only the
                // finish_ride broadcast, because the first check returns.
                case "9":
                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        // The broadcast to the notification screen replaces the numeric push_type
                        // with a named event. It also adds the status and the transporter
                        // coordinates from the payload.
                        intent.putExtra("push_type", "finish_ride");
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        intent.putExtra("transporter_lat", remoteMessage.get("transporter_lat"));
                        intent.putExtra("transporter_lng", remoteMessage.get("transporter_lng"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        // The broadcast is sent before the field is reassigned. The new
                        // LandingActivity Intent is what the PendingIntent below wraps.
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        // EventBus keeps the latest sticky event of each type, so this empty
                        // string stays available to subscribers that register later. It stays
                        // until another sticky String replaces it or it is removed.
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }

                // Uses the same flag order as "9", with a bid-screen check placed before the
                // landing check. The bid, landing and final branches all end with the same
                // LandingActivity notification, and the chat broadcast carries request_status.
                case "5":

                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        // The notification screen gets the named event accept_order_by_transporter
                        // with no further fields.
                        intent.putExtra("push_type", "accept_order_by_transporter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISBIDScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }

                // Mirrors "5" step for step; only the event name sent to the notification screen
                // differs.
                case "6":
                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "reject_order_by_transporter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISBIDScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }

                // Push type "25" ignores the open-screen flags and always notifies. The
                // notification opens SupportChatActivity with the same three extras as the
                // background path.
                case "25":
                    intent = new Intent(this, SupportChatActivity.class);
                    intent.putExtra("push_type", remoteMessage.get("push_type"));
                    intent.putExtra("notificationData", remoteMessage.get("request_id"));
                    intent.putExtra("remoteMessage", new Gson().toJson(remoteMessage));
                    break;

                // Type "1" has no chat-screen branch. With only the chat screen open, it reaches
                // the last branch and posts a LandingActivity notification instead of returning.
                case "1":
                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "new_bid_from_transporter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;

                    } else if (AppConstant.ISBIDScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }

                // Type "2" checks the map-view flag first and never returns early. Each branch
                // posts a LandingActivity notification, and only the first two also broadcast.
                case "2":
                    if (AppConstant.ISMAPVIEW_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                    }
                    break;
                // Type "3" has the structure of "5". The notification screen receives
                // accept_bid_by_user, and the chat broadcast carries request_status.
                case "3":

                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "accept_bid_by_user");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISBIDScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }

                // Same branches as "3", except that reject_bid_by_user is the event name sent to
                // the notification screen.
                case "4":

                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "reject_bid_by_user");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISBIDScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {

                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }
                // Same branches as "3", except that bid_price_update_by_transporter is the event
                // name sent to the notification screen.
                case "7":

                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "bid_price_update_by_transporter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISBIDScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    }

                // Type "8" resembles "9": the notification screen gets start_ride with the status
                // and coordinates. It has no bid-screen branch, and its chat branch depends on
                // request_status.
                case "8":

                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "start_ride");
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        intent.putExtra("transporter_lat", remoteMessage.get("transporter_lat"));
                        intent.putExtra("transporter_lng", remoteMessage.get("transporter_lng"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {

                        // Each status sends the chat broadcast once
                        switch (String.valueOf(remoteMessage.get("request_status"))) {

                            // Statuses 1 to 5 each send one chat broadcast, after this switch.
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                                break;
                            default:
                                // A request_status other than 1 to 5 leaves the outer switch
                                // with a LandingActivity intent for the notification.
                                intent = new Intent(this, LandingActivity.class);
                                intent.putExtra("push_type", remoteMessage.get("push_type"));
                                // A plain break would leave only the inner switch and fall through
                                // to the chat broadcast below. The labeled break goes straight to
                                // the notification code with this LandingActivity intent, and it
                                // skips the EventBus post that the other LandingActivity paths
                                // make.
                                break pushTypeSwitch;
                        }

                        // This is reached for statuses 1 to 5. The return below skips the
                        // notification, as the open chat screen gets the broadcast.
                        if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                            intent = new Intent("chat_message");
                            intent.putExtra("push_type", remoteMessage.get("push_type"));
                            intent.putExtra("request_status", remoteMessage.get("request_status"));
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }

                        return;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;
                    } else {

                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));

                        break;
                    }
                // Type "10" checks the chat screen before the notification screen, unlike most
                // cases. It carries iThreadId and request_id on every path.
                case "10":
                    if (AppConstant.ISCHAT_ACTVITY_OPEN) {

                        // With the chat screen open, the thread id and request id go by broadcast
                        // and no notification is posted.
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("iThreadId", remoteMessage.get("iThreadId"));
                        intent.putExtra("notificationData", remoteMessage.get("request_id"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;

                    } else if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {

                        // With the notification screen open, no broadcast is sent. The
                        // notification opens NotificationBidChatActivity, the same target used
                        // when no flag is set.
                        intent = new Intent(this, NotificationBidChatActivity.class);
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("notificationData", remoteMessage.get("request_id"));
                        intent.putExtra("iThreadId", remoteMessage.get("iThreadId"));
                        break;
                    } else if (AppConstant.ISLandingScreenOpen) {
                        // The landing screen gets a broadcast with the thread and request ids. The
                        // LandingActivity notification carries the same two ids.
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("notificationData", remoteMessage.get("request_id"));
                        intent.putExtra("iThreadId", remoteMessage.get("iThreadId"));

                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("iThreadId", remoteMessage.get("iThreadId"));
                        intent.putExtra("notificationData", remoteMessage.get("request_id"));
                        break;

                    } else {
                        intent = new Intent(this, NotificationBidChatActivity.class);
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("notificationData", remoteMessage.get("request_id"));
                        intent.putExtra("iThreadId", remoteMessage.get("iThreadId"));
                        break;

                    }

                // Type "11" sends placed_rating to the notification screen. Only the final branch
                // adds request_id as notificationData to the LandingActivity intent.
                case "11":
                    if (AppConstant.ISNOTIFICATION_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "placed_rating");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;

                    } else if (AppConstant.ISCHAT_ACTVITY_OPEN) {

                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("request_status", remoteMessage.get("request_status"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;

                    } else if (AppConstant.ISLandingScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        break;

                    } else {
                        intent = new Intent(this, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        intent.putExtra("push_type", remoteMessage.get("push_type"));
                        intent.putExtra("notificationData", remoteMessage.get("request_id"));
                        break;
                    }
                // Types "13" and "17" skip the flag checks. They always post a LandingActivity
                // notification with request_id, after the sticky EventBus post.
                case "13":

                    intent = new Intent(this, LandingActivity.class);
                    EventBus.getDefault().postSticky("");
                    intent.putExtra("push_type", remoteMessage.get("push_type"));
                    intent.putExtra("notificationData", remoteMessage.get("request_id"));

                    break;
                case "17":

                    intent = new Intent(this, LandingActivity.class);
                    EventBus.getDefault().postSticky("");
                    intent.putExtra("push_type", remoteMessage.get("push_type"));
                    intent.putExtra("notificationData", remoteMessage.get("request_id"));

                    break;

                // Unknown push types are broadcast as "splash_screen", with notificationData set
                // to the map's toString rather than the request id. The notification then opens
                // LandingActivity, as the other types do.
                default:
                    intent = new Intent("splash_screen");
                    intent.putExtra("push_type",
                            remoteMessage.get("push_type"));
                    intent.putExtra("notificationData", remoteMessage.toString());

                    LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(intent);
                    // Unlike the known types, this path makes no sticky EventBus post before the
                    // LandingActivity notification.
                    intent = new Intent(this, LandingActivity.class);
                    intent.putExtra("push_type", remoteMessage.get("push_type"));

            }

        }

        // Falls back to an empty Intent so that PendingIntent.getActivity receives a non-null
        // argument.
        if (intent == null) {
            intent = new Intent();
        }
        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT. Intent matching ignores
        // extras, so when a matching pending intent already exists, its extras are replaced with
        // this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, /* Request code */
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications go to this one channel id. On Android 8.0 and later, a repeat call
        // with the same id can change the name and description, but not the lights or vibration
        // set when the channel was first created.
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";

        // Oreo and above needs a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "my_channel", importance);
            notificationChannel.setDescription("This is my channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // A vibration pattern alternates off and on durations in milliseconds, starting with a
            // wait: 100 ms off, 200 ms on, 300 ms off, and so on through nine entries.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // unit is 1000 / 4 = 250 in long division. The loop starts at index 1, so p ends as {0,
        // 250, 250, 250, 250}.
        long[] p = new long[5];
        long total = 1000;
        int div = 4;
        long unit = total / div;
        for (int i = 1; i < p.length; ++i) p[i] = unit;

        // Both layouts get the same text and click target. The small layout is the collapsed view
        // and the large one is the expanded view, and DecoratedCustomViewStyle wraps them in the
        // system header.
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_small);
        RemoteViews notificationViewBig = new RemoteViews(getPackageName(), R.layout.notification_large);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // setPriority matters on devices before Android 8.0; on later versions the channel's
        // IMPORTANCE_HIGH decides how prominently the notification is shown. setAutoCancel removes
        // the notification when it is tapped.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Title and body share one text view, joined by a newline, so title "Driver" and body "On
        // the way" show as two lines. An empty body leaves the title followed by an empty line.
        notificationView.setTextViewText(R.id.notification_title, title+"\n"+messageBody);
        notificationViewBig.setTextViewText(R.id.notification_title, title+"\n"+messageBody);
        // Clicks on the lMain view of either layout fire the same pending intent as a tap on the
        // notification itself.
        notificationView.setOnClickPendingIntent(R.id.lMain,pendingIntent);
        notificationViewBig.setOnClickPendingIntent(R.id.lMain,pendingIntent);
        notificationBuilder.setCustomContentView(notificationView)
                .setCustomBigContentView(notificationViewBig);
        // The picture exists only in the large layout. The download runs synchronously on the
        // calling thread, so the notification is posted only after it completes or fails.
        if (!TextUtils.isEmpty(image)) {
            notificationViewBig.setViewVisibility(R.id.imageView2,View.VISIBLE);
            notificationViewBig.setImageViewBitmap(R.id.imageView2,getBitmapFromURL(image));
        }
        else{
            // Without an image the view is hidden, so it takes no space in the expanded layout.
            notificationViewBig.setViewVisibility(R.id.imageView2,View.GONE);
        }

        // The default notification sound is played directly through a Ringtone, in addition to any
        // sound the channel plays. Any exception from the lookup or playback is caught, so the
        // notification below is still posted.
        try {
            Uri notSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fixed id 0 means each new notification from this service replaces the previous one
        // instead of stacking.
        if (notificationManager != null)
            notificationManager.notify( /* Request Code */0, notificationBuilder.build());
    }

    /**
     * Opens an HTTP connection to the URL, decodes the response body into a Bitmap and returns it.
     * It blocks until the body is read, so it must not run on the main thread. The stream is
     * closed by try-with-resources, and the connection is disconnected in finally on every path. A
     * malformed URL or a network failure raises an IOException and yields null.
     * BitmapFactory.decodeStream also returns null when the bytes are not a decodable image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
