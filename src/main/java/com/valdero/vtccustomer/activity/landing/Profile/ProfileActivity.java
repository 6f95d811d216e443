/*
 * Shows the signed-in user's profile dashboard. It asks the server for the profile when the screen
 * is created and again whenever a child screen launched with request code 102 returns, then fills
 * in the name, counts, rating, wallet points and the trust and premium badges from the reply.
 * Replies reach getApiResponse, which switches on the type number given to ApiRequest: 129 fetches
 * the profile, 109 uploads a profile image and 149 changes the default delivery method. Each
 * successful reply replaces the global AppConstant.CURRENT_USER and saves it through
 * sessionManager, and the click handlers and onResume read their gating flags from that same
 * global. Photos go from camera or gallery to the crop screen through onActivityResult, with
 * coverImagePath carrying the chosen file between steps.
 */
package com.valdero.vtccustomer.activity.landing.Profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.MangoWallet.SubscriptionHistoryActivity;
import com.valdero.vtccustomer.activity.Statistic.StatisticActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.EditProfileActivity;
import com.valdero.vtccustomer.activity.landing.History.HistoryActivity;
import com.valdero.vtccustomer.activity.landing.InviteFriend.InviteFriendActivity;
import com.valdero.vtccustomer.activity.landing.Profile.adapter.MyTransporterVehicleListAdapter;
import com.valdero.vtccustomer.activity.landing.RechargePoint.RechargePointActivity;
import com.valdero.vtccustomer.activity.landing.Support.SupportActivity;
import com.valdero.vtccustomer.activity.landing.TransporterSessionList.SessionTransporterActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.activity.landing.firstTimeTrusted.GetTrustedFirstTimeActivity;
import com.valdero.vtccustomer.activity.landing.more.MoreActivity;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.EditProfile.EditProfileRequest;
import com.valdero.vtccustomer.model.EventBus.HandalSession;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.Registration.UserModel;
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
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing ApiResponseInterface lets each ApiRequest started here pass its reply back to
 * getApiResponse on this same instance.
 */
public class ProfileActivity extends BaseActivity implements ApiResponseInterface {



    private static final String TAG = ProfileActivity.class.getSimpleName();
    /**
     * Both activity and context hold this instance; onCreate sets them before any request or
     * listener uses them.
     */
    public ProfileActivity activity;
    public Context context;
    public ImageView imgEdit, imgBack, imgH, imgTrustDot, imgIsPremium;
    public ImageView profile_image, imgTrusted, imgPremium;
    public TextView txtWallet, txtRotation;
    public TextView txtName, txtTransportReq, txtTransportMission;
    public RatingBar ratBar;
    public LinearLayout lInvited, lSession,lHistory;
    public CardView card_premium, card_recharge, card_trust, card_wallet, card_support, card_more,cardStatistic,cardSession,cardHistory;
    public RelativeLayout rWallet, rMain;
    public LayoutInflater lInflater;
    public View popup_view;
    public PopupWindow popupWindow;
    public TextView txtNewSessionPop, txt_pre_msg;
    public RecyclerView recyMethodTransporterPop;
    public TextView txtCurrentSessionName;
    public TextView txt_verify_msg, txtDay;
    public LinearLayout lVerifyNote, lPremiumNote;
    public ProgressBar progressWallet, progressWalletRed;
    /**
     * onActivityResult tells results apart by request code alone, so these two must stay distinct
     * from 102, 150 and the crop library's own codes.
     */
    public final int REQUEST_CAMERA = 111, SELECT_FILE = 110;
    /**
     * coverImagePath is shared state for the photo flow: openCameraIntent, onCaptureImageResult
     * and the crop results write it, and the camera branch of onActivityResult and
     * updateDataToServerImage read it. isStatiscticsPremium stays empty until the first profile
     * reply (type 129) fills it.
     */
    public String coverImagePath = "", isStatiscticsPremium = "";
    /**
     * Last wallet point count seen, compared against the new wallet value to choose the +N or -N
     * animation; animationPoint resets it.
     */
    public int pointLastValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 and above the window is forced to left-to-right layout whatever the device
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // The layout has to be inflated before any findViewById below, or every lookup returns
        // null.
        setContentView(R.layout.activity_profile_new_transporter);

