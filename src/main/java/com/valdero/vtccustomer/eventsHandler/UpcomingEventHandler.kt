/*
 * Maps incoming trip and reservation action strings to typed Events. Most events go on the
 * trip-request channel, and voucher updates go on a separate channel. The later trip stages first
 * post a user notification with a localized message. Screens get these events by collecting the
 * flows returned by tripRequestEvent() and upcomingEvent(). Each send runs in its own GlobalScope
 * coroutine, so the handler returns at once.
 */
package com.valdero.vtccustomer.eventsHandler

import android.content.Context
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.common.pushNotification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Channel id and name passed to pushNotification for every status message posted here.
 */
const val NOTIFICATION_CHANNEL_ID = "tracking_channel"
const val NOTIFICATION_CHANNEL_NAME = "Tracking"
private const val NOTIFICATION_ID = 1

/**
 * A Channel created without a capacity is a rendezvous channel: each send suspends in its launched
 * coroutine until a collector takes the event, so events wait rather than drop while no screen is
 * collecting.
 */
private  val tripRequestEvent = Channel<Events>()
/**
 * receiveAsFlow splits one channel among its collectors, so with two collectors each event reaches
 * only one of them.
 */
fun tripRequestEvent(): Flow<Events> = tripRequestEvent.receiveAsFlow()

private  val upcomingEvent = Channel<Events>()
fun upcomingEvent(): Flow<Events> = upcomingEvent.receiveAsFlow()

/**
 * Actions that match no branch are ignored. Because each event is sent from its own launch, two
 * quick calls may reach collectors in either order.
 */
fun handleUpcomingEvent(context: Context, action:String, tripRequestId:Int,tripID: Int?,driverId:Int){
  if (action == EventActions.TRIP_REQUEST_ACCEPTED.value) {
    GlobalScope.launch {
      tripRequestEvent.send(Events.DriverAccepted(tripRequestId, driverId, tripID))
    }
  } else if (action == EventActions.RESERVATION_ACCEPTED.value) {
    GlobalScope.launch {
      tripRequestEvent.send(Events.DriverAcceptReservation(tripRequestId, driverId, tripID))
    }
  } else if (action == EventActions.TRIP_REQUEST_REJECTED_BY.value || action == EventActions.RESERVATION_REJECTED_BY.value) {
    GlobalScope.launch {
      tripRequestEvent.send(Events.DriverRejected(tripRequestId, driverId, tripID))
    }
  } else if (action == EventActions.TRIP_REQUEST_REJECTED.value || action == EventActions.RESERVATION_REJECTED.value) {
    GlobalScope.launch {
      tripRequestEvent.send(Events.TripRejected)
    }
  }
  else if (action == EventActions.TRIP_TO_PICKUP.value) {
    val msg = context.getString(R.string.awaiting_pickup)
    pushNotification(context, NOTIFICATION_CHANNEL_ID , NOTIFICATION_CHANNEL_NAME,msg)
    GlobalScope.launch {
      tripRequestEvent.send(Events.TripToPickup(tripRequestId,driverId,tripID))
    }
  }
  else if (action == EventActions.TRIP_ARRIVED_TO_PICKUP.value) {
    val msg = context.getString(R.string.arrived_to_pickup)
    pushNotification(context,NOTIFICATION_CHANNEL_ID ,NOTIFICATION_CHANNEL_NAME,msg)
    GlobalScope.launch {
      tripRequestEvent.send(Events.TripArrivedToPickup(tripRequestId,driverId,tripID))
    }
  }
  else if (action == EventActions.TRIP_START_TO_DESTINATION.value) {
    val msg = context.getString(R.string.in_trip_to_destination)
    pushNotification(context,NOTIFICATION_CHANNEL_ID,NOTIFICATION_CHANNEL_NAME,msg)
    GlobalScope.launch {
      tripRequestEvent.send(Events.TripStartToDestination(tripRequestId,driverId,tripID))
    }
  }
  else if (action == EventActions.TRIP_COMPLETED.value) {
    val msg = context.getString(R.string.trip_completed)
    pushNotification(context,NOTIFICATION_CHANNEL_ID ,NOTIFICATION_CHANNEL_NAME,msg)
    GlobalScope.launch {
      tripRequestEvent.send(Events.TripCompleted(tripRequestId,driverId,tripID))
    }
  }
  else if (action == EventActions.TRIP_REQUEST_CANCELED.value || action == EventActions.RESERVATION_CANCELED.value){
    val msg = context.getString(R.string.trip_canceled)
    pushNotification(context,NOTIFICATION_CHANNEL_ID,NOTIFICATION_CHANNEL_NAME,msg)
    GlobalScope.launch {
      tripRequestEvent.send(Events.TripRequestCanceled(tripRequestId,driverId,tripID))
    }
  }
  else if (action == EventActions.TRIP_REQUEST_EXPIRED.value){
    val msg = context.getString(R.string.trip_expired)
    pushNotification(context,NOTIFICATION_CHANNEL_ID,NOTIFICATION_CHANNEL_NAME,msg)
    GlobalScope.launch {
      // Unlike the other trip events, the expired event carries no driver id.
      tripRequestEvent.send(Events.TripRequestExpired(tripRequestId,tripID))
    }
  }
  else if (action == EventActions.VOUCHER_UPDATE.value){
    GlobalScope.launch {
      upcomingEvent.send(Events.VoucherUpdate)
    }
  }
}
