/*
 * Maps a server reply made of an Integer status code, a MessageModel of message texts and a single
 * UserWalletDCM under data. It also carries notification counts and account-related strings such
 * as wallet amounts and payment or delivery method ids.
 */
package com.valdero.vtccustomer.model.BankAccountModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;

public class BankAccountResponse {

    @Expose
    @SerializedName("status")
    public Integer status;

    @SerializedName("message")
    public MessageModel message;

    /**
     * Read here as a single object, while BankListResponse reads the same data key as a list.
     */
    @Expose
    @SerializedName("data")
    public UserWalletDCM responseData;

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

    /**
     * Amounts arrive as strings, so callers must parse them before doing arithmetic.
     */
    @Expose
    @SerializedName("available_wallet_amt")
    public String availableWalletAmt;

    @Expose
    @SerializedName("pending_wallet_amt")
    public String pendingWalletAmt;


    /**
     * No args constructor for use in serialization
     */
    public BankAccountResponse() {
    }

}
