// The views of layout activity_session_transporter by id, as the kotlin-android-extensions plugin gave them
// (no Kotlin 2.x compiler has that plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_session_transporter

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.lAdd: LinearLayout get() = findViewById(R.id.lAdd)
val Activity.recySession: RecyclerView get() = findViewById(R.id.recySession)
