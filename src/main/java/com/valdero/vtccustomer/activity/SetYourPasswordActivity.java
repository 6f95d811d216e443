/*
 * Collects and confirms a password, then sends a multipart registration request built from the
 * JSON handed in by the previous screen, the device's current location, a push token and device
 * details. Tapping the button first makes sure location permission is granted; saveDataToServer
 * then checks the fields, the network and the stored location fix, in that order, before sending.
 * The fix comes from EasyWayLocation through the currentLocation callback and is kept in
 * currentLocationE, which both saveDataToServer and the response handler read. Location updates
 * start in onResume and end in onPause and onDestroy. getApiResponse handles two request types:
 * 101, the registration reply, and 106, the sync reply.
 */
package com.valdero.vtccustomer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.ExtraCashActivity;
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Registration.RegistrationRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Logger;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;
import com.jaredrummler.android.device.DeviceName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/***
 * This is called when the user sets a password.
 * The password is sent to the server together with the registration data through the registration API.
 * @variable registration this variable holds all the user registration data
 */

public class SetYourPasswordActivity extends BaseActivity implements ApiResponseInterface, LocationListener, Listener {

    public ImageView imgEye;
    public LinearLayout lImgBack, lLoginButton, lPassword;
    public EditText edtPassword, edtPasswordConf;
    public TextView txtResend;
    public SetYourPasswordActivity activity;
    public Context context;
    /**
     * True while the password field is masked. The eye click shows the text and sets this to
     * false; a second click masks it again and sets it back to true.
     */
    boolean isVisible = true;
    public GPSTracker mGPS;
    /**
     * Starts empty and is filled by the Firebase callback in onCreate, so a submit made before
     * that task completes sends an empty token.
     */
    String push_TOKEN = "";
    /**
     * JSON text of a RegistrationRequest taken from the "registration" intent extra; it is parsed
     * only when the user submits.
     */
    public String registration;
    protected String latitude, longitude;

    Intent intentGet;
    /**
     * Request code passed with the location permission request made in onLocationPermissions.
     */
    private static final int REQUEST_Location_PERMISSIONS = 931;
    Logger logger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 and above the window's decor view is forced to left-to-right layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // requestWindowFeature has to run before setContentView; Android throws if it is called
        // after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Helper.setStatusBarColor(this);
        setContentView(R.layout.activity_set_your_password_matterial);

        activity = this;
        context = activity;
        // This activity is passed as the listener, so each fix arrives in currentLocation below.
        // Updates begin in onResume.
        easyWayLocation = new EasyWayLocation(this, true, this);

        intentGet = getIntent();
        lImgBack = findViewById(R.id.lImgBack);
        lPassword = findViewById(R.id.lPassword);
        lLoginButton = findViewById(R.id.lLoginButton);
        edtPassword = findViewById(R.id.edtPassword);
        edtPasswordConf = findViewById(R.id.edtPasswordConf);
        imgEye = findViewById(R.id.imgEye);
        mGPS = new GPSTracker(activity);

