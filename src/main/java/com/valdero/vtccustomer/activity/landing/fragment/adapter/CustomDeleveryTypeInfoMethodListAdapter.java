/*
 * Shows a list of TransporterVehicleImage entries as images in a RecyclerView. onCreateViewHolder
 * inflates custom_info_method_adapter into a CustomInfoMethodListViewHolder, and onBindViewHolder
 * loads the entry's image field into that holder's imgIcon with Picasso. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.model.NotificationType.TransporterVehicleImage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomDeleveryTypeInfoMethodListAdapter extends RecyclerView.Adapter<CustomInfoMethodListViewHolder> {

    private List<TransporterVehicleImage> methodList;
    public Activity activity;


    public CustomDeleveryTypeInfoMethodListAdapter(
            Activity activity, List<TransporterVehicleImage> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    @NonNull
    @Override
    public CustomInfoMethodListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_info_method_adapter ,parent  ,false);
        return new CustomInfoMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomInfoMethodListViewHolder holder, int position) {
        TransporterVehicleImage method = methodList.get(position);
        // Picasso loads the image asynchronously; ic_empty is shown while it loads and stays if
        // the load fails.
        Picasso.get().load(method.image)
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .into(holder.imgIcon);
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here, which is caught, so the adapter reports
        // zero rows instead of crashing.
        try {
            return methodList.size();
        } catch (Exception e) {
            e.getMessage();
            return  0;
        }
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
