// The views of layout adapter_notification_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
// adapter_notification_light_list, which the same adapter inflates, has the same ids.
package kotlinx.android.synthetic.main.adapter_notification_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdero.vtccustomer.R

val View.txtFrom: TextView get() = findViewById(R.id.txtFrom)
val View.txtTo: TextView get() = findViewById(R.id.txtTo)
val View.imgLogo: ImageView get() = findViewById(R.id.imgLogo)
