/*
 * Shows a ride support chat history in a RecyclerView, drawing each message as either a sent or a
 * received bubble. getItemViewType picks the bubble by comparing the message's sender id with the
 * signed-in user's id. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills in the text, name and avatar. The list is stored as passed in, not
 * copied, so changes the caller makes to it show only after the adapter is notified.
 */
package com.valdero.vtccustomer.activity.landing.RideSupportChat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.RideSupportChat.SupportChatRideActivity;
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryDataResponse;
import com.valdero.vtccustomer.utility.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatHistoryRideAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    public SupportChatRideActivity activity;
    private List<ChatHistoryDataResponse> chatHisList;

    public ChatHistoryRideAdapter(SupportChatRideActivity activity, List<ChatHistoryDataResponse> chatHisList) {
        this.activity = activity;
        this.chatHisList = chatHisList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_message_send_adapter, parent, false);
            return new SenderChatHistoryViewRideHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_message_received_adapter, parent, false);
            return new ReceiverChatHistoryViewRideHolder(view);
        }
        // Not reached, since getItemViewType only ever returns the two codes above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChatHistoryDataResponse bean;
        bean = chatHisList.get(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                SenderChatHistoryViewRideHolder senderHolder = (SenderChatHistoryViewRideHolder) holder;
                senderHolder.txtMessage.setText(bean.vMessage);
                senderHolder.txtName.setText(bean.senderName);
                // The shield follows the signed-in user's flag, not a field of the message,
                // because sent messages are the user's own; "0" shows the untrusted icon and any
                // other value shows the trusted one.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    senderHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    senderHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // Picasso loads the avatar asynchronously and shows ic_empty both while it loads
                // and when the URL fails.
                Picasso.get().load(bean.senderImg).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(senderHolder.profile_image);

                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ReceiverChatHistoryViewRideHolder receiverHolder = (ReceiverChatHistoryViewRideHolder) holder;
                receiverHolder.txtMessage.setText(bean.vMessage);
                receiverHolder.txtName.setText(bean.senderName);
                Picasso.get().load(bean.senderImg).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(receiverHolder.profile_image);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return chatHisList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatHistoryDataResponse messages = chatHisList.get(position);

        // Uses equals on iSenderId, so a message without a sender id would throw here. Ids must
        // match exactly, case included, or the message is drawn as received.
        if (messages.iSenderId.equals(AppConstant.CURRENT_USER.id)) {
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }


}
