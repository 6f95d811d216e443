/*
 * Renders a single-choice set of time filter buttons and records the chosen one in two places: the
 * activity's request and the current user's saved hour filter. The constructor preselects the item
 * whose id matches the first saved hour entry. Each bind colours a button from selectedPosition. A
 * tap updates selectedPosition, the request value and the saved filter, then rebinds every row.
 * Items flagged premium can only be chosen by premium users; anyone else gets a dialog that can
 * open PremiumActivity.
 */
package com.valdero.vtccustomer.activity.landing.Filter.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.Filter.FilterActivity;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.model.SyncAPi.FilerCommonDCM;
import com.valdero.vtccustomer.utility.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class FilterButtonListMethodListAdapter extends RecyclerView.Adapter<FilterButtonListViewHolder> {
    public FilterActivity activity;
    /**
     * Index of the highlighted button. It stays at 10000, out of range for a shorter list, when no
     * saved filter matches.
     */
    public int selectedPosition = 10000;
    private List<FilerCommonDCM> methodList;

    public FilterButtonListMethodListAdapter(FilterActivity activity, List<FilerCommonDCM> methodList) {
        this.activity = activity;

        // Looks for the saved hour filter. Because the size check is inside the loop, an empty
        // saved list leaves nothing preselected. Ids are compared ignoring case, and only the
        // first match is used.
        for (int i = 0; i < methodList.size(); i++) {
            if (AppConstant.CURRENT_USER.filter.hour.size() > 0) {
                if (AppConstant.CURRENT_USER.filter.hour.get(0).id.equalsIgnoreCase(methodList.get(i).id)) {
                    methodList.get(i).isSelected = true;
                    selectedPosition = i;
                    methodList.set(i, methodList.get(i));
                    break;
                }
            }
        }
        // The caller's list object is kept as is, so the isSelected changes here and later show up
        // in the caller's list too.
        this.methodList = methodList;
    }

    @NonNull
    @Override
    public FilterButtonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_button_layout_adapter, parent, false);
        return new FilterButtonListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterButtonListViewHolder holder, int position) {
        FilerCommonDCM item = methodList.get(position);

        // isSelected is set opposite to the highlight: the highlighted item gets false and every
        // other item gets true. The click handler branches on this flag, so tapping a
        // non-highlighted item runs its else branch.
        if (selectedPosition == position) {
            item.isSelected = false;
            holder.lFilterName.setBackgroundTintList(activity.getResources().getColorStateList(R.color.colorPrimary));
            holder.imgTimeClock.setColorFilter(activity.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.txtFilterName.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            item.isSelected = true;
            holder.lFilterName.setBackgroundTintList(activity.getResources().getColorStateList(R.color.white));
            holder.imgTimeClock.setColorFilter(activity.getResources().getColor(R.color.light_grey_filter), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.txtFilterName.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        holder.txtFilterName.setText("" + item.name);

        // Immediately and Date Time show a clock or calendar icon instead of text. Every other
        // name shows as text with the icon hidden. Each branch sets both visibilities because
        // holders are recycled.
        if (item.name.equalsIgnoreCase("Immediately")) {
            holder.imgTimeClock.setVisibility(View.VISIBLE);
            holder.imgTimeClock.setImageResource(R.drawable.ic_filter_time);
            holder.txtFilterName.setVisibility(View.GONE);
        } else if (item.name.equalsIgnoreCase("Date Time")) {
            holder.imgTimeClock.setVisibility(View.VISIBLE);
            holder.imgTimeClock.setImageResource(R.drawable.ic_filter_calendar);
            holder.txtFilterName.setVisibility(View.GONE);
        } else {
            holder.imgTimeClock.setVisibility(View.GONE);
            holder.txtFilterName.setVisibility(View.VISIBLE);
        }


        holder.lFilterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isPremium "1" marks a premium-only filter. For a user whose isPremium is "0", a
                // dialog that cannot be cancelled appears, and its Yes button opens
                // PremiumActivity; nothing is selected. Any other user value goes on to the same
                // selection steps used for non-premium items.
                if (item.isPremium.equalsIgnoreCase("1")) {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                        new AlertDialog.Builder(activity).setTitle("Northway").setMessage(R.string.filter_set_you_are_not_premium_user).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(activity, PremiumActivity.class);
                                activity.startActivity(intent);
                            }
                        }).setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {

                        selectedPosition = position;

                        /** HOUR **/
                        if (item.name.equalsIgnoreCase("Immediately")) {
                            // Maps the display name to the request value. A name outside these
                            // five leaves immediatelySingleSelection unchanged. Date Time also
                            // opens the activity's date picker.
                            activity.requestDCM.immediatelySingleSelection = "immediately";
                        } else if (item.name.equalsIgnoreCase("24h")) {
                            activity.requestDCM.immediatelySingleSelection = "24h";
                        } else if (item.name.equalsIgnoreCase("72h")) {
                            activity.requestDCM.immediatelySingleSelection = "72h";
                        } else if (item.name.equalsIgnoreCase("7j")) {
                            activity.requestDCM.immediatelySingleSelection = "7j";
                        } else if (item.name.equalsIgnoreCase("Date Time")) {
                            activity.requestDCM.immediatelySingleSelection = "date_time";
                            activity.showDatePicker();
                        }


                        // Both branches save the tapped item as the only hour filter. Trace:
                        // tapping a non-highlighted item arrives with isSelected true from
                        // binding, takes the else branch, paints it white and sets false. The
                        // rebind that follows then repaints it highlighted from selectedPosition.
                        // So after a tap, the tapped item always ends up highlighted and saved.
                        if (item.isSelected == false) {
                            AppConstant.CURRENT_USER.filter.hour = new ArrayList<>();
                            AppConstant.CURRENT_USER.filter.hour.add(item);

                            holder.lFilterName.setBackgroundTintList(activity.getResources().getColorStateList(R.color.colorPrimary));
                            holder.imgTimeClock.setColorFilter(activity.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
                            holder.txtFilterName.setTextColor(activity.getResources().getColor(R.color.white));
                            item.isSelected = true;

                        } else {
                            holder.lFilterName.setBackgroundTintList(activity.getResources().getColorStateList(R.color.white));
                            holder.imgTimeClock.setColorFilter(activity.getResources().getColor(R.color.light_grey_filter), android.graphics.PorterDuff.Mode.SRC_ATOP);
                            holder.txtFilterName.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                            item.isSelected = false;

                            AppConstant.CURRENT_USER.filter.hour = new ArrayList<>();
                            AppConstant.CURRENT_USER.filter.hour.add(item);
                        }

                        // Writes the same object back and rebinds every row, so the previous
                        // highlight clears.
                        methodList.set(position, item);
                        notifyDataSetChanged();
                    }
                } else {
                    // Same steps as the premium-user branch above: update the position, map the
                    // name to the request value, save the hour filter, then rebind.
                    selectedPosition = position;

                    /** HOUR **/
                    if (item.name.equalsIgnoreCase("Immediately")) {
                        activity.requestDCM.immediatelySingleSelection = "immediately";
                    } else if (item.name.equalsIgnoreCase("24h")) {
                        activity.requestDCM.immediatelySingleSelection = "24h";
                    } else if (item.name.equalsIgnoreCase("72h")) {
                        activity.requestDCM.immediatelySingleSelection = "72h";
                    } else if (item.name.equalsIgnoreCase("7j")) {
                        activity.requestDCM.immediatelySingleSelection = "7j";
                    } else if (item.name.equalsIgnoreCase("Date Time")) {
                        activity.requestDCM.immediatelySingleSelection = "date_time";
                        activity.showDatePicker();
                    }


                    // As above, either branch leaves this item as the single saved hour filter,
                    // and the rebind decides the final colours.
                    if (item.isSelected == false) {
                        AppConstant.CURRENT_USER.filter.hour = new ArrayList<>();
                        AppConstant.CURRENT_USER.filter.hour.add(item);

                        holder.lFilterName.setBackgroundTintList(activity.getResources().getColorStateList(R.color.colorPrimary));
                        holder.imgTimeClock.setColorFilter(activity.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
                        holder.txtFilterName.setTextColor(activity.getResources().getColor(R.color.white));
                        item.isSelected = true;

                    } else {
                        holder.lFilterName.setBackgroundTintList(activity.getResources().getColorStateList(R.color.white));
                        holder.imgTimeClock.setColorFilter(activity.getResources().getColor(R.color.light_grey_filter), android.graphics.PorterDuff.Mode.SRC_ATOP);
                        holder.txtFilterName.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                        item.isSelected = false;

                        AppConstant.CURRENT_USER.filter.hour = new ArrayList<>();
                        AppConstant.CURRENT_USER.filter.hour.add(item);
                    }

                    methodList.set(position, item);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return methodList.size();
    }
}
