// Stand-in for the Google Direction library (akexorcist, not served here; its work is Google's Directions
// server): the route is the straight line from origin to destination, one route of one leg.
package com.akexorcist.googledirection;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleDirection {
    private GoogleDirection() {
    }

    public static Request withServerKey(String serverKey) {
        return new Request();
    }

    public static final class Request {
        private LatLng origin;
        private LatLng destination;

        private Request() {
        }

        public Request from(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public Request to(LatLng destination) {
            this.destination = destination;
            return this;
        }

        /** A straight line is the same whatever the mode. */
        public Request transportMode(String transportMode) {
            return this;
        }

        /** Answers on the main thread, as the library does once the server has replied. */
        public void execute(DirectionCallback callback) {
            LatLng from = origin;
            LatLng to = destination;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (from == null || to == null) {
                    callback.onDirectionFailure(new IllegalArgumentException("A route needs an origin and a destination."));
                } else {
                    callback.onDirectionSuccess(new Direction(new Route(from, to)), null);
                }
            });
        }
    }
}
