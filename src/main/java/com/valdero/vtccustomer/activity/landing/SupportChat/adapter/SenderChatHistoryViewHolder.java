/*
 * Caches the views of one sent-message row for ChatHistoryAdapter. Like the received holder it
 * keeps the message text, the name and the round avatar, and it adds imgTrust, which the adapter
 * sets to a trusted or untrusted shield.
 */
package com.valdero.vtccustomer.activity.landing.SupportChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SenderChatHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView txtMessage,txtName;
    public CircleImageView profile_image;
    public ImageView imgTrust;
    public SenderChatHistoryViewHolder(View view) {
        super(view);

        txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        txtName = (TextView) view.findViewById(R.id.txtName);
        profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
        imgTrust = (ImageView) view.findViewById(R.id.imgTrust);

    }

}
