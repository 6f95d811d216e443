// Stand-in for Firebase Dynamic Links' received link data (not served here).
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
