/*
 * Checks the rider's profile and referral screens through Compose test actions against the test
 * backend. beforeLaunch seeds Remote Config, places the device and registers one rider before the
 * app starts. Each test then reaches its screen through fromMenu. Buttons that carry no text are
 * found by their measured size, position or missing Role. Results are read from the backend's
 * rider records, from intents the activity started, from the clipboard and from toasts laid over
 * the content.
 */
package com.valdero.vtccustomer

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Profile (rider shown and edited, photo upload) and referral (my code, a friend's code), reached from home's menu. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest : AppTest() {

    override fun beforeLaunch() {
        val language = java.util.Locale.getDefault().language
        // Gson encodes the inner JSON as one escaped string, because the template maps each key to
        // a string value. The title and description sit under the default locale's language code,
        // whatever it is.
        AppDriver.remoteConfig("""{"referral_message_to_rider": ${com.google.gson.Gson().toJson(
            """{"title": {"$language": "Invitez vos amis"}, "description": {"$language": "Une course offerte par ami"}, "message": "%s vous invite"}""")}}""")
        deviceAt(36.753, 3.058)
        registeredRider()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit makes a new test instance per test method, so each test gets its own client.
     */
    private val http = OkHttpClient()

    /** Clickable nodes that show no text (icons, image boxes), on every root. */
    private fun iconButtons() = compose.onAllNodes(hasClickAction() and SemanticsMatcher("has no text") {
        // onAllNodes searches the merged tree by default, so a button whose label is a child Text
        // still carries Text and is left out here.
        SemanticsProperties.Text !in it.config
    }).fetchSemanticsNodes()

    /**
     * fetchSemanticsNodes gives plain snapshots that cannot be acted on, so the node is found
     * again by its semantics id and sent the OnClick action directly.
     */
    private fun click(node: androidx.compose.ui.semantics.SemanticsNode) =
        compose.onAllNodes(SemanticsMatcher("node ${node.id}") { it.id == node.id })[0]
            .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)

    /** Opens home's menu with its round button at the map's bottom-left and picks [entry]. */
    private fun fromMenu(entry: String) {
        waitFor(entry)
        // The menu button is taken as the leftmost text-less clickable node; minBy throws if none
        // is found.
        click(iconButtons().minBy { it.boundsInRoot.left })
        settle(1000)
        tap(entry)
    }

    /** The profile, once the rider that home's handshake stored is on screen. */
    private fun openProfile() {
        fromMenu("Mon profil")
        await("amine@example.dz")
    }

    /** Opens the photo sheet with the edit badge on the rider's picture and picks its camera (0) or gallery (1) button. */
    private fun choosePhotoSource(index: Int) {
        val badge = with(compose.density) { 30.dp.toPx() }
        // The edit badge is the only icon whose width is within 1px of 30dp; single throws on zero
        // or several matches.
        click(iconButtons().single { kotlin.math.abs(it.boundsInRoot.width - badge) < 1f })
        settle(1000)
        val height = with(compose.density) { 90.dp.toPx() }
        // The sheet's two source buttons are both 90dp high; sorted left to right, index 0 is the
        // camera and 1 the gallery.
        click(iconButtons().filter { kotlin.math.abs(it.boundsInRoot.height - height) < 1f }.sortedBy { it.boundsInRoot.left }[index])
    }

    /** A photo as a phone camera writes it: 2448x3264 at JPEG quality 100, into [file]. */
    private fun writePhoto(file: File): Long {
        val w = 2448
        val h = 3264
        // The value is (x*7) xor (y*3) under full alpha; for x=1 and y=1 it is 7 xor 3 = 4, giving
        // 0xFF000004. The varied pattern keeps the JPEG large, so the later size check means
        // something.
        val pixels = IntArray(w * h) { i -> val x = i % w; val y = i / w; (0xFF shl 24) or ((x * 7 xor y * 3) and 0xFFFFFF) }
        val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.length()
    }

    /** The file that the stand-in holds as the rider's picture. */
    private fun uploadedPhoto(): ByteArray {
        until("an upload") { backend.riders.single().profileImageUrl != null }
        // until has already seen the URL set, so the !! holds; the bytes are fetched over HTTP as
        // any client would.
        return http.newCall(Request.Builder().url(backend.riders.single().profileImageUrl!!).build()).execute().use { it.body!!.bytes() }
    }

    private fun assertCompressedJpeg(bytes: ByteArray, sourceSize: Long) {
        // Every JPEG starts with the marker FF D8; masking with 0xFF turns the signed bytes -1 and
        // -40 into 255 and 216.
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        assertTrue("${bytes.size} < $sourceSize", bytes.size < sourceSize)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // inJustDecodeBounds reads only the header. 612x816 is the 2448x3264 source cut to a
        // quarter on each side.
        assertEquals(612 to 816, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun theProfileShowsTheRiderAndAnEditReachesTheBackend() {
        openProfile()
        assertTrue(shows("Amine Benali"))

        // The first editable field is taken to be the name. The checks that follow show the email
        // and birthday come back unchanged.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Amine Kaci")
        tap("Enregistrer")

        until("the name sent") { backend.riders.single().fullName == "Amine Kaci" }
        assertEquals("amine@example.dz", backend.riders.single().email)
        assertEquals("12/05/1990", backend.riders.single().birthday)
    }

    @Test
    fun theRidersPhotoOpensTheImageViewer() {
        openProfile()
        // The picture is the edit badge's sibling, laid out under it; its size waits on the image loader
        val badge = with(compose.density) { 30.dp.toPx() }
        val edit = iconButtons().single { kotlin.math.abs(it.boundsInRoot.width - badge) < 1f }
        val pictureAndBadge = edit.parent!!.children
        // The picture is the node just before the badge among their parent's children; this would
        // fail if the badge came first.
        click(pictureAndBadge[pictureAndBadge.indexOfFirst { it.id == edit.id } - 1])
        settle(1000)
        assertFalse(shows("amine@example.dz"))
    }

    @Test
    fun aPictureChosenFromTheGalleryIsCompressedAndUploaded() {
        openProfile()
        choosePhotoSource(1)

        val gallery = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picture = File(File(app.cacheDir, "images"), "holiday.jpg")
        val size = writePhoto(picture)
        // The authority must match the app's FileProvider, and its paths must cover the cache's
        // images folder.
        val uri = FileProvider.getUriForFile(app, "com.valdero.vtccustomer.fileprovider", picture)
        // Hands the content URI back with RESULT_OK, as a gallery picker would.
        shadowOf(compose.activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(uri))

        assertCompressedJpeg(uploadedPhoto(), size)
    }

    @Test
    fun myReferralCodeIsShownCopiedAndShared() {
        val code = backend.riders.single().referralCode
        fromMenu("Parrainage")
        await(code)

        // Compose buttons carry a Role; the copy icon is the only text-less clickable node without
        // one.
        click(iconButtons().single { SemanticsProperties.Role !in it.config })
        settle(500)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Two clickable nodes carry this text; the second one starts the share.
        compose.onAllNodes(hasText("Partagez votre code") and hasClickAction())[1].performClick()
        settle(1000)
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun theReferralPageShowsRemoteConfigsMessage() {
        fromMenu("Parrainage")
        // The screen shows Remote Config's title in capitals.
        await("INVITEZ VOS AMIS")
        assertTrue(shows("Une course offerte par ami"))
        assertTrue(shows("Code de parrainage d'un ami"))
        assertTrue(shows("Partagez votre code"))
    }

    /** A rider who signed up with [phone]; returns their referral code. */
    private fun friend(phone: String = "0770000002"): String {
        http.newCall(Request.Builder().url(backend.url + "login/rider")
            .post("""{"phone": "$phone"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The new rider is last in the list; first() stays the one registered before launch.
        return backend.riders.last().referralCode
    }

    private fun applyFriendsCode(code: String) {
        fromMenu("Parrainage")
        waitFor("Code de parrainage d'un ami")
        // Of the two clickable nodes with this text, [0] opens the code input and [1] below
        // submits it.
        compose.onAllNodes(hasText("Code de parrainage d'un ami") and hasClickAction())[0].performClick()
        settle(1000)
        type(code)
        compose.onAllNodes(hasText("Code de parrainage d'un ami") and hasClickAction())[1].performClick()
    }

    /**
     * Whether the app's toasts showed [text]. Their views are Compose views that Robolectric never
     * draws, so each is laid over the activity's content, as the system would lay it over the screen.
     */
    private fun toastShown(text: String): Boolean {
        // Toasts without a custom view are skipped. A view already added on an earlier poll has a
        // parent, and adding it again would throw, so only views without a parent are added.
        shadowOf(app).shownToasts.mapNotNull { it.view }.filter { it.parent == null }.forEach {
            compose.activity.addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        compose.waitForIdle()
        return AppDriver.screenText(compose.activity).contains(text)
    }

    @Test
    fun aFriendsCodeAppliedMakesThemMyReferrer() {
        val code = friend()
        applyFriendsCode(code)

        until("the code applied") { backend.riders.first().referredBy != null }
        assertEquals(code, backend.riders.first().referredBy!!.referralCode)
        until("the way back from referral") { !shows("Code de parrainage d'un ami") }
    }

    @Test
    fun anUnknownCodeShowsTheCodesError() {
        friend()
        applyFriendsCode("ZZZZ99")

        until("the error toast") { toastShown("Un problème est survenu") }
        // The rejected code leaves the rider without a referrer.
        assertNull(backend.riders.first().referredBy)
    }
}
