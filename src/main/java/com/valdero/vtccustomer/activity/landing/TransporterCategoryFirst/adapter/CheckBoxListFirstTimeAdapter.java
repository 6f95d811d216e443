/*
 * Shows a single-choice list of DynamicSpinnerModel items for step four, keeping the choice in
 * each item's isSelected flag. The constructor marks the first item, getItemViewType picks the
 * selected or unselected layout from the flag, and binding the selected row copies its id into the
 * activity's subCatID. Tapping an unselected row clears every flag, sets its own and rebinds the
 * whole list, so the newly selected row writes its id on that rebind.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepFourFirstTimeActivity;
import com.valdero.vtccustomer.model.DynamicController.DynamicSpinnerModel;

import java.util.List;

public class CheckBoxListFirstTimeAdapter extends RecyclerView.Adapter<CheckBoxListFirstTimeAdapter.CheckBoxListViewHolder> {
    public TransporterNewRegistrationStepFourFirstTimeActivity activity;
    public List<DynamicSpinnerModel> modelList;

    /**
     * These two values serve as both the view types and the selection states, so a holder inflated
     * for one layout is only rebound to rows in the same state.
     */
    private static final int SELECT_SUB_CAT = 0;
    private static final int UNSELECT_SUB_CAT = 1;

    public CheckBoxListFirstTimeAdapter(TransporterNewRegistrationStepFourFirstTimeActivity activity, List<DynamicSpinnerModel> modelList) {

        // Only item 0 is set; flags already true on other items are left as they are. An empty
        // list is accepted and nothing is selected.
        if (modelList.size() > 0)
            modelList.get(0).isSelected = true;

        this.activity = activity;
        this.modelList = modelList;
    }

    @Override
    public CheckBoxListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SELECT_SUB_CAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_box_selected_adapter,
                    parent, false);
            return new CheckBoxListViewHolder(view);
        } else if (viewType == UNSELECT_SUB_CAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_box_un_selected_adapter,
                    parent, false);
            return new CheckBoxListViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(CheckBoxListViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case SELECT_SUB_CAT: {
                holder.txtName.setText(modelList.get(position).titleName);
                // subCatID follows whichever selected row was bound last.
                activity.subCatID = modelList.get(position).id;
            }
            break;
            case UNSELECT_SUB_CAT: {
                holder.txtName.setText(modelList.get(position).titleName);
                // Only unselected rows get a click listener; the selected row's layout has none
                // attached here.
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < modelList.size(); i++) {
                            modelList.get(i).isSelected = false;
                        }
                        // Example: with three items and index 2 tapped, the flags become false,
                        // false, true, and the rebind makes row 2 the selected layout and writes
                        // its id.
                        modelList.get(position).isSelected = true;

                        notifyDataSetChanged();
                    }
                });
            }
            break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return modelList.get(position).isSelected ? SELECT_SUB_CAT : UNSELECT_SUB_CAT;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    public class CheckBoxListViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgIconSelect;
        public TextView txtName;
        public LinearLayout lSelect;

        CheckBoxListViewHolder(View itemView) {
            super(itemView);
            imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
            txtName = itemView.findViewById(R.id.txtName);
            lSelect = itemView.findViewById(R.id.lSelect);
        }

    }

}
