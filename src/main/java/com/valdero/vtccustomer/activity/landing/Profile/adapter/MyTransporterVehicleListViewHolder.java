/*
 * Holds the one text view that the adapter fills with a delivery method's reference name, looked
 * up once per inflated row rather than on every bind.
 */
package com.valdero.vtccustomer.activity.landing.Profile.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class MyTransporterVehicleListViewHolder extends RecyclerView.ViewHolder {
    public TextView txtCurrentSessionP;

    public MyTransporterVehicleListViewHolder(View view) {
        super(view);
        txtCurrentSessionP = (TextView) view.findViewById(R.id.txtCurrentSessionP);
    }
}
