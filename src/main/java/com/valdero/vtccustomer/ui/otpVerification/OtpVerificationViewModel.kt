/*
 * Runs the OTP verification screen. It reads the phone, role flag, code length, verification id
 * and OTP lifetime from navigation arguments, keeps the typed code, and runs a countdown that
 * leaves the screen when it ends. Confirming passes the code and verification id to
 * FirebasePhoneAuth. The backend login is started separately, by watching the stored access token,
 * and it ends in navigation to home, to signup, or back. Navigation and snackbar requests go out
 * through a channel that the screen reads as a flow.
 */
package com.valdero.vtccustomer.ui.otpVerification

import android.app.Application
import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.EncryptionManagerImpl
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.AuthRepository
import com.valdero.vtccustomer.data.request.LoginFireRequest
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth
import com.valdero.vtccustomer.utils.UiEvent
import com.valdero.vtccustomer.utils.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@HiltViewModel
class OtpVerificationViewModel @Inject constructor(
    application: Application,
    private val repository: AuthRepository,
    private val analytics: AnalyticsHelper,
    private val firebasePhoneAuth: FirebasePhoneAuth,
    private val pref: UserPreferences,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val encryptionManager = EncryptionManagerImpl(application.applicationContext)
    /**
     * Each event in a channel read through receiveAsFlow reaches one collector only, so an event
     * is not shown twice.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()
    private val code = mutableStateOf("")
    val isLoading = mutableStateOf(false)

    private val _isExpired = MutableLiveData(false)

    /**
     * The text before the first tick comes from a fixed 60 seconds; the first onTick replaces it
     * with a value based on otpTtl.
     */
    private val _time = MutableLiveData(Utility.formatTime(60000L))

    init {
        analytics.registerEvent(AnalyticsAppEventsNames.OTP_PAGE)
    }

    /**
     * A missing argument makes the non-null assertion throw while the ViewModel is being built.
     */
    var phone: String = savedStateHandle.get<String>("phone")!!

    var isRider: Boolean = savedStateHandle.get<Boolean>("isRider")!!

    /**
     * The value is read as Number, so either an Int or a Long argument works.
     */
    var codeLength: Int = savedStateHandle.get<Number>("codeLength")!!.toInt()


    var verificationId: String? = savedStateHandle.get<String>("verificationId")
    var otpTtl = savedStateHandle.get<Number>("otpTtl")!!.toLong()

    /**
     * It starts at otpTtl; each tick then sets it to the remaining fraction of otpTtl.
     */
    val _progress = MutableLiveData(otpTtl.toFloat())

    private var countDownTimer: CountDownTimer? = null

    /**
     * Init blocks and property initializers run in the order they are declared, so otpTtl is
     * already set when startTimer reads it here.
     */
    init {
        observeAccessToken()
        startTimer()
    }


    fun getCode(): String {
        return code.value
    }

    private fun setCode(code: String) {
        this.code.value = code
    }

    fun onEvent(event: OnOtpEvent) {
        when (event) {
            is OnOtpEvent.OnCodeChange -> {
                setCode(event.code)
            }

            is OnOtpEvent.OnConfirmClick -> {
                viewModelScope.launch {
                    // If there is no verification id, a confirm click does nothing. A successful
                    // verification leaves the loading flag on, and only observeAccessToken moves
                    // the screen on.
                    verificationId?.let {
                        isLoading.value = true
                        firebasePhoneAuth.verifyCode(
                            code = getCode(),
                            verificationId = it,
                            onSuccess = {

                            },
                            onFailed = {
                                isLoading.value = false
                                sendUiEvent(
                                    UiEvent.ShowSnackbar(
                                        "Error", "retry"
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    // Logs in once a token is available, then stops observing.
    private fun observeAccessToken() {
        viewModelScope.launch {
            pref.accessToken.collectLatest {
                if (it != null) {
                    isLoading.value = true
                    // The join keeps loading on until the login request ends. The cancel stops
                    // this collector, so a later token value cannot log in a second time.
                    loginWithFire().join()
                    isLoading.value = false
                    cancel()
                }
            }
        }
    }

    fun loginWithFire() = viewModelScope.launch {
        // The token is read again here because this public function can also be called outside the
        // observer; with no token, no request is sent.
        val accessToken = pref.accessToken.firstOrNull() ?: return@launch
        val request = LoginFireRequest(
            phone = phone, firebaseToken = accessToken
        )
        when (val response = repository.loginWithFire(request)) {
            is Resource.Failure -> {
                // When login fails, the stored session and the Firebase sign-in are both removed
                // before going back.
                pref.clearSession()
                firebasePhoneAuth.signeOut()
                sendUiEvent(UiEvent.PopBackStack)
            }

            is Resource.Success -> {
                if (response.value.activationStatus) {
                    sendUiEvent(UiEvent.Navigate("home"))
                } else {
                    sendUiEvent(UiEvent.Navigate("signup"))
                }
            }
        }
    }

    fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    private fun startTimer() {

        // Ticks come every second. With otpTtl 60000 and 30000 ms left, progress is 30000 / 60000
        // = 0.5.
        countDownTimer = object : CountDownTimer(otpTtl, 1000L) {
            override fun onTick(millisRemaining: Long) {

                val progress = millisRemaining / otpTtl.toFloat()
                val time = Utility.formatTime(millisRemaining)
                handleTimerValues(false, time, progress)

            }

            // When the OTP lifetime ends, the screen leaves without any user action.
            override fun onFinish() {
                _isExpired.value = true
                sendUiEvent(UiEvent.PopBackStack)
            }

        }
        countDownTimer?.start()
    }

    private fun handleTimerValues(
        isExpired: Boolean, time: String, progress: Float
    ) {
        _isExpired.value = isExpired
        _time.value = time
        _progress.value = progress

    }


    private suspend fun saveAccessTokens(accessToken: String, refreshToken: String) {
        repository.saveAccessTokens(accessToken, refreshToken)
    }

    override fun onCleared() {
        // Cancelling the timer stops ticks and onFinish from updating state or sending events
        // after the ViewModel is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }

}
