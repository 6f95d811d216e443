/*
 * Holds the keyword text and the layout whose background shows the capsule's chosen state, looked
 * up once at creation so each bind reuses them.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class KeyTagListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtKeyName;
    public LinearLayout lKeyBack;

    public KeyTagListViewHolder(View itemView) {
        super(itemView);
        txtKeyName = itemView.findViewById(R.id.txtKeyName);
        lKeyBack = itemView.findViewById(R.id.lKeyBack);
    }
}
