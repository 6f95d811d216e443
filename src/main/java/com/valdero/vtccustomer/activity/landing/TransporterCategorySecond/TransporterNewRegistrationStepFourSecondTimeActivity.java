/*
 * Builds a transporter registration form at run time from a field list the server returns for a
 * sub-category, collects the user's answers, and submits them. Control runs in a chain: onCreate
 * requests the form (tag 178), getApiResponse hands the list to loadDynamicUI, and each builder
 * inflates a row and appends its field model to uploadDataFill. On Continue, typed text is copied
 * into the models, ifValidForm checks them, and uploadMultipleFile either uploads picked images
 * first (tag 179) or goes straight to saveTransporterform (tag 180). The upload response writes
 * the returned URLs back into the file fields before saving, and a successful save stores the
 * returned id and opens the delivery method screen. Every step reads and writes the shared
 * uploadDataFill list, so the builders must run before any validation or submission.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategorySecond;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.adapter.CheckBoxListSecondTimeAdapter;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.adapter.RadioBoxListSecondTimeAdapter;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.adapter.TransporterSubCategoryListSecondTimeAdapter;
import com.valdero.vtccustomer.model.DynamicController.DynamicSpinnerModel;
import com.valdero.vtccustomer.model.GetFormByCountry.GetFormByCountryResponse;
import com.valdero.vtccustomer.model.GetFormByCountry.GetFormDataList;
import com.valdero.vtccustomer.model.SaveTransporterForm.SaveTransporterFormResponse;
import com.valdero.vtccustomer.model.UploadTransporterImages.UploadTransData;
import com.valdero.vtccustomer.model.UploadTransporterImages.UploadTransporterImages;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.FileUtils;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApiResponseInterface so that each ApiRequest started here reports back through
 * getApiResponse, which tells the calls apart by the integer tag passed with each request (178
 * load, 179 upload, 180 save).
 */
public class TransporterNewRegistrationStepFourSecondTimeActivity extends BaseActivity implements ApiResponseInterface {
    public RecyclerView recySubCat;
    public TransporterSubCategoryListSecondTimeAdapter mAdapter;
    public RadioBoxListSecondTimeAdapter mRadioBoxAdapter;
    public CheckBoxListSecondTimeAdapter mCheckBoxAdapter;
    public Context context;
    public TransporterNewRegistrationStepFourSecondTimeActivity activity;
    public ImageView imgBack;
    public LinearLayout lAddControl, lContinue;
    public TextView txt_step;
    /**
     * subCatID comes from the launching intent and is used both to load the form and to save it;
     * deliveryMethodIDForm is passed on to the next screen after a save.
     */
    public String subCatID, deliveryMethodIDForm;
    /**
     * Counter for view ids. Each builder gives its view the id numberOfLines + 1 and then
     * increments, so with the start value of 1 the first row gets id 2, the next row gets id 3,
     * and no two rows share an id.
     */
    int numberOfLines = 1;
    /**
     * One model per rendered field, in the order the builders ran. Validation, file upload and the
     * save request all walk this list, and the save sends it by index, so its order is the order
     * the server receives.
     */
    public ArrayList<GetFormDataList> uploadDataFill;
    /**
     * Each map holds a single entry from a view id (as a string) to its view: hashMapViewList
     * holds file-picker rows and hashMapEditeViewList holds text inputs. They let the Continue
     * handler and onActivityResult find a view again from its id.
     */
    public ArrayList<HashMap<String, Object>> hashMapViewList, hashMapEditeViewList;
    private static final int REQUEST_SELECT_FILE_CODE_NUMBER = 501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android O and later the window's layout direction is forced to left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_transporter_new_registration_step_four_second);
        activity = this;
        context = this;

        uploadDataFill = new ArrayList<>();

        lAddControl = findViewById(R.id.lAddControl);
        recySubCat = findViewById(R.id.recySubCat);
        imgBack = findViewById(R.id.imgBack);
        txt_step = findViewById(R.id.txt_step);
        lContinue = findViewById(R.id.lContinue);
        // Shows the fixed step label, for example "Step 4" when str_step resolves to "Step".
        txt_step.setText(getResources().getString(R.string.str_step) + " " + 4);


