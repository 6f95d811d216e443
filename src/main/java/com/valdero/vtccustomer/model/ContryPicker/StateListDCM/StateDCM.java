/*
 * One state row decoded by Gson, holding its id and name, the country id and country code it
 * carries, and a state code.
 */
package com.valdero.vtccustomer.model.ContryPicker.StateListDCM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateDCM {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Both ids are Integer, so a missing key yields null instead of 0, and unboxing that into an
     * int throws a NullPointerException.
     */
    @SerializedName("country_id")
    @Expose
    public Integer countryId;
    @SerializedName("country_code")
    @Expose
    public String countryCode;
    @SerializedName("state_code")
    @Expose
    public String stateCode;

    /**
     * No args constructor for use in serialization
     *
     */
    public StateDCM() {
    }

    public StateDCM(Integer id, String name, Integer countryId, String countryCode, String stateCode) {
        super();
        this.id = id;
        this.name = name;
        this.countryId = countryId;
        this.countryCode = countryCode;
        this.stateCode = stateCode;
    }

}
