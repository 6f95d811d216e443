package com.valdero.vtccustomer.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.valdero.vtccustomer.R;

/**
 * The device's position for the older screens, which send it with each call to the older backend
 * (headers Lat and Lng). On construction it reads the last known location of the network and GPS
 * providers through LocationManager (screens make a new one each time they need the position);
 * 0.0 is given while no position is known or location permission is missing. startUsingGPS
 * keeps it listening for updates until stopUsingGPS.
 */
public class GPSTracker implements LocationListener {

    private static final String TAG = "GPSTracker";
    /** Updates at most every 10 m and every minute. */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    private final Context mContext;

    public boolean isGPSEnabled = false;
    public boolean isNetworkEnabled = false;
    /** True when a provider is on and permission is granted. */
    public boolean canGetLocation = false;

    private Location location;
    public double latitude;
    public double longitude;
    private LocationManager locationManager;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean permitted = hasPermission();
            canGetLocation = (isGPSEnabled || isNetworkEnabled) && permitted;
            if (!permitted) {
                return null;
            }
            if (isNetworkEnabled) {
                useIfBetter(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (isGPSEnabled) {
                useIfBetter(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
            if (location == null) {
                useIfBetter(locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
            }
        } catch (Exception e) {
            Log.w(TAG, "No location", e);
        }
        return location;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Listens for updates of the enabled providers until stopUsingGPS. */
    public void startUsingGPS() {
        if (locationManager == null || !hasPermission()) {
            return;
        }
        if (isNetworkEnabled) {
            requestUpdates(LocationManager.NETWORK_PROVIDER);
        }
        if (isGPSEnabled) {
            requestUpdates(LocationManager.GPS_PROVIDER);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates(String provider) {
        try {
            locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
        } catch (Exception e) {
            Log.w(TAG, "No updates from " + provider, e);
        }
    }

    /** Keeps the newer of the held location and the given one. */
    private void useIfBetter(Location candidate) {
        if (candidate == null) {
            return;
        }
        if (location == null || candidate.getTime() > location.getTime()) {
            location = candidate;
            latitude = candidate.getLatitude();
            longitude = candidate.getLongitude();
        }
    }

    /** Stops listening for updates. */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** Asks the user to turn location on, opening the system's location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.gps_settings_open, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                })
                .setNegativeButton(R.string.gps_settings_cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        useIfBetter(newLocation);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
