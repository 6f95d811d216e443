// The views of layout my_ride_green_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id in the view it is read on.
package kotlinx.android.synthetic.main.my_ride_green_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdero.vtccustomer.R

val View.imgIcon: ImageView get() = findViewById(R.id.imgIcon)
val View.txtMethodName: TextView get() = findViewById(R.id.txtMethodName)
val View.txtDate: TextView get() = findViewById(R.id.txtDate)
val View.imgMore: ImageView get() = findViewById(R.id.imgMore)
val View.txtFrom: TextView get() = findViewById(R.id.txtFrom)
val View.txtDepartTime: TextView get() = findViewById(R.id.txtDepartTime)
val View.txtTo: TextView get() = findViewById(R.id.txtTo)
val View.txtArriveTime: TextView get() = findViewById(R.id.txtArriveTime)
val View.lBidReceived: LinearLayout get() = findViewById(R.id.lBidReceived)
val View.txtBidCount: TextView get() = findViewById(R.id.txtBidCount)
val View.imgReload: ImageView get() = findViewById(R.id.imgReload)
