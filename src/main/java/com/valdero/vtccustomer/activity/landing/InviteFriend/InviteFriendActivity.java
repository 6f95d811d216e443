/*
 * Shows the signed-in user's referral code and offers copying it to the clipboard or sharing it
 * through the system share sheet. The code is read once in onCreate from AppConstant.CURRENT_USER
 * and reused by the header, the code label, the copy action and the share message. The activity's
 * context is wrapped by LocaleHelper, so every string resource resolves in the app's chosen
 * language.
 */
package com.valdero.vtccustomer.activity.landing.InviteFriend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

public class InviteFriendActivity extends BaseActivity implements ApiResponseInterface {

    public ImageView imgBack;
    public LinearLayout btnInvite;
    public String user_referral_code;
    public TextView txtHeader;
    public InviteFriendActivity activity;
    public Context context;
    public LinearLayout lCode;
    public TextView txtMyCode;

    public String first;
    public String second;
    public String next;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any resources load, makes getString and
        // getResources in this activity return the LocaleHelper language instead of the device
        // default.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout direction is forced only on API 26 and above. Older versions keep the default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = getWindow().getDecorView();
            Helper.isRTL();
            // This screen is always laid out left-to-right
            decor.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Android requires window features to be requested before setContentView, or the call
        // throws. So this must stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Helper.setStatusBarWhiteColor(this);
        setContentView(R.layout.activity_invite_friend_material);
        activity = this;
        context = this;
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        btnInvite = (LinearLayout) findViewById(R.id.btnInvite);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        lCode = findViewById(R.id.lCode);
        txtMyCode = findViewById(R.id.txtMyCode);
        // AppConstant.CURRENT_USER must be set before this screen starts. All later uses read this
        // stored copy of the code, not the user object.
        user_referral_code = AppConstant.CURRENT_USER.userReferralCode;


        first = getString(R.string.str_invite_msg_one) + " ";
        second = getString(R.string.str_invite_msg_two);
        next = "<font color='#000000'> <b>" + user_referral_code + "</b> </font> " + second;

        // The header is the localized sentence, a space, then the code. With code ABC123 it ends
        // in " ABC123".
        txtHeader.setText(getString(R.string.win_harbin_points_by_inviting_your_friends_your_referral_code_is) + " " + user_referral_code);
        txtMyCode.setText(user_referral_code);
        lCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The code is trimmed before copying, so surrounding spaces in the stored value do
                // not reach the clipboard. "text" is only the clip's label.
                ClipData clip = ClipData.newPlainText("text", user_referral_code.trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, getString(R.string.str_copy_code), Toast.LENGTH_SHORT).show();

            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon routes through onBackPressed, so it behaves like the system back
                // button.
                onBackPressed();
            }
        });

        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A plain-text ACTION_SEND whose subject is the app name. Any app that accepts
                // shared text can receive it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String sub = getString(R.string.app_name);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub);

                // All four languages send the same string resource, already resolved in the locale
                // set in attachBaseContext, followed by the user's referral code. Any other
                // language sends no EXTRA_TEXT, only the subject.
                String message = getResources().getString(R.string.str_referral_code) + " " + user_referral_code;
                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                } else if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("fr")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                } else if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("es")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                } else if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("ar")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                }

                // createChooser makes the picker appear every time, instead of reusing a
                // remembered default app. The slide animation then applies to this transition.
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

    }

    @Override
    public void getApiResponse(ApiResponseManager<?> byManager) {
        // This satisfies ApiResponseInterface. onCreate starts no request, and the manager's type
        // is read without being acted on.
        byManager.getType();
    }
}
