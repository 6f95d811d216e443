/*
 * Caches the four views of one payment method row: the icon, the name text, the select check icon
 * and the row layout that carries the selection background and the click handler. Each view is
 * looked up once per inflated view.
 */
package com.valdero.vtccustomer.activity.landing.Wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class WalletPaymentMethodListViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgIcon,imgIconSelect;

    public RelativeLayout rAdd;
    public TextView txtImgName;

    public WalletPaymentMethodListViewHolder(View view) {
        super(view);

        imgIcon = view.findViewById(R.id.imgIcon);
        txtImgName = view.findViewById(R.id.txtImgName);
        rAdd = view.findViewById(R.id.rAdd);
        imgIconSelect = view.findViewById(R.id.imgIconSelect);
    }
}
