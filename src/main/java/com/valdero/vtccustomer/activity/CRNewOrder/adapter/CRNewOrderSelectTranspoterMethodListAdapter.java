/*
 * Shows a list of Transport entries as icon rows and lets the user switch each one on or off, with
 * any number on at a time. Binding picks the image from the entry's isSelected flag: the icon URL
 * when off and selectIcon when on, with ic_empty shown while loading and on failure. A click flips
 * the flag on the same Transport object and swaps the image without a rebind. The change therefore
 * shows through the list passed into the constructor.
 */
package com.valdero.vtccustomer.activity.CRNewOrder.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.CRNewOrder.CRMapViewQuickActivity;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CRNewOrderSelectTranspoterMethodListAdapter extends RecyclerView.Adapter<CRNewOrderMethodListViewHolder> {
    private List<Transport> methodList;
    public CRMapViewQuickActivity activity;

    public CRNewOrderSelectTranspoterMethodListAdapter(CRMapViewQuickActivity activity, List<Transport> methodList) {
        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public CRNewOrderMethodListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        //set layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above this sets the layout direction of the entire activity window
            // each time a row view is created.
            this.activity.getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_transport_img_value_with_layout_adapter, parent, false);
        return new CRNewOrderMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CRNewOrderMethodListViewHolder holder, final int position) {

        // The position must be inside methodList, so any change to the list must reach this
        // adapter before the next bind.
        final Transport method = methodList.get(position);
        // The state is read fresh on each bind, because holders are recycled across positions.
        if (!method.isSelected) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);



        } else {
            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty).into(holder.imgIcon);
        }

        // The click handler keeps this bind's entry and index and is replaced whenever the holder
        // is bound again.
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
                // Writes back the object that was already stored at this index; only its flag has
                // changed.
                methodList.set(position, method);
            }
        });


    }




    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
