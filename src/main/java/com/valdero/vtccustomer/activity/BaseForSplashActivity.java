package com.valdero.vtccustomer.activity;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valdero.vtccustomer.restapi.ApiResponseManager;

/**
 * The base of the splash screens: it asks for the permissions a splash needs and calls
 * onPermissionsGranted(requestCode) once all are granted (when they already are, once the splash's onCreate has
 * returned, as a permission result comes). A splash
 * that sends no request of its own answers nothing in getApiResponse.
 */
public abstract class BaseForSplashActivity extends BaseActivity {

    private int rationaleId;

    public void requestAppPermissions(final String[] permissions, final int stringId, final int requestCode) {
        rationaleId = stringId;
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> onPermissionsGranted(requestCode));
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        }
    }

    public abstract void onPermissionsGranted(int requestCode);

    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
    }
}
