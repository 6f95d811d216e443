/*
 * Reads status and title from JSON keys of the same names.
 */
package com.valdero.vtccustomer.model;

import com.google.gson.annotations.SerializedName;

public class AdvertiseModel {
    @SerializedName("status")
    public String status;

    @SerializedName("title")
    public String title;
}
