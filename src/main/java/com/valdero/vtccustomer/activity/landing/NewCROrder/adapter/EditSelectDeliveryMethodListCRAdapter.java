/*
 * Shows delivery methods as icons that toggle between icon and selectIcon, keeping two activity
 * lists in step. transportTypeList gets the ids of chosen methods. sendKeyWordList gets the union
 * of their comma-separated keywords, after which activity.fillKeyword() is called. Selection lives
 * on each Method's isSelected flag, so binding reads it to pick the icon and, for selected
 * methods, merges their keywords again. Binding the last row also calls the
 * OnBottomReachedListener.
 */
package com.valdero.vtccustomer.activity.landing.NewCROrder.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.NewCROrder.NewOrderCRActivity;
import com.valdero.vtccustomer.interfaces.OnBottomReachedListener;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditSelectDeliveryMethodListCRAdapter extends RecyclerView.Adapter<EditMethodListCRViewHolder> {
    public NewOrderCRActivity activity;
    private List<Method> methodList;
    /**
     * Called with the position each time the last row is bound.
     */
    OnBottomReachedListener onBottomReachedListener;
    public TagListModel methodTagAdd;
    public EditSelectDeliveryMethodListCRAdapter(NewOrderCRActivity activity, List<Method> methodList, OnBottomReachedListener onBottomReachedListener) {

        this.activity = activity;
        this.methodList = methodList;
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public EditMethodListCRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.method_img_value_layout_adapter, parent, false);
        return new EditMethodListCRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EditMethodListCRViewHolder holder, final int position) {
        final Method method = methodList.get(position);
        // The activity's keyword list is created once and then shared by all selected methods.
        if (activity.sendKeyWordList == null) activity.sendKeyWordList = new ArrayList<>();
        // Unselected methods get the plain icon. Selected ones get selectIcon and have their
        // keywords merged into the shared list on every bind, with contains() keeping repeats out.
        if (method.isSelected == false) {

            Picasso.get()
                    .load(method.icon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);

            methodTagAdd = new TagListModel();
            methodTagAdd.name = method.name;
            methodTagAdd.isSelected = false;
        } else {
            Picasso.get()
                    .load(method.selectIcon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);



            if (!TextUtils.isEmpty(method.keywords)) {

                List<String> keyWords = new ArrayList<String>();
                // Spaces are stripped before splitting, so "a, b ,c" gives a, b and c; a value
                // made only of commas, such as ",", gives no elements because split drops trailing
                // empty strings.
                Collections.addAll(keyWords, method.keywords.replace(" ", "").trim().split(","));
                if (keyWords.size() > 0) {
                    for (String al : keyWords) {
                        if (keyWords.size() > 0) {
                            if (!activity.sendKeyWordList.contains(al)) {
                                activity.sendKeyWordList.add(al);
                            }
                        } else {
                            Toast.makeText(activity, "Fail" + al, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs once per bind of a selected method with keywords, after the merge, so
                    // the activity sees the updated list.
                    activity.fillKeyword();

                }

            }
        }
        methodList.set(position, method);
        // The handler toggles the Method captured at this bind and swaps the icon directly,
        // without asking the adapter to rebind the row.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Replaced with a new empty list on every tap, in both directions of the toggle.
                activity.selectedKeyWordList = new ArrayList<>();
                if (method.isSelected == false) {
                    Picasso.get()
                            .load(method.selectIcon)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .into(holder.imgIcon);
                    // The flag lives on the Method object itself, so later binds of this row show
                    // it as selected and merge its keywords.
                    method.isSelected = true;
                    if(!activity.transportTypeList.contains(method.id_method)){
                        activity.transportTypeList.add("" + method.id_method);
                    }
                    if (!TextUtils.isEmpty(method.keywords)) {
                        List<String> keyWords = new ArrayList<String>();
                        Collections.addAll(keyWords, method.keywords.replace(" ", "").trim().split(","));

                        if (keyWords.size() > 0) {
                            for (String al : keyWords) {

                                if (!activity.sendKeyWordList.contains(al)) {
                                    activity.sendKeyWordList.add(al);
                                }
                            }

                        }

                    }
                } else {
                    Picasso.get()
                            .load(method.icon)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .into(holder.imgIcon);


                    method.isSelected = false;
                    if (!TextUtils.isEmpty(method.keywords)) {
                        // Deselecting removes this method's keywords from the shared list.
                        List<String> keyWords = new ArrayList<String>();
                        Collections.addAll(keyWords, method.keywords.replace(" ", "").trim().split(","));
                        if (keyWords.size() > 0) {
                            // iterate over this method's keywords while removing from the shared list
                            for (String al : keyWords) {
                                // remove(Object) drops the first equal String and ignores keywords
                                // that are not present.
                                activity.sendKeyWordList.remove(al);
                            }
                        }

                    }
                    if (activity.transportTypeList.size() > 0) {
                        activity.transportTypeList.remove(method.id_method);
                    }

                }

                methodList.set(position, method);
                // Called after every tap, once both activity lists have been updated.
                activity.fillKeyword();
            }
        });
        // Fires on every bind of the last row, including rebinds after scrolling back, so the
        // listener can be called several times for the same position.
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
}
