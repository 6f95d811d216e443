/*
 * Describes one selectable card. Gson reads id, card_name and icon from JSON, while isSelected is
 * client-side state with no @Expose, so a Gson built to require @Expose ignores it.
 */
package com.valdero.vtccustomer.model.GetPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardSelectedModel {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("card_name")
    @Expose
    public String card_name;
    @SerializedName("icon")
    @Expose
    public String icon;

    public boolean isSelected;

    public CardSelectedModel(){

    }

    public CardSelectedModel(String id, String card_name, String icon,boolean isSelected) {
        this.id = id;
        this.card_name = card_name;
        this.icon = icon;
        this.isSelected = isSelected;
    }
}
