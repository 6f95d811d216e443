package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model;

/**
 * this model for a selectable keyword tag.
 */
public class TagListModel {
    public String name;
    /**
     * KeyWordListAdapter toggles this in place when the tag is tapped.
     */
    public boolean isSelected;

    public TagListModel() {
    }

    public TagListModel(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
