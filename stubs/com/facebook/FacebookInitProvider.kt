// Stand-in for the Facebook SDK's init provider: initialises the FacebookSdk stand-in with the
// application context when the app starts (declared in AndroidManifest.xml, as the SDK's manifest does).
package com.facebook

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class FacebookInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        context?.let { FacebookSdk.sdkInitialize(it) }
        return false
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
