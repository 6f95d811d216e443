/*
 * Shows delivery methods as icons and copies the user's choices into the activity's
 * selectedDeliveryMethodsList, keyed by the id in string form. Both states load selectIcon, so the
 * background shows the state: green-bordered when on and plain light blue when off, with the tick
 * hidden. Binding and clicking both add or remove the id, so that list follows the isSelected
 * flags that the entries carry in the shared methodList. Many methods may be on at the same time.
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
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CRNewSelectDeliveryMethodListAdapter extends RecyclerView.Adapter<FilterSelectDeliveryMethodListViewHolder> {
    private List<Method> methodList;
    public CRMapViewQuickActivity activity;
    public ArrayList<String> valueList = new ArrayList<>();

    public CRNewSelectDeliveryMethodListAdapter(CRMapViewQuickActivity activity, List<Method> methodList) {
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
                .inflate(R.layout.delivery_img_value_with_check_mark_layout_adapter, parent, false);
        return new FilterSelectDeliveryMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterSelectDeliveryMethodListViewHolder holder, final int position) {
        //show selection state of delivery method
        final Method method = methodList.get(position);
        if (!method.isSelected) {
            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
            // No code here makes the tick visible; the selected look comes from the green-bordered
            // background.
            holder.imgIconTick.setVisibility(View.GONE);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
            // The id is turned into a string, so id_method 3 removes "3". This must match the form
            // used by the add calls in this file.
            activity.selectedDeliveryMethodsList.remove(""+method.id_method);
        } else {
            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
            // This runs on every bind of a selected row, not only on a click. Scrolling a selected
            // row back into view adds its id again.
            activity.selectedDeliveryMethodsList.add(""+method.id_method);
        }


        //toggle selection on click
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click turns the row on: green border, flag set, and its id added to the
                // activity's list.
                if (!method.isSelected) {
                    Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty).into(holder.imgIcon);
                    holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                    method.isSelected = true;
                    activity.selectedDeliveryMethodsList.add(""+method.id_method);
                } else {
                    Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty).into(holder.imgIcon);
                    // A click turns the row off and undoes the on branch: tick hidden, plain
                    // background, flag cleared, and the id removed.
                    holder.imgIconTick.setVisibility(View.GONE);
                    holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                    method.isSelected = false;
                    activity.selectedDeliveryMethodsList.remove(""+method.id_method);
                }
                // Puts the same Method object back at the bound index; the flag was already
                // changed on it.
                methodList.set(position, method);

            }
        });


    }




    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
