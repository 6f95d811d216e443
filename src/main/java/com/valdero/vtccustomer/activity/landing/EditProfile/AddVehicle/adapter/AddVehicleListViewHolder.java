/*
 * Holds the single ImageView of an image tile, looked up once by R.id.imageView when the row is
 * inflated, which AddVehicleListAdapter fills and makes clickable on each bind.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class AddVehicleListViewHolder extends RecyclerView.ViewHolder {

    /* Declared Layout view*/

    public ImageView imageView;

    public AddVehicleListViewHolder(View v) {
        super(v);

        imageView = (ImageView) v.findViewById(R.id.imageView);

    }

}
