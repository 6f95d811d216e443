// Stand-in for Firebase Dynamic Links' built link (not served here).
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink(val shortLink: Uri)
