/*
 * Holds the data part of a new-order reply: the order id and the wallet and upoint values as
 * Strings, plus an advertise object.
 */
package com.valdero.vtccustomer.model.CreateNewOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.AdvertiseModel;

public class CreateNewOrderDataModel {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("wallet")
    public String wallet;

    @SerializedName("upoint")
    public String upoint;

    @Expose
    @SerializedName("advertise")
    public AdvertiseModel advertise;

}
