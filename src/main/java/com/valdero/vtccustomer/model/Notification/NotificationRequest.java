/*
 * Request body carrying two Integer values, notification and type, under keys of the same names.
 */
package com.valdero.vtccustomer.model.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    @SerializedName("notification")
    @Expose
    public Integer notification;
    @SerializedName("type")
    @Expose
    public Integer type;

    public NotificationRequest() {
    }

    /**
     * Takes type first, then notification; both are Integer, so swapping them compiles.
     */
    public NotificationRequest(Integer type, Integer notification) {
        this.notification = notification;
        this.type = type;
    }
}
