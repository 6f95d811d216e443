// The views of layout bid_accept_list by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id in the view it is read on.
package kotlinx.android.synthetic.main.bid_accept_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hedgehog.ratingbar.RatingBar
import com.valdero.vtccustomer.R

val View.imgProfileC: ImageView get() = findViewById(R.id.imgProfileC)
val View.txtName: TextView get() = findViewById(R.id.txtName)
val View.imgRating: ImageView get() = findViewById(R.id.imgRating)
val View.txtRating: TextView get() = findViewById(R.id.txtRating)
val View.ratBar: RatingBar get() = findViewById(R.id.ratBar)
val View.lSubBg: LinearLayout get() = findViewById(R.id.lSubBg)
val View.txtSubCategory: TextView get() = findViewById(R.id.txtSubCategory)
val View.txtSlogn: TextView get() = findViewById(R.id.txtSlogn)
val View.txtImageName: TextView get() = findViewById(R.id.txtImageName)
val View.lImgEye: LinearLayout get() = findViewById(R.id.lImgEye)
val View.imageView4: ImageView get() = findViewById(R.id.imageView4)
val View.txtKmValue: TextView get() = findViewById(R.id.txtKmValue)
val View.txtKm: TextView get() = findViewById(R.id.txtKm)
val View.txtCurrencyNameRs: TextView get() = findViewById(R.id.txtCurrencyNameRs)
val View.imgMessage: ImageView get() = findViewById(R.id.imgMessage)
val View.txtReject: TextView get() = findViewById(R.id.txtReject)
val View.lAccept: LinearLayout get() = findViewById(R.id.lAccept)
val View.lAcceptRp: LinearLayout get() = findViewById(R.id.lAcceptRp)
val View.txtAcceptRp: TextView get() = findViewById(R.id.txtAcceptRp)
