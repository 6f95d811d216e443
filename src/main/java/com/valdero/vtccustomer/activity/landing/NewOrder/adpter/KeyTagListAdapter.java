package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.NewOrder.NewOrderActivity;

import java.util.ArrayList;

/**
 * Lists keyword tags as capsules. The list passed in is kept and appended to in place.
 */
public class KeyTagListAdapter extends RecyclerView.Adapter<KeyTagListViewHolder> {

    public NewOrderActivity activity;
    public ArrayList<String> methodList;

    public KeyTagListAdapter(NewOrderActivity activity, ArrayList<String> tagList) {
        this.activity = activity;
        methodList = tagList;
    }

    @Override
    public KeyTagListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_tag_value_layout_adapter, parent, false);
        return new KeyTagListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KeyTagListViewHolder holder, final int position) {

        final String tagKeyWord = methodList.get(position);

        // Reset to the white capsule on every bind, so a blue highlight set by a tap is lost when
        // the row is rebound.
        holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_rounded_btn_white));
        holder.txtKeyName.setText("" + tagKeyWord);


        holder.txtKeyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_rounded_btn_blue));
            }
        });
    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }

    /**
     * Appends to the caller's list and redraws every row, which also resets every highlight to
     * white.
     */
    public void addRecord(String record) {
        methodList.add(record);
        notifyDataSetChanged();
    }
}
