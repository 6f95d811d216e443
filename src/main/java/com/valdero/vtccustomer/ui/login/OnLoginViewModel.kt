/*
 * Runs the phone-number login screen. It keeps the typed number as Compose state, and on confirm
 * it starts phone verification with the number prefixed by +213 while a loading flag is raised.
 * When the verification callback delivers an id and TTL, it queues a navigation event to the
 * code-verification route; a failure queues a retry snackbar instead. Events pass through a
 * channel exposed as a flow, so each event reaches only one collector.
 */
package com.valdero.vtccustomer.ui.login

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.AuthRepository
import com.valdero.vtccustomer.data.request.LoginFireRequest
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth
import com.valdero.vtccustomer.ui.starter.OnBoardingSections
import com.valdero.vtccustomer.utils.UiEvent
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OnLoginViewModel @Inject constructor(
    private val repository: AuthRepository,
    analytics: AnalyticsHelper,
    private val firebasePhoneAuth: FirebasePhoneAuth,
    private val pref: UserPreferences,
    private val application: Application
) : ViewModel() {
    /**
     * The channel has no buffer, so each send suspends until the screen collects the event.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()
    /**
     * Only OnPhoneChange writes this value, because the setter is private.
     */
    var phone by mutableStateOf("")
        private set
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    init {
        analytics.registerEvent(AnalyticsAppEventsNames.PHONE_NUMBER_PAGE)
    }


    private val context: Context
        get() = application.applicationContext


    fun onEvent(event: OnLoginEvent) {
        when (event) {

            is OnLoginEvent.OnPhoneChange -> {
                phone = event.phone
            }

            is OnLoginEvent.OnConfirmClick -> {
                // Strip the leading trunk zero before adding the country code
                var fixedPhone = phone
                // Worked example: "0555123456" becomes "555123456", which is then dialed as
                // "+213555123456". A number without the zero is passed through unchanged.
                if (phone.first() == '0')
                    fixedPhone = fixedPhone.drop(1)
                viewModelScope.launch {
                    isLoading.value = true
                    firebasePhoneAuth.verifyPhoneNumber("+213$fixedPhone",
                        event.activity // Activity (for callback binding).
                        ?: run {
                            // Verification needs an activity, so a null activity clears the
                            // loading flag and ends the coroutine before verifying.
                            isLoading.value = false
                            return@launch
                        }, onSuccess = {

                        }, onFailed = {
                            isLoading.value = false
                            sendUiEvent(
                                UiEvent.ShowSnackbar(
                                    context.getString(R.string.an_error_occurred),
                                    context.getString(R.string.retry)
                                )
                            )
                        }) { verificationId, ttl ->
                        sendUiEvent(
                            UiEvent.Navigate(
                                OnBoardingSections.CodeVerification.route + "?isRider=true&codeLength=6&otpTtl=$ttl&phone=$fixedPhone&verificationId=${verificationId}"
                            )
                        )
                        // The flag is cleared only after the navigation event has been queued.
                        isLoading.value = false
                    }

                }
            }
        }
    }


    /**
     * Uses the first stored access token as the token in the request, and does nothing if there is
     * none. On success, activationStatus picks between the home and signup routes. On failure, it
     * clears the session, signs out of phone auth and pops the back stack.
     */
    private fun loginWithFire(phone: String) {
        viewModelScope.launch {

            val accessToken = pref.accessToken.firstOrNull()
            accessToken?.let {
                val request = LoginFireRequest(
                    phone = phone, firebaseToken = accessToken
                )
                when (val response = repository.loginWithFire(request)) {
                    is Resource.Success -> {
                        if (response.value.activationStatus) {
                            sendUiEvent(UiEvent.Navigate("home"))
                        } else
                            sendUiEvent(UiEvent.Navigate("signup"))
                    }

                    is Resource.Failure -> {
                        pref.clearSession()
                        firebasePhoneAuth.signeOut()
                        sendUiEvent(UiEvent.PopBackStack)

                    }

                    else -> {}

                }
            }


        }
    }

    private fun sendUiEvent(event: UiEvent) {
        // Sending from a new coroutine means callers, including the non-suspending verification
        // callbacks, never wait on the rendezvous send.
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

}
