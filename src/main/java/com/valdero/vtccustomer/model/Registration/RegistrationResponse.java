/*
 * Envelope that Gson reads into a MessageModel, an Integer status, a UserModel under data and an
 * AdvertiseModel, along with wallet, pricing, payment and counter values kept as strings.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.AdvertiseModel;
import com.valdero.vtccustomer.model.MessageModel;

public class RegistrationResponse {

    @SerializedName("message")
    public MessageModel message;

    /**
     * The JSON key data fills a field named registrationData; the annotation, not the field name,
     * drives the mapping.
     */
    @SerializedName("data")
    @Expose
    public UserModel registrationData;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    @SerializedName("status")
    @Expose
    public Integer status;

    /**
     * Wallet amounts are strings; parse them before any arithmetic and allow for non-numeric text.
     */
    @SerializedName("available_wallet_amt")
    @Expose
    public String availableWalletAmt;

    @SerializedName("pending_wallet_amt")
    @Expose
    public String pendingWalletAmt;

    @SerializedName("pricing_id")
    @Expose
    public String pricingId;

    @SerializedName("delivery_method_id")
    @Expose
    public String deliveryMethodId;

    @SerializedName("primary_payment_method_id")
    @Expose
    public String primaryPaymentMethodId;

    @SerializedName("is_statisctics_premium")
    @Expose
    public String isStatiscticsPremium;


    @SerializedName("advertise")
    @Expose
    public AdvertiseModel advertise;

    public RegistrationResponse() {
    }

    /**
     * Fills only status, message and registrationData; every other field stays null.
     */
    public RegistrationResponse(Integer status, MessageModel message, UserModel registrationData) {
        super();
        this.status = status;
        this.message = message;
        this.registrationData = registrationData;
    }


}
