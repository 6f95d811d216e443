/*
 * Persists the rider's login tokens, rider profile and API base URL in the app's Preferences
 * DataStore and exposes each value as a Flow. Readers collect these flows, which emit again
 * whenever the stored preferences change. Writers are suspend functions that each apply their
 * changes in a single edit. The rider is stored as a JSON string and parsed back on every
 * emission.
 */
package com.valdero.vtccustomer.data.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.veldarex.arbincommon.extension.toJson
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.valdero.vtccustomer.dataStore
import com.valdero.vtccustomer.model.Rider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Stores session tokens, rider info and the API base URL using DataStore Preferences.
 */
class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore: DataStore<Preferences> = context.dataStore

    companion object {
        private val ACCESS_TOKEN = stringPreferencesKey("key_access_token")
        private val REFRESH_TOKEN = stringPreferencesKey("key_refresh_token")
        private val RIDER_INFO_KEY = stringPreferencesKey("key_rider_info")
        private val BASE_URL = stringPreferencesKey("key_base_url")
        private val LOCATION_PERMISSION = stringPreferencesKey("key_location_permission")
    }

    val accessToken: Flow<String?>
        get() = dataStore.data.map {
            it[ACCESS_TOKEN]
        }

    val refreshToken: Flow<String?>
        get() = dataStore.data.map {
            it[REFRESH_TOKEN]
        }

    val rider: Flow<Rider?>
        get() = dataStore.data.map {
            val riderJson = it[RIDER_INFO_KEY]
            if (riderJson == null) {
                null
            } else {
                // A stored value that is not valid JSON yields null instead of failing the flow;
                // any other exception still propagates.
                try {
                    val gson = Gson()
                    gson.fromJson<Rider>(riderJson, object : TypeToken<Rider>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
            }
        }

    /**
     * If no URL is saved, this falls back first to the backend.url system property and then to a
     * built-in default, so it never emits null.
     */
    val baseUrl: Flow<String>
        get() = dataStore.data.map { preferences ->
            preferences[BASE_URL] ?: System.getProperty("backend.url") ?: "https://api-staging.rideapp.example/api/v1/"
        }

    /**
     * Both tokens go into one edit, so a reader never sees a new access token paired with an old
     * refresh token.
     */
    suspend fun saveAccessTokens(accessToken: String, refreshToken: String) {
        dataStore.edit {
            it[ACCESS_TOKEN] = accessToken
            it[REFRESH_TOKEN] = refreshToken
        }
    }

    suspend fun updateRiderInfo(rider: Rider) {
        // If toJson returns null, nothing is written and any previously stored rider stays.
        rider.toJson()?.let { json ->
            dataStore.edit {
                it[RIDER_INFO_KEY] = json
            }
        }
    }

    suspend fun updateBaseUrl(url: String) {
        dataStore.edit {
            it[BASE_URL] = url
        }
    }

    /**
     * Clears all stored preferences.
     */
    suspend fun clearSession() {
        // Removing every key also drops the saved base URL, so baseUrl falls back to its defaults
        // afterward.
        dataStore.edit { it.clear() }
    }


}
