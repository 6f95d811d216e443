/*
 * Renders keyword tags as capsule buttons and keeps the activity's selectedKeyWordList in step
 * with each tag's isSelected flag. When activity.userMethodJson is non-empty, each tag is seeded
 * once from activity.cdmModel.keyword on its first bind. seededTags records by identity which
 * TagListModel objects were seeded, so later rebinds of recycled rows keep the user's taps instead
 * of reapplying the saved keywords. A tap toggles the flag, the capsule colors and the list entry
 * together.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class KeyWordListAdapter extends RecyclerView.Adapter<KeywordListViewHolder> {

    private List<TagListModel> tagListModel;
    public EditAddVehicleDeliveryMethodActivity activity;
    /**
     * Identity-based set, so two tags with the same name are still seeded separately, and seeding
     * does not rely on TagListModel equals or hashCode, which it does not define.
     */
    private final Set<TagListModel> seededTags = Collections.newSetFromMap(new IdentityHashMap<TagListModel, Boolean>());


    public KeyWordListAdapter(EditAddVehicleDeliveryMethodActivity activity, List<TagListModel> tagListModel) {
        this.activity = activity;
        this.tagListModel = tagListModel;
    }

    @Override
    public KeywordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_vehicle_keyword_layout_adapter, parent, false);
        return new KeywordListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KeywordListViewHolder holder, int position) {
        final TagListModel method = tagListModel.get(position);
        // The empty-string prefix turns a null name into the text "null" instead of throwing.
        holder.txtView.setText("" + method.name);

        // When userMethodJson is non-empty, selection comes from cdmModel.keyword on the first bind
        // of each tag and overwrites isSelected. Otherwise the tag's own isSelected flag decides.
        if (!TextUtils.isEmpty(activity.userMethodJson) && seededTags.add(method)) {

            // This runs only on the first bind of each tag; later rebinds use isSelected.
            if (activity.cdmModel.keyword.contains(method.name)) {
                method.isSelected = true;
                // Names are trimmed and checked before adding, so repeated binds of the same tag
                // leave one entry in selectedKeyWordList.
                if (!activity.selectedKeyWordList.contains(method.name.trim())) {
                    activity.selectedKeyWordList.add(method.name.trim());
                }
                holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
                holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));

            } else {
                method.isSelected = false;
                holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
                activity.selectedKeyWordList.remove(method.name.trim());

            }


        } else {
            // Always true in this branch: userMethodJson is empty or this tag was already seeded.
            if (TextUtils.isEmpty(activity.userMethodJson) || seededTags.contains(method)) {
                // Rebinding restores the look from isSelected and re-adds a missing name. A row
                // scrolled back into view therefore matches both the flag and the list.
                if (method.isSelected) {
                    if (!activity.selectedKeyWordList.contains(method.name.trim())) {
                        activity.selectedKeyWordList.add(method.name.trim());
                    }
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
                    activity.selectedKeyWordList.remove(method.name.trim());
                }
            }
        }


        // The listener captures this bind's method and position; a new listener replaces it on
        // every rebind of the holder.
        holder.lTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, capsule style and selectedKeyWordList change together without
                // notifying the adapter, so only this row is redrawn.
                if (!method.isSelected) {
                    method.isSelected = true;
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.selectedKeyWordList.add(method.name.trim());
                } else {
                    method.isSelected = false;
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
                    activity.selectedKeyWordList.remove(method.name.trim());
                }
                // method is already the element at the captured position, so writing it back
                // leaves the list contents as they were.
                tagListModel.set(position, method);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One tag per element of the shared list.
        return tagListModel.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
