/*
 * Shows one bid's trip on a map: the user's position, the pickup point and the drop-off point,
 * with driving routes between them, plus a submit action that fetches the user's wallet and shows
 * distance and duration. onCreate reads the bid JSON from the intent and starts two things in
 * parallel: the async map load and location updates. Drawing starts from both onMapReady and
 * currentLocation(Location), and only proceeds once both the map and a fix exist. So the order of
 * those two events does not matter. mapLoadUsingAPI parses the bid and draws the stored route,
 * then requestDirection replaces it with two live direction legs. The submit button sends request
 * code 155, and getApiResponse handles it by filling the info panel.
 */
package com.valdero.vtccustomer.activity.landing.MapPathDraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.constant.TransportMode;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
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
import com.google.maps.android.PolyUtil;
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
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own map callback, directions callback, API response receiver and location listener,
 * so every asynchronous result comes back to a method of this same instance.
 */
public class PathDrawMapsActivity extends BaseActivity implements OnMapReadyCallback, DirectionCallback, ApiResponseInterface, Listener {
    public Context context;
    public PathDrawMapsActivity activity;
    /**
     * currentLocation is the user-marker position and the start of the first route leg; origin and
     * destination are the bid's pickup and drop-off points.
     */
    public LatLng origin, destination, currentLocation;
    public ImageView imgBack, imgClose;
    public SessionManager sessionManager;
    /**
     * JSON taken from the "bidDetail" intent extra; when it is null or empty nothing is drawn,
     * listDCM stays null and submit does nothing.
     */
    public String bidDetail;
    public Intent getDataBid;
    public GetMarkerList listDCM;
    /**
     * Latest fix from EasyWayLocation; onMapReady checks it for null to start drawing when the fix
     * arrived before the map.
     */
    private Location currentLocationE;
    private GoogleMap mMap;
    /**
     * Reset to false by requestDirection and set true by the first direction response, so the
     * three markers are added once even though two route requests each call back.
     */
    private boolean routeMarkersAdded;
    private GPSTracker mGPS;
    private Double latiE;
    private Double longiE;
    public TextView txtLocationName, txtLocationDes, txtDuration, txtDistance;
    public LinearLayout lInfo;
    EasyWayLocation easyWayLocation;
    public Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