        activity = ProfileActivity.this;
        context = ProfileActivity.this;
        imgEdit = findViewById(R.id.imgEdit);
        txtWallet = findViewById(R.id.txtWallet);
        imgBack = findViewById(R.id.imgBack);
        imgH = findViewById(R.id.imgH);
        imgTrustDot = findViewById(R.id.imgTrustDot);
        imgIsPremium = findViewById(R.id.imgIsPremium);
        rWallet = findViewById(R.id.rWallet);
        rMain = findViewById(R.id.rMain);
        progressWallet = findViewById(R.id.progressWallet);
        progressWalletRed = findViewById(R.id.progressWalletRed);
        profile_image = findViewById(R.id.profile_image);
        imgTrusted = findViewById(R.id.imgTrusted);
        txtName = findViewById(R.id.txtName);
        txtTransportReq = findViewById(R.id.txtTransportReq);
        txtRotation = findViewById(R.id.txtRotation);
        txtTransportMission = findViewById(R.id.txtTransportMission);
        ratBar = findViewById(R.id.ratBar);
        card_premium = findViewById(R.id.card_premium);
        card_recharge = findViewById(R.id.card_recharge);
        card_trust = findViewById(R.id.card_trust);
        card_wallet = findViewById(R.id.card_wallet);
        card_support = findViewById(R.id.card_support);
        card_more = findViewById(R.id.card_more);
        cardStatistic = findViewById(R.id.cardStatistic);
        cardSession = findViewById(R.id.cardSession);
        cardHistory = findViewById(R.id.cardHistory);
        lPremiumNote = findViewById(R.id.lPremiumNote);
        lInvited = findViewById(R.id.lInvited);
        lSession = findViewById(R.id.lSession);
        lVerifyNote = findViewById(R.id.lVerifyNote);
        txt_verify_msg = findViewById(R.id.txt_verify_msg);
        txt_pre_msg = findViewById(R.id.txt_pre_msg);
        txtDay = findViewById(R.id.txtDay);
        lHistory = findViewById(R.id.lHistory);
        imgPremium = findViewById(R.id.imgPremium);
        txtCurrentSessionName = findViewById(R.id.txtCurrentSessionName);
        // The rating bar is display-only, so taps cannot change the star count shown from the
        // server.
        ratBar.setmClickable(false);

        // The delivery method popup is inflated and wrapped once here and reused; it covers the
        // whole screen, and the false argument makes it non-focusable.
        lInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popup_view = lInflater.inflate(R.layout.transpoter_pop_up, null);
        popupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        recyMethodTransporterPop = popup_view.findViewById(R.id.recyMethodTransporterPop);
        txtNewSessionPop = popup_view.findViewById(R.id.txtNewSessionPop);

