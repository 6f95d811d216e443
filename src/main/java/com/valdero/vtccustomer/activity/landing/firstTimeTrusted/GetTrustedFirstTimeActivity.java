/*
 * Collects a name, postal address, country and state, plus face and passport pictures and an
 * optional agreement picture, and uploads them as one multipart request through the
 * trusted-submission endpoints, either straight away as a free plan or after the express
 * certification screen returns. onCreate builds three reusable picture popups, wires every click
 * handler, records the current GPS position and starts the country download. The country answer
 * then starts the state download, and each answer installs the click handler that opens a
 * searchable picker. Picked pictures arrive in onActivityResult, which stores their file paths in
 * the cover path fields that validation and both upload methods read later. Every network answer
 * comes back through getApiResponse, keyed by request type 119, 193 or 194, and a successful
 * submission rewrites the stored session and opens the next registration step.
 */
package com.valdero.vtccustomer.activity.landing.firstTimeTrusted;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification.ExPressCertificationFirstTimeActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepOneFirstTimeActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.ContryPicker.CountryListDCM.CountryDCM;
import com.valdero.vtccustomer.model.ContryPicker.StateListDCM.StateDCM;
import com.valdero.vtccustomer.model.GetTrustedModel.GetTrustedRequest;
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
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;

import in.galaxyofandroid.spinerdialog.Model.SearchSpinnerModel;
import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All screen state lives in instance fields that the anonymous listeners below read and write
 * directly. Network answers are delivered through the ApiResponseInterface callback rather than
 * returned from the request calls.
 */
public class GetTrustedFirstTimeActivity extends BaseActivity implements ApiResponseInterface {

    public ImageView imgBack, imgGlow;
    /**
     * Row icons on the main form. Each ...IGreen view is the tick shown while a picture of that
     * kind is held; it is hidden again when the picture is removed in its popup.
     */
    public ImageView imgFaceIGreen, imgFace, imgFaceI, imgPassport, imgPassportI, imgAgreement, imgAgreementI, imgPassportIGreen, imgAgreementIGreen;
    public TextView txtFace, txtPassport, txtAgreement, txtAgreementRed, txtAgreementN;
    public TextView edtCountry;
    public EditText edtName, edtLastName, edtStreetAdd1, edtStreetAdd2, edtCity, edtPostalCode;
    public TextView edtState;
    /**
     * Both activity and context hold this same instance; the anonymous listeners use them where
     * this would refer to the listener.
     */
    public GetTrustedFirstTimeActivity activity;
    public Context context;
    public CheckBox checkBoxTick;
    public Button btnSubmit;
    public Button btnExpress;
    public LinearLayout lImgFace, lImgPassport, lImgAgreement;
    public FrameLayout fImgCancelRedFace;
    public FrameLayout fImageEmptyFace;
    public ImageView imgIconFace;
    public TextView txtAddSimpleFace;
    public ImageView imgPicFace;
    public ImageView imgIconCloseFace;
    /**
     * Each of the three pictures has its own builder, dialog and inflated popup view, created once
     * in onCreate and reused. The preview inside therefore survives closing and reopening the
     * popup.
     */
    public AlertDialog.Builder builderFace;
    public AlertDialog alertDialogFace;
    public LayoutInflater inflaterFace;
    public View viewFace;
    /**
     * Redrawn into the face popup whenever the face row is tapped while it is non-null; the face
     * close icon sets it back to null.
     */
    public Bitmap bitmapFace;
    public String strPlanId;
    public FrameLayout fImgCancelRedAgreement;
    public FrameLayout fImgCancelRedPass;
    public FrameLayout fImageEmptyAgreement;
    public FrameLayout fImageEmptyPass;
    public ImageView imgIconAgreement;
    public TextView txtAddSimpleAgreement;
    public ImageView imgIconCloseAgreement;
    public ImageView imgPicAgreement;
    public LayoutInflater inflaterPass;
    public AlertDialog.Builder builderAgreement;
    public AlertDialog alertDialogAgreement;
    public View viewAgreement;
    public ImageView imgIconPass;
    public TextView txtAddSimplePass;
    public ImageView imgPicPassport;
    public ImageView imgIconClosePass;
    public AlertDialog.Builder builderPass;
    public AlertDialog alertDialogPass;
    public View viewPass;
    public Bitmap bitmapPassport;
    public Bitmap bitmapAgreement;
    /**
     * Both spinners are rebuilt on every tap of the country or state field from the downloaded
     * lists.
     */
    public SpinnerDialog countrySpinner, stateSpinner;
    public ArrayList<SearchSpinnerModel> countryList;
    public ArrayList<SearchSpinnerModel> stateList;
    public String strNonce;
    /**
     * Request codes for the camera and gallery intents. Each picture kind has its own pair so that
     * their results can be told apart.
     */
    public final int REQUEST_CAMERA_Agreement = 114;
    public final int SELECT_FILE_Agreement = 115;
    public final int REQUEST_CAMERA_Face = 111;
    public final int SELECT_FILE_Face = 110;
    public final int REQUEST_CAMERA_Pass = 112;
    public final int SELECT_FILE_Pass = 113;

    /**
     * Request codes handed to ImagePicker; onActivityResult matches on these to decide which popup
     * and which path field to update.
     */
    public final int SELECT_FOR_Face = 5001;
    public final int SELECT_FOR_Pass = 5002;
    public final int SELECT_FOR_Agreement = 5003;

