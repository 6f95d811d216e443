// Stand-in for the Facebook SDK's AccessToken (sign-in with Facebook is a stand-in here): the token of
// the stand-in's signed-in user, kept in memory.
package com.facebook

class AccessToken(val token: String, val applicationId: String, val userId: String) {
    companion object {
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(token: AccessToken?) {
            current = token
        }

        @JvmStatic
        fun isCurrentAccessTokenActive(): Boolean = current != null
    }
}
