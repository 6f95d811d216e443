/*
 * Shows a list of keyword strings as capsule-shaped tags, drawn white on each bind and turned blue
 * when tapped. The blue state lives only on the row's view, so any rebind draws the tag white
 * again, including the full refresh after addRecord. The list passed to the constructor is kept as
 * is and changed in place by addRecord. On API 26 and above, creating a row also sets the
 * activity's window to left-to-right layout.
 */
package com.valdero.vtccustomer.activity.CRNewOrderMap.adpter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.CRNewOrderMap.NewOrderMapActivity;
import com.valdero.vtccustomer.utility.Helper;

import java.util.ArrayList;

public class KeyTagListMapAdapter  extends RecyclerView.Adapter<KeyTagListViewMapHolder>   {

    public  NewOrderMapActivity activity;
    public ArrayList<String> methodList;




    public KeyTagListMapAdapter(NewOrderMapActivity activity, ArrayList<String> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    @NonNull
    @Override
    public KeyTagListViewMapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = activity.getWindow().getDecorView();
            // the layout is always laid out left-to-right
            Helper.isRTL();
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_tag_value_layout_adapter, parent, false);
        return new KeyTagListViewMapHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final KeyTagListViewMapHolder holder, final int position) {
        final String keyName = methodList.get(position);
        // The background is reset to white on every bind because a recycled row may still show
        // blue from a tap on another item.
        holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity,R.drawable.capsule_rounded_btn_white));
        holder.txtKeyName.setText("" + keyName);
        holder.txtKeyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the background changes here. The tapped keyword is not stored anywhere in
                // this adapter.
                holder.lKeyBack.setBackground(ContextCompat.getDrawable(activity,R.drawable.capsule_rounded_btn_blue));

            }
        });
    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }

    // add new item in the list
    public void addRecord(String str) {
        // This appends to the caller's own list. notifyDataSetChanged then rebinds every row, not
        // just the new one.
        methodList.add(str);
        notifyDataSetChanged();
    }

}
