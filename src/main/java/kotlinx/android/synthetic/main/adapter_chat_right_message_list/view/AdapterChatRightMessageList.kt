// The views of layout adapter_chat_right_message_list by id, on a view that holds it (an inflated
// row), as the kotlin-android-extensions plugin gave them (no Kotlin 2.x compiler has that plugin).
package kotlinx.android.synthetic.main.adapter_chat_right_message_list.view

import android.view.View
import android.widget.TextView
import com.valdero.vtccustomer.R

val View.txtMessage: TextView get() = findViewById(R.id.txtMessage)
val View.txtTime: TextView get() = findViewById(R.id.txtTime)
