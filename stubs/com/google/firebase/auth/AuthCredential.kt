// Stand-in for Firebase Authentication's credential (firebase-auth is not served here).
package com.google.firebase.auth

open class AuthCredential(val provider: String) {
    open fun getSignInMethod(): String = provider
}
