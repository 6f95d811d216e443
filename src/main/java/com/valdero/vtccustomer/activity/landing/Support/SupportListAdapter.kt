/*
 * Lists the user's support tickets in a RecyclerView. Each row shows the ticket number, its status
 * and a creation date formatted by Helper. Tapping the row's card passes that ticket and the
 * string "Details" to the callback given to the constructor. The list is fixed when the adapter is
 * built, so the row count is always its size.
 */
package com.valdero.vtccustomer.activity.landing.Support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.SupportTicketListDCM
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import kotlinx.android.synthetic.main.adapter_support_list.view.*

class SupportListAdapter(
    val listDCM: List<SupportTicketListDCM.Data.Ticket>,
    val onAdaptersItemClick: onAdapterItemClick
) : RecyclerView.Adapter<SupportListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_support_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view: View = holder.itemView
        view.txtNh.text = listDCM[position].ticketID
        view.txtStatus.text = listDCM[position].iTicketStatus
        view.txtDateTime.text = Helper.getServerFormatUTCNoti(listDCM[position].dCreatedDate)
        view.cv_Details.setSafeOnClickListener {
            // Uses the position captured at bind time to pick the ticket handed to the callback.
            onAdaptersItemClick.onAdaptersItemClick(listDCM[position], "Details")
        }

    }

    // Keeps the default value, so every row uses the same view type and layout.
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return listDCM.size
    }

    // Receives the tapped ticket and an action name; this adapter only ever sends "Details".
    interface onAdapterItemClick {
        fun onAdaptersItemClick(dmc: SupportTicketListDCM.Data.Ticket, forWhat: String)
    }

}