        hashMapViewList = new ArrayList<>();
        hashMapEditeViewList = new ArrayList<>();

        // Both extras are read without a default, so they are null if the caller did not supply
        // them.
        subCatID = getIntent().getStringExtra("subCatID");
        deliveryMethodIDForm = getIntent().getStringExtra("deliveryMethodIDForm");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // Text inputs do not write into their models as the user types, so this handler copies
        // every EditText value into uploadDataFill first and only then validates and submits.
        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Each map has one entry, so the inner loop visits each EditText once; it is
                    // matched to its model by comparing the view id string with the model's id.
                    for (HashMap<String, Object> hashMap : hashMapEditeViewList) {
                        for (String key : hashMap.keySet()) {

                            // Only EditTextViewIn adds to hashMapEditeViewList, so every value
                            // here is an EditText.
                            EditText et =(EditText)hashMap.get(key);

                            for (int i=0 ;i<uploadDataFill.size();i++){
                                // For a required field with text "  ABC123 ", the trimmed "ABC123"
                                // becomes formValueURL and the field is marked selected; if the
                                // trimmed text is empty, isSelected becomes false and ifValidForm
                                // stops at that field.
                                if (uploadDataFill.get(i).id.equalsIgnoreCase(""+et.getId())){

                                    // "0" means optional, and such a field counts as filled with
                                    // its trimmed text. For any other value, an empty trimmed text
                                    // blocks Continue, and non-empty text is copied into formValueURL.
                                    if (uploadDataFill.get(i).isRequired.equalsIgnoreCase("0")) {
                                    uploadDataFill.get(i).formValueURL = et.getText().toString().trim();
                                    uploadDataFill.get(i).isSelected = true;

                                          }else{
                                              if (et.getText().toString().trim().length() == 0) {
                                                  uploadDataFill.get(i).isSelected = false;
                                              }else{
                                                  uploadDataFill.get(i).formValueURL = et.getText().toString().trim();
                                                  uploadDataFill.get(i).isSelected = true;
                                              }

                                    }
                                }

                            }


                        }
                    }

                } catch (Exception e) {

                }


                // Nothing is sent unless every field in uploadDataFill is marked selected.
                if(ifValidForm())
                    uploadMultipleFile();
            }
        });

        // Loads the form once, when the activity is created; the rows are built later, when the
        // response with tag 178 arrives.
        transporterFormLoad(subCatID);
    }

    /**
     * Walks uploadDataFill in build order and reports only the first field that is not selected,
     * using its label in the message, for example "Please enter Licence number". An empty list
     * passes.
     */
    private boolean ifValidForm() {
        boolean flag = true;
        for (GetFormDataList getFormDataList : uploadDataFill) {
            if (!getFormDataList.isSelected) {
                Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.str_please_enter) + " " + getFormDataList.formLable);
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Wraps the base context through LocaleHelper before the activity uses it, so the resources
     * loaded here come from that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    /**
     * Builds a read-only label row. The label is registered in uploadDataFill like an input field,
     * so it is also sent when the form is saved.
     */
    public void LabelTextViewIn(GetFormDataList getFormDataList) {
        LayoutInflater i = (LayoutInflater) getLayoutInflater();

        View view = i.inflate(R.layout.label_view_inflate, null);

        TextView textView = view.findViewById(R.id.txtLabel);
        textView.setText("");
        textView.setHint(getFormDataList.formLable);
        // Takes the next id from the shared counter so that the model can be found again by this
        // id.
        textView.setId(numberOfLines + 1);
        textView.setText(getFormDataList.formLable);



        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        lAddControl.addView(view, params);


        // id and viewIndexId both hold the view id as a string, the key used by every lookup into
        // uploadDataFill.
        getFormDataList.id = "" + textView.getId();
        getFormDataList.viewIndexId = "" + textView.getId();

        // Both branches mark the label as selected, so a label field never blocks validation.
        if (getFormDataList.isRequired.equalsIgnoreCase("0")) {
            getFormDataList.isSelected = true;

        } else {
            getFormDataList.isSelected = true;

        }
        uploadDataFill.add(getFormDataList);
        numberOfLines++;
    }


    /**
     * Builds a tappable date row. The field starts empty, and a required one stays unselected
     * until a date is picked from the dialog.
     */
    public void DateTextView(GetFormDataList getFormDataList) {
        // The one-element array is how the anonymous listener could change the calendar reference;
        // the calendar is created here, and the listener does not read it.
        final Calendar[] myCalendar = new Calendar[1];

            final View view;

            myCalendar[0] = Calendar.getInstance();

            LayoutInflater i = (LayoutInflater) getLayoutInflater();

            view = i.inflate(R.layout.text_view_date_inflate, null);

            final TextView txtNameCategory = view.findViewById(R.id.txtNameCategory);

            txtNameCategory.setHint(getFormDataList.formLable);
            // The id is taken before the view is added and is the key the date listener uses to
            // find this field's model again.
            txtNameCategory.setId(numberOfLines + 1);


            getFormDataList.id = "" + txtNameCategory.getId();
            getFormDataList.viewIndexId = "" + txtNameCategory.getId();

            // Starts with no value so that an optional date left blank is sent as an empty value
            // rather than as anything the server returned.
            getFormDataList.formValueURL = "";
            if (getFormDataList.isRequired.equalsIgnoreCase("0")) {
                getFormDataList.isSelected = true;

            } else {
                getFormDataList.isSelected = false;

            }
            uploadDataFill.add(getFormDataList);

            txtNameCategory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Helper.hideKeyboard(activity);

                    // The bottom-sheet picker shows only day of month, month and year; hours,
                    // minutes and day names are hidden.
                    new SingleDateAndTimePickerDialog.Builder(activity)

                            .titleTextColor(Color.BLACK)

                            .bottomSheet()

                            .curved()

                            .displayMinutes(false)

                            .displayHours(false)

                            .displayDays(false)

                            .displayMonth(true)

                            .displayYears(true)


                            .displayDaysOfMonth(true)

                            .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                @Override
                                public void onDisplayed(SingleDateAndTimePicker picker) {

                                }
                            })

                            .listener(new SingleDateAndTimePickerDialog.Listener() {
                                @Override
                                public void onDateSelected(Date date) {
                                    // The formatted date is both shown in the row and stored as
                                    // the field's value, so what the user sees is what is sent.
                                    txtNameCategory.setText(Helper.getdateOnly(date.toString().trim()));
                                    // Finds this row's model by the view id; only the first match
                                    // is updated.
                                    for (int i = 0; i < uploadDataFill.size(); i++) {
                                        if (uploadDataFill.get(i).id.equalsIgnoreCase("" + txtNameCategory.getId())) {

                                            uploadDataFill.get(i).formValueURL = Helper.getdateOnly(date.toString().trim());
                                            uploadDataFill.get(i).isSelected = true;
                                            break;
                                        }
                                    }
                                }
                            }).display();

                }

            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            lAddControl.addView(view, params);
            numberOfLines++;

    }



    /**
     * Builds a single text input, used for both "text" and "textarea" fields. Its value is read
     * only when Continue is pressed.
     */
    public void EditTextViewIn(GetFormDataList getFormDataList) {
        LayoutInflater i = (LayoutInflater) getLayoutInflater();

        View view = i.inflate(R.layout.edit_view_inflate, null);

        EditText edNameCategory = view.findViewById(R.id.edtNameCategory);
        edNameCategory.setText("");
        edNameCategory.setHint(getFormDataList.formLable);
        // The EditText itself gets the id, and the Continue handler relies on this because it
        // matches models using et.getId().
        edNameCategory.setId(numberOfLines + 1);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        lAddControl.addView(view, params);


        // A required text field starts unselected and an optional one starts selected; the
        // Continue handler then recomputes this from the typed text.
        getFormDataList.id = "" + edNameCategory.getId();
        getFormDataList.viewIndexId = "" + edNameCategory.getId();
        getFormDataList.formValueURL = "";
        if (getFormDataList.isRequired.equalsIgnoreCase("0")) {
            getFormDataList.isSelected = true;

        } else {
            getFormDataList.isSelected = false;

        }

        // Registers the input so that the Continue handler can find it; without this entry its
        // text would never reach formValueURL.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("" + edNameCategory.getId(), edNameCategory);
        hashMapEditeViewList.add(hashMap);

        uploadDataFill.add(getFormDataList);
        numberOfLines++;
    }


    /**
     * Builds a file-picker row. Tapping the name starts the image picker with the row's id as the
     * request code, and onActivityResult uses that code to put the result into the right row and
     * model.
     */
    public void UploadFileTextView(GetFormDataList getFormDataList) {
        final View view;
        LayoutInflater i = (LayoutInflater) getLayoutInflater();

        view = i.inflate(R.layout.text_view_upload_file_inflate, null);

        final TextView txtFileName = view.findViewById(R.id.txtFileName);
        TextView txtRemove = view.findViewById(R.id.txtRemove);
        TextView txtLabel = view.findViewById(R.id.txtLabel);
        txtLabel.setText("");
        txtLabel.setHint(getFormDataList.formLable);


        txtFileName.setText("");
        // The server's elementValue is shown as the placeholder until a file is picked.
        txtFileName.setHint(getFormDataList.elementValue);
        // The remove action stays hidden until a file has been picked; onActivityResult shows it.
        txtRemove.setVisibility(View.GONE);

        // Here the whole row, not an inner TextView, carries the id, because onActivityResult
        // looks up the row and then finds its child views.
        view.setId(numberOfLines + 1);

        getFormDataList.id = "" + view.getId();
        getFormDataList.viewIndexId = "" + view.getId();

        getFormDataList.formValueURL = "";
        if (getFormDataList.isRequired.equalsIgnoreCase("0")) {
            getFormDataList.isSelected = true;

        } else {
            getFormDataList.isSelected = false;

        }
        uploadDataFill.add(getFormDataList);

        // The row is stored under its id string, for example "5", which onActivityResult compares
        // with the request code as a string.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("" + view.getId(), view);
        hashMapViewList.add(hashMap);


        // The picker crops the image, limits it to 1080 by 1080, and compresses it with the value
        // 500 given to the library.
        txtFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // the request code is the id of the row, matched again in onActivityResult
                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(view.getId());

            }
        });


        // Before any pick, this listener only clears the shown name. onActivityResult replaces it
        // with one that also resets the model.
        txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtFileName.setText("");
                txtRemove.setVisibility(View.GONE);

            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        lAddControl.addView(view, params);
        numberOfLines++;
    }

    /**
     * Turns the comma-separated elementValue into option models with indexes 0, 1, 2, and so on.
     * For example "Van,Truck,Bike" becomes three options. The titles are not trimmed, so "Van,
     * Truck" gives " Truck" with its leading space.
     */
    public void RadioBoxNameView(GetFormDataList getFormDataList) {
        List<DynamicSpinnerModel> dymamicList = new ArrayList<>();
        String[] mylistmonth = getFormDataList.elementValue.split(",");
        int aa=0;
        List<String> names = new ArrayList<>(Arrays.asList(mylistmonth));
        for (String title : names) {
            dymamicList.add(new DynamicSpinnerModel("" + aa, title, false));
            aa++;
        }



        radioBoxNameList(dymamicList, getFormDataList);
    }
    /**
     * Radio and checkbox builders add their field to uploadDataFill. The chosen title, or the
     * checked titles joined with commas, is its form value, so ifValidForm checks it and
     * saveTransporterform sends it.
     */
    public void radioBoxNameList(List<DynamicSpinnerModel> selectedModelList, final GetFormDataList getFormDataList) {
        getFormDataList.formValueURL = "";
        getFormDataList.isSelected = getFormDataList.isRequired.equalsIgnoreCase("0");
        uploadDataFill.add(getFormDataList);

        LayoutInflater i = (LayoutInflater) getLayoutInflater();

        View view = i.inflate(R.layout.radio_name_inflate, null);



        // The radio group is what allows only one option to be checked at a time; each button's
        // click listener records its own title.
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radio_group);
        rg.setOrientation(LinearLayout.VERTICAL);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);

        // Each option button takes its own id from the counter. With n as the counter value on
        // entry and three options, the buttons get n+1 to n+3, the group gets n+4, and the counter
        // ends at n+4.
        for (int k = 0; k < selectedModelList.size(); k++) {


            RadioButton rbn = new RadioButton(this);
            rbn.setId(numberOfLines + 1);
            rbn.setText(selectedModelList.get(k).titleName);
            // The last button tapped wins: its text becomes the field value and marks the field
            // selected, even if the field is optional.
            rbn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, rbn.getText() + "", Toast.LENGTH_SHORT).show();
                    getFormDataList.formValueURL = rbn.getText().toString();
                    getFormDataList.isSelected = true;

                }
            });
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            rbn.setLayoutParams(layoutParams);
            rg.addView(rbn);
            numberOfLines++;
        }

        // The model's id is the group's id, not a button's; the option models built from
        // elementValue are used only for their titles.
        rg.setId(numberOfLines + 1);
        getFormDataList.id = "" + rg.getId();


        lAddControl.addView(view, params);
        numberOfLines++;
    }

    /**
     * Splits elementValue on commas into checkbox options the same way RadioBoxNameView does, then
     * builds the row.
     */
    public void CheckBoxNameView(GetFormDataList getFormDataList) {
        List<DynamicSpinnerModel> dymamicList = new ArrayList<>();
        String[] mylistmonth = getFormDataList.elementValue.split(",");
        int aa = 0;
        List<String> names = new ArrayList<>(Arrays.asList(mylistmonth));
        for (String title : names) {
            dymamicList.add(new DynamicSpinnerModel("" + aa, title, false));
            aa++;
        }

        checkBoxNameList(dymamicList, getFormDataList);
    }

    public void checkBoxNameList(List<DynamicSpinnerModel> selectedModelList, final GetFormDataList getFormDataList) {
        // Keeps the checked titles in the order they were checked, and the form value is rebuilt
        // from this list on every change.
        final List<String> checkedTitles = new ArrayList<>();
        getFormDataList.formValueURL = "";
        // An optional checkbox field starts as valid with an empty value; a required one starts
        // invalid until a box is checked.
        getFormDataList.isSelected = getFormDataList.isRequired.equalsIgnoreCase("0");
        uploadDataFill.add(getFormDataList);

        LayoutInflater i = (LayoutInflater) getLayoutInflater();

        View view = i.inflate(R.layout.check_box_name_inflate, null);


        LinearLayout lAddCheck = (LinearLayout) view.findViewById(R.id.lAddCheck);


        // One TableRow per option, each holding a single CheckBox, stacked in the lAddCheck
        // container.
        for (int k = 0; k < selectedModelList.size(); k++) {
            TableRow tableRow = new TableRow(this);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The row and its checkbox take the same counter value, because the counter is
            // incremented only once per option.
            tableRow.setId(numberOfLines + 1);
            tableRow.setLayoutParams(params1);
            CheckBox checkBox = new CheckBox(this);
            // Unchecking removes the first equal title from the list. For example, checking "A"
            // then "C" and then unchecking "A" gives the value "C".
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Toast.makeText(activity, compoundButton.getText().toString(), Toast.LENGTH_SHORT).show();
                    if (b) {
                        checkedTitles.add(compoundButton.getText().toString());
                    } else {
                        checkedTitles.remove(compoundButton.getText().toString());
                    }
                    getFormDataList.formValueURL = TextUtils.join(",", checkedTitles);
                    // A required field becomes invalid again when its last box is unchecked; an
                    // optional one stays valid.
                    getFormDataList.isSelected = !checkedTitles.isEmpty() || getFormDataList.isRequired.equalsIgnoreCase("0");
                }
            });
            checkBox.setId(numberOfLines + 1);
            checkBox.setText(selectedModelList.get(k).titleName);
            tableRow.addView(checkBox);
            lAddCheck.addView(tableRow);
            numberOfLines++;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        // The container takes an id after all options are numbered, and the model uses that id.
        lAddCheck.setId(numberOfLines + 1);
        getFormDataList.id = "" + lAddCheck.getId();


        lAddControl.addView(view, params);
        numberOfLines++;
    }

    /**
     * Chooses a builder for each field by its formType, ignoring case. "select" and "radio" both
     * become radio groups, and "text" and "textarea" both become text inputs. Types not listed are
     * skipped and never enter uploadDataFill.
     */
    public void loadDynamicUI(List<GetFormDataList> getFormDataLists) {

        for (GetFormDataList getFormData : getFormDataLists) {
            if (getFormData.formType.equalsIgnoreCase("text")) {
                EditTextViewIn(getFormData);
            } else if (getFormData.formType.equalsIgnoreCase("textarea")) {
                EditTextViewIn(getFormData);
            } else if (getFormData.formType.equalsIgnoreCase("select")) {
                // A select, checkbox or radio field with no options in elementValue is skipped
                // entirely, so it is neither shown nor validated nor sent.
                if (!TextUtils.isEmpty(getFormData.elementValue))
                RadioBoxNameView(getFormData);
            } else if (getFormData.formType.equalsIgnoreCase("file")) {
                UploadFileTextView(getFormData);
            } else if (getFormData.formType.equalsIgnoreCase("checkbox")) {
                if (!TextUtils.isEmpty(getFormData.elementValue))
                CheckBoxNameView(getFormData);
            } else if (getFormData.formType.equalsIgnoreCase("radio")) {
                if (!TextUtils.isEmpty(getFormData.elementValue))
                RadioBoxNameView(getFormData);
            }else if (getFormData.formType.equalsIgnoreCase("date")) {
                DateTextView(getFormData);
            }

        }
    }

    //Api Integration
    //transporter Form Load
    public void transporterFormLoad(String subCategoryID) {
        // Without a network the user sees a snackbar and no form is requested.
        if (NetworkUtils.isNetworkAvailable(activity)) {


            // The tag 178 passed with the request is what getApiResponse uses to route the result
            // to loadDynamicUI.
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().GetFormByCountry("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            subCategoryID,
                            AppConstant.CURRENT_USER.country

                    ), 178, true, activity);

        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }


    /**
     * Sends all picked images in one multipart request, then saves once the URLs come back. If no
     * field has a file it saves directly.
     */
    public void uploadMultipleFile() {
        if (NetworkUtils.isNetworkAvailable(activity)) {


            try {
                // The parts are built in uploadDataFill order, and the response handler assigns
                // the returned URLs in that same order.
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (GetFormDataList getFormDataList : uploadDataFill) {
                    // Only fields whose filePath was set by onActivityResult take part; clearing a
                    // file with remove resets filePath, which drops it here.
                    if (!TextUtils.isEmpty(getFormDataList.filePath)) {
                        File file = new File(getFormDataList.filePath);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("files[]", file.getName(), requestFile);

                        partList.add(body);
                    }
                }
                // Tag 179 routes the upload result to the handler that copies the URLs into the
                // file fields.
                if (partList.size() > 0) {

                new ApiRequest<>(activity,
                        ApiInitialize.initializes().UploadTransporterImages("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(context).getLatitude(),
                                "" + new GPSTracker(context).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android",
                                "user",
                                partList

                        ), 179, true, activity);
                }else{
                    // With no images to send, the form is saved at once with whatever values the
                    // fields already hold.
                    saveTransporterform();
                }
            } catch (Exception e) {

            }


        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }


    /**
     * Sends every field as parallel indexed maps: entry i of each map describes
     * uploadDataFill.get(i). For three fields this gives form_type[0] to form_type[2],
     * form_value[0] to form_value[2], and so on, so the server can pair the entries by index.
     */
    public void saveTransporterform() {


        HashMap<String, String> form_type = new HashMap<>();
        HashMap<String, String> form_lable = new HashMap<>();
        HashMap<String, String> is_required = new HashMap<>();
        HashMap<String, String> form_value = new HashMap<>();
        HashMap<String, String> element_value = new HashMap<>();

        HashMap<String, String> for_mangopay = new HashMap<>();
        HashMap<String, String> mongopay_value = new HashMap<>();

        if (NetworkUtils.isNetworkAvailable(activity)) {


            // The same index i is used in every map, which keeps the type, label, required flag,
            // value and option list of one field together.
            for (int i = 0; i < uploadDataFill.size(); i++) {
                form_type.put("form_type[" + i + "]", uploadDataFill.get(i).formType);
                form_lable.put("form_lable[" + i + "]", uploadDataFill.get(i).formLable);
                is_required.put("is_required[" + i + "]", uploadDataFill.get(i).isRequired);
                form_value.put("form_value[" + i + "]", uploadDataFill.get(i).formValueURL);
                element_value.put("element_value[" + i + "]", uploadDataFill.get(i).elementValue);
                for_mangopay.put("for_mangopay[" + i + "]", uploadDataFill.get(i).forMangopay);
                mongopay_value.put("mongopay_value[" + i + "]", uploadDataFill.get(i).mongopayValue);
            }
            // Both values are read from Prefs, falling back to the default given when nothing is
            // stored; after a successful save, getApiResponse stores the returned id under
            // TransporterSaveID.
            String transporterSaveID = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
            String transporterTypeID = Prefs.getValue(activity, AppConstant.TransporterTypeName, "");

            // Tag 180 routes the save result to the handler that opens the next screen.
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().SaveTransporterform("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            AppConstant.CURRENT_USER.country,
                            subCatID,
                            transporterSaveID,
                            transporterTypeID,
                            form_type,
                            form_lable,
                            is_required,
                            form_value,
                            element_value,
                            for_mangopay,
                            mongopay_value

                    ), 180, true, activity);

        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Handles results from the image picker that UploadFileTextView starts, using each row's id as
     * the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick changes nothing, so the row keeps its previous file.
        if (resultCode == RESULT_CANCELED) return;


        try {
            // Each map holds one row; the row whose id string equals the request code receives the
            // picked file.
            for (HashMap<String, Object> hashMap : hashMapViewList) {
                for (String key : hashMap.keySet()) {

                    if (key.equalsIgnoreCase("" + requestCode)) {

                        FileUtils.getRealPath(activity, intent.getData());
                        ImagePicker.Companion.getFilePath(intent).toString();
                        // The picker's path is both the file that uploadMultipleFile will send and
                        // the source of the displayed name.
                        String filePath1 = ImagePicker.Companion.getFilePath(intent).toString();
                        View view = (View) hashMap.get(key);



                        // Keeps the part after the last slash. For example
                        // "/storage/Pictures/IMG_1.jpg" gives "IMG_1.jpg".
                        String fileName = filePath1.substring(filePath1.lastIndexOf("/") + 1);

                        TextView txtFileName = (TextView) view.findViewById(R.id.txtFileName);
                        TextView txtRemove = (TextView) view.findViewById(R.id.txtRemove);

                        // Marking the field selected here is what lets a required file field pass
                        // ifValidForm.
                        for (int i = 0; i < uploadDataFill.size(); i++) {
                            if (uploadDataFill.get(i).id.equalsIgnoreCase("" + view.getId())) {
                                uploadDataFill.get(i).fileName = fileName;
                                uploadDataFill.get(i).filePath = filePath1;
                                uploadDataFill.get(i).isSelected = true;
                                break;
                            }
                        }

                        txtFileName.setText(fileName);

                        txtRemove.setVisibility(View.VISIBLE);
                        // Replaces the row's first remove listener. This one also clears the
                        // stored path and value, and sets the field valid again only if it is
                        // optional.
                        txtRemove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                txtFileName.setText("");
                                txtRemove.setVisibility(View.GONE);
                                for (int i = 0; i < uploadDataFill.size(); i++) {
                                    if (uploadDataFill.get(i).id.equalsIgnoreCase("" + view.getId())) {
                                        uploadDataFill.get(i).fileName ="";
                                        uploadDataFill.get(i).filePath = "";
                                        uploadDataFill.get(i).formValueURL = "";
                                        if (uploadDataFill.get(i).isRequired.equalsIgnoreCase("0")) {
                                            uploadDataFill.get(i).isSelected = true;
                                        } else {
                                            uploadDataFill.get(i).isSelected = false;
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            // Any exception while reading the result, such as a missing intent, ends the handling
            // with a file error snackbar.
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.str_file_error));
        }
    }


    /**
     * Resolves a content or file Uri to a file system path. Document Uris from the external
     * storage, downloads and media providers are turned into a path or a MediaStore query first,
     * and anything unresolved returns null.
     */
    public String getPath(Context context, Uri uri) {
        String filePath = null;
        String selection = null;
        String[] selectionArgs = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // The document branches apply only when the Uri comes from a documents provider on KitKat
        // or later; other Uris go straight to the scheme checks.
        if (isKitKat && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {

            if (isExternalStorageDocument(uri)) {
                Log.v("errorFile", uri.getPath());
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on colons. For example "primary:Pictures/a.jpg" gives
                // split[1] "Pictures/a.jpg", which is appended to the external storage directory.
                String[] split = docId.split(":");

                return Environment.getExternalStorageDirectory() + "/" + split[1];

            } else if (isDownloadsDocument(uri)) {
                Log.v("errorFile", uri.getPath());
                // The downloads document id must parse as a long, because Long.valueOf throws
                // otherwise; the id becomes a public_downloads content Uri that is queried below.
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                uri = contentUri;
            } else if (isMediaDocument(uri)) {
                // A media id such as "image:42" gives the type "image", which selects the Images
                // collection, and the row id "42", which is used as the _ID selection argument.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection uses the _ID column and is set for any media type; if the type is
                // not image, video or audio, the original document Uri is queried with this
                // selection.
                selection = MediaStore.Images.Media._ID + "=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }

        // Content Uris are resolved by reading the DATA column of the first row of the query.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            try {
                // If the query returns null, the exception thrown on it is caught below and the
                // method returns null.
                Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(column_index);
                    }
                } finally {
                    // The cursor is closed even when reading the column throws.
                    if (cursor != null) cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds the path.
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Each of these three checks compares only the Uri authority with the provider name given in
     * the string.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Dispatches on the request tag. A status other than 200, or an empty data list, leaves the
     * screen unchanged.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        // The form is built only when the server returns at least one field.
        if (manager.getType() == 178) {
            GetFormByCountryResponse getFormByCountryResponse = (GetFormByCountryResponse) manager.getResponse();
            if (getFormByCountryResponse.status == 200) {
                if (getFormByCountryResponse.data.size() > 0) {
                    loadDynamicUI(getFormByCountryResponse.data);
                    // Continue appears only if at least one field was actually added. For example,
                    // a form whose only fields are option fields with empty elementValue adds
                    // nothing and shows the no-category message instead.
                    if (uploadDataFill.size() > 0) {
                        lContinue.setVisibility(View.VISIBLE);
                    }else {
                        lContinue.setVisibility(View.GONE);
                        Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.str_no_category_avalilable_error));
                    }

                }
            }
        } else if (manager.getType() == 179) {
            // The upload result is a list of stored files, each carrying a URL in urlSet.
            UploadTransporterImages getDeliveryMethodListResponse = (UploadTransporterImages) manager.getResponse();
            if (getDeliveryMethodListResponse.status == 200) {
                if (getDeliveryMethodListResponse.data.size() > 0) {
                    // each uploaded URL fills the next field with a picked file, in upload order
                    int urlIndex = 0;
                    for (GetFormDataList getFormDataList : uploadDataFill) {
                        if (!TextUtils.isEmpty(getFormDataList.filePath) && urlIndex < getDeliveryMethodListResponse.data.size()){
                            getFormDataList.formValueURL = getDeliveryMethodListResponse.data.get(urlIndex++).urlSet;
                        }
                    }
                    saveTransporterform();

                }
            }
        }else if (manager.getType() == 180) {
            // On success the saved id is kept for later saves from this screen, and the delivery
            // method screen is started with request code 109.
            SaveTransporterFormResponse saveTransporterFormResponse = (SaveTransporterFormResponse) manager.getResponse();
            if (saveTransporterFormResponse.status == 200) {
                deliveryMethodIDForm = getIntent().getStringExtra("deliveryMethodIDForm");
                Intent intent = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                intent.putExtra("deliveryMethodIDForm", deliveryMethodIDForm);
                // Storing the id here means that the next saveTransporterform call sends it back
                // as transporterSaveID.
                Prefs.setValue(activity, AppConstant.TransporterSaveID,""+saveTransporterFormResponse.data.id);
                // deliveryMethodIDForm is read again from the launching intent before being passed
                // on.
                activity.startActivityForResult(intent, 109);

            }
        }
    }

    /**
     * The activity is registered with EventBus only while it is started, so events reach
     * handleSomethingElse only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        // Registering here also delivers the last sticky String event, because the subscriber
        // below is declared sticky.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    /**
     * Runs on the main thread for String events; only the text "invisible", in any case, hides the
     * back button, and other strings have no effect.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String str) {
        // The button becomes invisible but keeps its space in the layout, and nothing here makes
        // it visible again.
        if (str.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }

}
