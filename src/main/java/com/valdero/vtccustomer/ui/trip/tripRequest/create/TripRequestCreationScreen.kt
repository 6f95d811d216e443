/*
 * Renders the trip request creation screen, where the user fills a pickup and a drop-off field,
 * chooses a place from autocomplete or history results, and confirms with a continue button. The
 * screen holds no location data itself. Typed text goes to the view model, and the screen shows
 * back the text, autocomplete state and place list the model exposes as flows. When a place is
 * resolved, the model gets a focus handler so it can move or clear keyboard focus. When the trip
 * request succeeds, the button opens the preview screen once, passing the new trip id, the type
 * and, for reservations, a JSON payload.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.veldarex.arbincommon.veldarexToast.VeldarexToastUtils
import com.veldarex.arbincommon.extension.toJson
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.AutocompletePrediction
import com.valdero.vtccustomer.data.responses.PlacesDetails
import com.valdero.vtccustomer.model.Location
import com.valdero.vtccustomer.ui.common.LocalCoroutineScope
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.TopShadow
import com.valdero.vtccustomer.ui.component.buttons.CloseButton

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen. Results from the map picker come back as locationFromMap, and
 * drop-off data from the caller as dropOffLocation and dropOffPlaceId; both are used only in the
 * first-composition effect below. Navigation callbacks are called directly and have no return
 * value.
 */
