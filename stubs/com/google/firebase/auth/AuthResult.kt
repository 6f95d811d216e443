// Stand-in for Firebase Authentication's sign-in result (firebase-auth is not served here).
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser?)
