/*
 * Screen for adding or editing one delivery method: a transport type, reference name, registration
 * number, year, keyword tags, an optional car make and model, and up to three photos. onCreate
 * wires the views and listeners, then loadSessionData filters the synced methods by the intent's
 * method id, restores existing photos and, when editing, the saved fields. Choosing a transport
 * type sets request.methodId and the keywords, and starts a chain of server lookups for makes
 * (type 158) and then models (type 159), whose answers return through getApiResponse. Submitting
 * validates the form and sends every field plus only the newly picked photos as one multipart
 * request (type 111); on success it stores the returned session and opens the next screen.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle;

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
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.adapter.AddVehicleListAdapter;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.adapter.KeyWordListAdapter;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount.AddAccountSecondTimeActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.AddEditDeliveryMethod.AddEditDeliveryMethodRequest;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.GetCarInfoModel.GetCarInfoDataResponseModel;
import com.valdero.vtccustomer.model.GetCarInfoModel.ResponsegetCarMakeByDeliveryMethodIdDCM;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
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

/**
 * Implements ApiResponseInterface so that every ApiRequest started here, with this activity as its
 * listener, reports back to getApiResponse. That method tells the answers apart by the integer
 * type given at each call site: 111 save, 151 image delete, 158 makes, 159 models.
 */
public class EditAddVehicleDeliveryMethodActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Self-references, so anonymous listeners can pass the activity or a Context without
     * qualifying this.
     */
    public EditAddVehicleDeliveryMethodActivity activity;
    public Context context;

    public Button btnSubmitSave;
    public EditText edtReference;
    public TextView txtYear;
    public EditText edtReferenceNumber;
    public ImageView imageOne, imageTwo, imageThree;
    public Spinner spinTransport, spinTransportGetCar, spinTransportGetCarLast;
    /**
     * Rows for the transport spinner, built in spinnerSelectTransportType from sessionMethodList.
     */
    public List<SpinnerModel> spinnerModels;
    public CustomSpinnerAdapter custTransportAdpt;
    public CustomSpinnerTextOnlyCarInfoAdapter custGetCarAdpt;
    public CustomSpinnerTextOnlyCarInfoLastAdapter custGetCarLastAdpt;

    public ImageView imgBack, imageOneDelete, imageTwoDelete, imageThreeDelete;
    public RelativeLayout rOne, rTwo, rThree, rMethod, rCarInfo, rCarInfoLast;
    public ImageView imageOneAdd, imageTwoAdd, imageThreeAdd;

    /**
     * Declared and initialised empty in onCreate; the make and model lists actually shown come
     * straight from each lookup response and are captured by the dialog click listeners.
     */
    public List<GetCarInfoDataResponseModel> spinnerGetCarModels, spinnerGetCarLastModels;

    /**
     * The camera codes are passed to openCameraIntent. The file codes are the ones given to
     * ImagePicker.start and matched in onActivityResult to decide which of the three photo slots
     * gets the result.
     */
    public final int REQUEST_CAMERA_ONE = 501, REQUEST_CAMERA_TWO = 502, REQUEST_CAMERA_THREE = 503;
    public final int REQUEST_SELECT_FILE_ONE = 5001, REQUEST_SELECT_FILE_TWO = 5002, REQUEST_SELECT_FILE_THREE = 5003;

    /**
     * Set to "1", "2" or "3" by the selectImage methods to record which slot the chooser dialog
     * was opened for.
     */
    public String SELECT_VIEW_OPERATION;

    /**
     * Filled in as the user works. methodId comes from the transport spinner, and carMakeId and
     * carModelId come from the search dialogs or from edit-mode preselection. The text fields,
     * keyword, id and transporterFormId are copied in only at submit time.
     */
    public AddEditDeliveryMethodRequest request;

    public Intent getIntentDataCheck;
    /**
     * State of the photo slots. Each entry carries an imageNumber from "1" to "3" naming its slot.
     * It holds either a server URL in image (isNewImage false) or a local pathName from the picker
     * (isNewImage true). The delete handlers find entries by imageNumber, and uploadImages sends
     * only the new ones.
     */
    public List<MultipleImageModel> multipleImageModels;
    public List<TagListModel> tagListModel;
    public RecyclerView rRecyKeyWords;
    public LinearLayout lKeyWords;
    public KeyWordListAdapter mAdapterKeyword;
    /**
     * keyWordMainList holds the comma-split keywords of the chosen method; selectedKeyWordList is
     * joined with commas into request.keyword when Save is pressed.
     */
    public List<String> keyWordMainList;
    public ArrayList<String> selectedKeyWordList;
    /**
     * images and userMethodJson are the raw JSON extras read in onCreate. DELETE_CLICK_NUMBER
     * holds the slot whose server delete (type 151) is waiting for its answer, so the response
     * handler knows which entry to drop.
     */
    public String images, userMethodJson, DELETE_CLICK_NUMBER;

    /**
     * In edit mode this is replaced by the method parsed from userMethodJson. It supplies the
     * saved text fields, the make and model ids used for preselection, and the fallback
     * request.id.
     */
    public UserDeliveryMethod cdmModel;
    public TextView txtSelect, txtSelectGetCar, txtSelectGetCarLast;

    /**
     * Filled by loadSessionData with at most one method, because that loop breaks after its first
     * match.
     */
    public List<Method> sessionMethodList = null;
    public SyncAPiResponse sessionResponse;
    public AddVehicleListAdapter mAdapter;
    public Calendar myCalendarDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and up the decor view is forced to left-to-right layout, whatever direction
        // the locale has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_edit_add_vehicle_delivery_method);
        activity = this;
        context = this;

        btnSubmitSave = (Button) findViewById(R.id.btnSubmitSave);
        edtReference = (EditText) findViewById(R.id.edtReference);
        txtYear = (TextView) findViewById(R.id.txtYear);
        edtReferenceNumber = (EditText) findViewById(R.id.edtReferenceNumber);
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
        txtSelectGetCar = (TextView) findViewById(R.id.txtSelectGetCar);
        txtSelectGetCarLast = (TextView) findViewById(R.id.txtSelectGetCarLast);
        rCarInfo = (RelativeLayout) findViewById(R.id.rCarInfo);
        rCarInfoLast = (RelativeLayout) findViewById(R.id.rCarInfoLast);

        // These lists and the request must exist before loadSessionData runs, because it reads
        // them and may replace them.
        multipleImageModels = new ArrayList<>();
        tagListModel = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        request = new AddEditDeliveryMethodRequest();

        // Both extras may be absent; loadSessionData checks each one with TextUtils.isEmpty before
        // parsing.
        getIntentDataCheck = getIntent();
        images = getIntentDataCheck.getStringExtra("images");
        userMethodJson = getIntentDataCheck.getStringExtra("userMethodJson");

        cdmModel = new UserDeliveryMethod();
        spinnerGetCarModels = new ArrayList<GetCarInfoDataResponseModel>();
        spinnerGetCarLastModels = new ArrayList<GetCarInfoDataResponseModel>();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });

        // Each add button starts the picker with cropping, compression to at most 500 KB and a
        // 1080×1080 size cap. The request code is the only thing that tells onActivityResult which
        // slot to fill.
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

        // Clears the year first, so dismissing the picker without choosing leaves the field empty
        // and isValid will reject the form. The dialog shows only a year wheel, limited to the
        // bounds set just below. The chosen Date is reduced to a year string by
        // Helper.getServerFormatYearOnly from its toString form.
        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                txtYear.setText("");
                myCalendarDate = Calendar.getInstance();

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
                                txtYear.setText(Helper.getServerFormatYearOnly(date.toString().trim()));
                            }
                        }).display();

            }
        });

        // Hides the slot at once, before any server answer. If the slot's entry has a server URL,
        // the delete API is called and the slot is remembered so the 151 response can remove the
        // entry. A locally picked photo is removed from the list straight away. The break right
        // after remove ends the loop, so the iteration never continues over the changed list. If
        // no entry has imageNumber "1", only the visibility changes.
        imageOneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageOneAdd.setVisibility(View.VISIBLE);
                imageOneDelete.setVisibility(View.GONE);
                imageOne.setVisibility(View.GONE);
                for (MultipleImageModel model : multipleImageModels) {
                    if (model.imageNumber.equalsIgnoreCase("1")) {
                        if (!TextUtils.isEmpty(model.image)) {
                            deleteDeliveryMethodImage("" + model.id);
                            DELETE_CLICK_NUMBER = "1";
                        } else {
                            multipleImageModels.remove(model);
                            imageOne.setImageDrawable(null);
                        }
                        break;
                    }
                }
            }
        });

        // Same as slot one, for entries with imageNumber "2".
        imageTwoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTwoAdd.setVisibility(View.VISIBLE);
                imageTwoDelete.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                for (MultipleImageModel model : multipleImageModels) {
                    if (model.imageNumber.equalsIgnoreCase("2")) {
                        if (!TextUtils.isEmpty(model.image)) {
                            deleteDeliveryMethodImage("" + model.id);
                            DELETE_CLICK_NUMBER = "2";
                        } else {
                            multipleImageModels.remove(model);
                            imageTwo.setImageDrawable(null);
                        }
                        break;
                    }
                }

            }
        });

        // Same as slot one, for entries with imageNumber "3".
        imageThreeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageThreeAdd.setVisibility(View.VISIBLE);
                imageThreeDelete.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                for (MultipleImageModel model : multipleImageModels) {
                    if (model.imageNumber.equalsIgnoreCase("3")) {
                        if (!TextUtils.isEmpty(model.image)) {
                            deleteDeliveryMethodImage("" + model.id);
                            DELETE_CLICK_NUMBER = "3";
                        } else {
                            multipleImageModels.remove(model);
                            imageThree.setImageDrawable(null);
                        }
                        break;
                    }
                }
            }
        });

        btnSubmitSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keywords are joined before the method check. For example, selected
                // ["wifi","ac"] becomes "wifi,ac", and an empty selection becomes "".
                request.keyword = TextUtils.join(",", selectedKeyWordList);
                // methodId is 0 when the spinner row with an empty id was chosen; any real method
                // id leads on to uploadImages, which runs the remaining field checks.
                if (request.methodId == 0) {
                    Snackbar.showSnackBar(activity, edtReference, true, getString(R.string.set_transport_error));
                } else {
                    uploadImages();
                }
            }
        });

        // Get Session Manager And Load Data in session
        loadSessionData();

    }

    /**
     * Reads the synced configuration from the session and keeps the method whose id_method equals
     * the deliveryMethodIDForm extra, ignoring case. Only on a match is the transport spinner
     * built. With an empty extra, or with no match, the spinner gets no adapter and onItemSelected
     * never runs, so methodId is never set from a selection. The method then restores the photos
     * and, when editing, the saved fields.
     */
    public void loadSessionData() {
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        sessionMethodList = new ArrayList<Method>();
        if (sessionResponse.data.method.size() > 0) {
            // Only the first method matching the requested delivery method id is used
            for (Method method : sessionResponse.data.method) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("deliveryMethodIDForm"))) {
                    if (getIntent().getStringExtra("deliveryMethodIDForm").equalsIgnoreCase(method.id_method)) {
                        Log.v("deliveryMethodIDForm", method.id_method);
                        sessionMethodList.add(method);
                        spinnerSelectTransportType();
                        break;
                    }
                }
            }
        }

        // With an images extra, the parsed JSON replaces the empty list. Either way
        // loadImagesMethod runs, and an empty list leaves the slot views as the layout declares
        // them.
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            multipleImageModels = gson.fromJson(images, new TypeToken<List<MultipleImageModel>>() {
            }.getType());
            loadImagesMethod(multipleImageModels);
        } else {
            loadImagesMethod(multipleImageModels);
        }

        // Edit mode: the saved method fills the text fields, with surrounding spaces trimmed; a
        // blank dyear leaves the year empty.
        if (!TextUtils.isEmpty(userMethodJson)) {
            Gson gson = new Gson();
            cdmModel = gson.fromJson(userMethodJson, UserDeliveryMethod.class);

            edtReferenceNumber.setText(cdmModel.regNumber.trim());
            edtReference.setText(cdmModel.referanceName.trim());

            if (TextUtils.isEmpty(cdmModel.dyear.trim())) {
                txtYear.setText("");
            } else {
                txtYear.setText(cdmModel.dyear.trim());
            }

            // Since sessionMethodList has at most one entry, a match on deliveryMethodId always
            // selects position 0. The selection listener then starts the make lookup, whose answer
            // preselects the saved make.
            if (sessionMethodList.size() > 0) {
                spinnerModels = new ArrayList<>();
                for (int i = 0; i < sessionMethodList.size(); i++) {
                    if (sessionMethodList.get(i).id_method.equalsIgnoreCase(cdmModel.deliveryMethodId)) {
                        spinTransport.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * Maps entries to slots by position: index 0 goes to slot "1", 1 to "2" and 2 to "3", and any
     * entries past the third are ignored. A non-empty image URL is loaded with Picasso, using
     * ic_empty as both placeholder and error image, and the entry is marked not new so
     * uploadImages skips it. For example, [urlA, ""] shows urlA in slot one with its delete
     * button, puts the add button on slot two, and leaves slot three untouched.
     */
    public void loadImagesMethod(List<MultipleImageModel> imageModels) {
        if (imageModels.size() > 0) {
            for (int i = 0; i < imageModels.size(); i++) {
                if (i == 0) {
                    if (!TextUtils.isEmpty(imageModels.get(i).image)) {
                        imageOneAdd.setVisibility(View.GONE);
                        imageOneDelete.setVisibility(View.VISIBLE);
                        imageOne.setVisibility(View.VISIBLE);
                        imageModels.get(i).isNewImage = false;
                        imageModels.get(i).imageNumber = "" + "1";
                        Picasso.get().load(imageModels.get(i).image)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(imageOne);
                    } else {
                        imageOneAdd.setVisibility(View.VISIBLE);
                        imageOneDelete.setVisibility(View.GONE);
                        imageOne.setVisibility(View.GONE);
                        imageOne.setImageDrawable(null);
                    }
                    imageModels.set(i, imageModels.get(i));
                } else if (i == 1) {
                    if (!TextUtils.isEmpty(imageModels.get(i).image)) {
                        imageTwoAdd.setVisibility(View.GONE);
                        imageTwoDelete.setVisibility(View.VISIBLE);
                        imageTwo.setVisibility(View.VISIBLE);

                        imageModels.get(i).isNewImage = false;
                        imageModels.get(i).imageNumber = "" + "2";
                        Picasso.get().load(imageModels.get(i).image)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(imageTwo);
                    } else {
                        imageTwoAdd.setVisibility(View.VISIBLE);
                        imageTwoDelete.setVisibility(View.GONE);
                        imageTwo.setVisibility(View.GONE);
                        imageTwo.setImageDrawable(null);
                    }
                    imageModels.set(i, imageModels.get(i));
                } else if (i == 2) {
                    if (!TextUtils.isEmpty(imageModels.get(i).image)) {
                        imageThreeAdd.setVisibility(View.GONE);
                        imageThreeDelete.setVisibility(View.VISIBLE);
                        imageThree.setVisibility(View.VISIBLE);
                        imageModels.get(i).isNewImage = false;
                        imageModels.get(i).imageNumber = "" + "3";
                        Picasso.get().load(imageModels.get(i).image)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(imageThree);
                    } else {
                        imageThreeAdd.setVisibility(View.VISIBLE);
                        imageThreeDelete.setVisibility(View.GONE);
                        imageThree.setVisibility(View.GONE);
                        imageThree.setImageDrawable(null);
                    }
                    imageModels.set(i, imageModels.get(i));
                }
            }
        }
    }

    /**
     * Each SpinnerModel takes the method's id as text, its selectIcon and its name. If
     * sessionMethodList is empty, spinnerModels is not rebuilt and the adapter gets whatever the
     * field already holds.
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
        // Runs for each transport selection. It resets both car labels to the placeholder, because
        // any make or model shown belonged to the previous method.
        spinTransport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                txtSelectGetCar.setText(getResources().getString(R.string.select_type));
                txtSelectGetCarLast.setText(getResources().getString(R.string.select_type));
                Helper.hideKeyboard(activity);
                SpinnerModel spinnerModel = custTransportAdpt.getDetails(position);
                // A row with an empty id clears the keyword grid and sets methodId to 0, which the
                // Save button treats as "no transport chosen".
                if (TextUtils.isEmpty(spinnerModel.id)) {
                    keyWordMainList = new ArrayList<>();
                    tagListModel = new ArrayList<>();
                    loadKeyWords(tagListModel);

                    request.methodId = 0;

                } else {
                    // id_method must be numeric text here, as it is parsed to int.
                    request.methodId = Integer.parseInt(spinnerModel.id);
                    Helper.hideKeyboard(activity);
                    // The keywords are found by matching the row's title against method names,
                    // ignoring case. For example, " wifi, ac ,gps" loses its spaces to become
                    // "wifi,ac,gps" and then yields three unselected tags. A method with no
                    // keywords gives an empty grid.
                    for (Method method : sessionMethodList) {
                        if (spinnerModel.titleName.equalsIgnoreCase(method.name)) {
                            if (!TextUtils.isEmpty(method.keywords)) {
                                keyWordMainList = new ArrayList<>();
                                Collections.addAll(keyWordMainList, method.keywords.replace(" ", "").trim().split(","));
                                tagListModel = new ArrayList<>();
                                for (String keyWord : keyWordMainList) {
                                    TagListModel tagListModel1 = new TagListModel(keyWord, false);
                                    tagListModel.add(tagListModel1);
                                }
                            } else {
                                tagListModel = new ArrayList<>();
                            }
                        }
                    }
                    loadKeyWords(tagListModel);
                }

                // Called for every selection, including the empty-id row, so the make row's
                // visibility always follows the latest answer of type 158.
                GetCarMakeByDeliveryMethodId(spinnerModel.id, "", "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds the make dialog to this list first, so the user can always change the make. In edit
     * mode it also finds the make whose id equals the saved carMakeId, shows its name, stores it
     * in the request and requests that make's models, so the model preselection follows on
     * response 159.
     */
    public void spinnerSelectCarInfoDeliveryType(List<GetCarInfoDataResponseModel> list) {
        spinnerTransportGetCar(list);
        if (!TextUtils.isEmpty(userMethodJson)) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equalsIgnoreCase(cdmModel.carMakeId)) {
                        txtSelectGetCar.setText(list.get(i).name);
                        GetCarModelByMakeId(list.get(i).id, "", "");
                        request.carMakeId = "" + list.get(i).id;
                    }
                }
            }
        }
    }

    /**
     * Binds the model dialog to this list. In edit mode it shows the model whose id equals the
     * saved carModelId and stores it in the request; no further lookup follows.
     */
    public void spinnerSelectCarInfoLastType(List<GetCarInfoDataResponseModel> list) {
        spinnerTransportGetCarLast(list);
        if (!TextUtils.isEmpty(userMethodJson)) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equalsIgnoreCase(cdmModel.carModelId)) {
                        txtSelectGetCarLast.setText(list.get(i).name);
                        request.carModelId = "" + list.get(i).id;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh adapter on every call, laid out in a three-column grid. Passing an empty list
     * therefore clears the keyword chips that were shown before.
     */
    public void loadKeyWords(List<TagListModel> arrayList) {
        mAdapterKeyword = new KeyWordListAdapter(activity, arrayList);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rRecyKeyWords.setLayoutManager(layoutManager);
        rRecyKeyWords.setItemAnimator(new DefaultItemAnimator());

        rRecyKeyWords.setAdapter(mAdapterKeyword);
    }

    /**
     * Turns a content Uri into a file path by querying only the MediaStore DATA column and reading
     * it from the first row of the result.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String imgPath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return imgPath;
    }

    // Select Image One Click
    public void selectImageONE() {
        SELECT_VIEW_OPERATION = "1";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery),
                getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent(REQUEST_CAMERA_ONE);

                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent(REQUEST_SELECT_FILE_ONE);

                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();

                }
            }
        });
        builder.show();
    }

    // Select Image Second Click
    public void selectImageSecond() {
        SELECT_VIEW_OPERATION = "2";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery),
                getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent(REQUEST_CAMERA_TWO);

                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent(REQUEST_SELECT_FILE_TWO);

                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();

                }
            }
        });
        builder.show();
    }

    // Select Image Three Click
    public void selectImageTHREE() {
        SELECT_VIEW_OPERATION = "3";
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery),
                getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent(REQUEST_CAMERA_THREE);

                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent(REQUEST_SELECT_FILE_THREE);

                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();

                }
            }
        });
        builder.show();
    }

    /**
     * Holds the path of the file most recently set up for the camera, or the most recent
     * ImagePicker result.
     */
    public String coverImagePath = "";

    // Open Camera For Image Capture
    public void openCameraIntent(int requestCode) {
        Helper.hideKeyboard(activity);
        coverImagePath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_" + requestCode + ".jpeg";
        File mTempFile = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri oUri = Uri.fromFile(mTempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, oUri);
        startActivityForResult(intent, requestCode);
    }

    // Open Gallery For Image
    public void openGalleryIntent(int requestCode) {
        Helper.hideKeyboard(activity);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    // Validation
    public boolean isValid() {
        Helper.hideKeyboard(activity);

        if (TextUtils.isEmpty(edtReference.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtReference, true, getString(R.string.reference_error));
            return false;
        } else if (TextUtils.isEmpty(edtReferenceNumber.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtReferenceNumber, true, getString(R.string.register_number_error));
            return false;
        }
        if (TextUtils.isEmpty(txtYear.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, txtYear, true, getString(R.string.circulation_year_validation));
            return false;
        }

        return true;
    }

    // Call API upload three image
    public void uploadImages() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // send data
                request.referanceName = edtReference.getText().toString().trim();
                request.reg_number = edtReferenceNumber.getText().toString().trim();
                if (txtYear.getText().toString().trim().length() == 0) {
                    request.year = "";
                } else {
                    request.year = txtYear.getText().toString().trim();
                }
                // A DeliveryMethodId saved in Prefs by an earlier successful save takes priority.
                // Next comes the edited method's id, and a new method sends "0". For example, with
                // no Prefs value and cdmModel.id "42", the request id is "42".
                if (!TextUtils.isEmpty(Prefs.getValue(activity, AppConstant.DeliveryMethodId, ""))) {
                    request.id = Prefs.getValue(activity, AppConstant.DeliveryMethodId, "");
                } else {
                    if (TextUtils.isEmpty(cdmModel.id)) {
                        request.id = "0";
                    } else {
                        request.id = cdmModel.id;
                    }
                }

                // Always sent as not default.
                request.isDefualt = "0";

                // Each field becomes its own multipart text part. The "" + prefix turns non-string
                // values such as the int methodId into text.
                RequestBody transporterFormId = RequestBody
                        .create(MediaType.parse("multipart/form-data"), "" + request.id);
                RequestBody methodID = RequestBody
                        .create(MediaType.parse("multipart/form-data"), "" + request.methodId);
                RequestBody referanceName = RequestBody
                        .create(MediaType.parse("multipart/form-data"), "" + request.referanceName);
                RequestBody regNumber = RequestBody
                        .create(MediaType.parse("multipart/form-data"), "" + request.reg_number);
                RequestBody keyword = RequestBody
                        .create(MediaType.parse("multipart/form-data"), request.keyword);
                RequestBody carMakeId = RequestBody
                        .create(MediaType.parse("multipart/form-data"), "" + request.carMakeId);
                RequestBody carModelId = RequestBody
                        .create(MediaType.parse("multipart/form-data"), "" + request.carModelId);
                RequestBody year = RequestBody
                        .create(MediaType.parse("multipart/form-data"), request.year);
                RequestBody setDefault = RequestBody
                        .create(MediaType.parse("multipart/form-data"), request.isDefualt);


                // The transporter id comes from Prefs and falls back to an empty string, so the
                // part always has a body.
                request.transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                if (TextUtils.isEmpty(request.transporterFormId)) {
                    request.transporterFormId = "";
                }
                RequestBody transporterID = RequestBody
                        .create(MediaType.parse("multipart/form-data"), request.transporterFormId);

                // Only photos picked on this screen are sent, each as a part named image[]
                // carrying its file name. Photos loaded from the server are left out. For example,
                // one server photo plus two new picks gives two parts.
                List<MultipartBody.Part> list = new ArrayList<>();
                for (MultipleImageModel model : multipleImageModels) {
                    if (model.isNewImage) {
                        File file = new File(model.pathName);
                        RequestBody filePart = RequestBody.create(
                                MediaType.parse("image/*"),
                                file);
                        MultipartBody.Part file1 = MultipartBody.Part.createFormData("image[]", file.getName(), filePart);
                        list.add(file1);
                    }
                }

                // Every call in this class sends the same header set: the bearer token, fresh GPS
                // latitude and longitude, the app language and version, the platform "Android" and
                // the role "user". The answer comes back as type 111.
                new ApiRequest<>(activity, ApiInitialize.initializes().AddEditDeliveryMethodWithMultipart("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                        LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android", "user", list,
                        transporterFormId, methodID, referanceName, regNumber, keyword, carMakeId, carModelId, year, setDefault, transporterID
                ), 111, true, activity);

            } else {
                Snackbar.showSnackBar(activity, edtReference, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Delete Delivery Method Image
     */

    public void deleteDeliveryMethodImage(String imageId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize
                    .initializes()
                    .DeleteDeliveryMethodImage("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user", imageId), 151, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_FILE_ONE) {
            try {
                // Only a successful pick reaches here; a cancelled or failed one leaves the slot
                // as it was.
                Uri uri = data.getData();
                // The stored pathName is the file ImagePicker wrote, which uploadImages later
                // opens. The preview uses the returned Uri directly.
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                MultipleImageModel model = new MultipleImageModel();
                model.pathName = coverImagePath;
                model.isNewImage = true;
                model.imageNumber = "1";
                // The new entry is appended, not placed by index; its slot is known only from
                // imageNumber.
                multipleImageModels.add(model);
                imageOne.setImageURI(uri);

                imageOne.setVisibility(View.VISIBLE);
                imageOneDelete.setVisibility(View.VISIBLE);
                imageOneAdd.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_FILE_TWO) {
            try {
                Uri uri = data.getData();
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                MultipleImageModel model = new MultipleImageModel();
                model.pathName = coverImagePath;
                model.isNewImage = true;
                model.imageNumber = "2";
                multipleImageModels.add(model);
                imageTwo.setImageURI(uri);

                imageTwo.setVisibility(View.VISIBLE);
                imageTwoDelete.setVisibility(View.VISIBLE);
                imageTwoAdd.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_FILE_THREE) {
            try {
                Uri uri = data.getData();
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                MultipleImageModel model = new MultipleImageModel();
                model.pathName = coverImagePath;
                model.isNewImage = true;
                model.imageNumber = "3";
                multipleImageModels.add(model);
                imageThree.setImageURI(uri);

                imageThree.setVisibility(View.VISIBLE);
                imageThreeDelete.setVisibility(View.VISIBLE);
                imageThreeAdd.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Get Car Model By Make Id
     */
    private void GetCarModelByMakeId(String id, String limit, String offset) {
        // Requests the models of one make; the answer arrives as type 159. Every caller passes an
        // empty limit and offset.
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize
                    .initializes()
                    .GetCarModelByMakeId("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user", id, limit, offset),
                    159, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    /**
     * Get Car Make By Delivery Method Id
     */
    private void GetCarMakeByDeliveryMethodId(String deliveryMethodId, String limit, String offset) {
        // Requests the makes for one delivery method; the answer arrives as type 158. Every caller
        // passes an empty limit and offset.
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize
                    .initializes()
                    .GetCarMakeByDeliveryMethodId("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user", deliveryMethodId, limit, offset),
                    158, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    /**
     * Dispatches on the type integer given when each request was made. Each branch casts the
     * response to the class that type returns and shows the server error message in a toast when
     * the status is not 200.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        if (manager.getType() == 111) {
            final RegistrationResponse model = (RegistrationResponse) manager.getResponse();
            // A successful save returns the full user record. It is stamped with the current GPS
            // position and stored as the session, its auth token is copied into token and saved,
            // and it becomes AppConstant.CURRENT_USER, so later calls send the new token.
            if (model.status == 200) {
                model.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                model.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(model.registrationData);
                model.registrationData.token = model.registrationData.vAuthToken;

                sessionManager.put(getString(R.string.token), model.registrationData.token);

                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = model.registrationData;
                Snackbar.showSnackBar(activity, edtReference, false, model.message.success);
                // Saving the returned id means a later uploadImages reads it first and sends it as
                // request.id.
                Prefs.setValue(activity, AppConstant.DeliveryMethodId, model.deliveryMethodId);
                Intent i = new Intent(activity, AddAccountSecondTimeActivity.class);
                // A sticky post is kept by EventBus, so a subscriber that registers after this
                // activity finishes still receives it.
                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(i);
                finish();
            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        } else if (manager.getType() == 151) {
            CommanSucessResponse model = (CommanSucessResponse) manager.getResponse();
            // On success, the entry whose imageNumber matches the remembered slot is removed and
            // its image is cleared; the views were already hidden when the delete was clicked. On
            // failure only a toast appears, and the entry stays in the list.
            if (model.status == 200) {
                for (MultipleImageModel model1 : multipleImageModels) {
                    if (model1.imageNumber.equalsIgnoreCase(DELETE_CLICK_NUMBER)) {
                        if (DELETE_CLICK_NUMBER.equalsIgnoreCase("1")) {
                            imageOne.setImageDrawable(null);
                            multipleImageModels.remove(model1);
                        } else if (DELETE_CLICK_NUMBER.equalsIgnoreCase("2")) {
                            imageTwo.setImageDrawable(null);
                            multipleImageModels.remove(model1);
                        } else if (DELETE_CLICK_NUMBER.equalsIgnoreCase("3")) {
                            imageThree.setImageDrawable(null);
                            multipleImageModels.remove(model1);
                        }
                        break;
                    }
                }

            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        } else if (manager.getType() == 159) {
            // The model list is parsed with the same response class as the makes. An empty list
            // hides only the model row.
            ResponsegetCarMakeByDeliveryMethodIdDCM model = (ResponsegetCarMakeByDeliveryMethodIdDCM) manager.getResponse();
            if (model.status == 200) {
                if (model.data.size() == 0) {
                    rCarInfoLast.setVisibility(View.GONE);
                } else {
                    rCarInfoLast.setVisibility(View.VISIBLE);
                }
                spinnerSelectCarInfoLastType(model.data);
            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        } else if (manager.getType() == 158) {
            // An empty make list hides both the make and model rows; a non-empty one shows both
            // before the dialog is bound.
            ResponsegetCarMakeByDeliveryMethodIdDCM model = (ResponsegetCarMakeByDeliveryMethodIdDCM) manager.getResponse();
            if (model.status == 200) {
                if (model.data.size() == 0) {
                    rCarInfo.setVisibility(View.GONE);
                    rCarInfoLast.setVisibility(View.GONE);
                } else {
                    rCarInfo.setVisibility(View.VISIBLE);
                    rCarInfoLast.setVisibility(View.VISIBLE);
                }

                spinnerSelectCarInfoDeliveryType(model.data);
            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    /**
     * Rebuilt on every click of the make label, so each dialog shows the list bound by the latest
     * make lookup.
     */
    SpinnerDialog spinnerDialogTransportGetCar;

    /**
     * Replaces the label's click listener each time a make list arrives, capturing that list. A
     * click turns the makes into id and name pairs and opens a searchable, cancellable dialog that
     * matches names by substring.
     */
    public void spinnerTransportGetCar(List<GetCarInfoDataResponseModel> listCarInfo) {
        txtSelectGetCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<SearchSpinnerModel> dataArrayList = new ArrayList<>();
                for (GetCarInfoDataResponseModel model : listCarInfo) {
                    dataArrayList.add(new SearchSpinnerModel(model.id, model.name));
                }
                if (dataArrayList.size() > 0) {
                    spinnerDialogTransportGetCar = new SpinnerDialog(activity, dataArrayList, "Select or Search", R.style.DialogAnimations_SmileWindow, "");// With 	Animation
                    spinnerDialogTransportGetCar.setCancellable(true); // for cancellable
                    spinnerDialogTransportGetCar.setShowKeyboard(false);// keyboard not opened by default
                    spinnerDialogTransportGetCar.setUseContainsFilter(true);

                    spinnerDialogTransportGetCar.showSpinerDialog();
                }

                // The listener is bound after the dialog is shown. Picking a make resets the model
                // label, stores the make id in the request and requests that make's models.
                spinnerDialogTransportGetCar.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(SearchSpinnerModel item, int position, String id) {
                        txtSelectGetCar.setText(item.name);
                        txtSelectGetCarLast.setText(getResources().getString(R.string.select_type));
                        Helper.hideKeyboard(activity);
                        GetCarModelByMakeId(id, "", "");
                        request.carMakeId = "" + id;
                    }
                });

            }
        });
    }

    /**
     * Rebuilt on every click of the model label, in the same way as the make dialog.
     */
    SpinnerDialog spinnerDialogTransportGetCarLast;

    /**
     * Same pattern as spinnerTransportGetCar, for the model list from the last 159 response.
     */
    public void spinnerTransportGetCarLast(List<GetCarInfoDataResponseModel> listCarInfo) {
        txtSelectGetCarLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<SearchSpinnerModel> dataArrayList = new ArrayList<>();
                for (GetCarInfoDataResponseModel model : listCarInfo) {
                    dataArrayList.add(new SearchSpinnerModel(model.id, model.name));
                }
                if (dataArrayList.size() > 0) {
                    spinnerDialogTransportGetCarLast = new SpinnerDialog(activity, dataArrayList, "Select or Search", R.style.DialogAnimations_SmileWindow, "");// With 	Animation
                    spinnerDialogTransportGetCarLast.setCancellable(true); // for cancellable
                    spinnerDialogTransportGetCarLast.setShowKeyboard(false);// keyboard not opened by default
                    spinnerDialogTransportGetCarLast.setUseContainsFilter(true);
                    spinnerDialogTransportGetCarLast.showSpinerDialog();
                }

                // Picking a model only updates the label and request.carModelId; no further lookup
                // is made.
                spinnerDialogTransportGetCarLast.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(SearchSpinnerModel item, int position, String id) {
                        txtSelectGetCarLast.setText(item.name);
                        Helper.hideKeyboard(activity);
                        request.carModelId = "" + id;
                    }
                });

            }
        });
    }
}
