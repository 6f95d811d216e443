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

import java.util.List;

/**
 * Renders one input row per Option and writes the typed text straight into that Option's
 * labelValue, so the list itself carries the form values.
 */
public class DynamicControllerListAdapter extends RecyclerView.Adapter<DynamicControllerListViewHolder> {

    public NewOrderActivity activity;
    private List<Option> optionList;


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

        // The type is compared case-insensitively. Any value other than "number" gets plain text
        // input.
        if (method.type.equalsIgnoreCase("number")) {
            holder.edtNumberOfItem.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_TEXT);
        }


        // A recycled field may still hold text. When it is non-empty, it is trimmed and copied
        // into this row's Option before the watcher is attached.
        if (!(holder.edtNumberOfItem.getText().toString().length()==0)) {
            method.labelValue = holder.edtNumberOfItem.getText().toString().trim();
        }

        holder.edtNumberOfItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the untrimmed text on every change.
                method.labelValue = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * Returns the same list the adapter edits, not a copy, so callers see the latest typed values.
     */
    public List<Option> getValueText() {
        List<Option> customList = optionList;

        return customList;
    }
}
