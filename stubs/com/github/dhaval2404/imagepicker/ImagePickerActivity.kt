// Stand-in for ImagePicker (dhaval2404, JitPack only, not served here): asks for the camera or the gallery
// (or goes to the only one allowed), then keeps the picture as a JPEG file in the cache, cut to its middle
// square if asked, scaled down to the largest size and compressed under the largest file size. The result
// holds the file's Uri and path (RESULT_OK); a picture that can't be read gives ImagePicker.RESULT_ERROR.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val camera = intent.getBooleanExtra(EXTRA_CAMERA, true)
        val gallery = intent.getBooleanExtra(EXTRA_GALLERY, true)
        when {
            camera && gallery -> AlertDialog.Builder(this)
                .setItems(arrayOf("Caméra", "Galerie")) { _, which -> if (which == 0) openCamera() else openGallery() }
                .setOnCancelListener { finish() }
                .show()
            camera -> openCamera()
            else -> openGallery()
        }
    }

    private fun openCamera() = startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK)

    private fun openGallery() = startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return finish()
        val picture = runCatching {
            data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
                ?: data?.extras?.get("data") as? Bitmap
        }.getOrNull()
        if (picture == null) {
            setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, "L'image n'a pas pu être lue."))
            return finish()
        }
        val file = File(cacheDir, "image_picker_${System.currentTimeMillis()}.jpg")
        file.writeBytes(jpeg(fit(cut(picture))))
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
        finish()
    }

    private fun cut(picture: Bitmap): Bitmap {
        if (!intent.getBooleanExtra(EXTRA_SQUARE, false)) return picture
        val side = minOf(picture.width, picture.height)
        return Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
    }

    private fun fit(picture: Bitmap): Bitmap {
        val maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0).takeIf { it > 0 } ?: picture.width
        val maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, 0).takeIf { it > 0 } ?: picture.height
        val scale = minOf(1f, maxWidth / picture.width.toFloat(), maxHeight / picture.height.toFloat())
        if (scale >= 1f) return picture
        return Bitmap.createScaledBitmap(picture, (picture.width * scale).toInt().coerceAtLeast(1), (picture.height * scale).toInt().coerceAtLeast(1), true)
    }

    /** Lowers the JPEG quality until the file fits the largest size asked (none: quality 90). */
    private fun jpeg(picture: Bitmap): ByteArray {
        val maxBytes = intent.getIntExtra(EXTRA_MAX_KB, 0) * 1024
        var quality = 90
        while (true) {
            val bytes = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
            if (maxBytes <= 0 || bytes.size <= maxBytes || quality <= 10) return bytes
            quality -= 10
        }
    }

    internal companion object {
        const val EXTRA_CAMERA = "imagepicker.camera"
        const val EXTRA_GALLERY = "imagepicker.gallery"
        const val EXTRA_SQUARE = "imagepicker.square"
        const val EXTRA_MAX_KB = "imagepicker.max_kb"
        const val EXTRA_MAX_WIDTH = "imagepicker.max_width"
        const val EXTRA_MAX_HEIGHT = "imagepicker.max_height"
        const val PICK = 1
    }
}
