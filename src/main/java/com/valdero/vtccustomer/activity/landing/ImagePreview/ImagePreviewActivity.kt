/*
 * Shows one image from a URL in full screen. onCreate reads the URL from the "postUrl" extra,
 * opens a progress dialog the user cannot cancel, and asks Glide to load the image into
 * imgLoadUrl. The Glide listener closes the dialog whether the load succeeds or fails. The
 * ic_empty drawable is used both as the placeholder and as the error image, and the back arrow
 * returns to the previous screen.
 */
package com.valdero.vtccustomer.activity.landing.ImagePreview

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.common.MyCustomProgressDialog
import com.valdero.vtccustomer.utility.Helper

class ImagePreviewActivity :  BaseActivity() {

    private var postUrl = ""
    lateinit var activity: ImagePreviewActivity
    lateinit var customProgressDialog: MyCustomProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Helper.isRTL()
            // The preview is always laid out left to right
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        // This must run before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_image_preview)
        activity = this
        // A caller has to supply the "postUrl" extra; without it the not-null assertion throws and
        // the screen crashes before anything is shown.
        postUrl = intent.getStringExtra("postUrl")!!
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }
        customProgressDialog = MyCustomProgressDialog(activity)
        // The user cannot dismiss the dialog, so one of the two listener callbacks below is the
        // only thing that closes it.
        customProgressDialog.setCancelable(false)
        customProgressDialog.show()
        Glide.with(activity).load(postUrl).listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                customProgressDialog.dismiss()
                // Returning false leaves Glide to handle the failure itself, which puts the error
                // drawable into the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                customProgressDialog.dismiss()
                // Returning false lets Glide place the loaded drawable into the target as usual;
                // returning true would leave the view untouched.
                return false
            }
        })
            .placeholder(R.drawable.ic_empty)
            .error(R.drawable.ic_empty)
            .into(findViewById<ImageView>(R.id.imgLoadUrl))
    }
}
