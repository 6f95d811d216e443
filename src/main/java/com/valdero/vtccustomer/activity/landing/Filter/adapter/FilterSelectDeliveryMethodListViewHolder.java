/*
 * Holds the icon and tick-mark views of one filter row. Each of the filter adapters binds its rows
 * through it.
 */
package com.valdero.vtccustomer.activity.landing.Filter.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class FilterSelectDeliveryMethodListViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgIcon,imgIconTick;

    public FilterSelectDeliveryMethodListViewHolder(View itemView) {
        super(itemView);

        // Both lookups assume the inflated layout defines these ids.
        imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        imgIconTick = (ImageView) itemView.findViewById(R.id.imgIconTick);

    }
}
