/*
 * Shows keyword strings as capsules. Tapping one turns it blue and records its adapter position in
 * a set. onBindViewHolder reads that set, so the colour survives recycling and full rebinds.
 * Because choices are keyed by position rather than by the string, they stay matched to their
 * keywords while records are only appended, as addRecord does.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.NewCROrder.NewOrderCRActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class EditKeyTagListCRAdapter extends RecyclerView.Adapter<EditKeyTagListCRViewHolder> {
    public NewOrderCRActivity activity;
    /**
     * Public and shared with the caller; addRecord appends to this same list.
     */
    public ArrayList<String> methodList;
    /**
     * Positions of tapped capsules; this class only ever adds to it, so a choice lasts for the
     * adapter's lifetime.
     */
    private final HashSet<Integer> selectedPositions = new HashSet<>();
    public EditKeyTagListCRAdapter(NewOrderCRActivity activity, ArrayList<String> methodList) {

        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public EditKeyTagListCRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_tag_value_layout_adapter, parent, false);
        return new EditKeyTagListCRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EditKeyTagListCRViewHolder holder, int position) {
        String keyName = methodList.get(position);
        // Every bind sets the capsule from the stored choice, so a recycled row never keeps the blue
        // background from another keyword.
        holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity,selectedPositions.contains(position) ? R.drawable.capsule_rounded_btn_blue : R.drawable.capsule_rounded_btn_white));
        holder.txtKeyName.setText("" + keyName);

        // Each bind replaces the previous listener, and the position is read at tap time with
        // getAdapterPosition, because the bind's position argument can be stale by then.
        holder.txtKeyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap turns the capsule blue and records the choice. Nothing here turns it back.
                int pos = holder.getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or before layout; the capsule
                // still turns blue, but the choice is not recorded and is lost on the next bind.
                if (pos != RecyclerView.NO_POSITION) {
                    selectedPositions.add(pos);
                }
                holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity,R.drawable.capsule_rounded_btn_blue));
            }
        });

    }



    @Override
    public int getItemCount() {
        return methodList.size();
    }
    /**
     * notifyDataSetChanged rebinds every row; each capsule keeps its stored choice.
     */
    public void addRecord(String name) {
        methodList.add(name);
        notifyDataSetChanged();
    }
}
