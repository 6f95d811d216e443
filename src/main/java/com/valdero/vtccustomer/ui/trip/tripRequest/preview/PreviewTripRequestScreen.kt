/*
 * Shows a preview of a trip request. It loads the preview for the given id once, lists candidate
 * drivers, lets the user pick drivers and send the request, and then moves on to the trip flow or
 * back. PreviewTripRequestScreen holds the screen-level state: pull-to-refresh, the driver info
 * sheet, the one-time multi-selection popup and the header title. Body maps viewModel.uiState to a
 * content view and a bottom action panel. While composing, Body writes into the shared
 * titlePreview and isAbleToRefresh holders, and the outer screen reads them for the header and the
 * pullRefresh modifier. Taps on rows and buttons go back to the view model through selectDriver,
 * validateTripRequest and the image-click handlers.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.veldarex.arbincommon.extension.toNiceFormat
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.valdero.vtccustomer.ui.common.LocalExtraPricing
import com.valdero.vtccustomer.ui.common.LocalFixedInsets
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.component.FailedView
import com.valdero.vtccustomer.ui.component.TopShadow
import com.valdero.vtccustomer.ui.component.TopViewHeader
import com.valdero.vtccustomer.ui.trip.tripFlow.AlertTripExpired
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PreviewTripRequestScreen(
    tripRequestId: Int,
    onBack: () -> Unit,
    onAccept: () -> Unit,
    onShowPicture: ((String) -> Unit),
    coroutineScope: CoroutineScope,
    viewModel : PreviewViewModel
) {
    // Keyed on Unit, so the preview is fetched once each time the screen enters composition, not
    // on every recomposition. Later reloads go through refreshPreview instead.
    LaunchedEffect(Unit) {
        viewModel.getTripRequestPreview(tripRequestId)
    }
    val context = LocalContext.current
    // Seeded once from the view model. After that, this local flag alone decides whether the
    // multi-selection popup block below is composed, and false means the popup is still due.
    val isSelectionPopupDisplayed = remember{
        mutableStateOf( viewModel.isSelectionPopupDisplayed())
    }

    val driverSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden )

    // Remembers the view model's own holder. Writing .value in the click handlers below changes
    // the object that DriverInfoScreen reads.
    val selectedDriverForEdit = remember{
        viewModel.selectedDriverProfile
    }
    val refreshUiState = viewModel.refreshUiState.collectAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    // Pulling calls refreshPreview. The gesture is enabled only while isAbleToRefresh is true: Body
    // switches it off in the requesting and rejected states and back on once drivers, no driver or
    // a failure are shown.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, viewModel::refreshPreview)

    val isAbleToRefresh = remember { mutableStateOf(true) }
    val titlePreview = remember{ mutableStateOf("") }

    // Recomputed on every recomposition from refreshUiState. Only Loading turns the spinner on,
    // while Idle and every other state turn it off. So a failed refresh also ends the spinner.
    when(refreshUiState.value){
        ActionUiState.Idle -> {
            isRefreshing.value= false
        }
        ActionUiState.Loading -> {
            isRefreshing.value = true
        }else ->{
        isRefreshing.value = false
        }
    }

    // Setting the second argument of pullRefresh to false turns off the gesture. Body does this
    // while requesting and in the rejected state.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.bluePrimary))
        .pullRefresh(pullRefreshState, isAbleToRefresh.value)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Each image handler first registers the click with the view model, then stores the
            // tapped driver in the shared holder, and only then opens the sheet. The sheet is
            // opened in coroutineScope because show() suspends.
            Body(
                viewModel,
                onSelectDriver = { driver ->
                   viewModel.selectDriver(driver)
                },
                onProfileClick = {
                    viewModel.registerDriverProfileImageClick()
                    selectedDriverForEdit.value = it
                    coroutineScope.launch {
                        driverSheetState.show()
                    }
                },
                onCarImageClick = {
                    viewModel.registerDriverCarImageClick()
                    selectedDriverForEdit.value = it
                    coroutineScope.launch {
                        driverSheetState.show()
                    }
                },
                onNavigateToTripFlow = onAccept,
                onBack = onBack,
                coroutineScope,
                isAbleToRefresh,
                titlePreview
            )
        }
        // Declared after Body, so the header draws above the driver list. Back navigates first and
        // then calls cancelTrip.
        TopViewHeader(
            modifier = Modifier.align(Alignment.TopCenter),
            title = titlePreview.value,
            onBack = {
                onBack()
                viewModel.cancelTrip()
            }
        )

        // Declared last, so the indicator draws over the header. It is pushed below the status
        // bar.
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier
                .align(Alignment.TopCenter)
                .fixedStatusBarsPadding(),
            contentColor = colorResource(R.color.bluePrimary),
            scale = true
        )
    }

    // Its sheet state is created inside this branch, so it is remembered only while the branch is
    // composed. The local flag turns true only after the user closes the popup, and that removes
    // the popup from composition.
    if (!isSelectionPopupDisplayed.value) {
        val multiSelectionSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        MultiSelectionPopup(
            sheetState = multiSelectionSheetState,
            context = context,
            onClose = {
                coroutineScope.launch {
                    multiSelectionSheetState.hide()
                    isSelectionPopupDisplayed.value = true
                }
            }
        )

        // Waits 2 s before showing the sheet and recording the popup as shown in the view model.
        // If the screen leaves composition during the delay, the effect is cancelled and nothing
        // is recorded.
        LaunchedEffect(key1 = Unit) {
            delay(2000)
            multiSelectionSheetState.show()
            viewModel.setSelectionPopupDisplayed()
        }
    }

    // Always composed. Whether it is visible depends only on driverSheetState, which starts out
    // Hidden.
    DriverInfoScreen(
        response = selectedDriverForEdit.value,
        onClose = {
            coroutineScope.launch {
                driverSheetState.hide()
            }
        },
        onShowPicture = onShowPicture,
        sheetState = driverSheetState
    )
}

@Composable
private fun Body(
    viewModel: PreviewViewModel,
    onSelectDriver: (DriverResponse) -> Unit,
    onProfileClick: ((DriverResponse) -> Unit)?,
    onCarImageClick: ((DriverResponse) -> Unit)?,
    onNavigateToTripFlow: ()-> Unit,
    onBack: ()-> Unit,
    coroutineScope: CoroutineScope,
    isAbleToRefresh: MutableState<Boolean>,
    titlePreview:  MutableState<String>,
) {

    // With no country value, the price strings end in an empty currency.
    val currency = LocalCountry.current.value?.currency ?: ""
    val extraPricing = LocalExtraPricing.current
    val uiState = viewModel.uiState.collectAsState().value
    // Reset to the default title each time the state is shown. The when block below overwrites it
    // for states with their own title, so the header shows the last value written.
    titlePreview.value = stringResource(R.string._selecting_drivers)
    val previewTripRequest = viewModel.previewTripRequest
    val selectedDrivers = viewModel.selectedDrivers.observeAsState().value
    // These flags restart from their defaults on every composition, and the when branch below
    // overrides them. They decide whether the driver list is shown and how the bottom panel looks.
    var isShowingTripRequestPreviewUI = false
    var showMessageToInformBanner = true
    // A null selection counts as 0, so nothing is selected until the LiveData emits a non-empty
    // list.
    var isDriverSelected = selectedDrivers?.size?:0 > 0
    var isRequesting = false
    var isRequestingFailed = false
    var isValidatingTripRequest = false
    var oPreviewLabel = ""

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // For example, OnRequestingDrivers sets the requesting title, turns off refresh,
                // sets isRequesting and prefixes the action text with the request_for label. The
                // list it shows holds only the selected drivers.
                when(uiState){

                    PreviewUiState.RequestingDriversRejected ->{
                        titlePreview.value = stringResource(R.string.no_driver_found)
                        isAbleToRefresh.value = false
                        isRequestingFailed = true
                        // Forced to true, so the action stays enabled with emptyResponse set even
                        // though the selection is being cleared.
                        isDriverSelected =true
                        // Clears the selection once on entering this state.
                        LaunchedEffect(Unit) { viewModel.removeSelectedDrivers() }
                        Empty()
                        // The price and info banner is hidden whenever no driver was found.
                        showMessageToInformBanner = false
                    }

                    PreviewUiState.OnLoadingDrivers -> {
                        titlePreview.value = stringResource(R.string.trip_request_title_loadind_drivers)
                        LoadingDrivers()
                    }

                    PreviewUiState.OnRequestingDrivers -> {
                        titlePreview.value = stringResource(R.string.trip_request_title_requesting)
                        isAbleToRefresh.value = false
                        isRequesting = true
                        oPreviewLabel = stringResource(R.string.request_for)
                        OnRequestingDrivers(viewModel.selectedDrivers)
                    }

                    is PreviewUiState.Fail -> {
                        // Refresh is turned back on here, so the user can pull to retry after a
                        // failure.
                        isAbleToRefresh.value = true
                        titlePreview.value = stringResource(R.string.an_error_occurred)
                        FailedView(modifier = Modifier.fillMaxSize())
                    }

                    is PreviewUiState.DriverReject -> {
                        // Shows the driver list with the default flags. The action label stays
                        // empty and isAbleToRefresh keeps its last value.
                        isShowingTripRequestPreviewUI = true
                    }

                    is PreviewUiState.SuccessLoadingDrivers -> {
                        // The selection is read again here, so the action is enabled only when at
                        // least one driver is chosen.
                        isAbleToRefresh.value = true
                        oPreviewLabel = stringResource(R.string.request_for)
                        isDriverSelected = selectedDrivers?.size?:0 > 0
                        isShowingTripRequestPreviewUI = true
                    }

                    PreviewUiState.Empty -> {
                        isAbleToRefresh.value = true
                        titlePreview.value = stringResource(R.string.no_driver_found)
                        isDriverSelected = true
                        isRequestingFailed = true
                        // Same reset as the rejected branch. The selection is cleared once when
                        // this state is entered.
                        LaunchedEffect(Unit) { viewModel.removeSelectedDrivers() }
                        Empty()
                        showMessageToInformBanner = false
                    }

                    PreviewUiState.OnValidatingTripRequest -> {
                        // Keeps the list visible while the request is validated. The flag is
                        // passed to ActionsItem as validatingTrip.
                        isValidatingTripRequest = true
                        isShowingTripRequestPreviewUI = true
                    }

                    is PreviewUiState.DriverAccept -> {
                        // Navigates to the trip flow once, on entering this state. The list stays
                        // drawn until navigation takes effect.
                        LaunchedEffect(key1 = Unit) {
                            onNavigateToTripFlow()
                        }
                        isShowingTripRequestPreviewUI = true
                    }

                    is PreviewUiState.TripRequestExpired -> {
                        // Goes back after 3 s. Dismissing the alert also goes back through the
                        // same onBack.
                        LaunchedEffect(key1 = Unit) {
                            delay(3000)
                            onBack()
                        }
                        AlertTripExpired(
                            onDismiss = onBack
                        )
                    }

                    // Before the first state arrives, the content area stays empty, but the bottom
                    // panel is still drawn once a preview exists.
                    null -> {}

                    else -> {
                        isShowingTripRequestPreviewUI = true
                    }
                }

                // The list needs both a state that asks for it and a loaded preview.
                if(isShowingTripRequestPreviewUI && previewTripRequest!=null){
                    // Sorts by isFavor in descending order. compareBy puts nulls first, so
                    // reversing it puts true first, then false, then null. For example, A(false),
                    // B(true), C(null) becomes B, A, C. The sort is stable, so equal drivers keep
                    // the server's order.
                    val sortedListDrivers = previewTripRequest.drivers.sortedWith(
                        compareBy<DriverResponse?> {
                            it?.profile?.isFavor
                        }.reversed()

                    )
                    Success(viewModel.selectedDrivers,
                        listDrivers = sortedListDrivers,
                        onSelectDriver,
                        onProfileClick = onProfileClick,
                        onCarImageClick = onCarImageClick
                    )
                }
            }
            // Aligned to the bottom of the weighted box, so the shadow lies over the last rows
            // just above the bottom panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
            ) {
                TopShadow()
            }
        }

        // The panel is drawn only once a preview is loaded. The duration comes from the first
        // driver in the unsorted server list, which may not be the top row shown, and is "->" when
        // there are no drivers.
        previewTripRequest?.let { data ->
            val durationTime =
                if (data.drivers.isNotEmpty()) data.drivers.first().dropOffDistance.duration.text else "->"

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
                    .fixedNavigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if(showMessageToInformBanner){
                    // With a promo, the final and original prices are both shown with extraPricing
                    // added. For example, finalPrice 80, originalPrice 100 and extraPricing 5 show
                    // 85 in green and 105 struck through, before formatting.
                    if(data.isPromoApplied){
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(R.color.greenPrimary).copy(alpha = 0.1f))
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = "${(data.finalPrice + extraPricing).toNiceFormat()} $currency",
                                color = colorResource(R.color.greenPrimary),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.W600,
                            )
                            Text(
                                text = "${(data.originalPrice + extraPricing).toNiceFormat()} $currency",
                                color = Color.Black.copy(alpha = 0.4f),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W400,
                                style = TextStyle(textDecoration = TextDecoration.LineThrough)
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }else{
                        MessageToInformBanner()
                    }
                }
                // The label is empty in every state except requesting and successful loading, so
                // the text then starts with a space. For example, finalPrice 80 plus extraPricing
                // 5 gives " 85 " followed by the currency, before formatting. Tapping the action
                // calls validateTripRequest.
                ActionsItem(
                    pickup = data.pickupLocation.address,
                    destination = data.dropOffLocation.address,
                    duration = durationTime,
                    enabled = isDriverSelected,
                    requestingState = isRequesting,
                    validatingTrip = isValidatingTripRequest,
                    actionText = "$oPreviewLabel ${(data.finalPrice + extraPricing).toNiceFormat()} $currency",
                    emptyResponse = isRequestingFailed,
                    onRequest = {
                        viewModel.validateTripRequest()
                    },
                )
            }
        }
    }
}
/**
 * Placeholder list offset by the status bar height plus 90 dp. Its rows come from
 * LoadingDriversLazyContent.
 */
