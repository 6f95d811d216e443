/*
 * Handles Firebase Cloud Messaging events for the app. New registration tokens are passed to
 * AppsFlyer for uninstall tracking. Incoming messages with a data "action" are routed to
 * handleUpcomingEvent along with trip and driver ids. Other messages are shown as a notification
 * on the "tracking_channel" channel.
 */
package com.valdero.vtccustomer.firebase

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valdero.vtccustomer.common.pushNotification
import com.valdero.vtccustomer.eventsHandler.handleUpcomingEvent

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token);
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if(message.data["action"] != null){
            handleUpcomingEvent(
                context = applicationContext,
                action = message.data["action"]?: return,
                tripRequestId = message.data["tripRequestID"]?.run {
                    // A missing or blank id becomes 0; a non-blank value that is not an integer
                    // makes toInt throw NumberFormatException.
                    if (isBlank()) 0 else toInt()
                }?: 0,
                tripID = message.data["tripID"]?.run {
                    if (isBlank()) 0 else toInt()
                }?: 0,
                driverId = message.data["driverID"]?.run {
                    if (isBlank()) 0 else toInt()
                }?: 0,
            )
        }else {
            // Messages with neither an action nor a notification title are ignored; the body may
            // be null.
            message.notification?.title?.let {
                pushNotification(
                    context = applicationContext,
                    channelId = "tracking_channel",
                    channelName = "Tracking",
                    title = it,
                    description = message.notification?.body
                )
            }
        }

    }

}
