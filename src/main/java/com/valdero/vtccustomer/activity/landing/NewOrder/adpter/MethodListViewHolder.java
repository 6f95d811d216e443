/*
 * Holds the single icon view of a delivery method row, looked up once at creation so each bind
 * reuses it.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class MethodListViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgIcon;

    public MethodListViewHolder(View itemView) {
        super(itemView);
        imgIcon = itemView.findViewById(R.id.imgIcon);
    }
}
