/*
 * Looks up the four views of one point-history row by id once, when the row is created. The
 * adapter's bind step can then set their text, visibility, colour and background without searching
 * the layout again.
 */
package com.valdero.vtccustomer.activity.landing.pointWallet.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class PointListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtNameL,txtPercentage,txtDec;

    public RelativeLayout rAdd;

    public PointListViewHolder(View itemView) {
        super(itemView);
        txtNameL=itemView.findViewById(R.id.txtNameL);
        txtPercentage=itemView.findViewById(R.id.txtPercentage);
        txtDec=itemView.findViewById(R.id.txtDec);
        rAdd=itemView.findViewById(R.id.rAdd);
    }
}
