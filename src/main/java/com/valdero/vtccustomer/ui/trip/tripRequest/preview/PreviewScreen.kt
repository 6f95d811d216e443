/*
 * Picks which preview to show for a trip request from its type string. Immediate requests go
 * straight to the trip-request preview. Reservations, shown only when reservation data is given,
 * cross-fade between a reservation preview and the trip-request preview, switched by a remembered
 * flag. Both screens get the same view model, so its UI state carries across the switch. Any other
 * type string, or a reservation with null data, renders nothing.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.valdero.vtccustomer.ui.trip.tripRequest.create.ReservationData
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestType

import kotlinx.coroutines.CoroutineScope

@Composable
fun PreviewScreen(
    tripRequestId: Int,
    tripRequestType: String,
    data: ReservationData? = null,
    coroutineScope: CoroutineScope,
    onBack: () -> Unit,
    onNavigateToTripFlow: () -> Unit,
    onNavigateToFullScreenImage: (String) -> Unit,
    onNavigateToReservationPage: () -> Unit,
    model: PreviewViewModel = hiltViewModel(),
){
    // True shows the reservation screen. Remember keeps the flag across recompositions, but it
    // starts as true again if this composable leaves composition.
    val reservationPage = remember { mutableStateOf(true) }

    if(tripRequestType == TripRequestType.IMMEDIATE.value){
        PreviewTripRequestScreen(
            tripRequestId = tripRequestId,
            onBack = onBack,
            onAccept = onNavigateToTripFlow,
            onShowPicture = onNavigateToFullScreenImage,
            coroutineScope = coroutineScope,
            viewModel = model
        )
    }else if(tripRequestType == TripRequestType.RESERVATION.value){
        if(data != null){
            Crossfade(
                targetState = reservationPage.value,
                animationSpec = tween(400)
            ) { isReservationPage ->
                when(isReservationPage){
                    // Choosing drivers clears the flag, so the 400 ms cross-fade swaps to the
                    // trip-request preview.
                    true -> PreviewReservationScreen(
                        tripRequestId = tripRequestId,
                        reservationData = data,
                        onBack = onBack,
                        viewModel = model,
                        onSelectingDrivers = {
                            reservationPage.value = false
                        }
                    )

                    // Back returns to the reservation screen only while the view model is in the
                    // drivers-loaded state; in any other state it leaves through onBack. Accepting
                    // here navigates to the reservation page instead of the trip flow.
                    false -> PreviewTripRequestScreen(
                        tripRequestId = tripRequestId,
                        onBack = {
                            if(model.uiState.value is PreviewUiState.SuccessLoadingDrivers){
                               reservationPage.value = true
                            }else{
                                onBack.invoke()
                            }
                        },
                        onAccept = onNavigateToReservationPage,
                        onShowPicture = onNavigateToFullScreenImage,
                        coroutineScope = coroutineScope,
                        viewModel = model
                    )
                }
            }
        }
    }
}
