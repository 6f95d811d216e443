/*
 * Shows one chat conversation as a RecyclerView list. Each message gets one of four row layouts:
 * sent (right) or received (left), and image or text. getItemViewType picks the type from the
 * sender id and message type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row. All four layouts share one plain ViewHolder, so binding works
 * only through view ids that every layout must provide.
 */
package com.valdero.vtccustomer.activity.landing.BidChat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener

class ChatDetailsListAdapter(
    val dcmList: List<BidChatDataModel>,
    val onAdaptersItemClick: onAdapterItemClick
) :
    RecyclerView.Adapter<ChatDetailsListAdapter.ViewHolder>() {
    /**
     * These four values only need to differ from each other, since they are compared only inside
     * this adapter.
     */
    private val TYPE_RIGHT_IMAGE = 1001
    private val TYPE_RIGHT_MESSAGE = 1002
    private val TYPE_LEFT_IMAGE = 1003
    private val TYPE_LEFT_MESSAGE = 1004
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_RIGHT_IMAGE) {
            val view: View = inflater.inflate(
                R.layout.adapter_chat_right_img_message_list, parent, false
            )
            return ViewHolder(view)
        } else if (viewType == TYPE_RIGHT_MESSAGE) {
            val view: View = inflater.inflate(
                R.layout.adapter_chat_right_message_list, parent, false
            )
            return ViewHolder(view)
        } else if (viewType == TYPE_LEFT_IMAGE) {
            val view: View = inflater.inflate(
                R.layout.adapter_chat_left_img_message_list, parent, false
            )
            return ViewHolder(view)
        } else {
            val view: View = inflater.inflate(
                R.layout.adapter_chat_left_message_list, parent, false
            )
            return ViewHolder(view)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        /**
         * The type is compared ignoring case, so a row from the current user with type "FILE" gets
         * TYPE_RIGHT_IMAGE. A "message" row from another user falls through to TYPE_LEFT_MESSAGE.
         */
        return if (dcmList[position].iSenderId == AppConstant.CURRENT_USER.id && dcmList[position].type.equals(
                "file",
                true
            )
        ) {
            TYPE_RIGHT_IMAGE
        } else if (dcmList[position].iSenderId == AppConstant.CURRENT_USER.id && dcmList[position].type.equals(
                "message",
                true
            )
        ) {
            TYPE_RIGHT_MESSAGE
        } else if (dcmList[position].iSenderId != AppConstant.CURRENT_USER.id && dcmList[position].type.equals(
                "file",
                true
            )
        ) {
            TYPE_LEFT_IMAGE
        } else {
            TYPE_LEFT_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each layout must contain txtMessage, txtTime and imgMessage, because all of them are
        // looked up and set with no null check, whatever the row type.
        holder.itemView.findViewById<AppCompatTextView>(R.id.txtMessage).text = dcmList[position].vMessage
        holder.itemView.findViewById<AppCompatTextView>(R.id.txtTime).text =
            Helper.getServerFormatUTCNoti(dcmList[position].dCreatedDate)
        holder.itemView.findViewById<ImageView>(R.id.imgMessage).loadImage(dcmList[position].file)

        // The lambda captures this bind's position and reads dcmList when the image is tapped.
        holder.itemView.findViewById<ImageView>(R.id.imgMessage).setSafeOnClickListener {
            onAdaptersItemClick.onAdaptersItemClick(
                dcmList[position], "loadImage"
            )
        }
    }

    /**
     * forWhat names the action for the receiver; this adapter only ever passes "loadImage".
     */
    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: BidChatDataModel, forWhat: String)
    }

    override fun getItemCount(): Int {
        return dcmList.size
    }

}
