// Stand-in for Firebase Remote Config (not served here): the server side is a JSON template file.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Fetch reads a JSON object of key -> value from the file named by the system property
 * `remoteconfig.template`; without the property or the file the server has no values.
 */
class FirebaseRemoteConfig private constructor() {

    private var activated: Map<String, String> = emptyMap()

    @Synchronized
    fun reset() {
        activated = emptyMap()
    }

    /** Completes with true when the fetched values differ from the active ones and replace them. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            fetchTemplate()
        } catch (e: JSONException) {
            return Tasks.forException(FirebaseException("Remote config template is not a JSON object", e))
        }
        if (fetched == activated) return Tasks.forResult(false)
        activated = fetched
        return Tasks.forResult(true)
    }

    @Synchronized
    fun getString(key: String): String = activated[key] ?: ""

    @Synchronized
    fun getDouble(key: String): Double {
        val value = activated[key] ?: return 0.0
        return value.toDoubleOrNull()
            ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a double.")
    }

    private fun fetchTemplate(): Map<String, String> {
        val file = System.getProperty(TEMPLATE_PROPERTY)?.let(::File)
        if (file == null || !file.isFile) return emptyMap()
        val json = JSONObject(file.readText())
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    companion object {
        const val TEMPLATE_PROPERTY = "remoteconfig.template"

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
