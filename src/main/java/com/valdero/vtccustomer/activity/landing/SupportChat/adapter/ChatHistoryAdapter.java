/*
 * Shows a support chat history in a RecyclerView, drawing each message with one of two row layouts
 * depending on who sent it. getItemViewType compares each message's iSenderId with the id of
 * AppConstant.CURRENT_USER. RecyclerView passes that type to onCreateViewHolder, which inflates
 * the matching layout and holder, and reads it back in onBindViewHolder, which casts the holder
 * and fills it. The constructor stores the caller's list itself, so any later change to that list
 * must be followed by a notify call on this adapter.
 */
package com.valdero.vtccustomer.activity.landing.SupportChat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.SupportChat.SupportChatActivity;
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryDataResponse;
import com.valdero.vtccustomer.utility.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns these two values and both onCreateViewHolder and onBindViewHolder
     * branch on them, so they must stay distinct.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    private  List<ChatHistoryDataResponse> chatHisList;
    public  SupportChatActivity activity;



    public ChatHistoryAdapter(SupportChatActivity activity, List<ChatHistoryDataResponse> chatHisList) {

        this.activity = activity;
        this.chatHisList = chatHisList;
    }

    // Create new views (invoked by the layout manager)

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is whatever getItemViewType returned for the position being laid out.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.support_message_send_adapter, parent, false);
            return new SenderChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.support_message_received_adapter, parent, false);
            return new ReceiverChatHistoryViewHolder(view);
        }

       return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final ChatHistoryDataResponse message = chatHisList.get(position);
        // Branching on the holder's own view type, rather than recomputing it from the message,
        // keeps each cast matched to the holder class that onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SenderChatHistoryViewHolder) holder).txtMessage.setText(message.vMessage);
                ((SenderChatHistoryViewHolder) holder).txtName.setText(message.senderName);
                // The shield reflects the current user's trust flag, not a field of the message.
                // "0" (any case) gives the untrusted icon and any other value gives the trusted
                // one. Sent rows are only used for the current user's own messages, and received
                // rows have no shield.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    ((SenderChatHistoryViewHolder) holder).imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);

                } else {
                    ((SenderChatHistoryViewHolder) holder).imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);

                }
                // Picasso loads the avatar asynchronously into the reused view, showing ic_empty
                // while the image loads and again if the load fails.
                Picasso.get().load(message.senderImg).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((SenderChatHistoryViewHolder) holder).profile_image);

                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceiverChatHistoryViewHolder) holder).txtMessage.setText(message.vMessage);
                ((ReceiverChatHistoryViewHolder) holder).txtName.setText(message.senderName);
                Picasso.get().load(message.senderImg).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((ReceiverChatHistoryViewHolder) holder).profile_image);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per message, so an empty list shows nothing.
        return chatHisList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The match is an exact, case-sensitive String.equals. For example, iSenderId "42" with a
        // current user id of "42" gives a sent row, and "7" gives a received row.
        if (chatHisList.get(position).iSenderId.equals(AppConstant.CURRENT_USER.id)) {
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }


    }

}
