/*
 * Lists the premium plans and keeps one selection, by row position, in selectedPosition. Each bind
 * derives the plan's isSelected from that position, so the check mark follows the last tap. A tap
 * stores the plan and its price on PremiumActivity, then starts the purchase with the first SKU
 * whose id matches the plan's productIdAndroid, ignoring case, and rebinds all rows.
 * skuDetailsList must already hold the queried products, or a tap selects without opening a
 * purchase.
 */
package com.valdero.vtccustomer.activity.landing.premium.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.ExpressCertification.adapter.TrustGetPlanListViewHolder;
import com.valdero.vtccustomer.activity.landing.premium.PremiumActivity;
import com.valdero.vtccustomer.model.GetPlan.GetPlanDataResponse;

import java.util.List;

/**
 * The premium plans, in the rows of the trusted plans. A tap selects the plan (the activity's
 * selectPlanDcm and selectPlanAmount) and opens Play Billing's purchase of its product, matched
 * by productIdAndroid; the purchase comes back to PremiumActivity.onPurchasesUpdated.
 */
public class PremiumGetPlanListAdapter extends RecyclerView.Adapter<TrustGetPlanListViewHolder> {
    private final PremiumActivity activity;
    private final List<GetPlanDataResponse> getPlanList;
    private final BillingClient billingClient;
    private final List<SkuDetails> skuDetailsList;
    /**
     * -1 means no plan is selected yet, so every row shows the unchecked icon.
     */
    private int selectedPosition = -1;

    /**
     * Both lists are kept as given, not copied.
     */
    public PremiumGetPlanListAdapter(PremiumActivity activity, List<GetPlanDataResponse> getPlanList, BillingClient billingClient, List<SkuDetails> skuDetailsList) {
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
        // Recomputed on each bind, so only the row at selectedPosition stays true.
        plan.isSelected = position == selectedPosition;
        holder.imgIconSelect.setImageResource(plan.isSelected ? R.drawable.ic_blue_check : R.drawable.ic_uncheck);
        holder.txtNumberDay.setText(plan.time + " " + plan.planType);
        // E.g. spPrice "9.99" shows as "€ 9.99".
        holder.txtAmount.setText("\u20ac " + plan.spPrice);
        // Any value but "no" in any case, null included, shows the most-purchased label.
        holder.txtMostPurL.setVisibility("no".equalsIgnoreCase(plan.mostPurchase) ? View.GONE : View.VISIBLE);
        // Only the exact string "0" hides the discount; e.g. "15" shows "- 15 %".
        boolean discount = !"0".equals(plan.discount);
        holder.txtPercentage.setVisibility(discount ? View.VISIBLE : View.GONE);
        holder.txtSave.setVisibility(discount ? View.VISIBLE : View.GONE);
        holder.txtPercentage.setText("- " + plan.discount + " %");

        holder.rAdd.setOnClickListener(v -> {
            // Read at tap time, as the row may have moved since it was bound.
            selectedPosition = holder.getAdapterPosition();
            activity.selectPlanDcm = plan;
            activity.selectPlanAmount = plan.spPrice;
            // With no matching SKU the plan is still selected, but no purchase opens.
            for (SkuDetails sku : skuDetailsList) {
                if (sku.getSku().equalsIgnoreCase(plan.productIdAndroid)) {
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
                    break;
                }
            }
            // Rebinds every row so the check mark moves from the old selection to this one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return getPlanList.size();
    }
}
