/*
 * Holds the message, name and round avatar views of one received chat row, looked up once so that
 * binding does not search the row again.
 */
package com.valdero.vtccustomer.activity.landing.RideSupportChat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiverChatHistoryViewRideHolder extends RecyclerView.ViewHolder {

    public TextView txtMessage,txtName;
    public CircleImageView profile_image;

    public ReceiverChatHistoryViewRideHolder(View itemView) {
        super(itemView);

        // Each id must exist in the inflated row; if one does not, findViewById returns null and
        // the adapter's binding fails.
        txtMessage=(TextView)itemView.findViewById(R.id.txtMessage);
        txtName=(TextView)itemView.findViewById(R.id.txtName);
        profile_image=(CircleImageView)itemView.findViewById(R.id.profile_image);

    }
}
