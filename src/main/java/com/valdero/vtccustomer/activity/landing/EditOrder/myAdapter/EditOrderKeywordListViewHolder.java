/*
 * Holds the tag row's clickable container lTag and its label txtView, both looked up once when the
 * row view is inflated.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.myAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditOrderKeywordListViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout lTag;
    public TextView txtView;

    public EditOrderKeywordListViewHolder(View itemView) {
        super(itemView);
        txtView = itemView.findViewById(R.id.txtView);
        lTag = itemView.findViewById(R.id.lTag);
    }

}
