// The views of layout rec_method_adapter by id, on a view that holds it (an inflated row), as the
// kotlin-android-extensions plugin gave them (no Kotlin 2.x compiler has that plugin).
package kotlinx.android.synthetic.main.rec_method_adapter.view

import android.view.View
import android.widget.ImageView
import com.valdero.vtccustomer.R

val View.imagIcon: ImageView get() = findViewById(R.id.imagIcon)
