// Stand-in for Firebase Authentication (firebase-auth is not served here): a credential that is wrong, such as
// an SMS code that is not the one sent or a phone number that is not well formed.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthInvalidCredentialsException(val errorCode: String, message: String) : FirebaseException(message)
