/*
 * Binds the user's payment methods to rows that show an icon, a name and a check mark, and
 * highlights the default one. Binding sets each item's isSelected flag from its defaultPayment
 * value. Tapping the check asks WalletActivity to make that method the default, and tapping the
 * row opens AddAccountOLDActivity to edit it. removeItem deletes through the activity by id, and
 * restoreItem reinserts an item at a given position.
 */
package com.valdero.vtccustomer.activity.landing.Wallet.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.AddAccount.AddAccountOLDActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WalletPaymentMethodListAdapter extends RecyclerView.Adapter<WalletPaymentMethodListViewHolder> {
    public int selectedPosition = 10000;
    private List<UserWalletDCM> paymentMethodList;
    public WalletActivity activity;

    public WalletPaymentMethodListAdapter(WalletActivity activity,List<UserWalletDCM> paymentMethodList) {
        this.activity=activity;
        this.paymentMethodList = paymentMethodList;
    }

    @NonNull
    @Override
    public WalletPaymentMethodListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_layout_adapter, parent, false);
        return new WalletPaymentMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletPaymentMethodListViewHolder holder, int position) {
        final UserWalletDCM method = paymentMethodList.get(position);
        // A recycled holder may still have a Picasso load in flight for its previous item, and
        // that load would later overwrite the empty icon if it were not cancelled.
        if (!TextUtils.isEmpty(method.icon)) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
        } else {
            Picasso.get().cancelRequest(holder.imgIcon);
            holder.imgIcon.setImageResource(R.drawable.ic_empty);
        }
        holder.txtImgName.setText(method.paymentMethod);
        // Only a defaultPayment of "1", compared ignoring case, marks the row as default with the
        // blue check and gradient background; null, "0" or any other text gives the unchecked icon
        // on white.
        if(method.defaultPayment!=null){
            if(method.defaultPayment.equalsIgnoreCase("1")){
                holder.imgIconSelect.setImageResource(R.drawable.ic_blue_check);
                holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.select_list_button_gradiant_blue));
                method.isSelected=true;
            }else {
                holder.imgIconSelect.setImageResource(R.drawable.ic_uncheck);
                holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.layout_round_corner_white));
                method.isSelected=false;
            }
        }else {
            holder.imgIconSelect.setImageResource(R.drawable.ic_uncheck);
            holder.rAdd.setBackground(activity.getResources().getDrawable(R.drawable.layout_round_corner_white));
            method.isSelected=false;
        }

        // Both listeners are reset on every bind so that they capture this position's item;
        // parseInt throws NumberFormatException on a non-numeric id.
        holder.imgIconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.setDefaultPaymentMethod(Integer.parseInt(method.id));
            }
        });
        holder.rAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddAccountOLDActivity.class);
                intent.putExtra("requestType", ""+method.id);
                intent.putExtra("paymentType", "user");
                intent.putExtra("jsonData", new Gson().toJson(method));
                // Request code 103 is what the activity's onActivityResult receives back for this
                // edit.
                activity.startActivityForResult(intent, 103);
            }
        });

        paymentMethodList.set(position, method);
    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    /**
     * Leaves the list unchanged and only asks the activity to delete the method whose id is parsed
     * from the item at this position.
     */
    public void removeItem(int position) {
        activity.deletePaymentMethod(Integer.parseInt(paymentMethodList.get(position).id),134);
    }

    /**
     * position must be between 0 and the list size inclusive, or add throws
     * IndexOutOfBoundsException; notifyItemInserted then animates just that row in.
     */
    public void restoreItem(UserWalletDCM item, int position) {
        paymentMethodList.add(position, item);
        notifyItemInserted(position);
    }
}
