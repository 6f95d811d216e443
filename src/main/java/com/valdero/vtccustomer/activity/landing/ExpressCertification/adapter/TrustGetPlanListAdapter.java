/*
 * Shows purchasable plans as selectable rows and turns a tap on a row into a Google Play Billing
 * purchase. onBindViewHolder paints each row from its plan. For the row at selectedPosition, it
 * also writes that plan and its price into the owning activity. A tap stores the position and
 * looks for the SkuDetails whose SKU matches the plan's Android product id. It then either
 * launches the billing flow at once, or first consumes the plan's stored purchase token and
 * launches the flow from the consume callback. If no SKU matches, a tap only moves the highlight.
 */
package com.valdero.vtccustomer.activity.landing.ExpressCertification.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.ExpressCertification.ExPressCertificationActivity;
import com.valdero.vtccustomer.model.GetPlan.GetPlanDataResponse;

import java.util.List;

public class TrustGetPlanListAdapter extends RecyclerView.Adapter<TrustGetPlanListViewHolder> {
    public ExPressCertificationActivity activity;
    public BillingClient billingClient;
    public List<SkuDetails> skuDetailsList;
    /**
     * Position of the highlighted row. The starting value 10000 matches no row in a shorter list,
     * so nothing starts selected.
     */
    public int selectedPosition = 10000;
    /**
     * Plans in display order. Binding changes these objects (isSelected, planType) and writes them
     * back.
     */
    private List<GetPlanDataResponse> getPlanList;

    public TrustGetPlanListAdapter(ExPressCertificationActivity activity, List<GetPlanDataResponse> getPlanList, BillingClient billingClient, List<SkuDetails> skuDetailsList) {
        this.activity = activity;
        this.getPlanList = getPlanList;
        this.billingClient = billingClient;
        this.skuDetailsList = skuDetailsList;
    }

    @NonNull
    @Override
    public TrustGetPlanListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trusted_purchaes_layout_adapter, parent, false);
        return new TrustGetPlanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrustGetPlanListViewHolder holder, int position) {
        GetPlanDataResponse plan = getPlanList.get(position);

        // Selection is derived only from selectedPosition. Binding the selected row is therefore
        // what hands the choice to the activity (selectPlanDcm, selectPlanAmount), so the activity
        // sees a new choice only after a rebind.
        if (selectedPosition == position) {
            holder.imgIconSelect.setImageResource(R.drawable.ic_blue_check);
            holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.select_list_button_gradiant_blue));
            plan.isSelected = true;
            activity.selectPlanDcm = plan;
            activity.selectPlanAmount = plan.spPrice;
        } else {
            holder.imgIconSelect.setImageResource(R.drawable.ic_uncheck);
            holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.layout_round_corner_white));
            plan.isSelected = false;
        }

        holder.rAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. notifyDataSetChanged at
                // the end rebinds every row, which clears the old highlight and shows this one.
                selectedPosition = position;

                for (SkuDetails dcmSku : skuDetailsList) {
                    // The store SKU is compared with the plan's Android product id ignoring case.
                    // The first match is used and the loop breaks.
                    if (dcmSku.getSku().equalsIgnoreCase(plan.productIdAndroid)) {

                        // With no stored purchase token, the purchase flow starts right away.
                        if (TextUtils.isEmpty(plan.purchaseToken)) {

                            BillingFlowParams billingFlowParams = BillingFlowParams
                                    .newBuilder()
                                    .setSkuDetails(dcmSku)
                                    .build();

                            billingClient.launchBillingFlow(activity, billingFlowParams);

                        } else {
                            // A stored token is consumed first. The flow is launched from the
                            // callback without checking the BillingResult, so it runs whatever the
                            // consume outcome was.
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(plan.purchaseToken)
                                            .build();

                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                                    BillingFlowParams billingFlowParams = BillingFlowParams
                                            .newBuilder()
                                            .setSkuDetails(dcmSku)
                                            .build();

                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            };
                            billingClient.consumeAsync(consumeParams, listener);
                        }
                        break;
                    }
                }

                notifyDataSetChanged();
            }
        });

        // Capitalises the first letter of planType on the plan object itself, e.g. "month" becomes
        // "Month". Rebinding repeats this with no further change. The length check keeps charAt(0)
        // off an empty string.
        if (plan.planType.length() > 0) {
            plan.planType = String.valueOf(plan.planType.charAt(0)).toUpperCase() + plan.planType.subSequence(1, plan.planType.length());
        }

        holder.txtNumberDay.setText(plan.time + " " + plan.planType);
        // Shows the raw price string after a euro sign.
        holder.txtAmount.setText("\u20ac " + plan.spPrice);

        // Any value other than "no" (ignoring case) shows the most-purchased label.
        if (plan.mostPurchase.equalsIgnoreCase("no")) {
            holder.txtMostPurL.setVisibility(View.GONE);
        } else {
            holder.txtMostPurL.setVisibility(View.VISIBLE);
        }

        // A discount of exactly "0" hides both discount views. Otherwise, e.g. "20", the
        // percentage reads "- 20 %".
        if (plan.discount.equalsIgnoreCase("0")) {
            holder.txtPercentage.setVisibility(View.GONE);
            holder.txtSave.setVisibility(View.GONE);
        } else {
            holder.txtPercentage.setVisibility(View.VISIBLE);
            holder.txtSave.setVisibility(View.VISIBLE);
            holder.txtPercentage.setText("- " + plan.discount + " %");
        }

        // Puts the same changed object back at its index.
        getPlanList.set(position, plan);
    }


    @Override
    public int getItemCount() {
        return getPlanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
