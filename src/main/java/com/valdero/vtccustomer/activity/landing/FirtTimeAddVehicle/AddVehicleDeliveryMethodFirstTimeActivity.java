/*
 * Collects a vehicle's delivery method, car make and model, reference, registration number, year,
 * keywords and up to three photos, and saves them in one multipart request. onCreate wires views
 * and listeners, then loadSessionData limits the method spinner to the method id from the intent
 * and shows images passed in as JSON. Picking a method fills the keyword grid and requests makes
 * (type 158); picking a make requests models (type 159); getApiResponse dispatches each reply by
 * its type. The shared request object collects methodId, carMakeId, carModelId and keyword, and
 * multipleImageModels holds the slot images until upload (type 111) or server delete (type 151).
 */
package com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerAdapter;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyCarInfoAdapter;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyCarInfoLastAdapter;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.MultipleImageModel;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.FirstTimeAddAccount.AddAccountFirstTimeActivity;
import com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.adapter.AddVehicleListFirstTimeAdapter;
import com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.adapter.KeyWordListFirstTimeAdapter;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.AddEditDeliveryMethod.AddEditDeliveryMethodRequest;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.GetCarInfoModel.GetCarInfoDataResponseModel;
import com.valdero.vtccustomer.model.GetCarInfoModel.ResponsegetCarMakeByDeliveryMethodIdDCM;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.SyncAPi.Method;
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
import com.squareup.picasso.Picasso;

import in.galaxyofandroid.spinerdialog.Model.SearchSpinnerModel;
import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each network call passes this activity together with a numeric type code (111 save, 151 image
 * delete, 158 makes, 159 models), and getApiResponse branches on that same code to handle the
 * reply.
 */
public class AddVehicleDeliveryMethodFirstTimeActivity extends BaseActivity implements ApiResponseInterface {

    public Button btnSubmitSave;
    public EditText edtReference, edtReferenceNumber;
    public TextView txt_step, txtYear;
    public TextView txtSelect;
    public CustomSpinnerAdapter custTransportAdpt;
    public CustomSpinnerTextOnlyCarInfoAdapter custGetCarAdpt;
    public CustomSpinnerTextOnlyCarInfoLastAdapter custGetCarLastAdpt;

    public Spinner spinTransport, spinTransportGetCar, spinTransportGetCarLast;
    SpinnerDialog spinnerDialogTransportGetCar;
    SpinnerDialog spinnerDialogTransportGetCarLast;

    public KeyWordListFirstTimeAdapter mAdapterKeyword;
    public AddVehicleListFirstTimeAdapter mAdapter;

    /**
     * Camera request codes, one per photo slot; openCameraIntent also puts the code in the output
     * file name, so code 501 writes to a file named harbin_501.jpeg in the DCIM folder.
     */
    public final int REQUEST_CAMERA_ONE = 501;
    public final int REQUEST_CAMERA_TWO = 502;
    public final int REQUEST_CAMERA_THREE = 503;

    /**
     * Pick request codes, one per slot, used by both ImagePicker.start and openGalleryIntent;
     * onActivityResult maps 5001, 5002 and 5003 to slots one, two and three.
     */
    public final int REQUEST_SELECT_FILE_ONE = 5001;
    public final int REQUEST_SELECT_FILE_TWO = 5002;
    public final int REQUEST_SELECT_FILE_THREE = 5003;

    public RelativeLayout rOne, rTwo, rMethod, rCarInfo, rCarInfoLast;
    public RelativeLayout rThree;
    public ImageView imgBack, imageOneDelete, imageTwoDelete, imageThreeDelete;
    public ImageView imageOneAdd, imageTwoAdd, imageThreeAdd;
    public ImageView imageOne, imageTwo, imageThree;

    /**
     * Set to "1", "2" or "3" by the selectImage dialogs to record which slot the dialog was opened
     * for.
     */
    public String SELECT_VIEW_OPERATION;
    public TextView txtSelectGetCar, txtSelectGetCarLast;
    /**
     * Filled by loadSessionData with at most one entry: the synced method whose id matches the
     * deliveryMethodIDForm intent extra.
     */
    public List<Method> sessionMethodList = null;
    /**
     * Holds the last file path produced by openCameraIntent or returned by ImagePicker in
     * onActivityResult.
     */
    public String coverImagePath = "";
    /**
     * One model per filled slot; imageNumber "1" to "3" links a model to its slot views, and
     * isNewImage true marks a local file that uploadImages must send, while false marks an image
     * already on the server.
     */
    public List<MultipleImageModel> multipleImageModels;

