/*
 * Holds the single icon view of a delivery-method row, into which the method adapter loads the
 * normal or selected image.
 */
package com.valdero.vtccustomer.activity.CRNewOrderMap.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class MethodListViewMapHolder extends RecyclerView.ViewHolder {

    public ImageView imgIcon;

    public MethodListViewMapHolder(View itemView) {
        super(itemView);
        imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);

    }
}
