// Stand-in for the Facebook SDK's CallbackManager (sign-in with Facebook is a stand-in here): keeps the
// callbacks that LoginManager registers and hands them the sign-in outcome.
package com.facebook

import android.content.Intent

interface CallbackManager {

    /** Screens pass their results on; the stand-in's sign-in answers directly, so nothing is handled here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

class CallbackManagerImpl : CallbackManager {
    internal val callbacks = mutableListOf<FacebookCallback<com.facebook.login.LoginResult>>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
