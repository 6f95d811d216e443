package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One "paymentMethod" entry of the sync data. isSelected is set by the filter screen, not by the
 * server.
 */
public class PaymentMethod {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("is_premium")
    @Expose
    public String isPremium;
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;

    public PaymentMethod() {
    }
}
