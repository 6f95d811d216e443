/*
 * Holds the icon and the clickable row layout of one merchant row, looked up once per inflated
 * view so that binding does not search the view tree again.
 */
package com.valdero.vtccustomer.activity.landing.Wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class WalletMerchantMethodListViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgIcon;

    public RelativeLayout rAdd;

    public WalletMerchantMethodListViewHolder(View view) {
        super(view);

        imgIcon = view.findViewById(R.id.imgIcon);

        rAdd = view.findViewById(R.id.rAdd);
    }
}
