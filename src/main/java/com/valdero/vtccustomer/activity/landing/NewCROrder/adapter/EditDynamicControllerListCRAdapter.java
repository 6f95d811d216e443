/*
 * Lists Option fields as rows, each a label plus an editable box. The box takes decimal-number or
 * text input depending on Option.type, and typed text goes straight into that Option's labelValue.
 * The text watcher is attached once per holder in onCreateViewHolder and finds its Option through
 * the EditText's tag, which onBindViewHolder sets to the row position. getValueText hands back the
 * same list, now carrying the entered values.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.NewCROrder.NewOrderCRActivity;
import com.valdero.vtccustomer.model.SyncAPi.Option;

import java.util.List;

public class EditDynamicControllerListCRAdapter extends RecyclerView.Adapter<EditDynamicControllerListCRViewHolder> {
    public NewOrderCRActivity activity;
    /**
     * Holds the caller's list object itself, so edits written into its Option elements are visible
     * to the caller.
     */
    private List<Option> optionList;
    public EditDynamicControllerListCRAdapter(NewOrderCRActivity activity, List<Option> optionList) {

        this.activity = activity;
        this.optionList = optionList;

    }

    @Override
    public EditDynamicControllerListCRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_add_transport_controller_adapter, parent, false);
        final EditDynamicControllerListCRViewHolder holder = new EditDynamicControllerListCRViewHolder(view);
        // The watcher is added only when the holder is created, so rebinding never stacks
        // listeners. It reads its target from the tag at each keystroke instead of capturing a
        // position.
        holder.edtNumberOfItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the untrimmed text on every keystroke, into the Option currently bound.
                Object tag = holder.edtNumberOfItem.getTag();
                // A null tag is the signal from onBindViewHolder that the text is being set by
                // code. An Integer tag is the index of the Option currently bound.
                if (tag instanceof Integer) {
                    optionList.get((Integer) tag).labelValue = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder( EditDynamicControllerListCRViewHolder holder, int position) {
        Option method = optionList.get(position);
        holder.edtNumberOfItem.setTag(Integer.valueOf(position));
        holder.txtPeopleL.setTag(Integer.valueOf(position));

        // String concatenation turns a null lableName into the text "null" instead of throwing.
        holder.txtPeopleL.setText("" + method.lableName);

        // type must be non-null; any value other than "number" (ignoring case) gets plain text
        // input.
        if(method.type.equalsIgnoreCase("number")){
            // The decimal flag lets values such as 2.5 be typed, not just whole numbers.
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else{
            holder.edtNumberOfItem.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The field shows this Option's own labelValue.
        holder.edtNumberOfItem.setTag(null);
        holder.edtNumberOfItem.setText(method.labelValue);
        holder.edtNumberOfItem.setTag(Integer.valueOf(position));

    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }
    /**
     * Returns the live list, not a copy, with whatever the user typed in each labelValue.
     */
    public List<Option> getValueText(){
        return optionList;
    }

}
