/*
 * Loads the user's own referral code as soon as the view model is created, shares it with a
 * generated link, and submits a code the user typed in. The load reports through the inherited
 * _uiState, while sharing and applying each have their own ActionUiState flow. The apply flow goes
 * Loading, then Fail or Success, then back to Idle after one second. Share and apply read
 * _myRefCode and _referralCodeInput, which getMyReferral and setMyReferralCode fill in. The title,
 * description and share message are read again from pref each time they are accessed.
 */
package com.valdero.vtccustomer.ui.referral

import android.app.Application
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.veldarex.arbincommon.extension.shareMessage
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.firebase.FirebaseDynamicLinks
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.common.uiState.UiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val application: Application,
    private val repository: UserRepository,
    private val firebaseDynamicLinks: FirebaseDynamicLinks,
) : BaseViewModel<UiState>() {

    /**
     * Stays null until getMyReferral succeeds; while it is null, the string templates in
     * shareMyReferral print it as the text null.
     */
    private var _myRefCode: String? = null

    private val _shareReferralUiState = MutableStateFlow<ActionUiState>(ActionUiState.Idle)
    val shareReferralUiState: StateFlow<ActionUiState> = _shareReferralUiState

    private val _applyReferralUiState = MutableStateFlow<ActionUiState>(ActionUiState.Idle)
    val applyReferralUiState: StateFlow<ActionUiState> = _applyReferralUiState

    private val _referralCodeInput = MutableStateFlow<String?>(null)
    val referralCodeInput: StateFlow<String?> = _referralCodeInput

    private val context: Context
        get() = application.applicationContext

    val title: String
        get() = pref.readMessagereferral()?.getTitle ?: ""

    val description: String
        get() = pref.readMessagereferral()?.getDescription ?: ""

    private val referralMessage: String
        get() = pref.readMessagereferral()?.getMessage ?: ""

    /**
     * runBlocking blocks the calling thread until dataStore.rider emits its first value; a null
     * rider or name gives an empty string.
     */
    private val fullName: String
        get() = runBlocking { dataStore.rider.first()?.fullName ?: "" }

    val myRefCode: String?
        get() = _myRefCode

    init {
        // Starts loading as soon as the view model is created, so the code may arrive before or
        // after the screen first reads it.
        getMyReferral()
    }

    private fun getMyReferral() {
        viewModelScope.launch {
            _uiState.value = UiState.Loading
            val result = repository.getMyReferral()
            // A failure leaves _myRefCode unchanged, so an earlier successful value is kept.
            when (result) {
                is Resource.Failure -> _uiState.value = UiState.Fail()
                is Resource.Success -> {
                    _myRefCode = result.value.code
                    _uiState.value = UiState.Success(result.value.code)
                }
            }
        }
    }

    fun shareMyReferral(context: Context) {
        // Set before generateLink runs and reset only inside its callback, so the state stays
        // Loading until the callback is called.
        _shareReferralUiState.value = ActionUiState.Loading
        firebaseDynamicLinks.generateLink(
            query = "referral=$_myRefCode"
        ) { link: String? ->
            val shareMessage = String.format(referralMessage, fullName)
            // Shared text is the formatted message, a newline, the code, a space, then the link,
            // or nothing after the space when the link is null.
            context.shareMessage("${shareMessage}\n$_myRefCode ${link ?: ""}")
            _shareReferralUiState.value = ActionUiState.Idle
        }
    }

    fun setMyReferralCode(code: String?) {
        // A null input is stored as an empty string, so once this has run applyReferral never
        // returns early and can send an empty code.
        _referralCodeInput.value = code ?: ""
    }

    fun applyReferral() {
        // Returns early only while no code has ever been set.
        val refCode = _referralCodeInput.value ?: return
        viewModelScope.launch {
            _applyReferralUiState.value = ActionUiState.Loading
            when (val result = repository.applyReferral(refCode)) {
                is Resource.Failure -> {
                    _applyReferralUiState.value = ActionUiState.Fail(
                        if (result.errorCode == 29) context.getString(R.string.already_used)
                        else context.getString(R.string.ride_history_somthing_went_wrong)
                    )
                    // Keeps the Fail state visible for one second, then returns to Idle so the
                    // same result can be shown again on a later attempt.
                    delay(1000)
                    _applyReferralUiState.value = ActionUiState.Idle
                }
                is Resource.Success -> {
                    _applyReferralUiState.value = ActionUiState.Success()
                    delay(1000)
                    _applyReferralUiState.value = ActionUiState.Idle
                }
            }
        }
    }
}
