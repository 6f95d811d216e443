/*
 * Renders a ride's transporter bids. getItemViewType picks one of three row layouts from each
 * bid's two status strings, and onCreateViewHolder inflates that layout. onBindViewHolder then
 * fills the row with the transporter's name, rating, price, distance, vehicle and category
 * colours. Each tap is passed to the caller's onAdapterItemClick along with the bid and a short
 * action string.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import kotlinx.android.synthetic.main.bid_accept_list.view.*

class BidListingAdapter(val onAdaptersItemClick: onAdapterItemClick, val data: List<MyRideListDCM.Data.Bid>) :
    RecyclerView.Adapter<BidListingAdapter.ViewHolder>() {
    // These view-type ids are returned by getItemViewType and matched in onCreateViewHolder, so
    // their values only need to differ from one another.
    private val TYPE_LAYOUT_CANCEL = 1001
    private val TYPE_LAYOUT_PENDING = 1002
    private val TYPE_LAYOUT_ACCEPT = 1003

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_LAYOUT_CANCEL) {
            val view = layoutInflater.inflate(R.layout.bid_cancel_list, parent, false)
            return ViewHolder(view)
        } else if (viewType == TYPE_LAYOUT_ACCEPT) {
            val view = layoutInflater.inflate(R.layout.bid_accept_list, parent, false)
            return ViewHolder(view)
        } else if (viewType == TYPE_LAYOUT_PENDING) {
            val view = layoutInflater.inflate(R.layout.bid_pending_list, parent, false)
            return ViewHolder(view)
        }
        // Any unmatched view type falls back to the pending layout, although getItemViewType only
        // returns the three constants above.
        val view = layoutInflater.inflate(R.layout.bid_pending_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = data.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every view is reached through the bid_accept_list synthetic ids, so the same code fills
        // whichever of the three layouts was inflated.
        with(holder.itemView) {
            txtName.text = data[position].transporterName
            txtRating.text = Helper.stringAfterPointTwoDigit(data[position].transporterRating)
            // Price and currency symbol are joined with a space, so bidPrice 250 and symbol Rp
            // give "250 Rp". Both price views get the same text.
            txtCurrencyNameRs.text = "${data[position].bidPrice} ${data[position].transporterCurrencySymbol}"
            txtAcceptRp.text = "${data[position].bidPrice} ${data[position].transporterCurrencySymbol}"
            txtKmValue.text = "${data[position].transporterToArriveKm} ${context.getString(R.string.str_km)}"
            txtKm.text = "${context.getString(R.string.less_then)} ${data[position].transporterToArriveKm} ${context.getString(R.string.str_km)}"
            txtSlogn.text = data[position].textMood
            txtSubCategory.text =
                "${data[position].subCategoryName} ${data[position].transporterDeliveryMethod}"
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // subCategoryTextColor and subCategoryColor must be colour strings such as "#RRGGBB".
            txtSubCategory.setTextColor(Color.parseColor(data[position].subCategoryTextColor))
            // Only the exact string "0" shows the empty star, so a rating sent as "0.0" still gets
            // the filled star.
            if (data[position].transporterRating.equals("0")) {
                imgRating.setImageResource(R.drawable.ic_empty_star)
            } else {
                imgRating.setImageResource(R.drawable.ic_fill_white_star)
            }
            lSubBg.setBackgroundColor(Color.parseColor(data[position].subCategoryColor))
            txtImageName.text =
                "${data[position].transporterCarMakeName} ${data[position].transporterCarModelName}"
            // The rating must be non-null and convertible to a float, or the bind throws.
            ratBar.setStar(data[position].transporterRating!!.toFloat())
            imgProfileC.loadCircularImage(data[position].transporterImage)
            // Only the first vehicle image is shown; an empty list cancels any earlier load and
            // puts back the layout's default picture.
            if (data[position].transporterVehicleImage!!.size >= 1) {
                imageView4.loadImage(data[position].transporterVehicleImage!![0].image)
            } else {
                Glide.with(imageView4).clear(imageView4)
                imageView4.setImageResource(android.R.drawable.ic_menu_gallery)
            }

            // Each listener passes the bid and an action name, and the receiver must match these
            // exact spellings. The names are "Reject", "Accept" (from lAccept and lAcceptRp),
            // "profile", "message" and "viewMoreImages" (from the eye and the vehicle image).
            txtReject.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "Reject")
            }
            lAccept.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "Accept")
            }
            lAcceptRp.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "Accept")
            }
            imgProfileC.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "profile")
            }
            imgMessage.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "message")
            }
            lImgEye.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "viewMoreImages")
            }
            imageView4.setSafeOnClickListener {
                onAdaptersItemClick.onAdaptersItemClick(data[position], "viewMoreImages")
            }

        }
    }

    // pending/pending gives the accept layout and accept/pending gives the pending layout. Every
    // other pair gives the cancel layout, including reject/pending, accept/reject and null values.
    // For example, status "accept" with transporterStatus "pending" returns TYPE_LAYOUT_PENDING.
    override fun getItemViewType(position: Int): Int {
        if (data[position].status.equals("pending") && data[position].transporterStatus.equals("pending")) {
            return TYPE_LAYOUT_ACCEPT
        } else if (data[position].status.equals("reject") && data[position].transporterStatus.equals(
                "pending"
            )
        ) {
            return TYPE_LAYOUT_CANCEL

        } else if (data[position].status.equals("accept") && data[position].transporterStatus.equals(
                "pending"
            )
        ) {
            return TYPE_LAYOUT_PENDING

        } else if (data[position].status.equals("accept") && data[position].transporterStatus.equals(
                "reject"
            )
        ) {
            return TYPE_LAYOUT_CANCEL
        }
        return TYPE_LAYOUT_CANCEL
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    // The hosting screen implements this callback, and the string argument carries the action name
    // set in onBindViewHolder.
    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: MyRideListDCM.Data.Bid, it: String)
    }
}