    public RecyclerView rRecyKeyWords;
    public LinearLayout lKeyWords;
    /**
     * Joined with commas into request.keyword when the submit button is pressed, so it must hold
     * the current keyword choice at that moment.
     */
    public ArrayList<String> selectedKeyWordList;
    public Intent getIntentDataCheck;
    /**
     * DELETE_CLICK_NUMBER records the slot whose server delete is in flight and is read back when
     * response 151 arrives; images holds the raw JSON from the "images" intent extra.
     */
    public String DELETE_CLICK_NUMBER, images;
    public AddVehicleDeliveryMethodFirstTimeActivity activity;
    /**
     * Built up across callbacks: the method spinner sets methodId, the make and model dialogs set
     * carMakeId and carModelId, and submit and uploadImages fill the rest just before sending.
     */
    public AddEditDeliveryMethodRequest request;
    public SyncAPiResponse sessionResponse;
    public Context context;
    public List<SpinnerModel> spinnerModels;
    public Calendar myCalendarDate;
    public List<GetCarInfoDataResponseModel> spinnerGetCarModels, spinnerGetCarLastModels;
    public List<TagListModel> tagListModel;
    public List<String> keyWordMainList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = this.getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always forced to left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_edit_add_vehicle_delivery_method_first);
        activity = AddVehicleDeliveryMethodFirstTimeActivity.this;
        context = AddVehicleDeliveryMethodFirstTimeActivity.this;
        btnSubmitSave = (Button) findViewById(R.id.btnSubmitSave);
        edtReference = (EditText) findViewById(R.id.edtReference);
        edtReferenceNumber = (EditText) findViewById(R.id.edtReferenceNumber);
        txtYear = (TextView) findViewById(R.id.txtYear);

        spinTransport = (Spinner) findViewById(R.id.spinTransport);
        spinTransportGetCar = (Spinner) findViewById(R.id.spinTransportGetCar);
        spinTransportGetCarLast = (Spinner) findViewById(R.id.spinTransportGetCarLast);

        imgBack = (ImageView) findViewById(R.id.imgBack);
        rOne = (RelativeLayout) findViewById(R.id.rOne);
        imageOneDelete = (ImageView) findViewById(R.id.imageOneDelete);
        imageOne = (ImageView) findViewById(R.id.imageOne);
        imageOneAdd = (ImageView) findViewById(R.id.imageOneAdd);

        rTwo = (RelativeLayout) findViewById(R.id.rTwo);
        imageTwoDelete = (ImageView) findViewById(R.id.imageTwoDelete);
        imageTwo = (ImageView) findViewById(R.id.imageTwo);
        imageTwoAdd = (ImageView) findViewById(R.id.imageTwoAdd);

        rThree = (RelativeLayout) findViewById(R.id.rThree);
        imageThreeDelete = (ImageView) findViewById(R.id.imageThreeDelete);
        imageThree = (ImageView) findViewById(R.id.imageThree);
        imageThreeAdd = (ImageView) findViewById(R.id.imageThreeAdd);

        rRecyKeyWords = (RecyclerView) findViewById(R.id.rRecyKeyWords);
        lKeyWords = (LinearLayout) findViewById(R.id.lKeyWords);
        rMethod = (RelativeLayout) findViewById(R.id.rMethod);
        txtSelect = (TextView) findViewById(R.id.txtSelect);
        txt_step = (TextView) findViewById(R.id.txt_step);
        rCarInfo = (RelativeLayout) findViewById(R.id.rCarInfo);
        rCarInfoLast = (RelativeLayout) findViewById(R.id.rCarInfoLast);
        txtSelectGetCar = (TextView) findViewById(R.id.txtSelectGetCar);
        txtSelectGetCarLast = (TextView) findViewById(R.id.txtSelectGetCarLast);

        // Labels this screen as step 5 by appending " 5" to the step string.
        txt_step.setText(getString(R.string.str_step) + " 5");
        multipleImageModels = new ArrayList<>();
        tagListModel = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        request = new AddEditDeliveryMethodRequest();
        getIntentDataCheck = getIntent();
        // Before any UI work, the current user is stored with installationStatus, LastActivityName
        // set to this screen, and the current GPS coordinates turned into strings.
        AppConstant.CURRENT_USER.installationStatus = "IM_Transporter";
        AppConstant.CURRENT_USER.LastActivityName = "AddVehicleDeliveryMethodFirstTimeActivity";
        // Each coordinate comes from its own GPSTracker instance, so latitude and longitude are
        // read from separate trackers.
        AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
        AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
        // Read here but parsed later in loadSessionData, which runs at the end of onCreate once
        // every view and list exists.
        images = getIntentDataCheck.getStringExtra("images");
        spinnerGetCarModels = new ArrayList<>();
        spinnerGetCarLastModels = new ArrayList<>();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });
        // Each add button opens ImagePicker with cropping, compress(500) and a 1080 by 1080
        // maximum size; the result comes back to onActivityResult under that slot's pick request
        // code.
        imageOneAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(REQUEST_SELECT_FILE_ONE);
            }
        });
        imageTwoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(REQUEST_SELECT_FILE_TWO);
            }
        });
        imageThreeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(REQUEST_SELECT_FILE_THREE);
            }
        });
        // The year field is cleared before the picker opens, so dismissing the picker without a
        // choice leaves it empty and isValid then rejects the form.
        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                txtYear.setText("");
                myCalendarDate = Calendar.getInstance();

                // Only the year wheel is shown, and choices are bounded by minDate and maxDate,
                // whose years are set to 1950 and 2030.
                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();
                minDate.set(1950, Calendar.MARCH, 5);
                maxDate.set(2030, Calendar.MARCH, 5);
                new SingleDateAndTimePickerDialog.Builder(context)
                        .titleTextColor(Color.BLACK)
                        .bottomSheet()
                        .curved()
                        .displayMinutes(false)
                        .displayHours(false)
                        .displayDays(false)
                        .displayMonth(false)
                        .displayDaysOfMonth(false)
                        .displayYears(true)
                        .minDateRange(minDate.getTime())
                        .maxDateRange(maxDate.getTime())
                        .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                            @Override
                            public void onDisplayed(SingleDateAndTimePicker picker) {
                            }
                        })
                        .listener(new SingleDateAndTimePickerDialog.Listener() {
                            @Override
                            public void onDateSelected(Date date) {
                                // The chosen Date is turned to text with toString and reduced to a
                                // year by Helper.getServerFormatYearOnly before display and later
                                // upload.
                                txtYear.setText(Helper.getServerFormatYearOnly(date.toString().trim()));
                            }
                        }).display();


            }
        });
        // Slot 1 delete. A server image (non-empty url) is removed from the list, and its views
        // hidden, only when response 151 succeeds, using DELETE_CLICK_NUMBER. A locally picked
        // image is dropped and its views hidden at once. The break right after
        // remove keeps the for-each loop from iterating a list it has just changed.
        imageOneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (MultipleImageModel image : multipleImageModels) {
                    if (image.imageNumber.equalsIgnoreCase("1")) {
                        if (!TextUtils.isEmpty(image.image)) {
                            deleteDeliveryMethodImage("" + image.id);
                            DELETE_CLICK_NUMBER = "1";
                            break;
                        } else {
                            imageOneAdd.setVisibility(View.VISIBLE);
                            imageOneDelete.setVisibility(View.GONE);
                            imageOne.setVisibility(View.GONE);
                            multipleImageModels.remove(image);
                            imageOne.setImageDrawable(null);
                            break;
                        }

                    }
                }

            }
        });
        // Slot two follows the same rule as slot one, matching imageNumber "2": a server image
        // goes through deleteDeliveryMethodImage and a local one is dropped at once.
        imageTwoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (MultipleImageModel image : multipleImageModels) {
                    if (image.imageNumber.equalsIgnoreCase("2")) {
                        if (!TextUtils.isEmpty(image.image)) {
                            deleteDeliveryMethodImage("" + image.id);
                            DELETE_CLICK_NUMBER = "2";
                            break;
                        } else {
                            imageTwoAdd.setVisibility(View.VISIBLE);
                            imageTwoDelete.setVisibility(View.GONE);
                            imageTwo.setVisibility(View.GONE);
                            multipleImageModels.remove(image);
                            imageTwo.setImageDrawable(null);
                             break;
                        }

                    }
                }
            }
        });
        // Slot three follows the same rule with imageNumber "3".
        imageThreeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (MultipleImageModel image : multipleImageModels) {
                    if (image.imageNumber.equalsIgnoreCase("3")) {
                        if (!TextUtils.isEmpty(image.image)) {
                            deleteDeliveryMethodImage("" + image.id);
                            DELETE_CLICK_NUMBER = "3";
                            break;
                        } else {
                            imageThreeAdd.setVisibility(View.VISIBLE);
                            imageThreeDelete.setVisibility(View.GONE);
                            imageThree.setVisibility(View.GONE);
                            multipleImageModels.remove(image);
                            imageThree.setImageDrawable(null);
                            break;
                        }

                    }
                }
            }
        });
        // The keyword list is joined first so the request carries the current selection; methodId
        // 0 means no usable method was chosen, and any other value passes control to uploadImages,
        // which validates the text fields before sending.
        btnSubmitSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.keyword = TextUtils.join(",", selectedKeyWordList);
                if (request.methodId == 0) {
                    Snackbar.showSnackBar(activity, edtReference, true, getString(R.string.set_transport_error));
                } else {
                    uploadImages();
                }
            }
        });
        // Runs last because it touches the spinner, the image views and the images string that
        // were set up above.
        loadSessionData();
    }
    public void loadSessionData() {
        // The fresh object is replaced at once by the stored sync data from sessionManager.
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        sessionMethodList = new ArrayList<>();
        // Only the method whose id_method equals the deliveryMethodIDForm extra (ignoring case) is
        // added; the spinner is built for it and the loop stops. When no method matches,
        // spinnerSelectTransportType is not called and spinTransport gets no adapter.
        if (sessionResponse.data.method.size() > 0) {
            for (Method method : sessionResponse.data.method) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("deliveryMethodIDForm")) && getIntent().getStringExtra("deliveryMethodIDForm").equalsIgnoreCase(method.id_method)) {
                    Log.v("deliveryMethodIDForm", method.id_method);
                    sessionMethodList.add(method);
                    spinnerSelectTransportType();
                    break;
                }
            }

        }
        // With an images extra, Gson replaces multipleImageModels with the parsed list; without
        // one, the empty list from onCreate is passed and loadImagesMethod shows nothing.
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            multipleImageModels = gson.fromJson(images, new TypeToken<List<MultipleImageModel>>() {
            }.getType());
            loadImagesMethod(multipleImageModels);
        } else {
            loadImagesMethod(multipleImageModels);

        }
    }

    /**
     * Maps list positions 0, 1 and 2 to slots one, two and three, and ignores entries past index
     * 2. An entry with a non-empty image URL is loaded with Picasso, marked isNewImage false so
     * uploadImages skips it, and given the imageNumber of its position for the delete handlers to
     * find. When called from loadSessionData the parameter is the field's own list, so these
     * changes are the ones the rest of the class sees.
     */
    public void loadImagesMethod(List<MultipleImageModel> multipleImageModels) {

        if (multipleImageModels.size() > 0) {
            for (int i = 0; i < multipleImageModels.size();i++) {
                if (i == 0) {
                    if (!TextUtils.isEmpty(multipleImageModels.get(i).image)) {
                        imageOneAdd.setVisibility(View.GONE);
                        imageOneDelete.setVisibility(View.VISIBLE);
                        imageOne.setVisibility(View.VISIBLE);
                        multipleImageModels.get(i).isNewImage = false;
                        multipleImageModels.get(i).imageNumber = "1";
                        Picasso.get().load(multipleImageModels.get(i).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imageOne);
                    } else {
                        imageOneAdd.setVisibility(View.VISIBLE);
                        imageOneDelete.setVisibility(View.GONE);
                        imageOne.setVisibility(View.GONE);
                        imageOne.setImageDrawable(null);
                    }
                    multipleImageModels.set(i, multipleImageModels.get(i));
                } else if (i == 1) {
                    if (!TextUtils.isEmpty(multipleImageModels.get(i).image)) {
                        imageTwoAdd.setVisibility(View.GONE);
                        imageTwoDelete.setVisibility(View.VISIBLE);
                        imageTwo.setVisibility(View.VISIBLE);
                        multipleImageModels.get(i).isNewImage = false;
                        multipleImageModels.get(i).imageNumber = "2";
                        Picasso.get().load(multipleImageModels.get(i).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imageTwo);
                    } else {
                        imageTwoAdd.setVisibility(View.VISIBLE);
                        imageTwoDelete.setVisibility(View.GONE);
                        imageTwo.setVisibility(View.GONE);
                        imageTwo.setImageDrawable(null);
                    }
                    multipleImageModels.set(i, multipleImageModels.get(i));
                } else if (i == 2) {
                    if (!TextUtils.isEmpty(multipleImageModels.get(i).image)) {
                        imageThreeAdd.setVisibility(View.GONE);
                        imageThreeDelete.setVisibility(View.VISIBLE);
                        imageThree.setVisibility(View.VISIBLE);
                        multipleImageModels.get(i).isNewImage = false;
                        multipleImageModels.get(i).imageNumber = "3";
                        Picasso.get().load(multipleImageModels.get(i).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imageThree);
                    } else {
                        imageThreeAdd.setVisibility(View.VISIBLE);
                        imageThreeDelete.setVisibility(View.GONE);
                        imageThree.setVisibility(View.GONE);
                        imageThree.setImageDrawable(null);
                    }
                    multipleImageModels.set(i, multipleImageModels.get(i));

                }
            }
        }
    }

    /**
     * Each SpinnerModel carries the method id as a string, its icon and its name; the id is read
     * back on selection.
     */
    public void spinnerSelectTransportType() {
        if (sessionMethodList.size() > 0) {
            spinnerModels = new ArrayList<>();
            for (Method method : sessionMethodList) {
                spinnerModels.add(new SpinnerModel("" + method.id_method, method.selectIcon, method.name));
            }
        }
        custTransportAdpt = new CustomSpinnerAdapter(activity, spinnerModels);
        spinTransport.setAdapter(custTransportAdpt);
        spinTransport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                Helper.hideKeyboard(activity);
                SpinnerModel dBean = custTransportAdpt.getDetails(pos);


                // An empty id counts as no method: keywords are cleared, the grid is emptied and
                // methodId returns to 0, which makes submit show set_transport_error.
                if (TextUtils.isEmpty(dBean.id)) {
                    keyWordMainList = new ArrayList<>();
                    tagListModel = new ArrayList<>();
                    loadKeyWords(tagListModel);
                    request.methodId = 0;

                } else {
                    // The chosen id becomes methodId, and the keyword list is taken from the
                    // synced method with the same name.
                    request.methodId = Integer.parseInt(dBean.id);
                    Helper.hideKeyboard(activity);
                    for (Method method : sessionMethodList) {
                        if (dBean.titleName.equalsIgnoreCase(method.name)) {
                            if (!TextUtils.isEmpty(method.keywords)) {
                                keyWordMainList = new ArrayList<>();
                                // All spaces are removed before splitting on commas, so "Cold
                                // chain, Fragile" becomes "Coldchain" and "Fragile", each added as
                                // an unselected tag.
                                Collections.addAll(keyWordMainList, method.keywords.replace(" ", "").trim().split(","));
                                tagListModel = new ArrayList<>();
                                for (String keyWord : keyWordMainList) {
                                    tagListModel.add(new TagListModel(keyWord, false));
                                }
                            } else {
                                tagListModel = new ArrayList<>();
                            }
                        }
                    }
                    loadKeyWords(tagListModel);
                }
                // Makes are requested on every selection, even when the id is empty; the reply
                // arrives as type 158 and rebuilds the make picker.
                GetCarMakeByDeliveryMethodId(dBean.id, "", "");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void spinnerSelectCarInfoDeliveryType(List<GetCarInfoDataResponseModel> listCarInfo) {
        spinnerTransportGetCar(listCarInfo);

    }

    public void spinnerSelectCarInfoLastType(List<GetCarInfoDataResponseModel> listCarInfo) {
        spinnerTransportGetCarLast(listCarInfo);

    }

    /**
     * Each call builds a new adapter in a three-column grid, so any selection held by the previous
     * adapter is discarded when the method changes.
     */
    public void loadKeyWords(List<TagListModel> tagListModel) {
        mAdapterKeyword = new KeyWordListFirstTimeAdapter(activity, tagListModel);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        rRecyKeyWords.setLayoutManager(mLayoutManager);
        rRecyKeyWords.setItemAnimator(new DefaultItemAnimator());
        rRecyKeyWords.setAdapter(mAdapterKeyword);
    }

    /**
     * Looks up the MediaStore DATA column for the given Uri and returns the file path in the first
     * row.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return filePath;

    }

    /**
     * Records slot one and offers camera, gallery or cancel; the tapped item is identified by
     * comparing its text with string resources, so each branch depends on its resource text
     * matching the item.
     */
    public void selectImageONE() {
        SELECT_VIEW_OPERATION = "1";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (items[i].equals(getString(R.string.dialog_take_photo))) {

                    openCameraIntent(REQUEST_CAMERA_ONE);
                } else if (items[i].equals(getString(R.string.dialog_choose_gallery))) {

                    openGalleryIntent(REQUEST_SELECT_FILE_ONE);
                } else if (items[i].equals(getString(R.string.dialog_cancel))) {

                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for slot two, using the slot-two camera and pick request codes.
     */
    public void selectImageSecond() {
        SELECT_VIEW_OPERATION = "2";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (items[i].equals(getString(R.string.dialog_take_photo))) {

                    openCameraIntent(REQUEST_CAMERA_TWO);
                } else if (items[i].equals(getString(R.string.dialog_choose_gallery))) {

                    openGalleryIntent(REQUEST_SELECT_FILE_TWO);
                } else if (items[i].equals(getString(R.string.dialog_cancel))) {

                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for slot three, using the slot-three camera and pick request codes.
     */
    public void selectImageTHREE() {
        SELECT_VIEW_OPERATION = "3";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (items[i].equals(getString(R.string.dialog_take_photo))) {

                    openCameraIntent(REQUEST_CAMERA_THREE);
                } else if (items[i].equals(getString(R.string.dialog_choose_gallery))) {

                    openGalleryIntent(REQUEST_SELECT_FILE_THREE);
                } else if (items[i].equals(getString(R.string.dialog_cancel))) {

                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openCameraIntent(int requestCode) {

        Helper.hideKeyboard(activity);

        // The path is fixed per request code, so a second capture for the same slot writes over
        // the earlier file; coverImagePath keeps this path.
        coverImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_" + requestCode + ".jpeg";
        File file = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri imageUri = Uri.fromFile(file);
        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(pictureIntent, requestCode);

    }

    public void openGalleryIntent(int requestCode) {

        Helper.hideKeyboard(activity);

        // Opens the system picker over external images; the choice returns to onActivityResult
        // under the given request code.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Checks reference, registration number and year in that order, trimming each first so
     * whitespace-only input counts as empty; the first empty field gets a snackbar anchored to it
     * and false is returned. Method, make, model, keywords and photos are not checked here.
     */
    public boolean isValid() {
        Helper.hideKeyboard(activity);

        if (TextUtils.isEmpty(edtReference.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtReference, true, getString(R.string.reference_error));
            return false;
        } else if (TextUtils.isEmpty(edtReferenceNumber.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtReferenceNumber, true, getString(R.string.register_number_error));
            return false;
        } else if (TextUtils.isEmpty(txtYear.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, txtYear, true, getString(R.string.circulation_year_validation));
            return false;
        }
        return true;
    }

    public void uploadImages() {

        // Validation runs before the network check, so an incomplete form shows its field error
        // even when offline.
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                request.referanceName = edtReference.getText().toString().trim();
                request.reg_number = edtReferenceNumber.getText().toString().trim();
                if (txtYear.getText().toString().trim().length() == 0) {
                    request.year = "";
                } else {
                    request.year = txtYear.getText().toString().trim();
                }
                // The record id comes from the DeliveryMethodId preference, defaulting to "0";
                // after a successful save the returned deliveryMethodId is stored there, so a
                // later submit sends that id instead.
                request.id = Prefs.getValue(activity, AppConstant.DeliveryMethodId, "0");
                request.isDefualt = "0";

                // Each form field becomes its own multipart body; the "" + prefix turns numbers
                // such as methodId into text.
                RequestBody recordID = RequestBody.create(MediaType.parse("multipart/form-data"), "" + request.id);
                RequestBody method_id = RequestBody.create(MediaType.parse("multipart/form-data"), "" + request.methodId);
                RequestBody reference_name = RequestBody.create(MediaType.parse("multipart/form-data"), "" + request.referanceName);
                RequestBody reg_number = RequestBody.create(MediaType.parse("multipart/form-data"), "" + request.reg_number);
                RequestBody keyword = RequestBody.create(MediaType.parse("multipart/form-data"), request.keyword);
                // carModelId is set to null each time a make is chosen, and create throws on a
                // null string; the catch then leaves that body, and any body after it in the try,
                // as null.
                RequestBody carMakeID = null;
                RequestBody carModelID = null;
                try {
                    carMakeID = RequestBody.create(MediaType.parse("multipart/form-data"), request.carMakeId);
                    carModelID = RequestBody.create(MediaType.parse("multipart/form-data"), request.carModelId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestBody year = RequestBody.create(MediaType.parse("multipart/form-data"), request.year);
                RequestBody is_default = RequestBody.create(MediaType.parse("multipart/form-data"), request.isDefualt);
                // An empty or missing transporter form id is sent as an empty string rather than
                // left out.
                request.transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                if (TextUtils.isEmpty(request.transporterFormId)) {
                    request.transporterFormId = "";
                }
                RequestBody transporterFormID = RequestBody.create(MediaType.parse("multipart/form-data"), request.transporterFormId);


                // Only models with isNewImage true are sent, each as an "image[]" file part named
                // after its file; server images loaded by loadImagesMethod are left out.
                List<MultipartBody.Part> list = new ArrayList<>();
                for (MultipleImageModel image : multipleImageModels) {
                    if (image.isNewImage) {
                        File file = new File(image.pathName);
                        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                        list.add(MultipartBody.Part.createFormData("image[]", file.getName(), reqFile));
                    }

                }

                // The save call carries the bearer token, fresh GPS coordinates, app language, app
                // version name, platform "Android" and role "user"; its reply is handled as type
                // 111.
                new ApiRequest<RegistrationResponse>(activity,
                        ApiInitialize.initializes().AddEditDeliveryMethodWithMultipart(
                                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(context).getLatitude(),
                                "" + new GPSTracker(context).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android",
                                "user", list, recordID, method_id, reference_name, reg_number, keyword, carMakeID, carModelID, year, is_default, transporterFormID), 111, true, activity);

            } else {
                Snackbar.showSnackBar(activity, edtReference, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Asks the server to delete one stored image by id, with the reply handled as type 151; when
     * offline a snackbar is shown and the slot stays as it was.
     */
    public void deleteDeliveryMethodImage(String imageId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<CommanSucessResponse>(activity,
                    ApiInitialize.initializes().DeleteDeliveryMethodImage(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user", imageId), 151, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the request code alone; if data is null, data.getData() throws and the catch
        // leaves the slot unchanged.
        if (requestCode == REQUEST_SELECT_FILE_ONE) {
            try {
                Uri imageUri = data.getData();
                // The file path from ImagePicker is what uploadImages sends, while the content Uri
                // is used only for display.
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                MultipleImageModel model = new MultipleImageModel();
                model.pathName = coverImagePath;
                model.isNewImage = true;
                model.imageNumber= "1";
                // The add button is hidden here and shown again only by a delete, which keeps at
                // most one model for each slot number.
                multipleImageModels.add(model);
                imageOne.setImageURI(imageUri);
                imageOne.setVisibility(View.VISIBLE);
                imageOneDelete.setVisibility(View.VISIBLE);
                imageOneAdd.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (requestCode == REQUEST_SELECT_FILE_TWO) {
            try {
                Uri imageUri = data.getData();
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                MultipleImageModel model = new MultipleImageModel();
                model.pathName = coverImagePath;
                model.isNewImage = true;
                model.imageNumber="2";
                multipleImageModels.add(model);
                imageTwo.setImageURI(imageUri);
                imageTwo.setVisibility(View.VISIBLE);
                imageTwoDelete.setVisibility(View.VISIBLE);
                imageTwoAdd.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == REQUEST_SELECT_FILE_THREE) {
            try {
                Uri imageUri = data.getData();
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                MultipleImageModel model = new MultipleImageModel();
                model.pathName = coverImagePath;
                model.isNewImage = true;
                model.imageNumber="3";
                multipleImageModels.add(model);
                imageThree.setImageURI(imageUri);
                imageThree.setVisibility(View.VISIBLE);
                imageThreeDelete.setVisibility(View.VISIBLE);
                imageThreeAdd.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(resultCode == ImagePicker.RESULT_ERROR){
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests models for a make, answered as type 159. Callers pass "" for limit and offset.
     */
    private void GetCarModelByMakeId(String makeId, String limit, String offset) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<ResponsegetCarMakeByDeliveryMethodIdDCM>(activity,
                    ApiInitialize.initializes().GetCarModelByMakeId(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user", makeId, limit, offset), 159, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    /**
     * Requests the car makes linked to a delivery method; the reply is handled as type 158, and
     * callers pass "" for limit and offset.
     */
    private void GetCarMakeByDeliveryMethodId(String deliveryMethodId, String limit, String offset) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<ResponsegetCarMakeByDeliveryMethodIdDCM>(activity,
                    ApiInitialize.initializes().GetCarMakeByDeliveryMethodId(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user", deliveryMethodId, limit, offset), 158, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    /*Api Response*/
    @Override
    public void getApiResponse(ApiResponseManager<?> responseManager) {
        // Type 111 is the save result; on status 200 the stored session is replaced and the flow
        // moves on to AddAccountFirstTimeActivity.
        if (responseManager.getType() == 111) {
            RegistrationResponse sucessResponse = (RegistrationResponse) responseManager.getResponse();
            if (sucessResponse.status == 200) {
                // Marks the user as a transporter and stores AddAccountFirstTimeActivity's simple
                // name as the saved form step.
                Prefs.setValue(activity, AppConstant.IS_Transporter, true);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, AddAccountFirstTimeActivity.class.getSimpleName());
                // The user returned by the server is stamped with status, last screen and current
                // coordinates before it replaces the stored user and AppConstant.CURRENT_USER.
                sucessResponse.registrationData.installationStatus = "IM_Transporter";
                sucessResponse.registrationData.LastActivityName =AddAccountFirstTimeActivity.class.getSimpleName();
                sucessResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                sucessResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(sucessResponse.registrationData);
                // The assignment copies vAuthToken into the user's token field and stores the same
                // value under the token key.
                sessionManager.put(getString(R.string.token), sucessResponse.registrationData.token = sucessResponse.registrationData.vAuthToken);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = sucessResponse.registrationData;
                Prefs.setValue(activity, AppConstant.DeliveryMethodId, sucessResponse.deliveryMethodId);
                Snackbar.showSnackBar(activity, edtReference, false, (sucessResponse.message.success));
                // Posts a sticky empty string; EventBus keeps one sticky event per type, so this
                // replaces any earlier sticky String, such as "invisible", and handleSomethingElse
                // ignores it.
                EventBus.getDefault().postSticky("");
                // The next screen is started without finishing this one, so it stays on the back
                // stack.
                Intent intent = new Intent(activity, AddAccountFirstTimeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } else {
                UtilKt.ShowToast((sucessResponse.message.error), activity);
            }

        } else if (responseManager.getType() == 151) {
            CommanSucessResponse deleteResponse = (CommanSucessResponse) responseManager.getResponse();
            if (deleteResponse.status == 200) {

                // Removes the model for the slot recorded when delete was clicked and hides the
                // slot's views.
                for (MultipleImageModel image : multipleImageModels) {
                    if (image.imageNumber.equalsIgnoreCase(DELETE_CLICK_NUMBER)) {
                        if (DELETE_CLICK_NUMBER.equalsIgnoreCase("1")) {
                            imageOneAdd.setVisibility(View.VISIBLE);
                            imageOneDelete.setVisibility(View.GONE);
                            imageOne.setVisibility(View.GONE);
                            imageOne.setImageDrawable(null);
                            multipleImageModels.remove(image);
                            break;
                        } else if (DELETE_CLICK_NUMBER.equalsIgnoreCase("2")) {
                            imageTwoAdd.setVisibility(View.VISIBLE);
                            imageTwoDelete.setVisibility(View.GONE);
                            imageTwo.setVisibility(View.GONE);
                            imageTwo.setImageDrawable(null);
                            multipleImageModels.remove(image);
                            break;
                        } else if (DELETE_CLICK_NUMBER.equalsIgnoreCase("3")) {
                            imageThreeAdd.setVisibility(View.VISIBLE);
                            imageThreeDelete.setVisibility(View.GONE);
                            imageThree.setVisibility(View.GONE);
                            imageThree.setImageDrawable(null);
                            multipleImageModels.remove(image);
                            break;
                        }
                    }
                }


            } else {
                UtilKt.ShowToast((deleteResponse.message.error), activity);
            }

        } else if (responseManager.getType() == 159) {
            ResponsegetCarMakeByDeliveryMethodIdDCM commanResponse = (ResponsegetCarMakeByDeliveryMethodIdDCM) responseManager.getResponse();
            if (commanResponse.status == 200) {
                if (commanResponse.data.size() == 0) {
                    rCarInfoLast.setVisibility(View.GONE);
                } else {
                    rCarInfoLast.setVisibility(View.VISIBLE);
                }
                spinnerSelectCarInfoLastType(commanResponse.data);
            } else {
                UtilKt.ShowToast((commanResponse.message.error), activity);
            }
        } else if (responseManager.getType() == 158) {
            ResponsegetCarMakeByDeliveryMethodIdDCM commanResponse = (ResponsegetCarMakeByDeliveryMethodIdDCM) responseManager.getResponse();
            if (commanResponse.status == 200) {

                if (commanResponse.data.size() == 0) {
                    rCarInfo.setVisibility(View.GONE);
                    rCarInfoLast.setVisibility(View.GONE);
                } else {
                    rCarInfo.setVisibility(View.VISIBLE);
                    rCarInfoLast.setVisibility(View.VISIBLE);
                }
                spinnerSelectCarInfoDeliveryType(commanResponse.data);
            } else {
                UtilKt.ShowToast((commanResponse.message.error), activity);
            }


        }
    }

    /**
     * Wraps the base context with LocaleHelper.onAttach so this screen's resources use the locale
     * it supplies.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        // Registered in onStart and unregistered in onStop, so events reach this screen only while
        // it is started; a sticky String already posted is delivered right at registration.
        EventBus.getDefault().register(activity);
        super.onStart();

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }


    /**
     * Runs on the main thread; only the text "invisible" hides the back button, and any other
     * string is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String remove) {
        if (remove.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds the make label's click to the list from the latest 158 reply; each reply replaces the
     * listener, so the dialog always lists the current makes.
     */
    public void spinnerTransportGetCar(List<GetCarInfoDataResponseModel> listCarInfo) {
        txtSelectGetCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each make becomes a searchable item of id and name, filtered by substring while
                // the user types.
                ArrayList<SearchSpinnerModel> alItems = new ArrayList<>();
                for (GetCarInfoDataResponseModel getCarInfoModel : listCarInfo) {
                    alItems.add(new SearchSpinnerModel(getCarInfoModel.id, getCarInfoModel.name));
                }

                if (alItems.size() > 0) {
                    spinnerDialogTransportGetCar = new SpinnerDialog(activity, alItems, "Select or Search", R.style.DialogAnimations_SmileWindow, "");// With 	Animation
                    spinnerDialogTransportGetCar.setCancellable(true);
                    spinnerDialogTransportGetCar.setShowKeyboard(false);
                    spinnerDialogTransportGetCar.setUseContainsFilter(true);
                    spinnerDialogTransportGetCar.showSpinerDialog();
                }
                // Picking a make shows its name, resets the model label to select_type, requests
                // that make's models (type 159), stores carMakeId and clears carModelId so a model
                // from an earlier make is not sent.
                spinnerDialogTransportGetCar.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(SearchSpinnerModel selectedItem, int position, String id) {
                        txtSelectGetCar.setText(selectedItem.name);
                        txtSelectGetCarLast.setText(getResources().getString(R.string.select_type));
                        Helper.hideKeyboard(activity);
                        GetCarModelByMakeId(id, "", "");
                        request.carMakeId = "" + id;
                        request.carModelId = null;

                    }
                });
            }
        });
    }

    /**
     * Binds the model label's click to the list from the latest 159 reply, rebuilt on every click
     * in the same way as the make picker.
     */
    public void spinnerTransportGetCarLast(List<GetCarInfoDataResponseModel> listCarInfo) {
        txtSelectGetCarLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ArrayList<SearchSpinnerModel> alItems = new ArrayList<>();
                for (GetCarInfoDataResponseModel getCarInfoModel : listCarInfo) {
                    alItems.add(new SearchSpinnerModel(getCarInfoModel.id, getCarInfoModel.name));
                }

                if (alItems.size() > 0) {
                    spinnerDialogTransportGetCarLast = new SpinnerDialog(activity, alItems, "Select or Search", R.style.DialogAnimations_SmileWindow, "");// With 	Animation
                    spinnerDialogTransportGetCarLast.setCancellable(true);
                    spinnerDialogTransportGetCarLast.setShowKeyboard(false);
                    spinnerDialogTransportGetCarLast.setUseContainsFilter(true);
                    spinnerDialogTransportGetCarLast.showSpinerDialog();
                }
                // Picking a model only stores its name and carModelId; the make stays as chosen.
                spinnerDialogTransportGetCarLast.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(SearchSpinnerModel selectedItem, int position, String id) {
                        txtSelectGetCarLast.setText(selectedItem.name);
                        Helper.hideKeyboard(activity);
                        request.carModelId = "" + id;
                    }
                });
            }
        });
    }
}
