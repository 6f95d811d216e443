/*
 * Runs the signed-in user's profile screen inside LandingActivity. It binds the layout, wires each
 * card to open another screen, and requests the profile from the server as soon as the view is
 * built. Server answers come back through getApiResponse, keyed by request type: 129 for the
 * profile fetch and 109 for a profile image upload. Both branches replace the shared
 * AppConstant.CURRENT_USER, persist it through the activity's session manager and refill the name,
 * counts, rating, premium note and verification note. Image paths from the camera, gallery,
 * cropper or ImagePicker are kept in coverImagePath, which updateDataToServerImage reads to build
 * its multipart upload.
 */
package com.valdero.vtccustomer.activity.landing.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.EditProfileActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.RechargePoint.RechargePointActivity;
import com.valdero.vtccustomer.activity.landing.Support.SupportActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.activity.landing.firstTimeTrusted.GetTrustedFirstTimeActivity;
import com.valdero.vtccustomer.activity.landing.more.MoreActivity;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.EditProfile.EditProfileRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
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
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing ApiResponseInterface lets each ApiRequest started here hand its result back to
 * getApiResponse, where the integer type passed to ApiRequest picks the branch.
 */
public class Profile_fragment extends Fragment implements ApiResponseInterface {
    private static final String TAG = "Profile_fragment";
    Profile_fragment fActivity;
    /**
     * Set only by the one-argument constructor; onCreateView, myProfile, the click listeners and
     * getApiResponse all dereference it, so it must be non-null before the view is created.
     */
    public LandingActivity activity;
    public TextView txtName, tvRating, txtTransportReq, txtTransportMission, txtDay, txt_pre_msg, txt_verify_msg;
    public ImageView profile_image;
    public RatingBar ratBar;
    public CardView card_premium, card_recharge, card_trust, card_wallet, card_support, card_more;
    public LinearLayout lPremiumNote, lVerifyNote;
    private ImageView ivEdit;
    private ImageView imgEdit;
    /**
     * Request code for the camera capture; onActivityResult matches it to crop the captured file.
     */
    public final int REQUEST_CAMERA = 111;
    /**
     * Request code for the gallery pick; onActivityResult matches it to crop the picked Uri.
     */
    public final int SELECT_FILE = 110;
    /**
     * Latest local image file path, empty until a camera, gallery, crop or ImagePicker result sets
     * it; updateDataToServerImage builds its upload file from this value, so it must point at a
     * readable file before that call.
     */
    public String coverImagePath = "";

