/*
 * Edits a working copy of the shared filter model and publishes it only on Apply. onCreate first
 * makes sure the user's saved filter has its lists, then builds four horizontal lists from the
 * sync data and restores the distance, place, date and trusted controls from the copy. The
 * adapters and date pickers write into requestDCM while the screen is open. apply() reads the
 * selection flags on the sync items and the switch states into requestDCM, makes it the shared
 * model, stores it and writes the joined ids back into the saved filter. Reset waits for the
 * server's reply and only then replaces the shared model with an empty one.
 */
package com.valdero.vtccustomer.activity.landing.Filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.Filter.adapter.FilterButtonListMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.Filter.adapter.FilterSelectDeliveryMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.Filter.adapter.FilterSelectPaymentTypeListAdapter;
import com.valdero.vtccustomer.activity.landing.Filter.adapter.FilterSelectTransportTypeListAdapter;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.databinding.ActivityNewFilterBinding;
import com.valdero.vtccustomer.model.FilterModel.FilterRequestDCM;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.SyncAPi.FilerCommonDCM;
import com.valdero.vtccustomer.model.SyncAPi.Filter;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The filter of the order lists and the map: time, distance, transport types, delivery methods,
 * departure and arrival near here at a date, trusted users only, payment methods. The adapters
 * write the choices into requestDCM and the selected* lists; Apply makes it the filter in use
 * (AppConstant.Filter_Request_MODEL) and the user's saved one, Reset clears it on the server.
 * The caller reloads its pins in onActivityResult.
 */
