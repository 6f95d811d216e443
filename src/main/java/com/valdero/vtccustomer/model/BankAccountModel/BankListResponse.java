/*
 * Has the same reply shape as BankAccountResponse, except that data is read as a list of
 * UserWalletDCM entries instead of one object.
 */
package com.valdero.vtccustomer.model.BankAccountModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;

import java.util.List;

public class BankListResponse {

    @Expose
    @SerializedName("status")
    public Integer status;

    @SerializedName("message")
    public MessageModel message;

    /**
     * Gson expects a JSON array under data and fails to parse if an object arrives there. A
     * missing key leaves the field null, not empty, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    public List<UserWalletDCM> responseData;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    @Expose
    @SerializedName("pricing_id")
    public String pricingId;

    @Expose
    @SerializedName("reserve_points_needed")
    public String reservePointsNeeded;

    @Expose
    @SerializedName("ad_display_per_hour")
    public String adDisplayPerHour;

    @Expose
    @SerializedName("payment_method_id")
    public String paymentMethodId;

    @Expose
    @SerializedName("delivery_method_id")
    public String deliveryMethodId;

    @Expose
    @SerializedName("available_wallet_amt")
    public String availableWalletAmt;

    @Expose
    @SerializedName("pending_wallet_amt")
    public String pendingWalletAmt;


    /**
     * No args constructor for use in serialization
     */
    public BankListResponse() {
    }

}
