/*
 * Holds the views of a received chat row, used for both the text and the image layouts, looked up
 * once by id so binding does not search the view tree again. Views absent from the inflated layout
 * stay null, and the adapter touches only those its row type uses.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BidChatReceiverChatHistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView txtMessage, txtName;
    public CircleImageView profile_image;
    public ImageView imgUploadImage;
    public ProgressBar progressImage;


    public BidChatReceiverChatHistoryViewHolder(View view) {
        super(view);
        txtMessage = view.findViewById(R.id.txtMessage);
        txtName = view.findViewById(R.id.txtName);
        profile_image = view.findViewById(R.id.profile_image);
        imgUploadImage = view.findViewById(R.id.imgUploadImage);
        progressImage = view.findViewById(R.id.progressImage);


    }
}
