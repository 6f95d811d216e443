/*
 * Holds one selectable spinner entry: an id, a title, a selection flag, an image path and a
 * required flag kept as a string.
 */
package com.valdero.vtccustomer.model.DynamicController;

public class DynamicSpinnerModel {
    public String id;
    public String titleName;
    public boolean isSelected;
    public String imgPath;
    public String isRequired;



    public DynamicSpinnerModel(){

    }

    /**
     * Leaves imgPath and isRequired null.
     */
    public DynamicSpinnerModel(String id,String titleName,boolean isSelected){
        this.id = id;
        this.titleName = titleName;
        this.isSelected = isSelected;
    }


}
