// Stand-in for Firebase Authentication (firebase-auth is not served here): phone sign-in against PhoneAuthProvider's codes.
package com.google.firebase.auth

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    @Volatile
    var languageCode: String? = null
        private set

    fun setLanguageCode(code: String) {
        languageCode = code
    }

    /** Succeeds when the credential's code is the one sent for its verification id. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (credential is GoogleAuthCredential) {
            // A Google account: the uid follows from the ID token that Google sign-in gave.
            val token = credential.idToken
                ?: return Tasks.forException(FirebaseException("The Google ID token is missing."))
            val user = FirebaseUser(UUID.nameUUIDFromBytes(token.toByteArray()).toString(), "", providerId = GoogleAuthProvider.PROVIDER_ID)
            currentUser = user
            return Tasks.forResult(AuthResult(user))
        }
        if (credential !is PhoneAuthCredential) return Tasks.forException(FirebaseException("Unsupported credential."))
        val phoneNumber = PhoneAuthProvider.phoneNumberFor(credential)
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid."))
        // The same phone number always gets the same uid.
        val uid = UUID.nameUUIDFromBytes(phoneNumber.toByteArray()).toString()
        val user = FirebaseUser(uid, phoneNumber)
        currentUser = user
        Log.i(TAG, "Signed in $phoneNumber as $uid")
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private const val TAG = "FirebaseAuth"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
