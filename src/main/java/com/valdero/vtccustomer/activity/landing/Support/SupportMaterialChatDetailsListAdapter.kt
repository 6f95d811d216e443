/*
 * Shows a chat thread as bubbles in a RecyclerView. getItemViewType sends messages whose sender id
 * equals the current user's id to the right-hand layout and all other messages to the left-hand
 * layout. onCreateViewHolder inflates the layout for the chosen type. onBindViewHolder fills the
 * message text and the formatted time the same way for both layouts.
 */
package com.valdero.vtccustomer.activity.landing.Support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryDataResponse
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import kotlinx.android.synthetic.main.adapter_chat_right_message_list.view.*

class SupportMaterialChatDetailsListAdapter(val dcmList: List<ChatHistoryDataResponse>, val onAdaptersItemClick: onAdapterItemClick) : RecyclerView.Adapter<SupportMaterialChatDetailsListAdapter.ViewHolder>() {
    /**
     * Message on the Right side used in the case of own chat
     * */
    private val TYPE_RIGHT_MESSAGE = 1002
    // Type for messages sent by anyone other than the current user.
    private val TYPE_LEFT_MESSAGE = 1004

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Any view type other than the right-hand one gets the left-hand layout.
         */
        if (viewType == TYPE_RIGHT_MESSAGE) {
            val v = inflater.inflate(R.layout.adapter_chat_right_message_list, parent, false)
            return ViewHolder(v)
        } else {
            val v = inflater.inflate(R.layout.adapter_chat_left_message_list, parent, false)
            return ViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view: View = holder.itemView
        // The view references come from the right-hand layout's synthetic import, so the left-hand
        // layout must use the same txtMessage and txtTime ids.
        view.txtMessage.text = dcmList[position].vMessage
        view.txtTime.text = Helper.getServerFormatUTCNoti(dcmList[position].dCreatedDate)

    }
    override fun getItemViewType(position: Int): Int {
        // For example, a sender id equal to CURRENT_USER.id gives 1002 (right side); any other
        // sender, or a null sender id, gives 1004 (left side).
        return if (dcmList[position].iSenderId.equals(AppConstant.CURRENT_USER.id)) {
            TYPE_RIGHT_MESSAGE
        } else {
            TYPE_LEFT_MESSAGE
        }

    }
    override fun getItemCount(): Int {
        return dcmList.size
    }

    interface onAdapterItemClick {
        fun onAdaptersItemClick( forWhat: String)
    }
}
