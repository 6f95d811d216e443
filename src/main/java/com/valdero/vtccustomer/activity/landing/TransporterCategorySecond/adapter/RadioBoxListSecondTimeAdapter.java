/*
 * Shows DynamicSpinnerModel titles as radio-style rows for
 * TransporterNewRegistrationStepFourSecondTimeActivity, using one layout for the chosen item and
 * another for the rest. The constructor preselects the first item, getItemViewType turns
 * isSelected into a view type, and onCreateViewHolder and onBindViewHolder inflate and fill the
 * matching row. A tap on an unselected row moves the single selection to it and refreshes the list
 * so every row picks its layout again.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepFourSecondTimeActivity;
import com.valdero.vtccustomer.model.DynamicController.DynamicSpinnerModel;

import java.util.List;

public class RadioBoxListSecondTimeAdapter extends RecyclerView.Adapter<RadioBoxListSecondTimeAdapter.RadioBoxListViewHolder> {
    public TransporterNewRegistrationStepFourSecondTimeActivity activity;
    public List<DynamicSpinnerModel> modelList;
    /**
     * The two values getItemViewType can return: 0 for the chosen row and 1 for the rest.
     */
    private static final int SELECT_SUB_CAT = 0;
    private static final int UNSELECT_SUB_CAT = 1;

    /**
     * Preselects item 0 in the caller's own list objects; an empty list leaves nothing selected,
     * and a null list fails on size().
     */
    public RadioBoxListSecondTimeAdapter(TransporterNewRegistrationStepFourSecondTimeActivity mActivity, List<DynamicSpinnerModel> mTransporterCategoryList) {
        if (mTransporterCategoryList.size() > 0) {
            mTransporterCategoryList.get(0).isSelected = true;
        }
        activity = mActivity;
        modelList = mTransporterCategoryList;
    }

    @NonNull
    @Override
    public RadioBoxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RadioBoxListViewHolder radioBoxListViewHolder = null;
        View view;

        // The switch covers both possible view types, so the holder is always assigned before it
        // is returned.
        switch (viewType) {
            case SELECT_SUB_CAT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_box_selected_adapter, parent, false);
                radioBoxListViewHolder = new RadioBoxListViewHolder(view);
                break;

            case UNSELECT_SUB_CAT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_box_un_selected_adapter, parent, false);
                radioBoxListViewHolder = new RadioBoxListViewHolder(view);
                break;
        }
        return radioBoxListViewHolder;
    }

    /**
     * Binds the item title; an unselected item becomes the only selected one on click.
     *
     * @param holder   - Contain item view
     * @param position - Contain item position
     */
    @Override
    public void onBindViewHolder(@NonNull RadioBoxListViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case SELECT_SUB_CAT:
                // The chosen row keeps no click handler, so selecting it again is a no-op.
                holder.txtName.setText(modelList.get(position).titleName);
                break;
            case UNSELECT_SUB_CAT:
                holder.txtName.setText(modelList.get(position).titleName);
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting all flags before setting one keeps the choice unique; with
                        // three items and a tap on position 1, the flags end as [false, true,
                        // false].
                        for (int i = 0; i < modelList.size(); i++) {
                            modelList.get(i).isSelected = false;
                        }
                        modelList.get(position).isSelected = true;
                        // Refreshing the whole list makes each row ask for its view type again,
                        // which swaps the layouts of the old and new choice.
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the flag at call time, so layouts change only after the adapter is notified.
        if (modelList.get(position).isSelected) {
            return SELECT_SUB_CAT;
        }
        return UNSELECT_SUB_CAT;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class RadioBoxListViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public LinearLayout lSelect;
        public ImageView imgIconSelect;

        RadioBoxListViewHolder(View itemView) {
            super(itemView);
            imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
            txtName = itemView.findViewById(R.id.txtName);
            lSelect = itemView.findViewById(R.id.lSelect);
        }
    }
}
