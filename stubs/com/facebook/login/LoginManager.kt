// Stand-in for the Facebook SDK's LoginManager (sign-in with Facebook is a stand-in here): a sign-in
// succeeds at once with the user of -Dfacebook.user (a JSON object of Graph fields, "id" at least)
// and is cancelled when none is set; the outcome goes to the callbacks registered on the
// CallbackManager, on the main thread.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.LoginStandIn

class LoginManager private constructor() {

    private val managers = mutableListOf<CallbackManagerImpl>()

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        val impl = callbackManager as? CallbackManagerImpl ?: return
        impl.callbacks += callback
        if (impl !in managers) managers += impl
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        (callbackManager as? CallbackManagerImpl)?.let {
            it.callbacks.clear()
            managers -= it
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val granted = permissions?.toSet() ?: emptySet()
        Handler(Looper.getMainLooper()).post {
            val user = LoginStandIn.user()
            val callbacks = managers.flatMap { it.callbacks }
            if (user == null) {
                Log.i(TAG, "Facebook sign-in: no -D${LoginStandIn.PROPERTY} user, cancelled")
                callbacks.forEach { it.onCancel() }
            } else {
                val token = AccessToken("standin-" + user.optString("id"), "standin", user.optString("id"))
                AccessToken.setCurrentAccessToken(token)
                Log.i(TAG, "Facebook sign-in as ${user.optString("id")}")
                callbacks.forEach { it.onSuccess(LoginResult(token, granted, emptySet())) }
            }
        }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private const val TAG = "LoginManager"
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
