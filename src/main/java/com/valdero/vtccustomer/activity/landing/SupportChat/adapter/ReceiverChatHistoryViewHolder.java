/*
 * Caches the views of one received-message row, so ChatHistoryAdapter can fill the text, the
 * sender name and the round avatar without looking them up on every bind. The ids must exist in
 * the received-message layout.
 */
package com.valdero.vtccustomer.activity.landing.SupportChat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiverChatHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView txtMessage,txtName;
    public CircleImageView profile_image;
    public ReceiverChatHistoryViewHolder(View view) {
        super(view);

        txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        txtName = (TextView) view.findViewById(R.id.txtName);
        profile_image = (CircleImageView) view.findViewById(R.id.profile_image);


    }
}
