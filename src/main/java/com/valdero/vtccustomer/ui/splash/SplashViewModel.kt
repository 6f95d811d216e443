/*
 * Decides where the splash screen leads by checking the phone-auth session and then loading the
 * user profile, publishing one SplashUIState per outcome. checkMe is the entry point, and getMe
 * runs only after a user is found and refreshToken has been called. A successful load shows its
 * result for one second, then the state returns to Loading.
 */
package com.valdero.vtccustomer.ui.splash

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.veldarex.arbincommon.permissionHelper.PermissionHelper
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repository: UserRepository,
    private val _dataStore: UserPreferences,
    private val phoneAuth: FirebasePhoneAuth,
    private val permissionsHelper: PermissionHelper,
    private val analytics: AnalyticsHelper
) : BaseViewModel<SplashUIState>() {

    /**
     * Holds the running profile load, so each getMe call cancels the previous one and only the
     * latest result sets the state.
     */
    private var getMeJob: Job? = null

    fun checkMe() {
        viewModelScope.launch {
            // With no signed-in user, no profile request is made.
            if (phoneAuth.getUser() == null) {
                _uiState.value = SplashUIState.NotAuthorised()
            } else {
                phoneAuth.refreshToken()
                getMe()
            }
        }
    }

    private fun getMe() {
        getMeJob?.cancel()
        getMeJob = viewModelScope.launch {
            _uiState.value = SplashUIState.Loading

            when (val contact = repository.getMe()) {
                is Resource.Failure ->  {
                    _uiState.value = SplashUIState.Fail(contact.message)
                }
                is Resource.Success -> {
                    // Success needs both an active account and location permission; an inactive
                    // account reports "not active" even when permission is also missing.
                    if (contact.value.activationStatus) {
                        if (permissionsHelper.hasLocationPermissions()) {
                            _uiState.value = SplashUIState.Success(contact.value)
                        } else _uiState.value = SplashUIState.Fail("permission not granted")
                    } else {
                        _uiState.value = SplashUIState.Fail("not active")
                    }
                    // Only this branch reverts to Loading after one second; a Failure result keeps
                    // its Fail state.
                    delay(1000L)
                    _uiState.value = SplashUIState.Loading
                }
            }
        }
    }

    fun registerSplashScreenPageEvent(){
        analytics.registerEvent(AnalyticsAppEventsNames.SPLASH_SCREEN_PAGE)
    }
}
