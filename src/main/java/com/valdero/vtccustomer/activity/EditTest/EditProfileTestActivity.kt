/*
 * Edits the user's profile, sending name and email and an optional photo as a multipart request.
 * Tapping iv_edit opens ImagePicker, and onActivityResult stores the picked URI and file and
 * previews the image. Tapping Save runs validate and builds text parts. When both image fields are
 * set it also builds a file part whose media type is read from imageUri, then sends everything
 * through ApiRequest if the network is up.
 */
package com.valdero.vtccustomer.activity.EditTest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.ImageView

import com.github.dhaval2404.imagepicker.ImagePicker
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.createPartFromString
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.withColor

import kotlinx.android.synthetic.main.activity_edit_profile_test.*

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EditProfileTestActivity : BaseActivity() {

    var countryCode = ""
    /**
     * Set only after a successful pick in onActivityResult; read on save and by createFilePart for
     * the content type.
     */
    private var imageUri: Uri? = null
    private var imageFile: File? = null
    companion object {
        const val RC_ADD_PHOTO = 1001 // 'RC' stands for 'Request Code'

        /**
         * Explicit intent with no extras for callers to start this screen.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, EditProfileTestActivity::class.java)
        }
    }
    override fun onResume() {
        super.onResume()


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_test)

        findViewById<ImageView>(R.id.iv_back).setSafeOnClickListener {
            super.onBackPressed()
        }


        findViewById<Button>(R.id.btnSave).setSafeOnClickListener {

            if (validate()) {
                val params = mapOf(
                    "name" to tiet_name.asString().createPartFromString(),
                    "email" to tiet_email.asString().createPartFromString()
                )
                // Handle image upload if required

                val imageUri = imageUri
                val imageFile = imageFile
                // Local copies of the mutable fields allow smart casts. A file part is built only
                // when both a URI and a file came back from the picker; otherwise null goes to
                // editProfileTest.
                val imagePart = if (imageUri != null && imageFile != null) {
                    createFilePart("profile_image", imageFile)
                } else {
                    null
                }

                // Without a connection, network_error is shown and no request is made. The cast
                // below throws at runtime unless this activity implements ApiResponseInterface.
                if (NetworkUtils.isNetworkAvailable(activityB)) {
                    ApiRequest(
                        activityB,
                        ApiInitialize.initialize("https://backend.example/")
                            .editProfileTest(params,imagePart),
                        144,
                        true,
                        this as ApiResponseInterface
                    )
                } else {
                    Snackbar.showSnackBar(
                        activityB,
                        iv_back,
                        true,
                        getString(R.string.network_error)
                    )
                }
            }
        }

        findViewById<ImageView>(R.id.iv_edit).setSafeOnClickListener {
            openImagePicker()
        }

    }


    private fun openImagePicker() {
        // The result comes back to onActivityResult under RC_ADD_PHOTO.
        ImagePicker.with(this)
            .cropSquare()
            .compress(100)
            .start(RC_ADD_PHOTO)
    }

    // region Overrides
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful RC_ADD_PHOTO result updates the image fields. A cancelled pick keeps
        // any earlier choice, so a later save still includes it.
        if (requestCode == RC_ADD_PHOTO && resultCode == Activity.RESULT_OK) {
            // Handle URI
            imageUri = data?.data
            // The !! calls below throw if the result carries no file or path.
            println("file Uri ${imageUri}")

            // Retrieve File
            imageFile = ImagePicker.getFile(data)!!
            // Retrieve File path
            val filePath = ImagePicker.getFilePath(data)!!
            println("filePath ${filePath}")
            showProfileImage(filePath)

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Picker errors are shown for any request code, since this branch does not check
            // requestCode.
            showSnackBar(ImagePicker.getError(data), Color.RED)
        }
    }

    // endregion


    // region Methods
    private fun showProfileImage(filePath: String) {
        iv_profile.loadImage(filePath)
        imageFile?.let {
            createFilePart("profile_image",
                it
            )
        }
    }


    /**
     * Names the part partName and uses the file's own name as filename, for example profile_image
     * with photo.jpg. If imageUri is null or its type is unknown or unparsable, the body has no
     * media type.
     */
    private fun createFilePart(partName: String, file: File): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            partName,
            file.name,
            file.asRequestBody(
                imageUri?.let { contentResolver.getType(it) }?.toMediaTypeOrNull())
        )
    }

    // endregion



    private fun validate(): Boolean {

        // Checks run in order and stop at the first failure, which gets focus and a red snackbar:
        // empty name, empty email, bad email pattern, empty mobile. For example, email "a@b" fails
        // the pattern because it has no dot in the domain, so tiet_email gets focus.
        val name = tiet_name.asString()
        val email = tiet_email.asString()
        val mobile = tiet_mobile.asString()

        if (name.isEmpty()) {
            tiet_name.requestFocus()
            showSnackBar("123", Color.RED)

        } else if (email.isEmpty()) {
            showSnackBar("123", Color.RED)
            tiet_email.requestFocus()

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSnackBar("123", Color.RED)
            tiet_email.requestFocus()

        } else if (mobile.isEmpty()) {
            tiet_mobile.requestFocus()
            showSnackBar("123", Color.RED)

        } else {
            return true
        }
        return false
    }

    fun PlaceRatings() {
        hideKeyboard(this)

    }


    private fun showSnackBar(message: String, nameOfColor: Int) {
        // A short snackbar anchored on root_layout, coloured through withColor.
        val snackBar = com.google.android.material.snackbar.Snackbar.make(
            root_layout,
            message,
            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
        )
        snackBar.withColor(nameOfColor).show()
    }



}
