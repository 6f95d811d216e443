// Stand-in for Firebase Dynamic Links' link builder (not served here): builds the long link locally.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Settings become query parameters after the prefix, cut to one trailing slash: apn when a package
 * name is known, ibi and any isi for iOS; no link or prefix fails the task.
 */
class DynamicLink private constructor() {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        var androidParameters: AndroidParameters? = null
        var iosParameters: IosParameters? = null

        /** The short link is the long link: prefix + "/?link=" + deep link + app parameters. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val deepLink = link ?: return Tasks.forException(IllegalArgumentException("Link is not set"))
            val prefix = domainUriPrefix
                ?: return Tasks.forException(IllegalArgumentException("Domain URI prefix is not set"))
            val uri = Uri.parse(prefix.trimEnd('/') + "/").buildUpon()
                .appendQueryParameter("link", deepLink.toString())
            androidParameters?.packageName?.let { uri.appendQueryParameter("apn", it) }
            iosParameters?.let { ios ->
                uri.appendQueryParameter("ibi", ios.bundleId)
                ios.appStoreId?.let { uri.appendQueryParameter("isi", it) }
            }
            return Tasks.forResult(ShortDynamicLink(uri.build()))
        }
    }

    class AndroidParameters internal constructor(val packageName: String?) {

        class Builder internal constructor(private val packageName: String?) {
            fun build(): AndroidParameters = AndroidParameters(packageName)
        }
    }

    class IosParameters internal constructor(val bundleId: String, val appStoreId: String?) {

        class Builder internal constructor(private val bundleId: String) {
            var appStoreId: String? = null

            fun build(): IosParameters = IosParameters(bundleId, appStoreId)
        }
    }
}
