package com.valdero.vtccustomer.activity.ExtendView;

import android.content.Context;

import com.valdero.vtccustomer.model.GetCarInfoModel.GetCarInfoDataResponseModel;

import java.util.List;

/**
 * Spinner adapter showing the names of the car models of a make, the last step of the car choice;
 * the rows are those of CustomSpinnerTextOnlyCarInfoAdapter.
 */
public class CustomSpinnerTextOnlyCarInfoLastAdapter extends CustomSpinnerTextOnlyCarInfoAdapter {

    public CustomSpinnerTextOnlyCarInfoLastAdapter(Context applicationContext, List<GetCarInfoDataResponseModel> carModels) {
        super(applicationContext, carModels);
    }
}
