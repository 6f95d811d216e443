/*
 * Builds a create-order request on a map screen and sends it. onCreate fills orderRequest's
 * departure from the GPS fix and reverse geocoding, and fills the transport list, the
 * delivery-method list and the payment spinner from the stored sync data. onMapReady then lets
 * each tap replace the destination. The submit listener copies the payment, the selected delivery
 * methods and the note into orderRequest, checks them in isValidSubmit, and create sends them
 * tagged TYPE_CREATE. getApiResponse re-enables the button and, on status 200, persists the
 * returned wallet before finishing with RESULT_OK.
 */
package com.valdero.vtccustomer.activity.CRNewOrder;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.CRNewOrder.adapter.CRNewSelectDeliveryMethodListAdapter;
import com.valdero.vtccustomer.activity.CRNewOrder.adapter.CRNewSelectTransportTypeListAdapter;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyAdapter;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderRequest;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderResponseModel;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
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
import com.valdero.vtccustomer.utility.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A quick request from the map: it leaves from where the device is, goes where the map is
 * tapped, with one transport type (the adapter sets orderRequest.transportType), the delivery
 * methods picked (selectedDeliveryMethodsList), a payment method and a note. Sent now; the
 * wallet the server answers is kept, and the caller reads it back when this screen closes.
 */
public class CRMapViewQuickActivity extends BaseActivity implements OnMapReadyCallback, ApiResponseInterface {

    /**
     * Passed to ApiRequest and compared again in getApiResponse, so the answer is recognised as
     * the create call; the number only has to match between those two places.
     */
    private static final int TYPE_CREATE = 108;

