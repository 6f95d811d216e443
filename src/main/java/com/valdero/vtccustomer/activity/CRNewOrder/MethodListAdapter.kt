/*
 * Shows delivery methods in a RecyclerView, choosing one of two row layouts for each item from its
 * isSelect flag. getItemViewType reads the flag, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills in the name, description and icon and attaches a click handler. A
 * click flips the flag on the shared list item in place, reports the item to the caller's
 * callback, then calls notifyDataSetChanged so every row's view type is read again and its layout
 * rebuilt. Several methods can be selected at once, since a click touches only its own item.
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
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener

class MethodListAdapter(val dcmMethods: List<HomeListDCM.Data.TransportType.DeleveryMethod>,
                        val onAdaptersItemClick: onAdapterItemClick) :
    RecyclerView.Adapter<MethodListAdapter.ViewHolder>() {

    /**
     * View-type codes are compared only by equality; any value other than TYPE_LAYOUT_SELECTED
     * gets the unselected layout.
     */
    private val TYPE_LAYOUT_SELECTED = 1001
    private val TYPE_LAYOUT_UN_SELECTED = 100

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcmMethods: HomeListDCM.Data.TransportType.DeleveryMethod, forWhat: String)

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LAYOUT_SELECTED) {
            val view = inflater.inflate(R.layout.adapter_method_list, parent, false)
            ViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.adapter_un_method_list, parent, false)
            ViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details = holder.itemView

        details.findViewById<TextView>(R.id.txtMethodType).text = dcmMethods[position].name
        details.findViewById<TextView>(R.id.txtMethodTypeName).text =
            dcmMethods[position].description

        loadImage(details.findViewById<ImageView>(R.id.imgMethod), dcmMethods[position].icon)

        details.findViewById<LinearLayout>(R.id.lMethod)
            .setSafeOnClickListener {
                // A selected item becomes unselected and the reverse; the callback receives
                // "Selected" whichever way the flag went.
                if (dcmMethods[position].isSelect) {
                    dcmMethods[position].isSelect = false
                } else {
                    dcmMethods[position].isSelect = true
                }
                onAdaptersItemClick.onAdaptersItemClick(
                    dcmMethods[position], "Selected"
                )
                notifyDataSetChanged()
            }


    }


    override fun getItemViewType(position: Int): Int {

        return if (dcmMethods[position].isSelect) {
            TYPE_LAYOUT_SELECTED
        } else {
            TYPE_LAYOUT_UN_SELECTED
        }
    }

    override fun getItemCount(): Int {
        return dcmMethods.size
    }
}
