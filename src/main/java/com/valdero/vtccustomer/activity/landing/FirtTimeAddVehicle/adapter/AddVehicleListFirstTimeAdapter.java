/*
 * Fills a RecyclerView with one ImageView per MultipleImageModel, inflating
 * add_vehicle_img_layout_adapter for each row and holding its view in
 * AddVehicleListViewFirstTimeHolder. The list is kept by reference from the constructor, so the
 * caller changes it in place and notifies the adapter. Each row shows a URL image through Picasso
 * or a bitmap, and tapping any entry not named "add" shows a toast with its path name.
 */
package com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.MultipleImageModel;
import com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.AddVehicleDeliveryMethodFirstTimeActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddVehicleListFirstTimeAdapter extends RecyclerView.Adapter<AddVehicleListViewFirstTimeHolder> {

    public AddVehicleDeliveryMethodFirstTimeActivity activity;

    public AddVehicleListFirstTimeAdapter(AddVehicleDeliveryMethodFirstTimeActivity activity, List<MultipleImageModel> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    private List<MultipleImageModel> methodList;

    /**
     * Returns the superclass value for every position, so all rows share a single view type and
     * one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public AddVehicleListViewFirstTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_vehicle_img_layout_adapter, parent, false);
        return new AddVehicleListViewFirstTimeHolder(view);

    }

    @Override
    public void onBindViewHolder(AddVehicleListViewFirstTimeHolder holder, final int position) {
        final MultipleImageModel method = methodList.get(position);

        // A recycled holder may still have a Picasso load pending from an earlier row. Cancelling
        // it and clearing the drawable stops that old image from appearing on an entry with no
        // URL.
        if (method.image!=null && !TextUtils.isEmpty(method.image))
        {
            Picasso.get().load(method.image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imageView);

        }
        else
        {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // This runs after the URL branch, so an entry carrying a bitmap shows that bitmap in place
        // of the cleared or placeholder image.
        if(method.bitmap!=null)
        {
            holder.imageView.setImageBitmap(method.bitmap);
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "add" entry, matched ignoring case, gives no toast. Any other entry toasts
                // its pathName, for example "image selectedfront.jpg".
                if (!method.pathName.equalsIgnoreCase("add"))
                    Toast.makeText(activity, "image selected"+method.pathName, Toast.LENGTH_SHORT).show();


            }
        });

    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
