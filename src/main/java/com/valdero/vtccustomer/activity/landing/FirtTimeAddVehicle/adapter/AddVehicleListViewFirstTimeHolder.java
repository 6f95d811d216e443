/*
 * Caches the row's ImageView, found by id imageView, so that each bind reuses it instead of
 * searching the view tree again.
 */
package com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class AddVehicleListViewFirstTimeHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public AddVehicleListViewFirstTimeHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);

    }
}
