/*
 * Shows each delivery Method as an icon and lets a tap toggle its isSelected flag. Picasso loads
 * selectIcon for selected methods and icon otherwise, with ic_empty shown while loading or on
 * failure. The adapter works through NewOrderActivity's shared lists: selecting a method adds its
 * id as a string to transportTypeList and merges its comma-separated keywords into
 * keyWordMainList, and deselecting removes them. Each tap ends with fillKeyword so the activity
 * redraws its keywords; binding a selected method that has keywords does the same.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.NewOrder.NewOrderActivity;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectDeliveryMethodListAdapter extends RecyclerView.Adapter<MethodListViewHolder> {

    public NewOrderActivity activity;
    private List<Method> methodList;

    public SelectDeliveryMethodListAdapter(NewOrderActivity activity, List<Method> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    @Override
    public MethodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.method_img_value_layout_adapter, parent, false);
        return new MethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MethodListViewHolder holder, final int position) {

        final Method method = methodList.get(position);

        // Reset on every bind; it stays empty unless this method is selected and has keywords.
        activity.keyDeliveryList = new ArrayList<>();
        if (!method.isSelected) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
        } else {
            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);

            if (!TextUtils.isEmpty(method.keywords)) {
                activity.keyDeliveryList = new ArrayList<>();
                // Spaces are removed before splitting, so keywords "fragile, cold" become
                // ["fragile", "cold"]; trailing commas add no empty entries because split drops
                // them.
                Collections.addAll(activity.keyDeliveryList, method.keywords.replace(" ", "").trim().split(","));

                if (activity.keyDeliveryList.size() > 0) {
                    for (String val : activity.keyDeliveryList) {
                        // On bind, keywords not yet present in keyWordMainList are merged in.
                        if (!activity.keyWordMainList.contains(val)) {
                            activity.keyWordMainList.add(val);
                        }
                    }
                    // Runs on each bind of a selected method with keywords, so scrolling that row
                    // back into view calls fillKeyword again.
                    activity.fillKeyword();
                }
            }
        }

        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every tap starts selectedKeyWordList over as a new empty list.
                activity.selectedKeyWordList = new ArrayList<>();

                if (!method.isSelected) {
                    Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                    method.isSelected = true;

                    if (!activity.transportTypeList.contains(method.id_method)){
                        // The id is stored in its string form, the same form the later removal
                        // uses.
                        activity.transportTypeList.add(""+method.id_method);
                    }

                    if (!TextUtils.isEmpty(method.keywords)) {
                        activity.keyDeliveryList = new ArrayList<>();
                        // Parsed the same way as on bind; the contains check keeps each keyword in
                        // keyWordMainList once, however many selected methods list it.
                        Collections.addAll(activity.keyDeliveryList, method.keywords.replace(" ", "").trim().split(","));
                        if (activity.keyDeliveryList.size() > 0) {
                            for (String val : activity.keyDeliveryList) {
                                if (!activity.keyWordMainList.contains(val)) {
                                    activity.keyWordMainList.add(val);
                                }
                            }
                        }
                    }
                } else {
                    Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                    // The flag is cleared before the loop below, so isKeywordOfSelectedMethod no
                    // longer counts this method and only other selected methods can keep a
                    // keyword.
                    method.isSelected = false;

                    if (!TextUtils.isEmpty(method.keywords)) {
                        activity.keyDeliveryList = new ArrayList<>();
                        Collections.addAll(activity.keyDeliveryList, method.keywords.replace(" ", "").trim().split(","));
                        if (activity.keyDeliveryList.size() > 0) {
                            for (String val : activity.keyDeliveryList) {
                                // Every keyword of this method is removed, one occurrence each,
                                // unless another selected method also lists it.
                                if (!isKeywordOfSelectedMethod(val)) {
                                    activity.keyWordMainList.remove(val);
                                }
                            }
                        }
                    }

                    // transportTypeList is changed here whether or not the method has keywords.
                    if (activity.transportTypeList.size()>0){
                        activity.transportTypeList.remove(""+method.id_method);
                    }
                }
                methodList.set(position, method);
                // Called after either branch, so the activity redraws from the updated lists.
                activity.fillKeyword();
            }
        });
    }

    /**
     * Scans every method, parses its keywords the same way as the tap handler, and returns true at
     * the first selected method that lists the keyword. For example, if A lists "x,y" and B lists
     * "y,z" and both are selected, deselecting A removes x but keeps y because B still lists it.
     */
    private boolean isKeywordOfSelectedMethod(String keyword) {
        for (Method m : methodList) {
            if (m.isSelected && !TextUtils.isEmpty(m.keywords)
                    && Arrays.asList(m.keywords.replace(" ", "").trim().split(",")).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
