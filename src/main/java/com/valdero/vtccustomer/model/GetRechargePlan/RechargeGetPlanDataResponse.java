/*
 * Describes one recharge-plan entry. Gson reads points, prices, discount and the product and
 * purchase fields as Strings, so callers parse amounts themselves. isSelected holds the list's
 * client-side selection state.
 */
package com.valdero.vtccustomer.model.GetRechargePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeGetPlanDataResponse {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("sp_price")
    @Expose
    public String spPrice;
    @SerializedName("discount")
    @Expose
    public String discount;
    @SerializedName("most_purchase")
    @Expose
    public String mostPurchase;

    @SerializedName("product_id")
    @Expose
    public String productId;

    @SerializedName("purchaseToken")
    @Expose
    public String purchaseToken;

    @SerializedName("developerPayload")
    @Expose
    public String developerPayload;

    public boolean isSelected;

    public RechargeGetPlanDataResponse() {

    }

    /**
     * Assigns all ten arguments, in order, to their same-named fields. isSelected is the only
     * primitive, so every other field may be left null by the caller.
     */
    public RechargeGetPlanDataResponse(String id, String points, String price, String spPrice, String discount, String mostPurchase, String productId, String purchaseToken, String developerPayload, boolean isSelected) {
        this.id = id;
        this.points = points;
        this.price = price;
        this.spPrice = spPrice;
        this.discount = discount;
        this.mostPurchase = mostPurchase;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.isSelected = isSelected;
    }
}
