/*
 * Lets a signed-in customer edit their name, email, mobile number with country code, and profile
 * photo, and sends each change to the server through ApiRequest. ApiRequest calls back into
 * getApiResponse with an integer type that says which request answered. The form is filled from
 * the shared AppConstant.CURRENT_USER. Save compares the fields against that user and routes a
 * changed email or number through a verification request (type 104) first, while unchanged contact
 * fields go straight to a full multipart update (type 109). Photos from the ImagePicker, camera,
 * gallery and cropper flows are stored in coverImagePath or profileImageFile by onActivityResult
 * and uploaded at once. Each successful profile response replaces CURRENT_USER and the stored
 * session, so the next Save compares against the server's values.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.EditNumberVerificationFirebaseActivity;
import com.valdero.vtccustomer.activity.landing.GetTrusted.GetTrustedEditProfileTimeActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.EditProfile.EditProfileRequest;
import com.valdero.vtccustomer.model.EventBus.HandalSession;
import com.valdero.vtccustomer.model.Notification.NotificationRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserModel;
import com.valdero.vtccustomer.model.VerifyEmailMobile.VerifyEmailMobileRequest;
import com.valdero.vtccustomer.model.VerifyEmailMobile.VerifyEmailMobileResponse;
import com.valdero.vtccustomer.model.sendOtp.SendOtpRequest;
import com.valdero.vtccustomer.model.sendOtp.SendOtpResponse;
import com.valdero.vtccustomer.restapi.ApiError;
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
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ApiResponseInterface so that each ApiRequest built here with activity as its listener
 * delivers its result to getApiResponse on this instance.
 */
public class EditProfileActivity extends BaseActivity implements ApiResponseInterface {
    /**
     * Both activity and context are set to this instance in onCreate and stay null before it, so
     * the request and dialog methods below depend on onCreate having run.
     */
    public EditProfileActivity activity;
    public CountryCodePicker country_code;
    public ImageView imgBack, profile_image;
    public ConstraintLayout conIsTrusted;
    public TextView txtAddPhoto;

    public EditText edtName;
    public EditText edtEmail, edtMobile;
    public LinearLayout lSaveChanges, linearLayout2;
    public Context context;
    /**
     * These are request codes for the plain camera and gallery intents started by openCameraIntent
     * and openGalleryIntent. onActivityResult matches on them to hand the picked image to the
     * cropper.
     */
    public final int REQUEST_CAMERA = 0x0006F;
    public final int SELECT_FILE = 0x0006E;
    /**
     * Path of the image to upload. openCameraIntent sets it to a DCIM file before the camera
     * starts, and the crop results replace it with the cropped file's path. While it stays empty,
     * updateDataToServer sends an empty profile_image part.
     */
    public String coverImagePath = "";
    /**
     * Holds the typed number with leading zeros removed, taken when a mobile verification succeeds
     * and passed on to the number-verification screen.
     */
    String mobileNumberPass = "";
    /**
     * Save sets this to "email" or "mobile" before sending a type 104 verification request, and
     * getApiResponse reads it to decide what follows a successful verification. It stays empty
     * until the first such Save.
     */
    String whichbtnSaveClick ="";
    /**
     * Holds the file returned by the ImagePicker for request 5001. While it is null,
     * updateDataToCompressImageServerImage sends an empty profile_image part instead of a file.
     */
    private File profileImageFile = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the incoming context through LocaleHelper.onAttach before the superclass stores
        // it, so resources and getString calls in this activity resolve through the returned
        // context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always kept left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Must come before setContentView, because Android rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Helper.setStatusBarWhiteColor(this);
        setContentView(R.layout.activity_edit_profile_new_material);

        activity = this;
        context = EditProfileActivity.this;

        imgBack = findViewById(R.id.imgBack);
        conIsTrusted = findViewById(R.id.conIsTrusted);
        txtAddPhoto = findViewById(R.id.txtAddPhoto);
        profile_image = findViewById(R.id.profile_image);

        edtName = findViewById(R.id.edtName);
        edtMobile = findViewById(R.id.edtMobile);
        edtEmail = findViewById(R.id.edtEmail);
        country_code = findViewById(R.id.country_code);
        lSaveChanges = findViewById(R.id.lSaveChanges);
        linearLayout2 = findViewById(R.id.linearLayout2);


