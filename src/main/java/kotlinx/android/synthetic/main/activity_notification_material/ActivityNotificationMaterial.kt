// The views of layout activity_notification_material by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_notification_material

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.rcv_notification_list: RecyclerView get() = findViewById(R.id.rcv_notification_list)
val Activity.lNoRecord: LinearLayout get() = findViewById(R.id.lNoRecord)
