/*
 * Shows the recharge plans in a list and turns a tap on a plan into a Google Play purchase.
 * Selection lives in selectedPosition: a tap stores the row index, starts billing for the
 * SkuDetails whose SKU matches the plan's productId, and calls notifyDataSetChanged. The rebind
 * then marks that row and sets isSelected on every bound item. It also copies the chosen plan and
 * its price into the activity's selectPlanDcm and selectPlanAmount. A plan that still carries a
 * purchaseToken is consumed first, and billing starts only in the consume callback.
 */
package com.valdero.vtccustomer.activity.landing.RechargePoint.adapter;

import android.annotation.SuppressLint;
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
import com.valdero.vtccustomer.activity.landing.RechargePoint.RechargePointActivity;
import com.valdero.vtccustomer.model.GetRechargePlan.RechargeGetPlanDataResponse;

import java.util.List;

public class RechargeGetRechargePlanListAdapter extends RecyclerView.Adapter<RechargeGetPlanListViewHolder> {

    private List<RechargeGetPlanDataResponse> getPlanList;
    public RechargePointActivity activity;
    /**
     * Starts at 10000 so no row is drawn as selected before the first tap, as long as the list
     * holds no more than 10000 plans.
     */
    public int selectedPosition = 10000;
    public BillingClient billingClient;
    public List<SkuDetails> skuDetailsList;

    public RechargeGetRechargePlanListAdapter(RechargePointActivity activity, List<RechargeGetPlanDataResponse> getPlanList, BillingClient billingClient, List<SkuDetails> skuDetailsList) {
        this.activity = activity;
        this.getPlanList = getPlanList;
        this.billingClient = billingClient;
        this.skuDetailsList = skuDetailsList;
    }

    @NonNull
    @Override
    public RechargeGetPlanListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_purchaes_layout_adapter, parent, false);
        return new RechargeGetPlanListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RechargeGetPlanListViewHolder viewHolder, int i) {

        RechargeGetPlanDataResponse rechargeGetPlanDataResponse = getPlanList.get(i);

        // The activity's chosen plan and amount are written here during binding, not in the click
        // handler, so they change only once the selected row is rebound after
        // notifyDataSetChanged.
        if (selectedPosition == i) {
            viewHolder.imgIconSelect.setImageResource(R.drawable.ic_blue_check);
            viewHolder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.select_list_button_gradiant_blue));
            rechargeGetPlanDataResponse.isSelected = true;
            activity.selectPlanDcm = rechargeGetPlanDataResponse;
            activity.selectPlanAmount = rechargeGetPlanDataResponse.spPrice;

        }else {
            viewHolder.imgIconSelect.setImageResource(R.drawable.ic_uncheck);
            viewHolder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.layout_round_corner_white));
            rechargeGetPlanDataResponse.isSelected = false;
        }

        viewHolder.rAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is the one captured when this row was last bound.
                selectedPosition = i;

                // Only the first SKU that equals the plan's productId, ignoring case, is used; if
                // none matches, the tap only moves the selection and no billing starts.
                for (SkuDetails dcm:skuDetailsList) {
                    if (dcm.getSku().equalsIgnoreCase(rechargeGetPlanDataResponse.productId)){
                        // With no stored purchaseToken there is nothing to consume, so the
                        // purchase flow opens at once over the activity.
                        if (TextUtils.isEmpty(rechargeGetPlanDataResponse.purchaseToken)){
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(dcm)
                                    .build();
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                        }else {
                            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(rechargeGetPlanDataResponse.purchaseToken)
                                    .build();

                            // The flow is launched from the consume callback whatever
                            // billingResult reports, so the new purchase of the same SKU starts
                            // only after the consume call returns.
                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(dcm)
                                            .build();
                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            };
                            billingClient.consumeAsync(consumeParams, listener);
                        }
                        break;
                    }
                }

                // Rebinds every row so the old selection is cleared, and the new one is drawn and
                // pushed to the activity.
                notifyDataSetChanged();
            }
        });

            // For example, points 50 and spPrice 4.99 show as 50 Points and € 4.99.
            viewHolder.txtNumberDay.setText(rechargeGetPlanDataResponse.points + " Points");
            viewHolder.txtAmount.setText("€ " + rechargeGetPlanDataResponse.spPrice);

            // Only the text no, in any letter case, hides the most-purchased label; any other
            // value shows it.
            if (rechargeGetPlanDataResponse.mostPurchase.equalsIgnoreCase("no")) {
                viewHolder.txtMostPurL.setVisibility(View.GONE);
            } else {
                viewHolder.txtMostPurL.setVisibility(View.VISIBLE);
            }

            // A discount of exactly 0 hides both the save and percentage labels; a value such as
            // 15 shows them, with the text - 15 %.
            if (rechargeGetPlanDataResponse.discount.equalsIgnoreCase("0")) {
                viewHolder.txtPercentage.setVisibility(View.GONE);
                viewHolder.txtSave.setVisibility(View.GONE);
            } else {
                viewHolder.txtPercentage.setVisibility(View.VISIBLE);
                viewHolder.txtSave.setVisibility(View.VISIBLE);
                viewHolder.txtPercentage.setText("- " + rechargeGetPlanDataResponse.discount + " %");
            }

            getPlanList.set(i,rechargeGetPlanDataResponse);



    }

    /**
     * Returns the default type, so all rows share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return getPlanList.size();
    }

}
