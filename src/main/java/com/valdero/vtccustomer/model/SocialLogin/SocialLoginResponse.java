/*
 * Maps a social sign-in reply: a status, a MessageModel message and a UserModel under "data", plus
 * wallet amounts, method and pricing ids, and counters as strings. Gson builds it through the
 * no-args constructor. The three-argument constructor sets only status, message and
 * registrationData.
 */
package com.valdero.vtccustomer.model.SocialLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;
import com.valdero.vtccustomer.model.Registration.UserModel;

public class SocialLoginResponse {

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    @SerializedName("payment_method_id")
    @Expose
    public String paymentMethodId;
    @SerializedName("delivery_method_id")
    @Expose
    public String deliveryMethodId;
    @SerializedName("pricing_id")
    @Expose
    public String pricingId;
    @SerializedName("pending_wallet_amt")
    @Expose
    public String pendingWalletAmt;
    @SerializedName("available_wallet_amt")
    @Expose
    public String availableWalletAmt;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    public MessageModel message;
    /**
     * The JSON key "data" is bound to a field named registrationData, so the field name must not
     * be used as the key when building JSON by hand.
     */
    @SerializedName("data")
    @Expose
    public UserModel registrationData;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SocialLoginResponse() {
    }

    /**
     * 
     * @param registrationData
     * @param status
     * @param message
     */
    public SocialLoginResponse(final Integer status,
                               final MessageModel message,
                               final UserModel registrationData) {
        // Leaves every wallet, id and counter field null.
        this.status = status;
        this.message = message;
        this.registrationData = registrationData;
    }
}
