/*
 * Shows one icon per delivery method of a transport type by loading each item's selectIcon into a
 * rec_method_adapter row. HomeListingAdapter creates one of these for every row it binds.
 */
package com.valdero.vtccustomer.activity.landing.Home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.utility.loadImage
import kotlinx.android.synthetic.main.rec_method_adapter.view.*

class TransporterListingAdapter(
    val onAdaptersItemClick: onAdapterItemClick,
    val data : List<HomeListDCM.Data.TransportType.DeleveryMethod>
) : RecyclerView.Adapter<TransporterListingAdapter.ViewHolder>() {

     class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface onAdapterItemClick {
        /**
         * The empty default body lets an anonymous object with no overrides serve as the click
         * handler when this adapter is built.
         */
        fun onAdaptersItemClick(dcm: HomeListDCM.Data.TransportType.DeleveryMethod, it: String) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.rec_method_adapter, parent, false))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.apply {
            imagIcon.loadImage(data[position].selectIcon)

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
