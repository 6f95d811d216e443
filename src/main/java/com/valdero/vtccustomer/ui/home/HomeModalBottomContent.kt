/*
 * Renders the home screen's modal bottom sheet and picks its body from stateAction: the home menu,
 * a reservation date-time dialog or the voucher list, with an empty body for any other type. Menu
 * choices either send a HomeSection route through onNavigate, open the dialer or a store page
 * through context extensions, or call onLogout. A reservation builds a trip-creation route and
 * then calls onClose, and a voucher choice goes to the view model's setSelectedVoucher.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.veldarex.arbincommon.extension.openDialer
import com.veldarex.arbincommon.extension.openGooglePlay
import com.valdero.vtccustomer.model.Voucher
import com.valdero.vtccustomer.ui.home.voucher.VouchersList
import com.valdero.vtccustomer.ui.trip.TripeRequestSections
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestType
import com.valdero.vtccustomer.ui.wrapper.BottomSheetWrapper
import com.valdero.vtccustomer.utils.UiEvent

@Composable
fun HomeModalBottomContent(
    viewModel: OnHomeViewModel,
    onNavigate: (UiEvent.Navigate) -> Unit,
    modifier: Modifier = Modifier,
    stateAction: HomeSheetContentType,
    modalSheetState: ModalBottomSheetState,
    vouchers: State<List<Voucher>?>,
    voucher: Voucher?,
    onLogout: () -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered per keyboard controller, so the same lambda is reused across recompositions; the
    // safe call makes it do nothing when no controller is available.
    val hideKeyboard: () -> Unit = remember(keyboardController) {
        { keyboardController?.hide() }
    }

    BottomSheetWrapper(
        modifier = modifier,
        sheetState = modalSheetState,
        onWindowTouchEvent = hideKeyboard
    ) {
        when (stateAction) {
            HomeSheetContentType.HOME_MENU -> {
                HomeMenu(
                    onMenuSelection = { menuItem ->
                        when (menuItem) {
                            // Navigation items emit a UiEvent.Navigate carrying only the route;
                            // any unlisted menu type falls to the else branch and does nothing.
                            MenuItemType.PROFILE -> onNavigate(UiEvent.Navigate(HomeSection.Profile.route))
                            MenuItemType.RIDE_HISTORY -> onNavigate(UiEvent.Navigate(HomeSection.RidesHistory.route))
                            MenuItemType.MY_BOOKING -> onNavigate(UiEvent.Navigate(HomeSection.Bookings.route))
                            MenuItemType.INVITE_FRIEND -> onNavigate(UiEvent.Navigate(HomeSection.Referral.route))
                            // helpCenterPhone is read when the item is clicked, not when the sheet
                            // is composed.
                            MenuItemType.HELP_CENTER -> context.openDialer(viewModel.helpCenterPhone)
                            MenuItemType.DRIVING_WITH_VELDAREX -> context.openGooglePlay("com.valdero.vtcdrivertransport")
                            MenuItemType.LOGOUT -> onLogout()
                            else -> Unit
                        }
                    },
                    onClose
                )
            }

            HomeSheetContentType.RESERVATION -> {
                // Rebuilt only when onNavigate or onClose changes. For reservation "abc" the route
                // is TripRequestCreation.route + "/" + RESERVATION.value + "?reservation=abc",
                // with the value appended unencoded.
                val onReservation = remember(onNavigate, onClose) {
                    { reservation: String ->
                        onNavigate(UiEvent.Navigate(TripeRequestSections.TripRequestCreation.route + "/${TripRequestType.RESERVATION.value}?reservation=${reservation}"))
                        // Runs after onNavigate, so the navigation event is sent before the close
                        // callback.
                        onClose()
                    }
                }
                ReservationDateTimeDialog(onClose = onClose, onDateTimeSelected = onReservation)
            }

            HomeSheetContentType.VOUCHER -> {
                // Reading vouchers.value here makes this branch recompose when that State changes,
                // and a null list is passed on unchanged.
                VouchersList(
                    vouchers = vouchers.value,
                    selectedVoucher = voucher,
                    homeViewModel = viewModel,
                    onClose = onClose,
                    onSelect = viewModel::setSelectedVoucher
                )
            }

            else -> {
            }
        }
    }
}
