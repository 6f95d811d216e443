/*
 * Lists the saved bank accounts in the withdrawal popup, one row per account showing its account
 * number. A tap on a row passes that account's mangopayBankId to
 * WalletMangoPayActivity.withdrawWalletAmt, which sends the withdrawal request and, on success,
 * closes the popup and reloads the wallet.
 */
package com.valdero.vtccustomer.activity.MangoWallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.MangoWallet.WalletMangoPayActivity;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;

import java.util.List;

public class BankAccountListAdapter extends RecyclerView.Adapter<BankAccountListAdapter.BankAccountListViewHolder> {

    /**
     * The list passed in is stored as a reference, and getItemCount reads its current size.
     */
    List<UserWalletDCM> deliveryMethodList;
    public WalletMangoPayActivity activity;

    public BankAccountListAdapter(WalletMangoPayActivity activity, List<UserWalletDCM> deliveryMethodList) {
        this.activity = activity;
        this.deliveryMethodList=deliveryMethodList;
    }

    @Override
    public BankAccountListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_account_list_un_selected_layout_adapter, parent, false);

        return new BankAccountListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankAccountListViewHolder holder, int position) {

        UserWalletDCM dcm=deliveryMethodList.get(position);
        // Concatenating with an empty string turns accountNumber into text whatever its type.
        holder.txtCurrentSessionP.setText(""+dcm.accountNumber);
        // The listener captures dcm for this bind, and since it is set again on every bind, a
        // recycled row always withdraws to the account it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.withdrawWalletAmt(dcm.mangopayBankId);
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return deliveryMethodList.size();
    }

    public class BankAccountListViewHolder extends RecyclerView.ViewHolder {


        public TextView txtCurrentSessionP;
        public BankAccountListViewHolder(View view) {

            super(view);
            txtCurrentSessionP=view.findViewById(R.id.txtCurrentSessionP);
        }
    }

}
