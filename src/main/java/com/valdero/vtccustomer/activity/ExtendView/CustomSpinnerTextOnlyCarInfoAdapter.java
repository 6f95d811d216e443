/*
 * Backs a spinner with a list of car-info records. Each call to getView inflates a fresh platform
 * dropdown row and writes the record's name into its one text view. The adapter keeps the very
 * list it is given rather than a copy, so getCount, getItem and getView read that list as it
 * stands at each call.
 */
package com.valdero.vtccustomer.activity.ExtendView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdero.vtccustomer.model.GetCarInfoModel.GetCarInfoDataResponseModel;

import java.util.List;

/**
 * Spinner adapter showing the names of car makes (GetCarInfoDataResponseModel), text only.
 */
public class CustomSpinnerTextOnlyCarInfoAdapter extends BaseAdapter {
    /**
     * Read on every getCount, getItem and getView call; a null list fails at the first getCount.
     */
    public List<GetCarInfoDataResponseModel> models;
    LayoutInflater inflter;

    public CustomSpinnerTextOnlyCarInfoAdapter(Context applicationContext, List<GetCarInfoDataResponseModel> carInfoModels) {
        this.models = carInfoModels;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored, so each call inflates a new row.
        view = inflter.inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(models.get(i).name);
        return view;
    }
}