            // The layout is kept left-to-right in both cases
            getWindow()
                    .getDecorView()
                    .setLayoutDirection(Helper.isRTL()
                            ? View.LAYOUT_DIRECTION_LTR
                            : View.LAYOUT_DIRECTION_LTR
                    );
        }

        setContentView(R.layout.activity_path_draw_maps);
        context = this;
        activity = this;
        // getMapAsync returns at once; onMapReady fires later, possibly before or after the first
        // location fix.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(activity);
        mGPS = new GPSTracker(activity);
        // The listener is this activity, so fixes arrive in currentLocation(Location) once
        // onResume has called startLocation.
        easyWayLocation = new EasyWayLocation(this, true, this);

        getDataBid = getIntent();
        bidDetail = getDataBid.getStringExtra("bidDetail");
        imgBack = (ImageView) findViewById(R.id.imgBack);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        lInfo = (LinearLayout) findViewById(R.id.lInfo);
        txtLocationName = (TextView) findViewById(R.id.txtLocationName);
        txtLocationDes = (TextView) findViewById(R.id.txtLocationDes);
        txtDuration = (TextView) findViewById(R.id.txtDuration);
        txtDistance = (TextView) findViewById(R.id.txtDistance);
        imgClose = (ImageView) findViewById(R.id.imgClose);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listDCM is set only once the map is ready, a location fix has arrived and
                // bidDetail was non-empty.
                if (listDCM == null) {
                    return;
                }
                // The bid's id is the only bid-specific value sent; the response is matched in
                // getApiResponse.
                setDefaultDeliveryMethod(listDCM.id);
            }
        });
        // Closing the info panel brings back the submit button, undoing what a successful duration
        // response did.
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
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Covers the case where the fix came first; currentLocation(Location) covers the reverse
        // case, where the map came first.
        if (currentLocationE != null) {
            mapLoadUsingAPI();
        }
    }

    /**
     * Sends two asynchronous driving requests: from the currentLocation field to origin, then from
     * origin to destination. Both answer through onDirectionSuccess or onDirectionFailure, in no
     * fixed order.
     */
    public void requestDirection(LatLng origin, LatLng destination, String mapKey) {
        Log.v("llll", currentLocation.toString() + "," + origin.toString() + "," + destination.toString());
        List<LatLng> list = Arrays.asList(currentLocation, origin, destination);
        // Clearing removes the markers and the decoded polyline that mapLoadUsingAPI drew just
        // before this call; resetting the flag lets the first response put the markers back.
        mMap.clear();
        routeMarkersAdded = false;
        GoogleDirection.withServerKey(mapKey)
                .from(currentLocation)
                .to(origin)
                .transportMode(TransportMode.DRIVING)


                .execute(this);
        GoogleDirection.withServerKey(mapKey)
                .from(origin)
                .to(destination)
                .transportMode(TransportMode.DRIVING)


                .execute(this);
    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {


        // Runs once per leg; with two OK responses, the first adds markers plus a polyline and the
        // second adds only its polyline.
        if (direction.isOK()) {
            // Only the first route and its first leg are drawn; an OK response with an empty route
            // list would throw here.
            Route route = direction.getRouteList().get(0);
            if (!routeMarkersAdded) {
                routeMarkersAdded = true;
                mMap.addMarker(new MarkerOptions().position(currentLocation).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_man))));
                mMap.addMarker(new MarkerOptions().position(origin).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_current_pin_black))));
                mMap.addMarker(new MarkerOptions().position(destination).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_destination_flag))));
            }
            Leg leg = route.getLegList().get(0);
            ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
            mMap.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 5, Color.BLUE));
            // The camera fits this route's bounds, so after both responses it shows whichever leg
            // answered last.
            setCameraWithCoordinationBounds(route);


        } else {
            // Even for a non-OK status the markers are restored, because the clear in
            // requestDirection removed them.
            if (!routeMarkersAdded) {
                routeMarkersAdded = true;
                mMap.addMarker(new MarkerOptions().position(currentLocation).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_man))));
                mMap.addMarker(new MarkerOptions().position(origin).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_current_pin_black))));
                mMap.addMarker(new MarkerOptions().position(destination).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_destination_flag))));
            }

            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.root_can_not));
        }
        // The submit button appears after any completed response, whether OK or not.
        btnSubmit.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDirectionFailure(Throwable t) {
        Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.root_can_not));
    }

    public void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        // Keeps 100 pixels of padding between the route bounds and the map edges.
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Builds a marker icon by drawing d2 at its full size and then the vectorResId drawable on top
     * of it. For example, with a 100x120 d2 and a 48x48 overlay, the overlay covers x 40..88 and y
     * 20..68.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId, Drawable d2) {
        d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(40, 20, vectorDrawable.getIntrinsicWidth() + 40, vectorDrawable.getIntrinsicHeight() + 20);
        // The bitmap takes d2's size, so any part of the offset overlay beyond d2's width or
        // height is cut off.
        Bitmap bitmap = Bitmap.createBitmap(d2.getIntrinsicWidth(), d2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d2.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Sends the bearer token, GPSTracker coordinates, language, app version, platform and the bid
     * id s with request code 155. Without a network only a snackbar is shown and no callback
     * follows.
     */
    public void setDefaultDeliveryMethod(String s) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest(activity, ApiInitialize.initializes().SeeDuration("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", s), 155, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmit, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> message) {
        // Only request code 155 is handled; other responses are ignored.
        if (message.getType() == 155) {


            ShowDurationResponse list = (ShowDurationResponse) message.getResponse();
            // The wallet comes from the response, while the distance and duration shown come from
            // the parsed bid; listDCM is non-null here because submit returns early without it.
            if (list.status.intValue() == 200) {
                AppConstant.CURRENT_USER.wallet = list.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                btnSubmit.setVisibility(View.GONE);
                lInfo.setVisibility(View.VISIBLE);

                txtDistance.setText(listDCM.distanceInKm + "km");
                txtDuration.setText(listDCM.estimateTimeMinutes + "min");
                btnSubmit.setVisibility(View.GONE);
            } else {
                // For a non-200 status the server's error text is shown as a toast and the info
                // panel stays hidden.
                UtilKt.ShowToast(list.message.error, activity);
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper wraps the base context so that getString resolves in the app's chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop when the activity leaves the foreground and restart in onResume;
        // any exception from the library is swallowed.
        try {
            easyWayLocation.endUpdates();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            easyWayLocation.endUpdates();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Each fix delivered after this call triggers a full redraw through
            // currentLocation(Location).
            easyWayLocation.startLocation();
        } catch (Exception e) {
        }
    }

    @Override
    public void locationOn() {

    }

    @Override
    public void currentLocation(Location location) {
        latiE = location.getLatitude();
        longiE = location.getLongitude();
        currentLocationE = location;
        // Once the map is ready, every fix clears the map and issues two new direction requests.
        mapLoadUsingAPI();
    }

    @Override
    public void locationCancelled() {

    }
    /**
     * Requires currentLocationE to be non-null; both callers ensure this before calling.
     */
    void mapLoadUsingAPI() {
        currentLocation = new LatLng(currentLocationE.getLatitude(), currentLocationE.getLongitude());



        // Without a bid or a ready map, only currentLocation is updated and nothing is drawn.
        if (!TextUtils.isEmpty(bidDetail) && mMap != null) {
            listDCM = new Gson().fromJson(bidDetail, GetMarkerList.class);
            // The user marker and the first route leg use GPSTracker's coordinates, which replace
            // the EasyWayLocation fix assigned above.
            currentLocation = new LatLng(new GPSTracker(context).getLatitude(), new GPSTracker(context).getLongitude());
            // A non-numeric coordinate string makes parseDouble throw NumberFormatException, which
            // nothing here catches.
            origin = new LatLng(Double.parseDouble(listDCM.fromLatitude), Double.parseDouble(listDCM.fromLongitude));
            destination = new LatLng(Double.parseDouble(listDCM.toLatitude), Double.parseDouble(listDCM.toLongitude));
            txtLocationDes.setText("From:-" + listDCM.from + "\nTo:-" + listDCM.to);
            // mapRouteData is an encoded polyline; its points are drawn at once as the bid's
            // stored route, until requestDirection clears the map for the live legs.
            ArrayList<LatLng> directionPositionList = (ArrayList<LatLng>) PolyUtil.decode(listDCM.mapRouteData);
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(currentLocation).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_man))));
            mMap.addMarker(new MarkerOptions().position(origin).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_current_pin_black))));
            mMap.addMarker(new MarkerOptions().position(destination).icon(bitmapDescriptorFromVector(activity, R.drawable.ic_empty, activity.getDrawable(R.drawable.ic_destination_flag))));
            mMap.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 5, Color.BLUE));
            requestDirection(origin, destination, WebConstant.MAPKEY);
        }
    }
}
