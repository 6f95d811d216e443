// Stand-in for the Facebook SDK's FacebookException (sign-in with Facebook is a stand-in here).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
