package com.valdero.vtccustomer;

import android.content.Context;
import android.location.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of a device that Robolectric lacks: Google Play services' fused location provider,
 * whose last known fix is in central Algiers ({@link #latitude}, {@link #longitude}). A current fix is
 * answered only when {@link #currentFix} is set (indoors a device gets none; home's map animates to a
 * current fix, which the Maps SDK cannot do here). Every other call of the client succeeds with no result.
 */
@Implements(LocationServices.class)
public class ShadowDeviceLocation {
    public static double latitude = 36.7456;
    public static double longitude = 3.0697;
    public static boolean currentFix = false;

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
            FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getCurrentLocation":
                        if (!currentFix) return Tasks.forResult(null);
                    case "getLastLocation":
                        Location fix = new Location("fused");
                        fix.setLatitude(latitude);
                        fix.setLongitude(longitude);
                        fix.setAccuracy(10f);
                        fix.setTime(System.currentTimeMillis());
                        return Tasks.forResult(fix);
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "device location " + latitude + "," + longitude;
                    default:
                        return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                }
            });
    }
}
