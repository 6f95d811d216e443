/*
 * Lists the onboarding screens, pairing each title string resource with the navigation route used
 * to reach it.
 */
package com.valdero.vtccustomer.ui.starter

import com.valdero.vtccustomer.R

enum class OnBoardingSections(
    val title:Int,
    val route:String
) {
    Auth(title = R.string.onboardin_auth, route = "onBoarding/auth"),
    Login(title = R.string.onboardin_login, route = "onBoarding/login"),
    CodeVerification(title = R.string.onboardin_signup, route = "onBoarding/code")
}
