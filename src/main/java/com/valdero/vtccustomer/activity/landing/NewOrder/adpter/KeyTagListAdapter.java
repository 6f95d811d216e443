/*
 * Shows a growing list of keyword strings as capsules. A tap on a keyword turns its capsule blue
 * and records its position in selectedPositions, and every bind redraws each capsule from that
 * set. Choices are remembered by index, and addRecord only appends, so earlier indices keep
 * pointing to the same keyword.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.NewOrder.NewOrderActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class KeyTagListAdapter extends RecyclerView.Adapter<KeyTagListViewHolder> {

    public NewOrderActivity activity;
    public ArrayList<String> methodList;
    /**
     * Stores positions, not strings, so two equal keywords at different indices are chosen
     * separately.
     */
    private final HashSet<Integer> selectedPositions = new HashSet<>();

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

        // Every bind sets the capsule from the stored choice, so a tapped capsule stays blue when
        // the row is rebound.
        holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity, selectedPositions.contains(position) ? R.drawable.capsule_rounded_btn_blue : R.drawable.capsule_rounded_btn_white));
        // String concatenation shows "null" for a null entry instead of throwing.
        holder.txtKeyName.setText("" + tagKeyWord);


        // The listener sits on the text view, while the colour change is applied to the enclosing
        // lKeyBack layout.
        holder.txtKeyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a position that is already present changes nothing, so repeated taps keep
                // the capsule blue; no code here clears a position.
                selectedPositions.add(position);
                holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_rounded_btn_blue));
            }
        });
    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }

    /**
     * Appends to the caller's list and redraws every row; each capsule keeps its stored choice.
     */
    public void addRecord(String record) {
        methodList.add(record);
        notifyDataSetChanged();
    }
}
