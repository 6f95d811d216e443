/*
 * Describes one field of a country form as sent by the server. Every value is a string that
 * defaults to empty, so a missing key reads as "" rather than null.
 */
package com.valdero.vtccustomer.model.GetFormByCountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFormDataList {


    @SerializedName("id")
    @Expose
    public String id = "";

    @SerializedName("form_type")
    @Expose
    public String formType = "";


    @SerializedName("form_lable")
    @Expose
    public String formLable = "";

    @SerializedName("is_required")
    @Expose
    public String isRequired = "";

    @SerializedName("element_value")
    @Expose
    public String elementValue = "";


    @SerializedName("view_index_id")
    @Expose
    public String viewIndexId = "";


    @SerializedName("file_path")
    @Expose
    public String filePath = "";


    /**
     * The key is "file_Name" with a capital N and has to match the server's spelling exactly.
     */
    @SerializedName("file_Name")
    @Expose
    public String fileName = "";

    @SerializedName("form_value")
    @Expose
    public String formValueURL = "";


    @SerializedName("for_mangopay")
    @Expose
    public String forMangopay = "";

    @SerializedName("mongopay_value")
    @Expose
    public String mongopayValue = "";

    /**
     * The only non-string field; it defaults to false and is also read from JSON under
     * "isSelected".
     */
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;
}
