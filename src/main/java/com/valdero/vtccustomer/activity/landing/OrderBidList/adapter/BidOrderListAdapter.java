/*
 * Binds a list of order markers into RecyclerView rows and handles their bid actions. Each row
 * shows a departure countdown, a trust shield, the last bid, and method, payment and transport
 * icons looked up in the synced session details. It also shows keyword chips, departure and
 * arrival times and places, a note and a bid entry field. Row actions are handed to the owning
 * List_view_fragment and its activity. syncPinListWithList sends a marker sync request tagged 133
 * with this adapter as the callback, and getApiResponse handles replies tagged 116 and 133.
 * Several public fields are reassigned on every bind, so they hold the values of the most recently
 * bound row, not of any one row.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.facebook.FacebookSdk;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.fragment.List_view_fragment;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidRequest;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the API callback for the requests it starts, so replies come back through getApiResponse
 * below.
 */
public class BidOrderListAdapter extends RecyclerView.Adapter<ReceiverBidOrderListViewHolder> implements ApiResponseInterface {
    /**
     * The same list the fragment passed in; the chip listener writes changed entries back into it
     * with set, so the fragment's list sees those changes.
     */
    public List<GetMarkerList> methodList;
    public List_view_fragment fActivity;
    public PlaceBidRequest placeBidRequest;
    /**
     * Rebuilt on every bind and again when chips are configured, so after binding it only holds
     * the keywords of the last row whose chips were built.
     */
    public ArrayList<String> keyWordMainList = new ArrayList<>();
    public KeyWordListAdapter mAdapterKeyword;
    public List<Method> databaseMethodList;
    public List<SpinnerModel> modelSpinnerList;
    public List<SpinnerModel> modelShowOnscreenList;
    /**
     * Parsed first id from the comma-separated method list of the most recently bound row;
     * payment_id_img below does the same for payment methods.
     */
    public int method_id_img = 0;
    public int payment_id_img = 0;
    public List<PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;

    public BidOrderListAdapter(List_view_fragment fActivity, List<GetMarkerList> methodList) {
        this.fActivity = fActivity;
        this.methodList = methodList;
    }

