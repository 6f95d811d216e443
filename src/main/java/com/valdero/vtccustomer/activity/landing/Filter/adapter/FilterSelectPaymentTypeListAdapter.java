/*
 * Drives the filter screen's grid of payment methods, showing each icon with a background that
 * marks whether it is chosen. Each PaymentMethod's isSelected flag holds the choice. Binding
 * redraws the row from that flag and adds or removes the method's id in the activity's
 * selectedPaymentMethodList. A method's flag is seeded once from the user's saved payment filter,
 * and no default is used when that filter is empty. Taps toggle the flag, and premium methods show
 * an upgrade prompt instead when the user's premium flag is "0".
 */
package com.valdero.vtccustomer.activity.landing.Filter.adapter;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.utility.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class FilterSelectPaymentTypeListAdapter extends RecyclerView.Adapter<FilterSelectDeliveryMethodListViewHolder> {
    /**
     * Rows come from these objects. Their isSelected flags are changed in place and shared with
     * whoever passed the list in.
     */
    private List<PaymentMethod> methodList;
    /**
     * Provides the context for drawables and the dialog, and owns selectedPaymentMethodList, which
     * binds and taps keep in step with the flags.
     */
    public FilterActivity activity;
    /**
     * Collects the ids parsed from the saved filter entries. It is a field, so entries are added
     * on the first bind of each method.
     */
    public ArrayList<String> valueList = new ArrayList<>();
    /**
     * Records which objects have been seeded. It is identity-based, so it tracks each
     * PaymentMethod instance rather than its id, and a new object with the same id would be seeded
     * again.
     */
    private final Set<PaymentMethod> presetApplied = Collections.newSetFromMap(new IdentityHashMap<PaymentMethod, Boolean>());

    public FilterSelectPaymentTypeListAdapter(FilterActivity activity, List<PaymentMethod> methodList) {

        this.activity = activity;
        this.methodList = methodList;

    }

    @Override
    public FilterSelectDeliveryMethodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The payment row layout is inflated unattached because RecyclerView attaches it. The
        // holder type is shared with the delivery adapter.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_img_value_with_check_mark_layout_adapter, parent, false);

        return new FilterSelectDeliveryMethodListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FilterSelectDeliveryMethodListViewHolder holder, final int position) {


        final PaymentMethod method = methodList.get(position);



        // Pre-select the method if it appears in the user's saved filter
        if(AppConstant.CURRENT_USER.filter.payment_method.size() > 0 && presetApplied.add(method)){
            // Because the size check comes first, presetApplied.add runs only when a saved filter
            // exists. A method bound while the filter is empty is not recorded, so it is seeded on
            // its first bind after entries appear.
            for (FilerCommonDCM dcm:AppConstant.CURRENT_USER.filter.payment_method) {
                // Strips spaces and splits on commas, so "2, 5" yields "2" and "5". These join the
                // ids already in valueList from earlier entries and methods.
                Collections.addAll(valueList, dcm.value.replace(" ","").trim().split(","));
                // Matching ignores case and scans the whole accumulated list. It can set the flag
                // but never clears it.
                for (String str:valueList) {
                    if(str.equalsIgnoreCase(method.id)){
                        method.isSelected = true;
                    }
                }
            }
        }

        // Both branches load method.icon with ic_empty as the placeholder and error image. The
        // flag alone decides the background and whether the id is removed from or added to the
        // activity's selection.
        if (!method.isSelected) {
            Picasso
                    .get()
                    .load(method.icon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);
            holder.imgIconTick.setVisibility(View.GONE);
            holder.imgIcon.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.ovel_shap_light_blue));

            this.activity.selectedPaymentMethodList.remove(method.id);
        } else {
            Picasso
                    .get()
                    .load(method.icon)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(holder.imgIcon);

            holder.imgIcon.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.ovel_shap_light_blue_green_border));
            this.activity.selectedPaymentMethodList.add(method.id);

        }


        // Each bind installs a new listener that replaces the one left on a recycled holder, so a
        // tap always acts on the method now shown.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flags are strings. A method marked "1" is blocked only when the user's
                // isPremium is "0"; other methods, and other user values, reach the toggle.
                if (method.isPremium.equalsIgnoreCase("1")) {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                        // The dialog can't be dismissed by an outside tap. Yes opens
                        // PremiumActivity, no closes the dialog, and the selection is unchanged
                        // either way.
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

                        // The tap changes the image, background, flag and activity selection
                        // directly, without a rebind.
                        if (!method.isSelected) {
                            Picasso
                                    .get()
                                    .load(method.icon)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .into(holder.imgIcon);

                            method.isSelected = true;
                            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                            activity.selectedPaymentMethodList.add(method.id);


                        } else {
                            Picasso
                                    .get()
                                    .load(method.icon)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .into(holder.imgIcon);
                            holder.imgIconTick.setVisibility(View.GONE);
                            holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                            method.isSelected = false;
                            activity.selectedPaymentMethodList.remove(method.id);
                        }
                        // Puts the same changed object back at the position captured at bind time.
                        methodList.set(position, method);
                    }
                } else {
                    if (!method.isSelected) {
                        Picasso
                                .get()
                                .load(method.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(holder.imgIcon);

                        method.isSelected = true;
                        holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue_green_border));
                        activity.selectedPaymentMethodList.add(method.id);


                    } else {
                        Picasso
                                .get()
                                .load(method.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(holder.imgIcon);
                        holder.imgIconTick.setVisibility(View.GONE);
                        holder.imgIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.ovel_shap_light_blue));
                        method.isSelected = false;
                        activity.selectedPaymentMethodList.remove(method.id);
                    }
                    methodList.set(position, method);

                }

            }


        });


    }

    @Override
    public int getItemCount() {


        // The row count is the list's size at the time of the call.
        return methodList.size();
    }

}
