// Stand-in for the Google Direction library (akexorcist, not served here): a straight-line route, with its
// one leg, its bounds and its overview line encoded as Google's polyline format.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.Collections;
import java.util.List;

public final class Route {
    private final Leg leg;
    private final Bound bound;
    private final Polyline overviewPolyline;

    public Route(LatLng origin, LatLng destination) {
        leg = new Leg(origin, destination);
        bound = new Bound(
                new LatLng(Math.min(origin.latitude, destination.latitude), Math.min(origin.longitude, destination.longitude)),
                new LatLng(Math.max(origin.latitude, destination.latitude), Math.max(origin.longitude, destination.longitude)));
        // This overview line holds only the origin and destination, whereas the library's routes
        // carry the overview path from Google's Directions server, with points along the roads.
        overviewPolyline = new Polyline(PolyUtil.encode(leg.getDirectionPoint()));
    }

    public List<Leg> getLegList() {
        return Collections.singletonList(leg);
    }

    public Bound getBound() {
        return bound;
    }

    public Polyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public static final class Bound {
        private final Coordination southwest;
        private final Coordination northeast;

        Bound(LatLng southwest, LatLng northeast) {
            this.southwest = new Coordination(southwest);
            this.northeast = new Coordination(northeast);
        }

        public Coordination getSouthwestCoordination() {
            return southwest;
        }

        public Coordination getNortheastCoordination() {
            return northeast;
        }
    }

    public static final class Coordination {
        private final LatLng coordination;

        Coordination(LatLng coordination) {
            this.coordination = coordination;
        }

        public LatLng getCoordination() {
            return coordination;
        }
    }

    public static final class Polyline {
        private final String rawPointList;

        Polyline(String rawPointList) {
            this.rawPointList = rawPointList;
        }

        public String getRawPointList() {
            return rawPointList;
        }
    }
}
