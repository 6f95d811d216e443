// The views of layout activity_track_order by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_track_order

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hedgehog.ratingbar.RatingBar
import com.valdero.vtccustomer.R

/**
 * Each getter runs findViewById on every read and keeps nothing, so reading one in a loop searches
 * the view tree each time. It searches the activity's current content, so it returns a view only
 * after a layout holding that id has been set.
 */
val Activity.txtRootNotFound: TextView get() = findViewById(R.id.txtRootNotFound)
val Activity.txtRideStatus: TextView get() = findViewById(R.id.txtRideStatus)
val Activity.lMainB: LinearLayout get() = findViewById(R.id.lMainB)
val Activity.lUserInfo: LinearLayout get() = findViewById(R.id.lUserInfo)
val Activity.imgProfile: ImageView get() = findViewById(R.id.imgProfile)
val Activity.txtUserName: TextView get() = findViewById(R.id.txtUserName)
val Activity.txtUserLastName: TextView get() = findViewById(R.id.txtUserLastName)
val Activity.txtUserNumber: TextView get() = findViewById(R.id.txtUserNumber)
val Activity.txtRate: TextView get() = findViewById(R.id.txtRate)
val Activity.imgCall: ImageView get() = findViewById(R.id.imgCall)
val Activity.imgChat: ImageView get() = findViewById(R.id.imgChat)
val Activity.imgShare: ImageView get() = findViewById(R.id.imgShare)
val Activity.lSos: LinearLayout get() = findViewById(R.id.lSos)
val Activity.lRatingInfo: LinearLayout get() = findViewById(R.id.lRatingInfo)
val Activity.imgProfileT: ImageView get() = findViewById(R.id.imgProfileT)
val Activity.txtRateD: TextView get() = findViewById(R.id.txtRateD)
/**
 * Typed as the hedgehog library's RatingBar, not android.widget.RatingBar: the view with id ratBar
 * must be of that class, or reading it fails the cast.
 */
val Activity.ratBar: RatingBar get() = findViewById(R.id.ratBar)
val Activity.edtRating: EditText get() = findViewById(R.id.edtRating)
val Activity.lPostSubmit: LinearLayout get() = findViewById(R.id.lPostSubmit)
