/*
 * Signs a customer in with Firebase phone-number verification and keeps the stored access tokens
 * in step with Firebase ID tokens. verifyPhoneNumber starts verification with a 60-second timeout.
 * Firebase then either completes verification by itself, or calls onSentCode with a verification
 * id, which the caller later passes to verifyCode together with the code the user typed. Both
 * paths end in signInWithPhoneAuthCredential, which signs in, force-refreshes the ID token, saves
 * it through UserPreferences and only then calls onSuccess. refreshToken repeats that token
 * refresh for the already signed-in user. Failures are recorded to Crashlytics and reported
 * through onFailed or a false result.
 */
package com.valdero.vtccustomer.firebase

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdero.vtccustomer.data.pref.UserPreferences

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Singleton
class FirebasePhoneAuth @Inject constructor(
    private val session: UserPreferences
){
    private val auth = FirebaseAuth.getInstance()
    /**
     * 60 * 1000 = 60,000 ms (60 seconds); the same value is given to Firebase as the timeout and
     * passed to onSentCode, so the caller's expiry matches the real one.
     */
    private val otpTtl = 60* 1000

    init {
        // Firebase uses this language code for the verification SMS; it is set once, when the
        // singleton is created.
        auth.setLanguageCode(Locale.getDefault().language)
    }

    fun verifyPhoneNumber(
        phoneNumber: String,
        activity: AppCompatActivity,
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
        onSentCode: (String, Long) -> Unit)
    {
        val options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(otpTtl.toLong(), TimeUnit.MILLISECONDS)
            .setActivity(activity)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Reached when Firebase verifies the number without the user typing a code; the
                // credential goes straight to sign-in.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    signInWithPhoneAuthCredential(credential, onSuccess, onFailed)
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    onFailed()
                }

                // The resend token is not kept, so sending the code again means calling
                // verifyPhoneNumber again.
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    onSentCode(verificationId, otpTtl.toLong())
                }
            })
            .build()

        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /**
     * Second step of the manual flow: verificationId must be the value given to onSentCode.
     */
    fun verifyCode(code: String, verificationId: String, onSuccess: (() -> Unit)?, onFailed: (() -> Unit)?) {
        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        signInWithPhoneAuthCredential(credential, onSuccess, onFailed)
    }

    fun signeOut() {
        auth.signOut()
    }

    fun getUser(): FirebaseUser? {
        return auth.currentUser
    }

    /**
     * Resolves true only if there is a current user and a fresh token was obtained and saved; with
     * no current user the whole chain is null and the elvis resumes false at once.
     */
    suspend fun refreshToken(): Boolean = suspendCoroutine { continuation ->
        auth.currentUser?.getIdToken(true)
            ?.addOnSuccessListener { result ->
                val token = result.token
                if (token != null) {
                    // The Firebase ID token is stored as both access and refresh token
                    runBlocking {
                        // runBlocking makes the suspending save finish inside the Task listener
                        // before the coroutine resumes, so the caller sees the token already
                        // stored.
                        session.saveAccessTokens(token, token)
                        continuation.resume(true)
                    }
                }else {
                    continuation.resume(false)
                }
            }
            ?.addOnFailureListener {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
                continuation.resume(false)
            }?: continuation.resume(false)
    }

    private fun signInWithPhoneAuthCredential(
        credential: PhoneAuthCredential,
        onSuccess: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ){
        auth.signInWithCredential(credential)
            .addOnSuccessListener {
                // A null result, or one without a user, counts as failure; the trailing "?: Unit"
                // lets the early return compile when onFailed is null.
                val result = it ?: return@addOnSuccessListener onFailed?.invoke() ?: Unit
                val user = result.user ?: return@addOnSuccessListener onFailed?.invoke() ?: Unit

                // Passing true forces a newly issued token instead of a cached one.
                user.getIdToken(true).addOnCompleteListener { result2 ->
                    if (result2.isSuccessful) {
                        val token = result2.result.token ?: return@addOnCompleteListener

                        runBlocking {
                            session.saveAccessTokens(token, token)
                            onSuccess?.invoke()
                        }

                    } else {
                        onFailed?.invoke()
                        result2.exception?.let { exception ->
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                }?: return@addOnSuccessListener onFailed?.invoke() ?: Unit

            }.addOnFailureListener {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
                onFailed?.invoke()
            }



    }

}
