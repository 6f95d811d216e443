/*
 * Receives Firebase Cloud Messaging pushes for the customer app. onMessageReceived flattens the
 * data payload into a string map and picks a title and message. It then hands these to
 * sendNotification, together with the image URL or an empty string. When the app is in the
 * foreground and the screen matching push_type is open, sendNotification forwards the push as a
 * local broadcast and stops. Otherwise it builds a custom notification that opens the splash
 * screen, fetching the optional image with getBitmapFromURL, plays the default sound and posts it.
 * The intent field is shared and overwritten at each step.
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
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingUserService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Reused for every broadcast and for the tap intent, so it only holds the most recently built
     * intent.
     */
    Intent intent;

    /**
     * The refreshed token is only logged here and is not sent anywhere by the code shown.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.v("fcmToken", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages with an empty data map are only logged and produce neither a broadcast nor a
        // notification.
        if (remoteMessage.getData().size() > 0) {
            Helper.logDisplay("Message data payload ----- : " + remoteMessage.getData());

            try {
                // Wraps the data map in a JSONObject and lets Helper turn it into a HashMap. If a
                // JSONException is thrown, the stack trace is printed and nothing is shown.
                HashMap<String, String> remoteMessage_new = Helper.getDataHashMap(new JSONObject(remoteMessage.getData()));

                String title = "";
                String message = "";

                // A notification block takes precedence: its body becomes message and the sender
                // becomes title. With neither source, message stays empty and the app name is used
                // as title.
                if (remoteMessage.getNotification()!=null) {
                    message = remoteMessage.getNotification().getBody();
                    title = remoteMessage.getFrom();
                } else if (remoteMessage_new.containsKey("push_message") && remoteMessage_new.containsKey("push_from")) {
                    message = remoteMessage_new.get("push_message");
                    title = remoteMessage_new.get("push_from");
                } else {
                    title = getString(R.string.app_name);
                }
                Log.v("Data : ", remoteMessage_new.toString());
                Log.v("from  : ", title);
                Log.v("MSG : ", message);

                // A missing or empty "image" value passes an empty string, which makes
                // sendNotification hide the image view in the expanded layout.
                if (!TextUtils.isEmpty(remoteMessage_new.get("image"))) {
                    sendNotification(title, message, remoteMessage_new, remoteMessage_new.get("image"));
                } else {
                    sendNotification(title, message, remoteMessage_new, "");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Helper.logDisplay("Message data payload ----- : ", "not");
        }
    }

    public void sendNotification(String title, String message, HashMap<String, String> data, String imageUrl) {

        // In the background the broadcast switch is skipped entirely, and control goes straight to
        // posting the notification.
        if (Helper.isAppIsInBackground(getApplicationContext())) {
            Log.e("isRun", "yes");
        } else {
            Log.e("isRun", "no");
            // A push delivered to an open screen is forwarded as a local broadcast instead of a notification
            switch (String.valueOf(data.get("push_type"))) {
                // Types 8 and 9 both send "start_ride" with the order id and transporter
                // coordinates, but only while the order-tracking screen is flagged open. Otherwise
                // they fall through to the notification.
                case "8":
                    if (AppConstant.ISTrackOrder_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "start_ride");
                        intent.putExtra("request_status", data.get("request_status"));
                        intent.putExtra("transporter_lat", data.get("transporter_lat"));
                        intent.putExtra("order_id", data.get("order_id"));
                        intent.putExtra("transporter_lng", data.get("transporter_lng"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                case "9":
                    if (AppConstant.ISTrackOrder_ACTVITY_OPEN) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "start_ride");
                        intent.putExtra("request_status", data.get("request_status"));
                        intent.putExtra("transporter_lat", data.get("transporter_lat"));
                        intent.putExtra("order_id", data.get("order_id"));
                        intent.putExtra("transporter_lng", data.get("transporter_lng"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                // Type 10 goes to the chat screen with the thread id, and the request_id is sent
                // as notificationData.
                case "10":
                    if (AppConstant.ISCHAT_ACTVITY_OPEN) {
                        intent = new Intent("chat_message");
                        intent.putExtra("push_type", data.get("push_type"));
                        intent.putExtra("iThreadId", data.get("iThreadId"));
                        intent.putExtra("notificationData", data.get("request_id"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                // Types 1, 5, 6 and 7 all send "my_ride" with the order id when the rides or
                // bid-list screen is flagged open.
                case "1":
                    if (AppConstant.ISRIDEScreenOpen || AppConstant.ISBidListActivityScreenOpen) {

                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "my_ride");
                        intent.putExtra("order_id", data.get("order_id"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                case "5":
                    if (AppConstant.ISRIDEScreenOpen || AppConstant.ISBidListActivityScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "my_ride");
                        intent.putExtra("order_id", data.get("order_id"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                case "6":
                    if (AppConstant.ISRIDEScreenOpen || AppConstant.ISBidListActivityScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "my_ride");
                        intent.putExtra("order_id", data.get("order_id"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                case "7":
                    if (AppConstant.ISRIDEScreenOpen || AppConstant.ISBidListActivityScreenOpen) {
                        intent = new Intent("harbin_notification");
                        intent.putExtra("push_type", "my_ride");
                        intent.putExtra("order_id", data.get("order_id"));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }
                    break;
                // Type 11 sends no broadcast and always ends up as a system notification.
                case "11":
                    break;
                // Unknown types are broadcast to the splash screen with the map's toString.
                // Because this branch uses break and not return, a notification is posted as well.
                default:
                    intent = new Intent("splash_screen");
                    intent.putExtra("push_type", data.get("push_type"));
                    intent.putExtra("notificationData", data.toString());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    break;
            }
        }

        // Tapping opens the splash screen, in the background or not. The intent carries
        // push_type, request_id and the whole data map as JSON.
        intent = new Intent(getApplication(), SplashScreenImageActivity.class);
        intent.putExtra("push_type", data.get("push_type"));
        intent.putExtra("notificationData", data.get("request_id"));
        intent.putExtra("remoteMessage", new Gson().toJson(data));
        // All notifications share request code 0 with FLAG_UPDATE_CURRENT, so there is a single
        // PendingIntent. Its extras are replaced by each new push, and tapping opens the splash
        // screen with the latest push's data.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        0 /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        long uniqueInt = System.currentTimeMillis();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating the channel again with the
        // same id on later pushes does not change the importance a channel already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "my_channel", importance);
            notificationChannel.setDescription("This is my channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Splits 1000 ms into four equal gaps: 1000 / (5 - 1) = 250, so tune becomes {0, 250, 250,
        // 250, 250}, with index 0 left at 0.
        long duration = 1000;
        long[] tune = new long[5];

        long eachdd = duration / (5 - 1);
        for (int i = 1; i < 5; i++) {
            tune[i] = eachdd;
        }
        // The small layout is the collapsed view and the large one the expanded view. Both are
        // filled the same way, and only the large one can show an image.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_small);
        RemoteViews contentViewBig = new RemoteViews(getPackageName(), R.layout.notification_large);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "my_channel_01")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent);

        // Both layouts show title and message on two lines, e.g. title "App" and message "Hello"
        // give "App\nHello".
        contentView.setTextViewText(R.id.notification_title, title + "\n" + message);
        contentViewBig.setTextViewText(R.id.notification_title, title + "\n" + message);
        // Tapping the layout's lMain area fires the same PendingIntent as tapping the notification
        // itself.
        contentView.setOnClickPendingIntent(R.id.lMain, resultPendingIntent);
        contentViewBig.setOnClickPendingIntent(R.id.lMain, resultPendingIntent);

        // With DecoratedCustomViewStyle set above, the system draws its own header and actions
        // around these custom layouts.
        notificationBuilder.setCustomContentView(contentView).setCustomBigContentView(contentViewBig);

        // The image is downloaded synchronously on the calling thread before posting. If the
        // download fails, a null bitmap is set while the view stays visible.
        if (!TextUtils.isEmpty(imageUrl)) {
            contentViewBig.setViewVisibility(R.id.notificationHtmlimage, View.VISIBLE);
            contentViewBig.setImageViewBitmap(R.id.notificationHtmlimage, getBitmapFromURL(imageUrl));
        } else {
            contentViewBig.setViewVisibility(R.id.notificationHtmlimage, View.GONE);
        }

        // The default notification sound is played directly through Ringtone, apart from any
        // channel sound. A failure here is caught, so the notification is still posted.
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), sound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fixed id 0 makes each new notification replace the one shown before, so at most one
        // is visible at a time.
        if (notificationManager != null)
            notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Opens an HTTP connection to the URL and decodes the response body into a Bitmap.
     * decodeStream yields null when the bytes are not an image. Any IOException, including a
     * malformed URL, is printed and returns null.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream before the finally block disconnects, so
                // both close on success and on failure.
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