@Composable
fun TripRequestCreationScreen(
    model: TripRequestCreationViewModel = hiltViewModel(),
    type: TripRequestType = TripRequestType.IMMEDIATE,
    reservationDate: String? = null,
    // Voucher param: if provided, used as the pre-selected voucher
    voucher: String? = null,
    dropOffLocation: Location? = null,
    dropOffPlaceId: Int? = null,
    locationFromMap: LatLng? = null,
    onNavigateToSetOnMap: (FocusField, LatLng?) -> Unit,
    onNavigateToPreview: (tripId: Int, type: String, reservation: String) -> Unit,
    popBack: () -> Unit,
) {
    // The scope is used to launch state writes that must not run inside effect disposal.
    val scope = LocalCoroutineScope.current
    val focusManager = LocalFocusManager.current
    // createRefs returns a factory that is destructured into two requesters, wrapped in remember
    // so both stay the same objects across recompositions. The focusProperties blocks below rely
    // on that because they are keyed on these instances.
    val (pickupRequester, dropOffRequester) = remember { FocusRequester.createRefs() }

    // Autocomplete state decides which row shows a spinner or a clear icon. uiState on the next
    // line drives the result list under the fields.
    val autoCompleteUiState = model.autoCompleteUiState.collectAsState()
    val placeUiState = model.uiState.collectAsState()
    
    // Use voucher param directly as pre-selected voucher
    val selectedVoucher = remember { mutableStateOf(voucher) }
    
    // Collect text states separately
    val pickupInputTextState = model.pickupInputText.collectAsState()
    // Both texts come from the model rather than local state, so model updates (current position,
    // map, history) show up in the fields.
    val dropOffInputTextState = model.dropOffInputText.collectAsState()

    // One-shot flag that asks the drop-off field to take focus. The DisposableEffect below reads
    // it, and DropOffFocusHandler receives it so it can raise the flag.
    val isPreviousClick = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once each time the screen enters composition, for example on
    // return from the map picker. A map coordinate is applied to whichever field model.focus
    // names. If that field is PICKUP the effect stops there. Otherwise it falls through, and if no
    // pickup is set yet, the pickup is filled from the current position.
    LaunchedEffect(Unit) {
        if (locationFromMap != null) {
            model.updatePickupDropOffFromCoordinate(
                model.focus,
                locationFromMap,
                FocusMoveHandler1(focusManager)
            )
            // Stopping here keeps a pickup just chosen on the map from being overwritten by the
            // current position.
            if (model.focus == FocusField.PICKUP) return@LaunchedEffect
        }
        if (model.isPickupNotSelected()) {
            // DropOffFocusHandler receives the caller's drop-off location and place id, plus the
            // scope, model, focus manager and isPreviousClick flag, so the drop-off step can run
            // after the pickup is resolved.
            model.updateToCurrentPosition(
                focus = FocusField.PICKUP,
                DropOffFocusHandler(
                    dropOffLocation,
                    scope,
                    model,
                    focusManager,
                    isPreviousClick,
                    dropOffPlaceId
                )
            )
        }
    }

    // Re-runs whenever the flag changes. When it is true, focus goes to the drop-off field.
    DisposableEffect(dropOffRequester, isPreviousClick.value) {
        if (isPreviousClick.value) {
            // requestFocus throws if the requester is not yet attached to a composed node, so the
            // failure is printed and reported to Crashlytics rather than crashing the screen.
            try {
                dropOffRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // The flag is reset from a launched coroutine, so the write runs after this effect pass
        // and not during disposal. The flag therefore works as a pulse and not a lasting mode.
        onDispose {
            scope.launch { isPreviousClick.value = false }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bluePrimary))
    ) {
        Column(Modifier.fillMaxSize()) {
            // The flag is cleared before leaving so no pending focus request outlives the screen.
            CloseButton(Modifier.padding(top = 10.dp)) {
                isPreviousClick.value = false
                popBack()
            }
            val padding = 16.dp

            Card(
                modifier = Modifier
                    .padding(horizontal = padding)
                    .padding(vertical = padding),
                shape = RoundedCornerShape(12.dp),
                elevation = 3.dp
            ) {
                Column() {
                    // The pickup row reports focus through FocusFieldSelectHandler, while the
                    // drop-off row uses FocusFieldUpdateHandler. Its last three arguments are
                    // passed by position in the order onChangeFocus, onClearValue, onValueChanged.
                    LocationItem(
                        modifier = Modifier
                            .focusRequester(pickupRequester)
                            .focusProperties(remember(dropOffRequester) { NextFocusPropertiesSetter(dropOffRequester) }),
                        state = autoCompleteUiState.value,
                        value = pickupInputTextState.value,
                        field = FocusField.PICKUP,
                        FocusFieldSelectHandler(model),
                        ClearPickupAndFocusAction(model, pickupRequester),
                        PickupTextChangeHandler(model)
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black.copy(alpha = 0.1f))
                    )

                    // Mirror of the pickup row, built from pickupRequester so the two fields are
                    // linked in both directions.
                    LocationItem(
                        modifier = Modifier
                            .focusRequester(dropOffRequester)
                            .focusProperties(remember(pickupRequester) { PreviousFocusPropertiesSetter(pickupRequester) }),
                        state = autoCompleteUiState.value,
                        value = dropOffInputTextState.value,
                        field = FocusField.DROP_OFF,
                        onChangeFocus = FocusFieldUpdateHandler(model),
                        onClearValue = ClearDropOffAndFocusAction(model, dropOffRequester),
                        onValueChanged = DropOffTextChangeHandler(model)
                    )
                }
            }
            Column(Modifier.padding(horizontal = padding)) {
                // Fills the field the model currently treats as focused with the device position,
                // not always the pickup.
                SetLocationItem(
                    text = R.string.location_screen_currnet_postion,
                    R.drawable.ic_location_outline
                ) {
                    model.updateToCurrentPosition(
                        focus = model.focus,
                        FocusNavigationHandler(focusManager)
                    )
                }
                SetLocationItem(
                    text = R.string.location_screen_set_on_map,
                    R.drawable.ic_map
                ) {
                    // Passes the focused field and the coordinate the model holds. The chosen
                    // point comes back later as locationFromMap and is handled by the
                    // first-composition effect.
                    onNavigateToSetOnMap(model.focus, model.getPickupDropOffCoordinate())
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding)
                    .padding(top = padding)
                    .background(Color.White)
                    .height(1.dp)
            )
            // weight(1f) lets the result list take all height left between the location controls
            // and the bottom button.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // A null state, and any state not listed, leaves the area empty apart from the
                // shadow.
                placeUiState.value?.let {
                    when (it) {
                        is PlacesUiState.LoadedPlacesAutocomplete -> {
                            PlacesAutocomplete(it.data.autocompletePrediction) { item ->
                                model.updatePickupDropOffFromAutocomplete(model.focus,item,FocusMoveHandler2(focusManager) )
                            }
                        }

                        is PlacesUiState.LoadedPlacesHistory -> {
                            // updatePickupDropOff returns the field that should get focus next, or
                            // null when nothing is left to fill.
                            PlacesHistory(it.data) { history ->
                                val focus: FocusField? = model.updatePickupDropOff(model.focus, history)
                                if (focus != null) {
                                    when(focus){
                                        // PICKUP moves focus Next and DROP_OFF moves it Previous;
                                        // the focusProperties on the two rows define which node
                                        // each direction reaches. A null result clears focus.
                                        FocusField.PICKUP -> focusManager.moveFocus(FocusDirection.Next)
                                        FocusField.DROP_OFF -> focusManager.moveFocus(FocusDirection.Previous)
                                    }
                                }
                                else
                                    focusManager.clearFocus()
                            }
                        }

                        PlacesUiState.Loading ->
                            Column(Modifier.align(Alignment.TopCenter)) {
                                Spacer(modifier = Modifier.height(padding))
                                CircularProgress(Modifier.size(20.dp), strokeWidth = 1.5.dp)
                            }

                        else -> {}
                    }
                }
                // Drawn after the list inside the same Box, so the shadow overlaps the list's
                // bottom edge above the button area.
                TopShadow(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                )
            }

            // onClick reads selectedVoucher.value when tapped, so a voucher cleared with the close
            // icon is sent as null. The preview callback is handed through unchanged.
            CreateTripRequestButton(
                flow = model.creatingTripRequestUiState,
                selectedVoucher = selectedVoucher.value,
                type = type,
                reservationDate = reservationDate,
                onClick = { model.createTripRequest(type, selectedVoucher.value, reservationDate) },
                onNavigateToPreview = onNavigateToPreview,
                onClearVoucher = { selectedVoucher.value = null }
            )

        }
    }
}


