/*
 * Lets the user pick one transport type from a row of icons and writes the chosen id, as an int,
 * into activity.orderRequest.transportType. The entries' isSelected flags are combined with
 * selectedPosition, the index of the last clicked row. A click clears every other entry's flag,
 * records the position, toggles the clicked entry and then calls notifyDataSetChanged. All visible
 * rows then rebind, so only the chosen row keeps the green border. Each icon loads from its icon
 * URL, with ic_empty as placeholder and on error.
 */
package com.valdero.vtccustomer.activity.CRNewOrder.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.CRNewOrder.CRMapViewQuickActivity;
import com.valdero.vtccustomer.activity.landing.Filter.adapter.FilterSelectDeliveryMethodListViewHolder;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CRNewSelectTransportTypeListAdapter extends RecyclerView.Adapter<FilterSelectDeliveryMethodListViewHolder> {
    private List<Transport> methodList;
    public CRMapViewQuickActivity activity;
    public ArrayList<String> valueList = new ArrayList<>();
    /**
     * Starts at 10000, so no row index matches it until a click sets it, unless the list has more
     * than 10000 entries.
     */
    public int selectedPosition = 10000;

    public CRNewSelectTransportTypeListAdapter(CRMapViewQuickActivity activity, List<Transport> methodList) {
        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public FilterSelectDeliveryMethodListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        //set layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.activity.getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transport_img_value_with_check_mark_layout_adapter, parent, false);
        return new FilterSelectDeliveryMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterSelectDeliveryMethodListViewHolder holder, final int position) {
        //show single selection of transport type
        final Transport method = methodList.get(position);
        if (method.isSelected) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
            // parseInt turns an id such as "4" into 4. An id that is not a plain decimal integer
            // throws NumberFormatException during bind.
            activity.orderRequest.transportType = Integer.parseInt(method.id);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
            // An entry flagged by the data also becomes the tracked row, so a later check against
            // selectedPosition on this row also highlights it.
            selectedPosition = position;
        } else {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
            holder.imgIconTick.setVisibility(View.GONE);
        }
        // This second check highlights the tracked row and writes its id even when its flag is
        // false, so a click's choice survives the full rebind.
        if(selectedPosition==position){
            // Clearing the flag here means the next click on this row takes the on branch of the
            // click handler.
            method.isSelected = false;
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
            activity.orderRequest.transportType = Integer.parseInt(method.id);
        }


        //toggle selection on click
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other rows drop their selected flag so a later bind cannot take the choice back.
                for (Transport other : methodList) {
                    if (other != method) {
                        other.isSelected = false;
                    }
                }
                // The position is recorded before the toggle, for use by the rebind that
                // notifyDataSetChanged starts.
                selectedPosition = position;
                if (!method.isSelected) {
                    Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty).into(holder.imgIcon);
                    holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                    method.isSelected = true;
                    // The id is written only when a row is turned on; turning a row off leaves
                    // transportType as it was.
                    activity.orderRequest.transportType = Integer.parseInt(method.id);
                } else {
                    Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty).into(holder.imgIcon);
                    holder.imgIconTick.setVisibility(View.GONE);
                    holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                    method.isSelected = false;
                }
                methodList.set(position, method);
                // Rebinds every visible row, so the rows whose flags were just cleared lose their
                // green border.
                notifyDataSetChanged();


            }
        });


    }




    /**
     * The count comes from the list handed to the constructor, so changes to that list show here.
     */
    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
