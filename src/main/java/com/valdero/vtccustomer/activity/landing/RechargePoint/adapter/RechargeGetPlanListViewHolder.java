/*
 * Binds one recharge plan row. The constructor looks up the check icon, the labels the adapter
 * fills (points, price, most-purchased, save and percentage) and the clickable container once, so
 * each bind can fill them without repeated lookups.
 */
package com.valdero.vtccustomer.activity.landing.RechargePoint.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class RechargeGetPlanListViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgIconSelect;
    public TextView txtNumberDay,txtAmount,txtMostPurL,txtSave,txtPercentage;
    /**
     * rAdd is the whole clickable plan container; the adapter sets its background and its click
     * listener.
     */
    public RelativeLayout rAdd;

    public RechargeGetPlanListViewHolder(View itemView) {
        super(itemView);

        imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
        txtNumberDay = itemView.findViewById(R.id.txtNumberDay);
        txtAmount = itemView.findViewById(R.id.txtAmount);
        txtMostPurL = itemView.findViewById(R.id.txtMostPurL);
        txtSave = itemView.findViewById(R.id.txtSave);
        txtPercentage = itemView.findViewById(R.id.txtPercentage);
        rAdd = itemView.findViewById(R.id.rAdd);

    }
}
