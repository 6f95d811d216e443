// Stand-in for the Google Direction library (akexorcist, not served here): the transport modes.
package com.akexorcist.googledirection.constant;

public final class TransportMode {
    public static final String DRIVING = "driving";

    private TransportMode() {
    }
}
