/*
 * States of one profile image upload, from idle through uploading to success or failure with an
 * optional message.
 */
package com.valdero.vtccustomer.ui.profile

import com.valdero.vtccustomer.data.responses.FileUploadResponse

sealed class UploadFileUiState {
    object Idle : UploadFileUiState()
    object Uploading : UploadFileUiState()
    data class Success(val data: FileUploadResponse? = null) : UploadFileUiState()
    data class Fail(val message: String? = null) : UploadFileUiState()
}
