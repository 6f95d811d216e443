/*
 * Shows a list of Method entries as icon rows and lets the user switch each one on or off, with
 * any number on at a time. Binding picks the image from the entry's isSelected flag: the icon URL
 * when off and selectIcon when on, with ic_empty shown while loading and on failure. A click flips
 * the flag on the same Method object and swaps the image in place. The list shared through the
 * constructor therefore carries the choice, and no rebind is needed.
 */
package com.valdero.vtccustomer.activity.CRNewOrder.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.CRNewOrder.CRMapViewQuickActivity;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CRNewOrderSelectDeliveryMethodListAdapter extends RecyclerView.Adapter<CRNewOrderMethodListViewHolder> {
    private List<Method> methodList;
    public CRMapViewQuickActivity activity;

    public CRNewOrderSelectDeliveryMethodListAdapter(CRMapViewQuickActivity activity, List<Method> methodList) {
        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public CRNewOrderMethodListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        //set layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above this sets the direction of the activity's whole window, not just
            // the new row, and it runs each time a row view is created.
            this.activity.getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_delivery_img_value_with_layout_adapter, parent, false);
        return new CRNewOrderMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CRNewOrderMethodListViewHolder holder, final int position) {

        // The position must be inside methodList, so the list's size must match what getItemCount
        // last reported.
        final Method method = methodList.get(position);
        // The image is chosen again on each bind, so a recycled holder shows the state of the
        // entry it now holds and not the one it held before.
        if (!method.isSelected) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);



        } else {
            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
        }

        // The listener keeps this bind's Method and position; rebinding the holder replaces it.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!method.isSelected) {
                    Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty).into(holder.imgIcon);
                    method.isSelected = true;
                } else {
                    Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty).into(holder.imgIcon);
                    method.isSelected = false;
                }
                // The same object goes back to the same index, so the list's contents are
                // unchanged; the new flag already lives in the object.
                methodList.set(position, method);
            }
        });


    }




    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
