// Stand-in for Firebase Authentication's signed-in user (firebase-auth is not served here).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser(
    val uid: String,
    val phoneNumber: String,
    val displayName: String? = null,
    val email: String? = null,
    val photoUrl: android.net.Uri? = null,
    private val providerId: String = "phone",
) {

    /** The user's profile as each provider gave it: one provider here. */
    val providerData: List<UserInfo>
        get() = listOf(object : UserInfo {
            override fun getProviderId() = providerId
            override fun getUid() = uid
            override fun getDisplayName() = displayName
            override fun getEmail() = email
            override fun getPhotoUrl() = photoUrl
        })


    private var token: String? = null

    /** The token is "<uid>.<issued-at seconds>"; a forced refresh issues a new one. */
    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val current = token
        val issued = if (forceRefresh || current == null) {
            "$uid.${System.currentTimeMillis() / 1000}".also { token = it }
        } else {
            current
        }
        return Tasks.forResult(GetTokenResult(issued))
    }
}
