/*
 * Shows the delivery methods as icon tiles in a RecyclerView and keeps the shared selection lists
 * of the host EditNewOrderActivity in step with them. On bind, a method counts as selected when
 * its id is in activity.selectDeliveryMethodServer. Each keyword of a selected method then becomes
 * a TagListModel in activity.selectDeliveryTotalKeyWordTag, marked selected when
 * activity.listDCM.keyword contains it. A tap toggles the method between its icon and selectIcon,
 * adds or removes its id in transportTypeList and its keyword tags, then calls
 * activity.loadKeyWords() to redraw the tags. Binding the last row notifies the
 * OnBottomReachedListener.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.interfaces.OnBottomReachedListener;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditSelectDeliveryMethodListAdapter extends RecyclerView.Adapter<EditMethodListViewHolder> {
    public EditNewOrderActivity activity;
    /**
     * Holds only the most recently built tag; every branch below replaces it with a new instance.
     */
    public TagListModel methodTagAdd;
    OnBottomReachedListener onBottomReachedListener;
    /**
     * Backing list read by position; the adapter writes each bound Method back to the same index.
     */
    private List<Method> methodList;

    public EditSelectDeliveryMethodListAdapter(EditNewOrderActivity activity, List<Method> methodList, OnBottomReachedListener onBottomReachedListener) {
        this.activity = activity;
        this.methodList = methodList;
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public EditMethodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.method_img_value_layout_adapter, parent, false);
        return new EditMethodListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EditMethodListViewHolder holder, int position) {
        Method method = methodList.get(position);

        // Rebuilt from this method's keywords on every bind, so it never holds words from rows
        // bound earlier. Spaces are stripped before splitting, e.g. "Fast, Cheap" becomes
        // ["Fast","Cheap"].
        activity.deliveryTotalKeyWord = new ArrayList<>();
        Collections.addAll(activity.deliveryTotalKeyWord, method.keywords.replace(" ", "").trim().split(","));

        // Selection here only turns on and is never reset to false, so a method chosen on the
        // server stays selected until a tap clears it.
        if (activity.selectDeliveryMethodServer.size() > 0) {
            for (String id : activity.selectDeliveryMethodServer) {
                if (id.equalsIgnoreCase(method.id_method)) {
                    method.isSelected = true;
                }
            }
        }

        if (!method.isSelected) {
            // For an unselected method the name tag is built but is not added to any list.
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);

            methodTagAdd = new TagListModel();
            methodTagAdd.name = method.name;
            methodTagAdd.isSelected = false;

        } else {
            Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);

            // Created on demand because the activity may not have made this list yet.
            if (activity.selectDeliveryKeyWord == null) {
                activity.selectDeliveryKeyWord = new ArrayList<>();
            }
            if (activity.deliveryTotalKeyWord.size() > 0) {
                for (String str : activity.deliveryTotalKeyWord) {
                    // Skips words already present as tags (case-insensitive) so that rebinding a
                    // row while scrolling does not add duplicate tags.
                    if (hasKeyWordTag(str)) {
                        continue;
                    }
                    // A word already in the order's keyword data starts out selected and is also
                    // recorded in selectDeliveryKeyWord; other words are added as unselected tags
                    // only.
                    if (activity.listDCM.keyword.contains(str)) {

                        methodTagAdd = new TagListModel();
                        methodTagAdd.name = str;
                        methodTagAdd.isSelected = true;
                        activity.selectDeliveryKeyWord.add(str);
                        activity.selectDeliveryTotalKeyWordTag.add(methodTagAdd);

                    } else {
                        methodTagAdd = new TagListModel();
                        methodTagAdd.name = str;
                        methodTagAdd.isSelected = false;
                        activity.selectDeliveryTotalKeyWordTag.add(methodTagAdd);
                    }
                }
            }
        }

        methodList.set(position, method);

        // The listener captures the method and the position from bind time.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap starts the activity's selectedKeyWordList afresh.
                activity.selectedKeyWordList = new ArrayList<>();
                if (!method.isSelected) {
                    //select
                    Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                    method.isSelected = true;

                    // The id is stored as a String, and the deselect branch removes it by the same
                    // value.
                    activity.transportTypeList.add("" + method.id_method);
                    activity.deliveryTotalKeyWord = new ArrayList<>();
                    if (activity.selectDeliveryKeyWord == null) {
                        activity.selectDeliveryKeyWord = new ArrayList<>();
                    }
                    // Keyword handling is skipped for a method with null or empty keywords, so
                    // selecting it only records its id.
                    if (!TextUtils.isEmpty(method.keywords)) {

                        Collections.addAll(activity.deliveryTotalKeyWord, method.keywords.replace(" ", "").trim().split(","));

                        if (activity.deliveryTotalKeyWord.size() > 0) {
                            for (String str : activity.deliveryTotalKeyWord) {
                                // Same rule as on bind: words the order already has are added as
                                // selected tags, the rest as unselected ones.
                                if (activity.listDCM.keyword.contains(str)) {
                                    methodTagAdd = new TagListModel();
                                    methodTagAdd.name = str;
                                    methodTagAdd.isSelected = true;
                                    activity.selectDeliveryKeyWord.add(str);
                                    activity.selectDeliveryTotalKeyWordTag.add(methodTagAdd);
                                } else {
                                    methodTagAdd = new TagListModel();
                                    methodTagAdd.name = str;
                                    methodTagAdd.isSelected = false;
                                    activity.selectDeliveryTotalKeyWordTag.add(methodTagAdd);
                                }
                            }

                        }

                    }

                } else {
                    //deselect
                    Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                    method.isSelected = false;

                    activity.deliveryTotalKeyWord = new ArrayList<>();
                    // Dropping the id from the server list stops the next bind from selecting this
                    // method again.
                    activity.selectDeliveryMethodServer.remove(method.id_method);

                    if (!TextUtils.isEmpty(method.keywords)) {

                        Collections.addAll(activity.deliveryTotalKeyWord, method.keywords.replace(" ", "").trim().split(","));
                        if (activity.deliveryTotalKeyWord.size() > 0) {
                            for (String str : activity.deliveryTotalKeyWord) {

                                if (activity.selectDeliveryTotalKeyWordTag.size() > 0) {
                                    // Removes only the first tag whose name matches the word,
                                    // ignoring case. The break is needed because going on
                                    // iterating after removing from this list would throw
                                    // ConcurrentModificationException.
                                    for (TagListModel tagListModel : activity.selectDeliveryTotalKeyWordTag) {
                                        if (tagListModel.name.equalsIgnoreCase(str)) {
                                            activity.selectDeliveryKeyWord.remove(str);
                                            activity.selectDeliveryTotalKeyWordTag.remove(tagListModel);
                                            break;
                                        }
                                    }

                                }
                            }
                        }

                    }

                    if (activity.transportTypeList.size() > 0) {
                        activity.transportTypeList.remove(method.id_method);
                    }
                }

                methodList.set(position, method);
                // Redraws the keyword tags from the lists that were just changed.
                activity.loadKeyWords();
            }
        });

        // Fires when the last row is bound, e.g. position 4 of 5 methods, so the listener can
        // react to reaching the end.
        if (position == methodList.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Case-insensitive linear scan of the activity's tag list.
     */
    private boolean hasKeyWordTag(String name) {
        for (TagListModel tag : activity.selectDeliveryTotalKeyWordTag) {
            if (tag.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }


}
