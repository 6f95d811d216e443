/*
 * Shows a list of transport types and lets the user pick one enabled entry at a time.
 * getItemViewType gives each item one of three layouts: disabled when isDisabled is "1", otherwise
 * selected when isSelect is true, otherwise unselected. onCreateViewHolder inflates the layout
 * that matches that type. A tap on an enabled row clears isSelect on every item, marks the tapped
 * one, reports it to the onAdapterItemClick callback and redraws the list so rows switch layouts.
 * The selection lives in the isSelect flags of the passed list's items, which this adapter changes
 * in place.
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
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.loadImage

class TransportListAdapter(
    val onAdaptersItemClick: onAdapterItemClick,
    val dataType: List<HomeListDCM.Data.TransportType>,
) :
    RecyclerView.Adapter<TransportListAdapter.ViewHolder>() {


    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; they only
     * need to be distinct.
     */
    private val TYPE_LAYOUT_SELECTED = 1001;
    private val TYPE_LAYOUT_UN_SELECTED = 100;
    private val TYPE_LAYOUT_Di_UN_SELECTED = 1003;


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcmTrans: HomeListDCM.Data.TransportType, forWhat: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var layoutView: View

        val inflater = LayoutInflater.from(parent.context)

        if (viewType == TYPE_LAYOUT_SELECTED) {
            layoutView = inflater.inflate(
                R.layout.adapter_transport_list,
                parent, false
            )
            return ViewHolder(layoutView)
        } else if (viewType == TYPE_LAYOUT_Di_UN_SELECTED) {
            layoutView = inflater.inflate(
                R.layout.adapter_di_un_transport_list,
                parent, false
            )
            return ViewHolder(layoutView)
        } else {
            // Reached for TYPE_LAYOUT_UN_SELECTED and for any other code.
            layoutView = inflater.inflate(
                R.layout.adapter_un_transport_list,
                parent, false
            )
        }
        return ViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view=holder.itemView

        // All three layouts must contain these ids, because findViewById returns null for a
        // missing id and setting text on null throws.
        view.findViewById<TextView>(R.id.txtMethodType).text=dataType.get(position).name
        view.findViewById<TextView>(R.id.txtTransType).text=dataType.get(position).description
        view.findViewById<TextView>(R.id.txtCatDis).text=dataType.get(position).disabledMessage
        view.findViewById<ImageView>(R.id.imgIcon).loadImage(dataType.get(position).icon)

        // Holders are reused only within their view type. So enabled-layout holders are always
        // bound to enabled items and get a new listener on each bind, while disabled-layout
        // holders never get one.
        if (!dataType.get(position).isDisabled.equals("1")) {

            view.findViewById<LinearLayout>(R.id.lDetails).setSafeOnClickListener {

                for (i in 0 until dataType.size) {
                    dataType.get(i).isSelect = false
                }

                dataType.get(position).isSelect = true
                onAdaptersItemClick.onAdaptersItemClick(
                    dataType.get(position),
                    "Selected",
                )
                // Needed because the view type depends on isSelect. With three items and the
                // second tapped, the flags become false, true, false, and the second row is
                // rebuilt with the selected layout.
                notifyDataSetChanged()

            }
        }


    }


    override fun getItemViewType(position: Int): Int {
        // The disabled check comes first, so a disabled item keeps the disabled layout even if
        // isSelect is true.
        if (dataType.get(position).isDisabled.equals("1")) {
            return TYPE_LAYOUT_Di_UN_SELECTED

        } else if (dataType.get(position).isSelect) {
            return TYPE_LAYOUT_SELECTED

        } else {
            return TYPE_LAYOUT_UN_SELECTED

        }

    }

    override fun getItemCount(): Int {
        return dataType.size
    }


}
