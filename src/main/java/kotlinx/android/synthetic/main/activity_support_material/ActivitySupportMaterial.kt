// The views of layout activity_support_material by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_support_material

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.imgCall: ImageView get() = findViewById(R.id.imgCall)
val Activity.cvCreateT: CardView get() = findViewById(R.id.cvCreateT)
val Activity.cvFaqT: CardView get() = findViewById(R.id.cvFaqT)
val Activity.lNoRecord: LinearLayout get() = findViewById(R.id.lNoRecord)
val Activity.rcv_support_list: RecyclerView get() = findViewById(R.id.rcv_support_list)
