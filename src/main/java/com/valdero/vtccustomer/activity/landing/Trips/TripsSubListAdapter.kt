/*
 * Draws the trips inside one history group: origin, destination, bid price with the user's
 * currency symbol, and the transporter's image. Tapping a trip's card sends that trip and the tag
 * "sub" to the callback. TripsListAdapter supplies that callback, and it opens the details screen.
 */
package com.valdero.vtccustomer.activity.landing.Trips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.GetTripHistoryListDCM
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener

class TripsSubListAdapter(
    val tripList: List<GetTripHistoryListDCM.Data.Value>, val onAdaptersItemClick: onAdapterItemClick
) :
    RecyclerView.Adapter<TripsSubListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: GetTripHistoryListDCM.Data.Value, forWhat: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_trip_sub_details_main, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView

        if (tripList[position] != null) {
            // The price line joins the user's currency symbol and bidPrice with a space. For
            // example, symbol S and bidPrice 25 give "S 25". A null bidPrice is shown as the text
            // "null".
            itemView.findViewById<TextView>(R.id.txtFrom).text =
                tripList[position].from
            itemView.findViewById<TextView>(R.id.txtTo).text =
                tripList[position].to
            itemView.findViewById<TextView>(R.id.txtCurrencyRs).text =
                "${AppConstant.CURRENT_USER.currencySymbol} ${tripList[position].bidPrice}"
            // The transporter's image URL is loaded into imgTripLogo through the shared
            // loadCircularImage helper.
            loadCircularImage(itemView.findViewById<ImageView>(R.id.imgTripLogo), tripList[position].transporterUserImage)



            // Each bind replaces the card's listener. The listener reads the position captured at
            // bind time, so it reports the trip shown in that row.
            itemView.findViewById<MaterialCardView>(R.id.cv_Details).setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(tripList[position],"sub")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * There is one card per trip in this group.
     */
    override fun getItemCount(): Int {
        return tripList.size
    }


}
