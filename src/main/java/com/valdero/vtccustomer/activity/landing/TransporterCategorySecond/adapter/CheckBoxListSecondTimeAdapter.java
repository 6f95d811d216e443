/*
 * Single-choice list of DynamicSpinnerModel titles for
 * TransporterNewRegistrationStepFourSecondTimeActivity, where each item's isSelected flag decides
 * which of two row layouts it gets. The constructor marks the first item selected, getItemViewType
 * maps the flag to a view type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills in the title. Tapping an unselected row clears every flag, sets its own
 * and redraws the whole list, so exactly one item is selected after any tap.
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

public class CheckBoxListSecondTimeAdapter extends RecyclerView.Adapter<CheckBoxListSecondTimeAdapter.CheckBoxListViewHolder> {
    public TransporterNewRegistrationStepFourSecondTimeActivity activity;
    public List<DynamicSpinnerModel> modelList;
    /**
     * View type values returned by getItemViewType: selected rows use 0 and all others use 1.
     */
    private static final int SELECT_SUB_CAT = 0;
    private static final int UNSELECT_SUB_CAT = 1;

    /**
     * Marks the first item of the caller's list as selected, which changes the shared model
     * objects; an empty list is accepted with nothing selected, and a null list throws on size().
     */
    public CheckBoxListSecondTimeAdapter(TransporterNewRegistrationStepFourSecondTimeActivity mActivity, List<DynamicSpinnerModel> mTransporterCategoryList) {
        if (mTransporterCategoryList.size() > 0) {
            mTransporterCategoryList.get(0).isSelected = true;
        }
        activity = mActivity;
        modelList = mTransporterCategoryList;
    }

    @NonNull
    @Override
    public CheckBoxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBoxListViewHolder checkBoxListViewHolder = null;
        View view;

        // getItemViewType only returns these two values, so the null starting value is not
        // returned.
        switch (viewType) {
            case SELECT_SUB_CAT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_box_selected_adapter, parent, false);
                checkBoxListViewHolder = new CheckBoxListViewHolder(view);
                break;

            case UNSELECT_SUB_CAT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_box_un_selected_adapter, parent, false);
                checkBoxListViewHolder = new CheckBoxListViewHolder(view);
                break;
        }
        return checkBoxListViewHolder;
    }

    /**
     * Binds the item title; an unselected item becomes the only selected one on click.
     *
     * @param holder   - Contain item view
     * @param position - Contain item position
     */
    @Override
    public void onBindViewHolder(@NonNull CheckBoxListViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case SELECT_SUB_CAT:
                // Selected rows get no click listener, so tapping the current choice does nothing.
                holder.txtName.setText(modelList.get(position).titleName);
                break;
            case UNSELECT_SUB_CAT:
                holder.txtName.setText(modelList.get(position).titleName);
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag first keeps a single selection; for example flags
                        // [true, false, false] and a tap on position 2 give [false, false, true].
                        for (int i = 0; i < modelList.size(); i++) {
                            modelList.get(i).isSelected = false;
                        }
                        modelList.get(position).isSelected = true;
                        // Rebinding everything makes getItemViewType run again, so the old and new
                        // choice swap layouts.
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the model flag at call time, so a changed flag shows only after the
        // adapter is notified.
        if (modelList.get(position).isSelected) {
            return SELECT_SUB_CAT;
        }
        return UNSELECT_SUB_CAT;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class CheckBoxListViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public LinearLayout lSelect;
        public ImageView imgIconSelect;

        CheckBoxListViewHolder(View itemView) {
            super(itemView);
            imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
            txtName = itemView.findViewById(R.id.txtName);
            lSelect = itemView.findViewById(R.id.lSelect);
        }
    }
}
