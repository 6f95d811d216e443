/*
 * Shows keywords as toggleable tags in a RecyclerView, picking a selected or deselected layout for
 * each row from the keyword's isSelect flag. onBindViewHolder sets the keyword name and a click
 * handler, while getItemViewType and onCreateViewHolder turn the flag into the matching layout. A
 * tap flips the flag on the shared list item, tells the caller with "select" or "deselect" to
 * match the new state, and redraws every row. Any number of tags can be selected together.
 */
package com.valdero.vtccustomer.activity.CRNewOrder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.KeywordDCM

class TagListAdapter(val dcmList: List<KeywordDCM>,
                     val onAdaptersItemClick: onAdapterItemClick) :
    RecyclerView.Adapter<TagListAdapter.ViewHolder>() {

    private val TYPE_LAYOUT_SELECT = 1001
    private val TYPE_LAYOUT_DE_SELECT = 100

    /**
     * forWhat is "select" after the tag turns on and "deselect" after it turns off; the item
     * passed already holds the new flag.
     */
    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: KeywordDCM, forWhat: String)

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LAYOUT_SELECT) {
            val view = inflater.inflate(R.layout.adapter_add_tag_list, parent, false)
            ViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.adapter_de_select_add_tag_list, parent, false)
            ViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details = holder.itemView
        details.findViewById<TextView>(R.id.txtAddTag).text = dcmList[position].keywordName

        details.findViewById<LinearLayout>(R.id.lSelect)
            .setOnClickListener {
                if (dcmList[position].isSelect) {
                    dcmList[position].isSelect = false
                    onAdaptersItemClick.onAdaptersItemClick(
                        dcmList[position], "deselect"
                    )
                } else {
                    dcmList[position].isSelect = true
                    onAdaptersItemClick.onAdaptersItemClick(
                        dcmList[position], "select"
                    )
                }
                // notifyDataSetChanged makes RecyclerView call getItemViewType again, so the
                // tapped row is inflated anew with the other layout.
                notifyDataSetChanged()
            }


    }


    override fun getItemViewType(position: Int): Int {

        return if (dcmList[position].isSelect) {
            TYPE_LAYOUT_SELECT
        } else {
            TYPE_LAYOUT_DE_SELECT
        }
    }

    override fun getItemCount(): Int {
        return dcmList.size
    }
}
