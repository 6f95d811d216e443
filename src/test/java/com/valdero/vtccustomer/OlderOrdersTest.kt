/*
 * Robolectric tests that drive the older order screens against the older backend, from a rider's
 * request to a driver's bid, its acceptance or rejection, and later changes to either. Each test
 * first builds its data with direct posts: a request, then bids, then acceptances, in that order.
 * It then starts a screen with the extras that screen reads, taps after the base class's wait, and
 * checks the next started intent, the text shown, or the record read back through ride, home or
 * openRequests. The rider token, the backend and the started screens come from the base class and
 * are made again for every test. Helpers that put a driver on the device (driver, bidScreen) must
 * run before any screen that needs that driver.
 */
package com.valdero.vtccustomer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.activity.CRNewOrder.CreateRequestActivity
import com.valdero.vtccustomer.activity.CRNewOrder.EditRequestActivity
import com.valdero.vtccustomer.activity.landing.EditBid.EditBidActivity
import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.activity.landing.MakeBid.MakeBidActivity
import com.valdero.vtccustomer.activity.landing.NewCROrder.NewOrderCRActivity
import com.valdero.vtccustomer.activity.landing.notification.NotificationMaterialActivity
import com.valdero.vtccustomer.activity.landing.ride_list.BidListActivity
import com.valdero.vtccustomer.activity.landing.ride_list.RideListActivity
import com.valdero.vtccustomer.activity.landing.ride_list.TrackOrderActivity
import com.valdero.vtccustomer.model.BidChatModel.NotificationBidChatResponse
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.model.MyRideListDCM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The older screens' requests and bids: asked for from home, listed, bid on, accepted, changed and followed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class OlderOrdersTest : OlderScreensTest() {

    /**
     * Unwraps data with !!, so an answer without data fails as a null error rather than as an
     * assertion. Tests use it both as the mainDetails extra and to read totalRunningRequest, which
     * shows whether a request was ever made.
     */
    private fun home(): HomeListDCM.Data = gson.fromJson(post("customer/home", rider), HomeListDCM::class.java).data!!

    /** A driver's bid on [order]; returns the driver's token. */
    private fun bid(order: String, price: String, email: String = "karim@exemple.dz"): String = signIn(email, false).also {
        // The driver signs in without store, so the device session keeps whoever was stored, and
        // the bid is posted directly with a fixed 2.5 km arrival distance. The default email
        // matches driver(), so both helpers act on the same account.
        post("home/place_bid", it, "id" to order, "bid_price" to price, "transporter_to_arrive_km" to "2.5")
    }

    /** [email] made a driver as the transporter screens leave one (a form, a default car, cash payouts), signed in here. */
    private fun driver(email: String = "karim@exemple.dz"): String {
        // The first sign-in is unstored, so the form, vehicle and payout posts below carry the
        // driver's token while the device still holds the rider.
        val token = signIn(email, false)
        // The form id is read from data.id of the save answer. A missing data map fails with a
        // cast exception here.
        val form = (gson.fromJson(post("user/save_transporterform", token, "sub_category_id" to "11", "form_value[0]" to "B-4521",
            "form_value[1]" to "2015-03-02"), Map::class.java)["data"] as Map<*, *>)["id"] as String
        // The vehicle is tied to the form just saved and sent as the default one.
        post("user/add_edit_delivery_method", token, "method_id" to "3", "referance_name" to "Clio", "reg_number" to "16-4521-116",
            "transporter_form_id" to form, "is_defualt" to "1")
        post("user/add_edit_payment_method", token, "method_id" to "1", "transporter_form_id" to form)
        // Signing in again with store puts this driver, with the form, vehicle and payout just
        // saved, into the device session. The rider's token stays in rider for the posts tests
        // make.
        return signIn(email)
    }

    /** The requests open to bids, as the landing lists them for [token]. */
    private fun openRequests(token: String): List<GetMarkerList> =
        gson.fromJson(post("Home/GetRequestListView", token), GetResponseMarker::class.java).data

    /** The bid screen of the first request open to bids, started with the extras it reads by a driver signed in here. */
    private fun bidScreen(): MakeBidActivity = start(MakeBidActivity::class.java,
        Intent().putExtra("bidDetail", gson.toJson(openRequests(driver())[0])).putExtra("user_type", "receiver"))

    /** Taps the view [id] in the first row of the list [list]. */
    private fun tapInFirstRow(activity: Activity, list: Int, id: Int) {
        val rows = activity.findViewById<RecyclerView>(list)
        // Waits for at least one row to be laid out, so a list that never fills fails this
        // assertion instead of a null error in getChildAt.
        assertTrue(AppDriver.runUntil { rows.childCount > 0 })
        tap(rows.getChildAt(0).findViewById(id))
    }

    /** The request form, as home opens it for the first type tapped. */
    private fun formFromHome(): CreateRequestActivity {
        val screen = start(HomeActivity::class.java)
        // Home lists the transport types. Tapping the first one's banner is what starts the
        // request form.
        tapInFirstRow(screen, R.id.rcv_method_list, R.id.imgBanner)
        val next = startedAfter(screen)!!
        assertEquals(CreateRequestActivity::class.java.name, next.component?.className)
        // The first type the backend lists must reach the form as its transportDetails extra.
        assertEquals("Berline", (next.getSerializableExtra("transportDetails") as HomeListDCM.Data.TransportType).name)
        // Starts the form from the same intent home built, so it gets exactly the extras home put
        // in it.
        return start(CreateRequestActivity::class.java, next)
    }

    @Test
    fun aRequestAskedForFromHomeIsSentAndListed() {
        val form = formFromHome()
        // Only the destination is typed. The form looks the place up through the geocoder the
        // class config shadows, and the ride list showing the airport's full name proves the
        // result of that lookup was sent.
        form.findViewById<EditText>(R.id.edtTo).setText("Airport")
        tap(form.findViewById(R.id.btnSubmit))
        val next = startedAfter(form)!!
        assertEquals(RideListActivity::class.java.name, next.component?.className)
        assertTrue(shows(start(RideListActivity::class.java, next), "Houari Boumediene Airport"))
    }

    @Test
    fun aPlaceNotFoundIsRefusedBeforeAnyRequest() {
        val form = formFromHome()
        form.findViewById<EditText>(R.id.edtTo).setText("Tamanrasset")
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(shows(form, form.getString(R.string.to_error)))
        // A running request count of 0 shows that no create call went out after the refusal.
        assertEquals(0, home().totalRunningRequest?.toInt())
    }

    @Test
    fun aDriversBidIsAcceptedAndTheRideFollowed() {
        val order = request()
        bid(order, "1500")
        // The bid list loads its bids by order_id and takes home's data as mainDetails.
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", order).putExtra("mainDetails", home()))
        assertTrue(shows(screen, "1500"))
        tapInFirstRow(screen, R.id.rcv_bid_list, R.id.lAccept)
        val next = startedAfter(screen)!!
        assertEquals(TrackOrderActivity::class.java.name, next.component?.className)
        // The tracking screen's trackList extra carries the accepted bid with the 1500 price, so
        // accepting re-read the ride before moving on.
        assertEquals("1500", (next.getSerializableExtra("trackList") as MyRideListDCM.Data).acceptedBids?.bidPrice)
    }

    @Test
    fun theMoreMenuWaitsForTheRide() {
        // Order 999 was never created, so the list has no ride. The wait lets its load answer
        // first, and a tap on the menu must then leave the screen open.
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", "999").putExtra("mainDetails", home()))
        AppDriver.run(1500)
        tap(screen.findViewById(R.id.imgMore))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRejectedBidLeavesTheList() {
        val order = request()
        bid(order, "1500")
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", order).putExtra("mainDetails", home()))
        tapInFirstRow(screen, R.id.rcv_bid_list, R.id.txtReject)
        // The empty-list layout becomes visible once the reject has been answered. An empty bids
        // list reads as size 0; null would not equal 0.
        assertTrue(AppDriver.runUntil { screen.findViewById<View>(R.id.lNoRecord).visibility == View.VISIBLE })
        assertEquals(0, ride(order).bids?.size)
    }

    @Test
    fun theFirstAcceptanceAsksForConfirmationFirst() {
        // Setting firstBidAccept to 0 on the current user before the screen starts makes the first
        // accept tap ask for confirmation instead of accepting.
        com.valdero.vtccustomer.utility.AppConstant.CURRENT_USER.firstBidAccept = "0"
        val order = request()
        bid(order, "1500")
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", order).putExtra("mainDetails", home()))
        tapInFirstRow(screen, R.id.rcv_bid_list, R.id.lAccept)
        assertTrue(shows(screen, screen.getString(R.string.str_accept_bid_warning)))
        AppDriver.run(1500)
        // Without confirmation the backend still has no accepted bid after the wait.
        assertEquals(null, ride(order).acceptedBids?.id)
    }

    @Test
    fun aRequestIsChanged() {
        val order = request()
        // The edit form is filled from the ride as the backend returns it, so its destination
        // shows the stored airport name.
        val form = start(EditRequestActivity::class.java, Intent().putExtra("rideDetails", ride(order)).putExtra("mainDetails", home()))
        assertEquals("Houari Boumediene Airport", form.findViewById<EditText>(R.id.edtTo).text.toString())
        form.findViewById<EditText>(R.id.edtNote).setText("Deux valises")
        tap(form.findViewById(R.id.btnSubmit))
        assertEquals(RideListActivity::class.java.name, startedAfter(form)?.component?.className)
        // The new note is read back from the backend, not from the form.
        assertEquals("Deux valises", ride(order).note)
    }

    @Test
    fun aDestinationChangedToAPlaceNotFoundIsRefused() {
        val order = request()
        val form = start(EditRequestActivity::class.java, Intent().putExtra("rideDetails", ride(order)).putExtra("mainDetails", home()))
        form.findViewById<EditText>(R.id.edtTo).setText("Tamanrasset")
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(shows(form, form.getString(R.string.to_error)))
        // The stored destination is unchanged after the refusal.
        assertEquals("Houari Boumediene Airport", ride(order).to)
    }

    @Test
    fun aRequestWithAnAcceptedBidCannotBeChanged() {
        val order = request()
        bid(order, "1500")
        // The acceptance is posted directly, passing the bid's id as request_id, so the edit form
        // opens on a ride that already has an accepted bid.
        post("user/accept_reject_bid_by_user", rider, "request_id" to ride(order).bids!![0].id!!, "accept" to "1")
        val form = start(EditRequestActivity::class.java, Intent().putExtra("rideDetails", ride(order)).putExtra("mainDetails", home()))
        form.findViewById<EditText>(R.id.edtNote).setText("Deux valises")
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(shows(form, "Une offre est déjà acceptée"))
        // The note stays an empty string, so the change was refused and never saved.
        assertEquals("", ride(order).note)
    }

    @Test
    fun aBidShowsInTheNotifications() {
        bid(request(), "1500")
        // The notification line is built from the driver's name and the bid price.
        assertTrue(shows(start(NotificationMaterialActivity::class.java), "Karim : offre de 1500"))
    }

    @Test
    fun aDriverBidsFromTheBidScreen() {
        val order = request()
        // bidScreen stores a driver on the device and passes the request just made as the first
        // one open to bids.
        val screen = bidScreen()
        // Moving the device after the screen is up gives the screen a fix away from the pickup,
        // and the bid's arrival distance is computed from that fix.
        deviceAt(36.7631, 3.0125, screen) // Ben Aknoun, 4.9 km from the pickup
        screen.findViewById<EditText>(R.id.edtBidAmount).setText("1450")
        tap(screen.findViewById(R.id.btnBidSend))
        assertTrue(AppDriver.runUntil { ride(order).bids!!.isNotEmpty() })
        val bid = ride(order).bids!![0]
        assertEquals("1450", bid.bidPrice)
        // The distance comes from the device's fix rather than the fixed 2.5 that bid() sends, and
        // it is checked within 0.1 km.
        assertEquals(4.9, bid.transporterToArriveKm!!.toDouble(), 0.1)
        assertEquals(7.4, bid.transporterToArriveMin!!.toDouble(), 0.2)
        AppDriver.run(2500) // two seconds after the bid, the screen looks for a bid advertisement for a driver who is not premium
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aLaterDepartureClearsTheArrivalSent() {
        val order = request()
        val screen = bidScreen()
        deviceAt(36.7631, 3.0125, screen)
        // Taps a date field, confirms the dialog it opens with its positive button (its preset
        // value), and waits for the screen to take the choice.
        val pick = { id: Int ->
            tap(screen.findViewById(id))
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.run(200)
        }
        // First the departure is picked and then the arrival, which must show text before the
        // departure is picked again.
        pick(R.id.txtDeptDateStart)
        pick(R.id.txtArrivalDateStart)
        assertTrue(screen.findViewById<TextView>(R.id.txtArrivalDateStart).text.isNotEmpty())
        pick(R.id.txtDeptDateStart)
        screen.findViewById<EditText>(R.id.edtBidAmount).setText("1450")
        tap(screen.findViewById(R.id.btnBidSend))
        assertTrue(AppDriver.runUntil { ride(order).bids!!.isNotEmpty() })
        // Picking the departure again cleared the arrival, so the bid goes out with an empty
        // arrivalDateTime.
        assertEquals("", ride(order).bids!![0].arrivalDateTime)
    }

    @Test
    fun aBidAmountWithADecimalCommaIsRefusedWithAMessage() {
        val order = request()
        val screen = bidScreen()
        // A decimal comma fails the amount check with the minimum price message, and no bid is
        // posted.
        screen.findViewById<EditText>(R.id.edtBidAmount).setText("12,5")
        tap(screen.findViewById(R.id.btnBidSend))
        assertTrue(shows(screen, screen.getString(R.string.bid_minimum_price_validation)))
        assertEquals(0, ride(order).bids?.size)
    }

    @Test
    fun aDriverChangesTheirBid() {
        val order = request()
        // driver() must run before bid: it stores this driver on the device, and bid's unstored
        // sign-in for the same email returns the token used below.
        driver()
        val token = bid(order, "1500")
        // The bid detail the edit screen reads is the backend's notification for the bid, looked
        // up by the bid's id and passed in as JSON.
        val detail = gson.fromJson(post("user/get_notification_by_req_id", token, "id" to ride(order).bids!![0].id!!),
            NotificationBidChatResponse::class.java).data
        val screen = start(EditBidActivity::class.java, Intent().putExtra("bidDetail", gson.toJson(detail)))
        screen.findViewById<EditText>(R.id.edtBidAmount).setText("1300")
        tap(screen.findViewById(R.id.btnBidSend))
        // The screen closes itself once the change is answered, and the backend then holds the new
        // price.
        assertTrue(AppDriver.runUntil { screen.isFinishing })
        assertEquals("1300", ride(order).bids!![0].bidPrice)
    }

    @Test
    fun aRequestIsChangedFromTheOrderForm() {
        val order = request()
        // The rider's open-requests list includes the request just made, which is first here, and
        // its JSON is what the order form edits.
        val form = start(EditNewOrderActivity::class.java, Intent().putExtra("bidDetail", gson.toJson(openRequests(rider)[0])))
        form.findViewById<EditText>(R.id.edtAddComment).setText("Deux valises")
        tap(form.findViewById(R.id.btnSubmitDepart))
        assertTrue(AppDriver.runUntil { form.isFinishing })
        assertEquals("Deux valises", ride(order).note)
        // After the save, the listed distance of the request stays near 17.4 km, within 0.2.
        assertEquals(17.4, openRequests(rider)[0].distanceInKm.toDouble(), 0.2)
    }

    @Test
    fun aNewRequestIsMadeFromAnEarlierOne() {
        val order = request()
        // The new-order form starts from the earlier request's JSON and is submitted unchanged.
        val form = start(NewOrderCRActivity::class.java, Intent().putExtra("bidDetail", gson.toJson(openRequests(rider)[0])))
        tap(form.findViewById(R.id.btnSubmitDepart))
        assertTrue(AppDriver.runUntil { form.isFinishing })
        assertEquals(listOf("Houari Boumediene Airport", "Houari Boumediene Airport"), openRequests(rider).map { it.to })
        // The earlier request is listed second, so the new copy, with the same destination, comes
        // first.
        assertEquals(order, openRequests(rider)[1].id)
    }
}
