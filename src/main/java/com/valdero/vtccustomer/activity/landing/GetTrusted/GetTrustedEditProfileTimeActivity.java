/*
 * Collects a person's name, postal address, a face photo and a passport photo, checks them, and
 * uploads everything as one multipart request. Country and state choices come from two remote list
 * requests that run in sequence: the country response installs the country picker and then starts
 * the state request. The picked country id then filters which states the state picker shows.
 * Photos arrive through ImagePicker results in onActivityResult, which store the file paths that
 * isValid checks and the upload reads. A successful upload stores the returned user in the
 * session, posts a sticky event and closes the screen.
 */
package com.valdero.vtccustomer.activity.landing.GetTrusted;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification.ExPressCertificationFirstTimeActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.ContryPicker.CountryListDCM.CountryDCM;
import com.valdero.vtccustomer.model.ContryPicker.StateListDCM.StateDCM;
import com.valdero.vtccustomer.model.GetTrustedModel.GetTrustedRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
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
 * Implements ApiResponseInterface so that every ApiRequest started here reports back through
 * getApiResponse. That method tells the calls apart by the numeric type passed when the request
 * was made: 119 for the profile upload, 193 for countries and 194 for states.
 */
public class GetTrustedEditProfileTimeActivity extends BaseActivity implements ApiResponseInterface {
    public ImageView imgBack;
    public GetTrustedEditProfileTimeActivity activity;
    public Context context;
    public EditText edtName, edtLastName, edtStreetAdd1, edtStreetAdd2, edtCity, edtPostalCode;
    public TextView edtState, edtCountry;
    public ArrayList<SearchSpinnerModel> countryList, stateList;
    public SpinnerDialog countrySpinner, stateSpinner;
    public LinearLayout lImgFace, lImgPassport, lCityMain, lTakePass, lTakeFace, lExpress;
    public ImageView imgIconClosePass, imgIconCloseFace, imgIconPass, imgIconFace, imgGlow, imgFaceI, imgPassportI, imgFaceIGreen, imgPassportIGreen;
    public TextView txtAddSimplePass, txtAddSimpleFace, txtFace, txtPassport;
    public BottomSheetDialog builderFace, builderPass;
    public LayoutInflater inflaterFace, inflaterPass;
    public View viewFace, viewPass;
    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on the code alone, so
     * each value must stay distinct from the others and from 102, which is used for the express
     * certification screen.
     */
    public final int REQUEST_CAMERA_Agreement = 114;
    public final int SELECT_FILE_Agreement = 115;
    public final int REQUEST_CAMERA_Face = 111;
    public final int SELECT_FILE_Face = 110;
    public final int REQUEST_CAMERA_Pass = 112;
    public final int SELECT_FILE_Pass = 113;
    /**
     * These codes are passed to ImagePicker.start. onActivityResult matches them to decide whether
     * a picked file fills the face slot or the passport slot.
     */
    public final int SELECT_FOR_Face = 5001;
    public final int SELECT_FOR_Pass = 5002;
    public final int SELECT_FOR_Agreement = 5003;
    public String SELECT_VIEW_OPERATION;
    /**
     * An empty string means no photo has been chosen. isValid rejects an empty path, and the
     * upload builds its File parts from these values. Starting them as "" rather than null lets
     * isValid trim them without a null check.
     */
    public String coverImagePathFace = "", coverImagePathPassport = "";
    /**
     * When non-null, tapping the face or passport entry shows this bitmap again in the bottom
     * sheet. The sheet's close icon resets it to null.
     */
    public Bitmap bitmapFace, bitmapPassport;
    public String strPlanId, strNonce;
    public LinearLayout lSubmit;
    public ImageView imgFace, imgPassport, imgPicFace, imgPicPassport;
    /**
     * Holds the id of the picked country as a string, taken from the spinner model. The state
     * picker keeps only states whose country id, turned into a string, matches this value ignoring
     * case.
     */
    public String countryId = "", countrySortNameId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and above the window's decor view is forced to left-to-right layout, whatever
        // the current locale's direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // requestWindowFeature must be called before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Helper.setStatusBarWhiteColor(GetTrustedEditProfileTimeActivity.this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_get_trusted_new_material);
        activity = GetTrustedEditProfileTimeActivity.this;
        context = GetTrustedEditProfileTimeActivity.this;

