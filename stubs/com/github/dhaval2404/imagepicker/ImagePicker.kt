// Stand-in for ImagePicker (dhaval2404, JitPack only, not served here): starts ImagePickerActivity, which
// takes a picture from the camera or the gallery, and reads the picture's file back from its result.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import java.io.File

class ImagePicker {

    class Builder(private val activity: Activity) {
        private var camera = true
        private var gallery = true
        private var square = false
        private var maxKb = 0
        private var maxWidth = 0
        private var maxHeight = 0

        /** The picture is kept whole: there is no crop window here. */
        fun crop(): Builder = this

        /** Keeps the middle square of the picture. */
        fun cropSquare(): Builder = apply { square = true }

        /** The largest file, in KB. */
        fun compress(maxSize: Int): Builder = apply { maxKb = maxSize }

        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }

        fun cameraOnly(): Builder = apply { camera = true; gallery = false }

        fun galleryOnly(): Builder = apply { camera = false; gallery = true }

        fun start(requestCode: Int) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .putExtra(ImagePickerActivity.EXTRA_CAMERA, camera)
                .putExtra(ImagePickerActivity.EXTRA_GALLERY, gallery)
                .putExtra(ImagePickerActivity.EXTRA_SQUARE, square)
                .putExtra(ImagePickerActivity.EXTRA_MAX_KB, maxKb)
                .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        const val RESULT_ERROR = 64
        internal const val EXTRA_FILE_PATH = "imagepicker.file_path"
        internal const val EXTRA_ERROR = "imagepicker.error"

        fun with(activity: Activity): Builder = Builder(activity)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Erreur inconnue"

        fun getFilePath(data: Intent?): String? = data?.getStringExtra(EXTRA_FILE_PATH)

        fun getFile(data: Intent?): File? = getFilePath(data)?.let { File(it) }
    }
}
