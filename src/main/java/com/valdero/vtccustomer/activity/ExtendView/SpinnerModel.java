/*
 * Holds one CustomSpinnerAdapter row; a null or empty imgPath makes the adapter hide that row's
 * image.
 */
package com.valdero.vtccustomer.activity.ExtendView;

public class SpinnerModel {
    public String id;
    public String imgPath;
    public String titleName;
    public boolean isSelected;

    public SpinnerModel() {
    }

    public SpinnerModel(String id, String imagePath, String tittle) {
        this.id = id;
        this.imgPath = imagePath;
        this.titleName = tittle;
    }
}
