/*
 * One image entry, an id and an image string, nested in the image list of a delivery-method
 * request.
 */
package com.valdero.vtccustomer.model.AddEditDeliveryMethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("image")
    public String image;

    /**
     * No args constructor for use in serialization
     *
     */
    public Image() {
    }

    /**
     * Sets both fields as given; either may be null.
     */
    public Image(String id, String image) {
        super();
        this.id = id;
        this.image = image;
    }

}