    /**
     * Set by the selectImage methods to the name of the picture currently being chosen.
     */
    public String SELECT_VIEW_OPERATION;
    /**
     * File paths of the chosen pictures; an empty string means none is held. Validation tests
     * these for emptiness and both upload methods open a file at each path.
     */
    public String coverImagePathFace = "", coverImagePathPassport = "", coverImagePathAgreement = "";
    /**
     * countryId holds the picked country's id as text and is what the state picker filters on; it
     * stays empty until a country is picked.
     */
    public String countryId = "", countrySortNameId = "";

    /**
     * Sync details read from the session; the info icon takes the second content link from it.
     */
    SyncAPiResponse syncAPiResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and later the window's layout direction is forced to left-to-right, so the
        // form keeps the same arrangement under right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Has to run before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the process VM policy with one built from an empty builder, so no VM-level
        // StrictMode checks stay active, including the file-URI exposure check that would reject
        // the Uri.fromFile outputs handed to the camera app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_get_trusted);

        activity = this;
        context = this;

        countryList = new ArrayList<>();
        stateList = new ArrayList<>();

        // The same inflater service is fetched twice; the passport and agreement popups are both
        // inflated through inflaterPass.
        inflaterFace = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflaterPass = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Three separate inflations of one popup layout give three independent view trees, so the
        // identical ids looked up below resolve to different views in each popup.
        viewFace = inflaterFace.inflate(R.layout.custom_show_image_view_popup, null);
        viewPass = inflaterPass.inflate(R.layout.custom_show_image_view_popup, null);
        viewAgreement = inflaterPass.inflate(R.layout.custom_show_image_view_popup, null);

        // The passport popup is assembled before the face one. The order doesn't matter because
        // each popup only uses views from its own tree.
        builderPass = new AlertDialog.Builder(activity);
        fImgCancelRedFace = viewFace.findViewById(R.id.fImgCancelRed);
        fImageEmptyFace = viewFace.findViewById(R.id.fImageEmpty);
        txtAddSimpleFace = viewFace.findViewById(R.id.txtAddSimple);

        fImgCancelRedPass = viewPass.findViewById(R.id.fImgCancelRed);
        fImageEmptyPass = viewPass.findViewById(R.id.fImageEmpty);
        txtAddSimplePass = viewPass.findViewById(R.id.txtAddSimple);
        imgIconPass = viewPass.findViewById(R.id.imgIcon);
        imgIconClosePass = viewPass.findViewById(R.id.imgIconClose);
        imgPicPassport = viewPass.findViewById(R.id.imgPic);
        builderPass.setView(viewPass);
        alertDialogPass = builderPass.create();


        builderFace = new AlertDialog.Builder(activity);
        imgIconFace = viewFace.findViewById(R.id.imgIcon);
        imgIconCloseFace = viewFace.findViewById(R.id.imgIconClose);
        imgPicFace = viewFace.findViewById(R.id.imgPic);
        builderFace.setView(viewFace);
        alertDialogFace = builderFace.create();

        builderAgreement = new AlertDialog.Builder(activity);
        imgIconAgreement = viewAgreement.findViewById(R.id.imgIcon);
        imgIconCloseAgreement = viewAgreement.findViewById(R.id.imgIconClose);
        imgPicAgreement = viewAgreement.findViewById(R.id.imgPic);
        fImgCancelRedAgreement = viewAgreement.findViewById(R.id.fImgCancelRed);
        fImageEmptyAgreement = viewAgreement.findViewById(R.id.fImageEmpty);
        txtAddSimpleAgreement = viewAgreement.findViewById(R.id.txtAddSimple);
        builderAgreement.setView(viewAgreement);
        alertDialogAgreement = builderAgreement.create();


        // Main form fields. edtState and edtCountry are plain TextViews that are filled only by
        // the pickers, never typed into.
        edtName = findViewById(R.id.edtName);
        edtLastName = findViewById(R.id.edtLastName);
        edtStreetAdd1 = findViewById(R.id.edtStreetAdd1);
        edtStreetAdd2 = findViewById(R.id.edtStreetAdd2);
        edtCity = findViewById(R.id.edtCity);
        edtState = findViewById(R.id.edtState);
        edtPostalCode = findViewById(R.id.edtPostalCode);
        edtCountry = findViewById(R.id.edtCountry);
        lImgFace = findViewById(R.id.lImgFace);
        lImgAgreement = findViewById(R.id.lImgAgreement);
        lImgPassport = findViewById(R.id.lImgPassport);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnExpress = findViewById(R.id.btnExpress);
        imgBack = findViewById(R.id.imgBack);
        imgGlow = findViewById(R.id.imgGlow);
        checkBoxTick = findViewById(R.id.checkBoxTick);
        lImgAgreement = findViewById(R.id.lImgAgreement);
        imgFaceIGreen = findViewById(R.id.imgFaceIGreen);
        imgFaceIGreen = findViewById(R.id.imgFaceIGreen);
        imgPassportIGreen = findViewById(R.id.imgPassportIGreen);
        imgAgreementIGreen = findViewById(R.id.imgAgreementIGreen);

        imgFace = findViewById(R.id.imgFace);
        txtFace = findViewById(R.id.txtFace);
        imgFaceI = findViewById(R.id.imgFaceI);
        imgPassport = findViewById(R.id.imgPassport);
        txtPassport = findViewById(R.id.txtPassport);
        imgPassportI = findViewById(R.id.imgPassportI);
        imgAgreement = findViewById(R.id.imgAgreement);
        txtAgreement = findViewById(R.id.txtAgreement);
        txtAgreementRed = findViewById(R.id.txtAgreementRed);
        txtAgreementN = findViewById(R.id.txtAgreementN);
        imgAgreementI = findViewById(R.id.imgAgreementI);

