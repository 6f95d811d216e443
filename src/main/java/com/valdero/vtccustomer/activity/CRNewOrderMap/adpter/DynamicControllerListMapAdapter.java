/*
 * Shows a list of Option entries as rows of a label and an editable field, and writes what the
 * user types back into the matching Option's labelValue. onCreateViewHolder inflates a row and, on
 * API 26 and above, sets the activity's window to left-to-right layout. onBindViewHolder fills the
 * label and field, picks the input type from the Option's type, and attaches at most one text
 * watcher per field. That watcher finds its Option through the field's tag, which holds the
 * current position. getValueText hands back the same list the watcher writes into.
 */
package com.valdero.vtccustomer.activity.CRNewOrderMap.adpter;

import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.CRNewOrderMap.NewOrderMapActivity;
import com.valdero.vtccustomer.model.SyncAPi.Option;
import com.valdero.vtccustomer.utility.Helper;

import java.util.List;

public class DynamicControllerListMapAdapter extends RecyclerView.Adapter<DynamicControllerListMapViewHolder> {

    public  NewOrderMapActivity activity;

    private List<Option> optionList;



    public DynamicControllerListMapAdapter(NewOrderMapActivity activity, List<Option> optionList) {
        this.activity = activity;
        this.optionList = optionList;
    }

    @NonNull
    @Override
    public DynamicControllerListMapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This sets the whole activity window's decor view, not just the new row, and it runs
        // again for every holder created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = activity.getWindow().getDecorView();
            // the layout is always laid out left-to-right
            Helper.isRTL();
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_add_transport_controller_adapter, parent, false);
        return new DynamicControllerListMapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicControllerListMapViewHolder holder, final int position) {
        // The listener below looks up the Option by the field's tag, so edits go to the Option
        // bound at the current position.
        final Option option = optionList.get(position);
        // A non-null tag means this recycled holder got a watcher in an earlier bind, so this is
        // read before the tag is overwritten with the new position. Without the check, each rebind
        // would stack another watcher on the same field.
        final boolean watcherAdded = holder.edtNumberOfItem.getTag() != null;
        holder.edtNumberOfItem.setTag(position);
        holder.txtPeopleL.setTag(position);
        holder.txtPeopleL.setText("" + option.lableName);
        // A type of "number" in any letter case gets numeric input that allows a decimal point,
        // and any other type gets plain text. The type must not be null here.
        if(option.type.equalsIgnoreCase("number")){
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else{
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The field is filled from this Option's own value. A null value shows an empty field and
        // leaves labelValue as it was.
        holder.edtNumberOfItem.setText(option.labelValue == null ? "" : option.labelValue);
        // The setText above already ran any watcher added earlier, and the tag was updated first,
        // so that watcher only writes the shown value back into this same Option.
        if (watcherAdded) return;
        holder.edtNumberOfItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored untrimmed.
                Option current = optionList.get((Integer) holder.edtNumberOfItem.getTag());
                // Empty text over a null labelValue leaves it null, so a field the user never
                // typed in stays null rather than becoming "".
                if (current.labelValue != null || charSequence.length() != 0) {
                    current.labelValue = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * Returns the live list, so the caller sees every value typed so far.
     */
    public List<Option> getValueText() {
        return optionList;
    }
}
