/*
 * Lists chat threads in a RecyclerView and supports paging with a loading footer. addLoadingFooter
 * sets isLoaderVisible and appends an empty placeholder row. getItemViewType then reports that
 * last row as LOAD_ITEM_VIEW_TYPE, so onCreateViewHolder builds a ProgressViewHolder for it.
 * removeLoadingFooter clears the flag and drops the last row, so it must be called only after
 * addLoadingFooter. Other rows pick a layout from unreadCount and are filled by ViewHolderRow.
 * Taps on a row go to the callback with "Chat".
 */
package com.valdero.vtccustomer.activity.landing.BidChat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.TradeDcmList
import com.valdero.vtccustomer.utility.inflate
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener

class ChatListAdapter(
            val onAdaptersItemClick: onAdapterItemClick,
    val tradeDcm: MutableList<TradeDcmList.Data>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The value 0 matches none of the other type constants, so it reaches the final else in
         * onCreateViewHolder.
         */
        private var LOAD_ITEM_VIEW_TYPE = 0
        internal var isLoaderVisible = false

    private val TYPE_LAYOUT_FILL = 1001
    private val TYPE_LAYOUT_EMPTY = 100
    private val ITEM = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == ITEM){
            ViewHolderRow(parent.inflate(R.layout.adapter_chat_list))
        } else if(viewType == TYPE_LAYOUT_FILL){
            ViewHolderRow(parent.inflate(R.layout.adapter_chat_light_list))
        }else if(viewType == TYPE_LAYOUT_EMPTY){
            ViewHolderRow(parent.inflate(R.layout.adapter_chat_list))
        }else{
            ProgressViewHolder(parent.inflate(R.layout.layout_loading_more))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows need no data, so only ViewHolderRow is bound.
        when (holder) {
            is ViewHolderRow -> {
                holder.onBind(tradeDcm[position], position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 rows and isLoaderVisible true, position 9 is the footer and positions 0 to 8 use
        // unreadCount.
        return if(position == tradeDcm.size - 1 && isLoaderVisible){
            LOAD_ITEM_VIEW_TYPE
        }else{
            // unreadCount is compared as a string. Only "1" selects TYPE_LAYOUT_EMPTY, which uses
            // adapter_chat_list. Any other value, including "0" or "2", uses the light layout.
            if (tradeDcm[position].unreadCount == "1") TYPE_LAYOUT_EMPTY else TYPE_LAYOUT_FILL
        }
    }


    /**
     * Helpers
     *
     */

    fun addLoadingFooter() {
        isLoaderVisible = true
        // The placeholder goes through add, so the insertion is reported to the RecyclerView.
        add(TradeDcmList.Data())
    }

    fun removeLoadingFooter() {
        isLoaderVisible = false

        // This removes whatever row is last, and throws on an empty list because the index becomes
        // -1.
        val position = tradeDcm.size - 1
        getItem(position)!!

        tradeDcm.removeAt(position)
        notifyItemRemoved(position)
    }

     fun add(data1: TradeDcmList.Data) {
        tradeDcm.add(data1)
        // The new row's index is size minus one once it has been appended.
        notifyItemInserted(tradeDcm.size - 1)
    }

    fun addAll(moveResults: List<TradeDcmList.Data?>) {
        for (result in moveResults) {
            // Every element must be non-null. Each one is added and announced separately.
            add(result!!)
        }
    }

    fun getItem(position: Int): TradeDcmList.Data? {
        return tradeDcm[position]
    }

    override fun getItemCount(): Int {
        return tradeDcm.size
    }

    fun clear() {
        tradeDcm.clear()
        // notifyDataSetChanged redraws all rows, since every row is removed at once.
        notifyDataSetChanged()
    }

    inner class ViewHolderRow(parent: View) : RecyclerView.ViewHolder(parent) {
        fun onBind(productRes: TradeDcmList.Data?, position: Int) {
            // Fields are read from tradeDcm at the given position. Inside run,
            // setSafeOnClickListener applies to the whole row view.
            itemView.run {
                if(tradeDcm[position] != null){
                    findViewById<TextView>(R.id.txtFrom).text = tradeDcm[position].name
                    findViewById<TextView>(R.id.txtTo).text = tradeDcm[position].vMessage
                    findViewById<ImageView>(R.id.imgProfile).loadCircularImage(tradeDcm[position].profileImage)
                    setSafeOnClickListener {
                        onAdaptersItemClick.onAdaptersItemClick(tradeDcm[position], "Chat")
                    }
                }

            }
        }
    }

    /**
     * Holds the loading-more layout and is never bound.
     */
    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: TradeDcmList.Data, forWhat: String)
    }
}
