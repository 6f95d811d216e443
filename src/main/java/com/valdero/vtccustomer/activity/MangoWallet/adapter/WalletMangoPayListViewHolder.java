/*
 * Holds the title, date and amount text views of one transaction-history row, so
 * WalletMangoPaymentListAdapter fills them without looking them up again on each bind.
 */
package com.valdero.vtccustomer.activity.MangoWallet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class WalletMangoPayListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtStartBalanceT,txtDateTimeBalance,txtBalance;

    public WalletMangoPayListViewHolder(View view) {
        super(view);

        txtStartBalanceT=view.findViewById(R.id.txtStartBalanceT);
        txtDateTimeBalance=view.findViewById(R.id.txtDateTimeBalance);
        txtBalance=view.findViewById(R.id.txtBalance);

    }
}
