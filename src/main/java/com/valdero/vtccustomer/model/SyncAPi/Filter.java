/*
 * Groups the sync payload's filter choices into six lists of FilerCommonDCM, under the JSON names
 * hour, distance, dep_arr_trusted, delivery_type, delivery_method and payment_method.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter {
    @SerializedName("hour")
    @Expose
    public List<FilerCommonDCM> hour = null;
    @SerializedName("distance")
    @Expose
    public List<FilerCommonDCM> distance = null;
    @SerializedName("dep_arr_trusted")
    @Expose
    public List<FilerCommonDCM> depArrTrusted = null;
    @SerializedName("delivery_type")
    @Expose
    public List<FilerCommonDCM> delivery_type = null;
    @SerializedName("delivery_method")
    @Expose
    public List<FilerCommonDCM> delivery_method = null;
    @SerializedName("payment_method")
    @Expose
    public List<FilerCommonDCM> payment_method = null;


    public Filter() {

    }

    /**
     * Stores the caller's list references as given, so later changes to those lists show through
     * this object.
     */
    public Filter(List<FilerCommonDCM> hour, List<FilerCommonDCM> distance, List<FilerCommonDCM> depArrTrusted, List<FilerCommonDCM> delivery_type, List<FilerCommonDCM> delivery_method, List<FilerCommonDCM> payment_method) {
        this.hour = hour;
        this.distance = distance;
        this.depArrTrusted = depArrTrusted;
        this.delivery_type = delivery_type;
        this.delivery_method = delivery_method;
        this.payment_method = payment_method;
    }


}
