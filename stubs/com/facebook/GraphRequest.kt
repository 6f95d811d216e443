// Stand-in for the Facebook SDK's GraphRequest (sign-in with Facebook is a stand-in here): the "me"
// request answers with the stand-in's user (-Dfacebook.user, a JSON object of Graph fields), keeping
// the fields asked for in parameters["fields"].
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    /** Answers on the main thread, as the SDK does. */
    fun executeAsync() {
        Handler(Looper.getMainLooper()).post {
            val user = if (accessToken != null) LoginStandIn.user() else null
            val answer = user?.let { filter(it) }
            callback?.onCompleted(answer, GraphResponse(answer, if (answer == null) "No user signed in" else null))
        }
    }

    private fun filter(user: JSONObject): JSONObject {
        val fields = parameters.getString("fields") ?: return user
        val out = JSONObject()
        fields.split(',').map { it.trim().substringBefore('{').substringBefore('.') }.filter { it.isNotEmpty() }.forEach {
            if (user.has(it)) out.put(it, user.get(it))
        }
        return out
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest =
            GraphRequest(accessToken, callback)
    }
}

class GraphResponse(val jsonObject: JSONObject?, val errorMessage: String?)

/** Where the stand-in's user comes from. */
object LoginStandIn {
    const val PROPERTY = "facebook.user"

    fun user(): JSONObject? = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
}
