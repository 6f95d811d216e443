/*
 * Shows keyword tags as toggleable capsules and keeps the activity's selectedKeyWordList in step
 * with each TagListModel's isSelected flag. The flag on the shared model objects is the source of
 * truth. Each bind copies it into the capsule's style and into the activity's list, and each tap
 * flips it and updates both. Names always enter and leave the list trimmed, so " SUV " and "SUV"
 * count as one keyword.
 */
package com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.AddVehicleDeliveryMethodFirstTimeActivity;

import java.util.List;

public class KeyWordListFirstTimeAdapter extends RecyclerView.Adapter<KeywordListViewFirstTimeHolder> {

    public AddVehicleDeliveryMethodFirstTimeActivity activity;
    public   KeyWordListFirstTimeAdapter(AddVehicleDeliveryMethodFirstTimeActivity activity,List<TagListModel> tagListModel){
      this.activity=activity;
        this.tagListModel=tagListModel;
    }
    private List<TagListModel> tagListModel;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public KeywordListViewFirstTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_vehicle_keyword_layout_adapter, parent, false);
        return new KeywordListViewFirstTimeHolder(view);

    }

    @Override
    public void onBindViewHolder(final KeywordListViewFirstTimeHolder holder, final int position) {
        final TagListModel method = tagListModel.get(position);
       holder.txtView.setText(""+method.name);
       // Rows are bound again whenever they scroll back into view. This step re-applies the flag
       // each time. A selected tag gets the blue capsule with white text and is added only if
       // absent, and an unselected one gets the white capsule with primary-colour text and is
       // removed. For example, a selected tag " SUV " bound three times still leaves a single
       // "SUV" in the list.
       if(method.isSelected){
           if(!activity.selectedKeyWordList.contains(method.name.trim())){
               activity.selectedKeyWordList.add(method.name.trim());
           }
           holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
           holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
       }else {
           holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
           holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
           activity.selectedKeyWordList.remove(method.name.trim());
       }
        holder.lTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            // The tap toggles the model flag, restyles the capsule at once without a rebind, and
            // adds or removes the trimmed name. Unlike the bind path, the add here does not check
            // contains first.
            if(!method.isSelected){
                method.isSelected=true;
                holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
                holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
                activity.selectedKeyWordList.add(method.name.trim());
            }  else {
                method.isSelected=false;
                holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
                 activity.selectedKeyWordList.remove(method.name.trim());
            }
                // Writes the same mutated object back at the position captured when the row was
                // bound. The model was already changed in place above.
                tagListModel.set(position, method );
            }
        });

    }

    @Override
    public int getItemCount() {
        return tagListModel.size();
    }
}
