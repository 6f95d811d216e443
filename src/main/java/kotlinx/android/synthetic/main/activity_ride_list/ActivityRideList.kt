// The views of layout activity_ride_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_ride_list

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.imgNotification: ImageView get() = findViewById(R.id.imgNotification)
val Activity.imgNotificationDot: ImageView get() = findViewById(R.id.imgNotificationDot)
val Activity.lPostRequest: LinearLayout get() = findViewById(R.id.lPostRequest)
val Activity.lNoRecord: LinearLayout get() = findViewById(R.id.lNoRecord)
val Activity.rcv_ride_list: RecyclerView get() = findViewById(R.id.rcv_ride_list)
