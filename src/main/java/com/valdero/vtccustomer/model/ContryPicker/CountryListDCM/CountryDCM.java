/*
 * One country row decoded by Gson, holding a numeric id, the name, iso2 and iso3 codes, phone
 * code, capital and currency, with every field but id kept as a String.
 */
package com.valdero.vtccustomer.model.ContryPicker.CountryListDCM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryDCM {

    /**
     * Being an Integer, id stays null rather than zero when the key is missing or JSON null.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("iso3")
    @Expose
    public String iso3;
    @SerializedName("iso2")
    @Expose
    public String iso2;
    @SerializedName("phone_code")
    @Expose
    public String phoneCode;
    @SerializedName("capital")
    @Expose
    public String capital;
    @SerializedName("currency")
    @Expose
    public String currency;

}
