/*
 * Describes one plan entry in the GetPlanResponse "data" list. It holds type, duration, prices and
 * discount as Strings, plus product ids and purchase token and payload fields. isSelected carries
 * the list's selection state instead of server data. An instance comes either from Gson through
 * the empty constructor or from the full constructor below.
 */
package com.valdero.vtccustomer.model.GetPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPlanDataResponse {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("m_type")
    @Expose
    public String mType;
    @SerializedName("m_type_name")
    @Expose
    public String mTypeName;
    @SerializedName("plan_type")
    @Expose
    public String planType;
    @SerializedName("time")
    @Expose
    public String time;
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
    public boolean isSelected;

    @SerializedName("product_id")
    @Expose
    public String productId;

    @SerializedName("product_id_android")
    @Expose
    public String productIdAndroid;

    @SerializedName("purchaseToken")
    @Expose
    public String purchaseToken;

    @SerializedName("developerPayload")
    @Expose
    public String developerPayload;

    public GetPlanDataResponse() {

    }

    /**
     * Copies each argument into its same-named field. productIdAndroid is not a parameter, so it
     * stays null on this path. Code that needs the Android product id must set that field
     * afterwards or build the object through Gson.
     */
    public GetPlanDataResponse(String id, String mType, String mTypeName, String planType, String time
            , String price, String spPrice, String discount, String mostPurchase, boolean isSelected
            , String productId, String purchaseToken, String developerPayload) {
        this.id = id;
        this.mType = mType;
        this.mTypeName = mTypeName;
        this.planType = planType;
        this.time = time;
        this.price = price;
        this.spPrice = spPrice;
        this.discount = discount;
        this.mostPurchase = mostPurchase;
        this.isSelected = isSelected;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
    }
}
