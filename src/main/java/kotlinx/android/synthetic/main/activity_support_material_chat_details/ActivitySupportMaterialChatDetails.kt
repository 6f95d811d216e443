// The views of layout activity_support_material_chat_details by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_support_material_chat_details

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.txtNh: TextView get() = findViewById(R.id.txtNh)
val Activity.txtStatus: TextView get() = findViewById(R.id.txtStatus)
val Activity.txtDateTime: TextView get() = findViewById(R.id.txtDateTime)
val Activity.rcv_support_chat_message_list: RecyclerView get() = findViewById(R.id.rcv_support_chat_message_list)
val Activity.lBottomEdit: LinearLayout get() = findViewById(R.id.lBottomEdit)
val Activity.edtSendTxt: EditText get() = findViewById(R.id.edtSendTxt)
val Activity.imgSend: ImageView get() = findViewById(R.id.imgSend)