        //get push token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // If the task fails, push_TOKEN keeps its empty starting value, and that
                        // empty value is what saveDataToServer sends.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        push_TOKEN = task.getResult().getToken();
                        Log.v("push_token", push_TOKEN);
                    }
                });

        // registration data passed from the previous screen
        registration = intentGet.getStringExtra("registration");

        edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both backgrounds are reset first, so only one field is highlighted at a time.
                // Here the LinearLayout container is highlighted, while the confirm listener below
                // highlights the EditText itself.
                if (hasFocus) {
                    resetFormAll();
                    lPassword.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }

            }
        });

        edtPasswordConf.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtPasswordConf.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }

            }
        });

        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only edtPassword switches between visible and masked input; the confirm field
                // stays masked.
                if (isVisible) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isVisible = false;
                } else {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isVisible = true;
                }
            }
        });


        lLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lLoginButton.setEnabled(true);
                Helper.hideKeyboard(activity);
                // The submit path runs through the permission check. saveDataToServer is called
                // directly when both location permissions are already held, or on API 21 and
                // below; otherwise it is called from onRequestPermissionsResult after the dialog.
                onLocationPermissions();
            }
        });

        lImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });

    }



       /* Call Api For Saving Data To Server */

    public void saveDataToServer() {
        // The checks run in this order: password fields, then network, then location fix. A
        // latitude of exactly 0 is treated the same as having no fix.
        if (!isValid()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Snackbar.showSnackBar(activity, lLoginButton, true, getString(R.string.network_error));
            return;
        }
        if (currentLocationE == null || currentLocationE.getLatitude() == 0) {
            Snackbar.showSnackBar(activity, lLoginButton, true, getString(R.string.str_location_invalide));
            return;
        }
        try {

            // registration is the JSON built by the previous screen. If the extra is missing, Gson
            // returns null and the next line throws. Any exception in this block is caught below
            // and ends the submission with a message.
            RegistrationRequest registrationRequest = new Gson().fromJson(registration, RegistrationRequest.class);
            // The stored number gets the country code in front, so countryCode "+1" and mobile
            // "5550100" become "+15550100". The separate countryCode part still sends the code by
            // itself.
            registrationRequest.mobile = registrationRequest.countryCode + registrationRequest.mobile;
            //get live location
            registrationRequest.latitude = currentLocationE.getLatitude() + "";
            registrationRequest.longitude = currentLocationE.getLongitude() + "";


            registrationRequest.password = edtPassword.getText().toString();
            // Spaces are removed anywhere in the password, not only at the ends: "my pass 1" is
            // sent as "mypass1". isValid compared only trimmed values, so inner spaces pass
            // validation and are then stripped here.
            registrationRequest.password = registrationRequest.password.replace(" ", "").trim();
            // push_TOKEN is filled asynchronously by the Firebase callback in onCreate. It stays
            // empty if that task has not finished or has failed.
            registrationRequest.vPushToken = push_TOKEN;
            Logger.addRecordToLog(Helper.getDatetimeLog() + " --> set pass: lat " + registrationRequest.latitude + " long " + registrationRequest.longitude);

            Log.v("push_token", String.valueOf(push_TOKEN));

            /*Profile Image, empty part when no path is set */

            File fileCoverImage = new File(registrationRequest.coverImagePath);
            MultipartBody.Part requestCoverImage;
            // An empty path still produces a "profile_image" part, but with an empty file name and
            // a zero-length body, so the multipart call always gets this part.
            if (TextUtils.isEmpty(fileCoverImage.getPath())) {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpeg"), "");
                requestCoverImage =
                        MultipartBody.Part.createFormData("profile_image", "", requestFile);
            } else {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpeg"), fileCoverImage);
                requestCoverImage =
                        MultipartBody.Part.createFormData("profile_image", fileCoverImage.getName(), requestFile);
            }

            // Each field is wrapped as its own text part. The order of these bodies must match the
            // parameter order of registrationMultipart in the call below.
            RequestBody name = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.name);
            RequestBody email = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.email);
            RequestBody mobile = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.mobile);

            RequestBody countryCode = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.countryCode);

            RequestBody country = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.country);
            RequestBody userPassword = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.password);

            RequestBody lat = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.latitude);
            RequestBody lng = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.longitude);

            RequestBody device = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.eDeviceType);

            RequestBody gender = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.gender);

            RequestBody dob = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.date_of_birth);

            RequestBody pushToken = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.vPushToken);

            RequestBody reffralCode = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.userReferralCode);


            // Device model name, app version and the Settings.Secure ANDROID_ID are sent as three
            // extra parts that identify the device.
            String deviceName = DeviceName.getDeviceName();

            RequestBody dNamePass = RequestBody
                    .create(MediaType.parse("multipart/form-data"), deviceName);

            String deviceVersionName = Helper.getVersionNumber(activity);
            RequestBody dVersionPass = RequestBody
                    .create(MediaType.parse("multipart/form-data"), deviceVersionName);

            String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            RequestBody dDevicePass = RequestBody
                    .create(MediaType.parse("multipart/form-data"), androidID);


            RequestBody imageUrl = RequestBody
                    .create(MediaType.parse("multipart/form-data"), registrationRequest.imageUrl);
            Log.v("imageUrl", registrationRequest.imageUrl);

            RequestBody user = RequestBody
                    .create(MediaType.parse("multipart/form-data"), "user");

            // The app language is sent twice: as this part and as the first argument of the API
            // call.
            RequestBody app_language = RequestBody.create(MediaType.parse("multipart/form-data"), LocaleHelper.getLanguage(getApplicationContext()));

            /*Check Lat Long Filde value is empty then assign 0 */
            if (TextUtils.isEmpty(registrationRequest.latitude)) {
                registrationRequest.latitude = "0";
                registrationRequest.longitude = "0";
                Toast.makeText(activity, "get 0 lat long", Toast.LENGTH_LONG).show();
            }

            // Type 101 sends the reply to getApiResponse on this activity, which serves both as
            // context and as listener. The language, app version, "Android" and "user" are passed
            // as separate arguments, apart from the multipart bodies.
            new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().registrationMultipart(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()),"Android","user",
                    requestCoverImage,
                    name, email, mobile, countryCode, country, userPassword,
                    lat, lng, device, gender, dob, pushToken, reffralCode, dNamePass, dVersionPass, dDevicePass, imageUrl, user,app_language),101,true,activity
            );

        } catch (Exception ex) {
            // Any failure while building the request ends here with one generic message: a missing
            // extra, malformed JSON, or a null image path.
            Snackbar.showSnackBar(activity, lLoginButton, true, getString(R.string.smthng_went_wrong));
        }

    }


    /* Check Enter Or Not */

    public boolean isValid() {

        // Both fields are trimmed before checking, so whitespace alone counts as empty. The match
        // check also compares the trimmed text, so "abc " and "abc" are treated as equal.
        if (TextUtils.isEmpty((edtPassword.getText().toString().trim()))) {
            Snackbar.showSnackBar(activity, edtPassword, true, getString(R.string.password_error));
            return false;
        } else if (TextUtils.isEmpty((edtPasswordConf.getText().toString().trim()))) {
            Snackbar.showSnackBar(activity, edtPasswordConf, true, getString(R.string.password_error_confrim));
            return false;
        } else if (!edtPasswordConf.getText().toString().trim().equals(edtPassword.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtPasswordConf, true, getString(R.string.password_mitch));
            return false;
        }
        return true;
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {

        // These type codes are the ones given to ApiRequest in saveDataToServer (101) and
        // syncDataAPI (106).
        if (response.getType() == 101) {
            RegistrationResponse responseAll = ((RegistrationResponse) response.getResponse());

            if (responseAll.status == 200) {
                // The stored coordinates come from currentLocationE as it stands when the reply
                // arrives. The callback may have replaced it with a newer fix since the request
                // was sent.
                responseAll.registrationData.currentLatitude = currentLocationE.getLatitude() + "";
                responseAll.registrationData.currentLongitude = currentLocationE.getLongitude() + "";
                // User details are stored before the token and the login flag, and
                // getUserDetails(true) then runs against the freshly stored data.
                sessionManager.storeUserDetails(responseAll.registrationData);
                sessionManager.put(getString(R.string.token), responseAll.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                Intent intent = new Intent(activity, HomeActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                // finishAffinity closes this task's stacked signup screens, so pressing back from
                // the home screen does not return here.
                finishAffinity();
            } else {
                // On any status other than 200, the server's error message is shown and the user
                // stays on this screen to try again.
                UtilKt.ShowToast(responseAll.message.error, activity);
            }
        }

        if (response.getType()==106){
            SyncAPiResponse syncAPiResponse = ((SyncAPiResponse) response.getResponse());
            if(syncAPiResponse.status == 200 ){
                sessionManager.storeSyncDetails(syncAPiResponse);
                // Records ExtraCashActivity as the current form step in Prefs before opening it.
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "ExtraCashActivity");
                Intent intent = new Intent(activity, ExtraCashActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            }else {
                UtilKt.ShowToast(syncAPiResponse.message.error, activity);
            }
        }
    }



    /*Call Sync API */

    public void syncDataAPI() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Snackbar.showSnackBar(activity, lLoginButton, true, getString(R.string.network_error));
            return;
        }

        // Reads coordinates from fresh GPSTracker instances rather than currentLocationE. The auth
        // token comes from AppConstant.CURRENT_USER.
        double latitude = new GPSTracker(context).getLatitude();
        double longitude = new GPSTracker(context).getLongitude();

        new ApiRequest<SyncAPiResponse>(activity, ApiInitialize.initializes().SyncAPi(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,latitude+"",longitude+"",
                LocaleHelper.getLanguage(getApplicationContext()),
                Helper.versionAppName(getApplicationContext()),"Android","user"), 106, true, activity);


    }

    public void onLocationPermissions() {
        // Runtime permission checks happen only above API 21; on 21 and below the request is sent
        // straight away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<String> permissionsList = new ArrayList<String>();
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            };

            // Collects only the permissions not yet granted, so the dialog asks only for what is
            // missing.
            for (String p : permissions) {
                int result = ActivityCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(p);
                }
            }
            // If nothing is missing, the request is sent at once; otherwise the dialog's result
            // continues the flow in onRequestPermissionsResult.
            if (!permissionsList.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_Location_PERMISSIONS);
            } else {
                saveDataToServer();
            }
        } else {
            saveDataToServer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are not inspected: any non-empty result goes on to
        // saveDataToServer. If no fix has arrived, that method stops at its location check. An
        // empty array, which Android returns when the dialog is interrupted, sends nothing.
        if (grantResults.length != 0) {
            saveDataToServer();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper so that resources load in the app's chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Both pause and destroy end the updates; any exception from the library is swallowed
            // so the lifecycle call still completes.
            easyWayLocation.endUpdates();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            easyWayLocation.endUpdates();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Updates restart on every resume, after onPause has stopped them.
            easyWayLocation.startLocation();

        } catch (Exception ex) {

        }
    }

    @Override
    public void onLocationChanged(Location location) {


    }

    private Location currentLocationE;
    private Double latiE, longiE;

    @Override
    public void currentLocation(Location location) {
        // Each new fix overwrites the previous one; latiE and longiE mirror its coordinates.
        latiE = location.getLatitude();
        longiE = location.getLongitude();
        currentLocationE = location;
    }

    EasyWayLocation easyWayLocation;


    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public void loadDataFromLocation() {
        try {
            Geocoder geocoder;
            // Reverse-geocodes the stored fix with an en-US Geocoder, asking for at most 1 result.
            // A null currentLocationE or a geocoder I/O error is caught by the inner catch; the
            // outer catch shows the toast only for errors outside it.
            geocoder = new Geocoder(this.getBaseContext(), new Locale("en", "US"));
            try {
                geocoder.getFromLocation(currentLocationE.getLatitude(),
                        currentLocationE.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            Toast.makeText(activity, "location not found", Toast.LENGTH_LONG).show();
        }
    }

    public void resetFormAll() {
        // Returns both fields to the underline background; the focus listeners call this before
        // highlighting one of them.
        lPassword.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtPasswordConf.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
    }


    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }

}
