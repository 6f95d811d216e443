/*
 * Shows the activity_rnd_test layout and does nothing else, except that on Android 8.0 and above
 * it forces a left-to-right layout before the content is set.
 */
package com.valdero.vtccustomer.activity.Rndtest;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.utility.Helper;

public class RndTestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = this.getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_rnd_test);
    }
}
