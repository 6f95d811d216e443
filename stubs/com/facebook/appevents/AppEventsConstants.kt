// Stand-in for the Facebook SDK's app events (not served here): names of event parameters.
package com.facebook.appevents

object AppEventsConstants {
    const val EVENT_PARAM_CONTENT = "fb_content"
    const val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
}
