package com.valdero.vtccustomer.model.SeeLessBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeeLessBidRequest {

    /**
     * With Gson's default settings, a null id is omitted from the body.
     */
    @SerializedName("id")
    @Expose
    public Integer id;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SeeLessBidRequest() {
    }

    /**
     * 
     * @param id 
     */
    public SeeLessBidRequest(final Integer id) {
        this.id = id;
    }

}
