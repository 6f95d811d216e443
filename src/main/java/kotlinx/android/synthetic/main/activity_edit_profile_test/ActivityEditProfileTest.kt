// The views of layout activity_edit_profile_test by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_edit_profile_test

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.valdero.vtccustomer.R

val Activity.root_layout: View get() = findViewById(R.id.root_layout)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_profile: ImageView get() = findViewById(R.id.iv_profile)
val Activity.tiet_name: EditText get() = findViewById(R.id.tiet_name)
val Activity.tiet_email: EditText get() = findViewById(R.id.tiet_email)
val Activity.tiet_mobile: EditText get() = findViewById(R.id.tiet_mobile)
