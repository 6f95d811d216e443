/*
 * Holds the label and input field of one dynamic option row, looked up once at creation so each
 * bind reuses them; the field's input type and text are reset on every bind.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class DynamicControllerListViewHolder extends RecyclerView.ViewHolder {

    public TextView txtPeopleL;
    public EditText edtNumberOfItem;

    public DynamicControllerListViewHolder(View itemView) {
        super(itemView);
        txtPeopleL = itemView.findViewById(R.id.txtPeopleL);
        edtNumberOfItem = itemView.findViewById(R.id.edtNumberOfItem);
    }
}
