/*
 * Clears any existing session on creation, then offers the sign-in choices: Google, Facebook,
 * email login and new-account creation. Google runs through a sign-in intent, onActivityResult, a
 * Firebase credential sign-in and googleUpdateUI. Facebook runs through FacebookUtils and
 * facebookUpdateUI. Both build a SocialLoginRequest in accountModel and post it to the
 * social-login API. The fields push_TOKEN and currentLocationE are filled asynchronously by the
 * FCM token task and the EasyWayLocation callback, and are read when that request is built.
 * getApiResponse routes replies by request type: on status 200 it stores the session and opens
 * HomeActivity, and otherwise it hands the collected profile to CreateNewAccountActivity.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount.AddAccountSecondTimeActivity;
import com.valdero.vtccustomer.activity.landing.SecondTimePricing.SecondTimePricingActivity;
import com.valdero.vtccustomer.activity.user.LoginMaterialActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginRequest;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginResponse;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.facebook.FbUserModel;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.FacebookUtils;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Logger;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;
import com.jaredrummler.android.device.DeviceName;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Listener so EasyWayLocation delivers location updates to currentLocation, and
 * ApiResponseInterface so each ApiRequest built here delivers its reply to getApiResponse.
 */
public class LoginMethodActivity extends BaseActivity implements Listener, ApiResponseInterface {
    public ImageView imgBack;
    private FirebaseAuth mAuth;

    public Context context;
    private GoogleSignInClient mGoogleSignInClient;
    Logger logger;
    private final static String TAG = "GoogleActivity";
    /**
     * Empty until the FCM token task in onCreate succeeds; both save methods copy it into the
     * request, so a login sent before that completes carries an empty push token.
     */
    public String push_TOKEN = "";

    /**
     * Self reference used as the context for intents, dialogs and activity-scoped task listeners.
     */
    public LoginMethodActivity activity;
    public LinearLayout lLoginWithEmail;
    public LinearLayout lLoginWithNewUser;
    public LinearLayout lLoginFacebook;
    public LinearLayout lLoginGmail;

    /**
     * Profile from the last social sign-in. It is also serialised to JSON for
     * CreateNewAccountActivity when the server does not answer 200, so it is set before any
     * request is sent.
     */
    public SocialLoginRequest accountModel;

    /**
     * Receives results only for the LoginManager callback registered in loginWithFb, while
     * callbackManager is the one handed to FacebookUtils; onActivityResult forwards every result
     * to both.
     */
    public CallbackManager mCallbackManager;

    private FacebookUtils mFacebookUtils;

    /**
     * Request code that lets onActivityResult pick out the Google sign-in result from other
     * results, such as Facebook's.
     */
    private static final int RC_SIGN_IN = 9001;

