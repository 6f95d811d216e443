// Stand-in for Firebase Authentication's phone credential (firebase-auth is not served here).
package com.google.firebase.auth

class PhoneAuthCredential internal constructor(val verificationId: String, val smsCode: String) : AuthCredential("phone")
