/*
 * Shows the current user's premium status and offers a way to upgrade. On create it forces the
 * layout left-to-right and picks the start-side or end-side arrow images depending on whether the
 * app language is Arabic. It then reads AppConstant.CURRENT_USER: a non-premium user sees the
 * not-premium note, while a premium user also gets a remaining-days line computed from the stored
 * start and end dates. The premium button opens PremiumActivity with request code 102, and any
 * result for that code closes this screen.
 */
package com.valdero.vtccustomer.activity.MangoWallet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SubscriptionHistoryActivity extends BaseActivity {

    public SubscriptionHistoryActivity activity;
    public Context context;
    public LinearLayout lPremiumNote;
    public TextView btnPremium, txtDay, txt_pre_msg;
    public ImageView imgBack, imgOneS, imgOneE, imgTwoS, imgTwoE, imgThreeS, imgThreeE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The direction override runs only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout stays left-to-right regardless of locale
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subscription_history);

        activity = this;
        context = this;

        btnPremium = findViewById(R.id.btnPremium);
        imgBack = findViewById(R.id.imgBack);

        lPremiumNote = findViewById(R.id.lPremiumNote);
        txt_pre_msg = findViewById(R.id.txt_pre_msg);
        txtDay = findViewById(R.id.txtDay);

        imgOneS = findViewById(R.id.imgOneS);
        imgOneE = findViewById(R.id.imgOneE);
        imgTwoS = findViewById(R.id.imgTwoS);
        imgTwoE = findViewById(R.id.imgTwoE);
        imgThreeS = findViewById(R.id.imgThreeS);
        imgThreeE = findViewById(R.id.imgThreeE);

        // Arabic shows the E images and hides the S images, and every other language does the
        // reverse, so exactly one image of each pair is visible.
        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("ar")) {
            imgOneS.setVisibility(View.GONE);
            imgTwoS.setVisibility(View.GONE);
            imgThreeS.setVisibility(View.GONE);
            imgOneE.setVisibility(View.VISIBLE);
            imgTwoE.setVisibility(View.VISIBLE);
            imgThreeE.setVisibility(View.VISIBLE);
        } else {
            imgOneS.setVisibility(View.VISIBLE);
            imgTwoS.setVisibility(View.VISIBLE);
            imgThreeS.setVisibility(View.VISIBLE);
            imgOneE.setVisibility(View.GONE);
            imgTwoE.setVisibility(View.GONE);
            imgThreeE.setVisibility(View.GONE);
        }

        // isPremium is compared as a string: "0" means not premium and any other value takes the
        // premium branch. A null isPremium or CURRENT_USER throws here.
        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
            lPremiumNote.setVisibility(View.VISIBLE);
            txt_pre_msg.setText(activity.getResources().getString(R.string.filter_set_you_are_not_premium_user));
            txtDay.setVisibility(View.GONE);
        } else {
            lPremiumNote.setVisibility(View.VISIBLE);
            txtDay.setVisibility(View.VISIBLE);
            // Only the start date is null-checked; a null or unparsable end date throws inside the
            // try, the exception is caught, and txtDay keeps its layout text.
            if (AppConstant.CURRENT_USER.premiumStartDate != null) {
                SimpleDateFormat sdf;
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Both dates are read as UTC in yyyy-MM-dd HH:mm:ss form, so the device time zone
                // does not shift the difference.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date d1, d2;
                    d1 = sdf.parse(AppConstant.CURRENT_USER.premiumStartDate);
                    d2 = sdf.parse(AppConstant.CURRENT_USER.premiumEndDate);
                    printDifferenceDate(d1, d2, txtDay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumActivity.class);
                // Request code 102 is the one onActivityResult checks to close this screen when
                // PremiumActivity returns.
                startActivityForResult(intent, 102);
            }
        });

    }

    /**
     * Whole days are truncated from the millisecond gap: 259,200,000 ms gives 259,200 s, 4,320
     * min, 72 h and 3 days, shown as "3 " followed by the days-remaining string. A 23-hour gap
     * shows 0, and an end more than a day before the start shows a negative count.
     */
    public void printDifferenceDate(Date startDate, Date endDate, TextView txtOutput) {
        long diff = endDate.getTime() - startDate.getTime();
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        if (days > 0) {
            seconds = seconds % 60;
            minutes = minutes % 60;
            hours = hours % 24;
            DecimalFormat format = new DecimalFormat("00");

            txtOutput.setText((days) + " " + getResources().getString(R.string.str_days_remaining));
        } else {
            txtOutput.setText((days) + " " + getResources().getString(R.string.str_days_remaining));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 102, including a cancel, leaves this screen through
        // onBackPressed.
        if (requestCode == 102) {
            onBackPressed();
        }
    }
}
