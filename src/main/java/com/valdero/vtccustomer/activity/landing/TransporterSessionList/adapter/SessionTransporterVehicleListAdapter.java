/*
 * Shows a user's vehicle delivery methods in a RecyclerView and picks one of many row layouts for
 * each item from three fields: whether it is the default method, how many images it has, and its
 * isTaxiMeterOn flag. getItemViewType turns those fields into a view-type code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder fills the shared
 * SessionTransporterVehicleListViewHolder fields and attaches click handlers. Those handlers open
 * option dialogs, an image carousel dialog or other screens, and hand actions such as setting the
 * default or deleting back to the owning SessionTransporterActivity. Price, currency and
 * onboarding checks read the global AppConstant.CURRENT_USER, so that object is dereferenced on
 * every bind and every edit-price tap.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.developer.kalert.KAlertDialog;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount.AddAccountSecondTimeActivity;
import com.valdero.vtccustomer.activity.landing.SecondTimePricing.SecondTimePricingActivity;
import com.valdero.vtccustomer.activity.landing.TransporterSessionList.SessionTimeEditPricingActivity;
import com.valdero.vtccustomer.activity.landing.TransporterSessionList.SessionTransporterActivity;
import com.valdero.vtccustomer.model.AddEditDeliveryMethod.Image;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.Prefs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no selection state of its own: whether a row looks selected comes only from each item's
 * defaultDmethod field, read again on every getItemViewType call.
 */
public class SessionTransporterVehicleListAdapter extends RecyclerView.Adapter<SessionTransporterVehicleListViewHolder> {
    /**
     * Serves as the Context for inflation, strings, dialogs and Prefs, and as the target of the
     * setDefaultDeliveryMethod, deleteDeliveryMethod and startActivityForResult calls made from
     * the click handlers.
     */
    public SessionTransporterActivity activity;
    /**
     * Holds the caller's list itself, because the constructor stores the reference. Changes made
     * to it elsewhere show up on the next bind, and getItemCount reads its size directly.
     */
    List<UserDeliveryMethod> deliveryMethodList;
    /**
     * View-type codes. Each value maps to one layout in onCreateViewHolder and one entry point in
     * the onBindViewHolder switch. Only the fact that they are all distinct matters to
     * RecyclerView.
     */
    private static final int VIEW_TYPE_SELECTED_Visible = 1001;
    private static final int VIEW_TYPE_SELECTED = 1002;
    private static final int VIEW_TYPE_UNSELECTED_Visible = 1003;
    private static final int VIEW_TYPE_UNSELECTED = 1004;
    private static final int VIEW_TYPE_SELECTED_Visible_Only_One = 1006;
    private static final int VIEW_TYPE_UNSELECTED_Visible_Only_One = 1005;

    /**
     * These codes cover getItemViewType's combinations of default flag, image count and
     * isTaxiMeterOn. 108 lies outside the 1001 to 1014 run but is still distinct from every other
     * code.
     */
    private static final int VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER = 1007;
    private static final int VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER = 1012;

    private static final int VIEW_TYPE_UNSELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER = 108;
    private static final int VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER = 1010;

    private static final int VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER = 1009;
    private static final int VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER_ONLY_ONE = 1014;
    private static final int VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Hide_CASH_METER = 1013;
    private static final int VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER = 1011;

    /**
     * Stores both arguments without checks. A null list fails on the first getItemCount, and a
     * null activity fails on the first bind.
     */
    public SessionTransporterVehicleListAdapter(SessionTransporterActivity activity, List<UserDeliveryMethod> deliveryMethodList) {
        this.activity = activity;
        this.deliveryMethodList = deliveryMethodList;
    }

