/*
 * Lists the subcategories returned to step two and lets the user pick one, storing the choice in
 * each item's isSelected flag. The constructor marks the first item. Besides choosing the selected
 * or unselected layout, getItemViewType copies the selected item's taximeter flag into AppConstant
 * and saves its delivery methods as JSON in Prefs. Binding the selected row writes its id and
 * delivery method id into the step two activity's fields, which Continue later forwards. Tapping
 * an unselected row clears every flag, sets its own and rebinds the list, so all of these values
 * move to the new choice.
 */
package com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepTwoFirstTimeActivity;
import com.valdero.vtccustomer.model.GetSubcategoryWithCountry.GetSubCategoryTransporterList;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Prefs;

import java.util.List;

public class TransporterSubCategoryListFirstTimeAdapter extends RecyclerView.Adapter<TransporterSubCategoryListFirstTimeAdapter.TransSubListViewHolder> {
    public TransporterNewRegistrationStepTwoFirstTimeActivity activity;
    public List<GetSubCategoryTransporterList> catModelList;

    /**
     * The two values are both view types and selection states; a holder from one layout is reused
     * only for rows in the same state.
     */
    private static final int SELECT_SUB_CAT = 0;
    private static final int UNSELECT_SUB_CAT = 1;

    public TransporterSubCategoryListFirstTimeAdapter(TransporterNewRegistrationStepTwoFirstTimeActivity activity, List<GetSubCategoryTransporterList> catModelList) {

        // Marks item 0 without clearing others, so the first subcategory is the default choice; an
        // empty list gets no selection.
        if (catModelList.size() > 0)
            catModelList.get(0).isSelected = true;

        this.activity = activity;
        this.catModelList = catModelList;
    }

    @Override
    public TransSubListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SELECT_SUB_CAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_transporter_sub_category_selected_adapter,
                    parent, false);
            return new TransSubListViewHolder(view);
        } else if (viewType == UNSELECT_SUB_CAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_transporter_sub_category_un_selected_adapter,
                    parent, false);
            return new TransSubListViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(TransSubListViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case SELECT_SUB_CAT: {
                holder.txtNameCategory.setText(catModelList.get(position).name);
                // Both ids are copied on every bind of the selected row, so they track the row
                // bound last.
                activity.subCatID = catModelList.get(position).id;
                activity.deliveryMethodIDForm = catModelList.get(position).deliveryMethodId;
            }
            break;
            case UNSELECT_SUB_CAT: {
                holder.txtNameCategory.setText(catModelList.get(position).name);
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < catModelList.size(); i++) {
                            catModelList.get(i).isSelected = false;
                        }

                        // Example: with three items and index 1 tapped, the flags become false,
                        // true, false, and the rebind makes row 1 selected, writing its ids.
                        catModelList.get(position).isSelected = true;

                        notifyDataSetChanged();
                    }
                });
            }
            break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The writes below run whenever RecyclerView asks for the selected row's type, so the
        // global taximeter flag and the saved delivery method list are refreshed on each layout
        // pass that reaches that row.
        if (catModelList.get(position).isSelected) {
            AppConstant.iSTaximeterIsOn = catModelList.get(position).taximeterOn;
            // When deliveryMethod is null, the saved list in prefs is cleared.
            if (catModelList.get(position).deliveryMethod != null)
                Prefs.setValue(activity, AppConstant.DeliveryMethodList, new Gson().toJson(catModelList.get(position).deliveryMethod));
            else
                Prefs.setValue(activity, AppConstant.DeliveryMethodList, "");

            return SELECT_SUB_CAT;
        } else {

            return UNSELECT_SUB_CAT;
        }
    }

    @Override
    public int getItemCount() {
        return catModelList.size();
    }


    public class TransSubListViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgIconSelect;
        public TextView txtNameCategory;
        public LinearLayout lSelect;

        TransSubListViewHolder(View itemView) {
            super(itemView);
            imgIconSelect = itemView.findViewById(R.id.imgIconSelect);
            txtNameCategory = itemView.findViewById(R.id.txtNameCategory);
            lSelect = itemView.findViewById(R.id.lSelect);
        }

    }

}
