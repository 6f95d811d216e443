/*
 * Lists transport types, each with a banner, a name, a disabled message and a nested list of its
 * delivery method icons. A type whose isDisabled is "1" (in any case) gets a separate disabled
 * layout and ignores taps. Any other type reports a tap on its banner or row to the caller with
 * the action "create".
 */
package com.valdero.vtccustomer.activity.landing.Home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.utility.loadImage
import kotlinx.android.synthetic.main.home_ride_list.view.*

class HomeListingAdapter(
    val onAdaptersItemClick: onAdapterItemClick,
    val data : List<HomeListDCM.Data.TransportType>
) : RecyclerView.Adapter<HomeListingAdapter.ViewHolder>() {

    // View type codes returned by getItemViewType and switched on in onCreateViewHolder to choose
    // the layout.
    private val TYPE_IS_LIVE = 1001
    private val TYPE_IS_DISABLE = 1002

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    interface onAdapterItemClick {
        /**
         * The empty default body means callers override this only if they need taps; the nested
         * adapter created in onBindViewHolder relies on that.
         */
        fun onAdaptersItemClick(dcm: HomeListDCM.Data.TransportType, it: String) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_IS_DISABLE -> {
                return ViewHolder(inflater.inflate(R.layout.home_disble_ride_list, parent, false))
            }
            else -> {
                return ViewHolder(inflater.inflate(R.layout.home_ride_list, parent, false))
            }


        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.apply {
            imgBanner.loadImage(data[position].image)
            txtMethodName.text = data[position].name
            txtCatDis.text = data[position].disabledMessage
            imgBanner.setOnClickListener {
                // Uses the same check as getItemViewType, so a disabled item's banner and row do
                // nothing when tapped.
                if (!data[position].isDisabled.equals("1", ignoreCase = true)) {
                    onAdaptersItemClick.onAdaptersItemClick(data[position], "create")
                }
            }
            lSelect.setOnClickListener {
                if (!data[position].isDisabled.equals("1", ignoreCase = true)) {
                    onAdaptersItemClick.onAdaptersItemClick(data[position], "create")
                }
            }
            // A new nested adapter is set on every bind. deleveryMethod must not be null here, or
            // the !! throws.
            rcv_trans.adapter = TransporterListingAdapter(object :
                TransporterListingAdapter.onAdapterItemClick {}, data[position].deleveryMethod!!)


        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun getItemViewType(position: Int): Int {
        if (data[position].isDisabled.equals("1", ignoreCase = true)) {
            return TYPE_IS_DISABLE
        }
        return TYPE_IS_LIVE
    }

}