public class FilterActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Top of the seek bar and its label. A typed distance is not capped by it: apply() takes the
     * field text as it is.
     */
    private static final int MAX_KM = 500;
    /**
     * Tag that getApiResponse uses to recognise the reset reply.
     */
    private static final int TYPE_RESET = 191;

    /**
     * The working copy. The adapters, the date pickers and apply() all write into it, and only
     * apply() makes it the filter in use.
     */
    public FilterRequestDCM requestDCM;
    /** Kept by the adapters as rows are bound and tapped. */
    public ArrayList<String> selectedDeliveryMethodsList = new ArrayList<>();
    public ArrayList<String> selectedDeliveryTypeList = new ArrayList<>();
    public ArrayList<String> selectedPaymentMethodList = new ArrayList<>();
    private ActivityNewFilterBinding binding;
    /**
     * Kept so that apply() reads the isSelected flags on the same item objects that were handed to
     * the adapters.
     */
    private SyncAPiResponse sync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_filter);
        // A copy, so that leaving without Apply keeps the filter in use as it was.
        requestDCM = new Gson().fromJson(new Gson().toJson(AppConstant.Filter_Request_MODEL), FilterRequestDCM.class);
        // Runs before the adapters are created below, so any saved list they read is at least
        // empty rather than null.
        Filter saved = savedFilter();
        sync = sessionManager.getSyncDetails();

        binding.imgBack.setOnClickListener(v -> onBackPressed());
        // Any value other than "0", null included, counts as premium and hides the upgrade banner
        // and its glow.
        boolean premium = !"0".equalsIgnoreCase(AppConstant.CURRENT_USER.isPremium);
        binding.lImgPremium.setVisibility(premium ? View.GONE : View.VISIBLE);
        binding.imgGlow.setVisibility(premium ? View.GONE : View.VISIBLE);
        binding.lImgPremium.setOnClickListener(v -> startActivity(new Intent(this, PremiumActivity.class)));

        if (sync != null && sync.data != null) {
            if (sync.data.filter != null && sync.data.filter.hour != null) {
                // Each list appears only if the sync data has it; otherwise that RecyclerView is
                // left with no adapter and shows nothing.
                show(binding.recyButtonList, new FilterButtonListMethodListAdapter(this, sync.data.filter.hour));
            }
            if (sync.data.transport != null) {
                show(binding.recyDeliveryType, new FilterSelectTransportTypeListAdapter(this, sync.data.transport));
            }
            if (sync.data.method != null) {
                show(binding.recyMethod, new FilterSelectDeliveryMethodListAdapter(this, sync.data.method));
            }
            if (sync.data.paymentMethod != null) {
                show(binding.recyPaymentMethod, new FilterSelectPaymentTypeListAdapter(this, sync.data.paymentMethod));
            }
        }

        binding.txtMinCont.setText("0 km");
        binding.txtMaxCount.setText(MAX_KM + " km");
        binding.seekBarProcess.setMax(MAX_KM);
        binding.seekBarProcess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are copied into the field, so the setProgress call below
                // does not echo back into it. The field, not the bar, is what apply() reads.
                if (fromUser) {
                    binding.edtFilterRange.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // isDigitsOnly accepts the empty string, hence the isEmpty check, and it rejects "12.5" or
        // "-3". With "800" the field shows 800 while the bar clamps at 500.
        if (!TextUtils.isEmpty(requestDCM.filterMaxKM) && TextUtils.isDigitsOnly(requestDCM.filterMaxKM)) {
            binding.edtFilterRange.setText(requestDCM.filterMaxKM);
            binding.seekBarProcess.setProgress(Integer.parseInt(requestDCM.filterMaxKM));
        }

        // A switch starts on when a departure or arrival position is stored, and the row shows the
        // stored date converted to local time.
        setUpPlace(binding.switchButtonDeparture, binding.rFrom, binding.imgMarkerFromGreen, binding.imgMarkerFrom,
                binding.txtDeptFromLocation, !TextUtils.isEmpty(requestDCM.filterDepartLatitudeLongitude), requestDCM.filterDepartDateAndTime, true);
        setUpPlace(binding.switchButtonArrival, binding.rTo, binding.imgMarkerToGreen, binding.imgMarkerTo,
                binding.txtArrivalToLocation, !TextUtils.isEmpty(requestDCM.filterArrivalLatitudeLongitude), requestDCM.filterArrivalDateAndTime, false);
        // Only the exact text "1" turns the switch on; null or any other value leaves it off.
        binding.switchButtonTrusted.setChecked("1".equals(requestDCM.filterIsTrusted));

        binding.lApply.setOnClickListener(v -> apply(saved));
        // Sends the device position read through two separate GPSTracker instances. Nothing local
        // changes until getApiResponse sees a 200 reply.
        binding.lReset.setOnClickListener(v -> new ApiRequest<>(this, ApiInitialize.initializes().ResetFilter(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + new GPSTracker(this).getLatitude(), "" + new GPSTracker(this).getLongitude(),
                LocaleHelper.getLanguage(this), Helper.versionAppName(this), "Android", "user"), TYPE_RESET, true, this));
    }

    /**
     * Opens the date and time picker for the "Date Time" entry of the time filter; the picked
     * moment goes to the request in the server's format.
     */
    public void showDatePicker() {
        // Each call builds a new bottom-sheet picker with past dates blocked. The chosen Date
        // passes through its toString text to Helper's converter, and only filter1DateTime
        // changes; nothing on screen is updated.
        new SingleDateAndTimePickerDialog.Builder(this)
                .titleTextColor(Color.BLACK)
                .bottomSheet()
                .curved()
                .minDateRange(new Date())
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                })
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        requestDCM.filter1DateTime = Helper.getServerFormatUTC(date.toString().trim());
                    }
                }).display();
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        if (apiResponseManager.getType() == TYPE_RESET) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            // The user is replaced only when the reply carries one. The shared filter becomes a
            // blank FilterRequestDCM and is stored, so the next opening starts empty, and the
            // working copy is discarded.
            if (response.status == 200) {
                if (response.registrationData != null) {
                    sessionManager.storeUserDetails(response.registrationData);
                    AppConstant.CURRENT_USER = response.registrationData;
                }
                AppConstant.Filter_Request_MODEL = new FilterRequestDCM();
                sessionManager.storeLastFilter(AppConstant.Filter_Request_MODEL);
                setResult(RESULT_OK);
                finish();
            } else {
                // The screen stays open and the filter in use is left as it was.
                UtilKt.ShowToast(response.message.error, this);
            }
        }
    }

    /** The user's saved filter, with an empty list where the server sent none (the adapters read them). */
    private Filter savedFilter() {
        // The current user object is changed in place, so these empty lists are saved along with
        // it when apply() stores the user.
        if (AppConstant.CURRENT_USER.filter == null) {
            AppConstant.CURRENT_USER.filter = new Filter();
        }
        Filter f = AppConstant.CURRENT_USER.filter;
        if (f.hour == null) f.hour = new ArrayList<>();
        if (f.delivery_type == null) f.delivery_type = new ArrayList<>();
        if (f.delivery_method == null) f.delivery_method = new ArrayList<>();
        if (f.payment_method == null) f.payment_method = new ArrayList<>();
        return f;
    }

    /**
     * Each list scrolls sideways in a single row.
     */
    private void show(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A departure or arrival filter: its switch shows the row and the green marker; a tap on the
     * row picks the date. The place is where the device is when the filter is applied.
     */
    private void setUpPlace(SwitchButton switchButton, View row, View markerOn, View markerOff, TextView txtDate,
                            boolean on, String date, boolean departure) {
        // The visibility is also set directly below, so the first state is right whether or not
        // setChecked calls this listener.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                row.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                markerOn.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                markerOff.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        switchButton.setChecked(on);
        row.setVisibility(on ? View.VISIBLE : View.GONE);
        markerOn.setVisibility(on ? View.VISIBLE : View.GONE);
        markerOff.setVisibility(on ? View.GONE : View.VISIBLE);
        // An empty stored date leaves the text from the layout in place.
        if (!TextUtils.isEmpty(date)) {
            txtDate.setText(Helper.getUTCTOLOCAL(date));
        }
        // Each tap opens a new picker. The row shows the date through Helper.getdate while the
        // request gets the UTC server form. Switching off does not clear the date; apply() does
        // that.
        row.setOnClickListener(v -> new SingleDateAndTimePickerDialog.Builder(this)
                .titleTextColor(Color.BLACK)
                .bottomSheet()
                .curved()
                .minDateRange(new Date())
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                })
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date picked) {
                        txtDate.setText(Helper.getdate(picked.toString().trim()));
                        if (departure) {
                            requestDCM.filterDepartDateAndTime = Helper.getServerFormatUTC(picked.toString().trim());
                        } else {
                            requestDCM.filterArrivalDateAndTime = Helper.getServerFormatUTC(picked.toString().trim());
                        }
                    }
                }).display());
    }

    /** Makes the choices the filter in use and the user's saved filter, then returns to the list. */
    private void apply(Filter saved) {
        // The device position as "latitude,longitude" at the moment of applying, for example
        // "48.85,2.35". Departure and arrival both get this same point.
        String here = new GPSTracker(this).getLatitude() + "," + new GPSTracker(this).getLongitude();
        String km = binding.edtFilterRange.getText().toString().trim();
        // A non-numeric entry such as "12.5" clears the distance; an empty field gives "" as well.
        requestDCM.filterMaxKM = TextUtils.isDigitsOnly(km) ? km : "";
        // The adapters add an id to the selected* lists at every bind of a selected row, so the
        // items' own flags tell what is selected now.
        LinkedHashSet<String> methods = new LinkedHashSet<>(), types = new LinkedHashSet<>(), payments = new LinkedHashSet<>();
        // The sets keep first-seen order and drop repeats. Selected methods with ids "3" and "7"
        // give "3,7".
        if (sync != null && sync.data != null) {
            if (sync.data.method != null) for (Method m : sync.data.method) if (m.isSelected) methods.add(m.id_method);
            if (sync.data.transport != null) for (Transport t : sync.data.transport) if (t.isSelected) types.add(t.id);
            if (sync.data.paymentMethod != null) for (PaymentMethod p : sync.data.paymentMethod) if (p.isSelected) payments.add(p.id);
        }
        // An empty set joins to "".
        requestDCM.filterDeliveryMethods = TextUtils.join(",", methods);
        requestDCM.filterDeliveryTypes = TextUtils.join(",", types);
        requestDCM.filterPaymentMethods = TextUtils.join(",", payments);
        requestDCM.filterIsTrusted = binding.switchButtonTrusted.isChecked() ? "1" : "0";
        // An off switch clears both its position and its date.
        requestDCM.filterDepartLatitudeLongitude = binding.switchButtonDeparture.isChecked() ? here : "";
        if (!binding.switchButtonDeparture.isChecked()) requestDCM.filterDepartDateAndTime = "";
        requestDCM.filterArrivalLatitudeLongitude = binding.switchButtonArrival.isChecked() ? here : "";
        if (!binding.switchButtonArrival.isChecked()) requestDCM.filterArrivalDateAndTime = "";
        requestDCM.is_filter_apply = "1";
        // The working object itself becomes the shared model, not a copy, and this activity
        // finishes right after.
        AppConstant.Filter_Request_MODEL = requestDCM;
        sessionManager.storeLastFilter(requestDCM);

        // The adapters preselect from the saved filter's comma-separated values.
        saved.delivery_method = entry(requestDCM.filterDeliveryMethods);
        saved.delivery_type = entry(requestDCM.filterDeliveryTypes);
        saved.payment_method = entry(requestDCM.filterPaymentMethods);
        // saved is the same object as the current user's filter, so storing the user persists the
        // new lists. The hour list is left unchanged.
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Empty text gives an empty list. Otherwise the list holds one entry with the whole joined
     * string: "3,7" gives one item whose value is "3,7".
     */
    private static List<FilerCommonDCM> entry(String value) {
        List<FilerCommonDCM> list = new ArrayList<>();
        if (!value.isEmpty()) {
            FilerCommonDCM dcm = new FilerCommonDCM();
            dcm.value = value;
            list.add(dcm);
        }
        return list;
    }
}
