/*
 * Holds the two views of one dynamic field row, the label and the editable field, found once when
 * the holder is made so that each bind can reuse them.
 */
package com.valdero.vtccustomer.activity.CRNewOrderMap.adpter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class DynamicControllerListMapViewHolder extends RecyclerView.ViewHolder {

    public TextView txtPeopleL;
    public EditText edtNumberOfItem;

    public DynamicControllerListMapViewHolder(View itemView) {
        super(itemView);
        txtPeopleL = (TextView) itemView.findViewById(R.id.txtPeopleL);
        edtNumberOfItem = (EditText) itemView.findViewById(R.id.edtNumberOfItem);

    }
}
