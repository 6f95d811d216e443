/*
 * Shows the order bid list layout. On API 26 and above it forces a left-to-right layout direction,
 * and it wraps the base context through LocaleHelper.onAttach before the activity is created.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

public class OrderBidListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // The layout is always left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_order_bid_list);
    }

    /**
     * The framework calls this before onCreate, so the resources onCreate loads come from the
     * context that LocaleHelper returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