    /**
     * Public and shared: this file never sets transportType, so isValidSubmit passes only after
     * code outside this class has put a nonzero value there.
     */
    public CreateNewOrderRequest orderRequest = new CreateNewOrderRequest();
    public ArrayList<String> selectedDeliveryMethodsList = new ArrayList<>();
    private TextView txtFrom, txtTo;
    private EditText edtAddComment;
    private Button btnSubmit;
    /**
     * The marker of the last map tap, kept so that the next tap can remove it and only one
     * destination marker shows.
     */
    private Marker destination;
    /**
     * Starts empty so the submit loop still works when the sync data is missing; otherwise it
     * holds the sync list, whose isSelected flags the submit loop reads.
     */
    private List<Method> methods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: BaseActivity's onCreate creates sessionManager, which is read further
        // down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cr_map_view_quick);
        txtFrom = findViewById(R.id.txtFrom);
        txtTo = findViewById(R.id.txtTo);
        edtAddComment = findViewById(R.id.edtAddComment);
        btnSubmit = findViewById(R.id.btnSubmit);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());

        // The departure is read once, here. The coordinates become strings by concatenation with
        // "", and onMapReady parses them back into doubles.
        GPSTracker gps = new GPSTracker(this);
        orderRequest.from_latitude = "" + gps.getLatitude();
        orderRequest.from_longitude = "" + gps.getLongitude();
        Address here = address(gps.getLatitude(), gps.getLongitude());
        // Without an address the text falls back to the raw coordinates, for example "48.85,
        // 2.35".
        orderRequest.from = here != null ? here.getAddressLine(0) : orderRequest.from_latitude + ", " + orderRequest.from_longitude;
        // City and country stay unset when geocoding finds nothing.
        if (here != null) {
            orderRequest.from_city = here.getLocality();
            orderRequest.from_country = here.getCountryName();
        }
        txtFrom.setText(orderRequest.from);

        SyncAPiResponse sync = sessionManager.getSyncDetails();
        List<SpinnerModel> payments = new ArrayList<>();
        // All five parts must be present. If any is missing, no list is shown and payments stays
        // empty, so the spinner is empty and submit sends no payment id.
        if (sync != null && sync.data != null && sync.data.transport != null && sync.data.method != null && sync.data.paymentMethod != null) {
            show(R.id.recyTransport, new CRNewSelectTransportTypeListAdapter(this, sync.data.transport));
            methods = sync.data.method;
            show(R.id.recyMethod, new CRNewSelectDeliveryMethodListAdapter(this, methods));
            for (PaymentMethod pay : sync.data.paymentMethod) {
                payments.add(new SpinnerModel(pay.id, pay.icon, pay.name));
            }
        }
        // payments and paymentAdapter are captured by the submit listener; the size of payments
        // decides whether a payment id is read.
        Spinner spinPayment = findViewById(R.id.spinPayment);
        CustomSpinnerTextOnlyAdapter paymentAdapter = new CustomSpinnerTextOnlyAdapter(this, payments);
        spinPayment.setAdapter(paymentAdapter);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        btnSubmit.setOnClickListener(v -> {
            Helper.hideKeyboard(this);
            if (payments.size() > 0) {
                // The row's id is a string parsed as an int, so an id that is not numeric throws
                // NumberFormatException from the click handler.
                orderRequest.paymentMethod = Integer.parseInt(paymentAdapter.getDetails(spinPayment.getSelectedItemPosition()).id);
            }
            // The adapter adds an id to selectedDeliveryMethodsList at every bind of a selected
            // row; the methods' own flags tell what is selected now.
            List<String> chosen = new ArrayList<>();
            // Every selected method's id is kept, in list order.
            for (Method method : methods) {
                if (method.isSelected) {
                    chosen.add(method.id_method);
                }
            }
            // For example, ids "2" and "5" give "2,5"; no selection gives "", which isValidSubmit
            // rejects.
            orderRequest.transportMethod = TextUtils.join(",", chosen);
            orderRequest.note = edtAddComment.getText().toString().trim();
            if (isValidSubmit()) {
                create();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Parses the strings written in onCreate, adds a departure marker and centres the camera
        // on it at zoom 12.
        LatLng from = new LatLng(Double.parseDouble(orderRequest.from_latitude), Double.parseDouble(orderRequest.from_longitude));
        googleMap.addMarker(new MarkerOptions().position(from).title(orderRequest.from));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(from, 12));
        // Each tap removes the previous destination marker before adding the new one.
        googleMap.setOnMapClickListener(point -> {
            if (destination != null) {
                destination.remove();
            }
            destination = googleMap.addMarker(new MarkerOptions().position(point));
            setDestination(point.latitude, point.longitude);
        });
    }

    /** The arrival where the map was tapped, with its address when the geocoder knows it. */
    private void setDestination(double latitude, double longitude) {
        orderRequest.to_latitude = "" + latitude;
        orderRequest.to_longitude = "" + longitude;
        Address there = address(latitude, longitude);
        // Same fallback as the departure: coordinates as text when no address is found.
        orderRequest.to = there != null ? there.getAddressLine(0) : latitude + ", " + longitude;
        if (there != null) {
            orderRequest.to_city = there.getLocality();
            orderRequest.to_country = there.getCountryName();
        }
        txtTo.setText(orderRequest.to);
    }

    private Address address(double latitude, double longitude) {
        try {
            // The en_US locale makes the geocoder return its address lines in English, whatever
            // language the app uses. One result is asked for. An I/O failure or out-of-range
            // coordinates give null, and the callers then use the coordinates instead.
            List<Address> found = new Geocoder(getBaseContext(), new Locale("en", "US")).getFromLocation(latitude, longitude, 1);
            return found != null && found.size() > 0 ? found.get(0) : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private void show(int recyclerId, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(recyclerId);
        // Both lists scroll horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Checks the destination first (to_latitude stays empty until the first map tap), then the
     * transport type and the delivery methods. The first failure shows its snackbar on txtTo and
     * stops.
     */
    private boolean isValidSubmit() {
        if (TextUtils.isEmpty(orderRequest.to_latitude)) {
            Snackbar.showSnackBar(this, txtTo, true, getString(R.string.to_error));
            return false;
        }
        if (orderRequest.transportType == null || orderRequest.transportType == 0 || TextUtils.isEmpty(orderRequest.transportMethod)) {
            Snackbar.showSnackBar(this, txtTo, true, getString(R.string.delivery_error));
            return false;
        }
        return true;
    }

    private void create() {
        // The network check comes before the button is disabled, so a failed check leaves the
        // button usable.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.showSnackBar(this, btnSubmit, true, getString(R.string.network_error));
            return;
        }
        // Stays disabled until getApiResponse runs, so a second tap cannot send the order twice
        // while the first call is pending.
        btnSubmit.setEnabled(false);
        // The departure time is now: Date.toString of the current time, converted by
        // Helper.getServerFormatUTC.
        orderRequest.departDatetimeMin = Helper.getServerFormatUTC(Calendar.getInstance().getTime().toString().trim());
        // The arguments follow createNewOrder's parameter order, with empty strings for the fields
        // this screen does not collect; this activity receives the answer in getApiResponse.
        new ApiRequest<>(this, ApiInitialize.initializes().createNewOrder(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken, LocaleHelper.getLanguage(this),
                Helper.versionAppName(this), "Android", "user", orderRequest.transportType,
                orderRequest.from, orderRequest.to, orderRequest.transportMethod, "", "", "", "",
                orderRequest.departDatetimeMin, "", "", "", "", orderRequest.note, orderRequest.paymentMethod,
                orderRequest.from_latitude, orderRequest.from_longitude, orderRequest.to_latitude,
                orderRequest.to_longitude), TYPE_CREATE, true, this);
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Re-enabled on any answer, so the user can try again after an error.
        btnSubmit.setEnabled(true);
        if (apiResponseManager.getType() == TYPE_CREATE) {
            CreateNewOrderResponseModel response = (CreateNewOrderResponseModel) apiResponseManager.getResponse();
            // On 200 the wallet is copied into the in-memory user and stored, and RESULT_OK tells
            // the caller to read it; any other status shows the server's error message.
            if (response.status == 200) {
                AppConstant.CURRENT_USER.wallet = response.data.wallet;
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                setResult(RESULT_OK);
                finish();
            } else {
                UtilKt.ShowToast(response.message.error, this);
            }
        }
    }
}
