/*
 * Drives a phone-number OTP login. sendVerification asks the repository to send a code and moves
 * authState from "phone" to "code", starting a one-minute countdown. validateCode then checks the
 * code using the phone and rider flag held in authState, saves the returned tokens, and moves to
 * "signup" for riders or "home" otherwise. Compose state carries the screen step, loading flag and
 * error text, while LiveData exposes countdown text, progress and expiry. Failures only set
 * loadError and clear isLoading, so the step stays the same.
 */
package com.valdero.vtccustomer.ui.auth

import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.repository.AuthRepository
import com.valdero.vtccustomer.data.responses.OtpResponse
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.utils.UiEvent
import com.valdero.vtccustomer.utils.Utility
import com.valdero.vtccustomer.utils.handleApiErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(private val repository: AuthRepository) : BaseViewModel<Unit>() {

    /**
     * The sender launches in viewModelScope so callers never wait while send suspends for a
     * collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()
    private fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }
    private val _otpResponse: MutableLiveData<Resource<OtpResponse>> = MutableLiveData()
    var loadError = mutableStateOf("")
    var isLoading = mutableStateOf(false)
    /**
     * The state string names the screen step: "phone", "code", "signup" or "home".
     */
    var authState = mutableStateOf(AuthState(state = "phone"))
    private var countDownTimer: CountDownTimer? = null
    private val _isExpired = MutableLiveData(false)
    private val _isRider = MutableLiveData(false)
    private val _phoneNumber = MutableLiveData("")

    private val _progress = MutableLiveData(1f)
    val progress: LiveData<Float> = _progress
    val isExpired : LiveData<Boolean> = _isExpired
    /**
     * Shows the full minute before the first tick arrives.
     */
    private val _time = MutableLiveData(Utility.formatTime(60000L))
    val time: LiveData<String> = _time

    fun handleCountDownTimer(ttl:Long){
      startTimer(ttl)
    }

    fun setAuthParams(isRider: Boolean , phoneNumebr : String){
        this._isRider.value = isRider
        this._phoneNumber.value = phoneNumebr
    }

    fun resetState(){
        isLoading.value = false
        loadError.value = ""
        // Goes back to "phone" but keeps ttl, rider flag and phone, while code returns to its
        // empty default.
        authState.value = AuthState(
            state = "phone",
            ttl = authState.value.ttl,
            isRider = authState.value.isRider,
            phoneNumber = authState.value.phoneNumber,
        )
    }

    fun sendVerification(phone : String)  = viewModelScope.launch {
        isLoading.value = true
        when ( val result = repository.login(phone) ) {
            is Resource.Success -> {
                // The phone stored here is the one validateCode later sends, and the server's
                // isRider decides the step after validation.
                authState.value =  AuthState(
                    state = "code",
                    isRider = result.value.isRider,
                    ttl = result.value.otpTtl,
                    phoneNumber = phone
                )
                loadError.value = ""
                isLoading.value = false
                startTimer(result.value.otpTtl)
            }
            is Resource.Failure ->{
                loadError.value=handleApiErrorMessage(result)
                isLoading.value = false
            }
        }
    }

    fun validateCode(code : String) = viewModelScope.launch {
        isLoading.value = true
        // Both values come from the state set by a successful sendVerification; before that they
        // are the empty phone and false.
        val phone = authState.value.phoneNumber
        val isRider = authState.value.isRider
        when ( val result = repository.validateCode(isRider,phone,code) ) {
            is Resource.Success -> {
                // The suspend call finishes before authState moves on, so the tokens are stored
                // before the next step is shown.
                saveAccessTokens(result.value.accessToken, result.value.refreshToken)
                authState.value = AuthState(
                    state =  if ( authState.value.isRider ) "signup" else  "home",
                    isRider = authState.value.isRider,
                    ttl = authState.value.ttl,
                    phoneNumber = authState.value.phoneNumber
                )
                loadError.value = ""
                isLoading.value = false
            }
            is Resource.Failure -> {
                loadError.value=handleApiErrorMessage(result)
                isLoading.value = false
            }
        }
    }

    suspend fun saveAccessTokens(accessToken: String , refreshToken : String){
        repository.saveAccessTokens(accessToken, refreshToken)
    }

    // The countdown always runs for one minute, regardless of the given ttl.
    private fun startTimer(ttl:Long) {
        // Cancelling first keeps a single live timer, so a repeated send does not leave two timers
        // writing time and progress.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val currentDate = Utility.formatTime(millisUntilFinished)
                // Progress is the remaining fraction of the minute, e.g. 30000 ms left gives 0.5.
                // Each tick also sets isExpired back to false.
                handleTimerValues(false,currentDate,millisUntilFinished.toFloat() / 60000L)
            }
            override fun onFinish() {
                // Only the expiry flag changes here, so time and progress keep the last tick's
                // values.
                _isExpired.value = true
            }
        }.start()
    }

    private fun handleTimerValues(isExpiredState : Boolean, currentTime: String, progressValue : Float){
        _isExpired.value = isExpiredState
        _time.value = currentTime
        _progress.value = progressValue
    }

    fun dimsessError(){
        loadError.value = ""
    }

    override fun onCleared() {
        // Stops the timer so its callbacks stop writing LiveData once the ViewModel is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }

}
