/*
 * Shows another user's public profile and lets the current user block or report that user. The
 * profile arrives as a JSON UserModel in the "profilePoint" extra; onCreate parses it into listDCM
 * and fills in the trust badge, premium badge, name, request and mission counts, picture and
 * rating. The block and report buttons both send a ReportBlockUser request tagged 160, using
 * listDCM.id. getApiResponse then shows the server's success message or its error.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.Registration.UserModel;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;

public class UserProfilePointActivity extends BaseActivity implements ApiResponseInterface {



    public Context context;
    public ImageView imgBack,imgTrust,imgIsPremium;
    public Button btnBlock,btnReport;
    public LinearLayout lVerifyNote,lPremiumNote;
    public Intent getDataBid;
        /**
         * The raw JSON from the launch intent. listDCM stays null when it is missing or empty,
         * which is why both buttons check listDCM first.
         */
        public String profilePoint;
    public TextView txtName,txt_pre_msg,txtFrom,txtDay,tvRating,txtTransportRequest,txtTransportMission;
    public CircleImageView profile_image;
    public UserModel listDCM;
    public RatingBar ratPerson;
    public UserProfilePointActivity activity;



    /**
     * requestWindowFeature and the fullscreen flags are set before setContentView, as Android
     * requires window features to come before content.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // The layout is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_profile_point);
        this.activity = this;
        this.context = this;

        this.imgBack =  (ImageView) findViewById(R.id.img_back);
        this.imgTrust =  (ImageView) findViewById(R.id.imgTrust);
        this.imgIsPremium =  (ImageView) findViewById(R.id.imgIsPremium);
        this.lVerifyNote =  (LinearLayout) findViewById(R.id.lVerifyNote);
        this.lPremiumNote =  (LinearLayout) findViewById(R.id.lPremiumNote);
        this.profile_image =  (CircleImageView) findViewById(R.id.profile_image);
        this.txtName =  (TextView) findViewById(R.id.txtName);
        this.ratPerson  = (RatingBar) findViewById(R.id.ratPerson);
        this.tvRating =  (TextView) findViewById(R.id.tvRating);
        this.txtFrom =  (TextView) findViewById(R.id.txtFrom);
        this.txt_pre_msg =  (TextView) findViewById(R.id.txt_pre_msg);
        txtDay = (TextView) findViewById(R.id.txtDay);
        btnBlock = (Button) findViewById(R.id.btnBlock);
        btnReport = (Button) findViewById(R.id.btnReport);
        this.txtTransportRequest =  (TextView) findViewById(R.id.txtTransportRequest );
        this.txtTransportMission =  (TextView) findViewById(R.id.txtTransportMission );

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getDataBid = getIntent();
        profilePoint = getDataBid.getStringExtra("profilePoint");
        // TextUtils.isEmpty treats null and "" the same. With no profile data the views keep their
        // layout defaults.
        if (!TextUtils.isEmpty(profilePoint)) {
            // The JSON must hold isTrusted, isTempPremium, isPremium and userRattings, because the
            // lines below call methods on them directly.
            listDCM = new Gson().fromJson(profilePoint,UserModel.class);
            // Only "0" counts as untrusted; any other value shows the trusted shield.
            if (listDCM.isTrusted.equalsIgnoreCase("0")) {
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            // Either flag set to "1" shows the premium badge; otherwise it is hidden with GONE, so
            // it takes no space.
            if (listDCM.isTempPremium.equalsIgnoreCase("1") || listDCM.isPremium.equalsIgnoreCase("1")) {
                imgIsPremium.setImageResource(R.drawable.ic_premium_yellow_white);
                imgIsPremium.setVisibility(View.VISIBLE);
            } else {
                imgIsPremium.setImageResource(R.drawable.ic_premium_yellow_white);
                imgIsPremium.setVisibility(View.GONE);
            }
            txtName.setText("" + listDCM.name);

            txtTransportRequest.setText("" + listDCM.userRequest);
            txtTransportMission.setText("" + listDCM.userMission);
            // Picasso loads the picture asynchronously and shows ic_empty both while loading and
            // if the load fails.
            Picasso.get().load(listDCM.profileImage)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into( profile_image);
            tvRating.setText("" + listDCM.userRattings);
            // The rating text must parse as a float, for example "4.5" gives four and a half
            // stars. A non-numeric value throws NumberFormatException.
            ratPerson.setRating(Float.parseFloat(listDCM.userRattings));
        }

        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Block and report send the same request with empty remark and reason and differ
                // only in the type string.
                if (listDCM != null) ReportBlockUser("block",listDCM.id,"","");
            }
        });


        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listDCM != null) ReportBlockUser("report",listDCM.id,"","");
            }
        });


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /*
     * Report API Call
     * */
    private void ReportBlockUser(String type, String id, String remark, String reason) {
        Helper.hideKeyboard(this.activity);
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            new ApiRequest(activity, ApiInitialize.initializes().ReportBlockUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android",
                    "user",
                    type,
                    id,
                    remark,
                    reason), 160, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnBlock, true, activity.getString(R.string.network_error));
        }
    }

    /**
     * Counts whole days between the two dates by dividing the millisecond difference by 86,400,000
     * and writes them as "N days remaining". For example, 216,000,000 ms (2.5 days) gives 2.
     */
    public void printDifferenceDate(Date startDate, Date endDate, TextView txtDay) {
        //milliseconds
        long second = 1000;
        long minute = second * 60;
        long hour = minute * 60;
        long day = hour * 24;

        // The result is negative when endDate is before startDate. Long division truncates toward
        // zero, so -1.5 days shows as -1.
        long different = endDate.getTime() - startDate.getTime();
        long elapsedDays = different / day;
        if (elapsedDays > 0) {
            long milli = (different / second);
            int sec = (int) milli % 60;
            long min = (different / minute) % 60;
            long hrs = (different / hour) % 24;
            DecimalFormat formatter = new DecimalFormat("00");

            txtDay.setText(elapsedDays + " days remaining");
        } else {
            txtDay.setText(elapsedDays + " days remaining");
        }

    }



    @Override
    public void getApiResponse(ApiResponseManager<?> resposeManager) {
        // Only type 160 is handled. A 200 status shows the success text in a snackbar, anything
        // else shows the error in a toast, and the screen stays open either way.
        if (resposeManager.getType() == 160) {
            CommanSucessResponse registrationResponse = (CommanSucessResponse) resposeManager.getResponse();
            if (registrationResponse.status == 200) {
                Snackbar.showSnackBar(activity, btnBlock, false,  registrationResponse.message.success);
            } else {
                UtilKt.ShowToast(registrationResponse.message.error,activity);
            }

        }
    }

}
