/*
 * Presents a radio-style single-choice list of DynamicSpinnerModel items for step four, storing
 * the choice in each item's isSelected flag. Item 0 is marked when the adapter is built,
 * getItemViewType maps the flag to the selected or unselected radio layout, and binding the
 * selected row copies its id into the activity's subCatID. A tap on an unselected row resets all
 * flags, marks that row and rebinds everything, which moves subCatID to the new choice.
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

public class RadioBoxListFirstTimeAdapter extends RecyclerView.Adapter<RadioBoxListFirstTimeAdapter.RadioBoxListViewHolder> {
    public TransporterNewRegistrationStepFourFirstTimeActivity activity;
    public List<DynamicSpinnerModel> modelList;

    /**
     * Each constant is a view type and a selection state at once, so holders inflated from the
     * selected layout are reused only for selected rows.
     */
    private static final int SELECT_SUB_CAT = 0;
    private static final int UNSELECT_SUB_CAT = 1;

    public RadioBoxListFirstTimeAdapter(TransporterNewRegistrationStepFourFirstTimeActivity activity, List<DynamicSpinnerModel> modelList) {

        // Marks item 0 without clearing others; an empty list leaves no selection.
        if (modelList.size() > 0)
            modelList.get(0).isSelected = true;

        this.activity = activity;
        this.modelList = modelList;
    }

    @Override
    public RadioBoxListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SELECT_SUB_CAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_box_selected_adapter,
                    parent, false);
            return new RadioBoxListViewHolder(view);
        } else if (viewType == UNSELECT_SUB_CAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_box_un_selected_adapter,
                    parent, false);
            return new RadioBoxListViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RadioBoxListViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case SELECT_SUB_CAT: {
                holder.txtName.setText(modelList.get(position).titleName);
                // Written on each bind, so subCatID holds the id of the selected row bound most
                // recently.
                activity.subCatID = modelList.get(position).id;
            }
            break;
            case UNSELECT_SUB_CAT: {
                holder.txtName.setText(modelList.get(position).titleName);

                // The position captured here comes from this bind; notifyDataSetChanged rebinds
                // every row, so later taps use fresh positions.
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < modelList.size(); i++) {
                            modelList.get(i).isSelected = false;
                        }

                        // Example: with four items and index 1 tapped, the flags become false,
                        // true, false, false, and on the rebind row 1 writes its id into subCatID.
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


    public class RadioBoxListViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgIconSelect;
        public TextView txtName;
        public LinearLayout lSelect;

        RadioBoxListViewHolder(View itemView) {
            super(itemView);
            imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
            txtName = itemView.findViewById(R.id.txtName);
            lSelect = itemView.findViewById(R.id.lSelect);
        }

    }

}
