/*
 * Holds the sign-up fields and turns screen events into state changes, navigation and the
 * account-completion call. The fields start from navigation arguments and are re-encoded into the
 * next route on each "next" click, so every screen restores them. Confirming calls the repository
 * and reports its result through `loginUiState` and one-shot `UiEvent`s sent over a channel.
 */
package com.valdero.vtccustomer.ui.signup

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.home.HomeSection
import com.valdero.vtccustomer.utils.UiEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OnSignupViewModel @Inject constructor(
    private val application: Application,
    private val repository: UserRepository,
    private val analytics: AnalyticsHelper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Resolved from the application, so string lookups here do not depend on any screen's
     * lifecycle.
     */
    private val context: Context
        get() = application.applicationContext

    private val _uiEvent = Channel<UiEvent>()
    /**
     * `receiveAsFlow` hands each event to one collector only, so an event is consumed once rather
     * than replayed.
     */
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Compose state, so screens reading these fields recompose when `onEvent` changes them.
     */
    var date by mutableStateOf("")
        private set

    var gender by mutableStateOf("")
        private set

    var name by mutableStateOf("")
        private set

    var email by mutableStateOf("")
        private set

    private val _loginUiState = MutableStateFlow<ActionUiState>(ActionUiState.Idle)
    val loginUiState: StateFlow<ActionUiState> = _loginUiState

    init {
        // `!!` throws if any of the four keys is absent, so every route that reaches this view
        // model must carry name, gender, date and email.
        name = savedStateHandle["name"]!!
        gender = savedStateHandle["gender"]!!
        date = savedStateHandle["date"]!!
        email = savedStateHandle["email"]!!
    }

    fun onEvent(event: OnSignUpEvent) {
        when (event) {
            is OnSignUpEvent.OnDateChange -> {
                date = event.date
            }
            is OnSignUpEvent.OnGenderChange -> {
                gender = event.gender
            }
            is OnSignUpEvent.OnNameChange -> {
                name = event.name
            }
            is OnSignUpEvent.OnEmailChange -> {
                email = event.email
            }
            OnSignUpEvent.OnNextGenderClick -> {
                // Every field goes into the query so the next screen's `init` can restore them;
                // `Uri.encode` keeps special characters from splitting the query, for example "Ana
                // Li" becomes "Ana%20Li".
                sendUiEvent(UiEvent.Navigate(SignUpSection.Email.route+"?name=${Uri.encode(name)}&gender=${Uri.encode(gender)}&email=${Uri.encode(email)}&date=${Uri.encode(date)}"))
            }
            OnSignUpEvent.OnNextEmailClick -> {
                sendUiEvent(UiEvent.Navigate(SignUpSection.DateOfBirth.route+"?name=${Uri.encode(name)}&gender=${Uri.encode(gender)}&email=${Uri.encode(email)}&date=${Uri.encode(date)}"))
            }
            is OnSignUpEvent.OnConfirmClick -> {
                viewModelScope.launch {
                    // Loading is set before the suspend call, and every result branch sets Idle
                    // again once its events are sent.
                    _loginUiState.value = ActionUiState.Loading
                    val result = repository.completeAccount(date, gender, email, name)
                    when (result) {
                        is Resource.Failure -> {
                            // Network failures are checked first, so a network error is reported
                            // as such whatever its error code.
                            if (result.isNetworkError) {
                                sendUiEvent(UiEvent.ShowSnackbar("NetWork Error","retry" ))
                            } else if (result.errorCode == 5) {
                                // Error code 5: the email is already in use
                                sendUiEvent(UiEvent.ShowToast(context.getString(R.string.email_already_used)))
                                // Puts 400 ms between queuing the toast and queuing the back-stack
                                // pop.
                                delay(400)
                                sendUiEvent(UiEvent.PopBackStack)
                            } else {
                                sendUiEvent(
                                    UiEvent.ShowSnackbar(result.message,"retry"))
                            }
                            _loginUiState.value = ActionUiState.Idle

                        }
                        is Resource.Success -> {
                            sendUiEvent(UiEvent.Navigate(HomeSection.HomeScreen.route))
                            _loginUiState.value = ActionUiState.Idle

                        }
                    }
                }
            }
        }
    }

    /**
     * Sending to a default `Channel()` suspends until a collector receives, so each send runs in
     * its own coroutine and `onEvent` returns at once.
     */
    private fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    /**
     * Each of these three methods records one page-view analytics event; the screens decide when
     * to call them.
     */
    fun registerEmailPageEvent() {
        analytics.registerEvent(AnalyticsAppEventsNames.EMAIL_PAGE)
    }

    fun registerFullNamePageEvent() {
        analytics.registerEvent(AnalyticsAppEventsNames.FULL_NAME_PAGE)
    }

    fun registerBirthdayPageEvent() {
        analytics.registerEvent(AnalyticsAppEventsNames.BIRTHDAY_PAGE)
    }
}
