/*
 * Shows notifications in a RecyclerView list where each row's layout depends on its read flag,
 * plus an optional spinner row at the bottom. The spinner is a blank Data entry appended to the
 * same list, and isLoaderVisible marks it. While that flag is set, getItemViewType treats the last
 * position as the spinner. addLoadingFooter and removeLoadingFooter must be called in pairs so
 * that the removal takes out the blank entry and not a real notification.
 */
package com.valdero.vtccustomer.activity.landing.notification

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.NotificationListDCM
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.inflate
import com.valdero.vtccustomer.utility.loadCircularImage

import kotlinx.android.synthetic.main.adapter_notification_list.view.*

class NotificationListAdapter(val data: MutableList<NotificationListDCM.Data>,
                              val onAdaptersItemClick: onAdapterItemClick
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_LAYOUT_FILL = 5001
    private val TYPE_LAYOUT_EMPTY = 5002

    private val ITEM = 1
    // Any view type other than the two row types inflates the loading layout, so this value only
    // needs to differ from 5001 and 5002.
    private var LOAD_ITEM_VIEW_TYPE = 0
    // Set only by addLoadingFooter and removeLoadingFooter. It is true exactly while the blank
    // spinner entry is the last list item.
    internal var isLoaderVisible = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LAYOUT_EMPTY -> ViewHolderRow(
                parent.inflate(
                    R.layout.adapter_notification_light_list
                )
            )
            TYPE_LAYOUT_FILL -> ViewHolderRow(
                parent.inflate(
                    R.layout.adapter_notification_list
                )
            )
            else -> return ProgressViewHolder(
                parent.inflate(
                    R.layout.layout_loading_more
                )
            )
        }
    }

    // ProgressViewHolder rows get no binding; only notification rows are filled.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderRow) {
            holder.onBind(data?.get(position), position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The spinner check comes first, so the blank placeholder's read flag is never used to
        // choose a layout.
        return if (position == data.size - 1 && isLoaderVisible) {
            LOAD_ITEM_VIEW_TYPE
        } else if (data[position].readFlag.equals("1")) {
            TYPE_LAYOUT_EMPTY
        } else {
            TYPE_LAYOUT_FILL
        }
    }

    override fun getItemCount(): Int {return data.size}

    inner class ViewHolderRow(parent: View) :
        RecyclerView.ViewHolder(parent) {

        @SuppressLint("CheckResult")
        fun onBind(productRes: NotificationListDCM.Data?, position: Int) {
            with(itemView){
                if(data !=null && data[position] !=null){
                    txtFrom.text=data[position].pushFrom
                    txtTo.text=Helper.getServerFormatUTCNoti(data[position].insertDate)
                    imgLogo.loadCircularImage(data[position].profileImage)
                    onAdaptersItemClick.onAdaptersItemClick(data[position],data[position].pushFrom!!)
                }
            }
        }
    }

    fun addLoadingFooter() {
        isLoaderVisible = true
        // The empty Data takes up a real list position, so it counts in getItemCount and gets the
        // last index.
        add(NotificationListDCM.Data())
    }

    // Expects the blank spinner entry to be last. On an empty list the index is -1 and the lookup
    // throws IndexOutOfBoundsException.
    fun removeLoadingFooter() {
        isLoaderVisible = false
        val position = data.size - 1
        getItem(position)!!
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun add(data1: NotificationListDCM.Data) {
        data.add(data1)
        // The new item's index is size minus one; for example, after the third add that index is
        // 2.
        notifyItemInserted(data.size - 1)
    }

    fun addAll(moveResults: List<NotificationListDCM.Data?>) {
        for (result in moveResults) {
            // A null element in moveResults throws here, and the elements before it stay added.
            add(result!!)

        }
    }

    fun getItem(position: Int): NotificationListDCM.Data {
        return data[position]
    }

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcmNotification: NotificationListDCM.Data, forWhat: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
