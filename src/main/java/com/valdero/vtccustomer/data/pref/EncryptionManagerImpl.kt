/*
 * Stores the session and user settings in an EncryptedSharedPreferences file whose key is kept by
 * MasterKey. Objects are written as JSON strings and read back with Gson, while tokens and flags
 * are stored as plain preference values, all under the constants from EncryptionManagerImplKt.
 * Every write goes through edit() and apply(), so the value is visible to later reads at once
 * while the disk write happens in the background.
 */
package com.valdero.vtccustomer.data.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.veldarex.arbincommon.extension.toJson
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.valdero.vtccustomer.model.Country
import com.valdero.vtccustomer.model.ReferralMessage
import com.valdero.vtccustomer.model.Rider
import timber.log.Timber

class EncryptionManagerImpl(context: Context) : EncryptionManager {

    private val sharedPreferences: SharedPreferences

    init {
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        // Keys are encrypted with AES256_SIV, which is deterministic, so the same key name always
        // maps to the same stored entry; values are encrypted with AES256_GCM. The file name
        // identifies the store, so changing it starts from empty.
        sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * A null refreshToken alone selects removal. accessToken is not checked, so a call with a
     * refresh token but a null access token still saves, and readAccessToken then returns null.
     */
    override fun saveOrRemoveTokens(accessToken: String?, refreshToken: String?, driverId: Int) {
        if(refreshToken == null) {
            Timber.e("removeTokens OK ")
            removeTokens()
        } else {
            Timber.e("saveTokens OK ")
            saveTokens(accessToken, refreshToken, driverId)
        }
    }

    /**
     * Not part of EncryptionManager; the three puts share one editor, so a single apply() writes
     * them together.
     */
    fun saveTokens(accessToken: String?, refreshToken: String?, driverId : Int) {
        sharedPreferences.edit().apply {
            putString(ACCESS_TOKEN_KEY, accessToken)
            putString(REFRESH_TOKEN_KEY, refreshToken)
            putInt(RIDER_ID, driverId)
            apply()
        }
    }

    override fun saveNewAccessToken(accessToken: String) {
        sharedPreferences.edit().apply {
            putString(ACCESS_TOKEN_KEY, accessToken)
            apply()
        }
    }

    override fun saveProfile(data: Rider) {
        sharedPreferences.edit().apply {
            putString(PROFILE_KEY, data.toJson())
            apply()
        }
    }

    override fun saveCountry(data: Country) {
        sharedPreferences.edit().apply {
            putString(COUNTRY_KEY, data.toJson())
            apply()
        }
    }

    override fun saveFavPopupDisplayed(arg: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(FAV_POPUP_KEY, arg)
            apply()
        }
    }

    override fun saveSelectionPopupDisplayed(arg: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(SELECTION_POPUP_KEY, arg)
            apply()
        }
    }

    override fun saveHelpCenterPhone(data: String) {
        sharedPreferences.edit().apply {
            putString(HELP_CENTER_PHONE, data)
            apply()
        }
    }


    /**
     * Only the two tokens and RIDER_ID are dropped; profile, country and popup flags survive,
     * unlike clearSession.
     */
    private fun removeTokens() {
        sharedPreferences.edit().apply {
            remove(ACCESS_TOKEN_KEY)
            remove(REFRESH_TOKEN_KEY)
            remove(RIDER_ID)
            apply()
        }
    }

    override fun readAccessToken(): String? {
        return sharedPreferences.getString(ACCESS_TOKEN_KEY, null)
    }

    override fun readRefreshToken(): String? {
        return sharedPreferences.getString(REFRESH_TOKEN_KEY, null)
    }

    override fun readDriverId(): Int {
        // Returns 0 when no id has been saved or after removeTokens.
        return sharedPreferences.getInt(RIDER_ID, 0)
    }

    /**
     * Returns null when nothing is stored or the JSON fails to parse; only JsonSyntaxException is
     * caught, so other Gson errors still propagate.
     */
    override fun readProfile(): Rider? {
        val json = sharedPreferences.getString(PROFILE_KEY, null)
        if (json != null) {
            try {
                val itemType = object : TypeToken<Rider>() {}.type
                return Gson().fromJson(json, itemType)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun readCountry(): Country? {
        val json = sharedPreferences.getString(COUNTRY_KEY, null)
        if (json != null) {
            try {
                val itemType = object : TypeToken<Country>() {}.type
                return Gson().fromJson(json, itemType)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Uses the same decode path as readProfile, for the value saveReferralMessage writes.
     */
    override fun readMessagereferral(): ReferralMessage? {
        val json = sharedPreferences.getString(ReferralMessageKey, null)
        if (json != null) {
            try {
                val itemType = object : TypeToken<ReferralMessage>() {}.type
                return Gson().fromJson(json, itemType)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        return null
    }
    /**
     * An absent value becomes an empty string, so callers cannot tell an unset value from a saved
     * empty one.
     */
    override fun readHelpCenterPhone(): String {
        return sharedPreferences.getString(HELP_CENTER_PHONE, null) ?: ""
    }

    override fun saveReferralMessage(data: ReferralMessage) {
        sharedPreferences.edit().apply {
            putString(ReferralMessageKey, data.toJson())
            apply()
        }
    }

    /**
     * Flags default to false until saved, and clearSession resets them to false.
     */
    override fun isFavPopupDisplayed(): Boolean {
        return sharedPreferences.getBoolean(FAV_POPUP_KEY, false)
    }

    override fun isSelectionPopupDisplayed(): Boolean {
        return sharedPreferences.getBoolean(SELECTION_POPUP_KEY, false)
    }

    /**
     * Removes every entry in this file: tokens, profile, country, flags and referral message
     * alike.
     */
    override fun clearSession() {
        sharedPreferences.edit().apply {
            clear()
            apply()
        }
    }
}
