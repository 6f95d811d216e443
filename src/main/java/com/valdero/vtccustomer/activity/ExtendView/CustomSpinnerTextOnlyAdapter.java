package com.valdero.vtccustomer.activity.ExtendView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter for SpinnerModel rows that shows the title alone (CustomSpinnerAdapter adds the
 * icon).
 */
public class CustomSpinnerTextOnlyAdapter extends BaseAdapter {
    public List<SpinnerModel> models;
    LayoutInflater inflter;

    public CustomSpinnerTextOnlyAdapter(Context applicationContext, List<SpinnerModel> spinnerModels) {
        this.models = spinnerModels;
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
        view = inflter.inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(models.get(i).titleName);
        return view;
    }

    /** The model at a spinner position; a position outside the list throws. */
    public SpinnerModel getDetails(int i) {
        return models.get(i);
    }
}
