/*
 * Holds the capsule's TextView and its enclosing LinearLayout lTag. The adapter attaches the click
 * listener to lTag, so the whole capsule responds to taps, not just the text.
 */
package com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class KeywordListViewFirstTimeHolder extends RecyclerView.ViewHolder {

    public TextView txtView;
    public LinearLayout lTag;

    public KeywordListViewFirstTimeHolder(View itemView) {
        super(itemView);
        txtView = (TextView) itemView.findViewById(R.id.txtView);
        lTag = (LinearLayout) itemView.findViewById(R.id.lTag);

    }
}
