/*
 * Turns a timestamp into a localized relative-time phrase. It measures the distance from the
 * current clock and takes the first unit bucket whose threshold it is under. It formats that
 * bucket's string resource, then wraps the result in the optional prefix and suffix resources.
 */
package com.valdero.vtccustomer.utility

import android.content.Context
import com.valdero.vtccustomer.R
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

open class TimeAgo(protected var context: Context) {

    fun timeAgo(date: Date): String {
        return timeAgo(date.time)
    }

    public fun timeAgo(millis: Long): String {
        val now = Date().time
        val diffInMS = now - millis

        var timeText = ""
        val timePrefix: String
        val timeSuffix: String

        val res    = context.resources

        timePrefix = res.getString(R.string.time_ago_prefix)
        timeSuffix = res.getString(R.string.time_ago_suffix)

        // The Long is divided before conversion, so sub-second parts are dropped (44,999 ms gives
        // 44 s). Because of abs, a future time reads the same as an equally distant past one.
        val diffSeconds = (abs(diffInMS) / 1000).toDouble()
        val diffMinutes = diffSeconds / 60
        val diffHours   = diffMinutes / 60
        val diffDays    = diffHours / 24
        val diffYears   = diffDays / 365

        // Buckets are tried in order and the first match wins, so each unit takes over early. For
        // example, 100 minutes fails the 90-minute test, becomes 1.67 hours and prints 2 hours.
        if (diffSeconds < 45) {
            timeText = String.format(res.getString(R.string.time_ago_seconds),
                diffSeconds.roundToInt());
        } else if (diffSeconds < 90) {
            timeText = String.format(res.getString(R.string.time_ago_minute), 1);
        } else if (diffMinutes < 45) {
            timeText = String.format(res.getString(R.string.time_ago_minutes),
                diffMinutes.roundToInt());
        } else if (diffMinutes < 90) {
            timeText = String.format(res.getString(R.string.time_ago_hour), 1);
        } else if (diffHours < 24) {
            timeText = String.format(res.getString(R.string.time_ago_hours),
                diffHours.roundToInt());
        } else if (diffHours < 42) {
            timeText = String.format(res.getString(R.string.time_ago_day), 1);
        } else if (diffDays < 30) {
            timeText = String.format(res.getString(R.string.time_ago_days),
                diffDays.roundToInt());
        } else if (diffDays < 45) {
            timeText = String.format(res.getString(R.string.time_ago_month), 1);
        } else if (diffDays < 365) {
            // Months are counted as 30 days: 200 days gives 6.67, rounded to 7.
            timeText = String.format(res.getString(R.string.time_ago_months),
                (diffDays / 30).roundToInt());
        } else if (diffYears < 1.5) {
            timeText = String.format(res.getString(R.string.time_ago_year), 1);

        } else {
            timeText = res.getString(R.string.time_ago_years,
                diffYears.roundToInt())
        }


        val sb = StringBuilder()

        if (timePrefix.length > 0) {
            sb.append(timePrefix).append(" ")
        }

        sb.append(timeText);

        // The suffix is left out only when the formatted text is exactly "just now".
        if (timeSuffix.length > 0 && !timeText.equals("just now")) {
            sb.append(" ").append(timeSuffix);
        }

        // Trim drops leading or trailing spaces and control characters, including any the
        // resources themselves carry.
        return sb.toString().trim { it <= ' ' }
    }

}
