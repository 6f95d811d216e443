/*
 * Lists the transporter sub categories for TransporterNewRegistrationStepTwoSecondTimeActivity as
 * a single-choice list with separate selected and unselected row layouts. The selected item drives
 * shared state: getItemViewType stores its taximeter flag in AppConstant and its delivery methods
 * as JSON in Prefs, and onBindViewHolder copies its id and delivery method id into the activity
 * fields that Continue forwards. Tapping an unselected row moves the selection to it and redraws
 * the list, which reruns both methods for the new choice.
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

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepTwoSecondTimeActivity;
import com.valdero.vtccustomer.model.GetSubcategoryWithCountry.GetSubCategoryTransporterList;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Prefs;

import java.util.List;

public class TransporterSubCategoryListSecondTimeAdapter extends RecyclerView.Adapter<TransporterSubCategoryListSecondTimeAdapter.TransSubListViewHolder> {
    public TransporterNewRegistrationStepTwoSecondTimeActivity activity;
    public List<GetSubCategoryTransporterList> catModelList;
    private static final int SELECT_SUB_CAT = 0;
    private static final int UNSELECT_SUB_CAT = 1;


    /**
     * Marks the first sub category selected so a choice exists before any tap, which makes the
     * activity fields get filled on the first bind; the list must not be null.
     */
    public TransporterSubCategoryListSecondTimeAdapter(TransporterNewRegistrationStepTwoSecondTimeActivity mActivity, List<GetSubCategoryTransporterList> mcatModelList) {
        if (mcatModelList.size() > 0) {
            mcatModelList.get(0).isSelected = true;
        }
        activity = mActivity;
        catModelList = mcatModelList;
    }

    @NonNull
    @Override
    public TransSubListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TransSubListViewHolder transSubListViewHolder = null;
        View view;

        // getItemViewType yields only these two types, so a holder is always created.
        switch (viewType) {
            case SELECT_SUB_CAT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_transporter_sub_category_selected_adapter, parent, false);
                transSubListViewHolder = new TransSubListViewHolder(view);
                break;

            case UNSELECT_SUB_CAT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_transporter_sub_category_un_selected_adapter, parent, false);
                transSubListViewHolder = new TransSubListViewHolder(view);
                break;
        }
        return transSubListViewHolder;
    }

    /**
     * Binds the sub category name; the selected item passes its ids to the activity,
     * an unselected item becomes the only selected one on click.
     *
     * @param holder   - Contain item view
     * @param position - Contain item position
     */
    @Override
    public void onBindViewHolder(@NonNull TransSubListViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case SELECT_SUB_CAT:
                holder.txtNameCategory.setText(catModelList.get(position).name);
                // These writes repeat on every bind of the selected row, so the activity holds the
                // most recently bound choice; after a tap on position 2 of three, the rebind sets
                // subCatID to that item's id.
                activity.subCatID = catModelList.get(position).id;
                activity.deliveryMethodIDForm = catModelList.get(position).deliveryMethodId;
                break;
            case UNSELECT_SUB_CAT:
                holder.txtNameCategory.setText(catModelList.get(position).name);
                // Only unselected rows get a listener, so a tap on the current choice changes
                // nothing.
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting the tapped one keeps exactly one
                        // selection, for example [true, false, false] becomes [false, false, true]
                        // for position 2.
                        for (int i = 0; i < catModelList.size(); i++) {
                            catModelList.get(i).isSelected = false;
                        }
                        catModelList.get(position).isSelected = true;
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This lookup also saves the selected item's settings, so the writes run each time
        // RecyclerView asks for that position's type, not once per selection.
        if (catModelList.get(position).isSelected) {
            AppConstant.iSTaximeterIsOn = catModelList.get(position).taximeterOn;
            // When deliveryMethod is null, the value saved under DeliveryMethodList is cleared.
            if (catModelList.get(position).deliveryMethod != null) {
                // Gson turns the deliveryMethod object into JSON text so it can be stored as a
                // preference string.
                Prefs.setValue(activity, AppConstant.DeliveryMethodList, new Gson().toJson(catModelList.get(position).deliveryMethod));
            } else {
                Prefs.setValue(activity, AppConstant.DeliveryMethodList, "");
            }
            return SELECT_SUB_CAT;
        }
        return UNSELECT_SUB_CAT;
    }

    @Override
    public int getItemCount() {
        return catModelList.size();
    }

    public class TransSubListViewHolder extends RecyclerView.ViewHolder {
        public TextView txtNameCategory;
        public LinearLayout lSelect;
        public ImageView imgIconSelect;

        TransSubListViewHolder(View itemView) {
            super(itemView);
            imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
            txtNameCategory = itemView.findViewById(R.id.txtNameCategory);
            lSelect = itemView.findViewById(R.id.lSelect);
        }
    }
}
