/*
 * Registers a payment card with the MangoPay Android SDK as soon as this screen is created.
 * onCreate sets the layout, then configures a MangoPayBuilder with an endpoint, client credentials
 * and card data, and start() runs the registration. The callback logs the resulting
 * CardRegistration on success or shows the exception message in a toast on failure.
 */
package com.valdero.vtccustomer.activity.MangoPay

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.utility.Helper
import com.mangopay.android.sdk.Callback
import com.mangopay.android.sdk.MangoPayBuilder
import com.mangopay.android.sdk.model.CardRegistration
import com.mangopay.android.sdk.model.exception.MangoException

class MangoPayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window: Window = window
            Helper.isRTL()
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        }
        setContentView(R.layout.activity_mango_pay)

        // The card number, expiry and CVX are fixed literals, so each opening of this screen
        // submits the same card data.
        MangoPayBuilder(this)
            .baseURL("https://api.sandbox.mangopay.com/")
            .clientId("YOUR_CLIENT_ID")
            .accessKey("YOUR_ACCESS_KEY")
            .cardNumber("3569990000000157")
            .cardExpirationDate("0920")
            .cardCvx("123")
            .callback(object : Callback {
                override fun success(cardRegistration: CardRegistration) {
                    // The class simple name serves as the log tag.
                    Log.d(MangoPayActivity::class.simpleName.toString(), cardRegistration.toString())
                }

                override fun failure(error: MangoException) {
                    Toast.makeText(this@MangoPayActivity, error.message, Toast.LENGTH_LONG).show()
                }
            })
            .start()
    }
}
