/*
 * Shows keyword tags as capsule buttons: blue with white text when selected, white with
 * primary-colour text when not. A tap on a row flips the tag's isSelected flag, restyles the row
 * at once and adds or removes the trimmed name in the activity's sendKeyWordList, which gathers
 * the chosen keywords.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.myAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;

import java.util.List;

public class EditOrderKeyWordListAdapter extends RecyclerView.Adapter<EditOrderKeywordListViewHolder> {
    public EditNewOrderActivity activity;
    private List<TagListModel> tagListModel;

    public EditOrderKeyWordListAdapter(EditNewOrderActivity activity, List<TagListModel> tagListModel) {
        this.activity = activity;
        this.tagListModel = tagListModel;
    }

    @Override
    public EditOrderKeywordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_vehicle_keyword_layout_adapter, parent, false);
        return new EditOrderKeywordListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EditOrderKeywordListViewHolder holder, int position) {
        // Despite its name, this variable holds a TagListModel, the tag at this position.
        TagListModel method = tagListModel.get(position);
        holder.txtView.setText("" + method.name);

        // Styling must be set on both branches because recycled holders keep the colours of their
        // previous tag.
        if (method.isSelected) {
            holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
            holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));

        } else {
            holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));

        }
        holder.lTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag object itself is mutated, so its state is kept when the row is later
                // rebound.
                if (!method.isSelected) {
                    method.isSelected = true;
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
                    // The name is trimmed before it is stored, and removal below uses the same
                    // trimmed form so the values match.
                    activity.sendKeyWordList.add(method.name.trim());
                } else {
                    method.isSelected = false;
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
                    // List.remove(Object) removes only the first equal entry, so a name added
                    // twice leaves one copy behind.
                    activity.sendKeyWordList.remove(method.name.trim());

                }
                // Writes the tag back using the position captured when the row was bound.
                tagListModel.set(position, method);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagListModel.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
