// Stand-in for Firebase Authentication's Google provider (firebase-auth is not served here): the
// credential carries the Google ID token that Google sign-in gave.
package com.google.firebase.auth

class GoogleAuthCredential(val idToken: String?, val accessToken: String?) : AuthCredential("google.com")

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}
