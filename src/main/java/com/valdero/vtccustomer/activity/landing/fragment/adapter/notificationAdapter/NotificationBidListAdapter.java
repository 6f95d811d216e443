/*
 * Binds a list of bids to a RecyclerView and picks one of two row layouts by comparing each bid's
 * userId with the signed-in user's id. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the row from the bid, from the signed-in user's trust flag and from the
 * payment and transport lists cached in the host activity's sync data. Each click in a row goes to
 * the host Notification_fragment, which opens the chat screen for a result, shows info panels or
 * profiles, or accepts, rejects or cancels the bid. removeItem and restoreItem edit the shared
 * list in place and notify the view, so a row can be taken out and later put back at the same
 * index.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.fragment.Notification_fragment;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Apart from the list, the fields written during binding (payment_id_img, databasePaymentMethod,
 * databaseTransportType, modelSpinnerList) are shared by every row and overwritten on each bind,
 * so they hold only what the most recently bound row set.
 */
public class NotificationBidListAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list object the caller passed in, not a copy: removeItem and restoreItem
     * change the caller's list too, and the view only picks up edits the caller makes after a
     * notify call.
     */
    private List<NotificationTypeList> bidList;
    public Notification_fragment fActivity;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; getItemViewType returns only these two values.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    public List<SpinnerModel> modelSpinnerList;
    public List<SpinnerModel> modelShowOnscreenList;
    public List<Method> databaseMethodList;
    public List<PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;
    /**
     * Holds the first payment id parsed from the paymentMethod of whichever row was bound last.
     */
    public int payment_id_img = 0;

    /**
     * Holds bid ids, as strings, whose zero-price alert has already been shown. Set.add returns
     * false for an id already present, and that stops the dialog from reopening when the same row
     * is rebound during scrolling. The set belongs to this adapter instance, so a new adapter
     * starts empty and shows the alerts again.
     */
    private final Set<String> zeroPriceAlertShown = new HashSet<>();

    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;

    /**
     * Stores the three arguments as given, with no copying or checks, so fragmentActivity and
     * messageList must be non-null before the list is first drawn.
     */
    public NotificationBidListAdapter(Notification_fragment fragmentActivity, List<NotificationTypeList> messageList,
                                      ItemTouchHelper.SimpleCallback itemTouchHelperCallback) {
        itemTouchHelperCallbackTouch = itemTouchHelperCallback;
        fActivity = fragmentActivity;
        bidList = messageList;
    }

    /**
     * Runs each time RecyclerView needs a new holder. fActivity.getActivity() must be non-null at
     * that point, which holds only while the fragment is attached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // On API 26 and above this switches the whole window's decor view to left-to-right, not
        // only this list, and it does so again for every holder created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = fActivity.getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // The list is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // viewType 1 inflates the send layout into NotificationUserSendViewHolder, and 2 inflates
        // the receiver layout into NotificationUserRecieverViewHolder.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_send_bid_adapter, parent, false);
            return new NotificationUserSendViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_reciever_bid_adapter, parent, false);
            return new NotificationUserRecieverViewHolder(view);
        }

        // This is reached only for a view type other than 1 or 2, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Fills a recycled holder for the bid at position. Holders are reused across rows, so each
     * visibility toggle below sets both states, and every listener is set again here, replacing
     * the one left from the holder's previous row. Several string fields of the bid
     * (isNotificatioPending, bidPrice, userStatus, the four datetimes, avgUserRating) are read
     * without null checks and must be present.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bid is final so that the click listeners below capture this exact bid; rebinding the
        // holder replaces them with listeners for the new bid.
        final NotificationTypeList bidItem = bidList.get(position);

        switch (holder.getItemViewType()) {
            // Handles rows for bids whose userId matches the signed-in user's id.
            case VIEW_TYPE_MESSAGE_SENT:
                ((NotificationUserSendViewHolder) holder).txtHascode.setText("" + bidItem.iOrderId);
                ((NotificationUserSendViewHolder) holder).txtName.setText("" + bidItem.toUserName);
                ((NotificationUserSendViewHolder) holder).imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat screen with the whole bid serialized to JSON by Gson and
                        // request code 421. Because the activity is started from the fragment, the
                        // result is delivered to the fragment's onActivityResult.
                        Intent registerIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        registerIntent.putExtra("bidDetail", new Gson().toJson(bidItem));
                        registerIntent.putExtra("typeOfUser", "SenderSF");
                        fActivity.startActivityForResult(registerIntent, 421);
                    }
                });

                // The pending-message badge shows only when the flag is the string "true" in any
                // letter case, such as "TRUE"; any other value hides it.
                if (bidItem.isNotificatioPending.equalsIgnoreCase("true")) {
                    ((NotificationUserSendViewHolder) holder).txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    ((NotificationUserSendViewHolder) holder).txtMessageCount.setVisibility(View.GONE);
                }

                ((NotificationUserSendViewHolder) holder).txtSessionName.setText(bidItem.transporterVehicleSubcategoryName + " " + bidItem.transporterDeliveryMethod);

                // Pure white is never applied as a tint. When this branch is skipped, the tint is
                // cleared. Color.parseColor throws IllegalArgumentException on a string it cannot
                // parse.
                if (!TextUtils.isEmpty(bidItem.transporterDeliveryMethodColor) && !bidItem.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                    ((NotificationUserSendViewHolder) holder).lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bidItem.transporterDeliveryMethodColor)));
                } else {
                    ((NotificationUserSendViewHolder) holder).lSessionName.setBackgroundTintList(null);
                }


                // A bid price of exactly "0" shows an alert instead of the price text. The dialog
                // appears once per bid, and txtPriceSymbol is cleared in that case.
                if (bidItem.bidPrice.equalsIgnoreCase("0")) {
                    ((NotificationUserSendViewHolder) holder).txtPriceSymbol.setText("");
                    // For a zero-price bid with id 57, the first bind adds "57" and shows the
                    // dialog. Later binds of that row find "57" already in the set and skip the
                    // dialog, but the price text is still cleared on each bind.
                    if (zeroPriceAlertShown.add("" + bidItem.id)) {
                    // Both buttons only dismiss the dialog, and setCancelable(false) means a back
                    // press or an outside touch does not close it.
                    new AlertDialog.Builder(fActivity.activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.no_bidding_error)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }
                } else {
                    ((NotificationUserSendViewHolder) holder).txtPriceSymbol.setText(bidItem.transporterCurrencySymbol + " " + bidItem.bidPrice);
                }

                // The confirm and reject buttons show only when userStatus equals "accept",
                // ignoring case.
                if (bidItem.userStatus.equalsIgnoreCase("accept")) {
                    ((NotificationUserSendViewHolder) holder).rConfirmReject.setVisibility(View.VISIBLE);
                } else {
                    ((NotificationUserSendViewHolder) holder).rConfirmReject.setVisibility(View.GONE);
                }


                ((NotificationUserSendViewHolder) holder).rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the same chat screen as the message-count icon, with the same
                        // extras and request code.
                        Intent registerIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        registerIntent.putExtra("bidDetail", new Gson().toJson(bidItem));
                        registerIntent.putExtra("typeOfUser", "SenderSF");
                        fActivity.startActivityForResult(registerIntent, 421);
                    }
                });

                // This branch reads the signed-in user's trust flag rather than the bid's, so
                // every sent row shows the same shield; only "0" gives the untrusted icon.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    ((NotificationUserSendViewHolder) holder).imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    ((NotificationUserSendViewHolder) holder).imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }

                // Picasso shows ic_empty while the profile image loads and keeps it if the load
                // fails.
                Picasso.get().load(bidItem.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserSendViewHolder) holder).profile_image);

                // For a transportMethodNumber of "4,7,9" the split gives 3 entries and the badge
                // reads "+ 2". A single entry hides the badge with INVISIBLE, which keeps its
                // space in the layout, unlike GONE.
                if (!TextUtils.isEmpty(bidItem.transportMethodNumber)) {
                    List<String> methodString = new ArrayList<>(Arrays.asList(bidItem.transportMethodNumber.split(",")));

                    if (methodString.size() > 1) {
                        ((NotificationUserSendViewHolder) holder).tvImgCount.setVisibility(View.VISIBLE);
                        ((NotificationUserSendViewHolder) holder).tvImgCount.setText("+ " + (methodString.size() - 1));
                    } else {
                        ((NotificationUserSendViewHolder) holder).tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    // Each bind that reaches this block replaces the shared modelSpinnerList with
                    // a new empty list.
                    modelSpinnerList = new ArrayList<>();
                    // Only the first vehicle image appears in the row, and transporterVehicleImage
                    // must be non-null here.
                    if (bidItem.transporterVehicleImage.size() > 0) {
                        Picasso.get().load(bidItem.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserSendViewHolder) holder).imgMethod);
                    }
                }

                if (!TextUtils.isEmpty(bidItem.paymentMethod)) {
                    List<String> paymentString = new ArrayList<>(Arrays.asList(bidItem.paymentMethod.split(",")));
                    // Only the first listed payment id is used. For "3,5" the id is 3, which is
                    // later compared as the string "3". A non-numeric first entry makes
                    // Integer.parseInt throw NumberFormatException.
                    payment_id_img = Integer.parseInt(paymentString.get(0));

                    // The payment icons are looked up in the cached sync data, not in the bid.
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;

                    if (databasePaymentMethod.size() > 0) {
                        // The loop does not stop at a match. When several entries share the id,
                        // each one starts a load into the same ImageView, and Picasso keeps only
                        // the latest request for a target, so the last match's icon is shown.
                        for (PaymentMethod pMethod : databasePaymentMethod) {
                            if (pMethod.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get().load(pMethod.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserSendViewHolder) holder).imgPaymentMethod);
                            }
                        }
                    }
                }

                // Transport ids are compared as strings with no numeric parse, unlike payment ids,
                // so the bid's transportType must match the cached id text exactly, apart from
                // letter case.
                if (!TextUtils.isEmpty(bidItem.transportType)) {

                    // This is read from the sync data held by the activity's session manager on
                    // every bind, so getSyncDetails() and its data must be available whenever a
                    // row is bound.
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;

                    if (databaseTransportType.size() > 0) {
                        for (Transport ptransport : databaseTransportType) {
                            if (ptransport.id.equalsIgnoreCase("" + bidItem.transportType)) {
                                Picasso.get().load(ptransport.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserSendViewHolder) holder).imgTransportType);
                            }
                        }
                    }
                }


                // An all-zero datetime marks an unset earliest departure and shows "Immediate"
                // with a blank day. A real value is formatted by Helper into separate time and day
                // strings.
                if (bidItem.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartTimeMin.setText("Immediate");
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartDayMin.setText("");
                } else {
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(bidItem.departDatetimeMin.trim()));
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(bidItem.departDatetimeMin.trim()));
                }

                // An unset earliest arrival shows "-" instead of "Immediate".
                if (bidItem.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeMin.setText("-");
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeDayMin.setText("");
                } else {
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(bidItem.arrivalDatetimeMin.trim()));
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(bidItem.arrivalDatetimeMin.trim()));

                }

                // Both this block and the arrival block below set rDepartureInfoFromMax, and the
                // arrival block runs last, so it decides. For example, a real latest departure
                // with an all-zero latest arrival still ends up GONE.
                if (bidItem.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartTimeMax.setText("Immediate");
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartDayMax.setText("");
                    ((NotificationUserSendViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(bidItem.departDatetimeMax.trim()));
                    ((NotificationUserSendViewHolder) holder).txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(bidItem.departDatetimeMax.trim()));
                    ((NotificationUserSendViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (bidItem.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeMax.setText("Immediate");
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeDayMax.setText("");
                    ((NotificationUserSendViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(bidItem.arrivalDatetimeMax.trim()));
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(bidItem.arrivalDatetimeMax.trim()));
                    ((NotificationUserSendViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // The start place falls back from city to country to the full address. For a from
                // value of "a, b, c" the text is the last comma-separated part, trimmed to "c".
                if (!TextUtils.isEmpty(bidItem.fromCity)) {
                    ((NotificationUserSendViewHolder) holder).txtDeptStartPlace.setText(bidItem.fromCity.trim());
                } else if (!TextUtils.isEmpty(bidItem.fromCountry)) {
                    ((NotificationUserSendViewHolder) holder).txtDeptStartPlace.setText(bidItem.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bidItem.from)) {
                    String[] splitValueAddress = bidItem.from.split(",");
                    ((NotificationUserSendViewHolder) holder).txtDeptStartPlace.setText(splitValueAddress[splitValueAddress.length - 1].trim());
                }


                // The arrival place uses the same fallback, with toCity, then toCountry, then the
                // last comma-separated part of to.
                if (!TextUtils.isEmpty(bidItem.toCity)) {
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeEndPlace.setText(bidItem.toCity.trim());
                } else if (!TextUtils.isEmpty(bidItem.toCountry)) {
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeEndPlace.setText(bidItem.toCountry.trim());
                } else if (!TextUtils.isEmpty(bidItem.to)) {
                    String[] splitValueAddress = bidItem.to.split(",");
                    ((NotificationUserSendViewHolder) holder).txtArrivalDateTimeEndPlace.setText(splitValueAddress[splitValueAddress.length - 1].trim());
                }

                ((NotificationUserSendViewHolder) holder).ratPerson.setStar(Float.parseFloat(bidItem.avgUserRating));
                ((NotificationUserSendViewHolder) holder).ratPerson.setmClickable(false);

                ((NotificationUserSendViewHolder) holder).imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The info panel opens only when the bid has at least one vehicle image.
                        if (bidItem.transporterVehicleImage.size() > 0) {
                            fActivity.ShowInflateLayoutInfo(bidItem);
                        }
                    }
                });


                ((NotificationUserSendViewHolder) holder).btnConform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set on the fragment before the request call, so it already
                        // holds true when acceptRejectBidByTransporter runs; confirm passes "1".
                        fActivity.acceptClickConFirm = true;
                        fActivity.acceptRejectBidByTransporter(bidItem.id, "1");
                    }
                });

                ((NotificationUserSendViewHolder) holder).btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reject sets the same flag to false before the call and passes "0".
                        fActivity.acceptClickConFirm = false;
                        fActivity.acceptRejectBidByTransporter(bidItem.id, "0");
                    }
                });

                ((NotificationUserSendViewHolder) holder).profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In sent rows the profile shown belongs to toUserId; received rows use
                        // the bid's userId instead.
                        fActivity.showPointProfile(bidItem.toUserId);
                    }
                });

                ((NotificationUserSendViewHolder) holder).lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(bidItem);
                    }
                });

                ((NotificationUserSendViewHolder) holder).imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String image_string_show = "";
                        // transportType "1", "2" and "3" map to the labels People, Mail and
                        // Package; any other value passes an empty label along with
                        // transportTypeData.
                        if (bidItem.transportType.equalsIgnoreCase("1")) {
                            image_string_show = "People";
                        } else if (bidItem.transportType.equalsIgnoreCase("2")) {
                            image_string_show = "Mail";
                        } else if (bidItem.transportType.equalsIgnoreCase("3")) {
                            image_string_show = "Package";
                        }
                        fActivity.ShowInflateLayoutTranspoter(image_string_show, bidItem.transportTypeData);
                    }
                });
                break;
            // Handles rows for bids placed by other users. Unlike the sent branch, the price is
            // always shown as symbol plus bidPrice with no zero-price alert, and the trust shield
            // comes from the bid's own transporterIsTrusted.
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((NotificationUserRecieverViewHolder) holder).imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This chat launch differs from the sent branch only in the typeOfUser
                        // extra.
                        Intent registerIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        registerIntent.putExtra("bidDetail", new Gson().toJson(bidItem));
                        registerIntent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(registerIntent, 421);
                    }
                });
                if (bidItem.isNotificatioPending.equalsIgnoreCase("true")) {
                    ((NotificationUserRecieverViewHolder) holder).txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    ((NotificationUserRecieverViewHolder) holder).txtMessageCount.setVisibility(View.GONE);
                }

                ((NotificationUserRecieverViewHolder) holder).txtSessionName.setText(bidItem.transporterVehicleSubcategoryName + " " + bidItem.transporterDeliveryMethod);

                // Uses the same tint rule as the sent branch: pure white or an empty color clears
                // the tint, and an unparsable color string makes Color.parseColor throw.
                if (!TextUtils.isEmpty(bidItem.transporterDeliveryMethodColor) && !bidItem.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                    ((NotificationUserRecieverViewHolder) holder).lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bidItem.transporterDeliveryMethodColor)));
                } else {
                    ((NotificationUserRecieverViewHolder) holder).lSessionName.setBackgroundTintList(null);
                }

                ((NotificationUserRecieverViewHolder) holder).rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent registerIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        registerIntent.putExtra("bidDetail", new Gson().toJson(bidItem));
                        registerIntent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(registerIntent, 421);
                    }
                });

                // The waiting-for-confirmation view shows only when userStatus equals "accept",
                // ignoring case.
                if (bidItem.userStatus.equalsIgnoreCase("accept")) {
                    ((NotificationUserRecieverViewHolder) holder).waitingConfirm.setVisibility(View.VISIBLE);
                } else {
                    ((NotificationUserRecieverViewHolder) holder).waitingConfirm.setVisibility(View.GONE);
                }

                ((NotificationUserRecieverViewHolder) holder).txtHascode.setText("" + bidItem.iOrderId);
                ((NotificationUserRecieverViewHolder) holder).txtPriceSymbol.setText(bidItem.transporterCurrencySymbol + " " + bidItem.bidPrice);
                ((NotificationUserRecieverViewHolder) holder).txtName.setText("" + bidItem.fromUserName);
                ((NotificationUserRecieverViewHolder) holder).txtStatus.setText("" + bidItem.userStatus);

                // Only "0" gives the untrusted shield; any other value shows the trusted one.
                if (bidItem.transporterIsTrusted.equalsIgnoreCase("0")) {
                    ((NotificationUserRecieverViewHolder) holder).imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    ((NotificationUserRecieverViewHolder) holder).imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }

                // Received rows show the image of fromUserImage, where sent rows use toUserImage.
                Picasso.get().load(bidItem.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserRecieverViewHolder) holder).profile_image);

                if (!TextUtils.isEmpty(bidItem.transportMethodNumber)) {
                    List<String> methodString = new ArrayList<>(Arrays.asList(bidItem.transportMethodNumber.split(",")));

                    // Uses the same "+ n" badge rule as the sent branch: n is the entry count
                    // minus one, and a single entry hides the badge.
                    if (methodString.size() > 1) {
                        ((NotificationUserRecieverViewHolder) holder).tvImgCount.setVisibility(View.VISIBLE);
                        ((NotificationUserRecieverViewHolder) holder).tvImgCount.setText("+ " + (methodString.size() - 1));
                    } else {
                        ((NotificationUserRecieverViewHolder) holder).tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    modelSpinnerList = new ArrayList<>();

                    if (bidItem.transporterVehicleImage.size() > 0) {
                        Picasso.get().load(bidItem.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserRecieverViewHolder) holder).imgMethod);
                    }

                }

                if (!TextUtils.isEmpty(bidItem.paymentMethod)) {
                    List<String> paymentString = new ArrayList<>(Arrays.asList(bidItem.paymentMethod.split(",")));
                    // This overwrites the shared payment_id_img, so after binding it holds the id
                    // of whichever row was bound last, from either branch.
                    payment_id_img = Integer.parseInt(paymentString.get(0));

                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod pMethod : databasePaymentMethod) {
                            if (pMethod.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get().load(pMethod.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserRecieverViewHolder) holder).imgPaymentMethod);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(bidItem.transportType)) {

                    // The same cached transport list is fetched again for every received row that
                    // has a transportType.
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;

                    if (databaseTransportType.size() > 0) {
                        for (Transport ptransport : databaseTransportType) {
                            if (ptransport.id.equalsIgnoreCase("" + bidItem.transportType)) {
                                Picasso.get().load(ptransport.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(((NotificationUserRecieverViewHolder) holder).imgTransportType);
                            }
                        }
                    }
                }


                // The unset-date rules match the sent branch: an all-zero earliest departure shows
                // "Immediate", and an all-zero earliest arrival shows "-".
                if (bidItem.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartTimeMin.setText("Immediate");
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartDayMin.setText("");
                } else {
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(bidItem.departDatetimeMin.trim()));
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(bidItem.departDatetimeMin.trim()));
                }

                if (bidItem.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeMin.setText("-");
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeDayMin.setText("");
                } else {
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(bidItem.arrivalDatetimeMin.trim()));
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(bidItem.arrivalDatetimeMin.trim()));

                }


                if (bidItem.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartTimeMax.setText("Immediate");
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartDayMax.setText("");
                    ((NotificationUserRecieverViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(bidItem.departDatetimeMax.trim()));
                    ((NotificationUserRecieverViewHolder) holder).txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(bidItem.departDatetimeMax.trim()));
                    ((NotificationUserRecieverViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }


                // This block runs after the latest-departure block and has the final say over
                // rDepartureInfoFromMax, as in the sent branch.
                if (bidItem.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeMax.setText("Immediate");
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeDayMax.setText("");
                    ((NotificationUserRecieverViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(bidItem.arrivalDatetimeMax.trim()));
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(bidItem.arrivalDatetimeMax.trim()));
                    ((NotificationUserRecieverViewHolder) holder).rDepartureInfoFromMax.setVisibility(View.VISIBLE);

                }

                // Uses the same city, country, last-address-part fallback as the sent branch.
                if (!TextUtils.isEmpty(bidItem.fromCity)) {
                    ((NotificationUserRecieverViewHolder) holder).txtDeptStartPlace.setText(bidItem.fromCity.trim());
                } else if (!TextUtils.isEmpty(bidItem.fromCountry)) {
                    ((NotificationUserRecieverViewHolder) holder).txtDeptStartPlace.setText(bidItem.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bidItem.from)) {
                    String[] splitValueAddress = bidItem.from.split(",");
                    ((NotificationUserRecieverViewHolder) holder).txtDeptStartPlace.setText(splitValueAddress[splitValueAddress.length - 1].trim());
                }


                if (!TextUtils.isEmpty(bidItem.toCity)) {
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeEndPlace.setText(bidItem.toCity.trim());
                } else if (!TextUtils.isEmpty(bidItem.toCountry)) {
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeEndPlace.setText(bidItem.toCountry.trim());
                } else if (!TextUtils.isEmpty(bidItem.to)) {
                    String[] splitValueAddress = bidItem.to.split(",");
                    ((NotificationUserRecieverViewHolder) holder).txtArrivalDateTimeEndPlace.setText(splitValueAddress[splitValueAddress.length - 1].trim());
                }

                ((NotificationUserRecieverViewHolder) holder).ratPerson.setStar(Float.parseFloat(bidItem.avgUserRating));
                ((NotificationUserRecieverViewHolder) holder).ratPerson.setmClickable(false);
                // Logs the raw userStatus at verbose level under the tag "userStatus" on every
                // bind of a received row.
                Log.v("userStatus", bidItem.userStatus);

                ((NotificationUserRecieverViewHolder) holder).imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String image_string_show = "";
                        // Uses the same code-to-label mapping as the sent branch's transport icon.
                        if (bidItem.transportType.equalsIgnoreCase("1")) {
                            image_string_show = "People";
                        } else if (bidItem.transportType.equalsIgnoreCase("2")) {
                            image_string_show = "Mail";
                        } else if (bidItem.transportType.equalsIgnoreCase("3")) {
                            image_string_show = "Package";
                        }
                        fActivity.ShowInflateLayoutTranspoter(image_string_show, bidItem.transportTypeData);
                    }
                });


                ((NotificationUserRecieverViewHolder) holder).imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bidItem.transporterVehicleImage.size() > 0) {
                            // Like the sent branch, the info panel is skipped when the bid has no
                            // vehicle images.
                            fActivity.ShowInflateLayoutInfo(bidItem);
                        }
                    }
                });

                ((NotificationUserRecieverViewHolder) holder).profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Received rows open the profile of the bid's userId.
                        fActivity.showPointProfile(bidItem.userId);
                    }
                });

                ((NotificationUserRecieverViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel is the only bid action in received rows. It sets acceptClick to
                        // false before asking the fragment to send "0" through
                        // acceptRejectBidByUser.
                        fActivity.acceptClick = false;
                        fActivity.acceptRejectBidByUser(bidItem.id, "0");
                    }
                });

                ((NotificationUserRecieverViewHolder) holder).lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(bidItem);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, so it follows removeItem and restoreItem as
        // soon as they edit the list.
        return bidList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // AppConstant.CURRENT_USER must be set before the list is laid out, and the id match
        // ignores case.
        NotificationTypeList bidItem = bidList.get(position);

        // Bids placed by the signed-in user use the "sent" layout
        if (bidItem.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    /**
     * position must be in 0 to size-1, or List.remove throws IndexOutOfBoundsException. The list
     * is edited before notifyItemRemoved, so RecyclerView already sees the new size when it
     * animates.
     */
    public void removeItem(int position) {
        bidList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Puts a removed row back at its old position, so the rows after it shift down again.
     */
    public void restoreItem(NotificationTypeList item, int position) {
        // position may range from 0 to the current size, and adding at the size appends the item.
        // The insert comes before notifyItemInserted, for the same reason as in removeItem.
        bidList.add(position, item);
        notifyItemInserted(position);
    }

}
