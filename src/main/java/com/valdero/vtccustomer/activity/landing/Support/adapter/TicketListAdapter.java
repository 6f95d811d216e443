/*
 * Binds each ticket from the list handed over by SupportActivity to one row, showing the ticket
 * number, subject, converted creation date and a colored status label. Tapping a row opens the
 * chat screen with the whole ticket serialized to JSON. The adapter holds the list it was built
 * with and keeps no other state.
 */
package com.valdero.vtccustomer.activity.landing.Support.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.Support.SupportActivity;
import com.valdero.vtccustomer.activity.landing.SupportChat.SupportChatActivity;
import com.valdero.vtccustomer.model.TicketListModel.TicketListDataResponse;
import com.valdero.vtccustomer.utility.Helper;

import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListViewHolder> {
    public SupportActivity activity;
    private List<TicketListDataResponse> ticketList;

    public TicketListAdapter(SupportActivity activity,List<TicketListDataResponse> ticketList) {
        this.activity = activity;
        this.ticketList = ticketList;
    }

    @Override
    public TicketListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.support_ticket_layout_adapter, parent, false);
        return new TicketListViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(TicketListViewHolder holder, final int position) {
        final TicketListDataResponse modal = ticketList.get(position);
        // The raw iSupportText is set first and a recognised status replaces it below, so it stays
        // visible only for unknown statuses or on devices older than Lollipop, where the block is
        // skipped.
        holder.txtBtnStatusL.setText(modal.iSupportText);
        holder.txtTicketNumber.setText(activity.getResources().getString(R.string.str_ticket_no)+" "+modal.ticketID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Matching ignores case, so a status of "PENDING" or "Pending" takes this branch and
            // gets the pending text and tint.
            if(modal.iTicketStatus.equalsIgnoreCase("pending")){
                holder.txtBtnStatusL.setText(R.string.str_pending);
                holder.txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.pending));
            } else if(modal.iTicketStatus.equalsIgnoreCase("in_process")){
                holder.txtBtnStatusL.setText(R.string.str_in_process);
                holder.txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.in_process));
            } else if(modal.iTicketStatus.equalsIgnoreCase("completed")){
                holder.txtBtnStatusL.setText(R.string.str_complete);
                holder.txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.complete));
            } else if(modal.iTicketStatus.equalsIgnoreCase("resolve")){
                holder.txtBtnStatusL.setText(R.string.str_resolve);
                holder.txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.resolve));
            } else {
                // Clearing the tint matters because rows are recycled: a holder last bound to,
                // say, a completed ticket would otherwise keep that color for an unknown status.
                holder.txtBtnStatusL.setBackgroundTintList(null);
            }
        }
        holder.txtMessage.setText(modal.subject);
        holder.txtDate.setText(Helper.getUTCTOLOCALSlash(modal.dCreatedDate));

        holder.rAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, SupportChatActivity.class);
                // The chat screen receives the full ticket as JSON under the ticketListData key,
                // not just its id.
                i.putExtra("ticketListData", new Gson().toJson(modal));
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, so every row shares the single layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }
}
