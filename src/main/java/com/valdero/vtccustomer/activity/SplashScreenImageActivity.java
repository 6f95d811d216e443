/*
 * Splash screen that runs setup and then routes the user to the right first screen. onCreate
 * styles the window, shows the app version, and bumps a stored launch counter. It also copies push
 * extras from the launch intent, logs signature hashes and the FCM token, and asks for location
 * permission. Once onPermissionsGranted runs, a 3-second delayed task picks a target. On first run
 * it goes to onboarding; a logged-in user gets a sync call (type 106) and then a profile call
 * (type 129) before Home; anyone else goes to the login method screen. getApiResponse chains those
 * two calls by their type codes.
 */
package com.valdero.vtccustomer.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.FilterModel.FilterRequestDCM;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.onBoarding.OnBoardingActivity;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;
import com.jaredrummler.android.device.DeviceName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SplashScreenImageActivity extends BaseForSplashActivity implements ApiResponseInterface {


    /**
     * Set to this instance in onCreate, together with activity. Code that runs before onCreate
     * would see null here.
     */
    public Context context;

    public GPSTracker mGPS;
    /**
     * remoteMessage starts as "", so Home receives an empty string rather than null when the
     * launch intent has no such extra. notificationData and push_type stay null in that case.
     */
    public String remoteMessage = "",notificationData,push_type;

    private static final int REQUEST_CAMERA_PERMISSIONS = 931;
    private static final String TAG = "sha1";

    public SplashScreenImageActivity activity;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. The delayed routing task therefore runs on the UI thread. onDestroy
     * clears its pending messages.
     */
    private final Handler splashHandler = new Handler();
    public Intent intent;
    public TextView txtD;
    public ImageView imgLogo;


    //SyncData
    public SyncAPiResponse sessionResponse;
    public List<Method> sessionDeliveryMethodList;
    public List<String> selectedDeliveryMethodList;
    String isApplyFilter = "0";
    public FilterRequestDCM requestFilterDCM;
    /**
     * Runs once per onCreate. It needs activity and the content view in place, because Prefs and
     * findViewById use them. The launch counter starts from a default of 0 and is saved plus one,
     * so the first launch stores 1, the second 2, and so on.
     */
    public void loadDataEveryTime() {
        requestFilterDCM = new FilterRequestDCM();
        int i = Prefs.getValue(activity, AppConstant.RATE_COUNT, 0)+1;
        Prefs.setValue(activity, AppConstant.RATE_COUNT,i);
        imgLogo = findViewById(R.id.videoView);
        sessionManager.getUserDetails(true);
        intent = getIntent();
        // Each extra overwrites its field only when present, so remoteMessage keeps its "" default
        // when the push did not carry one.
        if(intent.getStringExtra("push_type")!=null){
            push_type = intent.getStringExtra("push_type");
        }
        if(intent.getStringExtra("notificationData")!=null){
            notificationData = intent.getStringExtra("notificationData");
        }

        if(intent.getStringExtra("remoteMessage")!=null){
            remoteMessage = intent.getStringExtra("remoteMessage");
        }
        printHashKey();
        // Asynchronous: the token arrives later in a listener and does not hold up the rest of
        // onCreate.
        fcmToken();
    }

    /**
     * Order matters here. requestWindowFeature and the status bar setup must come before
     * setContentView, because Android refuses window features once content has been added.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // The splash layout is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarColor();
        setContentView(R.layout.activity_splash_image);
        this.txtD = (TextView) findViewById(R.id.txtD);
        this.activity = this;
        this.context = this;


        this.sessionResponse = new SyncAPiResponse();
        this.sessionDeliveryMethodList = new ArrayList<>();
        this.selectedDeliveryMethodList = new ArrayList<>();
        // Replaces the empty SyncAPiResponse created just above with whatever sync details the
        // session manager has stored.
        this.sessionResponse = sessionManager.getSyncDetails();
        // Shows the version string resource followed by a space and the app's version name.
        this.txtD.setText(getString(R.string.version)+" "+Helper.versionAppName(getApplicationContext()));
        // Must run after activity, context and the layout are set on the lines above, since it
        // reads Prefs through activity and finds imgLogo in the layout.
        loadDataEveryTime();
        // Asks for fine and coarse location with request code 101. The next screen is chosen only
        // in onPermissionsGranted, so the splash waits here until the permission is granted.
        super.requestAppPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, },
                R.string.permission, 101);
        getPackageName();
        // Logs the device's system locale language, not the language the app is set to.
        Log.e("lalalalaalala",  String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()));
        printHashKey(this);
    }

    /**
     * Sends the bearer token of AppConstant.CURRENT_USER, a fresh GPS latitude and longitude, the
     * app language and version, and the fixed values "Android" and "user". The reply comes back to
     * getApiResponse tagged 106. When offline it only shows a snackbar on imgLogo, and with no
     * retry the splash stays on screen.
     */
    public void syncDataAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest(activity,
                    ApiInitialize.initializes().SyncAPi("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" +  new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user"),
                    106, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgLogo, true, getString(R.string.network_error));
        }
    }

    /**
     * Fetches the Firebase instance ID token. On failure it logs and returns, leaving
     * AppConstant.fcmToken unchanged. On success it stores the token globally and logs the device
     * name, app version and ANDROID_ID.
     */
    public void fcmToken()
    {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                Log.w("sha1", "getInstanceId failed", task.getException());
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            AppConstant.fcmToken = task.getResult().getToken();
                            Log.v("fcmToken", token);
                            String deviceName1 = DeviceName.getDeviceName();
                            String appversion = Helper.getVersionNumber(activity);
                            String fcmId = AppConstant.fcmToken;
                            // The value read here is Settings.Secure.ANDROID_ID.
                            String imei = Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            String string = "D:-" + deviceName1 + "\n" + "AV:-" + appversion + "\n" + "I:-" + imei;
                            Log.v("deviceNameLog", string);
                        }
                    });



    }




    /**
     * Computes a SHA-1 digest of each signing signature and logs it in Base64. The
     * NoSuchAlgorithmException catch must come before the general Exception catch for Java to
     * accept it. Every failure is only logged.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" selects SHA-1, a 20-byte digest. With DEFAULT its Base64 form is
                // 28 characters plus a trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }
    /**
     * digest() finishes and resets md, so the step order decides what each log holds. hashKey is
     * taken before update and covers no input, while KeyHash is taken after update and covers the
     * signature bytes.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.d("hashKey:", hashKey);
            }
            // A fixed 20-byte array, the length of a SHA-1 digest. NO_WRAP encodes it as 28 Base64
            // characters with no trailing newline, unlike the DEFAULT encoding above.
            byte[] sha1 = {
                    (byte) 0x54, (byte) 0x48, (byte) 0xB3, (byte) 0x00, (byte) 0x00, (byte) 0x5C,
                    (byte) 0xB7, (byte) 0xD9, (byte) 0xE8, (byte) 0x45, (byte) 0xCC, (byte) 0x40,
                    (byte) 0xF2, (byte) 0x85, (byte) 0x60, (byte) 0x9F, (byte) 0xF5, (byte) 0x6E,
                    (byte) 0xD2, (byte) 0x68
            };
            String currentSignature = Base64.encodeToString(sha1, Base64.NO_WRAP);
            Log.e("keyhash123", "" + currentSignature);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("keyhash123", "eeee");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e("keyhash123", "eeee");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final int numOfRequest = grantResults.length;

    }

    /**
     * After 3000 ms, routes the user down one of three branches. An unset IS_Language flag means
     * first run. Otherwise a stored login means sync, and anything else means the login method
     * screen.
     */
    @Override
    public void onPermissionsGranted(final int requestCode) {
        splashHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The language is narrowed to en, ar, fr or es, and any other code is saved as en;
                // for example "de" becomes "en". Setting IS_Language to true sends later launches
                // past this branch.
                if (!Prefs.getValue(activity, AppConstant.IS_Language, false)) {
                    if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")){
                        LocaleHelper.setLocale(getApplicationContext(),"en");
                    }else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("ar")){
                        LocaleHelper.setLocale(getApplicationContext(),"ar");
                    }else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("fr")){
                        LocaleHelper.setLocale(getApplicationContext(),"fr");
                    }else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("es")){
                        LocaleHelper.setLocale(getApplicationContext(),"es");

                    }else {
                        LocaleHelper.setLocale(getApplicationContext(),"en");
                    }
                    Prefs.setValue(activity, AppConstant.IS_Language, true);
                    Intent intent1 = new Intent(activity, OnBoardingActivity.class);
                    startActivity(intent1);
                    // finishAffinity closes this task's activities, so Back from the next screen
                    // does not return to the splash.
                    finishAffinity();
                } else if (sessionManager.isLogin()) {
                    // Same language narrowing as the first-run branch, but the IS_Language flag is
                    // left as it is.
                    if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")){
                        LocaleHelper.setLocale(getApplicationContext(),"en");
                    }else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("ar")){
                        LocaleHelper.setLocale(getApplicationContext(),"ar");
                    }else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("fr")){
                        LocaleHelper.setLocale(getApplicationContext(),"fr");
                    }else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("es")){
                        LocaleHelper.setLocale(getApplicationContext(),"es");
                    }else {
                        LocaleHelper.setLocale(getApplicationContext(),"en");
                    }
                    // The sync (type 106) is stored, then myProfile's answer (type 129) opens Home.
                    syncDataAPI();
                } else {
                    Intent intent1;
                    intent1 = new Intent(activity, LoginMethodActivity.class);

                    startActivity(intent1);
                    // Must follow startActivity to apply the slide animation to this transition.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finishAffinity();

                }
            }
        }, 3000L);
    }


    /**
     * Wraps the base context with LocaleHelper before the activity is created, so resources load
     * in the saved language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Dispatches on the request type. A successful 106 saves the sync data and then calls
     * myProfile. A successful 129 replaces the stored coordinates with current GPS values, saves
     * the user, marks them logged in and opens Home with remoteMessage. Any non-200 status shows a
     * toast and stays here, and other types are ignored.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> resposeManager) {
        if (resposeManager.getType() == 129) {
            RegistrationResponse registrationResponse = (RegistrationResponse) resposeManager.getResponse();
            if (registrationResponse.status == 200) {
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" +  new GPSTracker(activity).getLongitude();
                this.sessionManager.storeUserDetails(registrationResponse.registrationData);
                this.sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                Intent intent1 = new Intent(activity, HomeActivity.class);
                intent1.putExtra("remoteMessage",remoteMessage);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finishAffinity();
            } else {
                UtilKt.ShowToast(registrationResponse.message.error, activity);
            }

        } else if (resposeManager.getType() == 106) {
            SyncAPiResponse syncAPiResponse = (SyncAPiResponse) resposeManager.getResponse();
            if (syncAPiResponse.status == 200) {
                this.sessionManager.storeSyncDetails(syncAPiResponse);
                myProfile();
            } else {
                UtilKt.ShowToast(syncAPiResponse.message.error, activity);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // cancelAll removes every notification this app has posted, once the user has opened it.
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending routing task stops a destroyed splash from still starting another
        // activity three seconds later.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends the same parameters as syncDataAPI under type 129, with false in place of true as the
     * fourth argument. getApiResponse opens Home when a 200 status comes back.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest(activity,
                    ApiInitialize.initializes().MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user"),
                    129, false, activity);
        } else {
            Snackbar.showSnackBar(activity, imgLogo, true, getString(R.string.network_error));
        }
    }
    /**
     * Only on API 23 and above. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status bar
     * color to take effect, and the light-status-bar flag draws dark icons over splash_color.
     */
    public void setStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.splash_color));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }


}