/**
 * Single-line text field for one location. The field argument picks the placeholder, leading icon
 * and cursor colour. state picks the trailing icon. Each edit goes straight to onValueChanged, and
 * value is null-safe (null shows as empty text).
 */
@Composable
private fun LocationItem(
    modifier: Modifier = Modifier,
    state: AutocompleteUiState,
    value: String?,
    field: FocusField,
    onChangeFocus: (FocusField) -> Unit,
    onClearValue: () -> Unit,
    onValueChanged: (String) -> Unit
) {

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    TextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 1.dp)
            .onFocusChanged {
                // onFocusChanged also fires for unfocused states and on first composition. Only
                // gaining focus is reported, so the model's focus follows the last field the user
                // entered.
                if (it.isFocused) {
                    onChangeFocus(field)
                }
            },
        textStyle= MaterialTheme.typography.body1.copy(
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        ),
        value = value ?: "",
        label = null,
        placeholder = {
            Text(
                text = when (field) {
                    FocusField.PICKUP -> stringResource(id = R.string.your_pickup)
                    FocusField.DROP_OFF -> stringResource(id = R.string.loocation_screen_destinitin_label)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
            )
        },
        leadingIcon = {
            when (field) {
                FocusField.PICKUP -> Icon(
                    painter = painterResource(R.drawable.ic_pickup_circle),
                    contentDescription = null,
                    tint = colorResource(id = R.color.bluePrimary)
                )

                FocusField.DROP_OFF -> Icon(
                    painter = painterResource(id = R.drawable.ic_dest_circle),
                    contentDescription = null,
                    tint = colorResource(id = R.color.redFavorite)
                )
            }
        },
        trailingIcon = {
            when (state) {
                // Idle shows a clear icon on any row with text. While one field is loading, that
                // row shows a spinner and the other row keeps its clear icon. Any other state
                // shows no trailing icon.
                AutocompleteUiState.Idle -> {
                    if (!value.isNullOrBlank())
                        // The remember keys match the action's arguments, so the click handler is
                        // rebuilt only when one of them changes.
                        ClearTextItem(onClick = remember(onChangeFocus, field, onClearValue) { LocationItemClearAction1(onChangeFocus, field, onClearValue) })
                }

                AutocompleteUiState.LoadingPickup ->
                    if (field == FocusField.PICKUP)
                        CircularProgress(
                            Modifier.size(16.dp),
                            strokeWidth = 1.dp,
                            color = Color.Black
                        )
                    else {
                        if (!value.isNullOrBlank())
                            ClearTextItem(onClick = remember(onChangeFocus, field, onClearValue) { LocationItemClearAction2(onChangeFocus,field,onClearValue) })
                    }

                AutocompleteUiState.LoadingDropOff ->
                    if (field == FocusField.DROP_OFF)
                        CircularProgress(
                            Modifier.size(16.dp),
                            strokeWidth = 1.dp,
                            color = Color.Black
                        )
                    else {
                        if (!value.isNullOrBlank())
                            ClearTextItem(onClick = remember(onChangeFocus, field, onClearValue) { LocationItemClearAction3(onChangeFocus,field,onClearValue) })
                    }

                else -> {}
            }
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusManager.clearFocus()
        }),
        onValueChange = {
            onValueChanged(it)
        },
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            cursorColor = when (field) {
                FocusField.PICKUP -> colorResource(id = R.color.bluePrimary)
                FocusField.DROP_OFF -> colorResource(id = R.color.redFavorite)
            },
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        ),
        singleLine = true,
        maxLines = 1
    )
}

