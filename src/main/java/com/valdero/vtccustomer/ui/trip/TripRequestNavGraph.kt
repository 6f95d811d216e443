/*
 * Registers the trip-request destinations: creation, map picking, preview, full-screen image and
 * trip flow. Data moves between them in two ways: through route arguments (plain strings and ints,
 * plus JSON decoded with Gson) and through the savedStateHandle of neighbouring back stack entries
 * under the keys "latLng", "latLngFromMap" and "imgurl". The map screen reads the point that the
 * creation screen stored on its own entry before navigating. It then writes the confirmed point
 * back to that entry before popping. Preview replaces itself with trip flow, and trip flow ignores
 * system back.
 */
package com.valdero.vtccustomer.ui.trip

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.composable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valdero.vtccustomer.model.Location
import com.valdero.vtccustomer.ui.HarbinAppState
import com.valdero.vtccustomer.ui.imageViewer.ImageViewerScreen
import com.valdero.vtccustomer.ui.trip.tripFlow.TripFlowScreen
import com.valdero.vtccustomer.ui.trip.tripFlow.TripFlowStatus
import com.valdero.vtccustomer.ui.trip.tripRequest.create.FocusField
import com.valdero.vtccustomer.ui.trip.tripRequest.create.ReservationData
import com.valdero.vtccustomer.ui.trip.tripRequest.create.SetOnTheMapScreen
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestCreationScreen
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestType
import com.valdero.vtccustomer.ui.trip.tripRequest.preview.PreviewScreen

/**
 * Every callback below navigates through appState.navController, so all destinations share one
 * back stack.
 */
