/*
 * Binds a list of Option entries into label-plus-input rows for the edit order screen and writes
 * every edit straight back into the matching Option's labelValue, so getValueText returns the same
 * list holding the user's values. Each bind first detaches the watcher left on a recycled holder.
 * It then fills the input from the activity's listDCM for six known labels, or from labelValue
 * otherwise. Finally it attaches a fresh watcher tied to that row's Option and records it in
 * boundWatchers.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity;
import com.valdero.vtccustomer.model.SyncAPi.Option;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditDynamicControllerListAdapter extends RecyclerView.Adapter<EditDynamicControllerListViewHolder> {

    public EditNewOrderActivity activity;
    private List<Option> optionList;
    /**
     * Maps each holder to the watcher attached at its latest bind, kept so the next bind of that
     * holder can detach it.
     */
    private final Map<EditDynamicControllerListViewHolder, TextWatcher> boundWatchers = new HashMap<>();

    /**
     * The list is kept as passed, not copied, so the watchers' edits to its Option entries are
     * visible to the caller holding the same list.
     */
    public EditDynamicControllerListAdapter(EditNewOrderActivity activity, List<Option> text) {
        this.activity = activity;
        this.optionList = text;
    }

    @Override
    public EditDynamicControllerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_add_transport_controller_adapter, parent, false);
        return new EditDynamicControllerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditDynamicControllerListViewHolder holder, int position) {
        final Option option = optionList.get(position);
        // Detaching before setText keeps the recycled view's old watcher from writing this row's
        // new text into the previous row's Option. On a holder's first bind the map has no entry
        // for it.
        holder.edtNumberOfItem.removeTextChangedListener(boundWatchers.remove(holder));


        holder.edtNumberOfItem.setTag(Integer.valueOf(position));
        holder.txtPeopleL.setTag(Integer.valueOf(position));


        // The label is matched case-insensitively to pick a starting value from activity.listDCM.
        // Any other label shows the Option's own labelValue.
        if (option.lableName.equalsIgnoreCase("People")) {
                // For example, a People row with listDCM.people of 3 shows "3".
                holder.edtNumberOfItem.setText(activity.listDCM.people + "");

        } else if (option.lableName.equalsIgnoreCase("Express")) {
                holder.edtNumberOfItem.setText(activity.listDCM.express + "");

        } else if (option.lableName.equalsIgnoreCase("Local")) {
                holder.edtNumberOfItem.setText(activity.listDCM.local + "");

        } else if (option.lableName.equalsIgnoreCase("Height")) {
                holder.edtNumberOfItem.setText(activity.listDCM.height + "");

        } else if (option.lableName.equalsIgnoreCase("Weight")) {
                holder.edtNumberOfItem.setText(activity.listDCM.weight + "");

        } else if (option.lableName.equalsIgnoreCase("Width")) {
                holder.edtNumberOfItem.setText(activity.listDCM.width + "");

        } else {
                holder.edtNumberOfItem.setText(option.labelValue);
        }


        holder.txtPeopleL.setText(option.lableName + "");

        // Only a type of "number", in any letter case, gets numeric input with a decimal point
        // allowed; every other type gets plain text.
        if (option.type.equalsIgnoreCase("number")) {
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Copies the displayed value back into the Option, so a People row shown as "3" stores "3"
        // in labelValue even before any edit. An empty field leaves labelValue untouched.
        if (holder.edtNumberOfItem.getText().toString().length() != 0) {
            option.labelValue = holder.edtNumberOfItem.getText().toString().trim();
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke with the untrimmed text, so labelValue tracks the field
                // while this watcher is attached, including an empty string once the field is
                // cleared.
                option.labelValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.edtNumberOfItem.addTextChangedListener(watcher);
        boundWatchers.put(holder, watcher);

    }


    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * Returns the live list rather than a copy, carrying whatever the watchers have written.
     */
    public List<Option> getValueText() {
        return optionList;
    }

}
