/*
 * Shows merchant payment methods as icon-only rows and offers edit and delete on a long press. The
 * adapter keeps the list reference it is given, so changes the owner makes to that list appear
 * after a notify call. A long press on a row whose paymentMethod is non-null opens an options
 * dialog. There, Edit starts AddAccountOLDActivity for a result with the item as JSON, and Delete
 * asks the owning WalletActivity to delete the method by its numeric id.
 */
package com.valdero.vtccustomer.activity.landing.Wallet.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.AddAccount.AddAccountOLDActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WalletMerchantMethodListAdapter extends RecyclerView.Adapter<WalletMerchantMethodListViewHolder> {
    private List<UserWalletDCM> merchantMethodList;
    public WalletActivity activity;

    public WalletMerchantMethodListAdapter(WalletActivity activity, List<UserWalletDCM> merchantMethodList) {
        this.activity=activity;
        this.merchantMethodList = merchantMethodList;
    }

    @NonNull
    @Override
    public WalletMerchantMethodListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_payment_method_layout_adapter, parent, false);
        return new WalletMerchantMethodListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletMerchantMethodListViewHolder holder, int position) {
        final UserWalletDCM method = merchantMethodList.get(position);
        // If the icon is null or empty, any pending load is cancelled and the empty icon is
        // shown.
        if (!TextUtils.isEmpty(method.icon)) {
            Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
        } else {
            Picasso.get().cancelRequest(holder.imgIcon);
            holder.imgIcon.setImageResource(R.drawable.ic_empty);
        }

        // A new listener is set on every bind and replaces the one from the row this recycled
        // holder showed before, so the captured method matches the current position. Returning
        // false leaves the long press unconsumed.
        holder.rAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(method.paymentMethod!=null){
                    selectOption(method);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return merchantMethodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Hides the soft keyboard first, then builds a three-entry dialog; the chosen entry is
     * identified by comparing its text with the string resources, not by its index.
     */
    public void selectOption(final UserWalletDCM data){
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {activity.getString(R.string.dialog_edit), activity.getString(R.string.dialog_delete),
                activity.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_select_option);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(activity.getString(R.string.dialog_edit))) {
                    Intent intent = new Intent(activity, AddAccountOLDActivity.class);
                    // requestType carries the id as text, and the string concatenation turns a
                    // null id into the text null; jsonData carries the whole item serialized by
                    // Gson.
                    intent.putExtra("requestType", ""+data.id);
                    intent.putExtra("paymentType", "merchant");
                    intent.putExtra("jsonData", new Gson().toJson(data));
                    // The result comes back to WalletActivity's onActivityResult with request code
                    // 104.
                    activity.startActivityForResult(intent, 104);
                } else if (items[item].equals(activity.getString(R.string.dialog_delete))) {
                    // Integer.parseInt throws NumberFormatException if the id is null or not a
                    // plain integer, e.g. "12a".
                    activity.deletePaymentMethod(Integer.parseInt(data.id),114);
                }else if (items[item].equals(activity.getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }
}
