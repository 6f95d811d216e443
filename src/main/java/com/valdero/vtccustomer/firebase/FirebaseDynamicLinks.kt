/*
 * Builds short dynamic links and reads back the one that opened the current activity, using the
 * Firebase Dynamic Links task API. Results arrive asynchronously through an onComplete callback,
 * which receives null when the Firebase task fails. generateLink composes a long link from an
 * optional path and query under one shared prefix. getLinkData and queryForData read the
 * activity's launch intent and return either a single value or a map of requested query
 * parameters.
 */
package com.valdero.vtccustomer.firebase

import android.app.Application
import android.content.Context
import android.net.Uri
import com.veldarex.arbincommon.extension.findActivity
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseDynamicLinks @Inject constructor(application: Application) {
    private val linkPrefix = "https://app.example"

    fun generateLink(path: String? = null, query: String? = null, onComplete: (String?) -> Unit) {
        Firebase
            .dynamicLinks
            .shortLinkAsync { 
                // Path and query are optional and independent: path "a" with query "b=1" gives
                // prefix plus "/a/?b=1", while both null give just prefix plus "/".
                val fullPathComponent = if(path != null) "$path/" else ""
                val queryParametersComponent = if(query != null) "?$query" else ""
                this.link = Uri.parse("${linkPrefix}/$fullPathComponent$queryParametersComponent")
                // The short link is issued under the same prefix that starts the long link.
                this.domainUriPrefix = linkPrefix

                androidParameters {
                    build()
                }

                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                }
            }
            .addOnSuccessListener {
                onComplete("${it.shortLink}")
            }
            .addOnFailureListener {
                onComplete(null)
            }
    }

    @Suppress("DEPRECATION")
    fun getLinkData(context: Context, query: String? = null, onComplete: (String?) -> Unit) {
        // The run receiver is the activity, so intent is its launch intent and the success
        // listener is tied to that activity's lifecycle; task is null only when no activity is
        // found.
        val task = context.findActivity()?.run {
            Firebase.dynamicLinks.getDynamicLink(intent)
                 .addOnSuccessListener(this) {
                     // Without a query key, the link path is returned instead
                     when(query) {
                         null -> onComplete(it?.link?.path)
                         else -> onComplete(it?.link?.getQueryParameter(query))
                     }
                 }
                 .addOnCanceledListener {
                     onComplete(null)
                 }
                 .addOnFailureListener {
                     onComplete(null)
                 }
        }

        // With no activity, the callback fires immediately with null rather than waiting on any
        // task.
        if(task == null) {
            onComplete(null)
        }
    }

    @Suppress("DEPRECATION")
    fun queryForData(context: Context, query: Array<String>, onComplete: (Map<String, String>?) -> Unit) {
        val task = context.findActivity()?.run {
            Firebase.dynamicLinks.getDynamicLink(intent)
                 .addOnSuccessListener(this) {
                     val data = hashMapOf<String, String>()
                     // Keys missing from the link are left out, so with keys a and b and a link
                     // carrying only a=1 the map is {a=1}, and no matches give an empty map rather
                     // than null.
                     query.forEach { key ->
                         it?.link?.getQueryParameter(key)
                             ?.apply{ data[key] = this }
                     }
                     onComplete(data)
                 }
                 .addOnCanceledListener {
                     onComplete(null)
                 }
                 .addOnFailureListener {
                     onComplete(null)
                 }
        }

        if(task == null)
            onComplete(null)
    }
}
