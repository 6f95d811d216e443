// Stand-in for Firebase Authentication's ID token result (firebase-auth is not served here).
package com.google.firebase.auth

class GetTokenResult(val token: String?)
