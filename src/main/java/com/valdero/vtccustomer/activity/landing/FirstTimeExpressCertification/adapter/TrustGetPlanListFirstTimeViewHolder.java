/*
 * Holds a plan row's check icon, its text fields and its clickable container. Each is looked up
 * once per inflated view, so the adapter's bind step can update them without searching the view
 * tree again.
 */
package com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class TrustGetPlanListFirstTimeViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgIconSelect;
    public TextView txtNumberDay,txtAmount,txtMostPurL,txtSave,txtPercentage;
    public RelativeLayout rAdd;
    public TrustGetPlanListFirstTimeViewHolder(View view) {
        super(view);
        imgIconSelect = view.findViewById(R.id.imgIconSelect);

        txtNumberDay = view.findViewById(R.id.txtNumberDay);
        txtAmount = view.findViewById(R.id.txtAmount);
        txtMostPurL = view.findViewById(R.id.txtMostPurL);
        txtSave = view.findViewById(R.id.txtSave);
        txtPercentage = view.findViewById(R.id.txtPercentage);

        rAdd = view.findViewById(R.id.rAdd);

    }
}