/**
 * Clickable clear icon. Its content description is the fixed string "clear" rather than a string
 * resource.
 */
@Composable
private fun ClearTextItem(onClick: () -> Unit) {
    Icon(
        modifier = Modifier.clickable(onClick = onClick),
        painter = painterResource(id = R.drawable.ic_clear),
        contentDescription = "clear",
        tint = Color.Black
    )
}

/**
 * text and icon are resource ids, resolved with stringResource and painterResource. The button
 * height is fixed at 40dp so both shortcuts line up.
 */
@Composable
private fun SetLocationItem(text: Int, icon: Int, onClick: () -> Unit) {
    TextButton(
        modifier = Modifier.height(40.dp),
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = 3.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(text),
                style = MaterialTheme.typography.body1.copy(
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

/**
 * Shows the continue button and the optional voucher row, and reacts to the trip-creation state: a
 * spinner while loading, an error toast on failure and one navigation to the preview on success.
 * Success data is read as a map with id, pickup and dropOff entries.
 */
@Composable
private fun CreateTripRequestButton(
    flow: StateFlow<ActionUiState>,
    selectedVoucher: String?,
    type: TripRequestType,
    reservationDate: String? = null,
    onClick: () -> Unit,
    onNavigateToPreview: (tripId: Int, type: String, reservation: String) -> Unit,
    onClearVoucher: () -> Unit
) {
    // Per instance, rememberSaveable keeps the value in the saved state, so it survives
    // configuration changes and process recreation.
    val state = flow.collectAsState()
    // Id of the trip already opened in the preview, kept while this screen is on the back stack.
    val navigatedId = rememberSaveable { mutableStateOf<Int?>(null) }
    // A plain local recomputed on each recomposition from the current state, not a remembered
    // value.
    var isLoading = false
    when (val value = state.value) {
        // A Fail without a message falls back to the generic string resource.
        ActionUiState.Loading -> isLoading = true
        is ActionUiState.Fail ->
            // Show error toast
            VeldarexToastUtils.SweetError(
                value.message ?: stringResource(id = R.string.ride_history_somthing_went_wrong),
                Toast.LENGTH_SHORT,
                contentAlignment = Alignment.TopCenter,
                padding = PaddingValues(top = 16.dp)
            )

        is ActionUiState.Success -> {
            // The cast is unchecked because generic types are erased. A value that is not a Map
            // gives null, and then no navigation happens.
            @Suppress("UNCHECKED_CAST")
            val create = value.data as? Map<String, Any>
            // Once per result, not on each recomposition (each navigate adds a preview to the back stack)
            LaunchedEffect(value) { (create?.get("id") as? Int)?.takeIf { it != navigatedId.value }?.let {
                navigatedId.value = it
                onNavigateToPreview(
                    it, type.value, if (type == TripRequestType.RESERVATION) {
                        ReservationData(
                            reservationDate?.replace("/", "-") ?: "",
                            create["pickup"] as PlacesDetails,
                            create["dropOff"] as PlacesDetails,
                        ).toJson() ?: "null"
                    } else "null"
                )
            } }
        }

        else -> {}
    }

    // fixedNavigationBarsPadding keeps the button above the system navigation bar.
    Column(
        modifier = Modifier
            .background(Color.White)
            .wrapContentHeight()
            .fixedNavigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // Voucher row above the continue button (if voucher is selected)
        if(!selectedVoucher.isNullOrBlank()){
            // Shown only for a non-blank voucher. The close icon calls onClearVoucher, which
            // empties the screen's voucher state, and the row disappears on the next
            // recomposition.
            Row(Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.greenPrimary).copy(0.1f))
                .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
                ){
                Icon(painter = painterResource(R.drawable.ic_voucher), contentDescription = null,
                    modifier = Modifier.height(24.dp),
                    tint = colorResource(R.color.greenPrimary)
                )
                // weight(1f) with maxLines = 1 lets a long voucher code fill the space before the
                // close icon without pushing the icon off the row.
                Text(text = selectedVoucher, modifier = Modifier.weight(1f),
                    color = colorResource(R.color.greenPrimary), fontSize = 17.sp, fontWeight = FontWeight.W600,
                    maxLines = 1)
                Icon(painter = painterResource(R.drawable.ic_close_circle), contentDescription = null,
                    modifier = Modifier
                        .size(22.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onClearVoucher),
                    tint = colorResource(R.color.greenPrimary)
                )
            }
        }
        // The same 16dp value serves as the outer padding and the corner radius.
        val padding = 16.dp
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .height(58.dp),
            onClick = onClick,
            elevation = ButtonDefaults.elevation(defaultElevation = 1.dp),
            shape = RoundedCornerShape(padding),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.redFavorite))
        ) {
            // During Loading the label is swapped for a spinner in the same slot, so the button
            // keeps its size.
            if (isLoading)
                CircularProgress(Modifier.size(35.dp))
            else
                Text(
                    text = stringResource(id = R.string._continue),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500,
                )
        }
    }
}

