/*
 * Holds the keyword capsule's label and its background LinearLayout, looked up once by id when the
 * holder is built. The adapter's bind and click code then restyle them without repeated lookups.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class KeyWordListViewHolder extends RecyclerView.ViewHolder {
    public TextView txtKeyword;

    public LinearLayout lKeyWordBack;
    public KeyWordListViewHolder(View itemView) {
        super(itemView);
        txtKeyword = (TextView) itemView.findViewById(R.id.txtKeyword);
        lKeyWordBack = itemView.findViewById(R.id.lKeyWordBack);
    }
}
