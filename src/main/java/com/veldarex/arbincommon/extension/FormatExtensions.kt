package com.veldarex.arbincommon.extension

import android.util.Patterns
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/**
 * Forms tried in order when no input pattern is given: the backend's ISO timestamps, then the
 * app's own "dd-MM-yyyy'T'HH:mm" reservation date.
 */
private val knownDatePatterns = listOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    "yyyy-MM-dd'T'HH:mm:ssXXX",
    "yyyy-MM-dd'T'HH:mm:ss.SSS",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd'T'HH:mm",
    "yyyy-MM-dd HH:mm:ss",
    "dd-MM-yyyy'T'HH:mm",
    "yyyy-MM-dd",
    "dd-MM-yyyy",
)

fun String.isValidEmail(): Boolean = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Groups the digits in pairs from the end, like "5 51 23 45 67"; digits beyond a 10-digit
 * national number are taken as the country code: "+213 5 51 23 45 67".
 */
fun String.phoneNumberTransform(): String {
    val digits = filter(Char::isDigit)
    val national = if (digits.length > 10) digits.takeLast(9) else digits
    val grouped = national.reversed().chunked(2).joinToString(" ").reversed()
    return if (national.length < digits.length) "+${digits.dropLast(9)} $grouped" else grouped
}

@JvmName("phoneNumberTransformOf")
fun phoneNumberTransform(phone: String): String = phone.phoneNumberTransform()

/**
 * Gson form of this object, or null when it cannot be serialized.
 */
fun Any.toJson(): String? = try {
    Gson().toJson(this)
} catch (e: Exception) {
    null
}

/**
 * Arrival text for a wait of this many seconds: [lessThanText] under two minutes, else
 * [rangeTimeText] formatted with the rounded-up minutes and two minutes more.
 */
fun Int.toNiceArrivingTime(lessThanText: String, rangeTimeText: String): String {
    val minutes = ceil(this / 60.0).toInt()
    return if (minutes < 2) lessThanText else String.format(rangeTimeText, minutes, minutes + 2)
}

/**
 * At most [digits] decimals, rounded half up; trailing zeros are dropped unless [keepZeros].
 */
fun Double.toNiceFormat(digits: Int = 2, keepZeros: Boolean = false): String {
    val format = NumberFormat.getInstance() as? DecimalFormat ?: DecimalFormat()
    format.roundingMode = RoundingMode.HALF_UP
    format.isGroupingUsed = false
    format.maximumFractionDigits = digits
    format.minimumFractionDigits = if (keepZeros) digits else 0
    return format.format(this)
}

fun toNiceIntDisplay(value: Int): String = value.toString().padStart(2, '0')

/**
 * Formats a date string for display; a string that cannot be read is returned unchanged.
 *
 * The string is read with [pattern], or else with the backend's ISO forms; a zone written in the
 * string is honoured, otherwise it is taken as UTC when [isUTCInput]. The date part uses
 * [outputFormat], or else a weekday and day (just the day with [isDayNumeric]) followed by the
 * month as two digits with [includeTwoMonths] or by name without. A date that falls today reads
 * [customToday] when given. With [showTime], and when the input holds a time, "HH:mm" follows
 * after [inputOutputDateDelimiter]. The output is in UTC when [isUTCOutput], else local time.
 */
fun String.toNiceDate(
    showTime: Boolean = true,
    includeTwoMonths: Boolean = false,
    isDayNumeric: Boolean = false,
    customToday: String? = null,
    pattern: String? = null,
    outputFormat: String? = null,
    inputOutputDateDelimiter: String = " ",
    isUTCInput: Boolean = false,
    isUTCOutput: Boolean = false,
): String {
    val inputZone = if (isUTCInput) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
    val outputZone = if (isUTCOutput) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
    var readPattern: String? = null
    var date: Date? = null
    for (candidate in pattern?.let { listOf(it) } ?: knownDatePatterns) {
        date = try {
            SimpleDateFormat(candidate, Locale.getDefault()).apply {
                isLenient = false
                timeZone = inputZone
            }.parse(trim())
        } catch (e: ParseException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        if (date != null) {
            readPattern = candidate
            break
        }
    }
    if (date == null || readPattern == null) return this

    val datePattern = outputFormat ?: run {
        val day = if (isDayNumeric) "dd" else "EEE dd"
        if (includeTwoMonths) "$day/MM/yyyy" else "$day MMMM yyyy"
    }
    val today = Calendar.getInstance(outputZone)
    val then = Calendar.getInstance(outputZone).apply { time = date }
    val isToday = today[Calendar.YEAR] == then[Calendar.YEAR] &&
            today[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR]
    val datePart = if (isToday && customToday != null) customToday else
        SimpleDateFormat(datePattern, Locale.getDefault()).apply { timeZone = outputZone }.format(date)
    if (!showTime || !readPattern.contains('H')) return datePart
    val timePart = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = outputZone }.format(date)
    return datePart + inputOutputDateDelimiter + timePart
}

fun toNiceDate(
    date: String,
    isUTCInput: Boolean = false,
    isUTCOutput: Boolean = false,
    inputFormat: String? = null,
    lineBr: String = " ",
): String = date.toNiceDate(
    pattern = inputFormat,
    inputOutputDateDelimiter = lineBr,
    isUTCInput = isUTCInput,
    isUTCOutput = isUTCOutput,
)
