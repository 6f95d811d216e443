/*
 * Shows a list of strings in a RecyclerView, inflating one keyword row per entry and putting its
 * text into the holder's txtView.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import java.util.List;

public class KeyWordListSessionTimeAdapter extends RecyclerView.Adapter<KeywordListViewSessionTimeHolder> {
    /**
     * The list is kept by reference, so its size at layout time decides the row count.
     */
    private List<String> tagListModel;

    public KeyWordListSessionTimeAdapter(List<String> tagListModel) {
        this.tagListModel = tagListModel;
    }

    @NonNull
    @Override
    public KeywordListViewSessionTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_vehicle_keyword_session_layout_adapter, parent, false);
        return new KeywordListViewSessionTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordListViewSessionTimeHolder holder, int position) {

        // Concatenating with "" turns a null entry into the text "null" instead of throwing.
        holder.txtView.setText("" + tagListModel.get(position));
    }

    @Override
    public int getItemCount() {
        return tagListModel.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share one view type and holders can be reused
        // across positions.
        return super.getItemViewType(position);
    }
}
