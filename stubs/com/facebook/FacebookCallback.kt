// Stand-in for the Facebook SDK's FacebookCallback (sign-in with Facebook is a stand-in here).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