    /**
     * Keeps the hosting LandingActivity, which every view setup and network call below goes
     * through.
     */
    public Profile_fragment(LandingActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves activity null, so a fragment made this way fails as soon as onCreateView touches
     * activity.
     */
    public Profile_fragment() {

    }

    /**
     * Neither param1 nor param2 is read; the attached bundle is empty and the instance comes from
     * the no-argument constructor, so its activity field is null.
     */
    public static Profile_fragment newInstance(String param1, String param2) {
        Profile_fragment fragment = new Profile_fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        fActivity = this;
        imgEdit = view.findViewById(R.id.imgEdit);
        ivEdit = view.findViewById(R.id.ivEdit);
        profile_image = view.findViewById(R.id.profile_image);
        txtName = view.findViewById(R.id.txtName);
        tvRating = view.findViewById(R.id.tvRating);
        txtTransportReq = view.findViewById(R.id.txtTransportReq);
        txtTransportMission = view.findViewById(R.id.txtTransportMission);
        ratBar = view.findViewById(R.id.ratBar);
        card_premium = view.findViewById(R.id.card_premium);
        card_recharge = view.findViewById(R.id.card_recharge);
        card_trust = view.findViewById(R.id.card_trust);
        card_wallet = view.findViewById(R.id.card_wallet);
        card_support = view.findViewById(R.id.card_support);
        card_more = view.findViewById(R.id.card_more);
        lPremiumNote = view.findViewById(R.id.lPremiumNote);
        lVerifyNote = view.findViewById(R.id.lVerifyNote);
        txt_verify_msg = view.findViewById(R.id.txt_verify_msg);
        txt_pre_msg = view.findViewById(R.id.txt_pre_msg);
        txtDay = view.findViewById(R.id.txtDay);

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditProfileActivity.class);
                // Every screen opened from this fragment uses code 102, so on return
                // onActivityResult re-enables the cards and reloads the profile, showing any edits
                // made there.
                startActivityForResult(intent, 102);
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches ImagePicker with cropping, compression to 500 KB and a 1080 by 1080
                // limit; onActivityResult checks code 5001 for its result. The picker is started
                // from activity, not the fragment.
                ImagePicker.Companion.with(activity).crop().compress(500).maxResultSize(1080, 1080).start(5001);
            }
        });

        // Shows the cached image of the current user right away, before myProfile's answer
        // arrives; the same ic_empty drawable serves as placeholder and error image, so a missing
        // or failing URL leaves the empty icon.
        Picasso.get().load(AppConstant.CURRENT_USER.profileImage)
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .into(profile_image);

        activity.fragmentName = TAG;
        activity.customProgressDialog.show();
        activity.customProgressDialog.dismiss();

        card_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WalletActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        card_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        card_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RechargePointActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        card_trust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before launching so further taps do nothing; the 102 branch of
                // onActivityResult enables it again.
                card_trust.setEnabled(false);
                Intent intent = new Intent(activity, GetTrustedFirstTimeActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        card_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MoreActivity.class);
                // Started through the activity with code 150, so the result goes to the activity
                // under that code and this fragment's 102 refresh does not follow.
                activity.startActivityForResult(intent, 150);
            }
        });

        card_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SupportActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        // Runs after every view is bound, because getApiResponse writes into those views when the
        // answer arrives.
        myProfile();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps this fragment instance, and so its fields such as coverImagePath, across
        // configuration changes of the host.
        setRetainInstance(true);
    }

    /**
     * Sends the profile request with a bearer token, current latitude and longitude, language, app
     * version, platform "Android" and role "user"; the answer returns to getApiResponse under type
     * 129. When offline, only a snackbar is shown and no request is sent.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Each coordinate comes from its own new GPSTracker and is turned into a string by
            // concatenating an empty string.
            new ApiRequest(activity, ApiInitialize.initializes().MyProfile(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    new GPSTracker(activity).getLatitude() + "",
                    new GPSTracker(activity).getLongitude() + "",
                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                    Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                    "user"), 129, true, this);
        } else {
            // card_support serves only as the anchor view for the snackbar.
            Snackbar.showSnackBar(activity, card_support, true, getString(R.string.network_error));
        }
    }

    /**
     * Points the camera's output at one fixed file in the public DCIM folder, so each capture
     * overwrites the last; the path is kept in coverImagePath so the REQUEST_CAMERA branch can
     * crop that same file.
     */
    public void openCameraIntent() {
        Helper.hideKeyboard(activity);
        coverImagePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_profile.jpeg";
        File file = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri outputFileUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, this.REQUEST_CAMERA);
    }

    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        Intent intent_upload = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent_upload, SELECT_FILE);
    }

    /**
     * Takes the Bitmap stored under the "data" extra, encodes it as JPEG at quality 100, writes it
     * to a new file in external storage and uploads it. Write errors are only printed and the
     * upload is still attempted with the same path.
     */
    private void onCaptureImageResult(Intent data) {
        Helper.hideKeyboard(activity);
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The name comes from the current time in milliseconds, for example 1234567890123 gives
        // "1234567890123.jpg", so successive captures get different files.
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        coverImagePath = destination.getPath().toString();
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateDataToServerImage();
    }

    /**
     * Queries the content resolver for the MediaStore DATA column of uri and returns the value
     * from the first row. It expects the query to return a cursor with at least one row.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String selectedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return selectedImagePath;
    }

    /**
     * Offers take photo, choose from gallery and cancel. The tapped label is compared with the
     * string resources to choose between openCameraIntent and openGalleryIntent.
     */
    private void selectImage() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo),
                getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent();
                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Wraps the file at coverImagePath as an image/jpeg multipart part named "profile_image",
     * under the file's own name, and sends it with the same header fields as myProfile; the answer
     * returns under type 109. When offline, only a snackbar is shown.
     */
    public void updateDataToServerImage() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            EditProfileRequest editProfileReq = new EditProfileRequest();
            final File file = new File(coverImagePath);
            // OkHttp reads the file contents when the request body is written, so the file must
            // still exist when the call runs.
            final RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part filepath = MultipartBody.Part.createFormData("profile_image", file.getName(), reqFile);
            new ApiRequest(activity, ApiInitialize.initializes().editProfileWithFile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    new GPSTracker(activity).getLatitude() + "",
                    new GPSTracker(activity).getLongitude() + "",
                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                    Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                    "user", filepath), 109, true, this);
        } else {
            Snackbar.showSnackBar(activity, card_support, true, getString(R.string.network_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful crop shows the cropped image in imgEdit and stores its path; any other
        // result code leaves coverImagePath unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                imgEdit.setImageURI(resultUri);
                coverImagePath = resultUri.getPath();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                coverImagePath = resultUri.getPath();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Crops the file the camera wrote to coverImagePath. The crop is started from
            // activity, so its result reaches the activity under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(Uri.fromFile(new File(coverImagePath))).start(activity);
        } else if (requestCode == SELECT_FILE) {
            try {
                // A null data intent, as when nothing was picked, throws inside the try and is
                // dropped silently.
                CropImage.activity(data.getData()).start(activity);
            } catch (Exception e) {
            }
        }

        // This is a separate if, so it also runs after the chain above. Code 102 is shared by the
        // edit, wallet, premium, recharge, trust and support screens; on return all cards are
        // enabled again and the profile is fetched anew.
        if (requestCode == 102) {
            card_premium.setEnabled(true);
            card_recharge.setEnabled(true);
            card_trust.setEnabled(true);
            card_wallet.setEnabled(true);
            card_support.setEnabled(true);
            card_more.setEnabled(true);
            myProfile();
        }

        // 5001: image picked through ImagePicker
        if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            try {
                Uri resultUri = data.getData();
                // ImagePicker gives the local path of the picked, cropped file. It is stored in
                // coverImagePath for a later upload; nothing is sent here.
                String filePath = ImagePicker.Companion.getFilePath(data).toString();
                imgEdit.setImageURI(resultUri);
                coverImagePath = filePath;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows only whole days between the two dates, using truncating long division by 86,400,000
     * ms. For example, 2 days 5 hours is 190,800,000 ms, and 190,800,000 / 86,400,000 = 2 gives "2
     * days remaining". A gap under a day gives 0, and a negative gap of 25 hours gives -1.
     */
    public void printDifferenceDate(Date startDate, Date endDate, TextView tv) {
        long different = endDate.getTime() - startDate.getTime();

        int secondsInMilli = 1000;
        int minutesInMilli = secondsInMilli * 60;
        // 60 * 60,000 = 3,600,000 still fits in an int, and the day length of 86,400,000 ms is
        // kept as a long for the division.
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        if (elapsedDays > 0) {
            different = different % daysInMilli;
            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;
            DecimalFormat df = new DecimalFormat("00");
            tv.setText(elapsedDays + " days remaining");
        } else {
            tv.setText(elapsedDays + " days remaining");

        }
    }

    /**
     * Works out whole days the same way as printDifferenceDate, but is used for the trusted period
     * and writes into the given view, here txt_verify_msg.
     */
    public void printDifferenceDateTrusted(Date startDate, Date endDate, TextView tv) {
        long different = endDate.getTime() - startDate.getTime();

        int secondsInMilli = 1000;
        int minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        if (elapsedDays > 0) {
            different = different % daysInMilli;
            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;
            DecimalFormat df = new DecimalFormat("00");
            tv.setText(elapsedDays + " days remaining");
        } else {
            tv.setText(elapsedDays + " days remaining");

        }
    }

    /**
     * Called by ApiRequest with the type passed at request time; types other than 129 and 109 are
     * ignored.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        Log.e("Type qq", response.getType() + "");
        if (response.getType() == 129) {
            RegistrationResponse responseData = (RegistrationResponse) response.getResponse();
            // Status 200 means success; any other status shows the server's error message as a
            // toast and leaves the views unchanged.
            if (responseData.status.intValue() == 200) {
                AppConstant.CURRENT_USER = responseData.registrationData;
                AppConstant.CURRENT_USER.wallet = responseData.registrationData.wallet;
                // registrationData is the same object now held in CURRENT_USER, so the coordinates
                // set here are included when storeUserDetails saves it on the next line.
                responseData.registrationData.currentLatitude = new GPSTracker(activity).getLatitude() + "";
                responseData.registrationData.currentLongitude = new GPSTracker(activity).getLongitude() + "";
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.sessionManager.isLogin(true);
                activity.fragmentClick = true;
                activity.sessionManager.getUserDetails(true);

                UserModel model = responseData.registrationData;

                Picasso.get().load(model.profileImage)
                        .placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty)
                        .into(profile_image);

                txtName.setText(model.name);
                txtTransportReq.setText(model.userRequest + "");
                txtTransportMission.setText(model.userMission + "");
                tvRating.setText(model.userRattings + "");
                // userRattings must be a numeric string; null throws NullPointerException and
                // other text throws NumberFormatException before the premium and trust notes are
                // filled.
                ratBar.setRating(Float.parseFloat(model.userRattings));

                // An isPremium of "0" shows the not-premium message and hides the day count; any
                // other value shows the day count, filled only when premiumStartDate is present.
                if (model.isPremium.equalsIgnoreCase("0")) {
                    lPremiumNote.setVisibility(View.VISIBLE);
                    txt_pre_msg.setText(getActivity().getResources().getString(R.string.filter_set_you_are_not_premium_user));
                    txtDay.setVisibility(View.GONE);
                } else {
                    lPremiumNote.setVisibility(View.VISIBLE);
                    txtDay.setVisibility(View.VISIBLE);
                    if (responseData.registrationData.premiumStartDate != null) {
                        // Both dates are read as UTC in the form "yyyy-MM-dd HH:mm:ss". A parse
                        // failure, or a null premiumEndDate, is caught and leaves txtDay with its
                        // previous text.
                        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            printDifferenceDate(formatFrom.parse(responseData.registrationData.premiumStartDate),
                                    formatFrom.parse(responseData.registrationData.premiumEndDate), txtDay);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // An isTrusted of "0" shows the verify message. Any other value replaces that text
                // with the remaining trusted days when trustedFromDate is present, and a null or
                // malformed trustedToDate is caught the same way.
                if (model.isTrusted.equalsIgnoreCase("0")) {
                    lVerifyNote.setVisibility(View.VISIBLE);
                    txt_verify_msg.setText(getString(R.string.verify_msg));
                } else {
                    lVerifyNote.setVisibility(View.VISIBLE);
                    if (model.trustedFromDate != null) {
                        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            printDifferenceDateTrusted(formatFrom.parse(model.trustedFromDate),
                                    formatFrom.parse(model.trustedToDate), txt_verify_msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                UtilKt.ShowToast(responseData.message.error, activity);
            }
        } else if (response.getType() == 109) {
            RegistrationResponse responseData = (RegistrationResponse) response.getResponse();
            if (responseData.status.intValue() == 200) {
                AppConstant.CURRENT_USER = responseData.registrationData;
                AppConstant.CURRENT_USER.wallet = responseData.registrationData.wallet;
                // The assignment inside the argument copies vAuthToken into the token field, and
                // that value is stored under the R.string.token key.
                activity.sessionManager.put(getString(R.string.token), responseData.registrationData.token = responseData.registrationData.vAuthToken);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                // As in type 129, registrationData is the CURRENT_USER object, so these
                // coordinates are part of the details stored two lines later.
                responseData.registrationData.currentLatitude = new GPSTracker(activity).getLatitude() + "";
                responseData.registrationData.currentLongitude = new GPSTracker(activity).getLongitude() + "";
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.sessionManager.isLogin(true);
                activity.fragmentClick = true;
                activity.sessionManager.getUserDetails(true);

                UserModel model = responseData.registrationData;

                Picasso.get().load(model.profileImage)
                        .placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty)
                        .into(profile_image);

                txtName.setText(model.name);
                txtTransportReq.setText(model.userRequest + "");
                txtTransportMission.setText(model.userMission + "");
                tvRating.setText(model.userRattings + "");
                ratBar.setRating(Float.parseFloat(model.userRattings));

                if (model.isPremium.equalsIgnoreCase("0")) {
                    lPremiumNote.setVisibility(View.VISIBLE);
                    txt_pre_msg.setText(getActivity().getResources().getString(R.string.filter_set_you_are_not_premium_user));
                    txtDay.setVisibility(View.GONE);
                } else {
                    lPremiumNote.setVisibility(View.VISIBLE);
                    txtDay.setVisibility(View.VISIBLE);
                    if (responseData.registrationData.premiumStartDate != null) {
                        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            printDifferenceDate(formatFrom.parse(responseData.registrationData.premiumStartDate),
                                    formatFrom.parse(responseData.registrationData.premiumEndDate), txtDay);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (model.isTrusted.equalsIgnoreCase("0")) {
                    lVerifyNote.setVisibility(View.VISIBLE);
                    // Unlike type 129, the not-verified case here uses the
                    // str_your_account_not_verified text.
                    txt_verify_msg.setText(getActivity().getResources().getString(R.string.str_your_account_not_verified));
                } else {
                    lVerifyNote.setVisibility(View.VISIBLE);
                    if (model.trustedFromDate != null) {
                        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            // Same UTC day count as type 129, written into txt_verify_msg; parse
                            // errors only print a stack trace.
                            printDifferenceDateTrusted(formatFrom.parse(model.trustedFromDate),
                                    formatFrom.parse(model.trustedToDate), txt_verify_msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                UtilKt.ShowToast(responseData.message.error, activity);
            }
        }
    }
}
