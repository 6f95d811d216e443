// Stand-in for Firebase Dynamic Links (not served here): links are built and read back locally.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /**
     * The deep link of an opened dynamic link: the `link` query parameter of the intent's data,
     * or the data itself; null when the intent has no data.
     */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data: Uri = intent.data ?: return Tasks.forResult(null)
        val link = data.getQueryParameter("link")?.let(Uri::parse) ?: data
        return Tasks.forResult(PendingDynamicLinkData(link))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
