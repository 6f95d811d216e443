// The views of layout adapter_support_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id in the view it is read on.
package kotlinx.android.synthetic.main.adapter_support_list.view

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valdero.vtccustomer.R

val View.cv_Details: CardView get() = findViewById(R.id.cv_Details)
val View.txtNh: TextView get() = findViewById(R.id.txtNh)
val View.txtStatus: TextView get() = findViewById(R.id.txtStatus)
val View.txtDateTime: TextView get() = findViewById(R.id.txtDateTime)
