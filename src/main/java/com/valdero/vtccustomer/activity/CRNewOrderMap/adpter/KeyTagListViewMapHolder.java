/*
 * Holds a keyword tag row's views: the text that shows the keyword and the layout behind it, whose
 * background the tag adapter switches between white and blue.
 */
package com.valdero.vtccustomer.activity.CRNewOrderMap.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class KeyTagListViewMapHolder extends RecyclerView.ViewHolder {

    public TextView txtKeyName;
    public LinearLayout lKeyBack;

    public KeyTagListViewMapHolder(View itemView) {
        super(itemView);
        txtKeyName = (TextView) itemView.findViewById(R.id.txtKeyName);
        lKeyBack = itemView.findViewById(R.id.lKeyBack);

    }
}
