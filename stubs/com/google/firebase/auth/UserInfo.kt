// Stand-in for Firebase Authentication's user profile of one provider (firebase-auth is not served here).
package com.google.firebase.auth

import android.net.Uri

interface UserInfo {
    fun getProviderId(): String
    fun getUid(): String
    fun getDisplayName(): String?
    fun getEmail(): String?
    fun getPhotoUrl(): Uri?
}
