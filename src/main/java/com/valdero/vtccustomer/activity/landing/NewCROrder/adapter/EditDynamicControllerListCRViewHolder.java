/*
 * Holds the label TextView and the input EditText of one dynamic-field row, looked up once per row
 * view so the adapter's bind and text watcher reuse them.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class EditDynamicControllerListCRViewHolder extends RecyclerView.ViewHolder {

    public EditText edtNumberOfItem;
    public TextView txtPeopleL;

    public EditDynamicControllerListCRViewHolder(View itemView) {
        super(itemView);
        this.txtPeopleL = (TextView)itemView.findViewById(R.id.txtPeopleL);
        this.edtNumberOfItem = (EditText)itemView.findViewById(R.id.edtNumberOfItem);
    }
}