    @Override
    public ReceiverBidOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_request_bid_new_adapter, parent, false);
        return new ReceiverBidOrderListViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow positions and do not stay with an order when
        // the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, so each position gets its own holder pool and a
        // holder is only ever rebound to the position it was created for; the chip state
        // configured once per row relies on this.
        return position;
    }

    @Override
    public void onBindViewHolder(final ReceiverBidOrderListViewHolder holder, final int position) {
        final GetMarkerList dcm = methodList.get(position);
        // Same object as dcm; this reference is the one serialized to JSON when the profile image
        // is tapped.
        final GetMarkerList dcmJson = methodList.get(position);

        // Resets the shared lookup fields before this row fills them again.
        keyWordMainList = new ArrayList<>();
        databaseTransportType = new ArrayList<>();
        databaseMethodList = new ArrayList<>();
        databasePaymentMethod = new ArrayList<>();

        // Tags the row's views with their adapter position.
        holder.txtPriceSymbol.setTag(position);
        holder.chipCloud.setTag(position);
        holder.lPriceSym.setTag(position);
        holder.lShowbid.setTag(position);
        holder.edtAddComment.setTag(position);
        holder.imgRefresh.setTag(position);
        holder.edtBidAmount.setTag(position);


        // The current time is formatted and then parsed back with the same pattern, so both dates
        // compared below have whole-second precision and are read in the same default time zone.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(cal.getTime());
        try {
            // A zeroed minimum departure time means an immediate order: the red clock shows and
            // the countdown is hidden. Otherwise the countdown runs to departDatetimeMax, not to
            // the minimum.
            if (methodList.get(position).departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                holder.imgRedClock.setVisibility(View.VISIBLE);
                holder.rDayCount.setVisibility(View.INVISIBLE);
            } else {
                String Stop_Datetime = methodList.get(position).departDatetimeMax;
                Date date1 = sdf.parse(currentDateandTime);
                Date date2 = sdf.parse(Stop_Datetime);
                // printDifferenceDate fills the day, hour and minute views and returns true when
                // no countdown fits (for example under a day with a whole number of hours left, or
                // a past time), in which case the red clock replaces it.
                if (printDifferenceDate(date1, date2, holder.txtDayCount, holder.txtHourCount, holder.txtMinCount, holder.lDay, holder.lHour, holder.lMin)) {
                    holder.rDayCount.setVisibility(View.INVISIBLE);
                    holder.imgRedClock.setVisibility(View.VISIBLE);
                } else {
                    holder.rDayCount.setVisibility(View.VISIBLE);
                    holder.imgRedClock.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A parse failure or a null date field lands here and leaves both views with whatever
            // visibility the holder already had.
            e.printStackTrace();
        }

        // Only the value 0 counts as untrusted; any other value shows the trusted shield.
        if (methodList.get(position).isTrusted == 0) {
            holder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
        } else {
            holder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
        }

        // Asks the fragment to load the bids for this order, then swaps the row to the price view
        // and reveals the refresh button. Integer.parseInt throws if the order id is not numeric.
        holder.tvShowLastBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(fActivity.activity);
                fActivity.seeLessBid(Integer.parseInt(dcm.id), dcm, position);
                holder.lPriceSym.setVisibility(View.VISIBLE);
                holder.lShowbid.setVisibility(View.GONE);
                holder.tvShowLastBid.setVisibility(View.GONE);
                holder.imgRefresh.setVisibility(View.VISIBLE);
            }
        });

        // Repeats the same bid load without touching visibility, so it only refreshes the data.
        holder.imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(fActivity.activity);
                fActivity.seeLessBid(Integer.parseInt(dcm.id), dcm, position);
            }
        });


        holder.txtName.setText(dcm.name.trim());
        // A null last bid clears the price text. The value "0" opens an alert dialog each time
        // this row is bound, and the price text is left as it was. Any other value is shown with a
        // euro prefix.
        if (dcm.lastBid == null) {
            holder.txtPriceSymbol.setText("");
        } else if (dcm.lastBid.equalsIgnoreCase("0")) {
            new AlertDialog.Builder(fActivity.activity).setTitle("Harbin").setMessage(R.string.no_bidding_error).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            holder.txtPriceSymbol.setText("€ " + dcm.lastBid);
            holder.txtPriceSymbol.setVisibility(View.VISIBLE);
        }

        // Picasso shows the empty drawable while loading and also when the image fails to load.
        Picasso.get().load(dcm.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.profile_image);


        // transportMethod is a comma-separated id list. For "3,5,7" the badge reads "+ 2" and id 3
        // selects the shown icon. A non-numeric first entry makes parseInt throw, and nothing in
        // this method catches it.
        if (!TextUtils.isEmpty(dcm.transportMethod)) {
            ArrayList<String> al = new ArrayList<String>(Arrays.asList(dcm.transportMethod.split(",")));
            if (al.size() > 1) {
                holder.tvImgCount.setVisibility(View.VISIBLE);
                holder.tvImgCount.setText("+ " + (al.size() - 1));
            } else {
                holder.tvImgCount.setVisibility(View.INVISIBLE);
            }

            method_id_img = Integer.parseInt(al.get(0));
            databaseMethodList = fActivity.activity.sessionManager.getSyncDetails().data.method;
            modelSpinnerList = new ArrayList<>();
            // The nested loop collects matching methods in the order of the synced list, not the
            // order of the ids, and an id listed twice is added twice.
            if (databaseMethodList.size() > 0) {
                for (Method model : databaseMethodList) {
                    for (String id : al) {
                        if (model.id_method.equalsIgnoreCase(id)) {
                            modelSpinnerList.add(new SpinnerModel(model.id_method, model.selectIcon, model.name));
                        }
                    }
                    // Compares against the parsed first id turned back into a string, so only the
                    // first listed method sets the icon.
                    if (model.id_method.equalsIgnoreCase("" + method_id_img)) {
                        Picasso.get().load(model.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgMethod);
                    }
                }
            }
        }


        // Only the first payment id is shown, even when several are listed.
        if (!TextUtils.isEmpty(dcm.paymentMethod)) {
            ArrayList<String> al = new ArrayList<String>(Arrays.asList(dcm.paymentMethod.split(",")));
            payment_id_img = Integer.parseInt(al.get(0));
            databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
            if (databasePaymentMethod.size() > 0) {
                for (PaymentMethod model : databasePaymentMethod) {
                    if (model.id.equalsIgnoreCase("" + payment_id_img)) {
                        Picasso.get().load(model.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgPaymentMethod);
                    }
                }
            }
        }

        // transportType holds a single id that is matched directly against the synced transport
        // list.
        if (!TextUtils.isEmpty(dcm.transportType)) {
            databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
            if (databaseTransportType.size() > 0) {
                for (Transport model : databaseTransportType) {
                    if (model.id.equalsIgnoreCase("" + dcm.transportType)) {
                        Picasso.get().load(model.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgTransportType);
                    }
                }
            }
        }

        // Chips are built only while the order has no selection yet and has keywords. Spaces are
        // stripped before splitting, so "fragile, cold box" becomes the labels "fragile" and
        // "coldbox".
        if (!dcm.isSelected && !TextUtils.isEmpty(dcm.keyword)) {
            String str = dcm.keyword;
            keyWordMainList = new ArrayList<>();
            Collections.addAll(keyWordMainList, str.replace(" ", "").trim().split(","));
            holder.configChipCloud.chipCloud(holder.chipCloud)
                    .selectedColor(Color.parseColor("#2877DE"))
                    .selectedFontColor(Color.parseColor("#ffffff"))
                    .deselectedColor(Color.parseColor("#e1e1e1"))
                    .deselectedFontColor(Color.parseColor("#2877DE"))
                    .selectTransitionMS(500)
                    .deselectTransitionMS(250)
                    .labels(keyWordMainList.toArray(new String[keyWordMainList.size()]))
                    .mode(ChipCloud.Mode.MULTI)
                    .allCaps(false)
                    .gravity(FlowLayout.Gravity.LEFT)
                    .textSize(fActivity.getResources().getDimensionPixelSize(R.dimen.default_textsize))
                    .verticalSpacing(fActivity.getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                    .minHorizontalSpacing(fActivity.getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {

                            // On the first selection for an order with no chosen keywords, the
                            // order is marked selected and written back into the list, so later
                            // binds skip rebuilding its chips.
                            if (dcm.selectedKeyWordList.size() == 0) {
                                dcm.isSelected = true;
                                methodList.set(position, dcm);
                            }

                            // Once the order is marked selected, each chosen chip label is added
                            // to the order's selected keywords, which the send button later joins
                            // into the bid request.
                            if (dcm.isSelected) {
                                dcm.selectedKeyWordList.add(holder.configChipCloud.getchipCloud(index));
                                Toast.makeText(fActivity.activity, "sam" + dcm.id + holder.configChipCloud.getSetchipCloudId(), Toast.LENGTH_SHORT).show();
                            } else {
                                // The other branch only marks the order selected and stores it; it
                                // adds no label.
                                dcm.isSelected = true;
                                methodList.set(position, dcm);
                                Toast.makeText(fActivity.activity, "fail" + holder.configChipCloud.getSetchipCloudId(), Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void chipDeselected(int index) {
                            // Removes the label by value, so only the first matching entry is
                            // dropped.
                            dcm.selectedKeyWordList.remove(holder.configChipCloud.getchipCloud(index));
                        }
                    }).build();
            // Records the order id on the chip config; the id must be numeric or parseInt throws
            // here.
            holder.configChipCloud.setSetchipCloudId(Integer.parseInt(dcm.id));
        }


        // The zeroed datetime is shown as the text "Immediate". A set time is split into a time
        // line and a day line by the Helper UTC formatters.
        if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtDeptDateStartTimeMin.setText("Immediate");
            holder.txtDeptDateStartDayMin.setText("");
        } else {
            holder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMin.trim()));
            holder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMin.trim()));
        }

        // A zeroed minimum arrival time shows "-" rather than "Immediate".
        if (dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtArrivalDateTimeMin.setText("-");
            holder.txtArrivalDateTimeDayMin.setText("");
        } else {
            holder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMin.trim()));
            holder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMin.trim()));
        }

        // This block and the arrival block below both set rDepartureInfoFromMax. The arrival check
        // runs last and decides its final visibility: a zeroed departure maximum with a set
        // arrival maximum still ends VISIBLE.
        if (dcm.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtDeptDateStartTimeMax.setText("Immediate");
            holder.txtDeptDateStartDayMax.setText("");
            holder.rDepartureInfoFromMax.setVisibility(View.GONE);
        } else {
            holder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMax.trim()));
            holder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMax.trim()));
            holder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
        }


        if (dcm.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtArrivalDateTimeMax.setText("Immediate");
            holder.txtArrivalDateTimeDayMax.setText("");
            holder.rDepartureInfoFromMax.setVisibility(View.GONE);
        } else {
            holder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMax.trim()));
            holder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMax.trim()));
            holder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
        }


        // Place name falls back from city to country to the last comma segment of the full
        // address. For example, "12 Main St, Lyon, France" shows "France". If all three are empty
        // the old text stays.
        if (!TextUtils.isEmpty(dcm.fromCity)) {
            holder.txtDeptStartPlace.setText(dcm.fromCity.trim());
        } else if (!TextUtils.isEmpty(dcm.fromCountry)) {
            holder.txtDeptStartPlace.setText(dcm.fromCountry.trim());
        } else if (!TextUtils.isEmpty(dcm.from)) {
            String[] arr = dcm.from.split(",");
            holder.txtDeptStartPlace.setText(arr[arr.length - 1].trim());
        }

        // Same fallback order for the arrival place.
        if (!TextUtils.isEmpty(dcm.toCity)) {
            holder.txtArrivalDateTimeEndPlace.setText(dcm.toCity.trim());
        } else if (!TextUtils.isEmpty(dcm.toCountry)) {
            holder.txtArrivalDateTimeEndPlace.setText(dcm.toCountry.trim());
        } else if (!TextUtils.isEmpty(dcm.to)) {
            String[] arr = dcm.to.split(",");
            holder.txtArrivalDateTimeEndPlace.setText(arr[arr.length - 1].trim());
        }

        // The rating is display-only; setmClickable(false) keeps the user from changing it.
        holder.ratPerson.setStar(dcm.rating);
        holder.ratPerson.setmClickable(false);

        holder.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Opens the user profile screen and passes the whole order, serialized by Gson, in the
        // "bidDetail" extra.
        holder.profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fActivity.activity, UserProfilePointActivity.class);
                intent.putExtra("bidDetail", new Gson().toJson(dcmJson));
                fActivity.activity.startActivity(intent);
            }
        });


        // The order's note fills the comment field. The same field's text is later read back as
        // the transporter comment when a bid is sent.
        if (TextUtils.isEmpty(dcm.note)) {
            holder.rComment.setVisibility(View.GONE);
        } else {
            holder.rComment.setVisibility(View.VISIBLE);
            holder.edtAddComment.setText(dcm.note);
        }


        holder.rImags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                modelShowOnscreenList = new ArrayList<>();

                // The popup is filled only when the order lists more than one method, so a single
                // method shows nothing. It reads the methods from the synced session details.
                if (!TextUtils.isEmpty(dcm.transportMethod)) {
                    ArrayList<String> al = new ArrayList<String>(Arrays.asList(dcm.transportMethod.split(",")));
                    if (al.size() > 1) {
                        List<Method> methods = fActivity.activity.sessionManager.getSyncDetails().data.method;
                        if (methods.size() > 0) {
                            for (Method model : methods) {
                                for (String id : al) {
                                    if (model.id_method.equalsIgnoreCase(id)) {
                                        modelShowOnscreenList.add(new SpinnerModel(model.id_method, model.selectIcon, model.name));
                                    }
                                }
                            }
                        }
                    }
                }
                // The fragment's popup is only asked for when at least one listed method was found
                // in the synced data.
                if (modelShowOnscreenList.size() > 0) {
                    fActivity.ShowInflateLayout(modelShowOnscreenList);
                }
            }
        });


        // Validates in order: an empty amount, then an amount that Helper.parseBidAmount reads as
        // zero or less. Each failure shows its own snackbar on the amount field and stops.
        holder.imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper.hideKeyboard(fActivity.activity);

                if (TextUtils.isEmpty(holder.edtBidAmount.getText().toString().trim())) {
                    Snackbar.showSnackBar(fActivity.activity, holder.edtBidAmount, true, fActivity.activity.getString(R.string.bid_price_validation));
                } else if (Helper.parseBidAmount(holder.edtBidAmount.getText().toString().trim()) <= 0) {
                    Snackbar.showSnackBar(fActivity.activity, holder.edtBidAmount, true, fActivity.activity.getString(R.string.bid_minimum_price_validation));
                } else {

                    Helper.hideKeyboard(fActivity.activity);

                    // The request keeps the untrimmed field text as the bid price, although
                    // validation above used the trimmed text. The order id must parse as an
                    // integer.
                    placeBidRequest = new PlaceBidRequest();
                    placeBidRequest.id = Integer.parseInt(dcm.id);
                    placeBidRequest.bidPrice = holder.edtBidAmount.getText().toString();
                    // Selected keywords are joined with commas. For example, ["fragile","heavy"]
                    // becomes "fragile,heavy", and an empty list gives "".
                    placeBidRequest.keyword = TextUtils.join(",", dcm.selectedKeyWordList);

                    if (holder.edtAddComment.getText().toString().trim().length() == 0) {
                        placeBidRequest.transporterComment = "";
                    } else {
                        placeBidRequest.transporterComment = holder.edtAddComment.getText().toString().trim();
                    }

                    // Further checks run only when the current user has a non-empty wallet value;
                    // otherwise nothing happens after validation.
                    if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                        // A pending transporter rating takes priority. Answering yes triggers the
                        // activity's bids tab click, and answering no just closes the dialog.
                        if (AppConstant.CURRENT_USER.isTransporterRatingPending.equalsIgnoreCase("1")) {
                            new AlertDialog.Builder(fActivity.activity).setTitle("Harbin").setMessage(R.string.set_msg_rating).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    fActivity.activity.lBids.callOnClick();
                                }
                            }).setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else if (AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
                            // Users whose isTransporter flag is "0" only get an informational
                            // dialog with a single OK button.
                            new AlertDialog.Builder(fActivity.activity).setTitle("Harbin").setMessage(R.string.str_your_are_not_transporter).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // For transporters, the loop walks the delivery methods and stops at
                            // the first one marked as default.
                            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                                for (UserDeliveryMethod userMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                                    if (userMethod.defaultDmethod.equalsIgnoreCase("1")) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void syncPinListWithList(String temp_selectedMId,
                                    String temp_latitude, String temp_longitude,
                                    String temp_selectImmediately,
                                    String temp_filterDateRadioButton,
                                    String temp_kmSeekBar,
                                    String temp_deliveryMethod,
                                    String temp_TransportType,
                                    String temp_singleDepartDateTime,
                                    String temp_singleArrivalDateTime,
                                    String temp_KrbCustomerTrust,
                                    String temp_paymentMethod,
                                    String temp_DepartLatLng,
                                    String temp_ArrivaLatLng,
                                    String is_filter_applied) {
        // Non-transporters send "0"; transporters send their default delivery method id, or "" if none
        String transFormId = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            transFormId = "";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod userMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (userMethod.defaultDmethod.equalsIgnoreCase("1")) {
                        transFormId = userMethod.deliveryMethodId;
                        break;
                    }
                }
            }
        }

        // The request is tagged 133, so its reply comes back to getApiResponse in the 133 branch.
        // Latitude and longitude each come from their own new GPSTracker. The filter arguments are
        // forwarded in the order given to this method.
        if (NetworkUtils.isNetworkAvailable(fActivity.activity)) {
            new ApiRequest<>(fActivity.activity, ApiInitialize.initializes().SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(fActivity.activity).getLatitude(), "" + new GPSTracker(fActivity.activity).getLongitude(), LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user", temp_selectedMId, temp_latitude, temp_longitude, temp_selectImmediately, temp_filterDateRadioButton, temp_kmSeekBar, temp_deliveryMethod, temp_TransportType, temp_singleDepartDateTime, temp_singleArrivalDateTime, temp_KrbCustomerTrust, temp_paymentMethod, temp_DepartLatLng, temp_ArrivaLatLng, is_filter_applied, transFormId, "user"), 133, true, this);
        } else {
            // Without a network connection nothing is sent, and the error snackbar is anchored to
            // the activity's bottom view.
            Snackbar.showSnackBar(fActivity.activity, fActivity.activity.lBottom, true, fActivity.activity.getString(R.string.network_error));
        }
    }

    @Override
    public int getItemCount() {
        // The catch returns 0 when methodList is null instead of letting size() throw.
        try {
            return methodList.size();
        } catch (Exception e) {
            e.getMessage();
            return 0;
        }
    }

    /**
     * Splits endDate minus startDate into days, hours and minutes and returns true when no
     * countdown fits. For 1 day 3 hours 20 minutes, the days view shows "01", hours "03", minutes
     * are hidden, and it returns false. For 2 hours 15 minutes, the hours and minutes views show
     * "02" and "15" and it returns false. For 5 hours 0 minutes, 59 minutes, or a time in the
     * past, it returns true.
     */
    public boolean printDifferenceDate(Date startDate, Date endDate, TextView day, TextView hours, TextView minute, LinearLayout lDay, LinearLayout lHour, LinearLayout lMin) {

        boolean isShowImmediate = false;
        long different = endDate.getTime() - startDate.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Each division takes the whole units and the modulo leaves the remainder for the next
        // smaller unit. A negative difference gives zero or negative parts, and both branches
        // below then fail.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        DecimalFormat formatter = new DecimalFormat("00");

        // With a day or more left, only days and hours show. Otherwise the flag is set to true
        // until the minutes check below clears it.
        if (elapsedDays > 0) {
            day.setText("" + formatter.format(elapsedDays));
            hours.setText("" + formatter.format(elapsedHours));
            lDay.setVisibility(View.VISIBLE);
            lHour.setVisibility(View.VISIBLE);
            lMin.setVisibility(View.GONE);
            isShowImmediate = false;
        } else {
            isShowImmediate = true;
        }

        // Applies only under one day and only for 1 to 58 leftover minutes; 0 and 59 fall through
        // and keep the true result.
        if (elapsedDays == 0 && elapsedMinutes > 0 && elapsedMinutes < 59) {
            hours.setText("" + formatter.format(elapsedHours));
            minute.setText("" + formatter.format(elapsedMinutes));
            lDay.setVisibility(View.GONE);
            lHour.setVisibility(View.VISIBLE);
            lMin.setVisibility(View.VISIBLE);
            isShowImmediate = false;
        }
        return isShowImmediate;
    }


    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        // Replies tagged 116 are handled as place-bid responses.
        if (manager.getType() == 116) {
            PlaceBidResponse mRes = (PlaceBidResponse) manager.getResponse();
            // On success it stores the new wallet and the current GPS position on the user and
            // persists them in the session. It then animates the returned points and refreshes the
            // markers with the saved filter model.
            if (mRes.status == 200) {
                AppConstant.CURRENT_USER.wallet = mRes.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(fActivity.activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(fActivity.activity).getLongitude();
                fActivity.activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                fActivity.activity.sessionManager.isLogin(true);
                fActivity.activity.sessionManager.getUserDetails(true);
                fActivity.activity.animationPoint(mRes.data.upoint, "min");
                // The refresh needs GPS switched on and a usable location. With GPS off, the
                // activity gets a high-accuracy location settings request and opens the enable-GPS
                // prompt. With GPS on but no usable location, nothing more happens.
                if (new GPSTracker(fActivity.activity).isGPSEnabled) {
                    if (new GPSTracker(fActivity.activity).canGetLocation) {
                        syncPinListWithList(AppConstant.Filter_Request_MODEL.transportType,
                                "" + new GPSTracker(fActivity.activity).getLatitude(),
                                "" + new GPSTracker(fActivity.activity).getLongitude(),
                                AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                                AppConstant.Filter_Request_MODEL.filter1DateTime, AppConstant.Filter_Request_MODEL.filterMaxKM,
                                AppConstant.Filter_Request_MODEL.filterDeliveryMethods, AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                                AppConstant.Filter_Request_MODEL.filterDepartDateAndTime, AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                                AppConstant.Filter_Request_MODEL.filterIsTrusted, AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                                AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude, AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                                AppConstant.Filter_Request_MODEL.is_filter_apply);
                    }
                } else {
                    fActivity.activity.mLocationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)).setAlwaysShow(true).build();
                    fActivity.activity.openGpsEnableSetting();
                }
            } else {
                // On a non-200 status the server's error message is shown as a toast and the user
                // is not updated.
                UtilKt.ShowToast(mRes.message.error, fActivity.activity.activity);
            }


            // Posted for either status. After 2000 ms it scans the fragment's advertising list for
            // an active "bid" entry, but only for non-premium users.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0") && fActivity.sessionAdvertising.size() > 0) {
                        for (Advertising advertising : fActivity.sessionAdvertising) {
                            if (advertising.sysFlag.equalsIgnoreCase("bid")) {
                                if (advertising.status.equalsIgnoreCase("active")) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }, 2000);

        } else if (manager.getType() == 133) {
            // Replies tagged 133 come from syncPinListWithList. On success the fragment's
            // fillMethod is called to rebuild its list; otherwise the error message is toasted.
            GetResponseMarker mRes = (GetResponseMarker) manager.getResponse();
            if (mRes.status == 200) {
                fActivity.fillMethod();
            } else {
                UtilKt.ShowToast(mRes.message.error, fActivity.activity);
            }
        }
    }


}