@Composable
private fun LoadingDrivers() {
    val fixedInsets = LocalFixedInsets.current
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = fixedInsets.statusBarHeight + 90.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = LoadingDriversLazyContent
    )
}

/**
 * Both the rejected state and the empty state render this same view.
 */
@Composable
private fun Empty() {
    RequestingDriverRejected()
}

/**
 * Starts from null, so no rows appear until the LiveData emits. Rows are addressed by index into
 * the emitted list.
 */
@Composable
private fun OnRequestingDrivers(data: LiveData<SnapshotStateList<DriverResponse>>) {
    val requestingDriverList = data.observeAsState(null)
    val fixedInsets = LocalFixedInsets.current
    LazyColumn(
        contentPadding = PaddingValues(
            top = fixedInsets.statusBarHeight + 110.dp,
            bottom = 30.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        requestingDriverList.value?.let { listDrivers ->
            items(
                count = listDrivers.size,
                contentType = OnRequestingDriversContentType(listDrivers),
                itemContent = OnRequestingDriversItem(listDrivers)
            )
        }
    }
}

/**
 * The no-driver message is centred, and a full-size LazyColumn built from
 * RequestingDriverRejectedEmptyContent is layered over it.
 */
@Composable
private fun RequestingDriverRejected() {
    Box(Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .align(alignment = Alignment.Center)
        ) {
            NoDriverFound()
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = RequestingDriverRejectedEmptyContent
        )
    }
}

