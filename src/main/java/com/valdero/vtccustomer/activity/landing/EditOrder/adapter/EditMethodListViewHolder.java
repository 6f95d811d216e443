/*
 * Holds a single row's icon view, looked up once when the row is inflated so that binding does not
 * search the layout again.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditMethodListViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgIcon;

    public EditMethodListViewHolder(View itemView) {
        super(itemView);
        imgIcon = itemView.findViewById(R.id.imgIcon);

    }
}
