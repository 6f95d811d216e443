/*
 * Holds one option row's label and input views, looked up once when the row is inflated so that
 * each bind reuses them; txtPeopleL shows the label and edtNumberOfItem takes the value.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditDynamicControllerListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtPeopleL;
    public EditText edtNumberOfItem;

    public EditDynamicControllerListViewHolder(View itemView) {
        super(itemView);

        txtPeopleL = itemView.findViewById(R.id.txtPeopleL);
        edtNumberOfItem = itemView.findViewById(R.id.edtNumberOfItem);

    }
}
