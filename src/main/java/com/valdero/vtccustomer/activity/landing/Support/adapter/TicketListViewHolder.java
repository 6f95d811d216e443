/*
 * Finds the row's five views once when a row is created, so the adapter's bind step can fill them
 * and attach the rAdd click handler without looking them up again.
 */
package com.valdero.vtccustomer.activity.landing.Support.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class
TicketListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtMessage;
    public TextView txtTicketNumber;
    public TextView txtBtnStatusL;
    public RelativeLayout rAdd;
    public TextView txtDate;

    public TicketListViewHolder(View view) {
        super(view);
        txtMessage  = view.findViewById(R.id.txtMessage);
        txtTicketNumber  = view.findViewById(R.id.txtTicketNumber);
        txtBtnStatusL  = view.findViewById(R.id.txtBtnStatusL);
        txtDate  = view.findViewById(R.id.txtDate);
        rAdd  = view.findViewById(R.id.rAdd);
    }
}