        // The profile request is asynchronous, so the views below are first filled from the cached
        // CURRENT_USER and then repainted when the type 129 reply arrives.
        myProfile();
        // Shows the cached profile picture at once; any exception while loading is swallowed so
        // the screen still opens.
        try {
            Picasso.get()
                    .load(AppConstant.CURRENT_USER.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                    .into(profile_image);
        } catch (Exception e) {
        }

        // Every child screen started with code 102 makes onActivityResult re-enable the cards and
        // fetch the profile again when it returns.
        cardHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(activity, HistoryActivity.class);
                startActivityForResult(loginIntent, 102);
            }
        });
        cardStatistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statistics are gated only when the server said so. Before the first profile
                // reply the field is "", which does not equal "Yes", so the else branch opens
                // statistics directly.
                if (isStatiscticsPremium.equalsIgnoreCase("Yes")) {
                    // Either a full or a temporary premium flag equal to "1" is enough to pass the
                    // gate.
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1") || AppConstant.CURRENT_USER.isTempPremium.equalsIgnoreCase("1")) {
                        Intent loginIntent = new Intent(activity, StatisticActivity.class);
                        // The wallet card stays disabled until the 102 result handler enables it
                        // again.
                        card_wallet.setEnabled(false);
                        startActivityForResult(loginIntent, 102);
                    } else {
                        // Non-premium users get a confirm dialog that cannot be dismissed by
                        // tapping outside; Yes opens the premium screen, No just closes it.
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(R.string.str_premium_validation)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent loginIntent = new Intent(activity, PremiumActivity.class);
                                        startActivityForResult(loginIntent, 102);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setCancelable(false).show();
                    }
                } else {
                    Intent loginIntent = new Intent(activity, StatisticActivity.class);
                    card_wallet.setEnabled(false);
                    startActivityForResult(loginIntent, 102);
                }
            }
        });
        card_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent loginIntent = new Intent(activity, WalletActivity.class);
                startActivityForResult(loginIntent, 102);

            }
        });

        // Both branches open the subscription history screen, so the premium flags do not change
        // where this card leads.
        card_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1") || AppConstant.CURRENT_USER.isTempPremium.equalsIgnoreCase("1")) {
                    Intent loginIntent = new Intent(activity, SubscriptionHistoryActivity.class);
                    startActivityForResult(loginIntent, 102);
                } else {

                    Intent loginIntent = new Intent(activity, SubscriptionHistoryActivity.class);
                    startActivityForResult(loginIntent, 102);

                }
            }
        });

        card_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent loginIntent = new Intent(activity, RechargePointActivity.class);
                startActivityForResult(loginIntent, 102);


            }
        });


        // The card disables itself before launching, so further taps are ignored until the 102
        // result re-enables it.
        card_trust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_trust.setEnabled(false);
                Intent loginIntent = new Intent(activity, GetTrustedFirstTimeActivity.class);
                startActivityForResult(loginIntent, 102);
            }
        });

        // Code 150 is not one of the codes onActivityResult reacts to, so returning from this
        // screen neither refreshes the profile nor re-enables cards.
        card_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent more = new Intent(activity, MoreActivity.class);
                activity.startActivityForResult(more, 150);
            }
        });

        card_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent loginIntent = new Intent(activity, SupportActivity.class);
                startActivityForResult(loginIntent, 102);


            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Started without a result code, so coming back from the invite screen does not trigger a
        // profile refresh; only onResume repaints the badges.
        lInvited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(activity, InviteFriendActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(myIntent);
            }
        });

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go = new Intent(activity, EditProfileActivity.class);
                startActivityForResult(go, 102);
            }
        });
        rWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(activity, PointWalletActivity.class);
                startActivityForResult(loginIntent, 102);
            }
        });

        // Sessions need a trusted certificate ("1"); otherwise a confirm dialog with an alert icon
        // offers to start the trust flow.
        cardSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstant.CURRENT_USER.trustedCertificate.equalsIgnoreCase("1")) {
                    Intent loginIntent = new Intent(activity, SessionTransporterActivity.class);
                    startActivityForResult(loginIntent, 102);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.before_add_vehicle_pop_txt)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent loginIntent = new Intent(activity, GetTrustedFirstTimeActivity.class);
                                    startActivityForResult(loginIntent, 102);
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }
        });

        lSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tries the market: scheme first. If no installed app handles it, startActivity
                // throws, and the catch opens the same store listing as a web page.
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("market://details?id=com.valdero.vtcdrivertransport"));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(myIntent);
                } catch (Exception e) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valdero.vtcdrivertransport"));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(myIntent);
                }


            }
        });
    }


    /**
     * Fetches the current profile as request type 129; the reply is handled in getApiResponse.
     * Without a network the user only sees a snackbar and no request is made.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Sends the bearer token, the current latitude and longitude (each from its own
            // GPSTracker), the app language, the app version name, and fixed platform and role
            // strings.
            new ApiRequest<>(activity,
                    ApiInitialize
                            .initializes()
                            .MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user"), 129, true, this);
        } else {
            // The snackbar is anchored to the support card.
            Snackbar.showSnackBar(activity, card_support, true, getString(R.string.network_error));
        }
    }

    /**
     * Launches the system camera, which writes the full-size photo to coverImagePath. The
     * REQUEST_CAMERA branch of onActivityResult then crops that same file, so the field must not
     * change between the two steps.
     */
    public void openCameraIntent() {
        Helper.hideKeyboard(activity);
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each new capture overwrites the previous one in the DCIM
        // folder.
        coverImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_profile.jpeg";
        File photo = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);

        // A file URI built from the target path tells the camera app where to save the photo.
        final Uri pictureUri = Uri.fromFile(photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the media picker on external images; the chosen item's URI comes back as the
     * SELECT_FILE result.
     */
    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Takes a camera result that only has an inline thumbnail, saves it as a JPEG and uploads it
     * right away.
     */
    private void onCaptureImageResult(Intent data) {
        Helper.hideKeyboard(activity);
        // The "data" extra holds only the camera's small preview bitmap, not a full-resolution
        // image.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG with the least compression loss.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The name comes from the current time in milliseconds, so each save gets a new file in
        // the external storage root, e.g. "1700000000000.jpg".
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        coverImagePath = destination.getPath().toString();
        FileOutputStream fo;
        // Write failures are only printed; the upload below still runs with whatever file exists
        // at that path.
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
     * Turns a content URI into a file path by reading the MediaStore DATA column of the first
     * matching row.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        // The query must return a non-null cursor with at least one row, or the calls below throw.
        cursor.moveToFirst();

        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return path;
    }

    /**
     * Shows a three-item chooser (take photo, choose from gallery, cancel) and routes the choice
     * to the camera or gallery intent.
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
                // The tapped item is matched by its localized text, so each comparison must use
                // the same string resource that built the items array.
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent();
                } else if (items[item].equals(
                        getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent();
                } else if (items[item].equals(
                        getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /**
     * Uploads the file at coverImagePath as the new profile image, request type 109. Offline, only
     * a snackbar is shown.
     */
    public void updateDataToServerImage() {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            new EditProfileRequest();
            File file = new File(coverImagePath);
            // The file is sent as a multipart part named "profile_image" with media type
            // image/jpeg and its own file name; the server reads the part under that name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("profile_image", file.getName(), requestFile);
            new ApiRequest<>(activity, ApiInitialize.initializes().editProfileWithFile("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", fileBody), 109, true, this);
        } else {
            Snackbar.showSnackBar(activity, card_support, true, getString(R.string.network_error));
        }
    }

    /**
     * Routes picker, camera and crop results, then separately refreshes the screen for any child
     * screen that used code 102.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop result, 200: picked image result
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // A successful crop shows the cropped image in the edit icon view and keeps its
                // path in coverImagePath; this branch does not upload it.
                Uri resultUri = result.getUri();
                imgEdit.setImageURI(resultUri);
                coverImagePath = resultUri.getPath();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                coverImagePath = resultUri.getPath();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera result code is not checked; the crop screen opens on whatever file
            // openCameraIntent named.
            CropImage.activity(Uri.fromFile(new File(coverImagePath))).start(activity);
        } else if (requestCode == SELECT_FILE) {
            try {
                // A null data intent throws here, and the exception is swallowed, so nothing
                // happens.
                CropImage.activity(data.getData()).start(activity);
            } catch (Exception e) {

            }
        }
        // This is a separate if rather than another else, so it runs after the photo branches; all
        // six cards are enabled again and the profile is fetched again.
        if (requestCode == 102) {

            card_premium.setEnabled(true);
            card_recharge.setEnabled(true);
            card_trust.setEnabled(true);
            card_wallet.setEnabled(true);
            card_support.setEnabled(true);
            card_more.setEnabled(true);
            myProfile();
        }
    }


    /**
     * Writes the whole number of days from startDate to endDate into txtDay. Division truncates
     * toward zero, e.g. 216,000,000 ms (2.5 days) gives "2", and a gap of minus 1.5 days gives
     * "-1". Both branches set the same text.
     */
    public void printDifferenceDate(Date startDate, Date endDate, TextView txtDay) {

        long different = endDate.getTime() - startDate.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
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

            DecimalFormat dformat = new DecimalFormat("00");
            txtDay.setText(elapsedDays + " " + getResources().getString(R.string.str_days_remaining));
        } else {
            txtDay.setText(elapsedDays + " " + getResources().getString(R.string.str_days_remaining));
        }

    }

    /**
     * Same day count as printDifferenceDate, but followed by the trusted-days-remaining string.
     * For example, 90,000,000 ms (about 1.04 days) gives "1".
     */
    public void printDifferenceDateTrusted(Date startDate, Date endDate, TextView txtDay) {

        long different = endDate.getTime() - startDate.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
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

            DecimalFormat dformat = new DecimalFormat("00");
            txtDay.setText(elapsedDays + " " + getResources().getString(R.string.str_days_trusted_remaining));
        } else {
            txtDay.setText(elapsedDays + " " + getResources().getString(R.string.str_days_trusted_remaining));
        }

    }

    /**
     * Returns the view's on-screen bounds, or null when the view is null or getLocationOnScreen
     * throws. A 200x50 view at (40, 100) gives left 40, top 100, right 240 and bottom 150.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null)
            return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();

        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * Fills the popup's recycler with the global user's delivery methods, building a new adapter
     * on each call.
     */
    public void loadDeliveryMethod() {
        List<UserDeliveryMethod> deliveryMethodList = new ArrayList<>();
        UserModel user = AppConstant.CURRENT_USER;
        // deliveryMethod must be non-null; an empty list leads to an empty adapter.
        if (user.deliveryMethod.size() > 0) {
            for (UserDeliveryMethod method : user.deliveryMethod) {

                // Each method is inserted at index 0, so the list ends up reversed: server order
                // A, B, C is shown as C, B, A.
                deliveryMethodList.add(0, method);

                if (method.defaultDmethod.equalsIgnoreCase("1")) {

                }
            }
        }
        MyTransporterVehicleListAdapter roadAdapter = new MyTransporterVehicleListAdapter(activity, deliveryMethodList);
        LinearLayoutManager llm = new LinearLayoutManager(activity);

        recyMethodTransporterPop.setLayoutManager(llm);
        recyMethodTransporterPop.setItemAnimator(new DefaultItemAnimator());
        recyMethodTransporterPop.setAdapter(roadAdapter);
    }


    /**
     * Walks the global user's delivery methods and stops at the first one whose defaultDmethod is
     * "1"; an empty list skips the loop.
     */
    public void setUpDefaultCurrentSession() {
        UserModel user = sessionManager.getUserDetails(true);
        if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
            for (UserDeliveryMethod methodItem : AppConstant.CURRENT_USER.deliveryMethod) {
                if (methodItem.defaultDmethod.equalsIgnoreCase("1")) {

                    break;
                }
            }
        }
    }

    /**
     * Asks the server to make the given delivery method the default, request type 149. The reply
     * dismisses the popup and reloads the list in getApiResponse.
     */
    public void setDefaultDeliveryMethod(String id) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().SetDefaultDeliveryMethod("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", id), 149, true, this);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }

    }

    /**
     * Single callback for all requests started here; the switch key is the type number passed to
     * ApiRequest, and any other type is ignored.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        Log.e("Type qq", response.getType() + "");
        switch (response.getType()) {
            // Profile fetch reply: a status of 200 repaints the screen and saves the user, any
            // other status shows the server's error text.
            case 129:
                RegistrationResponse loginResponse = (RegistrationResponse) response.getResponse();
                if (loginResponse.status == 200) {

                    // Kept for the statistics card, which checks it on its next click.
                    isStatiscticsPremium = loginResponse.isStatiscticsPremium;

                    // An empty or missing flag leaves both progress bars as they were. "1" shows
                    // the red bar, and any other value shows the normal one.
                    if (!TextUtils.isEmpty(loginResponse.reservePointsNeeded)) {
                        if (loginResponse.reservePointsNeeded.equalsIgnoreCase("1")) {
                            progressWallet.setVisibility(View.GONE);
                            progressWalletRed.setVisibility(View.VISIBLE);
                        } else {
                            progressWallet.setVisibility(View.VISIBLE);
                            progressWalletRed.setVisibility(View.GONE);
                        }

                    }
                    // The reply's user object becomes the global user. Later code reads flags from
                    // it, so it has to be replaced before the badges are painted.
                    AppConstant.CURRENT_USER = loginResponse.registrationData;
                    AppConstant.CURRENT_USER.wallet = loginResponse.registrationData.wallet;
                    // registrationData and CURRENT_USER are now the same object, so the location
                    // set here is included when it is stored just below.
                    loginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    loginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();

                    sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                    sessionManager.isLogin(true);

                    // Trust is judged only by "0"; any other value, empty included, counts as
                    // trusted and turns the verify note green.
                    if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                        imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
                        imgTrustDot.setVisibility(View.VISIBLE);
                    } else {
                        imgTrusted.setImageResource(R.drawable.ic_trusted_shield_svg);
                        imgTrustDot.setVisibility(View.GONE);
                        lVerifyNote.setBackgroundResource(R.drawable.corner_round_backgraound_green);
                        txt_verify_msg.setTextColor(activity.getResources().getColor(R.color.green_dark));
                    }

                    // Both branches hide the premium badge, and the else branch also sets the
                    // trust shield to the untrusted icon, whatever was set above.
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1") || AppConstant.CURRENT_USER.isTempPremium.equalsIgnoreCase("1")) {
                        imgIsPremium.setImageResource(R.drawable.ic_premium_yellow_white);
                        imgIsPremium.setVisibility(View.GONE);
                    } else {
                        imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
                        imgIsPremium.setVisibility(View.GONE);
                    }

                    // Only the full premium flag turns the note green; a temporary premium still
                    // gets the yellow styling.
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                        lPremiumNote.setBackgroundResource(R.drawable.corner_round_backgraound_green);
                        imgPremium.setImageResource(R.drawable.ic_premium_green);
                        txt_pre_msg.setTextColor(activity.getResources().getColor(R.color.green_dark));
                        txtDay.setTextColor(activity.getResources().getColor(R.color.green_dark));

                    } else {
                        lPremiumNote.setBackgroundResource(R.drawable.corner_round_backgraound_yellow);
                        imgPremium.setImageResource(R.drawable.profile_premium);
                        txt_pre_msg.setTextColor(activity.getResources().getColor(R.color.light_yellow));
                    }

                    Picasso.get()
                            .load(AppConstant.CURRENT_USER.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                            .into(profile_image);
                    txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                    try {
                        // A wallet value that is not an int leaves pointLastValue unchanged,
                        // because the exception is ignored.
                        pointLastValue = Integer.parseInt(AppConstant.CURRENT_USER.wallet);
                    } catch (Exception e) {
                    }
                    if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                        // Unlike the parse above, this one is not inside a try, so a non-empty
                        // wallet must parse as an int here.
                        progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                    }
                    txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                    if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                        progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                        try {
                            // Compares the previous point count with the new wallet. For example,
                            // 50 before and 30 now animates "-20", 30 before and 50 now animates
                            // "+20", and equal values skip the animation.
                            if (pointLastValue > Integer.parseInt(AppConstant.CURRENT_USER.wallet)) {
                                int last = pointLastValue - Integer.parseInt(AppConstant.CURRENT_USER.wallet);
                                Log.v("aaaa", "" + last);
                                animationPoint("" + last, "min");
                            } else if (pointLastValue < Integer.parseInt(AppConstant.CURRENT_USER.wallet)) {
                                int last = Integer.parseInt(AppConstant.CURRENT_USER.wallet) - pointLastValue;
                                Log.v("aaaa", "" + last);
                                animationPoint("" + last, "plus");
                            }
                        } catch (Exception e) {
                        }

                    }

                    UserModel user = sessionManager.getUserDetails(true);

                    UserModel userData = loginResponse.registrationData;


                    Picasso.get()
                            .load(userData.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                            .into(profile_image);

                    txtName.setText(userData.name);
                    txtTransportReq.setText("" + userData.userRequest);
                    txtTransportMission.setText("" + userData.userMission);
                    // userRattings must be a numeric string; Float.parseFloat throws on null or
                    // non-numeric text.
                    ratBar.setStar(Float.parseFloat(userData.userRattings));


                    int dCount = AppConstant.CURRENT_USER.deliveryMethod.size();
                    // The method scan runs after the global user is replaced, so it sees the new
                    // delivery method list.
                    setUpDefaultCurrentSession();


                } else {
                    // A failed status shows the server's error message as a toast and changes
                    // nothing on screen.
                    UtilKt.ShowToast(loginResponse.message.error, activity);
                }
                break;
            // Image upload reply: it updates the wallet, token, stored user and header views the
            // same way as the profile reply, minus the badge and animation logic.
            case 109:
                RegistrationResponse editProfileRequest = (RegistrationResponse) response.getResponse();
                if (editProfileRequest.status == 200) {

                    if (!TextUtils.isEmpty(editProfileRequest.reservePointsNeeded)) {
                        if (editProfileRequest.reservePointsNeeded.equalsIgnoreCase("1")) {
                            progressWallet.setVisibility(View.GONE);
                            progressWalletRed.setVisibility(View.VISIBLE);
                        } else {
                            progressWallet.setVisibility(View.VISIBLE);
                            progressWalletRed.setVisibility(View.GONE);
                        }

                    }
                    AppConstant.CURRENT_USER = editProfileRequest.registrationData;
                    AppConstant.CURRENT_USER.wallet = editProfileRequest.registrationData.wallet;
                    txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                    if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                        progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                    }

                    // The assignment copies vAuthToken into the token field and also returns it,
                    // so the same value is saved under the token key.
                    sessionManager.put(getString(R.string.token), editProfileRequest.registrationData.token = editProfileRequest.registrationData.vAuthToken);
                    sessionManager.isLogin(true);
                    UserModel user = sessionManager.getUserDetails(true);
                    // These writes go to the object CURRENT_USER already points at, so the store
                    // call just below saves the location too.
                    editProfileRequest.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    editProfileRequest.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                    sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                    sessionManager.isLogin(true);
                    user = sessionManager.getUserDetails(true);
                    UserModel userData = editProfileRequest.registrationData;
                    Picasso.get()
                            .load(userData.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                            .into(profile_image);

                    txtName.setText(userData.name);
                    txtTransportReq.setText("" + userData.userRequest);
                    txtTransportMission.setText("" + userData.userMission);
                    ratBar.setStar(Float.parseFloat(userData.userRattings));
                } else {
                    UtilKt.ShowToast(editProfileRequest.message.error, activity);
                }
                break;
            // Default-method reply: the popup is dismissed first whatever the outcome.
            case 149:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The code is compared as a string. "412" shows the ApiError message, "200" goes
                // on to check the body status, and any other code does nothing more.
                if (response.getCode().equalsIgnoreCase("412")) {
                    ApiError error = (ApiError) response.getResponse();
                    Snackbar.showSnackBar(activity, imgBack, true, error.message.getError());
                } else if (response.getCode().equalsIgnoreCase("200")) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
                    if (registrationResponse.status == 200) {
                        registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                        registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                        // The user is saved with the new location and the token copied from
                        // vAuthToken before it becomes the global user.
                        sessionManager.storeUserDetails(registrationResponse.registrationData);
                        sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken);
                        UserModel user = sessionManager.getUserDetails(true);

                        AppConstant.CURRENT_USER = registrationResponse.registrationData;

                        Snackbar.showSnackBar(activity, imgBack, false, registrationResponse.message.success);
                        // Rebuilds the popup list from the new global user so the new default
                        // shows up.
                        loadDeliveryMethod();
                        // A sticky post stays stored in the EventBus, so subscribers that register
                        // later still receive this session change.
                        EventBus.getDefault().postSticky(new HandalSession(true));
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                    } else {
                        UtilKt.ShowToast(registrationResponse.message.error, activity);
                    }
                }
                break;

        }
    }

    /**
     * Repaints the trust and premium badges from the cached global user each time the screen comes
     * back to the front, without waiting for a server reply.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
            imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
            imgTrustDot.setVisibility(View.VISIBLE);
        } else {
            imgTrusted.setImageResource(R.drawable.ic_trusted_shield_svg);
            imgTrustDot.setVisibility(View.GONE);
            lVerifyNote.setBackgroundResource(R.drawable.corner_round_backgraound_green);
            txt_verify_msg.setTextColor(activity.getResources().getColor(R.color.green_dark));
        }

        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1") || AppConstant.CURRENT_USER.isTempPremium.equalsIgnoreCase("1")) {
            imgIsPremium.setImageResource(R.drawable.ic_premium_yellow_white);
            imgIsPremium.setVisibility(View.GONE);
        } else {
            imgIsPremium.setImageResource(R.drawable.ic_premium_yellow_white);
            imgIsPremium.setVisibility(View.GONE);
        }

    }

    /**
     * An open popup takes the first back press; only when none is showing does the activity
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }

    }

    /**
     * Plays a 2-second flip on the wallet area: the icon shrinks to nothing, the signed point text
     * grows and shrinks, then the icon grows back, each step taking 500 ms.
     */
    public void animationPoint(String point, String type) {
        // Resets the baseline to the current wallet, so the next profile reply compares against
        // this value. The wallet must parse as an int here.
        pointLastValue = Integer.parseInt(AppConstant.CURRENT_USER.wallet);
        final ObjectAnimator imgScaleDown = ObjectAnimator.ofFloat(imgH, "scaleX", 1f, 0f).setDuration(500);
        final ObjectAnimator imgScaleUp = ObjectAnimator.ofFloat(imgH, "scaleX", 0f, 1f).setDuration(500);
        final ObjectAnimator txtScaleDown = ObjectAnimator.ofFloat(txtRotation, "scaleX", 1f, 0f).setDuration(500);
        final ObjectAnimator txtScaleUp = ObjectAnimator.ofFloat(txtRotation, "scaleX", 0f, 1f).setDuration(500);

        txtScaleDown.setInterpolator(new DecelerateInterpolator());
        txtScaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
        // "plus" shows "+N" in light green and "min" shows "-N" in red; any other type leaves the
        // text and color as they were.
        if (type.equalsIgnoreCase("plus")) {
            txtRotation.setTextColor(getResources().getColor(R.color.green_light));

            txtRotation.setText("+" + point);
        } else if (type.equalsIgnoreCase("min")) {
            txtRotation.setText("-" + point);
            txtRotation.setTextColor(getResources().getColor(R.color.red));
        }
        // The end listener is added right after start but still fires, because the 500 ms
        // animation ends on a later frame.
        imgScaleDown.start();
        imgScaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // after the end of the first scale down....We will start the scale up of the textView
                txtScaleUp.start();
            }
        });
        // Chains the text's grow step to its shrink step, so the number is shown only briefly
        // before the icon returns.
        txtScaleUp.addListener((new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                txtScaleDown.start();
            }
        }));
        txtScaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // lastly start the scale up of the image
                imgScaleUp.start();
            }
        });
    }
}
