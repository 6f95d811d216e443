/*
 * Holds the views of a sent chat row and is shared by the text and image layouts; unlike the
 * received holder, it also finds the trust shield icon. progressImage is package-private and
 * final, so only code in this package, where the adapter that hides it lives, can reach it.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BidChatSenderChatHistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView txtMessage, txtName;
    public CircleImageView profile_image;
    public ImageView imgUploadImage, imgTrust;
    final ProgressBar progressImage;


    public BidChatSenderChatHistoryViewHolder(View view) {
        super(view);
        txtMessage = view.findViewById(R.id.txtMessage);
        txtName = view.findViewById(R.id.txtName);
        profile_image = view.findViewById(R.id.profile_image);
        imgTrust = view.findViewById(R.id.imgTrust);
        imgUploadImage = view.findViewById(R.id.imgUploadImage);
        progressImage = view.findViewById(R.id.progressImage);

    }
}
