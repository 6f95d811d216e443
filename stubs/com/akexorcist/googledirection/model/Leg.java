// Stand-in for the Google Direction library (akexorcist, not served here): a leg of a route, from its
// start to its end.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

public final class Leg {
    private final LatLng start;
    private final LatLng end;

    Leg(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    public ArrayList<LatLng> getDirectionPoint() {
        return new ArrayList<>(Arrays.asList(start, end));
    }
}
