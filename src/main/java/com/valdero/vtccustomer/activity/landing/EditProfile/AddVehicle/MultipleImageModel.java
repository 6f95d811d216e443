/*
 * Holds one vehicle image: an id and image URL that Gson maps under "id" and "image", plus
 * in-memory fields for a decoded bitmap, thumbnail, path and flags. AddVehicleListAdapter loads
 * the URL but shows the bitmap when one is set. A pathName of "add" marks a tile whose click shows
 * no toast.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultipleImageModel {



    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("image")
    public String image;



    public Bitmap bitmap = null;
    public Bitmap thumbnail = null;
    public String pathName;
    public boolean isNewImage;
    public String imageNumber;

    public MultipleImageModel() {
    }

    /**
     * Stores every argument as given. Null bitmap or thumbnail is allowed and means the adapter
     * shows only the URL image.
     */
    public MultipleImageModel(int id, String image, Bitmap bitmap, Bitmap thumbnail, String pathName, boolean isNewImage, String imageNumber) {
        this.id = id;
        this.image = image;
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;
        this.pathName = pathName;
        this.isNewImage = isNewImage;
        this.imageNumber = imageNumber;
    }
}
