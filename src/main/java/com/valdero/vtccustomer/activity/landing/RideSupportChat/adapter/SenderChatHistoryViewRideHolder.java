/*
 * Holds the views of one sent chat row, looked up once when the adapter creates the holder.
 */
package com.valdero.vtccustomer.activity.landing.RideSupportChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SenderChatHistoryViewRideHolder extends RecyclerView.ViewHolder {

    public TextView txtMessage,txtName;
    public CircleImageView profile_image;
    public ImageView imgTrust;

    public SenderChatHistoryViewRideHolder(View itemView) {
        super(itemView);

        txtMessage=(TextView)itemView.findViewById(R.id.txtMessage);
        txtName=(TextView)itemView.findViewById(R.id.txtName);
        profile_image=(CircleImageView)itemView.findViewById(R.id.profile_image);
        // Only the sent row has imgTrust; the adapter sets its shield icon from the signed-in
        // user's trust flag.
        imgTrust=(ImageView) itemView.findViewById(R.id.imgTrust);
    }
}
