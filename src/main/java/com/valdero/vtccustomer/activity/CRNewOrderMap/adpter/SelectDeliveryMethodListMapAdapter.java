/*
 * Shows delivery methods as icons that toggle between selected and unselected, and keeps the
 * activity's shared lists in step with those choices. Binding a selected method, or tapping an
 * unselected one, adds its id to activity.transportTypeList and its keywords to
 * activity.keyWordMainList. Tapping a selected method removes its id and any of its keywords that
 * no other selected method still lists. A saved request in activity.bidDetail preselects methods
 * the first time each one is bound. Binds of selected methods and every tap end by calling
 * activity.fillKeyword() after the lists are updated.
 */
package com.valdero.vtccustomer.activity.CRNewOrderMap.adpter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.CRNewOrderMap.NewOrderMapActivity;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderRequest;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectDeliveryMethodListMapAdapter extends RecyclerView.Adapter<MethodListViewMapHolder>
{

    public  NewOrderMapActivity activity;

    private List<Method> methodList;

    /**
     * Holds the ids of methods whose saved selection has already been checked. Set.add returns
     * false for a repeated id, so the saved request is parsed only on a method's first bind. Two
     * methods sharing an id get only one check.
     */
    private final Set<String> savedSelectionApplied = new HashSet<>();

    public SelectDeliveryMethodListMapAdapter(NewOrderMapActivity activity, List<Method> methodList) {
        this.activity = activity;
        this.methodList = methodList;
    }

    @NonNull
    @Override   
    public MethodListViewMapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = activity.getWindow().getDecorView();
            // the layout is always laid out left-to-right
            Helper.isRTL();
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.method_img_value_layout_adapter, parent, false);
        return new MethodListViewMapHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MethodListViewMapHolder holder, final int position) {
        final Method method = methodList.get(position);
        // This list is replaced on every bind. After a bind it stays empty unless the bound method
        // is selected and has keywords.
        activity.keyDeliveryList = new ArrayList<String>();
        // When bidDetail holds a saved request, methods named in its transportMethod list are
        // marked selected. For example, "3, 7" becomes "3,7" and splits into "3" and "7", so a
        // method with id_method "7" is selected. A match only sets isSelected and never clears it,
        // and this is done once per method so a later deselection stays.
        if (!TextUtils.isEmpty(activity.bidDetail) && savedSelectionApplied.add(method.id_method)) {
            Gson gson = new Gson();
            CreateNewOrderRequest createNewOrderRequest = gson.fromJson(activity.bidDetail, CreateNewOrderRequest.class);

            ArrayList<String> stringList = new ArrayList<>();
            // transportMethod must not be null. Spaces are stripped before splitting so that ids
            // compare without padding, and an empty string yields a single empty entry.
            String transportMethods = createNewOrderRequest.transportMethod.replace(" ","").trim();
            Collections.addAll(stringList,transportMethods.split(","));
            for (String methodID : stringList) {

                if (method.id_method.equalsIgnoreCase(methodID)) {
                    method.isSelected = true;
                }
            }
        }
        // The icon shown follows isSelected, which may have just been set from the saved request
        // above.
        if (!method.isSelected) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
        } else {

            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
            // The check and the add both use the id string, so an id already added by an earlier
            // bind or tap is not added twice.
            if (!activity.transportTypeList.contains(method.id_method)) {
                activity.transportTypeList.add(method.id_method + "");
            }
            if (!TextUtils.isEmpty(method.keywords)) {
                activity.keyDeliveryList = new ArrayList<String>();
                // For example, keywords "a, b" split into "a" and "b". Each is added to
                // keyWordMainList only if it is not already there, so that list gains no
                // duplicates.
                Collections.addAll(activity.keyDeliveryList, method.keywords.replace(" ","").trim().split(","));
                if (activity.keyDeliveryList.size() > 0) {
                    for (String keyWord : activity.keyDeliveryList) {
                        if (!activity.keyWordMainList.contains(keyWord)) {
                            activity.keyWordMainList.add(keyWord);
                        }
                    }
                }
            }

            // This runs on every bind of a selected method, so scrolling a selected icon back into
            // view calls it again.
            activity.fillKeyword();
        }
            holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This list is reset to a new empty list on every tap, whether the tap selects or
                // deselects.
                activity.selectedKeyWordList = new ArrayList<>();
                if (!method.isSelected) {
                    Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                    method.isSelected = true;
                    if (!activity.transportTypeList.contains(method.id_method)) {
                        activity.transportTypeList.add(method.id_method + "");
                    }

                    if (!TextUtils.isEmpty(method.keywords)) {
                        activity.keyDeliveryList = new ArrayList<String>();
                        Collections.addAll(activity.keyDeliveryList, method.keywords.replace(" ","").trim().split(","));
                        if (activity.keyDeliveryList.size() > 0) {
                            for (String keyWord : activity.keyDeliveryList) {
                                if (!activity.keyWordMainList.contains(keyWord)) {
                                    activity.keyWordMainList.add(keyWord);
                                }
                            }
                        }
                    }

                } else {
                    Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                    // isSelected is cleared before the keyword loop so that
                    // isKeywordOfSelectedMethod no longer counts this method as holding its own
                    // keywords.
                    method.isSelected = false;
                    if (!TextUtils.isEmpty(method.keywords)) {
                        activity.keyDeliveryList = new ArrayList<String>();
                        Collections.addAll(activity.keyDeliveryList, method.keywords.replace(" ","").trim().split(","));
                        if (activity.keyDeliveryList.size() > 0) {
                            for (String keyWord : activity.keyDeliveryList) {
                                // Removes each of this method's keywords unless another
                                // selected method also lists it.
                                if (!isKeywordOfSelectedMethod(keyWord)) {
                                    // For example, with A ("x,y") and B ("y") both selected,
                                    // deselecting A removes "x", because no selected method lists
                                    // it, and keeps "y", because B still does.
                                    activity.keyWordMainList.remove(keyWord);
                                }
                            }
                        }
                    }
                    if (activity.transportTypeList.size() > 0) {
                        // remove(Object) drops the first string equal to the id. The size check
                        // only skips the call on an empty list.
                        activity.transportTypeList.remove(method.id_method);
                    }

                }
                // This writes the same object back at the position captured at bind time.
                methodList.set(position, method);
                activity.fillKeyword();
            }
        });


    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }

    /**
     * Scans every method for a selected one whose keywords, split the same way as above, contain
     * keyWord exactly, case included. Returns false when none does or the list is empty.
     */
    private boolean isKeywordOfSelectedMethod(String keyWord) {
        for (Method other : methodList) {
            if (other.isSelected && !TextUtils.isEmpty(other.keywords)) {
                for (String k : other.keywords.replace(" ","").trim().split(",")) {
                    if (k.equals(keyWord)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
