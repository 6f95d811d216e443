// Stand-in for the Google Direction library (akexorcist, not served here): the routes found.
package com.akexorcist.googledirection.model;

import java.util.Collections;
import java.util.List;

public final class Direction {
    private final List<Route> routeList;

    public Direction(Route route) {
        this.routeList = Collections.singletonList(route);
    }

    public boolean isOK() {
        return !routeList.isEmpty();
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
