// The views of layout home_ride_list by id, on a view that holds it (an inflated row), as the
// kotlin-android-extensions plugin gave them (no Kotlin 2.x compiler has that plugin).
package kotlinx.android.synthetic.main.home_ride_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val View.lSelect: LinearLayout get() = findViewById(R.id.lSelect)
val View.imgBanner: ImageView get() = findViewById(R.id.imgBanner)
val View.txtMethodName: TextView get() = findViewById(R.id.txtMethodName)
val View.txtCatDis: TextView get() = findViewById(R.id.txtCatDis)
val View.rcv_trans: RecyclerView get() = findViewById(R.id.rcv_trans)
