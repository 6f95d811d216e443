/*
 * Binds the wallet transaction history to rows on the wallet screen, each showing a title, the
 * server date converted by Helper, and the amount followed by a euro sign. The adapter works
 * directly on the list given to its constructor, so restoreItem inserts into that same list and
 * then tells the RecyclerView which position was added.
 */
package com.valdero.vtccustomer.activity.MangoWallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.MangoWallet.WalletMangoPayActivity;
import com.valdero.vtccustomer.model.PaymentHistory.PaymentData;
import com.valdero.vtccustomer.utility.Helper;

import java.util.List;

public class WalletMangoPaymentListAdapter extends RecyclerView.Adapter<WalletMangoPayListViewHolder> {

    public int selectedPosition=10000;
    private List<PaymentData> paymentMethodList;
    public WalletMangoPayActivity activity;

    public WalletMangoPaymentListAdapter(WalletMangoPayActivity activity, List<PaymentData> paymentMethodList) {
        this.activity = activity;
        this.paymentMethodList=paymentMethodList;
    }

    @Override
    public WalletMangoPayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_mango_transaction_history_adapter, parent, false);

        return new WalletMangoPayListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletMangoPayListViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount, so get cannot run past
        // the end of the list.
        PaymentData card = paymentMethodList.get(position);

        holder.txtStartBalanceT.setText(card.title);
        holder.txtDateTimeBalance.setText(Helper.getFromServerDisplayMobileMounth(card.insertDate));
        // When amount is null the text is cleared, so a recycled row does not keep the amount it
        // last displayed.
        if (card.amount!=null)
        holder.txtBalance.setText(card.amount+" \u20AC");
        else
        holder.txtBalance.setText("");

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returns the stored list's size directly, so the row count follows any change made to
        // that list once the adapter is notified.
        return paymentMethodList.size();
    }

    public void removeItem(int position) {
    }

    /**
     * position has to be between 0 and the list size inclusive, or List.add throws
     * IndexOutOfBoundsException; notifying only that position lets the RecyclerView animate the
     * new row without rebinding the others.
     */
    public void restoreItem(PaymentData paymentMethod, int position) {
        paymentMethodList.add(position, paymentMethod);
        // notify item added by position
        notifyItemInserted(position);

    }
}
