/*
 * Context helpers for leaving the app, working with the Play Store and turning resources into
 * images and text. Intents for the browser, dialer, store page and share sheet all go through
 * startSafely, so a missing handler does not crash the app. startSafely reports a missing handler
 * by returning false, and openGooglePlay uses that to fall back to the browser. The review prompt
 * uses findActivity to get a host for the review card. Each @JvmName function is a plain-argument
 * twin that forwards to its extension.
 */
package com.veldarex.arbincommon.extension

import android.app.ActivityManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Locale

/**
 * openGooglePlay appends the package name to this prefix when no app opens the market link.
 */
private const val googlePlayWebUrl = "https://play.google.com/store/apps/details?id="

/**
 * The AppCompatActivity this context is or wraps, or null when there is none.
 */
fun Context.findActivity(): AppCompatActivity? {
    // Each pass unwraps one ContextWrapper layer through baseContext, until it finds an
    // AppCompatActivity or reaches a context that wraps nothing.
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

fun isAppInForeground(context: Context, appPackageName: String): Boolean {
    // A missing service gives null here, and orEmpty then turns that into false instead of an
    // exception.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return activityManager?.runningAppProcesses.orEmpty().any {
        // A process counts only at foreground importance, so a process that is merely visible
        // gives false.
        it.processName == appPackageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}

private fun Context.startSafely(intent: Intent): Boolean {
    // A context that is not an activity has no task to start into, so the intent needs
    // FLAG_ACTIVITY_NEW_TASK; this changes the caller's intent object.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        // No installed app handles the intent; other exceptions still propagate.
        false
    }
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The same text serves as both the clip's label and its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

fun Context.openBrowser(url: String) {
    startSafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.openDialer(phone: String) {
    // ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
    startSafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

/**
 * The extension compiles to the same JVM signature openDialer(Context, String), so this twin needs
 * a different JVM name.
 */
@JvmName("openDialerOf")
fun openDialer(context: Context, phone: String) = context.openDialer(phone)

/**
 * Opens the store page of [appPackageName] in the Play Store app, or in the browser without it.
 */
fun Context.openGooglePlay(appPackageName: String = packageName) {
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
    if (!startSafely(market)) openBrowser(googlePlayWebUrl + appPackageName)
}

/**
 * Asks Play for its in-app review card; nothing shows when no activity hosts [context].
 */
fun promptForGooglePlayRating(context: Context) {
    val reviewManager = ReviewManagerFactory.create(context)
    // The request is asynchronous; the listener runs only once Play answers.
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
        val activity = context.findActivity()
        if (request.isSuccessful && activity != null) {
            reviewManager.launchReviewFlow(activity, request.result)
        }
    }
}

fun Context.shareMessage(message: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, message)
    startSafely(Intent.createChooser(send, null))
}

/**
 * Flag emoji of the SIM's or network's country, else of the device locale's country.
 */
fun getCountryFlag(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // The SIM country is tried first, then the network's, then the locale's; the first one with
    // exactly two letters wins, and if none has two letters the result is "".
    val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { it != null && it.length == 2 }
        ?.uppercase(Locale.ROOT) ?: return ""
    // Each letter becomes the regional indicator at 0x1F1E6 plus its offset from 'A', and a pair
    // of these shows as a flag: "DZ" gives U+1F1E9 followed by U+1F1FF.
    return country.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

/**
 * This divides pixels by the density, so 300 px at density 3.0 gives 100f.
 */
fun Int.toDp(context: Context): Float = this / context.resources.displayMetrics.density

/**
 * Coil loader for animated images: GIFs play through the platform's animated image decoder.
 */
fun Context.imageGifLoader(): ImageLoader = ImageLoader.Builder(this)
    .components { add(ImageDecoderDecoder.Factory()) }
    .build()

@JvmName("imageGifLoaderOf")
fun imageGifLoader(context: Context): ImageLoader = context.imageGifLoader()

/**
 * Draws the drawable [vectorResId] into a bitmap for a map marker; null when it does not exist.
 */
fun Context.bitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(this, vectorResId) ?: return null
    // A drawable with no intrinsic size reports -1, and raising that to 1 keeps createBitmap from
    // throwing.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    // A drawable's bounds start out empty, so without this call draw would paint nothing.
    drawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

@JvmName("bitmapDescriptorFromVectorOf")
fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? =
    context.bitmapDescriptorFromVector(vectorResId)
