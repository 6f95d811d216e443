/*
 * Keeps the child views of a received row, text or image, looked up once when the holder is built,
 * so NotificationBidChatHistoryAdapter can fill them on each bind without searching the layout
 * again.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.notificationAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationBidChatReceiverChatHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView txtMessage, txtName;
    public CircleImageView profile_image;
    public ImageView imgUploadImage;
    public ProgressBar progressImage;

    public NotificationBidChatReceiverChatHistoryViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an ID the inflated layout lacks; the adapter reads
        // imgUploadImage and progressImage only for image rows.
        txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);
        txtName = (TextView) itemView.findViewById(R.id.txtName);
        profile_image = itemView.findViewById(R.id.profile_image);
        imgUploadImage = itemView.findViewById(R.id.imgUploadImage);
        progressImage = itemView.findViewById(R.id.progressImage);
    }
}
