/*
 * Shows on a map the driving route from a transporter's position to a pickup point, both taken
 * from a bid passed in as JSON. onCreate reads the JSON from the intent and asks for the map
 * asynchronously. onMapReady parses it into listDCM and requests directions, and the direction
 * callbacks draw markers, the route and the camera bounds. The submit button sends a request with
 * type code 155 that includes the bid id and the device's GPS position; getApiResponse handles
 * that code by updating the current user's wallet and position and showing the distance and
 * arrival time from the bid.
 */
package com.valdero.vtccustomer.activity.landing.MapPathDraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.model.ShowDuration.ShowDurationResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.restapi.WebConstant;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.SessionManager;
import com.valdero.vtccustomer.utility.Snackbar;

import java.util.ArrayList;

/**
 * Callbacks arrive in this order: onMapReady, then a direction success or failure, then
 * getApiResponse only after the user presses submit.
 */
public class BidChatPathDrawMapsActivity extends BaseActivity implements OnMapReadyCallback, DirectionCallback, ApiResponseInterface {

    public BidChatPathDrawMapsActivity activity;
    public Context context;
    private GoogleMap mMap;
    public Intent getDataBid;

    public LatLng origin, destination;
    public ImageView imgBack;
    public ImageView imgClose;
    public Button btnSubmit;
    public LinearLayout lInfo;
    public TextView txtLocationName, txtLocationDes, txtDistance, txtDuration;
    public SessionManager sessionManager;
    private GPSTracker mGPS;
    public String bidDetail ;
    /**
     * Stays null until onMapReady has parsed the bid JSON; the submit handler and getApiResponse
     * both rely on it.
     */
    public GetMarkerList listDCM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on API 26 and above; on earlier versions the window keeps its default layout
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // this screen is always laid out left to right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_path_draw_maps);

        context = this;
        activity = this;
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup continues in onMapReady. Until it runs, mMap and listDCM are both null.
        mapFragment.getMapAsync(activity);

        mGPS = new GPSTracker(activity);
        getDataBid = getIntent();
        // Stays null if the intent has no "bidDetail" extra; onMapReady then skips drawing.
        bidDetail = getDataBid.getStringExtra("bidDetail");

        imgBack = findViewById(R.id.imgBack);
        imgClose = findViewById(R.id.imgClose);
        btnSubmit = findViewById(R.id.btnSubmit);
        lInfo = findViewById(R.id.lInfo);

