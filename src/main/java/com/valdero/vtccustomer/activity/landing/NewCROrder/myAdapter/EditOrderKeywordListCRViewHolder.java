/*
 * Holds the text view and the tap-target layout of one keyword capsule row, looked up once when
 * the holder is created so each bind reuses them.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.myAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditOrderKeywordListCRViewHolder extends RecyclerView.ViewHolder {

    public TextView txtView;
    public LinearLayout lTag;

    public EditOrderKeywordListCRViewHolder(View itemView) {
        super(itemView);
        txtView = itemView.findViewById(R.id.txtView);
        lTag = itemView.findViewById(R.id.lTag);
    }
}
