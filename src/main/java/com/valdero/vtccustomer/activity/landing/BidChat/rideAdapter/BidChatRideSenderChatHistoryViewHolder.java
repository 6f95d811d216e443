/*
 * Keeps the child views of a sent row, text or image, including the imgTrust shield, found once at
 * construction so BidChatRideHistoryAdapter can fill them on each bind.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.rideAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BidChatRideSenderChatHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView txtMessage, txtName;
    public CircleImageView profile_image;
    public ImageView imgTrust, imgUploadImage;
    /**
     * Package-private, so the adapter whose Glide listener hides this bar must stay in this
     * package.
     */
    final ProgressBar progressImage;

    public BidChatRideSenderChatHistoryViewHolder(View itemView) {
        super(itemView);
        txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);
        txtName = (TextView) itemView.findViewById(R.id.txtName);
        profile_image = itemView.findViewById(R.id.profile_image);
        imgTrust = itemView.findViewById(R.id.imgTrust);
        imgUploadImage = itemView.findViewById(R.id.imgUploadImage);
        progressImage = itemView.findViewById(R.id.progressImage);
    }
}