        // Both lists start empty and are rebuilt each time a picker is opened.
        countryList = new ArrayList<>();
        stateList = new ArrayList<>();

        // Each photo gets its own inflated copy of the same bottom-sheet layout. Because the
        // copies are separate, the lookups on viewPass and viewFace reach different imgPic, lTake
        // and close views even though the IDs are the same.
        inflaterFace = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflaterPass = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewFace = inflaterFace.inflate(R.layout.bottomsheet_camera_preview, null);
        viewPass = inflaterFace.inflate(R.layout.bottomsheet_camera_preview, null);

        // The passport sheet's views are looked up from viewPass before it becomes the dialog
        // content. The face sheet is then wired the same way from viewFace.
        builderPass = new BottomSheetDialog(activity);
        txtAddSimplePass = viewPass.findViewById(R.id.txtAddSimple);
        imgIconPass = viewPass.findViewById(R.id.imgIcon);
        imgIconClosePass = viewPass.findViewById(R.id.imgIconClose);
        imgPicPassport = viewPass.findViewById(R.id.imgPic);
        lTakePass = viewPass.findViewById(R.id.lTake);
        builderPass.setContentView(viewPass);
        builderFace = new BottomSheetDialog(activity);
        imgIconFace = viewFace.findViewById(R.id.imgIcon);
        txtAddSimpleFace = viewFace.findViewById(R.id.txtAddSimple);
        imgIconCloseFace = viewFace.findViewById(R.id.imgIconClose);
        imgPicFace = viewFace.findViewById(R.id.imgPic);
        lTakeFace = viewFace.findViewById(R.id.lTake);
        builderFace.setContentView(viewFace);

        // These are views of the main form. The sheets' views were looked up from their own
        // inflated layouts above, not from here.
        edtName = findViewById(R.id.edtName);
        edtLastName = findViewById(R.id.edtLastName);
        edtStreetAdd1 = findViewById(R.id.edtStreetAdd1);
        edtStreetAdd2 = findViewById(R.id.edtStreetAdd2);
        edtCity = findViewById(R.id.edtCity);
        edtState = findViewById(R.id.edtState);
        edtPostalCode = findViewById(R.id.edtPostalCode);
        edtCountry = findViewById(R.id.edtCountry);
        lImgFace = findViewById(R.id.lImgFace);
        lCityMain = findViewById(R.id.lCityMain);
        lImgPassport = findViewById(R.id.lImgPassport);
        lSubmit = findViewById(R.id.lSubmit);
        lExpress = findViewById(R.id.lExpress);

        imgBack = findViewById(R.id.imgBack);
        imgGlow = findViewById(R.id.imgGlow);
        imgFaceIGreen = findViewById(R.id.imgFaceIGreen);
        imgFaceIGreen = findViewById(R.id.imgFaceIGreen);
        imgPassportIGreen = findViewById(R.id.imgPassportIGreen);
        imgFace = findViewById(R.id.imgFace);
        txtFace = findViewById(R.id.txtFace);
        imgFaceI = findViewById(R.id.imgFaceI);
        imgPassport = findViewById(R.id.imgPassport);
        txtPassport = findViewById(R.id.txtPassport);
        imgPassportI = findViewById(R.id.imgPassportI);

        // Get Country List From GitHub Repository Api
        getCountryList();

