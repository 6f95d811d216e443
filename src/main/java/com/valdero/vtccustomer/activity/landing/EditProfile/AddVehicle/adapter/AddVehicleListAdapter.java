/*
 * Shows MultipleImageModel entries as image tiles in a RecyclerView. The adapter keeps the
 * caller's list reference rather than its own copy, so whatever the caller adds to or removes from
 * that list is what getItemCount and onBindViewHolder see next.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.MultipleImageModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddVehicleListAdapter extends RecyclerView.Adapter<AddVehicleListViewHolder> {

    private List<MultipleImageModel> methodList;
    public EditAddVehicleDeliveryMethodActivity activity;


    public AddVehicleListAdapter(EditAddVehicleDeliveryMethodActivity activity, List<MultipleImageModel> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    @Override
    public AddVehicleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_vehicle_img_layout_adapter, parent, false);
        return new AddVehicleListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddVehicleListViewHolder holder, int position) {
        final MultipleImageModel model = methodList.get(position);

        // A non-empty URL is loaded through Picasso, with ic_empty as placeholder and error image.
        // Otherwise the pending request is cancelled and the drawable cleared, so a recycled
        // holder does not keep a previous row's image or receive its late load.
        if (model.image != null && !TextUtils.isEmpty(model.image)) {
            Picasso.get().load(model.image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // A local bitmap is applied straight to the view without Picasso, on top of whatever the
        // URL branch set.
        if (model.bitmap != null) {
            holder.imageView.setImageBitmap(model.bitmap);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pathName must be non-null here because equalsIgnoreCase is called on it. Tiles
                // named "add" in any case show nothing; any other tile shows a toast with its
                // path.
                if (!model.pathName.equalsIgnoreCase("add"))
                    Toast.makeText(activity, "image selected" + model.pathName, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // One tile per list element; an empty list shows no tiles.
        return methodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
