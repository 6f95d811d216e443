/*
 * Shows the user's past rides as a paged, scrolling list grouped under date headers, with a back
 * header drawn over its top. RidesHistoryScreen turns the view model's paging flow into
 * LazyPagingItems that collect only while the lifecycle is at least STARTED. It hands them, with a
 * shared mutable list of header positions, to Body. Body rebuilds that list while composing each
 * row, then adds one trailing item that reflects the refresh and append load states. Row taps go
 * out through onRideHistorySelected.
 */
package com.valdero.vtccustomer.ui.ridesHistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.ui.common.LocalFixedInsets
import com.valdero.vtccustomer.ui.component.FailedView
import com.valdero.vtccustomer.ui.component.LoadingView
import com.valdero.vtccustomer.ui.component.TopViewHeader

@Composable
fun RidesHistoryScreen(
    onBack: () -> Unit,
    onRideHistorySelected: (RideHistory) -> Unit,
    model: RidesHistoryViewModel = hiltViewModel()
) {
    // Remembered so it survives recomposition; Body clears and refills it while composing rows. It
    // is a plain list, not Compose state, so changing it never triggers recomposition by itself.
    val headerInjections = remember { mutableListOf<RidesHistoryViewModel.HeaderIndex>() }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the flow and the lifecycle owner so that a new flow or owner builds a new
    // lifecycle-bound flow. If pagedRidesHistory is null, pagingState is null and the list stays
    // empty.
    val pagingState = remember(model.pagedRidesHistory, lifecycleOwner) {
        model.pagedRidesHistory?.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }?.collectAsLazyPagingItems()


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bluePrimary))
    ) {

        // Composed before TopViewHeader so the header draws on top; the list's top content padding
        // keeps the first rows clear of it.
        Body(
            headerInjections,
            pagingState = pagingState,
            onRideHistorySelected = onRideHistorySelected
        )

        TopViewHeader(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopCenter),
            title = stringResource(id = R.string.rides_history),
            onBack = onBack
        )

    }
}


/**
 * Centers a 30dp spinner inside whatever area the caller's modifier gives.
 */
@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingView(modifier = Modifier.size(30.dp))
    }
}

@Composable
private fun Body(
    headerInjections: MutableList<RidesHistoryViewModel.HeaderIndex>,
    pagingState: LazyPagingItems<RideHistory>?,
    onRideHistorySelected: (RideHistory) -> Unit
) {

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
    ) {

        // Top padding is the status bar height plus 70dp to clear the overlaid header; the bottom
        // gets 60dp.
        val topInset = LocalFixedInsets.current.statusBarHeight

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = topInset + 70.dp, bottom = 60.dp
            )
        ) {

            // Inject headers
            pagingState?.run {
                // Rows are keyed by id so they keep their identity as pages load; LazyColumn
                // requires these keys to be unique among the loaded items.
                items(pagingState, key = { it.id }) { item ->
                    // inject the headers at certain positions.
                    headerInjections.clear()
                    // Walks the loaded items in order and adds a header for the first item of each
                    // day, taking the day as the part of updatedAt before "T". Items at 0, 1 and 2
                    // with days A, A and B give headers at indexes 0 and 2. Each header keeps the
                    // full updatedAt, and later items are matched against it with contains.
                    itemSnapshotList.toList().forEach {
                        val injectedHeader =
                            headerInjections.firstOrNull { header -> header.date.contains(it!!.updatedAt.split("T")[0]) }
                        if (injectedHeader == null) {
                            val indexOf = itemSnapshotList.toList().indexOf(it)
                            headerInjections.add(
                                RidesHistoryViewModel.HeaderIndex(
                                    indexOf,
                                    it!!.updatedAt
                                )
                            )
                        }
                    }
                    //header
                    headerInjections.firstOrNull { header -> header.index == itemSnapshotList.items.toList().indexOf(item) }?.run {
                        // Drawn only when this row's position among the loaded items equals a
                        // header's index, so each day's header sits just above its first row.
                        RideHistoryItemHeader(date = date)
                    }

                    // A null item is a placeholder that has not loaded yet, so no row is drawn for
                    // it.
                    if (item != null) {
                        RideHistoryItem(data = item) {
                            onRideHistorySelected(item)
                        }
                    }
                }

                // A single trailing item after all rows holds the load-state views.
                item {

                    // Refresh covers the first load and any reload. An error fills the viewport
                    // with a failure view whose retry calls pagingState.retry.
                    when (pagingState.loadState.refresh) {
                        is LoadState.Error -> {
                            FailedView(
                                retry = pagingState::retry,
                                true,
                                modifier = Modifier.fillParentMaxSize()
                            )
                        }
                        is LoadState.Loading -> {
                            Loading(modifier = Modifier.fillParentMaxSize())
                        }
                        is LoadState.NotLoading -> {
                            // The empty picture appears only after refresh has finished, append
                            // has reached the end and no items were loaded.
                            if (pagingState.loadState.append.endOfPaginationReached && pagingState.itemCount == 0) {
                                Empty(modifier = Modifier.fillParentMaxSize().padding(bottom = 70.dp))
                            }
                        }
                        else -> {}
                    }

                    // Append is the next-page load; its views appear below the rows that have
                    // already loaded.
                    when (pagingState.loadState.append) {
                        is LoadState.Error -> {
                            // A non-null message is passed here, so Fail's fallback string is not
                            // used on this path.
                            Fail(message = stringResource(R.string.smthng_went_wrong))
                        }
                        is LoadState.Loading -> {
                            Loading(modifier = Modifier.fillMaxSize())
                        }
                        else -> {}
                    }

                }
            }

        }

    }

}

/**
 * The outer Box fills the space, while the caller's modifier goes on the Column. With its 70dp
 * bottom padding, that lifts the centered picture and text above the true middle.
 */
@Composable
private fun Empty(modifier: Modifier = Modifier) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.empty_image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(id = R.string.no_recent_ride),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
            )

        }
    }
}

/**
 * Centers the message in a full-size box; a null message falls back to the ride-history error
 * string.
 */
@Composable
private fun Fail(message: String?) {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = message ?: stringResource(id = R.string.ride_history_somthing_went_wrong),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
        )
    }
}