/**
 * Lists autocomplete predictions, taking the main and secondary text from each one's structured
 * formatting. A click returns the whole prediction so the model can resolve it for the focused
 * field.
 */
@Composable
private fun PlacesAutocomplete(
    predictions: List<AutocompletePrediction>,
    onClick: (AutocompletePrediction) -> Unit
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Items are addressed by index, so each row belongs to its position in the current list.
        items(predictions.size) { index ->
            val prediction = predictions[index]
            PlaceRow(
                icon = R.drawable.ic_location_outline,
                mainText = prediction.structuredFormatting.mainText,
                secondaryText = prediction.structuredFormatting.secondaryText,
                onClick = { onClick(prediction) }
            )
        }
    }
}

/**
 * Lists saved places with a history icon. A click returns the PlacesDetails, which the screen
 * passes to updatePickupDropOff.
 */
@Composable
private fun PlacesHistory(
    places: List<PlacesDetails>,
    onClick: (PlacesDetails) -> Unit
) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(places.size) { index ->
            val place = places[index]
            PlaceRow(
                icon = R.drawable.ic_history,
                mainText = place.mainText,
                secondaryText = place.secondaryText,
                onClick = { onClick(place) }
            )
        }
    }
}

/**
 * Shared row for both lists. The secondary line is left out when null or blank, so such rows show
 * only the main text.
 */
@Composable
private fun PlaceRow(icon: Int, mainText: String, secondaryText: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Text(text = mainText, color = Color.White, fontSize = 16.sp, maxLines = 1)
            if (!secondaryText.isNullOrBlank())
                Text(text = secondaryText, color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp, maxLines = 1)
        }
    }
}
