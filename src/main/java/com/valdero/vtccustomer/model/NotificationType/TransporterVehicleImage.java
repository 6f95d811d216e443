/*
 * Decodes one element of NotificationTypeList's vehicle image list: an image string plus vehicle
 * reference and registration strings.
 */
package com.valdero.vtccustomer.model.NotificationType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransporterVehicleImage {
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("transporter_vehicle_ref_name")
    @Expose
    public String transporterVehicleRefName;
    @SerializedName("transporter_vehicle_reg_number")
    @Expose
    public String transporterVehicleRegNumber;

    public TransporterVehicleImage() {
    }

    /**
     * Parameters follow field order; all three are Strings, so order mistakes still compile.
     */
    public TransporterVehicleImage(String image, String transporterVehicleRefName, String transporterVehicleRegNumber) {
        this.image = image;
        this.transporterVehicleRefName = transporterVehicleRefName;
        this.transporterVehicleRegNumber = transporterVehicleRegNumber;
    }

}
