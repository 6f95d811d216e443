/*
 * Shows the user's delivery methods as cards on the edit-profile screen. Each bind sets the icon
 * and label, a long-press handler that opens an edit/delete/cancel dialog for eligible methods,
 * and, for the card named "Add", a click handler. That handler opens a new registration when the
 * current user's trustedCertificate is "1" and otherwise offers the trust flow. Choosing edit
 * serializes the method and its images with Gson into an intent for
 * EditAddVehicleDeliveryMethodActivity, started with request code 109, the same code the trust
 * flow uses.
 */
package com.valdero.vtccustomer.activity.landing.EditProfile.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.EditProfileActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepOneSecondTimeActivity;
import com.valdero.vtccustomer.activity.landing.firstTimeTrusted.GetTrustedFirstTimeActivity;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EditDeliveryMethodListAdapter extends RecyclerView.Adapter<EditMethodListViewHolder> {

    private List<UserDeliveryMethod> deliveryMethodList;
    public EditProfileActivity activity;


    public EditDeliveryMethodListAdapter(EditProfileActivity activity, List<UserDeliveryMethod> deliveryMethodList) {
        this.activity = activity;
        this.deliveryMethodList = deliveryMethodList;
    }

    @Override
    public EditMethodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_method_layout_card_adapter, parent, false);
        return new EditMethodListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EditMethodListViewHolder holder, int position) {
        final UserDeliveryMethod method = deliveryMethodList.get(position);
        // Icon and label are set only when icon is non-empty, and cleared otherwise. A defaultDmethod of "1" uses
        // selectIcon. On Android P and later, where the spot shadow color setter exists, it also
        // tints the card shadow.
        if (!TextUtils.isEmpty(method.icon)) {
            // defaultDmethod must be non-null whenever icon is non-empty. A default method ("1")
            // loads selectIcon instead of icon, and on Android P and later also tints the card
            // shadow, since that setter exists only from that level.
            if (method.defaultDmethod.equalsIgnoreCase("1")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.card_view.setOutlineSpotShadowColor(activity.getResources().getColor(R.color.colorOuter));
                }
                Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
            } else {
                Picasso.get().load(method.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);

            }
            // The "Walk" fallback label applies only to cards that have an icon.
            if (TextUtils.isEmpty(method.referanceName)) {
                holder.txtImgName.setText("Walk");
            } else {
                holder.txtImgName.setText(method.referanceName);
            }
        } else {
            // Cancelling stops a load started for a previous row from landing on this recycled
            // holder.
            Picasso.get().cancelRequest(holder.imgIcon);
            holder.imgIcon.setImageResource(R.drawable.ic_empty);
            holder.txtImgName.setText("");
        }

        // An empty click listener is installed on every bind, so a recycled holder that showed the
        // Add card loses that handler. The Add case below replaces it again.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only cards with a null name, which excludes the Add card, get the dialog. Example:
        // defaultDmethod "1" with deliveryMethodId "1" gets nothing; "1" with "2" gets the dialog;
        // "0" with any id gets it. Returning false leaves the event unconsumed.
        holder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (method.name == null) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        if (!method.deliveryMethodId.equalsIgnoreCase("1")) {
                            selectOption(method);
                        }
                    } else {
                        selectOption(method);
                    }
                }
                return false;
            }
        });
        /* This cell provides the add functionality*/
        if (method.name != null && method.name.equalsIgnoreCase("Add")) {
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the shared static current user, so trustedCertificate must be loaded
                    // before the Add card is tapped. finish() closes this screen once registration
                    // opens.
                    if (AppConstant.CURRENT_USER.trustedCertificate.equalsIgnoreCase("1")) {

                        Intent intent = new Intent(activity, TransporterNewRegistrationStepOneSecondTimeActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // The dialog cannot be dismissed by tapping outside. Only the positive
                        // button starts the trust flow; the negative button just closes the
                        // dialog.
                        new AlertDialog.Builder(activity)
                                .setTitle("Parcelio")
                                .setMessage(R.string.before_add_vehicle_pop_txt)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, GetTrustedFirstTimeActivity.class);
                                        activity.startActivityForResult(intent, 109);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One card per element, including the Add card when the list holds one.
        return deliveryMethodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * Items are matched by their displayed text, not by index, so each branch compares against the
     * same localized strings the dialog was built from.
     */
    public void selectOption(final UserDeliveryMethod method) {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {activity.getString(R.string.dialog_edit), activity.getString(R.string.dialog_delete), activity.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_select_option);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (items[which].equals(activity.getString(R.string.dialog_edit))) {
                    editDeliveryMethodProfile(method);

                } else if (items[which].equals(activity.getString(R.string.dialog_delete))) {
                    deleteDeliveryMethodProfile(method);

                } else if (items[which].equals(activity.getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * This fuction is called for edit and pass the object of selected item vehicle so we can retrive it later on.....
     */
    private void editDeliveryMethodProfile(final UserDeliveryMethod method) {
        // The edit screen receives operationType "Edit", the images and the whole method as
        // separate Gson JSON strings, and categoryDeliveryMethodId under deliveryMethodIDForm.
        Intent intent = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
        intent.putExtra("operationType", "Edit");
        intent.putExtra("images", new Gson().toJson(method.images));
        intent.putExtra("userMethodJson", new Gson().toJson(method));
        intent.putExtra("deliveryMethodIDForm", method.categoryDeliveryMethodId);

        // Started for result with 109, the same request code the trust-flow dialog uses.
        activity.startActivityForResult(intent, 109);
    }

    /**
     * this fuction is called for the delete option.
     */
    private void deleteDeliveryMethodProfile(final UserDeliveryMethod method) {
        if (method.id.equalsIgnoreCase("0")) {
            String transporterFormId = method.transporterFormId;
        }
    }

}
