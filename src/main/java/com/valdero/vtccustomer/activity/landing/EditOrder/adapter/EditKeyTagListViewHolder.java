/*
 * Caches a key tag row's name text and its capsule background layout, found once at inflation so
 * each bind only sets the text and swaps the capsule's drawable.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditKeyTagListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtKeyName;
    public LinearLayout lKeyBack;

    public EditKeyTagListViewHolder(View itemView) {
        super(itemView);
        txtKeyName = itemView.findViewById(R.id.txtKeyName);
        lKeyBack = itemView.findViewById(R.id.lKeyBack);

    }
}
