// Stand-in for Firebase phone verification (firebase-auth is not served here): codes go to an in-memory outbox instead of SMS.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object PhoneAuthProvider {

    private const val TAG = "PhoneAuthProvider"
    private val e164 = Regex("^\\+[1-9][0-9]{6,14}$")
    private val random = SecureRandom()

    /** The outbox: phone number -> last code sent to it. */
    @JvmField
    val sentCodes: MutableMap<String, String> = ConcurrentHashMap()

    private val verifications = ConcurrentHashMap<String, Verification>()

    private class Verification(val phoneNumber: String, val code: String)

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor(val verificationId: String)

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val handler = Handler(Looper.getMainLooper())
        val phoneNumber = options.phoneNumber
        if (!e164.matches(phoneNumber)) {
            val error = FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect: $phoneNumber")
            handler.post { options.callbacks.onVerificationFailed(error) }
            return
        }
        val verificationId = UUID.randomUUID().toString()
        val code = String.format("%06d", random.nextInt(1_000_000))
        verifications[verificationId] = Verification(phoneNumber, code)
        sentCodes[phoneNumber] = code
        Log.i(TAG, "SMS to $phoneNumber: verification code $code")
        handler.post { options.callbacks.onCodeSent(verificationId, ForceResendingToken(verificationId)) }
    }

    /** The older form, through the provider's instance; a resend sends a new code, so the token changes nothing. */
    @JvmStatic
    fun getInstance(): PhoneAuthProvider = this

    @JvmOverloads
    fun verifyPhoneNumber(
        phoneNumber: String, timeout: Long, unit: TimeUnit, activity: Activity,
        callbacks: OnVerificationStateChangedCallbacks, forceResendingToken: ForceResendingToken? = null,
    ) = verifyPhoneNumber(
        PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phoneNumber).setTimeout(timeout, unit)
            .setActivity(activity).setCallbacks(callbacks).build()
    )

    @JvmStatic
    fun getCredential(verificationId: String, code: String): PhoneAuthCredential =
        PhoneAuthCredential(verificationId, code)

    /** The phone number the credential's code was sent to, or null when the code does not match. */
    internal fun phoneNumberFor(credential: PhoneAuthCredential): String? =
        verifications[credential.verificationId]
            ?.takeIf { it.code == credential.smsCode }
            ?.phoneNumber
}
