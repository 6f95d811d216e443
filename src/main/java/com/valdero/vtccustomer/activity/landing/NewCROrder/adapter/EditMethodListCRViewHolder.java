/*
 * Holds the one ImageView of a delivery-method row, which the method adapter loads with the plain
 * or selected icon and uses as the tap target.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditMethodListCRViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgIcon;
    public EditMethodListCRViewHolder(View itemView) {
        super(itemView);
        this.imgIcon = (ImageView)itemView.findViewById(R.id.imgIcon);
    }
}