        // Starts the country download as type 193, and its answer later starts the state download.
        // Until those answers arrive, no click handler is set here on the country or state field.
        getCountryList();

        // Overwritten a few lines down by the stored sync details, so this fresh instance only
        // serves until then.
        syncAPiResponse = new SyncAPiResponse();

        // Stores the current GPS position on the shared user object as text, each coordinate read
        // from a new GPSTracker, then saves that user to the session.
        AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
        AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);

        // imgGlow's handler reads contentUrl from this object on every tap, so later changes to
        // the field would be picked up.
        syncAPiResponse = sessionManager.getSyncDetails();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is used, so at least two content entries are needed. With a list of size
                // 1 or 0 the tap does nothing.
                if (syncAPiResponse.data.contentUrl.size() > 1) {
                    Intent mIntent = new Intent(activity, WebViewActivity.class);
                    mIntent.putExtra("postUrl", syncAPiResponse.data.contentUrl.get(1).url);
                    mIntent.putExtra("titleName", syncAPiResponse.data.contentUrl.get(1).title);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(mIntent);
                }
            }
        });

        // Closes the agreement popup without touching the chosen picture, so it is still shown on
        // the next open and still sent.
        imgIconAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialogAgreement.dismiss();
            }
        });

        // Removes the agreement picture. It clears the preview, hides the red cancel frame and the
        // green tick, shows the empty placeholder and hint again, and empties the path and bitmap.
        // After this the submit button falls back to the plain upload until a new picture is
        // picked.
        imgIconCloseAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                imgPicAgreement.setImageResource(0);
                fImgCancelRedAgreement.setVisibility(View.GONE);
                imgAgreementIGreen.setVisibility(View.GONE);
                fImageEmptyAgreement.setVisibility(View.VISIBLE);
                txtAddSimpleAgreement.setVisibility(View.VISIBLE);
                coverImagePathAgreement = "";
                bitmapAgreement = null;
            }
        });

        // Tapping the preview opens ImagePicker with cropping, compress(500) as a size cap in
        // kilobytes and a result of at most 1080 by 1080 pixels. The result returns to
        // onActivityResult under SELECT_FOR_Agreement.
        imgPicAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(SELECT_FOR_Agreement);
            }
        });

        // The icon and both labels of the agreement row open the same popup. If a bitmap is held,
        // each first redraws it and switches the popup to its filled state.
        imgAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapAgreement != null) {
                    imgPicAgreement.setImageBitmap(bitmapAgreement);
                    fImgCancelRedAgreement.setVisibility(View.VISIBLE);
                    imgAgreementIGreen.setVisibility(View.VISIBLE);
                    fImageEmptyAgreement.setVisibility(View.GONE);
                    txtAddSimpleAgreement.setVisibility(View.GONE);
                }
                alertDialogAgreement.show();
            }
        });
        txtAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapAgreement != null) {
                    imgPicAgreement.setImageBitmap(bitmapAgreement);
                    fImgCancelRedAgreement.setVisibility(View.VISIBLE);
                    imgAgreementIGreen.setVisibility(View.VISIBLE);
                    fImageEmptyAgreement.setVisibility(View.GONE);
                    txtAddSimpleAgreement.setVisibility(View.GONE);
                }
                alertDialogAgreement.show();
            }
        });
        txtAgreementN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapAgreement != null) {
                    imgPicAgreement.setImageBitmap(bitmapAgreement);
                    fImgCancelRedAgreement.setVisibility(View.VISIBLE);
                    imgAgreementIGreen.setVisibility(View.VISIBLE);
                    fImageEmptyAgreement.setVisibility(View.GONE);
                    txtAddSimpleAgreement.setVisibility(View.GONE);
                }
                alertDialogAgreement.show();
            }
        });


        // Hides the keyboard and passes a fixed instructions page to Helper.SendURL; the face and
        // passport info icons pass the same page.
        imgAgreementI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                Helper.SendURL(activity, "https://www.company.example/picturesinstructions/");
            }
        });

        // Dismisses the face popup but keeps the picked picture and its path.
        imgIconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialogFace.dismiss();
            }
        });

        // Resets the face popup to its empty state and clears coverImagePathFace, so both
        // validators stop at the face check until a new picture is chosen.
        imgIconCloseFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                imgPicFace.setImageResource(0);
                fImgCancelRedFace.setVisibility(View.GONE);
                imgFaceIGreen.setVisibility(View.GONE);
                fImageEmptyFace.setVisibility(View.VISIBLE);
                txtAddSimpleFace.setVisibility(View.VISIBLE);
                coverImagePathFace = "";
                bitmapFace = null;
            }
        });

        // Uses the same picker settings as the agreement popup, reported back under
        // SELECT_FOR_Face.
        imgPicFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(SELECT_FOR_Face);
            }
        });

        // The image and the label of the face row both open the reused face popup.
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapFace != null) {
                    imgPicFace.setImageBitmap(bitmapFace);
                    imgFaceIGreen.setVisibility(View.VISIBLE);
                    fImgCancelRedFace.setVisibility(View.VISIBLE);
                    fImageEmptyFace.setVisibility(View.GONE);
                    txtAddSimpleFace.setVisibility(View.GONE);
                }
                alertDialogFace.show();
            }
        });
        txtFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapFace != null) {
                    imgPicFace.setImageBitmap(bitmapFace);
                    imgFaceIGreen.setVisibility(View.VISIBLE);
                    fImgCancelRedFace.setVisibility(View.VISIBLE);
                    fImageEmptyFace.setVisibility(View.GONE);
                    txtAddSimpleFace.setVisibility(View.GONE);
                }
                alertDialogFace.show();
            }
        });
        imgFaceI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                Helper.SendURL(activity, "https://www.company.example/picturesinstructions/");
            }
        });


        // Dismiss only; the passport path stays set.
        imgIconPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialogPass.dismiss();
            }
        });


        // Clears the passport preview, the tick and the path. After this, both submit routes and
        // the express button fail validation at the passport check.
        imgIconClosePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                imgPicPassport.setImageResource(0);
                imgPassportIGreen.setVisibility(View.GONE);
                fImgCancelRedPass.setVisibility(View.GONE);
                fImageEmptyPass.setVisibility(View.VISIBLE);
                txtAddSimplePass.setVisibility(View.VISIBLE);
                coverImagePathPassport = "";
                bitmapPassport = null;
            }
        });


        // Uses the same picker settings, reported back under SELECT_FOR_Pass.
        imgPicPassport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(SELECT_FOR_Pass);
            }
        });

        // The image and the label of the passport row both open the reused passport popup.
        imgPassport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapPassport != null) {
                    imgPicPassport.setImageBitmap(bitmapPassport);
                    imgPassportIGreen.setVisibility(View.VISIBLE);
                    fImgCancelRedPass.setVisibility(View.VISIBLE);
                    fImageEmptyPass.setVisibility(View.GONE);
                    txtAddSimplePass.setVisibility(View.GONE);

                }
                alertDialogPass.show();
            }
        });
        txtPassport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapPassport != null) {
                    imgPicPassport.setImageBitmap(bitmapPassport);
                    imgPassportIGreen.setVisibility(View.VISIBLE);
                    fImgCancelRedPass.setVisibility(View.VISIBLE);
                    fImageEmptyPass.setVisibility(View.GONE);
                    txtAddSimplePass.setVisibility(View.GONE);
                }
                alertDialogPass.show();
            }
        });

        imgPassportI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                Helper.SendURL(activity, "https://www.company.example/picturesinstructions/");
            }
        });

        btnExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before leaving, so the express screen only opens with every
                // required field and both face and passport pictures present. The agreement
                // picture is not checked here.
                if (isValid()) {
                    Intent expressCertificationFirstTime = new Intent(activity, ExPressCertificationFirstTimeActivity.class);
                    // Request code 102 is what onActivityResult looks for to send the express
                    // submission on return.
                    startActivityForResult(expressCertificationFirstTime, 102);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSubmit.setEnabled(true);
                // A picked agreement picture is sent only while the box is unticked; it is not
                // required.
                if (!checkBoxTick.isChecked() && !TextUtils.isEmpty(coverImagePathAgreement)) {
                    // Example: with the box unticked and an agreement picture picked, this route
                    // sends all three pictures with agree value "1". With the box ticked, or
                    // unticked but no agreement picture, the else route sends only the face and
                    // passport pictures.
                    updateDataToServerImageAgreement("free", "", "");
                } else {
                    updateDataToServerImage("free", "", "");
                }
            }
        });

        // The agreement picture is only asked for while the box is unticked
        checkBoxTick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. Ticking hides the agreement row and unticking shows
                // it again; an agreement picture that was already picked is not cleared either
                // way.
                if (b) {
                    lImgAgreement.setVisibility(View.GONE);
                } else {
                    lImgAgreement.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Resolves a content URI to a file path by querying the MediaStore DATA column and reading it
     * from the first row. The cursor is closed before the path is returned.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return imagePath;
    }


    /***
     * Agreement Photo
     */
    private void selectImageAgreement() {

        // Records which picture is being chosen, then offers camera, gallery and cancel in a list
        // dialog. Each choice is matched by comparing the tapped label with the resource strings.
        SELECT_VIEW_OPERATION = "selectImageAgreement";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntentAgreement();
                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntentAgreement();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds a fixed file path in the public DCIM folder and stores it in coverImagePathAgreement
     * before launching. The file's URI goes in as EXTRA_OUTPUT so the camera app writes the
     * full-size picture there, and each capture reuses the same name, overwriting the last one.
     */
    public void openCameraIntentAgreement() {
        Helper.hideKeyboard(activity);
        coverImagePathAgreement = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_agreement_first" + ".jpeg";
        File file = new File(coverImagePathAgreement);
        Log.e("ImagePath", coverImagePathAgreement);
        Uri imagePath = Uri.fromFile(file);
        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);

        startActivityForResult(pictureIntent,
                REQUEST_CAMERA_Agreement);
    }

    /**
     * Opens the system picker over external images; the chosen item's URI comes back under
     * SELECT_FILE_Agreement.
     */
    public void openGalleryIntentAgreement() {
        Helper.hideKeyboard(activity);
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE_Agreement);
    }

    /***
     * Face Photo
     */

    private void selectImageFace() {
        // Same flow as selectImageAgreement, routed to the face camera and gallery methods.
        SELECT_VIEW_OPERATION = "selectImageFace";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntentFace();
                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntentFace();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same as openCameraIntentAgreement, but with its own fixed face file name and
     * REQUEST_CAMERA_Face.
     */
    public void openCameraIntentFace() {
        Helper.hideKeyboard(activity);
        coverImagePathFace = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_face_first" + ".jpeg";
        File file = new File(coverImagePathFace);
        Log.e("ImagePath", coverImagePathFace);
        Uri imagePath = Uri.fromFile(file);
        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);

        startActivityForResult(pictureIntent,
                REQUEST_CAMERA_Face);

    }

    public void openGalleryIntentFace() {

        // Any exception from starting the picker, such as no app handling ACTION_PICK, is caught
        // and dropped, so the tap simply has no effect.
        try {
            Helper.hideKeyboard(this);
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, SELECT_FILE_Face);
        } catch (Exception e) {
        }
    }


    /***
     * Passport Photo
     */
    private void selectImagePass() {
        // Same flow for the passport picture, routed to the passport camera and gallery methods.
        SELECT_VIEW_OPERATION = "selectImagePass";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntentPass();
                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntentPass();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The fixed passport file name is stored in coverImagePathPassport before the camera launches.
     */
    public void openCameraIntentPass() {
        Helper.hideKeyboard(activity);
        coverImagePathPassport = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_pass_first" + ".jpeg";
        File file = new File(coverImagePathPassport);
        Log.e("ImagePath", coverImagePathPassport);
        Uri imagePath = Uri.fromFile(file);
        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);

        startActivityForResult(pictureIntent,
                REQUEST_CAMERA_Pass);

    }

    /**
     * The chosen item comes back under SELECT_FILE_Pass.
     */
    public void openGalleryIntentPass() {
        Helper.hideKeyboard(activity);
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE_Pass);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This check stands apart from the chain below, so code 102 also goes on to be tested
        // against the error branch. The express submission runs whenever AppConstant.NOUNCE is
        // non-empty, whatever the result code. It sends "express", AppConstant.SelectPlanId and an
        // empty nonce.
        if (requestCode == 102 && !TextUtils.isEmpty(AppConstant.NOUNCE)) {
            updateDataToServerImage("express", AppConstant.SelectPlanId, "");
        }
        // A cancelled pick usually brings null data, and the catch absorbs the resulting
        // NullPointerException. The previous picture and path then stay as they were.
        if (requestCode == SELECT_FOR_Face && resultCode != ImagePicker.RESULT_ERROR) {
            try {
                // ImagePicker returns the cropped file's URI for the preview and its file path for
                // the upload. Both are updated in the same step, so the preview and the stored
                // path point at the same pick.
                Uri imageUri = data.getData();
                String path = ImagePicker.Companion.getFilePath(data).toString();
                imgPicFace.setImageURI(imageUri);
                // Switches the face popup to its filled state: red cancel frame and green tick
                // shown, placeholder and hint hidden.
                fImgCancelRedFace.setVisibility(View.VISIBLE);
                imgFaceIGreen.setVisibility(View.VISIBLE);
                fImageEmptyFace.setVisibility(View.GONE);
                txtAddSimpleFace.setVisibility(View.GONE);

                // Example: after a successful crop the path is non-empty, so isValid passes its
                // face check.
                coverImagePathFace = path;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == SELECT_FOR_Agreement && resultCode != ImagePicker.RESULT_ERROR) {
            try {
                // Agreement pick: the same steps as the face branch, writing into the agreement
                // popup and coverImagePathAgreement.
                Uri imageUri = data.getData();
                String path = ImagePicker.Companion.getFilePath(data).toString();
                imgPicAgreement.setImageURI(imageUri);
                fImgCancelRedAgreement.setVisibility(View.VISIBLE);
                imgAgreementIGreen.setVisibility(View.VISIBLE);
                fImageEmptyAgreement.setVisibility(View.GONE);
                txtAddSimpleAgreement.setVisibility(View.GONE);
                coverImagePathAgreement = path;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == SELECT_FOR_Pass && resultCode != ImagePicker.RESULT_ERROR) {
            try {
                // Passport pick: the same steps again, writing into the passport popup and
                // coverImagePathPassport.
                Uri imageUri = data.getData();
                String path = ImagePicker.Companion.getFilePath(data).toString();
                imgPicPassport.setImageURI(imageUri);
                fImgCancelRedPass.setVisibility(View.VISIBLE);
                imgPassportIGreen.setVisibility(View.VISIBLE);
                fImageEmptyPass.setVisibility(View.GONE);
                txtAddSimplePass.setVisibility(View.GONE);

                coverImagePathPassport = path;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // error
        else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Reached for RESULT_ERROR on any request code, including the three ImagePicker ones,
            // because their branches exclude that result. The library's error text is shown as a
            // short toast.
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * For update Image Agreement
     **/
    public void updateDataToServerImageAgreement(String purchaseType, String planId, String nonce) {

        // Same request as updateDataToServerImage plus the agreement picture, sent through
        // GetTrustedSubmitAgreement. It is guarded by isValidAgreement, which also requires an
        // agreement path. Arguments map the same way: first to the plan-type part, second to
        // the plan-id part, third to the nonce part.
        if (isValidAgreement()) {
            // Validation runs first and shows its own message. Connectivity is only checked after
            // that; when offline, a snackbar anchored on edtName is shown and nothing is sent.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                String strTickValue;
                // The checkbox maps inversely: ticked sends "0" and unticked sends "1". The submit
                // button only routes here while the box is unticked, so this route normally sends
                // "1".
                if (checkBoxTick.isChecked()) {
                    strTickValue = "0";
                } else {
                    strTickValue = "1";
                }


                // Reverse-geocodes the current GPS position with an en-US Geocoder and keeps the
                // first result's country code as the ISO part. If there is no result or an
                // IOException occurs, the code stays empty and the request is still sent.
                GPSTracker gpsTracker = new GPSTracker(activity);
                Geocoder geoCoder = new Geocoder(this.getBaseContext(), new Locale("en", "US"));
                String code = "";
                try {
                    List<Address> list = geoCoder.getFromLocation(gpsTracker.latitude, gpsTracker.longitude, 1);
                    if (list.size() > 0) {
                        Address address = list.get(0);
                        code = address.getCountryCode();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new GetTrustedRequest();

                // Each picture becomes a form-data part named after its server field, with the
                // file's own name and an image/jpeg type whatever the file holds.
                File getImagePath = new File(coverImagePathFace);
                RequestBody trusted_imageReqFile = RequestBody.create(MediaType.parse("image/jpeg"), getImagePath);
                MultipartBody.Part trusted_image = MultipartBody.Part.createFormData("trusted_image", getImagePath.getName(), trusted_imageReqFile);


                File getPath = new File(coverImagePathPassport);
                RequestBody passport_pictureReqFile = RequestBody.create(MediaType.parse("image/jpeg"), getPath);
                MultipartBody.Part passport_pictureReq = MultipartBody.Part.createFormData("passport_picture", getPath.getName(), passport_pictureReqFile);


                File getPlastPath = new File(coverImagePathAgreement);
                RequestBody agreement_pictureregFile = RequestBody.create(MediaType.parse("image/jpeg"), getPlastPath);
                MultipartBody.Part agreement_pictureReq = MultipartBody.Part.createFormData("agreement_picture", getPlastPath.getName(), agreement_pictureregFile);


                // Every text value is sent as its own part, trimmed of surrounding whitespace.
                RequestBody planType = RequestBody.create(MediaType.parse("multipart/form-data"), purchaseType);

                RequestBody strName = RequestBody.create(MediaType.parse("multipart/form-data"), edtName.getText().toString().trim());
                RequestBody strLName = RequestBody.create(MediaType.parse("multipart/form-data"), edtLastName.getText().toString().trim());
                RequestBody strSteetAdd = RequestBody.create(MediaType.parse("multipart/form-data"), edtStreetAdd1.getText().toString().trim());

                RequestBody strSteetAdd2;
                // A blank second address line is sent as an empty part rather than left out.
                if (TextUtils.isEmpty(edtStreetAdd2.getText().toString().trim())) {
                    strSteetAdd2 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                } else {
                    strSteetAdd2 = RequestBody.create(MediaType.parse("multipart/form-data"), edtStreetAdd2.getText().toString().trim());
                }

                RequestBody strCityN = RequestBody.create(MediaType.parse("multipart/form-data"), edtCity.getText().toString().trim());
                RequestBody strState = RequestBody.create(MediaType.parse("multipart/form-data"), edtState.getText().toString().trim());
                RequestBody strPostalCode = RequestBody.create(MediaType.parse("multipart/form-data"), edtPostalCode.getText().toString().trim());
                RequestBody strCountry = RequestBody.create(MediaType.parse("multipart/form-data"), edtCountry.getText().toString().trim());
                RequestBody strPlanIdPart = RequestBody.create(MediaType.parse("multipart/form-data"), planId);
                RequestBody strNoncePart = RequestBody.create(MediaType.parse("multipart/form-data"), nonce);
                // strAgree carries the inverted tick value worked out above.
                RequestBody strAgree = RequestBody.create(MediaType.parse("multipart/form-data"), strTickValue);
                RequestBody strIso = RequestBody.create(MediaType.parse("multipart/form-data"), code);
                // The instruction part is always empty.
                RequestBody strInstruction = RequestBody.create(MediaType.parse("multipart/form-data"), "");


                // Header values are the bearer token, a freshly read latitude and longitude, the
                // app language and version, and the fixed platform and role strings. The answer
                // arrives in getApiResponse as type 119.
                new ApiRequest(activity, ApiInitialize.initializes().GetTrustedSubmitAgreement("Bearer " + AppConstant.CURRENT_USER.vAuthToken, ("" + new GPSTracker(context).getLatitude()), ("" + new GPSTracker(context).getLongitude()), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", trusted_image, passport_pictureReq, agreement_pictureReq, planType, strName, strLName, strSteetAdd, strSteetAdd2, strCityN, strState, strPostalCode, strCountry, strPlanIdPart, strNoncePart, strAgree, strIso, strInstruction), 119, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtName, true, getString(R.string.network_error));
            }
        }
    }


    /***
     *
     * Call Api For Update Image And Data to Server
     *
     */
    public void updateDataToServerImage(String purchaseType, String planId, String nonce) {

        // Submits the form with the face and passport pictures through GetTrustedSubmit. The first
        // argument goes into the plan-type part, the second into the plan-id part, and the
        // third into the nonce part. The submit button sends "free", "", "", and the express
        // return sends "express", the selected plan id, "". Nothing is sent when validation fails
        // or no network is reported. The answer comes back to getApiResponse as type 119.
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                String strTickValue;
                // Same inverse mapping. The express return also passes through here, so the value
                // reflects the box as it stands when the screen comes back.
                if (checkBoxTick.isChecked()) {
                    strTickValue = "0";
                } else {
                    strTickValue = "1";
                }


                // Same country-code lookup as the agreement upload; an empty code is sent if the
                // lookup finds nothing or fails.
                GPSTracker gpsTracker = new GPSTracker(activity);
                Geocoder geoCoder = new Geocoder(this.getBaseContext(), new Locale("en", "US"));
                String code = "";
                try {
                    List<Address> list = geoCoder.getFromLocation(gpsTracker.latitude, gpsTracker.longitude, 1);
                    if (list.size() > 0) {
                        Address address = list.get(0);
                        code = address.getCountryCode();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new GetTrustedRequest();

                // Only the face and passport parts are built here, so an agreement picture is not
                // included even if one is held.
                File getImagePath = new File(coverImagePathFace);
                RequestBody trusted_imageReqFile = RequestBody.create(MediaType.parse("image/jpeg"), getImagePath);
                MultipartBody.Part trusted_image = MultipartBody.Part.createFormData("trusted_image", getImagePath.getName(), trusted_imageReqFile);


                File getPath = new File(coverImagePathPassport);
                RequestBody passport_pictureReqFile = RequestBody.create(MediaType.parse("image/jpeg"), getPath);
                MultipartBody.Part passport_pictureReq = MultipartBody.Part.createFormData("passport_picture", getPath.getName(), passport_pictureReqFile);


                RequestBody planType = RequestBody.create(MediaType.parse("multipart/form-data"), purchaseType);

                RequestBody strName = RequestBody.create(MediaType.parse("multipart/form-data"), edtName.getText().toString().trim());
                RequestBody strLName = RequestBody.create(MediaType.parse("multipart/form-data"), edtLastName.getText().toString().trim());
                RequestBody strSteetAdd = RequestBody.create(MediaType.parse("multipart/form-data"), edtStreetAdd1.getText().toString().trim());

                RequestBody strSteetAdd2;
                if (TextUtils.isEmpty(edtStreetAdd2.getText().toString().trim())) {
                    strSteetAdd2 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                } else {
                    strSteetAdd2 = RequestBody.create(MediaType.parse("multipart/form-data"), edtStreetAdd2.getText().toString().trim());
                }

                RequestBody strCityN = RequestBody.create(MediaType.parse("multipart/form-data"), edtCity.getText().toString().trim());
                RequestBody strState = RequestBody.create(MediaType.parse("multipart/form-data"), edtState.getText().toString().trim());
                RequestBody strPostalCode = RequestBody.create(MediaType.parse("multipart/form-data"), edtPostalCode.getText().toString().trim());
                RequestBody strCountry = RequestBody.create(MediaType.parse("multipart/form-data"), edtCountry.getText().toString().trim());
                RequestBody strPlanIdPart = RequestBody.create(MediaType.parse("multipart/form-data"), planId);
                RequestBody strNoncePart = RequestBody.create(MediaType.parse("multipart/form-data"), nonce);
                RequestBody strAgree = RequestBody.create(MediaType.parse("multipart/form-data"), strTickValue);
                RequestBody strIso = RequestBody.create(MediaType.parse("multipart/form-data"), code);
                RequestBody strInstruction = RequestBody.create(MediaType.parse("multipart/form-data"), "");


                // GetTrustedSubmit takes no agreement part. Response type 119 is shared with the
                // agreement upload, so getApiResponse handles both answers the same way.
                new ApiRequest(activity, ApiInitialize.initializes().GetTrustedSubmit("Bearer " + AppConstant.CURRENT_USER.vAuthToken, ("" + new GPSTracker(context).getLatitude()), ("" + new GPSTracker(context).getLongitude()), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", trusted_image, passport_pictureReq, planType, strName, strLName, strSteetAdd, strSteetAdd2, strCityN, strState, strPostalCode, strCountry, strPlanIdPart, strNoncePart, strAgree, strIso, strInstruction), 119, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtName, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Checks the fields from top to bottom and stops at the first empty one, showing only that
     * field's message. Example: with the name filled but the last name and city empty, only the
     * last-name message appears and false is returned. Values are trimmed first, so spaces alone
     * fail, and the two picture messages are anchored on edtCountry.
     */
    public boolean isValid() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtName, true, getString(R.string.user_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtLastName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtLastName, true, getString(R.string.last_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtStreetAdd1.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtStreetAdd1, true, getString(R.string.street_address_error));
            return false;
        } else if (TextUtils.isEmpty(edtCity.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCity, true, getString(R.string.city__error));
            return false;
        } else if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtState, true, getString(R.string.state__error));
            return false;
        } else if (TextUtils.isEmpty(edtPostalCode.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtPostalCode, true, getString(R.string.postal__error));
            return false;
        } else if (TextUtils.isEmpty(edtCountry.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.country__error));
            return false;
        } else if (TextUtils.isEmpty(coverImagePathFace.toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.face__error));
            return false;
        } else if (TextUtils.isEmpty(coverImagePathPassport.toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.passport__error));
            return false;
        }

        return true;
    }

    /**
     * Runs the same checks in the same order as isValid, with the agreement path checked last.
     * Pictures count as present by their stored paths alone; no file on disk is examined.
     */
    public boolean isValidAgreement() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtName, true, getString(R.string.user_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtLastName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtLastName, true, getString(R.string.last_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtStreetAdd1.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtStreetAdd1, true, getString(R.string.street_address_error));
            return false;
        } else if (TextUtils.isEmpty(edtCity.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCity, true, getString(R.string.city__error));
            return false;
        } else if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtState, true, getString(R.string.state__error));
            return false;
        } else if (TextUtils.isEmpty(edtPostalCode.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtPostalCode, true, getString(R.string.postal__error));
            return false;
        } else if (TextUtils.isEmpty(edtCountry.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.country__error));
            return false;
        } else if (TextUtils.isEmpty(coverImagePathFace.toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.face__error));
            return false;
        } else if (TextUtils.isEmpty(coverImagePathPassport.toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.passport__error));
            return false;
        } else if (TextUtils.isEmpty(coverImagePathAgreement.toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.agreement__error));
            return false;
        }

        return true;
    }

    /**
     * Downloads the full country list from a public raw-file host; the answer comes back in
     * getApiResponse as type 193.
     */
    public void getCountryList() {
        String base_url = "https://raw.githubusercontent.com/dr5hn/countries-states-cities-database/";
        new ApiRequest(activity, ApiInitialize.initialize(base_url).CountryList(), 193, true, activity);
    }

    /**
     * Only called once the country list has arrived, so states load second; the answer comes back
     * as type 194.
     */
    public void getStatesList() {
        String base_url = "https://raw.githubusercontent.com/dr5hn/countries-states-cities-database/";
        new ApiRequest(activity, ApiInitialize.initialize(base_url).StateList(), 194, true, activity);
    }

    /***
     * GET API RESPONSE
     *
     * @param response
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {

        if (response.getType() == 119) {
            RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
            // Only status 200 counts as success. Any other status shows the server's error message
            // and leaves the form as it is.
            if (registrationResponse.status == 200) {
                // Clears the express nonce, so a later return with code 102 no longer triggers an
                // express submission.
                AppConstant.NOUNCE = "";
                // Marks the user as a transporter and records in preferences the form step to
                // resume at.
                Prefs.setValue(activity, AppConstant.IS_Transporter, true);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "TransporterNewRegistrationStepOneFirstTimeActivity");
                // Overwrites parts of the returned user before saving it: installation status,
                // last screen name and the current GPS position.
                registrationResponse.registrationData.installationStatus = "IM_Transporter";
                registrationResponse.registrationData.LastActivityName = "AddVehicleDeliveryMethodFirstTimeActivity";
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                // The auth token is also saved on its own under the token string key, and the
                // session is marked as logged in.
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // From here on, the rest of the app sees the newly registered user through
                // AppConstant.CURRENT_USER.
                AppConstant.CURRENT_USER = registrationResponse.registrationData;
                // Posts an empty sticky String. EventBus keeps one sticky event per type, so this
                // replaces any earlier sticky String such as "invisible", and this activity's
                // subscriber ignores it.
                EventBus.getDefault().postSticky("");
                // This activity is not finished here, so going back from the next step returns to
                // this form.
                Intent mIntent = new Intent(activity, TransporterNewRegistrationStepOneFirstTimeActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(mIntent);
            } else {
                UtilKt.ShowToast(registrationResponse.message.error, activity);
            }


        } else if (response.getType() == 193) {
            // The downloaded list is captured by the click handler, so each tap rebuilds the
            // picker from the same data without a new download.
            List<CountryDCM> listCountryDcm = (List<CountryDCM>) response.getResponse();
            edtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countryList = new ArrayList<>();
                    // Each country becomes a spinner entry holding its id as text and its name;
                    // with an empty list the picker opens with no entries.
                    if (listCountryDcm.size() > 0) {
                        for (CountryDCM countryDCM : listCountryDcm) {
                            countryList.add(new SearchSpinnerModel("" + countryDCM.id, countryDCM.name));
                        }
                    }
                    countrySpinner = new SpinnerDialog(activity, countryList, getString(R.string.str_search), R.style.DialogAnimations_SmileWindow, "");// With 	Animation
                    countrySpinner.setCancellable(true);
                    countrySpinner.setShowKeyboard(false);
                    countrySpinner.setUseContainsFilter(true);
                    countrySpinner.showSpinerDialog();
                    countrySpinner.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(SearchSpinnerModel searchSpinnerModel, int pos, String type) {
                            Helper.hideKeyboard(activity);
                            // Choosing a country makes the state field visible and stores the id
                            // used to filter states. An earlier state choice stays in edtState.
                            edtState.setVisibility(View.VISIBLE);

                            edtCountry.setText(searchSpinnerModel.name);
                            countryId = searchSpinnerModel.id;
                        }
                    });
                }
            });
            // Chains the state download after the countries, so the state field only gets its
            // click handler once both answers have arrived.
            getStatesList();

        } else if (response.getType() == 194) {
            List<StateDCM> listStateDcm = (List<StateDCM>) response.getResponse();
            edtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The progress dialog is shown and dismissed within this one call on the main
                    // thread, around the filtering loop.
                    MyCustomProgressDialog myCustomProgressDialog = new MyCustomProgressDialog(activity);
                    myCustomProgressDialog.show();
                    stateList = new ArrayList<>();
                    if (listStateDcm.size() > 0) {
                        for (StateDCM stateDCM : listStateDcm) {
                            // Keeps only states whose country id, as text, equals the picked
                            // countryId, ignoring case. Example: with countryId "101", a state
                            // with country id 101 is kept and one with 102 is left out. Before any
                            // country is picked, countryId is empty and matches only ids that
                            // print as empty.
                            if (countryId.equalsIgnoreCase("" + stateDCM.countryId)) {
                                stateList.add(new SearchSpinnerModel("" + stateDCM.id, stateDCM.name));
                            }
                        }
                    }
                    myCustomProgressDialog.dismiss();
                    stateSpinner = new SpinnerDialog(activity, stateList, getString(R.string.str_search), R.style.DialogAnimations_SmileWindow, "");// With 	Animation
                    stateSpinner.setCancellable(true);
                    stateSpinner.setShowKeyboard(false);
                    stateSpinner.setUseContainsFilter(true);
                    stateSpinner.showSpinerDialog();
                    stateSpinner.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(SearchSpinnerModel searchSpinnerModel, int pos, String type) {
                            Helper.hideKeyboard(activity);
                            // Only the state name is kept; its id is not stored.
                            edtState.setText(searchSpinnerModel.name);
                        }
                    });
                }
            });

        }
        // Runs after every response type, so the submit button ends up enabled whichever request
        // answered.
        btnSubmit.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper, so resources load in the language the app
        // has chosen.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        // Registering in onStart delivers the latest sticky String straight away to
        // handleSomethingElse, so a back-arrow hide posted before this screen started still takes
        // effect.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so the subscriber is not kept while the
        // activity is stopped.
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String s) {
        // Only "invisible", in any letter case, has an effect: it hides the back arrow while
        // keeping its space. Any other string does nothing, including the empty one posted on
        // success.
        if (s.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