    private GPSTracker mGPS;
    private CallbackManager callbackManager;
    /**
     * Latest location from EasyWayLocation, null until the first currentLocation callback; both
     * save methods read latitude and longitude from it.
     */
    private Location currentLocationE;
    private Double latiE, longiE;
    EasyWayLocation easyWayLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies only on API 26 and above; older devices keep the system layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always forced left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_new_login_method_con);
        // Runs before the CallbackManager and FacebookUtils below are created, so the Facebook SDK
        // is set up when they are used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        activity = this;
        context = this;
        lLoginWithEmail = findViewById(R.id.lLoginWithEmail);
        lLoginWithNewUser = findViewById(R.id.lLoginWithNewUser);
        lLoginFacebook = findViewById(R.id.lLoginFacebook);
        lLoginGmail = findViewById(R.id.lLoginGmail);
        imgBack = findViewById(R.id.img_back);


        mCallbackManager = CallbackManager.Factory.create();

        // GPSTracker is read synchronously later in getApiResponse and syncDataAPI, while
        // EasyWayLocation pushes asynchronous updates to currentLocation once started in onResume.
        mGPS = new GPSTracker(activity);
        easyWayLocation = new EasyWayLocation(this,true,this);

        // requestIdToken with the web client id makes the Google account carry the ID token that
        // firebaseAuthWithGoogle exchanges for a Firebase credential; requestEmail adds the
        // address to the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        mAuth = FirebaseAuth.getInstance();

        // Clears the app session and signs out of Firebase, Google and Facebook, so each visit
        // starts with no signed-in user.
        logoutAll();
        // The token arrives asynchronously; on failure push_TOKEN simply stays empty.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        push_TOKEN = task.getResult();
                        Log.v("fcmToken", push_TOKEN);
                        Log.v("push_token", push_TOKEN);
                    }
                });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starts the Google path: signIn, then onActivityResult, firebaseAuthWithGoogle,
        // googleUpdateUI and saveDataToServerUsingGmail.
        lLoginGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });

        // mFacebookUtils is assigned further down in onCreate, which works because a click can
        // only be handled after onCreate returns.
        lLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFacebookUtils.callGetProfileDetails();
            }
        });

        lLoginWithNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before starting the next screen so a second tap cannot launch it twice;
                // finishAffinity then closes this task's activities so Back does not return here.
                lLoginWithNewUser.setEnabled(false);
                Intent intent = new Intent(activity, LoginMaterialActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            }
        });

        lLoginWithEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lLoginWithEmail.setEnabled(false);
                Intent intent = new Intent(activity, CreateNewAccountActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Marks that CreateNewAccountActivity opens without social profile data, unlike
                // the gmailLogin extra sent from getApiResponse.
                intent.putExtra("without", "without");
                startActivity(intent);
                finishAffinity();
            }
        });

        // The anonymous subclass hooks getProfileDetails, which receives the fetched profile after
        // callGetProfileDetails, and forwards it to facebookUpdateUI with the type facebook.
        mFacebookUtils = new FacebookUtils(getLifecycle(), this, callbackManager) {
            @Override
            public void getProfileDetails(FbUserModel mFacebookUserModel) {
                super.getProfileDetails(mFacebookUserModel);

                Log.e("Id ", "" + mFacebookUserModel.getEmail());
                Log.e("getFirstName ", "" + mFacebookUserModel.getFirstName());
                Log.e("getLastName ", "" + mFacebookUserModel.getLastName());
                Log.e("getEmail ", "" + mFacebookUserModel.getEmail());

                facebookUpdateUI(mFacebookUserModel, "facebook");
            }
        };
    }

    // The progress shown while Firebase signs in the Google account (no base class here has one).
    private android.app.ProgressDialog progressDialog;
    /**
     * Stores the new dialog so hideProgressDialog can dismiss it later.
     */
    private void showProgressDialog() { progressDialog = UtilKt.getProgressDialog(this); }
    /**
     * Clears the field after dismissing, so when firebaseAuthWithGoogle and googleUpdateUI both
     * hide it, the second call does nothing.
     */
    private void hideProgressDialog() { if (progressDialog != null) { UtilKt.dismissDialog(this, progressDialog); progressDialog = null; } }

    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        mFacebookUtils.logout();
        // onCreate's logoutAll has already called FirebaseAuth.signOut, so on first start
        // getCurrentUser returns null here and googleUpdateUI only hides the progress dialog.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        googleUpdateUI(currentUser, "google");
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        showProgressDialog();


        // The second argument is the access token, which Firebase does not need for a Google
        // ID-token credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Registering with the activity ties the listener to its lifecycle, so it is not called
        // after the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            googleUpdateUI(user,"google");
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            Toast.makeText(activity,"failure",Toast.LENGTH_SHORT).show();
                            // With null, googleUpdateUI skips the request; hideProgressDialog
                            // below then finds the field already cleared.
                            googleUpdateUI(null,"google");
                        }

                        hideProgressDialog();
                    }
                });
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Called from logoutAll; its completion reaches googleUpdateUI with null, which only hides any
     * progress dialog.
     */
    private void signOut() {
        // Firebase sign out
        mAuth.signOut();

        // Google sign out
        mGoogleSignInClient.signOut().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        googleUpdateUI(null,"google");
                    }
                });
    }

    /**
     * Like signOut, but also revokes the app's Google grant, so the next Google sign-in asks for
     * consent again.
     */
    private void revokeAccess() {
        // Firebase sign out
        mAuth.signOut();

        // Google revoke access
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        googleUpdateUI(null,"google");
                    }
                });
    }

    /**
     * A null user means a failed or absent sign-in and only hides the progress. Otherwise it
     * builds accountModel from the Firebase user and sends it through saveDataToServerUsingGmail,
     * whose reply comes back as type 102.
     */
    private void googleUpdateUI(FirebaseUser user, String socialType) {
        hideProgressDialog();
        if (user != null) {
            accountModel = new SocialLoginRequest();

            // Email is overwritten on each pass, so the last provider entry wins; with two entries
            // whose emails are a and b, email ends as b.
            for (UserInfo profile : user.getProviderData()) {
                // Id of the provider (ex: google.com)
                String providerId = profile.getProviderId();

                // UID specific to the provider
                String uid = profile.getUid();

                // Name, email address, and profile photo Url
                String name = profile.getDisplayName();
                String email = profile.getEmail();
                accountModel.email = email;
                Uri photoUrl = profile.getPhotoUrl();
            }
            // Concatenating with an empty string turns a null display name or photo into the text
            // null rather than a null field.
            accountModel.name = "" + user.getDisplayName();
            accountModel.profile_image = "" + user.getPhotoUrl();
            // Exactly one provider id is filled and the other is sent empty; on this path the
            // Firebase uid is used as that id.
            if (socialType.equalsIgnoreCase("facebook")) {
                accountModel.facebookId = "" + user.getUid();
                accountModel.google_id = "";
            } else {
                accountModel.google_id = "" + user.getUid();
                accountModel.facebookId = "";
            }

            accountModel.socialType = socialType;
            // AppConstant.socialLoginRequest ends up pointing at the same object as accountModel,
            // so the device type, location and push token set later while saving are visible
            // through both.
            AppConstant.socialLoginRequest = new SocialLoginRequest();
            AppConstant.socialLoginRequest = accountModel;
            // saveDataToServerUsingGmail overwrites this with push_TOKEN, so the value sent is
            // push_TOKEN.
            accountModel.vPushToken = AppConstant.fcmToken;

            saveDataToServerUsingGmail(accountModel);
        }
    }

    /**
     * Builds accountModel from the Facebook profile and leaves null name or email unset instead of
     * writing the text null. It then sends the profile through saveDataToServerWithFB, whose reply
     * comes back as type 135.
     */
    private void facebookUpdateUI(FbUserModel user, String socialType) {
        hideProgressDialog();
        if (user != null) {
            accountModel = new SocialLoginRequest();
            if (user.getName() != null) {
                accountModel.name = "" + user.getName();
            }
            if (user.getEmail() != null) {
                accountModel.email = "" + user.getEmail();
            }
            if (user.getPicture().getData().getUrl() != null) {
                accountModel.profile_image = "" + user.getPicture().getData().getUrl();
            }

            if (socialType.equalsIgnoreCase("facebook")) {
                // The Facebook profile id goes into facebookId and google_id is sent empty.
                accountModel.facebookId = "" + user.getId();
                accountModel.google_id = "";
            } else {
                accountModel.google_id = "" + user.getId();
                accountModel.facebookId = "";
            }

            accountModel.socialType = socialType;

            // Reads the latest EasyWayLocation update, so a location must have reached
            // currentLocation before this runs.
            accountModel.latitude = String.valueOf(currentLocationE.getLatitude());
            accountModel.longitude = String.valueOf(currentLocationE.getLongitude());

            AppConstant.socialLoginRequest = new SocialLoginRequest();
            AppConstant.socialLoginRequest = accountModel;
            saveDataToServerWithFB(accountModel);
        }
    }

    /**
     * Fills device type, location, device details and push token into the request and posts it
     * with request type 135. Without a network it only shows a snackbar, and accountModel stays as
     * built.
     */
    public void saveDataToServerWithFB(SocialLoginRequest user) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String eDeviceType = "Android";
            user.eDeviceType = eDeviceType;
            String lang = String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage());

            if (lang.equalsIgnoreCase("en") ) {
            } else if (lang.equalsIgnoreCase("ar")) {
            } else if (lang.equalsIgnoreCase("fr") ) {
            } else if (lang.equalsIgnoreCase("es") ) {
            }

            user.latitude = "" + currentLocationE.getLatitude();
            user.longitude = "" + currentLocationE.getLongitude();

            Logger.addRecordToLog(Helper.getDatetimeLog() + " --> facebook: " + "lat " + user.latitude + " "
                    + "long " + user.longitude);

            if (TextUtils.isEmpty(user.latitude)) {
                user.latitude = "0";
                user.longitude = "0";
            }
            // Device name, app version and ANDROID_ID are sent alongside the profile fields.
            String make  = DeviceName.getDeviceName();
            String currentAppVersion = Helper.getVersionNumber(activity);
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            user.vPushToken = push_TOKEN;

            ApiRequest mRequest;
            // Arguments are positional and must match the parameter order of
            // socialLoginMultipartWithOutFile; type 135 routes the reply to the Facebook branch of
            // getApiResponse.
            mRequest = new ApiRequest(this, ApiInitialize.initializes().socialLoginMultipartWithOutFile(LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),"Android",
                    "user",user.socialType,user.facebookId, user.email, user.name, user.username, user.mobile, user.countryCode,
                    user.country, user.latitude, user.longitude, user.eDeviceType, user.gender, user.date_of_birth,user.vPushToken,user.google_id,user.userReferralCode,
                            make,currentAppVersion,device_id,
                            user.imageUrl,"user",LocaleHelper.getLanguage(getApplicationContext())), 135, true, this);
        } else {
            Snackbar.showSnackBar(activity, lLoginFacebook, true, getString(R.string.network_error));
        }
    }

    /**
     * to store user data to server database api hit
     */
    public void saveDataToServerUsingGmail(SocialLoginRequest user) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            String eDeviceType = "Android";
            user.eDeviceType = eDeviceType;
            String lang = Locale.getDefault().getLanguage();

            if (lang.equalsIgnoreCase("en") ) {
            } else if (lang.equalsIgnoreCase("ar")) {
            } else if (lang.equalsIgnoreCase("fr") ) {
            } else if (lang.equalsIgnoreCase("es") ) {
            }

            String make  = DeviceName.getDeviceName();
            String currentAppVersion = Helper.getVersionNumber(activity);
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            user.vPushToken = push_TOKEN;

            // The location reads sit inside the try, so an exception there, for instance when no
            // location has arrived yet, leaves the request unsent and shows a toast instead.
            try {
                user.latitude = "" + currentLocationE.getLatitude();
                user.longitude = "" + currentLocationE.getLongitude();

                Logger.addRecordToLog(Helper.getDatetimeLog() + " --> gmail: " + "lat " + user.latitude + " "
                        + "long " + user.longitude);

                if (TextUtils.isEmpty(user.latitude)) {
                    user.latitude = "0";
                    user.longitude = "0";
                }
                ApiRequest mRequest;
                // Same request as the Facebook path but with type 102, which routes the reply to
                // the Google branch of getApiResponse.
                mRequest = new ApiRequest(this, ApiInitialize.initializes().socialLoginMultipartWithOutFile(LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()),"Android",
                        "user",user.socialType,user.facebookId, user.email, user.name, user.username, user.mobile, user.countryCode,
                        user.country, user.latitude, user.longitude, user.eDeviceType, user.gender, user.date_of_birth,user.vPushToken,user.google_id,user.userReferralCode,
                                make,currentAppVersion,device_id,
                                user.imageUrl,"user",LocaleHelper.getLanguage(getApplicationContext())), 102, true, this);
            } catch (Exception e) {
                Toast.makeText(this, "location not geting", Toast.LENGTH_LONG).show();
            }
        } else {
            Snackbar.showSnackBar(activity, lLoginFacebook, true, getString(R.string.network_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each result goes to both Facebook callback managers and then to the Google check, so
        // this one override serves every provider.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // On success it moves on to the Firebase credential step, which leads to
                // googleUpdateUI and the server request.
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e);
                // With null, googleUpdateUI only hides the progress dialog and the user stays on
                // this screen.
                googleUpdateUI(null,"google");
            }
        }
    }

    /**
     * Registers a LoginManager callback on mCallbackManager. Success only logs, while cancel or
     * error call googleUpdateUI with null, which only hides the progress dialog.
     */
    private void loginWithFb() {
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "facebook:onSuccess:" + loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "facebook:onCancel");
                        googleUpdateUI(null,"facebook");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(TAG, "facebook:onError", error);
                        googleUpdateUI(null,"facebook");
                    }
                });
    }

    /**
     * Clears the stored session, signs out of Google and Firebase through signOut, signs out of
     * Firebase again directly, and logs out of Facebook.
     */
    public void logoutAll() {
        sessionManager.logout();
        signOut();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        LoginManager.getInstance().logOut();
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> mResponse) {
        if (mResponse.getType() == 102) {

            SocialLoginResponse responseData = (SocialLoginResponse) mResponse.getResponse();
            if (responseData.status == 200) {
                // The stored current coordinates come from a new GPSTracker reading, not from the
                // EasyWayLocation update that was sent in the request.
                responseData.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                responseData.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responseData.registrationData);
                sessionManager.put(getString(R.string.token), responseData.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                Intent intent = new Intent(activity, HomeActivity.class);
                // A sticky event stays posted, so subscribers that register in the next screen
                // still receive it.
                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            } else {
                // Any status other than 200 passes the collected profile as JSON under gmailLogin,
                // with the provider in socialType, so CreateNewAccountActivity receives the social
                // profile.
                UtilKt.ShowToast(responseData.message.error, activity);
                Intent intent = new Intent(activity, CreateNewAccountActivity.class);
                String json = new Gson().toJson(accountModel);
                intent.putExtra("gmailLogin", json);
                intent.putExtra("socialType", "google");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            }
            lLoginWithEmail.setEnabled(true);
        } else if (mResponse.getType() == 135) {
            SocialLoginResponse responseData = (SocialLoginResponse) mResponse.getResponse();
            if (responseData.status == 200) {
                // Only the Facebook branch stores the delivery method id from the reply in Prefs
                // before the shared session steps.
                Prefs.setValue(activity, AppConstant.DeliveryMethodId, responseData.deliveryMethodId);
                responseData.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                responseData.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responseData.registrationData);
                sessionManager.put(getString(R.string.token), responseData.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                Intent intent = new Intent(activity, HomeActivity.class);
                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            } else {
                Log.e("FB412", "FB412");
                UtilKt.ShowToast(responseData.message.error, activity);
                Intent intent = new Intent(activity, CreateNewAccountActivity.class);
                String json = new Gson().toJson(accountModel);
                intent.putExtra("gmailLogin", json);
                // The Facebook branch reuses the gmailLogin key and differs only in socialType.
                intent.putExtra("socialType", "facebook");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            }
            lLoginWithEmail.setEnabled(true);
        } else if (mResponse.getType() == 106) {

            SyncAPiResponse responseData = (SyncAPiResponse) mResponse.getResponse();
            if (responseData.status == 200) {

                // Sync details are stored first; loadSessionManagement then chooses the next
                // screen from AppConstant.CURRENT_USER.
                sessionManager.storeSyncDetails(responseData);
                loadSessionManagement();

            } else {
                UtilKt.ShowToast(responseData.message.error, activity);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper.onAttach before the activity's resources are
        // created from it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Posts the sync request with the current user's auth token as a Bearer header and a fresh
     * GPSTracker reading. The reply comes back as type 106 and leads to loadSessionManagement on
     * status 200.
     */
    public void syncDataAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            ApiRequest mApiRequest = new ApiRequest(activity, ApiInitialize.initializes().SyncAPi(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android","user"), 106, true, activity);

        } else {
            Snackbar.showSnackBar(activity, lLoginWithEmail, true, getString(R.string.network_error));
        }
    }

    /**
     * Picks the next screen from the current user's delivery methods and onboarding step. More
     * than one method, no methods, or a single method whose userPaymentMethodId is not 0 all open
     * LandingActivity. Any other onboarding_steps value starts nothing, and this screen stays.
     */
    void loadSessionManagement() {
        if (AppConstant.CURRENT_USER.deliveryMethod.size() > 1) {
            Intent intent = new Intent(activity, LandingActivity.class);
            EventBus.getDefault().postSticky("");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            startActivity(intent);
            finishAffinity();
        } else if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
            // For example, one method with userPaymentMethodId 0 and onboarding_steps
            // delivery_method opens EditAddVehicleDeliveryMethodActivity with that method's
            // categoryDeliveryMethodId.
            if (AppConstant.CURRENT_USER.deliveryMethod.get(0).userPaymentMethodId.equalsIgnoreCase("0")) {
                if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("none")) {
                    Intent intent = new Intent(activity, LandingActivity.class);
                    EventBus.getDefault().postSticky("");
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                    finishAffinity();
                } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("delivery_method")) {
                    Intent intent = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                    intent.putExtra("deliveryMethodIDForm", AppConstant.CURRENT_USER.deliveryMethod.get(0).categoryDeliveryMethodId);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                    finishAffinity();
                } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("payment_method")) {
                    Intent intent = new Intent(activity, AddAccountSecondTimeActivity.class);
                    EventBus.getDefault().postSticky("");
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                    finishAffinity();
                } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("price_manage")) {
                    Intent intent = new Intent(activity, SecondTimePricingActivity.class);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                    finishAffinity();
                }
            } else {
                Intent intent = new Intent(activity, LandingActivity.class);
                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            }
        } else {
            Intent intent = new Intent(activity, LandingActivity.class);
            EventBus.getDefault().postSticky("");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            startActivity(intent);
            finishAffinity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates while the activity is not in front; any exception from the call
        // is swallowed.
        try {
            easyWayLocation.endUpdates();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends updates again on destroy, wrapped the same way so teardown never throws from here.
        try {
            easyWayLocation.endUpdates();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts updates each time the activity comes to the front, pairing with endUpdates
            // in onPause.
            easyWayLocation.startLocation();
        } catch (Exception e) {

        }
    }

    @Override
    public void currentLocation(Location location) {
        // latiE and longiE hold the same coordinates, but only currentLocationE is read by the
        // save methods.
        latiE = location.getLatitude();
        longiE = location.getLongitude();
        currentLocationE = location;
    }

    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }

}
