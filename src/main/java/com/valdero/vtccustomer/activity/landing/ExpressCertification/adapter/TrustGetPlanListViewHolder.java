/*
 * Looks up the row views of a plan item once, so the adapter can set the selection icon,
 * background, day count, price, most-purchased label and discount texts on each bind without
 * searching again.
 */
package com.valdero.vtccustomer.activity.landing.ExpressCertification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class TrustGetPlanListViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rAdd;
    public TextView txtMostPurL, txtSave, txtNumberDay, txtAmount, txtPercentage;
    public ImageView imgIconSelect;

    public TrustGetPlanListViewHolder(View view) {

        super(view);
        imgIconSelect = (ImageView) view.findViewById(R.id.imgIconSelect);
        txtNumberDay = (TextView) view.findViewById(R.id.txtNumberDay);
        txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        txtMostPurL = (TextView) view.findViewById(R.id.txtMostPurL);
        txtSave = (TextView) view.findViewById(R.id.txtSave);
        txtPercentage = (TextView) view.findViewById(R.id.txtPercentage);
        // The tappable row container; its background shows whether the row is selected.
        rAdd = view.findViewById(R.id.rAdd);
    }
}
