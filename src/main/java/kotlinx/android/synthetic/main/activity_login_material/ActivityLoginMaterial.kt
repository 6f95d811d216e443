// The views of layout activity_login_material by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_login_material

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.hbb20.CountryCodePicker
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.edtEmail: EditText get() = findViewById(R.id.edtEmail)
val Activity.edtPassword: EditText get() = findViewById(R.id.edtPassword)
val Activity.lEmail: LinearLayout get() = findViewById(R.id.lEmail)
val Activity.country_code: CountryCodePicker get() = findViewById(R.id.country_code)
val Activity.lLoginButton: LinearLayout get() = findViewById(R.id.lLoginButton)
val Activity.lForgot: LinearLayout get() = findViewById(R.id.lForgot)
