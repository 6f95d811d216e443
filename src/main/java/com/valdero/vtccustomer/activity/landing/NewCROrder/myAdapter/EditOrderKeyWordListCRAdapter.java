/*
 * Shows each TagListModel as a capsule whose colours follow its isSelected flag, and lets a tap
 * toggle that flag. The adapter shares two pieces of state with NewOrderCRActivity: the
 * TagListModel objects, whose flags it flips in place, and the activity's sendKeyWordList. That
 * list gains a tag's trimmed name when the tag is selected and loses it when the tag is
 * deselected. Because binding redraws from the flag, a recycled row shows the state of the tag it
 * now holds.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.myAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.NewCROrder.NewOrderCRActivity;

import java.util.List;

public class EditOrderKeyWordListCRAdapter extends RecyclerView.Adapter<EditOrderKeywordListCRViewHolder> {

    public NewOrderCRActivity activity;
    private List<TagListModel> tagListModel;


    public EditOrderKeyWordListCRAdapter(NewOrderCRActivity activity, List<TagListModel> methodList) {
        this.activity = activity;
        tagListModel = methodList;
    }

    @Override
    public EditOrderKeywordListCRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_vehicle_keyword_layout_adapter, parent, false);
        return new EditOrderKeywordListCRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditOrderKeywordListCRViewHolder holder, final int position) {

        final TagListModel method = tagListModel.get(position);

        holder.txtView.setText("" + method.name);


        // Both branches set background and text colour, so nothing from a previously bound tag
        // carries over on a reused holder.
        if (method.isSelected) {
            holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
            holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));

        }


        // A new listener replaces the old one on each bind; it captures this row's TagListModel,
        // so a tap always changes the tag now shown.
        holder.lTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!method.isSelected) {
                    method.isSelected = true;
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_blue));
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.white));
                    // The name is trimmed here and on removal alike, so a tag named " red " adds
                    // and later removes "red"; remove drops one equal entry.
                    activity.sendKeyWordList.add(method.name.trim());

                } else {
                    method.isSelected = false;
                    holder.txtView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.txtView.setBackground(activity.getResources().getDrawable(R.drawable.capsule_rounded_btn_white));
                    activity.sendKeyWordList.remove(method.name.trim());
                }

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
