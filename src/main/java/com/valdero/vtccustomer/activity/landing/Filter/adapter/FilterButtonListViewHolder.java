/*
 * Holds the views of one filter button: the tappable container whose tint marks selection, the
 * label text, and the icon shown instead of the label for time-based names.
 */
package com.valdero.vtccustomer.activity.landing.Filter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class FilterButtonListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtFilterName;
    public ImageView imgTimeClock;
    public LinearLayout lFilterName;

    public FilterButtonListViewHolder(View view) {

        super(view);
        txtFilterName = (TextView) view.findViewById(R.id.txtFilterName);
        imgTimeClock = view.findViewById(R.id.imgTimeClock);
        lFilterName = view.findViewById(R.id.lFilterName);
    }
}
