/*
 * Runs a settings screen with a back button and a logout action. On API 26 and newer its layout is
 * forced left-to-right. Logging out clears the session and restarts the app at the login-method
 * screen in a fresh task.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

public class PreferencesActivity extends BaseActivity {
    public PreferencesActivity activity;
    public ImageView imgSetting;
    public ImageView imgBack;
    public Context context;
    private TextView txtLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API 26 and newer get the forced left-to-right layout. Older versions keep the
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = getWindow().getDecorView();
            Helper.isRTL();
            decor.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_preferences);
        activity = this;
        context = this;
        imgSetting = (ImageView) findViewById(R.id.imgSetting);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtLogout = (TextView) findViewById(R.id.txtLogout);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before the login-method screen starts, so that screen
                // sees a logged-out state.
                sessionManager.logout();

                Intent intent = new Intent(activity, LoginMethodActivity.class);
                // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back
                // cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
