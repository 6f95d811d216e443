/*
 * Holds the one icon ImageView of a method row, looked up once when the holder is built.
 */
package com.valdero.vtccustomer.activity.CRNewOrder.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class CRNewOrderMethodListViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgIcon;

    public CRNewOrderMethodListViewHolder(View view) {
        super(view);
        // The layout passed in must contain img_delivery_value_id, or imgIcon is null and later
        // image loads into it fail.
        imgIcon = (ImageView) view.findViewById(R.id.img_delivery_value_id);

    }
}
