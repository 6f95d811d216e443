/*
 * Caches the tag label TextView and its enclosing LinearLayout for one row; KeyWordListAdapter
 * styles the label and puts the toggle click listener on the layout.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class KeywordListViewHolder extends RecyclerView.ViewHolder {

    /* Declared Layout view*/

    public LinearLayout lTag;
    public TextView txtView;

    public KeywordListViewHolder(View v) {
        super(v);

        txtView = (TextView) v.findViewById(R.id.txtView);
        lTag = (LinearLayout) v.findViewById(R.id.lTag);


    }

}
