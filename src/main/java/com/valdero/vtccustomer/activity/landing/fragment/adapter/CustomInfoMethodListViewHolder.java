/*
 * Holds the single ImageView of one list row, looked up once by the id imgIcon so binding can set
 * images without searching the view tree again.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class CustomInfoMethodListViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgIcon ;



    public CustomInfoMethodListViewHolder(@NonNull View itemView) {
        super(itemView);

        imgIcon = itemView.findViewById(R.id.imgIcon);

    }
}