fun NavGraphBuilder.addTripRequestGraph(appState: HarbinAppState) {
    composable(
        route = TripeRequestSections.TripRequestCreation.route + "/{type}?dropOff={dropOff}&voucher={voucher}&reservation={reservation}",
    ) { backStackEntry ->
        BackHandler(onBack = { appState.navController.popBackStack() })


        // Any value other than RESERVATION's, including a missing one, falls back to IMMEDIATE.
        val type = if (backStackEntry.arguments?.getString("type") == TripRequestType.RESERVATION.value)
            TripRequestType.RESERVATION else TripRequestType.IMMEDIATE

        val reservation = backStackEntry.arguments?.getString("reservation")
        val dropOffSerialized = backStackEntry.arguments?.getString("dropOff")
        var dropOff: Location? = null
        if (dropOffSerialized != null) {
            try {
                 // Malformed JSON is only printed, so dropOff stays null and the screen opens
                 // without a preset drop-off.
                 dropOff = Gson().fromJson(dropOffSerialized, Location::class.java)
            }
            catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }

        }
        val dropOffPlaceId = backStackEntry.arguments?.getInt("dropOffPlaceId")

        val voucher = backStackEntry.arguments?.getString("voucher")

        val navController = appState.navController

        // Location picked on the map screen comes back through this entry's saved state
        val returnLatLng = navController.currentBackStackEntry
            ?.savedStateHandle
            ?.get<LatLng>("latLngFromMap")

        // Before navigating, onNavigateToSetOnMap stores the current point under "latLng" on this
        // entry, which the map screen sees as its previous entry. For example, focus DROP_OFF
        // opens the SetOnTheMap route with DROP_OFF's value as the last path segment.
        // reservationData is Uri-encoded so that reserved characters such as "/" cannot split the
        // preview route into extra segments.
        TripRequestCreationScreen(
            type = type,
            reservationDate = reservation,
            popBack = { appState.navController.popBackStack() },
            onNavigateToSetOnMap = { focus, latLng ->
                appState.navController.currentBackStackEntry?.savedStateHandle?.set("latLng", latLng)
                appState.navController.navigate("${TripeRequestSections.SetOnTheMap.route}/${focus.value}")
            },
            dropOffLocation = dropOff,
            dropOffPlaceId = dropOffPlaceId,
            locationFromMap = returnLatLng,
            onNavigateToPreview = { tripId, requestType, reservationData ->
                appState.navController.navigate(
                    "${TripeRequestSections.PreviewTripRequest.route}/$tripId/$requestType/${Uri.encode(reservationData)}"
                )
            },
            voucher = voucher,
            )
    }

    composable(
        route = TripeRequestSections.SetOnTheMap.route + "/{focus}") { backStackEntry ->
        BackHandler(onBack = { appState.navController.popBackStack() })

        // This is the "latLng" the creation screen stored on its own entry just before navigating
        // here. It is null when nothing was stored, and the screen then gets no default position.
        val returnLatLng = appState.navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<LatLng>("latLng")


        val focusStr = backStackEntry.arguments?.getString("focus")
        // Any focus other than DROP_OFF's value maps to PICKUP. onConfirm must set "latLngFromMap"
        // on the previous entry before popping, because after the pop that entry becomes current
        // and reads the value back.
        SetOnTheMapScreen(
            focus = if (focusStr == FocusField.DROP_OFF.value) FocusField.DROP_OFF else FocusField.PICKUP,
            defaultPosition = returnLatLng,
            popBack = { appState.navController.popBackStack() },
            onConfirm = { latLng ->
                appState.navController.previousBackStackEntry?.savedStateHandle?.set("latLngFromMap", latLng)
                appState.navController.popBackStack()
            },
        )
    }

    // reservationData is declared nullable, so the route still matches when that segment carries
    // no usable value.
    composable(
        route = TripeRequestSections.PreviewTripRequest.route +"/{tripRequestId}/{type}/{reservationData}",
        arguments = listOf(
            navArgument("tripRequestId") { type = NavType.IntType },
            navArgument("type") { type = NavType.StringType },
            navArgument("reservationData") { type = NavType.StringType; nullable = true }
        )
    ) { backStackEntry ->
        BackHandler(onBack = { appState.navController.popBackStack() })

        val tripRequestId = backStackEntry.arguments?.getInt("tripRequestId")
        val type = backStackEntry.arguments?.getString("type")
        // If either the id or the type is missing, this destination renders nothing.
        if( tripRequestId != null && type != null) {
            var reservationData: ReservationData? = null
            val reservationDataStr = backStackEntry.arguments?.getString("reservationData")
            if (reservationDataStr != null) {
                try {
                    // A JSON syntax error is printed and leaves reservationData null, so
                    // PreviewScreen receives data = null.
                    reservationData = Gson().fromJson(reservationDataStr, ReservationData::class.java)
                }
                catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

            }

            PreviewScreen(
                tripRequestId = tripRequestId,
                onBack = { appState.navController.popBackStack() },
                tripRequestType = type,
                coroutineScope = appState.coroutineScope,
                onNavigateToTripFlow = {
                    appState.navController.navigate("${TripeRequestSections.TripFlow.route}/$tripRequestId/${TripFlowStatus.ACCEPTED.value}") {
                        // Popping up to and including this preview entry means back from trip flow
                        // never returns to the preview.
                        popUpTo(backStackEntry.destination.id) { inclusive = true }
                    }
                },
                onNavigateToFullScreenImage = { imgUrl ->
                    appState.navController.currentBackStackEntry?.savedStateHandle?.set("imgurl", imgUrl)
                    appState.navController.navigate(TripeRequestSections.ImageViewerScreen.route)
                },
                onNavigateToReservationPage = { appState.navController.popBackStack() },
                data = reservationData
            )
        }

    }

    composable(
        route = TripeRequestSections.ImageViewerScreen.route,
    ){
        BackHandler(onBack = { appState.navController.popBackStack() })


        // Preview and trip flow both store "imgurl" on their own entry before navigating here, so
        // the URL is read from the previous entry.
        val imgurl  = appState.navController.previousBackStackEntry
            ?.savedStateHandle?.get<String>("imgurl")

        // A missing "imgurl" reaches the viewer as an empty string.
        ImageViewerScreen(imageUrl = imgurl.orEmpty(),
            onBack  = { appState.navController.popBackStack() }
        )
    }

    composable(
        route = TripeRequestSections.TripFlow.route +"/{tripRequestId}/{status}",
        arguments = listOf(
            navArgument("tripRequestId") { type = NavType.IntType },
            navArgument("status") { type = NavType.StringType }
        )
    ){
        // Back presses are swallowed on this screen
        BackHandler( onBack = {})

        val tripRequestId = it.arguments?.getInt("tripRequestId")
        if (tripRequestId != null) {
            // A missing status reaches TripFlowScreen as an empty string.
            val status = it.arguments?.getString("status") ?: ""
            // System back is ignored here, but the screen can still leave through its own onBack,
            // which pops the stack.
            TripFlowScreen(
                onBack = { appState.navController.popBackStack() },
                tripRequestId = tripRequestId,
                tripStatus = status,
                coroutineScope = appState.coroutineScope,
                onViewImage = { imgUrl ->
                    appState.navController.currentBackStackEntry?.savedStateHandle?.set("imgurl", imgUrl)
                    appState.navController.navigate(TripeRequestSections.ImageViewerScreen.route)
                }
            )
        }
    }
}
