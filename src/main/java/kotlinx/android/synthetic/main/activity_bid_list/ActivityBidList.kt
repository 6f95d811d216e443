// The views of layout activity_bid_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_bid_list

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.crdFilter: CardView get() = findViewById(R.id.crdFilter)
val Activity.imgMore: ImageView get() = findViewById(R.id.imgMore)
val Activity.lNoRecord: LinearLayout get() = findViewById(R.id.lNoRecord)
val Activity.rcv_bid_list: RecyclerView get() = findViewById(R.id.rcv_bid_list)
