package com.valdero.vtccustomer.activity.landing.EditOrder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows key tags as capsules; tapping one turns its background blue.
 */
public class EditKeyTagListAdapter extends RecyclerView.Adapter<EditKeyTagListViewHolder> {

    public EditNewOrderActivity activity;
    public ArrayList<String> methodList;
    private final HashSet<Integer> selectedPositions = new HashSet<>();

    public EditKeyTagListAdapter(EditNewOrderActivity activity, ArrayList<String> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    @Override
    public EditKeyTagListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.key_tag_value_layout_adapter, viewGroup, false);
        return new EditKeyTagListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditKeyTagListViewHolder viewHolder, int i) {
        final String method = methodList.get(i);

        // Set from the stored choice on every bind, so a recycled row does not carry over a blue
        // highlight and a tapped one keeps it.
        viewHolder.lKeyBack.setBackground(ContextCompat.getDrawable(activity, selectedPositions.contains(i) ? R.drawable.capsule_rounded_btn_blue : R.drawable.capsule_rounded_btn_white));

        viewHolder.txtKeyName.setText(method + "");

        viewHolder.txtKeyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPositions.add(i);
                viewHolder.lKeyBack.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_rounded_btn_blue));


            }
        });

    }


    @Override
    public int getItemCount() {
        return methodList.size();
    }

    /**
     * Adds a new tag to the list
     *
     * @param tag the tag to add
     */
    public void addRecord(String tag) {
        // Adds to the list passed in the constructor, so the caller's list grows too.
        methodList.add(tag);
        // Rebinds every row; each capsule keeps its stored choice.
        notifyDataSetChanged();
    }

}