        txtLocationName = findViewById(R.id.txtLocationName);
        txtLocationDes = findViewById(R.id.txtLocationDes);
        txtDuration = findViewById(R.id.txtDuration);
        txtDistance = findViewById(R.id.txtDistance);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come before onMapReady has parsed a bid, or when no bid was
                // passed in.
                if (listDCM == null) {
                    return;
                }
                setDefaultDeliveryMethod(listDCM.id);
            }
        });

        // Undoes the success view from getApiResponse, so submit can be pressed again to repeat
        // the request.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSubmit.setVisibility(View.VISIBLE);
                lInfo.setVisibility(View.GONE);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // With an empty or missing extra, the map stays blank and no directions are requested.
        if (!TextUtils.isEmpty(bidDetail)) {
            mMap.clear();

            listDCM = new Gson().fromJson(bidDetail, GetMarkerList.class);
            // The transporter's coordinates are the route start, and the bid's "from" coordinates
            // are the end. Both are parsed from strings, so a value that is not numeric throws
            // here.
            origin = new LatLng(Double.parseDouble(listDCM.transporterLat), Double.parseDouble(listDCM.transporterLng));
            destination = new LatLng(Double.parseDouble(listDCM.fromLatitude), Double.parseDouble(listDCM.fromLongitude));
            txtLocationDes.setText("From:-"+listDCM.transporterToCurrentLocationAddress+"\nTo:-"+listDCM.from);

            // The result arrives later in onDirectionSuccess or onDirectionFailure on this
            // activity.
            requestDirection(origin, destination, WebConstant.MAPKEY);
        }

    }

    /**
     * Always asks for a driving route; the callback target is this activity.
     */
    public void requestDirection(LatLng origins, LatLng destinations, String serverKey) {
        GoogleDirection.withServerKey(serverKey)
                .from(origins)
                .to(destinations)
                .transportMode("driving")
                .execute(this);
    }


    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {

        if (direction.isOK()) {
            // Only the first route is used, even if the response contains alternatives.
            Route route = direction.getRouteList().get(0);

            // Clears before redrawing, so markers from an earlier call are not drawn twice.
            mMap.clear();

            mMap.addMarker(new MarkerOptions().position(origin)
                    .icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_current_pin_black))));
            mMap.addMarker(new MarkerOptions().position(destination)
                    .icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_destination_flag))));
            // Only the first leg's points are drawn. Width 5 and blue are passed directly to the
            // polyline.
            ArrayList<LatLng> directionPositionList = route.getLegList().get(0).getDirectionPoint();
            mMap.addPolyline(DirectionConverter.createPolyline(activity, directionPositionList, 5, Color.BLUE));

            // Fits the camera to the route's bounding box returned by the directions service, with
            // 100 pixels of padding.
            setCameraWithCoordinationBounds(route);
        } else {
            // When the status is not OK, both end markers are still shown without a line, and the
            // user is told that no route was found.
            mMap.addMarker(new MarkerOptions().position(origin)
                    .icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_current_pin_black))));
            mMap.addMarker(new MarkerOptions().position(destination)
                    .icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_destination_flag))));

            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.root_can_not));
        }
    }

    @Override
    public void onDirectionFailure(Throwable t) {
        Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.root_can_not));
    }

    /**
     * Needs mMap to exist, which holds because directions are only requested from onMapReady.
     */
    public void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    // draws the small drawable on top of the big one, offset by (40, 20)
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int resSmall, Drawable resBig) {
        // The bitmap below is sized to the large drawable, so that drawable fills it at its
        // intrinsic size.
        resBig.setBounds(0, 0, resBig.getIntrinsicWidth(), resBig.getIntrinsicHeight());
        Drawable vectorDrawableSmall = ContextCompat.getDrawable(context, resSmall);
        // Any part of the small drawable beyond the large one's edges is clipped. For example, a
        // 24 by 24 small drawable on a 100 by 120 base covers x 40 to 64 and y 20 to 44.
        vectorDrawableSmall.setBounds(40, 20, vectorDrawableSmall.getIntrinsicWidth() + 40, vectorDrawableSmall.getIntrinsicHeight() + 20);
        // ARGB_8888 keeps transparency, so the marker's empty areas show the map underneath.
        Bitmap bitmap = Bitmap.createBitmap(resBig.getIntrinsicWidth(), resBig.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        resBig.draw(canvas);
        vectorDrawableSmall.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public void setDefaultDeliveryMethod(String id) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Code 155 tags the request so getApiResponse can tell which reply it is. Latitude and
            // longitude each come from a separate GPSTracker and are sent as strings.
            new ApiRequest<>(activity, ApiInitialize.initializes().SeeDuration("Bearer " + AppConstant.CURRENT_USER.vAuthToken, ""+new GPSTracker(context).getLatitude(), ""+new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", id), 155, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmit, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Replies with any other type code are ignored.
        if (apiResponseManager.getType() == 155) {
            ShowDurationResponse response = (ShowDurationResponse) apiResponseManager.getResponse();
            // A status other than 200 leaves the layout as it was and shows the server's error
            // text.
            if (response.status.intValue() == 200) {
                AppConstant.CURRENT_USER.wallet = response.data.wallet;
                // Saves the device's latitude and longitude, read again at reply time, as strings
                // on the shared current user.
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();

                btnSubmit.setVisibility(View.GONE);
                lInfo.setVisibility(View.VISIBLE);

                // Distance and duration come from the parsed bid, not from the reply. Duration is
                // set only when the minutes field is non-empty and must parse as an integer.
                txtDistance.setText(listDCM.transporterToArriveKm+activity.getString(R.string.str_km));
                if (!TextUtils.isEmpty(listDCM.transporterToArriveMin)){
                    txtDuration.setText(" " +timeConvert(Integer.parseInt(listDCM.transporterToArriveMin)));
                }
                btnSubmit.setVisibility(View.GONE);



            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        }
    }


    /**
     * Wraps the base context through LocaleHelper so this screen's strings use the language chosen
     * in the app.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    /**
     * Uses integer division, so remainders are dropped. For example, 45 gives "45" plus the minute
     * suffix, 150 gives "2" plus the hour suffix, and 1500 (25 hours) gives "1" plus the day
     * suffix.
     */
    public String timeConvert(int timesByMin) {
        String minute = String.valueOf(timesByMin);

        // The comparisons are strict: exactly 60 minutes still shows as "60" minutes, and exactly
        // 24 hours (1440 minutes) shows as "24" hours.
        if (timesByMin > 60) {
            int hours = timesByMin / 60;
            if (hours > 24) {
                return ""+ hours / 24 + activity.getResources().getString(R.string.str_dy);
            } else {
                return  ""+hours + activity.getResources().getString(R.string.str_hr);
            }
        } else {
            return minute + activity.getResources().getString(R.string.str_mn);
        }
    }
}
