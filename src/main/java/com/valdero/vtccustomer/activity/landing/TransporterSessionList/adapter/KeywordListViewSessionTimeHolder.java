/*
 * Holds the views of one keyword row, looked up once when the holder is created so binding does
 * not repeat findViewById.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class KeywordListViewSessionTimeHolder extends RecyclerView.ViewHolder {
    public TextView txtView;
    public LinearLayout lTag;

    public KeywordListViewSessionTimeHolder(@NonNull View itemView) {
        super(itemView);
        txtView = itemView.findViewById(R.id.txtView);
        lTag = itemView.findViewById(R.id.lTag);
    }
}
