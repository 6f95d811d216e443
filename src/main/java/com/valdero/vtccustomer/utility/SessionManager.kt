/*
 * Stores login flags, plain key/value entries and Gson-serialized models in one SharedPreferences
 * file whose name comes from a string resource. The constructor publishes itself as the companion
 * instance and fills the companion pref and editor, so an instance must be built before any method
 * is used, and a later construction replaces them for every holder. Each model getter reads JSON
 * from a fixed resource key, returns null when it is empty, and otherwise decodes it and caches
 * the result in an AppConstant field. Writes through the shared editor commit synchronously, while
 * setString uses a fresh editor and apply.
 */
package com.valdero.vtccustomer.utility

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils

import com.google.gson.Gson
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.FilterModel.FilterRequestDCM
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker
import com.valdero.vtccustomer.model.Registration.UserModel
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse

class SessionManager(private val context: Context) {

    private val resources: Resources

    /**
     * The companion pref and editor must be set here, because every accessor goes through them.
     */
    init {
        instance = this
        resources = context.resources
        pref = context.getSharedPreferences(resources.getString(R.string.app_shared_pref), PRIVATE_MODE)
        editor = pref.edit()
    }

    /**
     * The overloads taking a Boolean write the flag and commit, which blocks until it is on disk;
     * the no-argument overloads read it back with false as the default.
     */
    fun isLogin(isLogin: Boolean) {
        editor.putBoolean(resources.getString(R.string.is_login), isLogin)
        editor.commit()
    }

    fun isLogin(): Boolean {
        return pref.getBoolean(resources.getString(R.string.is_login), false)
    }

    fun isRemember(isLogin: Boolean) {
        editor.putBoolean(resources.getString(R.string.is_remember), isLogin)
        editor.commit()
    }

    fun isRemember(): Boolean {
        return pref.getBoolean(resources.getString(R.string.is_remember), false)
    }

    fun isFirst(isLogin: Boolean) {
        editor.putBoolean(resources.getString(R.string.is_first), isLogin)
        editor.commit()
    }

    fun isFirst(): Boolean {
        return pref.getBoolean(resources.getString(R.string.is_first), false)
    }

    /**
     * Each put commits at once and hands back the same key it was given.
     */
    fun put(key: String, value: String): String {
        editor.putString(key, value)
        editor.commit()
        return key
    }

    fun put(key: String, value: Boolean): String {
        editor.putBoolean(key, value)
        editor.commit()
        return key
    }

    fun put(key: String, value: Int): String {
        editor.putInt(key, value)
        editor.commit()
        return key
    }

    /**
     * The second argument is only the default returned when the key is absent; a non-null default
     * keeps the !! from failing.
     */
    fun get(key: String, value: String): String {
        return pref.getString(key, value)!!
    }

    fun get(key: String, value: Boolean): Boolean {
        return pref.getBoolean(key, value)
    }

    fun get(key: String, value: Int): Int {
        return pref.getInt(key, value)
    }

    /**
     * Clears every entry in the file, not just login state: the flags, the stored user, sync,
     * marker and filter JSON are all removed.
     */
    fun logout() {
        editor.clear()
        editor.commit()
    }

    // Always reads the stored user model, regardless of the key passed in
    fun getString(key: String): String {
        return pref.getString(resources.getString(R.string.user_model), "")!!
    }

    fun storeUserDetails(userModel: UserModel) {
        val userJson = Gson().toJson(userModel)
        setString(resources.getString(R.string.user_model), userJson)
    }

    /**
     * isSet decides whether the decoded user is also copied into AppConstant.CURRENT_USER; with no
     * stored user, null is returned and the cache is left untouched.
     */
    fun getUserDetails(isSet: Boolean): UserModel? {
        val gson = Gson()
        val json = getString(resources.getString(R.string.user_model))
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            // Malformed stored JSON makes Gson throw here instead of returning null.
            val userModel = gson.fromJson(json, UserModel::class.java)
            if (isSet)
                AppConstant.CURRENT_USER = userModel
            return userModel
        }
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so getters see
     * the new JSON immediately.
     */
    fun setString(key: String, value: String) {
        val prefs = pref.edit()
        prefs.putString(key, value)
        prefs.apply()
    }

    fun storeSyncDetails(syncResponse: SyncAPiResponse) {
        val userJson = Gson().toJson(syncResponse)
        setString(resources.getString(R.string.sync_api_model), userJson)
    }

    fun getSyncDetails(): SyncAPiResponse? {

        val gson = Gson()
        // Unlike getUserDetails, this and the marker and filter getters always overwrite their
        // AppConstant cache on success.
        val json = getSyncString(resources.getString(R.string.sync_api_model))
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            val userModel = gson.fromJson(json, SyncAPiResponse::class.java)
            AppConstant.Sync_API_MODEL = userModel
            return userModel
        }
    }

    fun storeMarkerDetails(syncResponse: GetResponseMarker) {
        val userJson = Gson().toJson(syncResponse)
        setString(resources.getString(R.string.set_api_marker), userJson)
    }

    fun getMarkerDetails(): GetResponseMarker? {

        val gson = Gson()
        val json = getMarkerString(resources.getString(R.string.set_api_marker))
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            val userModel = gson.fromJson(json, GetResponseMarker::class.java)
            AppConstant.SET_MARKER_API_MODEL = userModel
            return userModel
        }
    }

    fun storeLastFilter(filterRequest: FilterRequestDCM) {
        val userJson = Gson().toJson(filterRequest)
        setString(resources.getString(R.string.set_api_filter_request), userJson)
    }

    fun getLastFilterDetails(): FilterRequestDCM? {

        val gson = Gson()
        val json = getFilterString(resources.getString(R.string.set_api_filter_request))
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            val FilterModel = gson.fromJson(json, FilterRequestDCM::class.java)
            AppConstant.Filter_Session_MODEL = FilterModel
            return FilterModel
        }
    }

    /**
     * The key parameter is ignored; the same holds for getMarkerString and getFilterString, which
     * each read their own fixed resource key.
     */
    fun getSyncString(key: String): String {
        return pref.getString(resources.getString(R.string.sync_api_model), "")!!
    }


    fun getMarkerString(key: String): String {
        return pref.getString(resources.getString(R.string.set_api_marker), "")!!
    }

    fun getFilterString(key: String): String {
        return pref.getString(resources.getString(R.string.set_api_filter_request), "")!!
    }


    /**
     * pref and editor are static, so every SessionManager shares one editor; an uncommitted change
     * made through it by one caller is committed by the next caller's commit.
     */
    companion object {
        lateinit var instance: SessionManager
        private const val PRIVATE_MODE = 0
        private lateinit var editor: SharedPreferences.Editor
        private lateinit var pref: SharedPreferences
        var REQUIRED_UPDATE_FAVOURITE_LIST = false
        var UPDATE_FAVOURITE_BABYSITTER = false
    }


    enum class FavouriteBabysitterType {
        NEAR_BY,
        FEATURED,
        HISTORY,
        ACCEPTED,
        REVIEW_UPDATED,
        NONE,
        DELETED
    }
}
