// Stand-in for the Facebook SDK's LoginResult (sign-in with Facebook is a stand-in here).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