    @Override
    public SessionTransporterVehicleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SELECTED_Visible) {
            // The parent is passed only to supply layout params. attachToRoot is false because
            // RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected_visible_dot_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        } else if (viewType == VIEW_TYPE_SELECTED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_UNSELECTED_Visible) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_un_selected_visible_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        } else if (viewType == VIEW_TYPE_UNSELECTED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_un_selected_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_SELECTED_Visible_Only_One) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected_only_one_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }else if (viewType == VIEW_TYPE_UNSELECTED_Visible_Only_One) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_un_selected_only_one_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        } else if (viewType == VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected_visible_dot_with_visible_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        } else if (viewType == VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected_hide_dot_with_out_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_UNSELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    session_transporter_vehicle_list_un_selected_visible_dot_with_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected__dot_hide_only_one_visible_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER_ONLY_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_transporter_vehicle_list_selected__dot_hide_only_one_visible_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    session_transporter_vehicle_list_un_selected_only_one_hide_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    session_transporter_vehicle_list_un_selected_only_one_cash_meter_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Hide_CASH_METER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    session_transporter_vehicle_selected_dot_visible_cash_meter_hide_layout_adapter, parent, false);
            return new SessionTransporterVehicleListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SessionTransporterVehicleListViewHolder holder, int position) {
        // The click listeners below capture dcm, so they act on the item that was bound at this
        // moment, even if the list changes later.
        UserDeliveryMethod dcm = deliveryMethodList.get(position);

        // The cases fall through into each other; unknown view types bind nothing.
        switch (holder.getItemViewType()) {
            // The only entry that loads both the icon and the first image before reaching
            // VIEW_TYPE_SELECTED's name setup. It then passes through every later case down to the
            // break.
            case VIEW_TYPE_SELECTED_Visible:
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }

            case VIEW_TYPE_SELECTED: {
                // TextUtils.isEmpty is true for null as well as for an empty string. A null make
                // with carModelName "Corolla" becomes "" and shows " Corolla" instead of "null
                // Corolla". This rewrites the field on the item object itself.
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }

                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                // The sub-type is wrapped in parentheses. A null referanceName shows as "(null)"
                // because string concatenation turns null into that text.
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
            }

            case VIEW_TYPE_UNSELECTED_Visible:
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);
                // The image-count guard keeps get(0) from throwing on an item with an empty images
                // list.
                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            case VIEW_TYPE_UNSELECTED: {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);
            }


            case VIEW_TYPE_UNSELECTED_Visible_Only_One:
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);
                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            case VIEW_TYPE_SELECTED_Visible_Only_One:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);

                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            }
            case VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER_ONLY_ONE:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);

                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            }
            // The cash-meter entries with a visible dot set only the icon and first image here.
            // The name and registration text come from the later cases they fall into and from the
            // common block.
            case VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            }

            case VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }

            }
            case VIEW_TYPE_UNSELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);

                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            }

            case VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);

                if(dcm.images.size()>0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                }
            }

            case VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER:
            {
                Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);
            }

            // For this type only one of the two image views is loaded. With at least one image the
            // car picture loads; with none, selectIcon loads into imgIcon instead.
            case VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER:
            {
                if (dcm.images.size() > 0) {
                    Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
                } else {
                    Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
                }
                if(TextUtils.isEmpty(dcm.carMakeName)){
                    dcm.carMakeName="";
                }
                holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
                holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
                holder.txtVehicleRegNumber.setText(dcm.regNumber);
            }

            // The only case that binds nothing itself. Every other listed case reaches this break
            // by falling through, so all known types run the common block below.
            case VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Hide_CASH_METER:
                break;

            default:
                return;
        }

        // The shared image binding for every known type: the first image goes to imgSessionCarPic
        // when one exists, and otherwise the icon goes to imgIcon. For
        // VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Hide_CASH_METER this is the only image
        // binding, so an item of that type with images gets no icon load.
        if (dcm.images.size() > 0) {
            Picasso.get().load(dcm.images.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgSessionCarPic);
        } else {
            Picasso.get().load(dcm.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgIcon);
        }
        // The same null-to-empty step as in the cases, so the name never shows the word null for a
        // missing make.
        if(TextUtils.isEmpty(dcm.carMakeName)){
            dcm.carMakeName="";
        }
        holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
        holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
        holder.txtVehicleRegNumber.setText(dcm.regNumber);
        if(TextUtils.isEmpty(dcm.carMakeName)){
            dcm.carMakeName="";
        }
        holder.txtVehicleName.setText(dcm.carMakeName + " " + dcm.carModelName);
        holder.txtVehicleNameSubType.setText("(" + dcm.referanceName + ")");
        holder.txtVehicleRegNumber.setText(dcm.regNumber);


        // The default method ("1") gets no more-menu listener here, so only non-default rows open
        // the option dialogs. Any other value, including "0", gets the listener.
        if(!dcm.defaultDmethod.equalsIgnoreCase("1")) {
            holder.imgIconMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transporter form id is passed along only when the item id is "0". An id
                    // of "0" sends dcm.transporterFormId, while an id such as "12" sends an empty
                    // string. The delete callback therefore gets a non-empty form id only for
                    // items that have no id yet.
                    String transporter_form_id = "";
                    if (dcm.id.equalsIgnoreCase("0")) {
                        transporter_form_id = dcm.transporterFormId;
                    }
                    // A revoked ("invalid") session offers only Delete. Every other status,
                    // pending included, gets the full menu with Active, Delete and Cancel.
                    if (dcm.sessionStatus.equalsIgnoreCase("invalid")) {
                        selectOptionDeleteOnly(dcm.id, transporter_form_id);
                    } else {
                        transporter_form_id = "";
                        if (dcm.id.equals("0")) {
                            transporter_form_id = dcm.transporterFormId;
                        }
                        selectOption(dcm.id, dcm.sessionStatus, transporter_form_id);
                    }

                }
            });

        }

        // The keyword string is split on commas after all spaces are removed. "fast, cheap ,safe"
        // becomes "fast,cheap,safe" and then three chips: fast, cheap and safe. A string of only
        // commas yields no entries, because split drops trailing empty strings.
        if (!TextUtils.isEmpty(dcm.keyword)) {

            ArrayList<String> mStringList = new ArrayList<>();
            Collections.addAll(mStringList, dcm.keyword.replace(" ","").trim().split(","));
            KeyWordListSessionTimeAdapter keyWordListAdapter = new KeyWordListSessionTimeAdapter(mStringList);
            // Shows three chips per row. A new layout manager and adapter are created on every
            // bind, so the nested list always matches the current item.
            GridLayoutManager GridManager = new GridLayoutManager(activity, 3);
            holder.recyKeyTag.setLayoutManager(GridManager);
            holder.recyKeyTag.setItemAnimator(new DefaultItemAnimator());
            holder.recyKeyTag.setAdapter(keyWordListAdapter);

        } else {
            // Clearing the adapter keeps a reused holder from still showing the previous item's
            // keywords.
            holder.recyKeyTag.setAdapter(null);
        }
        // Prefixing "" turns the value into text. A null category shows the word null instead of
        // throwing.
        holder.txtCategory.setText("" + dcm.transporterCategory);
        holder.txtProfession.setText("" + dcm.transporterProfession);

        // Each price is followed by the current user's currency. minBidPrice "10" with currency
        // "EUR" shows "10 EUR". A null CURRENT_USER throws here during binding.
        holder.txtMinimumPrice.setText(dcm.minBidPrice + " " + AppConstant.CURRENT_USER.currency);
        holder.txtMinPrice.setText(dcm.minMinutesOfPrice + " " + AppConstant.CURRENT_USER.currency);
        holder.txtKmPrice.setText(dcm.minKmPrice + " " + AppConstant.CURRENT_USER.currency);

        // The payment method text always ends in a space, even when it is empty.
        holder.txtPaymentMethod.setText(dcm.transporterPaymentMethod  + " ");

        // The resource label is followed by the year in parentheses, so a missing dyear shows
        // "(null)".
        holder.txtCirculationYear.setText(activity.getString(R.string.circulation_year)+" ("+dcm.dyear+")");

        // The route taken by the edit-price tap depends on the premium setting for entry 1 of
        // bidSectionConfiguration, the user's premium flag, whether the item is complete, and the
        // user's onboarding step. All of these are read at tap time, not at bind time.
        holder.imgEditPrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The catch covers the whole route. A missing configuration entry, a null field or
                // an index past the end of the list all end in the same short toast and start no
                // screen.
                try {
                    // get(1) needs at least two configuration entries. With fewer, it throws and
                    // the catch shows the toast.
                    if (AppConstant.CURRENT_USER.bidSectionConfiguration.get(1).isPremium.equalsIgnoreCase("1")) {
                        // Non-premium users are stopped with a warning dialog only when that
                        // configuration entry is marked premium. Otherwise the else branch below
                        // runs the same routing for everyone.
                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                            // An item counts as incomplete when either its payment method id or
                            // its own id is "0". Incomplete items resume onboarding instead of
                            // opening the price editor.
                            if (dcm.userPaymentMethodId.equalsIgnoreCase("0") || dcm.id.equalsIgnoreCase("0")) {
                                // The step names are compared without regard to case. A step not
                                // listed here (delivery_method, none, payment_method,
                                // price_manage) makes the tap do nothing.
                                if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("delivery_method")) {

                                    // The form id is written to Prefs before the next screen
                                    // starts, so it is already stored when that screen opens.
                                    Prefs.setValue(activity, AppConstant.TransporterSaveID, dcm.transporterFormId);
                                    Intent intentRefresh = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                                    intentRefresh.putExtra("deliveryMethodIDForm", "" + dcm.categoryDeliveryMethodId);
                                    activity.startActivity(intentRefresh);

                                } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("none")) {
                                    Prefs.setValue(activity, AppConstant.TransporterSaveID, dcm.transporterFormId);
                                    Intent intentRefresh = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                                    intentRefresh.putExtra("deliveryMethodIDForm", "" + dcm.categoryDeliveryMethodId);
                                    activity.startActivity(intentRefresh);
                                } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("payment_method")) {
                                    Intent intentRefresh = new Intent(activity, AddAccountSecondTimeActivity.class);
                                    Prefs.setValue(activity, AppConstant.TransporterSaveID, dcm.transporterFormId);
                                    // The event is sticky, so an EventBus subscriber that
                                    // registers after this post, such as one in the screen being
                                    // started, still receives it.
                                    EventBus.getDefault().postSticky("");
                                    activity.startActivity(intentRefresh);
                                } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("price_manage")) {
                                    // The pricing screen opens only when the user's saved
                                    // transporter form id matches this item. Tapping any other
                                    // incomplete item at this step does nothing.
                                    if (AppConstant.CURRENT_USER.transporterFormId.equalsIgnoreCase(dcm.transporterFormId)) {
                                        Intent intentRefresh = new Intent(activity, SecondTimePricingActivity.class);
                                        activity.startActivity(intentRefresh);
                                    }
                                }
                            } else {
                                // A complete item opens the price editor with the whole item
                                // serialized to JSON by Gson, plus its primary payment method id
                                // as text.
                                Intent intent = new Intent(activity, SessionTimeEditPricingActivity.class);
                                intent.putExtra("priceJson", new Gson().toJson(dcm));
                                intent.putExtra("primaryPaymentMethodID", "" + dcm.primaryPaymentMethodId);
                                // Request code 109 returns the editor's result to
                                // SessionTransporterActivity's onActivityResult.
                                activity.startActivityForResult(intent, 109);
                            }
                        } else {
                            // Shown only when the configuration entry is premium and the user is
                            // not premium. No screen starts in this case.
                            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE)
                                    .setContentText(activity.getString(R.string.str_premium_user_only))
                                    .show();
                        }

                    } else {
                        // The same incomplete-item routing and price-editor launch as in the
                        // premium branch, without the premium-user check.
                        if (dcm.userPaymentMethodId.equalsIgnoreCase("0") || dcm.id.equalsIgnoreCase("0")) {
                            if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("delivery_method")) {

                                Prefs.setValue(activity, AppConstant.TransporterSaveID, dcm.transporterFormId);
                                Intent intentRefresh = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                                intentRefresh.putExtra("deliveryMethodIDForm", "" + dcm.categoryDeliveryMethodId);
                                activity.startActivity(intentRefresh);

                            } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("none")) {
                                Prefs.setValue(activity, AppConstant.TransporterSaveID, dcm.transporterFormId);
                                Intent intentRefresh = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                                intentRefresh.putExtra("deliveryMethodIDForm", "" + dcm.categoryDeliveryMethodId);
                                activity.startActivity(intentRefresh);
                            } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("payment_method")) {
                                Intent intentRefresh = new Intent(activity, AddAccountSecondTimeActivity.class);
                                Prefs.setValue(activity, AppConstant.TransporterSaveID, dcm.transporterFormId);
                                EventBus.getDefault().postSticky("");
                                activity.startActivity(intentRefresh);
                            } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("price_manage")) {
                                if (AppConstant.CURRENT_USER.transporterFormId.equalsIgnoreCase(dcm.transporterFormId)) {
                                    Intent intentRefresh = new Intent(activity, SecondTimePricingActivity.class);
                                    activity.startActivity(intentRefresh);
                                }
                            }
                        } else {
                            Intent intent = new Intent(activity, SessionTimeEditPricingActivity.class);
                            intent.putExtra("priceJson", new Gson().toJson(dcm));
                            intent.putExtra("primaryPaymentMethodID", "" + dcm.primaryPaymentMethodId);
                            activity.startActivityForResult(intent, 109);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Every exception thrown anywhere in the route ends here with one short toast.
                    // The cause is not logged.
                    Toast.makeText(activity, "object miss match", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A status label appears only for complete items, meaning both ids are non-"0". For
        // example, "valid" shows the approved string, and both "pending" and "regular_ver" show
        // the in-review string.
        if (!dcm.userPaymentMethodId.equalsIgnoreCase("0") && !dcm.id.equalsIgnoreCase("0")) {
            // Any other status value leaves txtActive untouched, so the text keeps whatever the
            // layout or the previous item bound to this holder set.
            if (dcm.sessionStatus.equalsIgnoreCase("pending")) {
                holder.txtActive.setText(activity.getString(R.string.str_in_review));

            } else if (dcm.sessionStatus.equalsIgnoreCase("valid")) {
                holder.txtActive.setText(activity.getString(R.string.str_approved));
            } else if (dcm.sessionStatus.equalsIgnoreCase("invalid")) {
                holder.txtActive.setText(activity.getString(R.string.str_session_revoked));
            }else if (dcm.sessionStatus.equalsIgnoreCase("regular_ver")) {
                holder.txtActive.setText(activity.getString(R.string.str_in_review));

            }
        } else {
            // Either id being "0" marks the item incomplete, whatever its session status.
            holder.txtActive.setText(activity.getString(R.string.str_in_complete));

        }

        // Tapping the picture opens the image carousel only for the seven view types listed in
        // this listener. For the other types the tap does nothing.
        holder.imgSessionCarPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.getItemViewType() == VIEW_TYPE_SELECTED_Visible) {
                    // The item's own images list is passed to the dialog. An empty list opens a
                    // dialog with no images.
                    ShowInflateLayoutInfo(dcm.images);
                } else if (holder.getItemViewType() == VIEW_TYPE_UNSELECTED_Visible) {
                    ShowInflateLayoutInfo(dcm.images);
                } else if (holder.getItemViewType() == VIEW_TYPE_SELECTED_Visible_Only_One) {
                    ShowInflateLayoutInfo(dcm.images);
                }else if (holder.getItemViewType() == VIEW_TYPE_UNSELECTED_Visible_Only_One) {
                    ShowInflateLayoutInfo(dcm.images);
                }
                else if (holder.getItemViewType() == VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER) {
                    ShowInflateLayoutInfo(dcm.images);
                }else if (holder.getItemViewType() == VIEW_TYPE_UNSELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER) {
                    ShowInflateLayoutInfo(dcm.images);
                }else if (holder.getItemViewType() == VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Hide_CASH_METER) {
                    ShowInflateLayoutInfo(dcm.images);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads the list's current size, so items added to the list appear after a notify call.
        return deliveryMethodList.size();
    }

    @Override
    public int getItemViewType(int position) {

        UserDeliveryMethod dcm = deliveryMethodList.get(position);
        // Image counts above 1 get the carousel-capable layouts. The image click listener also
        // opens the dialog for this type.
        if (dcm.defaultDmethod.equals("1") && dcm.images.size()>1 && dcm.isTaxiMeterOn.equals("0")) {
            return VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Hide_CASH_METER;

        }else if (dcm.defaultDmethod.equals("1")  && dcm.images.size() == 0 && dcm.isTaxiMeterOn.equals("0")) {
            return VIEW_TYPE_SELECTED;

        }  else if (dcm.defaultDmethod.equals("1") && dcm.images.size() == 1 && dcm.isTaxiMeterOn.equals("0")) {
            return VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER;

        }else if (dcm.defaultDmethod.equals("1") && dcm.images.size() > 1 && dcm.isTaxiMeterOn.equals("1")) {
            return VIEW_TYPE_SELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER;

        } else if (dcm.defaultDmethod.equals("1")   && dcm.images.size() == 0 && dcm.isTaxiMeterOn.equals("1")) {
            return VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER;

        }else if (dcm.defaultDmethod.equals("1")  && dcm.images.size() == 1 && dcm.isTaxiMeterOn.equals("1")) {
            return VIEW_TYPE_SELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER_ONLY_ONE;

        } else if (dcm.defaultDmethod.equals("0")  && dcm.images.size() > 1 && dcm.isTaxiMeterOn.equals("0") ) {
            return VIEW_TYPE_UNSELECTED_Visible;

        }  else if (dcm.defaultDmethod.equals("0") && dcm.images.size() == 1 && dcm.isTaxiMeterOn.equals("0")) {
            return VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_IN_Visible_CASH_METER;

        }else if (dcm.defaultDmethod.equals("0") && dcm.images.size() >1 && dcm.isTaxiMeterOn.equals("1")) {
            return VIEW_TYPE_UNSELECTED_Dot_VISIBLE_CASH_METER_Visible_CASH_METER;

        }else if (dcm.defaultDmethod.equals("0") && dcm.images.size() == 0 && dcm.isTaxiMeterOn.equals("1")) {
            // A non-default item with meter "1" and either no image or exactly one image gets the
            // same type, so both cases share one layout.
            return VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER;

        }else if (dcm.defaultDmethod.equals("0")    && dcm.images.size() ==1  && dcm.isTaxiMeterOn.equals("1")) {
            return VIEW_TYPE_UNSELECTED_Dot_HIDE_CASH_METER_Visible_CASH_METER;

        } else {
            return VIEW_TYPE_UNSELECTED;
        }
    }

    /**
     * Shows a three-item chooser. Active makes this method the default, but only for a "valid"
     * session; Delete asks for confirmation and then deletes; Cancel closes the chooser. The
     * choice is identified by comparing the tapped label with the localized strings, so each
     * label's text decides which branch runs.
     */
    public void selectOption(String id, String sessionStatus,String transporter_form_id) {
        // The keyboard is hidden first so it does not stay over the dialog.
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {activity.getString(R.string.str_active), activity.getString(R.string.dialog_delete), activity.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_select_option);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(activity.getString(R.string.str_active))) {
                    dialog.dismiss();
                    // Any status other than "valid", such as "pending", gets an explanation dialog
                    // and does not call setDefaultDeliveryMethod.
                    if(sessionStatus.equalsIgnoreCase("valid")) {
                        activity.setDefaultDeliveryMethod(id);
                    }else {
                        AlertDialog.Builder alertReset = new AlertDialog.Builder(activity);
                        alertReset.setMessage(activity.getString(R.string.str_your_session_is_under_review));
                        alertReset.setPositiveButton(activity.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = alertReset.create();
                        alertDialog.show();
                    }
                } else if (items[item].equals(activity.getString(R.string.dialog_delete))) {
                    dialog.dismiss();
                    // Deleting takes a second confirmation. deleteDeliveryMethod runs only when
                    // the user taps the positive button.
                    AlertDialog.Builder alertReset = new AlertDialog.Builder(activity);
                    alertReset.setMessage(activity.getString(R.string.str_are_you_sure_delet));
                    alertReset.setPositiveButton(activity.getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete callback receives the id and the form id chosen when the
                            // more-menu was tapped. The form id is empty unless the item's id is
                            // "0".
                            activity.deleteDeliveryMethod(id,transporter_form_id);
                        }
                    });
                    alertReset.setNegativeButton(activity.getString(R.string.str_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = alertReset.create();
                    alertDialog.show();
                } else if (items[item].equals(activity.getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The chooser used for revoked sessions. It has the same confirmation flow as selectOption's
     * Delete, without the Active option.
     */
    public void selectOptionDeleteOnly(String id,String transporter_form_id) {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {activity.getString(R.string.dialog_delete), activity.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_select_option);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                 if (items[item].equals(activity.getString(R.string.dialog_delete))) {
                    dialog.dismiss();
                    AlertDialog.Builder alertReset = new AlertDialog.Builder(activity);
                    alertReset.setMessage(activity.getString(R.string.str_are_you_sure_delet));
                    alertReset.setPositiveButton(activity.getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.deleteDeliveryMethod(id,transporter_form_id);
                        }
                    });
                    alertReset.setNegativeButton(activity.getString(R.string.str_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = alertReset.create();
                    alertDialog.show();
                } else if (items[item].equals(activity.getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds a dialog that shows the given images in a horizontal list. Each call inflates a new
     * view and adapter, so nothing is shared between dialogs.
     */
    public void ShowInflateLayoutInfo(List<Image> listSlider) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent because the dialog becomes its container through
        // setView.
        View mView = inflater.inflate(R.layout.custom_show_session_image_list_popup, null);

        RecyclerView recMethod = mView.findViewById(R.id.recMethod);

        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // LinearSnapHelper makes a horizontal fling settle with one image centred, so the list
        // acts like a pager.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(llm);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        SessionImageListAdapter aboutPagerAdapter = new SessionImageListAdapter(listSlider);
        recMethod.setAdapter(aboutPagerAdapter);
        mBuilder.setView(mView);
        // create().show() opens the dialog immediately. It keeps no reference to the dialog, so it
        // is closed only by the usual back or outside-tap handling.
        mBuilder.create().show();
    }


}
