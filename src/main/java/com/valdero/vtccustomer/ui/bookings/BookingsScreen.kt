/*
 * Shows the customer's bookings screen with a report-problem bottom sheet. BookingsScreen collects
 * two state flows from the view model. It switches on the booking state to show a failure view
 * with retry, a loading indicator, the trip request list or an empty placeholder, with a header
 * layered on top. Tapping report on a list item stores that trip request id and opens the sheet.
 * Submitting a reason sends it with the stored id to the view model. When the sheet reports
 * cancellation it closes and navigates back, and it can also open the dialer for the help center
 * number.
 */
package com.valdero.vtccustomer.ui.bookings

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.veldarex.arbincommon.extension.openDialer
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.TripRequest
import com.valdero.vtccustomer.ui.common.LocalFixedInsets
import com.valdero.vtccustomer.ui.component.FailedView
import com.valdero.vtccustomer.ui.component.LoadingView
import com.valdero.vtccustomer.ui.component.TopViewHeader
import com.valdero.vtccustomer.ui.component.reportProblem.ReportProblemScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BookingsScreen(
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    onImageView: (String) -> Unit,
    model: BookingsViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current
    val uiState by model.uiState.collectAsState()
    val reportProblemUiState by model.reportProblemUiState.collectAsState()
    // Id of the item whose report action was tapped last; it stays null until a tap, and while
    // null a submitted reason is dropped.
    var tripRequestId by remember { mutableStateOf<Int?>(null) }
    val reportProblemBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.bluePrimary))) {
        Box(modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()) {
            // Rebinding the delegated property to a local val lets each is-branch smart cast it,
            // so uiState.data can be read in the Success branch.
            when (val uiState = uiState) {
                is BookingsUiState.Fail -> FailedView(model::getData, true, Modifier.fillMaxSize())
                is BookingsUiState.Error -> FailedView(model::getData, true, Modifier.fillMaxSize())
                BookingsUiState.Loading -> Loading()
                is BookingsUiState.Success -> {
                    val data = uiState.data
                    // When the payload is not a List, this branch draws nothing at all.
                    if (data is List<*>) {
                        Success(data = data as List<TripRequest>, onImageView) {
                            tripRequestId = it
                            // show() is a suspend function, so it is launched in the
                            // caller-supplied scope instead of running inside the click lambda.
                            coroutineScope.launch {
                                reportProblemBottomSheetState.show()
                            }
                        }
                    }
                }
                BookingsUiState.Empty -> Empty(Modifier.fillMaxSize())
                else -> {}
            }
        }
        // Declared after the content Box inside the same parent, so it is drawn above the
        // scrolling list.
        TopViewHeader(title = stringResource(R.string.my_bookings), onBack = onBack)
    }
    ReportProblemScreen(
        sheetState = reportProblemBottomSheetState,
        uiState = reportProblemUiState,
        onCancel = { reason ->
            tripRequestId?.let {
                // Only reached when an item was tapped first; otherwise the let block is skipped
                // and nothing is reported.
                model.reportProblem(it, reason)
            }
        },
        canceled = {
            coroutineScope.launch {
                // hide() suspends until the sheet is closed, so onBack runs only after that and
                // the screen does not leave with the sheet still showing.
                reportProblemBottomSheetState.hide()
                onBack()
            }
        },
        onCallService = {
            openDialer(ctx, model.helpCenterPhone)
        }
    )
}

@Composable
private fun Loading() {
    // Uses the same 80dp bottom padding as the list.
    LoadingView(modifier = Modifier.padding(bottom = 80.dp))
}

@Composable
private fun Success(
    data: List<TripRequest>,
    onImageView: (String) -> Unit,
    onReportProblem: (Int) -> Unit,
) {
    val fixedInsets = LocalFixedInsets.current
    // The first item starts below the status bar plus 80dp. For example, a 24dp status bar gives
    // 104dp of top padding. There is 80dp at the bottom and 16dp between items.
    LazyColumn(
        contentPadding = PaddingValues(
            top = fixedInsets.statusBarHeight + 80.dp, bottom = 80.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The item value is ignored. ItemsIndexedItemContent gets the whole list and returns a
        // composable function, which is called at once with this item scope and the index.
        itemsIndexed(data) { index, _ ->
            ItemsIndexedItemContent(data, onImageView, onReportProblem)(this, index)
        }
    }
}

@Composable
private fun Empty(modifier: Modifier = Modifier) {
    // The passed modifier goes to the inner Column only; the outer Box always fills the available
    // space.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The image spans the width minus 50dp on each side, and FillWidth sets its height
            // from the drawable's aspect ratio.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                painter = painterResource(id = R.drawable.empty_image),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )

            Spacer(modifier = Modifier.height(20.dp))

            val text = stringResource(R.string.no_upcoming_bookings)
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
            )
        }
    }
}

@Composable
private fun Fail(message: String?) {
    // Centers the given message, or a fallback string resource when message is null.
    Box(modifier = Modifier.fillMaxSize()) {

        Text(
            text = message ?: stringResource(R.string.ride_history_somthing_went_wrong),
            Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500
        )
    }
}

@Composable
internal fun LoadingDrivers(modifier: Modifier = Modifier) {
    // The caller's modifier gets 16dp horizontal padding. A blue 16sp title sits above a smaller,
    // lighter black message.
    Column(modifier.padding(horizontal = 16.dp)) {

        Box() {

            Text(
                text = stringResource(R.string.finding_drivers),
                color = colorResource(id = R.color.blue_500),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600
            )
        }

        Text(
            text = stringResource(R.string.finding_drivers_msg),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.W300
        )
    }
}

@Composable
internal fun ReportProblem(
    modifier: Modifier = Modifier,
    onReport: () -> Unit,
){

    // Clipping to CircleShape also clips the click ripple of the Row inside.
    Box(
        modifier = modifier
            .clip(CircleShape)
    ){

        // clickable comes before padding, so the 2dp padding is part of the tappable area.
        Row(modifier = Modifier.clickable(onClick = onReport).padding(horizontal = 2.dp),verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(R.drawable.ic_close_circle), contentDescription = null , modifier = Modifier.size(25.dp),
                tint = colorResource(id = R.color.redPrimary) )
            Spacer(modifier = Modifier.width(10.dp) )
            Text(
                text = stringResource(R.string.report_problem),
                color = colorResource(id = R.color.redPrimary),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
