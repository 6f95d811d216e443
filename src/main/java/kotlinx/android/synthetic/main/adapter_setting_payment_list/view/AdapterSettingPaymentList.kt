// The views of layout adapter_setting_payment_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.adapter_setting_payment_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdero.vtccustomer.R

val View.txtCash: TextView get() = findViewById(R.id.txtCash)
val View.imgCashBlue: ImageView get() = findViewById(R.id.imgCashBlue)
