/*
 * Drives the bookings screen: at creation it loads the user's reservations and maps the repository
 * Resource into BookingsUiState. Separately, it cancels a trip with a reason and reports progress
 * through its own report-problem flow. The two flows never touch each other, and getData can be
 * called again to reload.
 */
package com.valdero.vtccustomer.ui.bookings

import androidx.lifecycle.viewModelScope
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.repository.TripRequestRepository
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.data.request.CancelTripBody
import com.valdero.vtccustomer.ui.component.reportProblem.ReportProblemUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BookingsViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val tripRequestRepo: TripRequestRepository,

) : BaseViewModel<BookingsUiState>() {

    /**
     * Kept apart from the inherited _uiState so a cancel request never replaces the bookings
     * state; it starts Idle.
     */
    private val _reportProblemUiState = MutableStateFlow<ReportProblemUiState>(ReportProblemUiState.Idle)

    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // Loading is set first, so every reload passes through it again.
            _uiState.value = BookingsUiState.Loading
            userRepo.getReservations().let { res ->
                when (res) {
                    is Resource.Failure -> {
                        // Fail gets one text that puts each Failure field on its own line:
                        // message, code, errorBody and isNetworkError.
                        _uiState.value = BookingsUiState.Fail(
                            "message: ${res.message}" +
                                    "\ncode: ${res.errorCode}" +
                                    "\nerrorBody: ${res.errorBody}" +
                                    "\nisNetworkError: ${res.isNetworkError}"
                        )
                    }

                    is Resource.Success -> {
                        // An empty list becomes Empty, so Success is only set here with a
                        // non-empty result.
                        if (res.value.isEmpty()) {
                            _uiState.value = BookingsUiState.Empty
                        } else {
                            _uiState.value = BookingsUiState.Success(res.value)
                        }
                    }
                }
            }
        }
    }

    fun reportProblem(id: Int, reason: String) {
        viewModelScope.launch {
            _reportProblemUiState.value = ReportProblemUiState.OnReporting
            // Waits 300 ms after OnReporting, then cancels the trip with a fixed status string and
            // the given reason.
            delay(300)
            tripRequestRepo.cancelTrip(id, CancelTripBody("canceledTrip", reason)).let { res ->
                when (res) {
                    is Resource.Failure -> _reportProblemUiState.value = ReportProblemUiState.Fail

                    is Resource.Success -> _reportProblemUiState.value = ReportProblemUiState.SuccessReport
                }
            }
        }
    }

    val reportProblemUiState: StateFlow<ReportProblemUiState>
        get() = _reportProblemUiState

    /**
     * Because this is a getter, the phone is read from pref on each access.
     */
    val helpCenterPhone: String get() = pref.readHelpCenterPhone()
}
