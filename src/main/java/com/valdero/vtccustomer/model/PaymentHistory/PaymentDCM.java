/*
 * Gson target for a response envelope whose data key holds a list of PaymentData entries, next to
 * a MessageModel, an Integer status and several count and amount values kept as strings.
 */
package com.valdero.vtccustomer.model.PaymentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class PaymentDCM {

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("total_notification_ride")
    @Expose
    public String totalNotificationRide;
    /**
     * Kept as a string, so any arithmetic needs a parse first, and that parse can fail on
     * non-numeric text.
     */
    @SerializedName("available_wallet_amt")
    @Expose
    public String availableWalletAmt;
    @SerializedName("total_notification_bid")
    @Expose
    public String totalNotificationBid;
    @SerializedName("pending_wallet_amt")
    @Expose
    public String pendingWalletAmt;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    /**
     * Stays null when the response has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<PaymentData> data = null;
    @SerializedName("status")
    @Expose
    public Integer status;

}
