/*
 * Shows a user's delivery methods in a RecyclerView, with one layout for the default method
 * (defaultDmethod equal to "1") and another for all others. getItemViewType picks the type for
 * each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder writes the
 * reference name. For non-default rows it also attaches a click handler. A click on a row whose
 * session is "valid" asks the owning ProfileActivity to make it the default; otherwise a dialog
 * with one OK button says the session is under review.
 */
package com.valdero.vtccustomer.activity.landing.Profile.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.Profile.ProfileActivity;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;

import java.util.List;

public class MyTransporterVehicleListAdapter extends RecyclerView.Adapter<MyTransporterVehicleListViewHolder> {

    public ProfileActivity activity;
    /**
     * Kept by reference, not copied, and read on every call, so row positions, count and view
     * types follow this list's current contents.
     */
    List<UserDeliveryMethod> deliveryMethodList;

    public MyTransporterVehicleListAdapter(ProfileActivity activity, List<UserDeliveryMethod> deliveryMethodList) {
        this.activity = activity;
        this.deliveryMethodList = deliveryMethodList;
    }




    @Override
    public MyTransporterVehicleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType below, so only the values 1 and 2 arrive here.
        if (viewType == VIEW_TYPE_SELECTED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transporter_vehicle_list_selected_layout_adapter, parent, false);
            return new MyTransporterVehicleListViewHolder(view);
        } else if (viewType == VIEW_TYPE_UNSELECTED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transporter_vehicle_list_un_selected_layout_adapter, parent, false);
            return new MyTransporterVehicleListViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(MyTransporterVehicleListViewHolder holder, int position) {
        final UserDeliveryMethod dcm = deliveryMethodList.get(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_SELECTED:
                holder.txtCurrentSessionP.setText(dcm.referanceName + "");
                // falls through
            case VIEW_TYPE_UNSELECTED:
                holder.txtCurrentSessionP.setText(dcm.referanceName + "");
                // Default rows carry "1" and get no listener. Holders are split by view type, so
                // selected holders never get one, while unselected holders get a fresh listener on
                // each bind that replaces the one left from a recycled row.
                if (!dcm.defaultDmethod.equalsIgnoreCase("1")) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The match ignores case, so "Valid" also counts.
                            if(dcm.sessionStatus.equalsIgnoreCase("valid")) {
                                // Only the id goes back to the activity; this adapter's list and
                                // rows are not changed here.
                                activity.setDefaultDeliveryMethod(dcm.id);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(activity.getString(R.string.str_your_session_is_under_review));
                                builder.setPositiveButton(activity.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    });
                    break;
                }
        }


    }


    @Override
    public int getItemCount() {
        return deliveryMethodList.size();
    }


    private static final int VIEW_TYPE_SELECTED = 1;
    private static final int VIEW_TYPE_UNSELECTED = 2;

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        // For example, defaultDmethod "1" gives type 1 (selected layout) and "0" gives type 2
        // (unselected layout).
        if (deliveryMethodList.get(position).defaultDmethod.equals("1")) {
            viewType = VIEW_TYPE_SELECTED;
        } else {
            viewType = VIEW_TYPE_UNSELECTED;
        }
        return viewType;
    }
}
