/*
 * Gson mapping of one delivery method entry with many fields: identity and icons, vehicle details,
 * a list of Image objects, and pricing and payment configuration. Every field except images is a
 * String, so numeric values such as prices arrive as text and need parsing before use. The
 * sixteen-argument constructor fills only the identity, vehicle and image fields. The transporter
 * form, category, verification, pricing, payment and session fields are set only by Gson or by
 * direct assignment.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.AddEditDeliveryMethod.Image;

import java.util.List;

public class UserDeliveryMethod {
    @SerializedName("transporter_form_id")
    @Expose
    public String transporterFormId;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("delivery_method_id")
    @Expose
    public String deliveryMethodId;
    @SerializedName("delivery_method")
    @Expose
    public String deliveryMethod;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("select_icon")
    @Expose
    public String selectIcon;
    @SerializedName("referance_name")
    @Expose
    public String referanceName;
    @SerializedName("reg_number")
    @Expose
    public String regNumber;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("category_delivery_method_id")
    @Expose
    public String categoryDeliveryMethodId;

    @SerializedName("verification_type")
    @Expose
    public String verificationType;

    /**
     * Null when the JSON has no images key; otherwise Gson builds one Image per array element.
     */
    @SerializedName("images")
    @Expose
    public List<Image> images = null;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("bid_pricing_on")
    @Expose
    public String bidPricingOn;
    @SerializedName("bid_price_id")
    @Expose
    public String bidPriceId;
    @SerializedName("primary_payment_method_id")
    @Expose
    public String primaryPaymentMethodId;
    @SerializedName("is_taxi_meter_on")
    @Expose
    public String isTaxiMeterOn;
    @SerializedName("transporter_profession")
    @Expose
    public String transporterProfession;
    @SerializedName("user_payment_method_id")
    @Expose
    public String userPaymentMethodId;
    /**
     * A single String, not a list; if the server sends a JSON array here, Gson fails the parse.
     */
    @SerializedName("payment_method_ids_for_session")
    @Expose
    public String paymentMethodIdsForSession;
    @SerializedName("pricing_on")
    @Expose
    public String pricingOn;
    @SerializedName("transporter_category")
    @Expose
    public String transporterCategory;
    @SerializedName("session_status")
    @Expose
    public String sessionStatus;
    @SerializedName("transporter_payment_method")
    @Expose
    public String transporterPaymentMethod;
    /**
     * This and the following price and minute values are strings, so comparing them as text
     * misorders numbers: "10" sorts before "9" lexically.
     */
    @SerializedName("config_min_price")
    @Expose
    public String configMinPrice;
    @SerializedName("onboarding_is_taximeter_on")
    @Expose
    public String onboardingIsTaximeterOn;
    @SerializedName("min_bid_price")
    @Expose
    public String minBidPrice;
    @SerializedName("config_km_price")
    @Expose
    public String configKmPrice;
    @SerializedName("min_km_price")
    @Expose
    public String minKmPrice;
    @SerializedName("config_minute_price")
    @Expose
    public String configMinutePrice;
    @SerializedName("min_minutes_of_price")
    @Expose
    public String minMinutesOfPrice;
    @SerializedName("default_dmethod")
    @Expose
    public String defaultDmethod;
    @SerializedName("car_make_id")
    @Expose
    public String carMakeId;
    @SerializedName("car_model_id")
    @Expose
    public String carModelId;
    @SerializedName("car_make_name")
    @Expose
    public String carMakeName;
    @SerializedName("car_model_name")
    @Expose
    public String carModelName;
    @SerializedName("dyear")
    @Expose
    public String dyear;

    /**
     * Allows building an empty instance and assigning fields one by one.
     */
    public UserDeliveryMethod() {
    }

    /**
     * Parameters follow declaration order, skipping the fields the constructor leaves unset;
     * fifteen are Strings, so two swapped neighbours still compile.
     */
    public UserDeliveryMethod(String id, String deliveryMethodId, String deliveryMethod, String icon, String selectIcon, String referanceName, String regNumber, String keyword, List<Image> images, String name, String defaultDmethod, String carMakeId, String carModelId, String carMakeName, String carModelName, String dyear) {
        super();
        this.id = id;
        this.deliveryMethodId = deliveryMethodId;
        this.deliveryMethod = deliveryMethod;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.referanceName = referanceName;
        this.regNumber = regNumber;
        this.keyword = keyword;
        this.images = images;
        this.name = name;
        this.defaultDmethod = defaultDmethod;
        this.carMakeId = carMakeId;
        this.carModelId = carModelId;
        this.carMakeName = carMakeName;
        this.carModelName = carModelName;
        this.dyear = dyear;
    }


}
