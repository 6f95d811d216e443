// The views of layout activity_chat_details by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_chat_details

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.imgProfile: ImageView get() = findViewById(R.id.imgProfile)
val Activity.name: TextView get() = findViewById(R.id.name)
val Activity.txtSeeProfile: TextView get() = findViewById(R.id.txtSeeProfile)
val Activity.rcv_chat_message_list: RecyclerView get() = findViewById(R.id.rcv_chat_message_list)
val Activity.edtSendTxt: EditText get() = findViewById(R.id.edtSendTxt)
val Activity.imgUpload: ImageView get() = findViewById(R.id.imgUpload)
val Activity.imgSend: ImageView get() = findViewById(R.id.imgSend)