        // Each focus listener first resets all three underline backgrounds and then highlights the
        // field that gained focus, so at most one field shows the highlight at a time.
        edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtName.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });

        edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtEmail.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    // The mobile field puts its highlight on the linearLayout2 container rather
                    // than on the EditText, which is the same view that resetFormAll clears.
                    linearLayout2.setBackground(getResources().getDrawable(R.drawable.edit_yellow));



                }
            }
        });

        // CURRENT_USER and its isTrusted value must be non-null here, since the string comparison
        // is made on them directly.
        conIsTrusted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the string "0" opens the trust screen for result 102. Any other value shows
                // the already-trusted message and dims the row to 60 percent opacity.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    conIsTrusted.setAlpha(1f);
                    Intent intent = new Intent(activity, GetTrustedEditProfileTimeActivity.class);
                    startActivityForResult(intent, 102);
                } else {
                    Snackbar.showSnackBar(activity, edtMobile, false, getString(R.string.str_trusted_user));
                    conIsTrusted.setAlpha(0.6f);
                }
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        txtAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        lSaveChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips the stored country code out of the stored full number so it can be
                // compared with the bare number typed in edtMobile. For example, mobile
                // "+447700900000" with countryCode "+44" gives "7700900000".
                String CURRENTMObileNumber = AppConstant.CURRENT_USER.mobile.replace(AppConstant.CURRENT_USER.countryCode, "");
                // Only the first difference found is handled, in this order: email (compared
                // case-insensitively), then number, then country code. If both email and number
                // changed, only the email path runs on this Save.
                if (!AppConstant.CURRENT_USER.email.equalsIgnoreCase(edtEmail.getText().toString())) {
                    whichbtnSaveClick ="email";
                    verifyEmail();
                } else if (!CURRENTMObileNumber.equals((edtMobile.getText().toString()))) {
                    whichbtnSaveClick ="mobile";
                    verifyMobile();
                } else if (!AppConstant.CURRENT_USER.countryCode.contains(country_code.getSelectedCountryCodeWithPlus().toString())) {
                    whichbtnSaveClick ="mobile";
                    verifyMobile();
                } else {
                    // When no contact field differs, the name and photo go straight to the full
                    // update without any verification.
                    updateDataToServer();
                }
            }
        });

        setDataUpdateTime();


    }


    /**
     * Fills the form from CURRENT_USER. Picasso shows the ic_empty drawable both while the photo
     * loads and if loading fails.
     */
    public void setDataUpdateTime() {
        final UserModel userModel1 = AppConstant.CURRENT_USER;
        Picasso.get().load(userModel1.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
        edtName.setText(userModel1.name);
        edtEmail.setText(userModel1.email);
        // Shows the number without its country code, using the same stripping that Save applies
        // before it compares.
        edtMobile.setText(userModel1.mobile.replace(userModel1.countryCode, ""));
        // The country code must be digits once the plus sign is removed, or parseInt throws. For
        // example, "+44" becomes 44, and the picker selects the matching country.
        country_code.setCountryForPhoneCode(Integer.parseInt(userModel1.countryCode.replace("+", "")));
    }

    /**
     * Sends name, email, number, country code and the optional photo as one multipart request of
     * type 109. getApiResponse then stores the returned user as the new session.
     */
    public void updateDataToServer() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                EditProfileRequest editProfileRequest = new EditProfileRequest();
                editProfileRequest.name = edtName.getText().toString().trim();
                editProfileRequest.email = edtEmail.getText().toString().trim();
                editProfileRequest.mobile = edtMobile.getText().toString().trim();
                editProfileRequest.countryCode = country_code.getSelectedCountryCodeWithPlus().trim();

                // Spaces are removed from inside the email and the number, not only at their ends.
                // For example, "77 00 900" is sent as "77009000".
                editProfileRequest.email = editProfileRequest.email.replace(" ", "").trim();
                editProfileRequest.mobile = editProfileRequest.mobile.replace(" ", "").trim();
                // With the empty default path, new File("") has an empty getPath(), so the request
                // carries a profile_image part with no filename and an empty body rather than
                // omitting the field.
                File imageFile11 = new File(coverImagePath);
                MultipartBody.Part imagePath;
                if (TextUtils.isEmpty(imageFile11.getPath())) {
                    RequestBody userImageList1 = RequestBody.create(MediaType.parse("image/jpeg"), "");
                    imagePath = MultipartBody.Part.createFormData("profile_image", "", userImageList1);
                } else {
                    RequestBody userImageList1 = RequestBody.create(MediaType.parse("image/jpeg"), imageFile11);
                    imagePath = MultipartBody.Part.createFormData("profile_image", imageFile11.getName(), userImageList1);
                }
                RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), editProfileRequest.name);
                RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), editProfileRequest.email);
                RequestBody countryCodeBody = RequestBody.create(MediaType.parse("text/plain"), editProfileRequest.countryCode);
                RequestBody mobileBody = RequestBody.create(MediaType.parse("text/plain"), editProfileRequest.mobile);


                // The headers carry the bearer token, the latitude and longitude from two separate
                // GPSTracker instances, the language, the app version and the fixed "Android" and
                // "user" tags. The other request methods in this class send the same kind of
                // header set.
                new ApiRequest(activity, ApiInitialize.initializes().editProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", nameBody, emailBody, countryCodeBody, mobileBody, imagePath), 109, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtName, true, getString(R.string.network_error));
            }
        }
    }
  /**
   * Uploads only the photo at coverImagePath, using the editProfileWithFile endpoint with response
   * type 109. The crop results in onActivityResult set coverImagePath right before calling this
   * method.
   */
  public void updateDataToServerImage() {
        // The form must still pass isValid, so a photo is not uploaded while the name, email or
        // number fields fail validation.
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new EditProfileRequest();
                File imageFile11 = new File(coverImagePath);
                RequestBody userImageList1 = RequestBody.create(MediaType.parse("image/jpeg"), imageFile11);
                MultipartBody.Part imagePath = MultipartBody.Part.createFormData("profile_image", imageFile11.getName(), userImageList1);
                new ApiRequest(activity, ApiInitialize.initializes().editProfileWithFile("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", imagePath), 109, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Uploads the ImagePicker result held in profileImageFile through the same photo endpoint and
     * response type 109 as updateDataToServerImage.
     */
    public void updateDataToCompressImageServerImage() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new EditProfileRequest();
                MultipartBody.Part imagePath;
                // When no file has been picked, this sends a plain form field with an empty value
                // instead of a file part.
                if (profileImageFile == null) {
                    imagePath = MultipartBody.Part.createFormData("profile_image", "");
                } else {
                    RequestBody userImageList1 = RequestBody.create(MediaType.parse("image/jpeg"), profileImageFile);
                    imagePath = MultipartBody.Part.createFormData("profile_image", profileImageFile.getName(), userImageList1);
                }
                new ApiRequest(activity, ApiInitialize.initializes().editProfileWithFile("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", imagePath), 109, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure: empty name, empty email, badly
     * formed email, empty number. Each failure shows its message anchored to the field at fault
     * and returns false.
     */
    public boolean isValid() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtName, true, getString(R.string.user_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.email_error));
            return false;
        } else if (!Helper.validateEmailAddress(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.email_invalide));
            return false;
        } else if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.mobile_error));
            return false;
        }
        return true;
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column from the first
     * row of the query result.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String ImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return ImagePath;
    }

    /**
     * Offers take-photo, choose-from-gallery and cancel in a dialog. Both photo options start the
     * ImagePicker for request 5001, and onActivityResult handles that result.
     */
    private void selectImage() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The choice is matched by comparing the tapped label with the localised string
                // resources, since the dialog only reports the item's position in the array.
                if (items[item].equals(getString(R.string.dialog_take_photo))) {


                    // The picker crops, compresses and caps the image at 1080 by 1080 pixels. The
                    // camera and gallery calls differ only in their source.
                    ImagePicker.Companion.with(activity)
                            .crop()
                            .compress(500)
                            .maxResultSize(1080, 1080)
                            .cameraOnly()
                            .start(5001);

                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    ImagePicker.Companion.with(activity)
                            .crop()
                            .compress(500)
                            .maxResultSize(1080, 1080)
                            .galleryOnly()
                            .start(5001);


                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Starts the system camera with an output file in the public DCIM directory. coverImagePath is
     * set before the camera opens, so the REQUEST_CAMERA result can find the saved photo at that
     * same path.
     */
    public void openCameraIntent() {
        Helper.hideKeyboard(activity);
        coverImagePath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_profile_main.jpeg";
        File photoFile = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri pickImage = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pickImage);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the image picker for external storage. The chosen Uri comes back under SELECT_FILE and
     * is handed to the cropper.
     */
    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, SELECT_FILE);
    }

    /**
     * Requests an OTP for the number in the form and reports back with type 105. A success opens
     * EditProfileOTPVerificationActivity.
     */
    private void sendOtp() {
        Helper.hideKeyboard(activity);
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SendOtpRequest sendOtpRequest = new SendOtpRequest();
                // The number is built from the picker's "+code" followed by the typed digits with
                // leading zeros removed. For example, "+44" and "07700900000" give
                // "+447700900000".
                sendOtpRequest.mobile = country_code.getSelectedCountryCodeWithPlus().toString() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
                sendOtpRequest.mobile = sendOtpRequest.mobile.replaceFirst("^0*", "").trim();

                new ApiRequest(activity, ApiInitialize.initializes().sendOtp(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", sendOtpRequest.mobile), 105, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Asks the server to check the new email before it is saved. The request carries an empty
     * mobile and comes back as type 104, where whichbtnSaveClick "email" leads to
     * updateDataToServerEmail.
     */
    private void verifyEmail() {
        Helper.hideKeyboard(activity);
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                VerifyEmailMobileRequest verifyEmailMobileRequest = new VerifyEmailMobileRequest();
                verifyEmailMobileRequest.vMobile = "";
                verifyEmailMobileRequest.vEmail = edtEmail.getText().toString().trim();
                verifyEmailMobileRequest.vEmail = verifyEmailMobileRequest.vEmail.replace(" ", "").trim();

                // The referral code is never set here, so this turns null into an empty string
                // before it is passed to the request.
                if (TextUtils.isEmpty(verifyEmailMobileRequest.userReferralCode)) {
                    verifyEmailMobileRequest.userReferralCode = "";
                }

                new ApiRequest(activity, ApiInitialize.initializes().VerifyEmailMobile(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", verifyEmailMobileRequest.vEmail.trim(), verifyEmailMobileRequest.vMobile.trim(), verifyEmailMobileRequest.userReferralCode), 104, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.network_error));
            }
        }
    }


    /**
     * Sends a notification setting of the given type and on/off value with response type 110.
     * Success is handled like a profile update and replaces the stored user.
     */
    private void notificatioinNewH(Integer type, Integer notification) {
        Helper.hideKeyboard(activity);
        // Like every request method here, it only sends after the profile form passes isValid.
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                NotificationRequest request = new NotificationRequest();
                request.type = type;
                request.notification = notification;

                new ApiRequest(activity, ApiInitialize.initializes().NotificationOnOff("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", request.type, request.notification), 110, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Sends the pricing switch value as a string with response type 157. Success only shows the
     * server's message and leaves the stored user unchanged.
     */
    private void pricing_on_off(String on_off) {
        Helper.hideKeyboard(activity);
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest(activity, ApiInitialize.initializes().PricingOnOff("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", on_off), 157, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Asks the server to check the new full number before it is saved. The request carries an
     * empty email and comes back as type 104, where whichbtnSaveClick "mobile" opens the
     * number-verification screen.
     */
    private void verifyMobile() {
        Helper.hideKeyboard(activity);
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                VerifyEmailMobileRequest verifyEmailMobileRequest = new VerifyEmailMobileRequest();
                verifyEmailMobileRequest.vEmail = "";
                // The number is the picker's "+code" followed by the typed digits without leading
                // zeros. For example, "+1" and "0202555" give "+1202555".
                verifyEmailMobileRequest.vMobile = country_code.getSelectedCountryCodeWithPlus() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
                if (TextUtils.isEmpty(verifyEmailMobileRequest.userReferralCode)) {
                    verifyEmailMobileRequest.userReferralCode = "";
                }


                new ApiRequest(activity, ApiInitialize.initializes().VerifyEmailMobile(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", verifyEmailMobileRequest.vEmail.trim(), verifyEmailMobileRequest.vMobile.trim(), verifyEmailMobileRequest.userReferralCode), 104, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Dispatches on the integer type that the matching request was created with. Each branch casts
     * the response to the model that its endpoint returns, so a type and its cast must stay
     * paired.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        if (response.getType() == 109) {
            // On status 200 the returned user gets the device's current coordinates and is saved
            // to the session. Its vAuthToken is also stored under the R.string.token key, login is
            // marked true, and the user replaces CURRENT_USER.
            RegistrationResponse responsenew = (RegistrationResponse) response.getResponse();
            if (responsenew.status == 200) {
                responsenew.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                responsenew.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responsenew.registrationData);
                // The token is copied after storeUserDetails has already run, so the separate put
                // below is the step that saves it under R.string.token.
                responsenew.registrationData.token = responsenew.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), responsenew.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // Replacing CURRENT_USER matters for the next Save, which compares the form
                // against these server values to decide whether verification is needed.
                AppConstant.CURRENT_USER = responsenew.registrationData;
                Snackbar.showSnackBar(activity, edtMobile, false, responsenew.message.success);
            } else {
                UtilKt.ShowToast(responsenew.message.error, activity);
            }
        } else if (response.getType() == 105) {
            // A successful OTP request passes the number, country code, OTP value and user id to
            // EditProfileOTPVerificationActivity under request code 501. The number and country
            // code are sent as JSON in the updateProfile extra.
            SendOtpResponse responsenew = (SendOtpResponse) response.getResponse();
            if (responsenew.status == 200) {
                EditProfileRequest editProfileRequest = new EditProfileRequest();
                editProfileRequest.mobile = edtMobile.getText().toString().trim();
                editProfileRequest.countryCode = country_code.getSelectedCountryCodeWithPlus();
                Intent intent = new Intent(activity, EditProfileOTPVerificationActivity.class);
                intent.putExtra("updateProfile", new Gson().toJson(editProfileRequest));
                intent.putExtra("otpNumber", "" + responsenew.sendotpData.oTP);
                intent.putExtra("userId", "" + responsenew.sendotpData.userId);
                intent.putExtra("mobileNumber", "" + editProfileRequest.mobile);
                startActivityForResult(intent, 501);
            } else {
                UtilKt.ShowToast(responsenew.message.error, activity);
            }

        } else if (response.getType() == 104) {
            VerifyEmailMobileResponse responsenew = (VerifyEmailMobileResponse) response.getResponse();
            if (responsenew.status == 200) {
                // Only the "mobile" and "email" values lead anywhere. For any other value of
                // whichbtnSaveClick, a successful verification does nothing further.
                if (whichbtnSaveClick.equalsIgnoreCase("mobile")) {
                    mobileNumberPass = edtMobile.getText().toString().replaceFirst("^0*", "").trim();
                    Intent intent = new Intent(activity, EditNumberVerificationFirebaseActivity.class);
                    intent.putExtra("countryCode", country_code.getSelectedCountryCodeWithPlus().trim());
                    // Passes the country code both on its own and joined to the number without
                    // leading zeros. For example, "+44" and "07700" give "+447700" for request
                    // 303.
                    intent.putExtra("mobileNumber", country_code.getSelectedCountryCodeWithPlus().trim() + mobileNumberPass);
                    startActivityForResult(intent, 303);
                } else if (whichbtnSaveClick.equalsIgnoreCase("email")) {
                    // A verified email is saved through the email-only endpoint, so name and photo
                    // changes made on the same Save are not sent with it.
                    updateDataToServerEmail();
                }
            } else {
                Snackbar.showSnackBar(activity, edtMobile, true, responsenew.message.error);
            }
        } else if (response.getType() == 110) {
            RegistrationResponse responsenew = (RegistrationResponse) response.getResponse();
            if (responsenew.status == 200) {
                responsenew.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                responsenew.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responsenew.registrationData);
                responsenew.registrationData.token = responsenew.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), responsenew.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = responsenew.registrationData;
                Snackbar.showSnackBar(activity, edtMobile, false, responsenew.message.success);
            } else {
                UtilKt.ShowToast(responsenew.message.error, activity);
            }
        } else if (response.getType() == 112) {
            // Type 112 is handled the same way as a successful profile update, including marking
            // login as true.
            RegistrationResponse responsenew = (RegistrationResponse) response.getResponse();


            if (responsenew.status == 200) {
                responsenew.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                responsenew.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responsenew.registrationData);
                responsenew.registrationData.token = responsenew.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), responsenew.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = responsenew.registrationData;

                Snackbar.showSnackBar(activity, edtMobile, false, responsenew.message.success);
            } else {
                UtilKt.ShowToast(responsenew.message.error, activity);
            }
        } else if (response.getType() == 156) {
            // Type 156 refreshes the stored user and token like the branches above but does not
            // call isLogin(true).
            RegistrationResponse responsenew = (RegistrationResponse) response.getResponse();
            if (responsenew.status == 200) {
                responsenew.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                responsenew.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responsenew.registrationData);
                responsenew.registrationData.token = responsenew.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), responsenew.registrationData.token);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = responsenew.registrationData;
                Snackbar.showSnackBar(activity, edtMobile, false, responsenew.message.success);
            } else {
                UtilKt.ShowToast(responsenew.message.error, activity);
            }
        }else if (response.getType() == 157) {
            // Type 157 answers pricing_on_off and only reports the server's success or error
            // message.
            CommanSucessResponse responsenew = (CommanSucessResponse) response.getResponse();
            if (responsenew.status == 200) {
                Snackbar.showSnackBar(activity, edtMobile, false, responsenew.message.success);
            } else {
                UtilKt.ShowToast(responsenew.message.error, activity);
            }
        } else if (response.getType() == 149) {
            // Type 149 branches on the HTTP code string. A "412" carries an ApiError whose message
            // is shown, while "200" carries a RegistrationResponse; any other code is ignored.
            if (response.getCode().equalsIgnoreCase("412")) {
                ApiError apiError = (ApiError) response.getResponse();
                Snackbar.showSnackBar(activity, imgBack, true, apiError.message.getError());
            } else if (response.getCode().equalsIgnoreCase("200")) {
                RegistrationResponse responsenew = (RegistrationResponse) response.getResponse();
                if (responsenew.status == 200) {
                    responsenew.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    responsenew.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                    sessionManager.storeUserDetails(responsenew.registrationData);
                    responsenew.registrationData.token = responsenew.registrationData.vAuthToken;
                    sessionManager.put(getString(R.string.token), responsenew.registrationData.token);
                    sessionManager.getUserDetails(true);
                    AppConstant.CURRENT_USER = responsenew.registrationData;
                    Snackbar.showSnackBar(activity, edtMobile, false, responsenew.message.success);
                    // The event is posted as sticky, so an EventBus subscriber that registers
                    // later still receives the latest HandalSession.
                    EventBus.getDefault().postSticky(new HandalSession(true));
                } else {
                    UtilKt.ShowToast(responsenew.message.error, activity);
                }
            }
        }
    }

    /**
     * Saves only the trimmed email through editProfileEmail with response type 109. It runs after
     * the type 104 email verification succeeds.
     */
    public void updateDataToServerEmail() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                EditProfileRequest editProfileRequest = new EditProfileRequest();
                editProfileRequest.email = edtEmail.getText().toString().trim();

                new ApiRequest(activity, ApiInitialize.initializes().editProfileEmail("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", editProfileRequest.email), 109, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the cropper's result. A successful crop shows the cropped image, stores its
        // path, and uploads it at once through updateDataToServerImage.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                profile_image.setImageURI(resultUri);

                coverImagePath = resultUri.getPath();
                updateDataToServerImage();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                coverImagePath = result.getUri().getPath();
                updateDataToServerImage();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            Uri circleUri = Uri.fromFile(new File(coverImagePath));
            CropImage.activity(circleUri).start(activity);
        } else if (requestCode == SELECT_FILE) {
            try {
                CropImage.activity(data.getData()).start(activity);
            } catch (Exception e) {

            }
        }

        // Result of the ImagePicker started from selectImage()
        if (requestCode == 5001 && resultCode == RESULT_OK){
            // This check is a separate if statement, so it runs after the chain above for every
            // result and is not an else branch of it.
            try {
                Uri uriPath = data.getData();
                ImagePicker.Companion.getFilePath(data).toString();
                // Keeps the picked file for upload, shows the picture from its Uri, then uploads
                // it through updateDataToCompressImageServerImage. Any failure in these steps is
                // only printed.
                profileImageFile = ImagePicker.Companion.getFile(data);
                Glide.with(activity).load(uriPath).into(profile_image);
                updateDataToCompressImageServerImage();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (resultCode == ImagePicker.RESULT_ERROR){
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Restores the plain underline on all three field backgrounds. The focus listeners call it
     * before highlighting the field that gained focus.
     */
    public void resetFormAll() {
        edtName.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtEmail.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
    }
}
