/*
 * Drives the filter screen's grid of delivery methods, drawing each one as an icon whose
 * background shows whether it is chosen. The choice lives in each Method's isSelected flag, so it
 * survives view recycling. Every bind redraws the row from that flag and adds or removes the
 * method's id in the activity's selectedDeliveryMethodsList, which keeps the two in step. On a
 * method's first bind its flag is seeded from the user's saved delivery filter, or from the
 * default filter when the saved one is empty. A tap toggles the flag, except that premium methods
 * show an upgrade prompt to users whose premium flag is "0".
 */
package com.valdero.vtccustomer.activity.landing.Filter.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.Filter.FilterActivity;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.model.SyncAPi.FilerCommonDCM;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.utility.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterSelectDeliveryMethodListAdapter extends RecyclerView.Adapter<FilterSelectDeliveryMethodListViewHolder> {
    /**
     * Rows are drawn from these objects in order. Their isSelected flags are changed in place, so
     * the caller holding the same list sees the user's choices.
     */
    private List<Method> methodList;
    /**
     * Supplies the context for drawables and the dialog, and owns selectedDeliveryMethodsList,
     * which this adapter updates on every bind and tap.
     */
    public FilterActivity activity;
    /**
     * Collects the ids parsed from the filter entries. It is a field, so entries are added on
     * the first bind of each method.
     */
    public ArrayList<String> valueList = new ArrayList<>();
    /**
     * Ids of methods whose initial selection has already been taken from the filter.
     */
    private final Set<String> seededMethodIds = new HashSet<>();

    public FilterSelectDeliveryMethodListAdapter(FilterActivity activity, List<Method> methodList) {

        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public FilterSelectDeliveryMethodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself. The layout must
        // define imgIcon and imgIconTick for the holder's lookups.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_img_value_with_check_mark_layout_adapter, parent, false);

        return new FilterSelectDeliveryMethodListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FilterSelectDeliveryMethodListViewHolder holder, final int position) {


        final Method method = methodList.get(position);

        // This reads the saved filter on every bind, so CURRENT_USER and its filter must be set
        // before the list is shown.
        Log.v("Filter12313:-", "" + AppConstant.CURRENT_USER.filter.delivery_method.size());
        // On its first bind, pre-select the method if it appears in the user's saved filter, or in the default filter otherwise
        if (seededMethodIds.add("" + method.id_method)) {
        // The once-per-id guard is needed because the seeding only ever sets the flag. Without the
        // guard, scrolling a method the user had deselected back into view would select it again.
        if (AppConstant.CURRENT_USER.filter.delivery_method.size() > 0) {
            for (FilerCommonDCM dcm : AppConstant.CURRENT_USER.filter.delivery_method) {
                // Spaces are stripped before splitting, so a value of "3, 7,12" becomes the ids
                // "3", "7" and "12". These are appended to valueList, which may already hold ids
                // from earlier entries and methods.
                Collections.addAll(valueList, dcm.value.replace(" ", "").trim().split(","));
                // The scan covers all of valueList, not just this entry's ids, and matching
                // ignores case. A match sets the flag but never clears it.
                for (String str : valueList) {
                    if (str.equalsIgnoreCase(method.id_method)) {
                        method.isSelected = true;
                    }
                }
            }

        } else {
            // This uses the same parse and match as above, against the app-wide default entries.
            for (FilerCommonDCM dcm : AppConstant.defaultFilterDeliveryMethod) {
                Collections.addAll(valueList, dcm.value.replace(" ", "").trim().split(","));
                for (String str : valueList) {
                    if (str.equalsIgnoreCase(method.id_method)) {
                        method.isSelected = true;
                    }
                }
            }
        }
        }


        // Both branches load selectIcon with ic_empty as the placeholder and error image. They
        // differ only in the background and in whether the id is removed from or added to the
        // activity's selection.
        if (!method.isSelected) {
            Picasso
                    .get()
                    .load(method.selectIcon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);
            holder.imgIconTick.setVisibility(View.GONE);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(this.activity,R.drawable.ovel_shap_light_blue));

            this.activity.selectedDeliveryMethodsList.remove("" + method.id_method);
        } else {
            Picasso
                    .get()
                    .load(method.selectIcon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);


            holder.imgIcon.setBackground(ContextCompat.getDrawable(this.activity,R.drawable.ovel_shap_light_blue_green_border));
            this.activity.selectedDeliveryMethodsList.add("" + method.id_method);


        }


        // The listener captures this bind's method and position. A recycled holder gets a new
        // listener on its next bind, which replaces this one.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flags are compared as strings. A method marked "1" is blocked only for a
                // user whose isPremium is "0". Any other user value lets the toggle run, and
                // non-premium methods toggle for everyone.
                if (method.is_premium.equalsIgnoreCase("1")) {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                        // The prompt can't be dismissed by tapping outside it. Yes opens
                        // PremiumActivity, no closes the prompt, and either way the method's
                        // selection is left unchanged.
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(R.string.filter_set_you_are_not_premium_user)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(activity, PremiumActivity.class);
                                        activity.startActivity(intent);

                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {
                        // The tap updates the image, background, flag and activity selection here
                        // together, rather than through a rebind.
                        if (!method.isSelected) {
                            Picasso
                                    .get()
                                    .load(method.selectIcon)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .into(holder.imgIcon);

                            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                            method.isSelected = true;
                            activity.selectedDeliveryMethodsList.add("" + method.id_method);


                        } else {
                            Picasso
                                    .get()
                                    .load(method.selectIcon)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .into(holder.imgIcon);
                            holder.imgIconTick.setVisibility(View.GONE);
                            method.isSelected = false;
                            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));

                            activity.selectedDeliveryMethodsList.remove("" + method.id_method);

                        }
                        // Writes the same, now-changed object back at the position captured when
                        // the row was bound.
                        methodList.set(position, method);
                    }
                } else {
                    if (!method.isSelected) {
                        Picasso
                                .get()
                                .load(method.selectIcon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(holder.imgIcon);

                        holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                        method.isSelected = true;
                        activity.selectedDeliveryMethodsList.add("" + method.id_method);


                    } else {
                        Picasso
                                .get()
                                .load(method.selectIcon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(holder.imgIcon);
                        holder.imgIconTick.setVisibility(View.GONE);
                        holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                        method.isSelected = false;
                        activity.selectedDeliveryMethodsList.remove("" + method.id_method);
                    }
                    methodList.set(position, method);

                }

            }


        });


    }

    /**
     * The row count follows the list's current size.
     */
    @Override
    public int getItemCount() {


        return methodList.size();
    }

}
