/*
 * Shows payment methods in a RecyclerView as a single choice, picking each row's layout from its
 * isSelected flag. getItemViewType maps the flag to a view-type code, onCreateViewHolder inflates
 * the selected or plain layout, and onBindViewHolder sets the name and icon and attaches the click
 * handler. A tap clears the flag on every item, sets it on the tapped one, tells the callback, and
 * then redraws all rows so their layouts swap.
 */
package com.valdero.vtccustomer.activity.CRNewOrder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener

class PaymentListAdapter(val paymentMethod: List<PaymentMethod>,
                         val onAdaptersItemClick: onAdapterItemClick) :
    RecyclerView.Adapter<PaymentListAdapter.ViewHolder>() {

    private val TYPE_LAYOUT_SELECTED = 1001
    private val TYPE_LAYOUT_UN_SELECTED = 100

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: PaymentMethod, forWhat: String)

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LAYOUT_SELECTED) {
            val view = inflater.inflate(R.layout.adapter_payment_list, parent, false)
            ViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.adapter_de_payment_list, parent, false)
            ViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details = holder.itemView
        details.findViewById<TextView>(R.id.txtDepartureType).text = paymentMethod[position].name
        loadImage(details.findViewById<ImageView>(R.id.imgIcon), paymentMethod[position].icon)


        details.findViewById<LinearLayout>(R.id.lDetails)
            .setSafeOnClickListener {

                // Clearing every item first makes the choice exclusive: with three methods and the
                // second tapped, the flags end as false, true, false.
                for (i in 0..paymentMethod.size - 1) {
                    paymentMethod[i].isSelected = false
                }
                paymentMethod[position].isSelected = true

                onAdaptersItemClick.onAdaptersItemClick(
                    paymentMethod[position], "Selected"
                )
                // A full refresh is needed because the layout depends on the view type, so both
                // the old and the new selected rows must be recreated.
                notifyDataSetChanged()
            }


    }


    override fun getItemViewType(position: Int): Int {

        return if (paymentMethod[position].isSelected) {
            TYPE_LAYOUT_SELECTED
        } else {
            TYPE_LAYOUT_UN_SELECTED
        }
    }

    override fun getItemCount(): Int {
        return paymentMethod.size
    }
}
