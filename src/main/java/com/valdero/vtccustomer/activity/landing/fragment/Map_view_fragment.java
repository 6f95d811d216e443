/*
 * Lays a Google map inside the landing screen's map tab and fills it from state held by the host
 * LandingActivity. onCreateView puts a new SupportMapFragment in mapContainer and asks for the
 * map, which arrives later in onMapReady. onMapReady first sets the info window and tap handling,
 * then adds one marker per request with departure coordinates, then centres the camera. The
 * activity's fields (fragmentName, imgFilter, fragmentClick, liveBidList) are read and written
 * here. The global flag AppConstant.ISMAPVIEW_ACTVITY_OPEN follows this tab's resume and pause.
 */
package com.valdero.vtccustomer.activity.landing.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.CustomInfoWindowGoogleMap;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;

/**
 * The map tab of the landing screen: the requests of the last pin query (activity.liveBidList) as
 * markers at their departure, with the request in the marker's info window; a tap on the window
 * opens the request's route (PathDrawMapsActivity).
 */
public class Map_view_fragment extends Fragment implements OnMapReadyCallback {

    /**
     * The host screen, from the constructor or from onAttach; onCreateView and onMapReady
     * dereference it, so it must be set before the view is built.
     */
    public LandingActivity activity;

    /**
     * The system recreates fragments through this empty constructor, leaving activity to onAttach.
     */
    public Map_view_fragment() {
    }

    /**
     * Lets the host hand itself in before the fragment is attached.
     */
    public Map_view_fragment(LandingActivity activity) {
        this.activity = activity;
    }

    /** activity is set again from the host, as a fragment recreated by the system has none. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Under any other host, activity keeps whatever the constructor gave it.
        if (context instanceof LandingActivity) {
            activity = (LandingActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(R.layout.fragment_map_view, container, false);
        activity.fragmentName = "Map_view_fragment";
        activity.imgFilter.setVisibility(View.VISIBLE);
        // A fresh map fragment on each view creation; replace keeps at most one in mapContainer.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment).commit();
        // The callback runs once the map exists, so asking before the commit has run is fine.
        mapFragment.getMapAsync(this);
        // The tabs answer again once this tab is in place.
        activity.fragmentClick = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onResume and onPause of this tab.
        AppConstant.ISMAPVIEW_ACTVITY_OPEN = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConstant.ISMAPVIEW_ACTVITY_OPEN = false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Each marker's tag holds its request, so the window's texts come from the tag, not from
        // the marker's title.
        googleMap.setInfoWindowAdapter(new CustomInfoWindowGoogleMap(activity) {
            @Override
            public View getInfoContents(Marker marker) {
                View view = super.getInfoContents(marker);
                GetMarkerList dcm = (GetMarkerList) marker.getTag();
                txtName.setText(dcm.name);
                txtDeptStartPlace.setText(dcm.from);
                txtArrivalDateTimeEndPlace.setText(dcm.to);
                txtKeyword.setText(dcm.keyword);
                txtComment.setText(dcm.note);
                return view;
            }
        });
        // The tapped marker's request travels as JSON under "bidDetail" to the route screen.
        googleMap.setOnInfoWindowClickListener(marker -> {
            Intent intent = new Intent(activity, PathDrawMapsActivity.class);
            intent.putExtra("bidDetail", new Gson().toJson(marker.getTag()));
            startActivity(intent);
        });
        // With no list or no data, no markers are added but the camera is still moved.
        if (activity.liveBidList != null && activity.liveBidList.data != null) {
            for (GetMarkerList dcm : activity.liveBidList.data) {
                // Requests without departure coordinates get no marker.
                if (TextUtils.isEmpty(dcm.fromLatitude) || TextUtils.isEmpty(dcm.fromLongitude)) {
                    continue;
                }
                // E.g. fromLatitude "48.85" and fromLongitude "2.35" give a marker at 48.85, 2.35.
                LatLng position = new LatLng(Double.parseDouble(dcm.fromLatitude), Double.parseDouble(dcm.fromLongitude));
                Marker marker = googleMap.addMarker(new MarkerOptions().position(position).title(dcm.from));
                // addMarker can return null; only a real marker gets the request as its tag.
                if (marker != null) {
                    marker.setTag(dcm);
                }
            }
        }
        // The camera opens on the device's position at zoom 10, not on the markers.
        GPSTracker gps = new GPSTracker(activity);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 10));
    }
}
