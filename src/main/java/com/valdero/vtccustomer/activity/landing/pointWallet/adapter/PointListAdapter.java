/*
 * Binds a list of point-history entries to RecyclerView rows, each inflated from
 * point_wallet_layout_adapter and held by a PointListViewHolder. For each row it shows the local
 * creation time, the message and the signed points, and styles debit rows apart from all others.
 * The list is stored as given, so rows reflect its contents at bind time.
 */
package com.valdero.vtccustomer.activity.landing.pointWallet.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.model.PointHistoryModel.PointHistoryDataResponse;
import com.valdero.vtccustomer.utility.Helper;

import java.util.List;

public class PointListAdapter extends RecyclerView.Adapter<PointListViewHolder> {

    /**
     * Used as the Context for loading the row background drawables.
     */
    public PointWalletActivity activity;

    private List<PointHistoryDataResponse> pointList;

    public PointListAdapter(PointWalletActivity activity, List<PointHistoryDataResponse> pointList) {
        this.activity=activity;
        this.pointList = pointList;
    }

    @Override
    public PointListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_wallet_layout_adapter, parent,false);
        return new PointListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PointListViewHolder holder, int position) {
        // created and debitCredit must be non-null, since equalsIgnoreCase is called on both.
        PointHistoryDataResponse data =  pointList.get(position);

        holder.txtDec.setText(Helper.getUTCTOLOCAL(data.created));
        holder.txtNameL.setText(data.message);
        holder.txtPercentage.setText(data.points);
        // A zero timestamp means the entry has no date to show
        if (data.created.equalsIgnoreCase("0000-00-00 00:00:00")){
            holder.txtDec.setVisibility(View.GONE);
        }else {
            holder.txtDec.setVisibility(View.VISIBLE);
        }

        // Matching ignores case, so "DEBIT" with points "10" shows "- 10". Any other value,
        // including "credit" or an empty string, takes the plus branch.
        if (data.debitCredit.equalsIgnoreCase("debit")){
            holder.txtPercentage.setText("- "+data.points);
            holder.txtPercentage.setTextColor(Color.parseColor("#FA2F2F"));
            holder.rAdd.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.background_red_border_rectangle));
        }else {
            holder.txtPercentage.setText("+ "+data.points);
            holder.txtPercentage.setTextColor(Color.parseColor("#7BB14D"));
            holder.rAdd.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.background_green_border_rectangle));
        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return pointList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one layout.
        return super.getItemViewType(position);
    }
}
