package com.valdero.vtccustomer.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Serializable

// Small helpers of the older screens' Kotlin code: views, keyboard, images, multipart parts and
// starting screens with extras.

/** The text of a field, trimmed. */
fun TextView.asString(): String = text?.toString()?.trim() ?: ""

/** This text as a form part of a multipart request. */
fun String.createPartFromString(): RequestBody = toRequestBody("multipart/form-data".toMediaTypeOrNull())

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Hides the soft keyboard of this activity's focused view (or of its window). */
fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val view = currentFocus ?: window?.decorView ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of the given activity. */
fun Context.hideKeyboard(activity: Activity) {
    activity.hideKeyboard()
}

/** Hides the soft keyboard that this view opened. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Inflates a layout for this parent, not attached (as a list adapter needs). */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** Loads an image (URL, file path or Uri text) into this view; nothing for an empty source. */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrBlank()) return
    Glide.with(this).load(url).into(this)
}

/** Loads an image cropped to a circle, as profile pictures are shown. */
fun ImageView.loadCircularImage(url: String?) {
    if (url.isNullOrBlank()) return
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

fun View.setMarginBottom(bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = bottom
    layoutParams = params
}

fun View.setMarginStartEnd(start: Int, end: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = start
    params.marginEnd = end
    layoutParams = params
}

/** A click listener that drops the repeated clicks of an impatient tap (see SafeClickListener). */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/** Colours a snackbar's background. */
fun Snackbar.withColor(colorInt: Int): Snackbar {
    view.setBackgroundColor(colorInt)
    return this
}

/** Starts activity T with the given extras. */
inline fun <reified T : Activity> Context.startActivity(vararg extras: Pair<String, Any?>) {
    startActivity(intentFor<T>(*extras))
}

/** Starts activity T with the given extras and window animations. */
inline fun <reified T : Activity> Activity.startActivity(enterAnim: Int, exitAnim: Int, vararg extras: Pair<String, Any?>) {
    startActivity(intentFor<T>(*extras))
    overridePendingTransition(enterAnim, exitAnim)
}

/** An intent for activity T holding the given extras. */
inline fun <reified T : Activity> Context.intentFor(vararg extras: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).putExtras(extras)

/** Puts each pair as an extra of its own type; a value of any other type throws. */
fun Intent.putExtras(extras: Array<out Pair<String, Any?>>): Intent {
    for ((key, value) in extras) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            else -> throw IllegalArgumentException("Extra $key: ${value.javaClass.name} can't go in an intent")
        }
    }
    return this
}
