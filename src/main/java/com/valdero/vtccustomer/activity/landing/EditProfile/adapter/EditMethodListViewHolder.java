/*
 * Holds the icon, label and card views of one delivery-method row, looked up once when the row is
 * inflated. EditDeliveryMethodListAdapter fills the icon and label and sets the card's shadow
 * color and its click and long-press handlers.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditMethodListViewHolder extends RecyclerView.ViewHolder {

    /* Declared Layout view*/

    public ImageView imgIcon;
    public TextView txtImgName;
    public CardView card_view;


    public EditMethodListViewHolder(View v) {
        super(v);

        imgIcon = (ImageView) v.findViewById(R.id.imgIcon);
        txtImgName = (TextView) v.findViewById(R.id.txtImgName);
        card_view = (CardView) v.findViewById(R.id.card_view);


    }

}