/**
 * Passes the observed State, not its value, into the row builder. Each row then reads the current
 * selection when it composes, so a selection change recomposes the rows instead of rebuilding the
 * list.
 */
@Composable
private fun Success(
    selectedDrivers: LiveData<SnapshotStateList<DriverResponse>>,
    listDrivers: List<DriverResponse>,
    onSelectDriver: (DriverResponse) -> Unit,
    onProfileClick: ((DriverResponse) -> Unit)? = null,
    onCarImageClick: ((DriverResponse) -> Unit)? = null
) {
    val selectedDrivers = selectedDrivers.observeAsState(null)
    val fixedInsets = LocalFixedInsets.current
    LazyColumn(
        contentPadding = PaddingValues(
            top = fixedInsets.statusBarHeight + 90.dp,
            bottom = 30.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(
            count = listDrivers.size,
            contentType = SuccessContentType(listDrivers),
            itemContent = successDriverItemContent(
                listDrivers,
                selectedDrivers,
                onProfileClick = onProfileClick,
                onCarImageClick = onCarImageClick,
                onClick = { onSelectDriver(it) }
            )
        )
    }
}

/**
 * Each row is selected when the current selection contains its driver, using DriverResponse
 * equality, and a null selection marks no row. The click is bound to that row's driver through
 * SuccessDriverClickListener.
 */
private fun successDriverItemContent(
    listDrivers: List<DriverResponse>,
    selectedDrivers: State<SnapshotStateList<DriverResponse>?>,
    onProfileClick: ((DriverResponse) -> Unit)?,
    onCarImageClick: ((DriverResponse) -> Unit)?,
    onClick: (DriverResponse) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val driver = listDrivers[index]
    DriverItem(
        driver = driver,
        isSelected = selectedDrivers.value?.contains(driver) == true,
        onSelect = SuccessDriverClickListener(onClick, driver),
        onProfileClick = onProfileClick,
        onCarImageClick = onCarImageClick
    )
}

/**
 * The default message is resolved from resources at each call. The text is white and centred in a
 * full-size box.
 */
@Composable
private fun Fail(
    message: String = stringResource(R.string.ride_history_somthing_went_wrong)
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = message, modifier = Modifier
                .align(alignment = Alignment.Center),
            color = Color.White
        )
    }
}
