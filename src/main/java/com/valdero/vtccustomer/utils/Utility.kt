package com.valdero.vtccustomer.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object Utility {
    /**
     * Formats a countdown as minutes and seconds, e.g. 60000 gives "01:00".
     */
    fun formatTime(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
