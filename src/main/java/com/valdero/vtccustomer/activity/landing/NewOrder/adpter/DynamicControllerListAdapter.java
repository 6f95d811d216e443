/*
 * Renders each Option as a label and an input field, and writes whatever the user types straight
 * back into that Option's labelValue. The list returned by getValueText therefore carries the
 * entered values. The input type follows Option.type, with "number" giving a decimal numeric
 * keyboard. The watchers map remembers the TextWatcher attached to each holder, so rebinding can
 * detach it before the field is refilled.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.NewOrder.NewOrderActivity;
import com.valdero.vtccustomer.model.SyncAPi.Option;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicControllerListAdapter extends RecyclerView.Adapter<DynamicControllerListViewHolder> {

    public NewOrderActivity activity;
    private List<Option> optionList;
    /**
     * Holds one entry per holder: each bind replaces its holder's entry, so the map never grows
     * past the number of holders created.
     */
    private final Map<DynamicControllerListViewHolder, TextWatcher> watchers = new HashMap<>();


    public DynamicControllerListAdapter(NewOrderActivity activity, List<Option> methodList) {
        this.activity = activity;
        optionList = methodList;
    }

    @Override
    public DynamicControllerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_add_transport_controller_adapter, parent, false);
        return new DynamicControllerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicControllerListViewHolder holder, final int position) {

        final Option method = optionList.get(position);

        holder.edtNumberOfItem.setTag(position);
        holder.txtPeopleL.setTag(position);
        holder.txtPeopleL.setText("" + method.lableName);

        // The comparison ignores case, so "Number" also gets numeric input; any other type gets
        // plain text.
        if (method.type.equalsIgnoreCase("number")) {
            holder.edtNumberOfItem.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_TEXT);
        }


        // A recycled field may still hold text and a watcher from another row. The old watcher is
        // detached and the field is reset to this row's Option value before the watcher is attached.
        TextWatcher oldWatcher = watchers.remove(holder);
        if (oldWatcher != null) {
            holder.edtNumberOfItem.removeTextChangedListener(oldWatcher);
        }
        // This runs while neither watcher is attached, so refilling the field writes into no
        // Option through these watchers.
        holder.edtNumberOfItem.setText(method.labelValue);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit with the full current text, so labelValue always matches the
                // field's contents.
                method.labelValue = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };
        watchers.put(holder, watcher);
        holder.edtNumberOfItem.addTextChangedListener(watcher);
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Option> getValueText() {
        return optionList;
    }
}