        // Stores the current GPS position as strings on the shared current user and persists it
        // through the session manager before any request uses it.
        AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
        AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);

        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each text field, on gaining focus, first clears every highlight and then marks itself
        // yellow. Reversing the two calls would erase the new highlight, because resetFormAll also
        // resets the focused field. Losing focus does nothing.
        edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtName.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtLastName.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtStreetAdd1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtStreetAdd1.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtStreetAdd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtStreetAdd2.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtCity.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtPostalCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtPostalCode.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });

        // Opens the in-app web view with a page address and a title passed as the postUrl and
        // titleName extras. The transition animation is set before the activity starts.
        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent(activity, WebViewActivity.class);
                returnIntent.putExtra("postUrl", "http://company.example/certification");
                returnIntent.putExtra("titleName", "Certificate");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(returnIntent);
            }
        });
        // Only dismisses the face sheet. The chosen photo, its path and the green tick stay as
        // they are.
        imgIconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                builderFace.dismiss();
            }
        });
        // Clears the face preview, the green tick, the stored path and the bitmap. After this
        // isValid reports the face photo as missing again. The sheet itself stays open.
        imgIconCloseFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                imgPicFace.setImageResource(0);
                imgFaceIGreen.setVisibility(View.GONE);
                coverImagePathFace = "";
                bitmapFace = null;
            }
        });
        // Starts ImagePicker with cropping, compress(500) and a 1080 by 1080 size cap. The chosen
        // file comes back through onActivityResult under SELECT_FOR_Face; the passport button
        // below does the same under SELECT_FOR_Pass.
        lTakeFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.Companion.with(activity).crop().compress(500).maxResultSize(1080, 1080).start(SELECT_FOR_Face);
            }
        });
        lTakePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.Companion.with(activity).crop().compress(500).maxResultSize(1080, 1080).start(SELECT_FOR_Pass);
            }
        });
        // The face icon and its label both open the face sheet. If a bitmap is held, it is put
        // back into the preview first, together with the green tick.
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapFace != null) {
                    imgPicFace.setImageBitmap(bitmapFace);
                    imgFaceIGreen.setVisibility(View.VISIBLE);
                }

                builderFace.show();
            }
        });
        txtFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapFace != null) {
                    imgPicFace.setImageBitmap(bitmapFace);
                    imgFaceIGreen.setVisibility(View.VISIBLE);
                }
                builderFace.show();
            }
        });
        // Both info icons, this one and the passport one, open the same picture-instructions page
        // through Helper.SendURL after hiding the keyboard.
        imgFaceI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                Helper.SendURL(activity, "https://www.company-pro.example/picturesinstructions/");
            }
        });

        // These mirror the face sheet's controls for the passport sheet: dismiss keeps the photo,
        // while the close icon clears the preview, tick, path and bitmap.
        imgIconPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                builderPass.dismiss();
            }
        });
        imgIconClosePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                imgPicPassport.setImageResource(0);
                imgPassportIGreen.setVisibility(View.GONE);
                coverImagePathPassport = "";
                bitmapPassport = null;
            }
        });
        imgPicPassport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The passport icon and label both open the passport sheet, showing a held bitmap first if
        // there is one.
        imgPassport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapPassport != null) {
                    imgPicPassport.setImageBitmap(bitmapPassport);
                    imgPassportIGreen.setVisibility(View.VISIBLE);
                }

                builderPass.show();
            }
        });
        txtPassport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapPassport != null) {
                    imgPicPassport.setImageBitmap(bitmapPassport);
                    imgPassportIGreen.setVisibility(View.VISIBLE);
                }

                builderPass.show();
            }
        });
        imgPassportI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                Helper.SendURL(activity, "https://www.company-pro.example/picturesinstructions/");
            }
        });
        // The form is validated before the express certification screen opens. Its return is
        // handled in onActivityResult under code 102, which then submits with the express plan
        // type.
        lExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    Intent intent = new Intent(activity, ExPressCertificationFirstTimeActivity.class);
                    startActivityForResult(intent, 102);
                }
            }
        });
        lSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lSubmit.setEnabled(true);
                // A direct submit uses the "free" plan type with an empty plan id and an empty
                // nonce.
                updateDataToServerImage("free","","");
            }
        });
    }

    /**
     * Looks up the MediaStore DATA column for a content Uri and returns the first row's file path.
     * The Uri must resolve to at least one row, because moveToFirst's result is not checked before
     * reading.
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

    //Face Camera Called
    public void openCameraIntentFace() {
        // The face path is set to a fixed file in the public DCIM folder before the camera starts.
        // From that point the path is non-empty even if the user cancels, and each capture
        // overwrites the same file.
        Helper.hideKeyboard(activity);
        coverImagePathFace = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_face_first.jpeg";
        File mFile1 = new File(coverImagePathFace);
        Log.e("ImagePath", coverImagePathFace);
        Uri imageuri1 = Uri.fromFile(mFile1);
        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT asks the camera app to write the full-size picture to that file rather than
        // return a thumbnail. The result returns under REQUEST_CAMERA_Face.
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri1);
        startActivityForResult(pictureIntent, REQUEST_CAMERA_Face);
    }

    //Face Gallery Called
    public void openGalleryIntentFace() {
        // Opens the system image picker on external media. The result returns under
        // SELECT_FILE_Face.
        Helper.hideKeyboard(activity);
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE_Face);
    }

    /**
     * Shows a three-item dialog. The tapped item is matched by comparing its text with the string
     * resources, so "take photo" opens the passport camera and "choose from gallery" opens the
     * passport gallery.
     */
    private void selectImagePass() {
        SELECT_VIEW_OPERATION = "selectImagePass";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo),
                getString(R.string.dialog_choose_gallery),
                getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    // get from camera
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

    //Pass Camera Called
    public void openCameraIntentPass() {
        Helper.hideKeyboard(activity);
        // Works like the face camera path, but writes to its own fixed DCIM file and stores that
        // path as the passport path. The result returns under REQUEST_CAMERA_Pass.
        coverImagePathPassport = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_pass_first.jpeg";
        File mFile2 = new File(coverImagePathPassport);
        Log.e("ImagePath", coverImagePathPassport);
        Uri imageuri2 = Uri.fromFile(mFile2);
        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri2);
        startActivityForResult(pictureIntent, REQUEST_CAMERA_Pass);
    }

    //Pass Gallery Called
    public void openGalleryIntentPass() {
        Helper.hideKeyboard(activity);
        // Opens the system image picker for the passport. The result returns under
        // SELECT_FILE_Pass.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE_Pass);
    }

    // Result of express certification and image picks
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handles two independent checks. The first reacts to the express screen returning; the
        // second routes ImagePicker results.
        super.onActivityResult(requestCode, resultCode, data);
        // When the express screen returns and AppConstant.NOUNCE is not empty, the upload runs
        // with plan type "express", AppConstant.SelectPlanId and an empty nonce. The result code
        // is not consulted. NOUNCE is cleared after a successful upload, so a later return with an
        // empty value does not resubmit.
        if (requestCode == 102 && !TextUtils.isEmpty(AppConstant.NOUNCE)) {
            updateDataToServerImage("express", AppConstant.SelectPlanId, "");
        }
        // The ImagePicker error code is tested before the request codes. An error from any request
        // therefore shows the library's message as a toast, and neither photo slot changes.
        if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        } else if (requestCode == SELECT_FOR_Face) {
            // If data or its file path is null, for example when the picker returns without a
            // file, the exception is caught and printed, and the earlier face selection stays in
            // place.
            try {
                Uri fileUri = data.getData();
                String filePath = ImagePicker.Companion.getFilePath(data).toString();
                imgPicFace.setImageURI(fileUri);
                imgIconCloseFace.setVisibility(View.VISIBLE);
                imgFaceIGreen.setVisibility(View.VISIBLE);
                // The label always shows this fixed name, not the picked file's real name.
                // coverImagePathFace holds the real file path, and that path is what the upload
                // sends.
                txtFace.setText("img_harbin_face.jpeg");
                coverImagePathFace = filePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SELECT_FOR_Pass) {
            // Works like the face branch, but fills the passport preview, its close icon, tick and
            // label, and stores the passport path.
            try {
                Uri fileUri = data.getData();
                String filePath = ImagePicker.Companion.getFilePath(data).toString();
                imgPicPassport.setImageURI(fileUri);
                imgIconClosePass.setVisibility(View.VISIBLE);
                imgPassportIGreen.setVisibility(View.VISIBLE);
                txtPassport.setText("img_harbin_pass.jpeg");
                coverImagePathPassport = filePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Upload the trusted profile with its images to the server
    public void updateDataToServerImage(String isPlanType, String planId, String nonce) {
        // Nothing is sent unless every check in isValid passes. If the device is offline, only a
        // snackbar is shown.
        if (isValid()) {
            String countryCodex = "";
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Reverse-geocodes the current GPS position with an en-US locale, asking for at
                // most one address, to get a country code. If geocoding throws IOException or
                // finds no address, countryCodex stays empty; it is sent as the device_data field.
                GPSTracker mGPSTracker = new GPSTracker(activity);
                Geocoder geocoderCoutry = new Geocoder(getBaseContext(), new Locale("en", "US"));
                try {
                    List<Address> listAddresses1 = geocoderCoutry.getFromLocation(mGPSTracker.latitude, mGPSTracker.longitude, 1);
                    if (null != listAddresses1 && listAddresses1.size() > 0) {
                        countryCodex = listAddresses1.get(0).getCountryCode();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GetTrustedRequest getTrustedRequest = new GetTrustedRequest();
                // Each photo becomes a JPEG file part built from its stored path. The form names
                // "trusted_image" and "passport_picture" are the field names the server receives,
                // and each part uses the file's own name.
                File fileFace = new File(coverImagePathFace); //form path getting
                final RequestBody requestFileFace1 = RequestBody.create(MediaType.parse("image/jpeg"), fileFace);
                MultipartBody.Part face_1_image_path = MultipartBody.Part.createFormData("trusted_image", fileFace.getName(), requestFileFace1);
                File filePass = new File(coverImagePathPassport); //form path getting
                final RequestBody requestFilePass1 = RequestBody.create(MediaType.parse("image/jpeg"), filePass);
                MultipartBody.Part passport_picture = MultipartBody.Part.createFormData("passport_picture", filePass.getName(), requestFilePass1);

                // Every text value is wrapped as a separate multipart/form-data body. Form fields
                // are trimmed, so text made only of spaces would already have failed validation.
                RequestBody strPaymentType = RequestBody.create(MediaType.parse("multipart/form-data"), isPlanType);
                RequestBody strUserName = RequestBody.create(MediaType.parse("multipart/form-data"), edtName.getText().toString().trim());
                RequestBody strLastName = RequestBody.create(MediaType.parse("multipart/form-data"), edtLastName.getText().toString().trim());
                RequestBody strStreetAdd1 = RequestBody.create(MediaType.parse("multipart/form-data"), edtStreetAdd1.getText().toString().trim());
                String strStreetAdd2Text = TextUtils.isEmpty(edtStreetAdd2.getText().toString().trim()) ? "" : edtStreetAdd2.getText().toString().trim();
                RequestBody strStreetAdd2 = RequestBody.create(MediaType.parse("multipart/form-data"), strStreetAdd2Text);
                RequestBody strCity = RequestBody.create(MediaType.parse("multipart/form-data"), edtCity.getText().toString().trim());
                RequestBody strState = RequestBody.create(MediaType.parse("multipart/form-data"), edtState.getText().toString().trim());
                RequestBody strPost = RequestBody.create(MediaType.parse("multipart/form-data"), edtPostalCode.getText().toString().trim());
                RequestBody strCountry = RequestBody.create(MediaType.parse("multipart/form-data"), edtCountry.getText().toString().trim());
                RequestBody strPlanID = RequestBody.create(MediaType.parse("multipart/form-data"), planId);
                RequestBody strNonce = RequestBody.create(MediaType.parse("multipart/form-data"), nonce);
                // browser_info is always sent as "0" and is_selected as "1".
                RequestBody browser_info = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                RequestBody device_data = RequestBody.create(MediaType.parse("multipart/form-data"), countryCodex);
                RequestBody is_selected = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
                // Sends the upload as request type 119, with a Bearer token from the current user,
                // the current latitude and longitude, the app language, the app version and the
                // fixed "Android" and "user" values. The reply arrives in getApiResponse.
                new ApiRequest(activity, ApiInitialize.initializes().GetTrustedSubmit("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", face_1_image_path, passport_picture, strPaymentType, strUserName, strLastName, strStreetAdd1, strStreetAdd2, strCity, strState, strPost, strCountry, strPlanID, strNonce, browser_info, device_data, is_selected), 119, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtName, true, getString(R.string.network_error));
            }
        }
    }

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
     * Applies the same checks, in the same order and with the same messages, as isValid.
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
        }
        return true;
    }

    public void getCountryList() {
        // Uses a separately initialized client with its own base address for a public country
        // dataset. The response comes back as type 193, and handling it starts the state request.
        new ApiRequest(activity, ApiInitialize.initialize("https://raw.githubusercontent.com/dr5hn/countries-states-cities-database/").CountryList(), 193, true, activity);
    }

    public void getStatesList() {
        // Called only from the country response handler, so the state list is always requested
        // after the country list has arrived. The response comes back as type 194.
        new ApiRequest(activity, ApiInitialize.initialize("https://raw.githubusercontent.com/dr5hn/countries-states-cities-database/").StateList(), 194, true, activity);
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // A reply to the profile upload.
        if (apiResponseManager.getType() == 119) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            // Status 200 counts as success. Any other status shows the server's error message as a
            // toast and leaves the screen open with its form intact.
            if (response.status == 200) {
                // NOUNCE is cleared so that returning from the express screen again does not
                // trigger a second express upload.
                AppConstant.NOUNCE = "";
                // Before the returned user is saved, its installation status, last-activity marker
                // and current GPS position are overwritten.
                response.registrationData.installationStatus = "IM_Transporter";
                response.registrationData.LastActivityName = "AddVehicleDeliveryMethodFirstTimeActivity";
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(response.registrationData);
                // The assignment inside the call copies vAuthToken into the token field and also
                // stores that value in the session under the R.string.token key.
                sessionManager.put(getString(R.string.token), response.registrationData.token = response.registrationData.vAuthToken);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // The returned user replaces the shared current user, so later code reads the
                // updated profile.
                AppConstant.CURRENT_USER = response.registrationData;
                // A sticky empty-string event reaches subscribers that register later as well.
                // This screen's own subscriber ignores it because it only reacts to "invisible".
                EventBus.getDefault().postSticky("");
                finish();
            } else
                UtilKt.ShowToast(response.message.error, activity);
        } else if (apiResponseManager.getType() == 193) {
            // The list is captured by the click listener. Each tap rebuilds countryList from it,
            // turning every entry into a spinner model with the id as a string and the name as the
            // label.
            List<CountryDCM> listCountryDcm = (List<CountryDCM>) apiResponseManager.getResponse();
            edtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countryList = new ArrayList<>();
                    resetFormAll();
                    // Highlights the country/state row container as the active field after
                    // clearing the others.
                    lCityMain.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                    if (listCountryDcm.size() > 0) {
                        for (CountryDCM countryDCM : listCountryDcm) {
                            countryList.add(new SearchSpinnerModel("" + countryDCM.id, countryDCM.name));
                        }
                    }
                    countrySpinner = new SpinnerDialog(activity, countryList, getString(R.string.str_search), R.style.DialogAnimations_SmileWindow, "");
                    countrySpinner.setCancellable(true);
                    countrySpinner.setShowKeyboard(false);
                    countrySpinner.setUseContainsFilter(true);
                    countrySpinner.showSpinerDialog();
                    countrySpinner.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(SearchSpinnerModel model, int pos, String textType) {
                            Helper.hideKeyboard(activity);
                            // Picking a country makes the state field visible, shows the country
                            // name and stores its id. That id is what the state filter compares
                            // against.
                            edtState.setVisibility(View.VISIBLE);
                            edtCountry.setText(model.name);
                            countryId = model.id;
                        }
                    });
                }
            });
            getStatesList();
        } else if (apiResponseManager.getType() == 194) {
            // Each tap on the state field rebuilds stateList from the captured full list, keeping
            // only states of the picked country. For example, with countryId "101", only states
            // whose country id turns into "101" are shown.
            List<StateDCM> listStateDcm = (List<StateDCM>) apiResponseManager.getResponse();
            edtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCustomProgressDialog myCustomProgressDialog = new MyCustomProgressDialog(activity);
                    myCustomProgressDialog.show();
                    stateList = new ArrayList<>();
                    if (listStateDcm.size() > 0) {
                        for (StateDCM stateDCM : listStateDcm) {
                            if (countryId.equalsIgnoreCase("" + stateDCM.countryId)) {
                                stateList.add(new SearchSpinnerModel("" + stateDCM.id, stateDCM.name));
                            }
                        }
                    }
                    myCustomProgressDialog.dismiss();
                    stateSpinner = new SpinnerDialog(activity, stateList, getString(R.string.str_search), R.style.DialogAnimations_SmileWindow, "");
                    stateSpinner.setCancellable(true);
                    stateSpinner.setShowKeyboard(false);
                    stateSpinner.setUseContainsFilter(true);
                    stateSpinner.showSpinerDialog();
                    stateSpinner.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(SearchSpinnerModel model, int pos, String textType) {
                            Helper.hideKeyboard(activity);
                            // Picking a state only sets the displayed name; the upload sends this
                            // text, not an id.
                            edtState.setText(model.name);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so this screen's resources resolve in the app's
        // chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        // Registration in onStart pairs with unregistration in onStop, so events arrive only while
        // the screen is visible. Registering also delivers any sticky String event still held.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String status) {
        if (status.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restores the plain underline background on every text field and on the country/state row
     * container. Each focus handler calls this before highlighting its own field.
     */
    public void resetFormAll() {
        edtName.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtLastName.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtStreetAdd1.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtStreetAdd2.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        lCityMain.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtCity.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtPostalCode.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
    }
}
