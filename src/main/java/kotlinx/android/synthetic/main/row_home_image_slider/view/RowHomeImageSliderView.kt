// The views of layout row_home_image_slider by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id in the view it is read on.
package kotlinx.android.synthetic.main.row_home_image_slider.view

import android.view.View
import android.widget.ImageView
import com.valdero.vtccustomer.R

val View.imageIV: ImageView get() = findViewById(R.id.imageIV)
