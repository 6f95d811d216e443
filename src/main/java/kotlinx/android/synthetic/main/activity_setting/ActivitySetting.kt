// The views of layout activity_setting by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.imgFlag: ImageView get() = findViewById(R.id.imgFlag)
val Activity.txtLanguageValue: TextView get() = findViewById(R.id.txtLanguageValue)
val Activity.txtSignOut: TextView get() = findViewById(R.id.txtSignOut)
val Activity.rcv_payment_list: RecyclerView get() = findViewById(R.id.rcv_payment_list)
val Activity.lAbout: LinearLayout get() = findViewById(R.id.lAbout)
val Activity.lPrivacyPolicy: LinearLayout get() = findViewById(R.id.lPrivacyPolicy)
val Activity.lTerms: LinearLayout get() = findViewById(R.id.lTerms)
val Activity.lPremiumH: LinearLayout get() = findViewById(R.id.lPremiumH)
val Activity.lHelpMe: LinearLayout get() = findViewById(R.id.lHelpMe)
val Activity.lAddPayment: LinearLayout get() = findViewById(R.id.lAddPayment)
val Activity.lLanguage: LinearLayout get() = findViewById(R.id.lLanguage)
val Activity.lMainMore: LinearLayout get() = findViewById(R.id.lMainMore)
val Activity.lSignOut: LinearLayout get() = findViewById(R.id.lSignOut)
