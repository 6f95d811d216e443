/*
 * Robolectric tests of the older landing screen and the rider's trip list. Each test first sets up
 * data on the backend through the inherited helpers, then starts a screen and polls until its text
 * or views reflect that data. The trip test runs the whole path from request to detail screen: a
 * bid is placed, the bid is accepted, the trip row is tapped, and the details screen is opened.
 */
package com.valdero.vtccustomer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.Trips.TripsDetailsActivity
import com.valdero.vtccustomer.activity.landing.Trips.TripsListActivity
import com.valdero.vtccustomer.model.GetRideByIdResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older landing screen with its tabs, and the rider's trips. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class OlderLandingTest : OlderScreensTest() {

    @Test
    fun aTripOpensItsDetails() {
        // The first test creates a ride request and keeps its order id, which the bid and the ride
        // lookup below both use.
        val order = request()
        // Another account signs in and bids on the request. Without a bid, the rider has nothing
        // to accept, and no trip would be listed.
        post("home/place_bid", signIn("karim@exemple.dz", false), "id" to order, "bid_price" to "1500")
        // The rider reads the ride back to find the id of the first bid. The `!!` operators make
        // the test fail at once if the ride has no data or no bids.
        val bid = gson.fromJson(post("customer/GetRideById", rider, "order_id" to order), GetRideByIdResponse::class.java).data!!.bids!![0]
        // Accepting the bid turns the request into a trip, which the trip list shows.
        post("user/accept_reject_bid_by_user", rider, "request_id" to bid.id!!, "accept" to "1")
        val list = start(TripsListActivity::class.java)
        assertTrue(shows(list, "Houari Boumediene Airport"))
        // The trip list nests lists: each outer row is a day, and it holds an inner list of that
        // day's trips.
        val day = list.findViewById<RecyclerView>(R.id.rcv_trip_list).getChildAt(0)
        // This taps the details card of the first trip on the first day.
        tap(day.findViewById<RecyclerView>(R.id.rcv_sub_trip_list).getChildAt(0).findViewById(R.id.cv_Details))
        // The screen is only asked to start the details screen here. The intent it sent is
        // checked, then started by hand with its extras.
        val next = startedAfter(list)!!
        assertEquals(TripsDetailsActivity::class.java.name, next.component?.className)
        val details = start(TripsDetailsActivity::class.java, next)
        // The details screen must show the bidder's name and the vehicle class.
        assertTrue(shows(details, "Karim"))
        assertTrue(shows(details, "Berline"))
    }

    @Test
    fun theLandingListsTheRidersOpenRequests() {
        request()
        val landing = start(LandingActivity::class.java)
        // The landing screen first shows its map fragment. Tapping the list tab before that has
        // happened could be lost.
        assertTrue(AppDriver.runUntil { landing.fragmentName == "Map_view_fragment" })
        tap(landing.findViewById(R.id.lList))
        assertTrue(shows(landing, "Houari Boumediene Airport"))
    }

    @Test
    fun withoutTripsTheListShowsNoRecord() {
        val list = start(TripsListActivity::class.java)
        // The empty-state view only becomes visible once the trip answer has arrived, so the test
        // polls for it.
        assertTrue(AppDriver.runUntil { list.findViewById<View>(R.id.lNoRecord).visibility == View.VISIBLE })
    }
}
