/*
 * Draws the ride on the map and moves one transporter marker as tracking replies arrive. onCreate
 * parses the ride and the first position, fills the info panel and asks for the map. onResume
 * queues the first refresh only when the ride has a request id, and onPause removes any queued
 * one. Each reply moves or creates the marker, updates the coordinate text and queues the next
 * refresh while the screen is resumed. The next request is therefore timed from the previous
 * reply, not at a fixed rate. transporter, transporterMarker and mMap are shared between the map
 * callback and the replies, so either may come first.
 */
package com.valdero.vtccustomer.activity.landing.MapPathDraw;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.TrackingModel.TrackingResponseModel;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;


/**
 * Follows the transporter of a ride on the map: the ride (the "bidDetail" extra, a
 * NotificationTypeList as JSON) from its departure to its arrival, and the transporter where the
 * "latitude" and "longitude" extras put it, asked again from the server every ten seconds while
 * the screen is shown.
 */
public class LiveUserTrackingPathDrawMapsActivity extends BaseActivity implements OnMapReadyCallback, ApiResponseInterface {

    /**
     * A delay after each reply, not a fixed rate. A reply taking 2 s puts about 12 s between
     * requests.
     */
    private static final long REFRESH_MS = 10_000L;
    private static final int TYPE_TRACK = 147;

    /**
     * Bound to the main looper, so refresh and the marker updates that follow run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationTypeList ride;
    private LatLng transporter;
    private GoogleMap mMap;
    private Marker transporterMarker;
    private TextView txtLocationDes;
    /**
     * Stops a reply that arrives after onPause from starting the polling again.
     */
    private boolean resumed;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Sends the device position and the ride's request id; the reply is handled under
            // TYPE_TRACK in getApiResponse.
            new ApiRequest<>(LiveUserTrackingPathDrawMapsActivity.this, ApiInitialize.initializes().TrackTransporter(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(activityB).getLatitude(), "" + new GPSTracker(activityB).getLongitude(),
                    LocaleHelper.getLanguage(activityB), Helper.versionAppName(activityB), "Android", "user",
                    "" + ride.requestId), TYPE_TRACK, false, LiveUserTrackingPathDrawMapsActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path_draw_maps);
        // A missing or null extra makes Gson return null; an empty record takes its place so later
        // field reads do not fail, and its empty request id turns polling off.
        ride = new Gson().fromJson(getIntent().getStringExtra("bidDetail"), NotificationTypeList.class);
        if (ride == null) {
            ride = new NotificationTypeList();
        }
        // Null when either extra is missing or not a number. The marker is then added by the first
        // reply that carries a usable position.
        transporter = latLng(getIntent().getStringExtra("latitude"), getIntent().getStringExtra("longitude"));

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnSubmit).setVisibility(View.GONE);
        findViewById(R.id.imgClose).setOnClickListener(v -> findViewById(R.id.lInfo).setVisibility(View.GONE));
        ((TextView) findViewById(R.id.txtLocationName)).setText(ride.from + " \u2192 " + ride.to);
        txtLocationDes = findViewById(R.id.txtLocationDes);
        findViewById(R.id.lInfo).setVisibility(View.VISIBLE);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady, and mMap stays null until then; getApiResponse
        // checks for this.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The first request goes out only after one full interval, not right away.
        if (!TextUtils.isEmpty(ride.requestId)) {
            handler.postDelayed(refresh, REFRESH_MS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // A request already in flight can still reply; it is handled, but resumed is now false, so
        // nothing is queued again.
        handler.removeCallbacks(refresh);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean any = false;
        // Markers and a straight blue segment are drawn only when all four ride coordinates parse.
        LatLng from = latLng(ride.fromLatitude, ride.fromLongitude);
        LatLng to = latLng(ride.toLatitude, ride.toLongitude);
        if (from != null && to != null) {
            mMap.addMarker(new MarkerOptions().position(from).title(ride.from));
            mMap.addMarker(new MarkerOptions().position(to).title(ride.to));
            mMap.addPolyline(new PolylineOptions().add(from, to).width(5).color(Color.BLUE));
            bounds.include(from).include(to);
            any = true;
        }
        if (transporter != null) {
            transporterMarker = mMap.addMarker(new MarkerOptions().position(transporter)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            bounds.include(transporter);
            any = true;
        }
        // LatLngBounds.Builder.build() throws when no point was included, hence the guard. The 100
        // is padding in pixels around the bounds.
        if (any) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
        showTransporter();
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        if (apiResponseManager.getType() == TYPE_TRACK) {
            TrackingResponseModel response = (TrackingResponseModel) apiResponseManager.getResponse();
            // status is a boxed Integer, so the null check comes before the comparison to avoid an
            // unboxing NullPointerException.
            if (response != null && response.status != null && response.status == 200 && response.data != null) {
                LatLng moved = latLng(response.data.latitude, response.data.longitude);
                if (moved != null) {
                    transporter = moved;
                    if (transporterMarker != null) {
                        transporterMarker.setPosition(moved);
                    } else if (mMap != null) {
                        transporterMarker = mMap.addMarker(new MarkerOptions().position(moved)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
                    }
                    showTransporter();
                }
            }
            // The next refresh is queued even after a failed or empty reply, so errors do not end
            // the polling. The removal first keeps a single refresh queued.
            if (resumed) {
                handler.removeCallbacks(refresh);
                handler.postDelayed(refresh, REFRESH_MS);
            }
        }
    }

    private void showTransporter() {
        if (transporter != null) {
            txtLocationDes.setText(transporter.latitude + ", " + transporter.longitude);
        }
    }

    /** A position from the texts the server sends, or null when either is missing or not a number. */
    private static LatLng latLng(String latitude, String longitude) {
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
