/*
 * Drives the filter screen's grid of transport types, drawing each icon with a background that
 * marks whether it is chosen. Each Transport's isSelected flag holds the choice. Binding redraws
 * the row from that flag and adds or removes the id in the activity's selectedDeliveryTypeList.
 * Types listed in the user's saved delivery_type filter are selected on their first matching bind
 * only, and after that the user's taps decide. Premium types show an upgrade prompt instead of
 * toggling when the user's premium flag is "0".
 */
package com.valdero.vtccustomer.activity.landing.Filter.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.Filter.FilterActivity;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.model.SyncAPi.FilerCommonDCM;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.utility.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterSelectTransportTypeListAdapter extends RecyclerView.Adapter<FilterSelectDeliveryMethodListViewHolder> {
    /**
     * Rows come from these objects. Their isSelected flags change in place and are visible to the
     * caller that owns the list.
     */
    private List<Transport> methodList;
    /**
     * Provides the context for drawables and the dialog, and owns selectedDeliveryTypeList, which
     * this adapter keeps in step with the flags.
     */
    public FilterActivity activity;
    /**
     * Receives the ids parsed from the saved delivery_type entries.
     */
    public ArrayList<String> valueList = new ArrayList<>();
    // Ids already pre-selected from the saved filter, so it is applied once per type.
    private final Set<String> presetIds = new HashSet<>();

    public FilterSelectTransportTypeListAdapter(FilterActivity activity, List<Transport> methodList) {

        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public FilterSelectDeliveryMethodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated unattached because RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transport_img_value_with_check_mark_layout_adapter, parent, false);

        return new FilterSelectDeliveryMethodListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FilterSelectDeliveryMethodListViewHolder holder, final int position) {


        final Transport method = methodList.get(position);


        // Pre-select the transport type if it appears in the user's saved filter
        if(AppConstant.CURRENT_USER.filter.delivery_type.size() > 0){
            // Only the selection is guarded, not the parse. The parse runs on every bind while
            // saved entries exist, so the ids of every entry are appended to valueList again each
            // time.
            for (FilerCommonDCM dcm:AppConstant.CURRENT_USER.filter.delivery_type) {
                // With spaces removed, "4, 9" splits into "4" and "9".
                Collections.addAll(valueList, dcm.value.replace(" ","").trim().split(","));
                for (String str:valueList) {
                    // presetIds.add is evaluated only after an id matches. It therefore records
                    // just the types named in the filter and returns true once per id, so later
                    // binds leave a type the user deselected unselected.
                    if(str.equalsIgnoreCase(method.id) && presetIds.add(method.id)){
                        method.isSelected = true;
                    }
                }
            }
        }

        // Both branches load method.icon with ic_empty as the placeholder and error image. The
        // flag decides the background and whether the id leaves or joins the activity's selection.
        if (!method.isSelected) {
            Picasso
                    .get()
                    .load(method.icon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);
            holder.imgIconTick.setVisibility(View.GONE);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(this.activity,R.drawable.ovel_shap_light_blue));
            this.activity.selectedDeliveryTypeList.remove(method.id);
        } else {
            Picasso
                    .get()
                    .load(method.icon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);

            this.activity.selectedDeliveryTypeList.add(method.id);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(this.activity,R.drawable.ovel_shap_light_blue_green_border));

        }


        // The new listener replaces any listener set on this holder in an earlier bind, so a tap
        // acts on the type now shown.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A type marked "1" is blocked only for a user whose isPremium is "0"; every other
                // user, and every non-premium type, toggles.
                if (method.is_premium.equalsIgnoreCase("1")) {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                        // The prompt can't be dismissed by an outside tap. Yes opens
                        // PremiumActivity, no closes the prompt, and the selection stays as it
                        // was.
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(R.string.filter_set_you_are_not_premium_user)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(activity, PremiumActivity.class);
                                        activity.startActivity(intent);

                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                    } else {
                        // Each toggle updates the image, background, flag and activity selection
                        // here directly, without a rebind.
                        if (!method.isSelected) {
                            Picasso
                                    .get()
                                    .load(method.icon)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .into(holder.imgIcon);

                            method.isSelected = true;

                            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                            activity.selectedDeliveryTypeList.add(method.id);


                        } else {
                            Picasso
                                    .get()
                                    .load(method.icon)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .into(holder.imgIcon);
                            holder.imgIconTick.setVisibility(View.GONE);
                            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                            method.isSelected = false;
                            activity.selectedDeliveryTypeList.remove(method.id);
                        }
                        // Stores the same changed object back at the position captured when the
                        // row was bound.
                        methodList.set(position, method);


                    }
                } else {
                    // Non-premium types take the same toggle with no premium check.
                    if (!method.isSelected) {
                        Picasso
                                .get()
                                .load(method.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(holder.imgIcon);

                        holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                        method.isSelected = true;
                        activity.selectedDeliveryTypeList.add(method.id);


                    } else {
                        Picasso
                                .get()
                                .load(method.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(holder.imgIcon);
                        holder.imgIconTick.setVisibility(View.GONE);
                        holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                        method.isSelected = false;
                        activity.selectedDeliveryTypeList.remove(method.id);
                    }
                    methodList.set(position, method);

                }

            }


        });


    }

    @Override
    public int getItemCount() {


        return methodList.size();
    }

}
