/*
 * Shows the purchasable plans in a RecyclerView, highlights the row the user tapped, and starts a
 * Google Play Billing purchase for that plan. Each bind reads selectedPosition. A tap updates that
 * index, finds the SkuDetails whose SKU matches the plan's Android product id, and either launches
 * the purchase flow at once or first consumes the stored purchase token and launches from the
 * consume callback. The bound selected plan is written into fields on the hosting activity and
 * into AppConstant, so the current choice is read from there rather than from the adapter. Every
 * tap rebinds all rows so the highlight moves to the tapped row.
 */
package com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification.adapter;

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
import com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification.ExPressCertificationFirstTimeActivity;
import com.valdero.vtccustomer.model.GetPlan.GetPlanDataResponse;
import com.valdero.vtccustomer.utility.AppConstant;

import java.util.List;

public class TrustGetPlanListFirstTimeAdapter extends RecyclerView.Adapter<TrustGetPlanListFirstTimeViewHolder> {
    private List<GetPlanDataResponse> getPlanList;
    public ExPressCertificationFirstTimeActivity activity;
    /**
     * Starts at 10000, which matches no position in a list of 10000 rows or fewer, so no plan is
     * highlighted until the user taps one.
     */
    public int selectedPosition = 10000;
    public BillingClient billingClient;
    /**
     * Searched on every tap. A plan whose productIdAndroid matches no entry here still gets
     * highlighted, but no purchase flow starts.
     */
    public List<SkuDetails> skuDetailsList;

    public TrustGetPlanListFirstTimeAdapter(ExPressCertificationFirstTimeActivity activity, List<GetPlanDataResponse> getPlanList, BillingClient billingClient, List<SkuDetails> skuDetailsList) {
        this.activity = activity;
        this.getPlanList = getPlanList;
        this.billingClient = billingClient;
        this.skuDetailsList = skuDetailsList;
    }

    @NonNull
    @Override
    public TrustGetPlanListFirstTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trusted_purchaes_layout_adapter, parent, false);
        return new TrustGetPlanListFirstTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrustGetPlanListFirstTimeViewHolder holder, int position) {

        // This same object is changed in place below (isSelected, planType) and then written back
        // at its index.
        final GetPlanDataResponse plan = getPlanList.get(position);

        //-----------Plan Select--------------- ||
        if (selectedPosition == position){
            holder.imgIconSelect.setImageResource(R.drawable.ic_blue_check);
            holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.select_list_button_gradiant_blue));
            plan.isSelected = true;
            activity.selectPlanDcm = plan;
            activity.selectPlanAmount = plan.spPrice;
            AppConstant.SelectPlanId = plan.id+"";
        }
        else {
            // Both branches set the icon and background explicitly because a recycled holder keeps
            // whatever the previous row left on it.
            holder.imgIconSelect.setImageResource(R.drawable.ic_uncheck);
            holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.layout_round_corner_white));
            plan.isSelected = false;
        }

        holder.rAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                selectedPosition = position;
                for (final SkuDetails dcmSku : skuDetailsList) {
                    if (dcmSku.getSku().equalsIgnoreCase(plan.productIdAndroid)) {
                        // An empty token means there is nothing to consume, so the purchase flow
                        // starts directly. Otherwise the earlier purchase is consumed first, which
                        // Play Billing requires before the same product can be bought again. The
                        // callback launches the flow whatever the consume result is.
                        if (TextUtils.isEmpty(plan.purchaseToken)) {
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(dcmSku)
                                    .build();
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                        } else {
                            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(plan.purchaseToken)
                                    .build();

                            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(dcmSku)
                                            .build();
                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            });
                        }
                        // Stops at the first matching SKU, so at most one flow starts per tap.
                        break;
                    }
                }
                // Rebinds every row so the old selection is cleared and the new one is highlighted
                // and published.
                notifyDataSetChanged();
            }
        });
        //-----------Other Value Set--------------- ||
        if (plan.planType.length() > 0) {
            plan.planType = String.valueOf(plan.planType.charAt(0)).toUpperCase() + plan.planType.subSequence(1, plan.planType.length());
        }
        // For example, time 30 and type "Days" show "30 Days".
        holder.txtNumberDay.setText(plan.time + " " + plan.planType);
        // Prefixes the euro sign, e.g. spPrice 9.99 shows "€ 9.99".
        holder.txtAmount.setText("\u20ac " + (plan.spPrice));
        // Any value other than "no" (ignoring case) shows the most-purchased label.
        if(plan.mostPurchase.equalsIgnoreCase("no")){
            holder.txtMostPurL.setVisibility(View.GONE);
        }else {
            holder.txtMostPurL.setVisibility(View.VISIBLE);
        }

        // A discount of exactly "0" hides both the percentage and the save text. Any other value,
        // e.g. "15", shows "- 15 %".
        if(plan.discount.equalsIgnoreCase("0")){
            holder.txtPercentage.setVisibility(View.GONE);
            holder.txtSave.setVisibility(View.GONE);
        }else {
            holder.txtPercentage.setVisibility(View.VISIBLE);
            holder.txtSave.setVisibility(View.VISIBLE);
            holder.txtPercentage.setText("- " + plan.discount + " %");
        }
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
