/*
 * Builds the filter request body: a transport type, the user's position and ten numbered filters.
 * Each filter goes out under a generic key such as "filter3", while the Java field name says what
 * it holds. Every value is a string that defaults to empty, and is_filter_apply defaults to "0",
 * so a request built with the no-arg constructor sends blank filters.
 */
package com.valdero.vtccustomer.model.FilterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterRequestDCM {


    @SerializedName("type")
    @Expose
    public String transportType = "";

    @SerializedName("lat")
    @Expose
    public String latitude = "";


    /**
     * The JSON key is "long", which is a Java keyword and so cannot be the field name.
     */
    @SerializedName("long")
    @Expose
    public String longitude = "";

    @SerializedName("filter1")
    @Expose
    public String immediatelySingleSelection = "";

    /**
     * Paired with filter1; this date-time string goes out under its own key "filter1_date_time".
     */
    @SerializedName("filter1_date_time")
    @Expose
    public String filter1DateTime = "";

    @SerializedName("filter2")
    @Expose
    public String filterMaxKM = "";

    @SerializedName("filter3")
    @Expose
    public String filterDeliveryMethods = "";

    @SerializedName("filter4")
    @Expose
    public String filterDeliveryTypes = "";


    @SerializedName("filter5")
    @Expose
    public String filterDepartDateAndTime = "";

    @SerializedName("filter6")
    @Expose
    public String filterArrivalDateAndTime = "";

    @SerializedName("filter7")
    @Expose
    public String filterIsTrusted = "";

    @SerializedName("filter8")
    @Expose
    public String filterPaymentMethods = "";

    @SerializedName("filter9")
    @Expose
    public String filterDepartLatitudeLongitude = "";

    @SerializedName("filter10")
    @Expose
    public String filterArrivalLatitudeLongitude = "";

    /**
     * Kept as the string "0" by default instead of a boolean, matching the other string-typed
     * fields.
     */
    @SerializedName("is_filter_apply")
    @Expose
    public String is_filter_apply = "0";

    public FilterRequestDCM() {
    }

    /**
     * Sets every field in the order the keys are numbered. Passing null replaces the empty-string
     * default, and Gson then leaves that key out of the output under default settings.
     */
    public FilterRequestDCM(String transportType, String latitude, String longitude, String immediatelySingleSelection, String filter1DateTime, String filterMaxKM, String filterDeliveryMethods, String filterDeliveryTypes, String filterDepartDateAndTime, String filterArrivalDateAndTime, String filterIsTrusted, String filterPaymentMethods, String filterDepartLatitudeLongitude, String filterArrivalLatitudeLongitude, String is_filter_apply) {
        this.transportType = transportType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.immediatelySingleSelection = immediatelySingleSelection;
        this.filter1DateTime = filter1DateTime;
        this.filterMaxKM = filterMaxKM;
        this.filterDeliveryMethods = filterDeliveryMethods;
        this.filterDeliveryTypes = filterDeliveryTypes;
        this.filterDepartDateAndTime = filterDepartDateAndTime;
        this.filterArrivalDateAndTime = filterArrivalDateAndTime;
        this.filterIsTrusted = filterIsTrusted;
        this.filterPaymentMethods = filterPaymentMethods;
        this.filterDepartLatitudeLongitude = filterDepartLatitudeLongitude;
        this.filterArrivalLatitudeLongitude = filterArrivalLatitudeLongitude;
        this.is_filter_apply = is_filter_apply;
    }
}
