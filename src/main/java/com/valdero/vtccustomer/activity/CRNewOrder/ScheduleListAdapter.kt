/*
 * Fixed two-row RecyclerView adapter with no backing data: rows 0 and 1 get different layouts from
 * their position alone, and binding sets nothing on either view.
 */
package com.valdero.vtccustomer.activity.CRNewOrder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R

class ScheduleListAdapter(
    val onAdaptersItemClick: onAdapterItemClick) :
    RecyclerView.Adapter<ScheduleListAdapter.ViewHolder>() {

    private val TYPE_LAYOUT_FILL = 1001
    private val TYPE_LAYOUT_EMPTY = 100

    interface onAdapterItemClick {
        fun onAdaptersItemClick(forWhat: String)

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LAYOUT_EMPTY) {
            val view = inflater.inflate(R.layout.adapter_departure_list, parent, false)
            ViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.adapter_un_departure_list, parent, false)
            ViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details = holder.itemView

    }


    /**
     * Row 0 returns TYPE_LAYOUT_FILL, which onCreateViewHolder sends to adapter_un_departure_list;
     * row 1 returns TYPE_LAYOUT_EMPTY, which gets adapter_departure_list.
     */
    override fun getItemViewType(position: Int): Int {

        return if (position == 0) {
            TYPE_LAYOUT_FILL
        } else {
            TYPE_LAYOUT_EMPTY
        }
    }

    /**
     * The count is constant, so the list always shows exactly these two rows.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
