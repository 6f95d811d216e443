/*
 * Backs the profile screen: on creation it fetches the current user and publishes the image string
 * and a formatted rating, while the rider record itself is read from preferences. Form edits go
 * through checkUpdateAvailability, which sets the shared ui state by comparing against the stored
 * rider. updateProfile submits only from Idle, FailUpdate or UpdateAvailable, so that state gates
 * the save. Image uploads use their own state flow and job, so an upload and a save can run at
 * once.
 */
package com.valdero.vtccustomer.ui.profile

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.veldarex.arbincommon.extension.isValidEmail
import com.veldarex.arbincommon.extension.toNiceFormat
import com.veldarex.arbincommon.utils.getImageRequestBody
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.model.Rider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repository: UserRepository,
    private val _datastore : UserPreferences
):BaseViewModel<ProfileUiState>() {


    private val _uploadFileUiState = MutableStateFlow<UploadFileUiState>(UploadFileUiState.Idle)
    private var uploadFileJob : Job ?= null

    private val _profileImage = MutableStateFlow<String?>(null)
    private val _rating = MutableStateFlow<String?>(null)

    val uploadFileUiState: StateFlow<UploadFileUiState> = _uploadFileUiState
    val profileImage: StateFlow<String?> = _profileImage
    val rating: StateFlow<String?> = _rating
    val profile : Flow<Rider?> get() = _datastore.rider

    init {
        _uiState.value = ProfileUiState.Idle
        getMe()
    }

    private fun getMe() {
        viewModelScope.launch {
            // On failure nothing is published, so image and rating stay null.
            when(val response = repository.getMe()){


                is Resource.Failure -> {
                }
                is Resource.Success -> {
                    _profileImage.value = response.value.image
                    // The rating passes through its string form to a Double before formatting; a
                    // null rating stays null.
                    _rating.value = response.value.rating?.toString()?.toDouble()?.toNiceFormat(1)
                }
            }
        }
    }

    fun updateProfile(
        birthday : String,
        gender : String,
        email : String,
        name : String
    ) {
        // Calls while OnUpdating, SuccessUpdate or UpdateUnavailable are ignored, so a second tap
        // during a save sends nothing.
        if (_uiState.value is ProfileUiState.Idle || _uiState.value is ProfileUiState.FailUpdate || _uiState.value is ProfileUiState.UpdateAvailable) {
            viewModelScope.launch {
                _uiState.value = ProfileUiState.OnUpdating
                // Holds OnUpdating for 800 ms before the request is sent.
                delay(800)
                when (val response = repository.completeAccount(birthday, gender, email, name)) {

                    is Resource.Failure -> {
                        _uiState.value = ProfileUiState.FailUpdate(response.message)
                    }

                    is Resource.Success -> {
                        _uiState.value = ProfileUiState.SuccessUpdate()
                        handshake(repository)
                        // SuccessUpdate is shown for two seconds, then the form returns to Idle
                        // and can be saved again.
                        delay(2000)
                        _uiState.value = ProfileUiState.Idle
                    }

                }
            }
        }
    }

    fun updateProfileImage(uri: Uri, context: Context){
        // Cancelling first means only the latest picked image can set the upload state.
        uploadFileJob?.cancel()
        uploadFileJob = viewModelScope.launch {
            _uploadFileUiState.value = UploadFileUiState.Uploading
            val file = getImageRequestBody(uri, context)
            when(val response = repository.uploadFile(file)){

                is Resource.Failure -> {
                    _uploadFileUiState.value = UploadFileUiState.Fail(response.message)
                }

                is Resource.Success -> {
                    // With no data in the response the previous image stays, yet the upload is
                    // still reported as a success.
                    response.value.data?.let {
                        _profileImage.value = it
                    }
                    _uploadFileUiState.value = UploadFileUiState.Success()
                }
            }
        }
    }

    fun checkUpdateAvailability(
        rider: Rider,
        newNameValue: String,
        newEmailValue: String,
        newBirthdayValue: String?
    ) {
        // contentEquals counts two nulls as equal, so a rider without a birthday and a null new
        // birthday compare as unchanged.
        if ((rider.fullName.contentEquals(newNameValue)) && (rider.email.contentEquals(
                newEmailValue
            )) && (rider.birthday.contentEquals(newBirthdayValue))
        ) {
            _uiState.value = ProfileUiState.Idle
        } else {
            // A change is savable only with a non-blank name and an email passing isValidEmail;
            // otherwise UpdateUnavailable blocks updateProfile.
            if (newEmailValue.isValidEmail() && newNameValue.isNotBlank()) {
                _uiState.value = ProfileUiState.UpdateAvailable
            } else {
                _uiState.value = ProfileUiState.UpdateUnavailable
            }
        }
    }

}
