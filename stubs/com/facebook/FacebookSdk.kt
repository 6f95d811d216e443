// Stand-in for the Facebook SDK's FacebookSdk (sign-in with Facebook is a stand-in here): holds the
// application context, which FacebookInitProvider sets at start as the real SDK's provider does.
package com.facebook

import android.annotation.SuppressLint
import android.content.Context

object FacebookSdk {

    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    @Synchronized
    fun sdkInitialize(context: Context) {
        if (appContext == null) appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun isInitialized(): Boolean = appContext != null

    /** The application context; before any initialisation, the running application's. */
    @JvmStatic
    fun getApplicationContext(): Context {
        appContext?.let { return it }
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
            ?: throw FacebookException("The SDK has not been initialized")
        sdkInitialize(app)
        return app
    }
}
