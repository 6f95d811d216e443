/*
 * Decides where the starter screen goes next. Once location permission is granted, it checks for a
 * phone-auth user, refreshes its token, then fetches the profile and routes to login, signup or
 * home. Navigation and snackbar requests leave as UiEvent values on a channel the screen collects,
 * and isLoading is Compose state it can observe. Tokens read from encrypted storage at
 * construction set the login flag. The screen drives it through onEvent, passing the permission
 * launcher in OnStart.
 */
package com.valdero.vtccustomer.ui.starter

import android.app.Application
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldarex.arbincommon.permissionHelper.PermissionHelper
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.EncryptionManagerImpl
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth
import com.valdero.vtccustomer.utils.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StarterViewModel @Inject constructor(
    application: Application,
    private val repository: UserRepository,
    private val phoneAuth: FirebasePhoneAuth,
    private val pref: UserPreferences,
    private val permissionsHelper: PermissionHelper,
    private val analytics: AnalyticsHelper,
) : ViewModel() {
    private val encryptionManager = EncryptionManagerImpl(application.applicationContext)
    /**
     * Created with no capacity argument, the channel is a rendezvous channel, so each send
     * suspends until the screen collects it; receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()
    val isLoading = mutableStateOf(false)
    private val _isLoggedIn = mutableStateOf(false)
    private var refreshToken = null as String?
    private var accessToken = null as String?
    private var permissionUpdatedJob: Job? = null

    init {
        // Both token fields start null, so these checks always pass and both tokens come from
        // encrypted storage.
        if (refreshToken == null) refreshToken = encryptionManager.readRefreshToken()
        if (accessToken == null) accessToken = encryptionManager.readAccessToken()

        // Only the refresh token decides the flag; a stored access token on its own does not count
        // as logged in.
        _isLoggedIn.value = refreshToken != null
    }

    /**
     * Launches a coroutine so callers need not suspend while the send waits for a collector.
     */
    private fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    /**
     * Without location permission, it asks only when launcher is a ManagedActivityResultLauncher;
     * any other value, null included, does nothing.
     */
    private fun startMeUp(launcher: Any? = null) {
        if (permissionsHelper.hasLocationPermissions()) {
            permissionUpdatedJob?.cancel()

            viewModelScope.launch {
                // With no signed-in phone-auth user it routes to login and skips the token refresh
                // and profile fetch.
                if (phoneAuth.getUser() == null) {
                    sendUiEvent(UiEvent.Navigate(OnBoardingSections.Login.route))
                    return@launch
                }
                phoneAuth.refreshToken()
                me()
            }
        } else {
            if (launcher is ManagedActivityResultLauncher<*, *>) {
                permissionsHelper.askForLocationPermission(launcher)
            }
        }
    }

    /**
     * Fetches the profile and maps the result to a route: inactive accounts go to signup and
     * active ones go home.
     */
    private fun me() {
        viewModelScope.launch {
            isLoading.value = true
            when (val result = repository.getMe()) {
                is Resource.Success -> {
                    // login success
                    if (!result.value.activationStatus) {
                        sendUiEvent(UiEvent.Navigate("signup"))
                    } else if (result.value.activationStatus) {
                        sendUiEvent(UiEvent.Navigate("home"))
                    } else {
                        onEvent(StarterEvent.OnStart(null))
                    }
                    isLoading.value = false
                }

                is Resource.Failure -> {
                    // A network failure offers a retry snackbar and stays on this screen; any
                    // other failure sends the user to login.
                    if (result.isNetworkError) {
                        sendUiEvent(UiEvent.ShowSnackbar("NetWork Error", "retry"))
                    } else {
                        sendUiEvent(UiEvent.Navigate(OnBoardingSections.Login.route))
                    }
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Only OnStart has an effect; GetDriver and validateTrip are accepted and ignored.
     */
    fun onEvent(event: StarterEvent) {
        when (event) {
            is StarterEvent.GetDriver -> {
            }

            is StarterEvent.OnStart -> {
                startMeUp(event.data)
            }

            StarterEvent.validateTrip -> {
            }
        }
    }

    /**
     * The screen calls these two analytics loggers directly rather than through onEvent.
     */
    fun registerGetStartedButton() {
        analytics.registerEvent(AnalyticsAppEventsNames.GET_STARTED_BUTTON)
    }
    fun registerGetStartedPage() {
        analytics.registerEvent(AnalyticsAppEventsNames.GET_STARTED_PAGE)
    }
}
