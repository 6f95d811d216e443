/*
 * Caches the keyword label and the LinearLayout whose background shows a capsule's chosen or
 * unchosen state, found once per row view for EditKeyTagListCRAdapter to reuse on every bind.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditKeyTagListCRViewHolder extends RecyclerView.ViewHolder {
    public TextView txtKeyName;
    public LinearLayout lKeyBack;
    public EditKeyTagListCRViewHolder(View itemView) {
        super(itemView);
       this.txtKeyName = (TextView)itemView.findViewById(R.id.txtKeyName);
        this.lKeyBack = (LinearLayout)itemView.findViewById(R.id.lKeyBack);
    }
}
