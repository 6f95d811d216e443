/*
 * Shows a fixed six rows, each a fresh inflation of adapter_image_trans_list with no per-position
 * data bound, so every row displays the layout as it is written.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R

class TransportationListingAdapter(val onAdaptersItemClick: onAdapterItemClick) :
    RecyclerView.Adapter<TransportationListingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_image_trans_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
        }

    }

    override fun getItemCount() = 6
    /**
     * This returns RecyclerView's default of 0 for every position, so all rows share one view type
     * and one pool of holders.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    interface onAdapterItemClick {
        fun onAdaptersItemClick(it: String?)
    }


}
