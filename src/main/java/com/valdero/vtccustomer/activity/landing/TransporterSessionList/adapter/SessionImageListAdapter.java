/*
 * Shows a list of Image models as pictures that Picasso loads from each model's image field, with
 * ic_empty shown while loading and when loading fails.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.model.AddEditDeliveryMethod.Image;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SessionImageListAdapter extends RecyclerView.Adapter<SessionImageListAdapter.SessionImageListHolder> {
    private List<Image> methodList;


    public SessionImageListAdapter(List<Image> methodList) {
        this.methodList = methodList;
    }

    @NonNull
    @Override
    public SessionImageListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_image_list_adapter, parent, false);
        return new SessionImageListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionImageListHolder holder, int position) {
        Image model = methodList.get(position);

        // Placeholder and error both use ic_empty, so a failed or missing URL looks the same as a
        // row that is still loading.
        Picasso.get().load(model.image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);

    }

    @Override
    public int getItemCount() {
        // A null list throws here and is caught, so the adapter reports 0 rows and shows nothing.
        try {
            return methodList.size();
        } catch (Exception e) {
            e.getMessage();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    /**
     * Caches the single ImageView of an image row so that onBindViewHolder can load into it
     * directly.
     */
    class SessionImageListHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;

        public SessionImageListHolder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);

        }
    }
}
