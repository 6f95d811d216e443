/*
 * Binds a list of bid records to a RecyclerView and shows each one as one of three row layouts:
 * bids the current user sent, bids the current user received, and rides both sides have completed.
 * getItemViewType picks the layout from the record's two status fields and its user id,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it with text,
 * Picasso images and click listeners. Most listeners call back into the host HistoryActivity,
 * either to open the chat screen with request code 421, to send an accept or reject call, or to
 * show a profile or an info popup. Payment and transport icons are looked up in the sync data that
 * the activity's session manager holds. The adapter keeps the caller's list by reference, and
 * removeItem and restoreItem edit that list in place and then notify the view.
 */
package com.valdero.vtccustomer.activity.landing.History.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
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
import com.valdero.vtccustomer.activity.landing.History.HistoryActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationHistoryRidesViewHolder;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationUserRecieverViewHolder;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationUserSendViewHolder;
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

public class HistoryListAdapter extends RecyclerView.Adapter {
    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;
    /**
     * View-type codes. getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder switch on them, so they must stay distinct and all three methods must agree
     * on them.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_COMPLETE = 3;
    /**
     * Host screen. It is the context for intents, dialogs and resources, and the listeners read
     * and write its public members: sessionManager, acceptClickConFirm, acceptClick and the popup
     * and request methods.
     */
    public HistoryActivity activity;
    /**
     * Held by reference and never copied. Changes the caller makes show up in this adapter, and
     * removeItem and restoreItem change the caller's list as well.
     */
    private List<NotificationTypeList> bidList;
    /**
     * Ids of bids whose zero-price dialog has already been shown. Set.add returns false for an id
     * already present, so rebinding the same row while scrolling does not open the dialog again.
     * The set is emptied only when a new adapter is created.
     */
    private final Set<String> zeroPriceAlertShown = new HashSet<>();
    public List<SpinnerModel> modelSpinnerList;
    /**
     * Scratch values that each bind overwrites with the first id parsed from the bid. They only
     * mean something during the bind that set them, because the next row replaces them.
     */
    public int method_id_img = 0, payment_id_img = 0;
    /**
     * Each bind refreshes these lookup lists from activity.sessionManager.getSyncDetails().data.
     * They are not cached across rows.
     */
    public List<Method> databaseMethodList;
    public List<PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;

    /**
     * Only stores its two arguments. Nothing is loaded until the RecyclerView asks for holders.
     */
    public HistoryListAdapter(HistoryActivity activity, List<NotificationTypeList> bidList) {
        this.activity = activity;
        this.bidList = bidList;
    }

    /**
     * Inflates one of three layouts for the view type that getItemViewType chose. An unknown type
     * returns null, but getItemViewType only ever returns 1, 2 or 3, so that branch is not reached
     * through the normal flow.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Force left-to-right layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs every time a holder is created, and only on API 26 and above. It sets the
            // direction on the whole window's decor view rather than on this row, so it affects
            // everything the activity lays out.
            View v1 = activity.getWindow().getDecorView();
            Helper.isRTL();
            v1.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        }
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            // Each layout is inflated with attachToRoot false, because the RecyclerView attaches
            // the row itself. Passing the parent still lets the layout's own params apply.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_send_bid_adapter, parent, false);
            return new NotificationUserSendViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_reciever_bid_adapter, parent, false);
            return new NotificationUserRecieverViewHolder(view);
        } else if (viewType == VIEW_TYPE_COMPLETE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rides_history_list_request_bid_new_adapter, parent, false);
            return new NotificationHistoryRidesViewHolder(view);
        } else {
            return null;
        }

    }

    /**
     * Fills a recycled holder for the bid at this position. Each branch sets every view it touches
     * on every bind, or resets it, so values from a row shown earlier do not leak through. A view
     * a branch skips keeps its old content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous click listeners below can capture it. Each listener
        // therefore acts on the bid bound at this moment, not on the position.
        final NotificationTypeList bid = bidList.get(position);

        // The holder's own view type matches what getItemViewType returned when the holder was
        // created, so each cast below matches the class inflated for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                NotificationUserSendViewHolder notificationUserSendViewHolder = (NotificationUserSendViewHolder) holder;
                // Concatenating with an empty string turns a null field into the text "null"
                // instead of throwing.
                notificationUserSendViewHolder.txtHascode.setText("" + bid.iOrderId);
                notificationUserSendViewHolder.txtName.setText("" + bid.toUserName);
                // Opens the chat screen with the whole bid serialized by Gson. "SenderSF" tells
                // that screen which side the user is on. Request code 421 routes its result to the
                // activity's onActivityResult, and the tap area registered further down uses the
                // same code.
                notificationUserSendViewHolder.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(activity, BidChatActivity.class);
                        detailIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        detailIntent.putExtra("typeOfUser", "SenderSF");
                        activity.startActivityForResult(detailIntent, 421);
                    }
                });
                // Only a value equal to "true", in any case, shows the unread marker. A null value
                // throws NullPointerException because the method is called on the field itself.
                if (bid.isNotificatioPending.equalsIgnoreCase("true")) {
                    notificationUserSendViewHolder.txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    notificationUserSendViewHolder.txtMessageCount.setVisibility(View.GONE);
                }


                notificationUserSendViewHolder.txtSessionName.setText(bid.transporterVehicleSubcategoryName + " " + bid.transporterDeliveryMethod);
                // The tint is cleared first because holders are recycled. Otherwise a row with an
                // empty or white color would keep the tint of the previous bid bound to this
                // holder.
                notificationUserSendViewHolder.lSessionName.setBackgroundTintList(null);
                // Both an empty value and "#ffffff" in any case leave the tint cleared. Any other
                // value goes to Color.parseColor, which throws IllegalArgumentException for a
                // string it cannot read, such as "red1".
                if (!TextUtils.isEmpty(bid.transporterDeliveryMethodColor))
                    if (!bid.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                        notificationUserSendViewHolder.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bid.transporterDeliveryMethodColor)));
                    }

                // Only the exact string "0" counts as no price. "0.00" or " 0" go to the else
                // branch and are displayed as a price. The alert shows once per bid.
                if (bid.bidPrice.equalsIgnoreCase("0")) {
                    notificationUserSendViewHolder.txtPriceSymbol.setText("");
                    // The id is converted to a string key. The first bind of a bid with id 57 adds
                    // "57" and shows the dialog; later binds get false from add and skip it.
                    if (zeroPriceAlertShown.add("" + bid.id)) {
                    // The dialog cannot be cancelled by tapping outside it or pressing back, so
                    // the user must press one of the two buttons. Both buttons only close the
                    // dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("Voyago")
                            .setMessage(R.string.no_bidding_error)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }
                } else {
                    notificationUserSendViewHolder.txtPriceSymbol.setText(bid.transporterCurrencySymbol + " " + bid.bidPrice);
                }

                // A userStatus of "accept", in any case, reveals the confirm and reject buttons.
                // Every other status hides them.
                if (bid.userStatus.equalsIgnoreCase("accept")) {
                    notificationUserSendViewHolder.rConfirmReject.setVisibility(View.VISIBLE);
                } else {
                    notificationUserSendViewHolder.rConfirmReject.setVisibility(View.GONE);
                }

                // A second tap target that opens the same chat screen as the message icon, with
                // the same extras and the same request code.
                notificationUserSendViewHolder.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(activity, BidChatActivity.class);
                        detailIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        detailIntent.putExtra("typeOfUser", "SenderSF");
                        activity.startActivityForResult(detailIntent, 421);
                    }
                });

                // On sent rows the shield reflects the signed-in user's own flag, not a field of
                // the bid. "0" means untrusted, and any other value, including an empty one, means
                // trusted.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    notificationUserSendViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    notificationUserSendViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // Picasso shows the placeholder while the image loads and the same drawable if
                // loading fails, so the avatar slot is never left empty.
                Picasso.get().load(bid.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationUserSendViewHolder.profile_image);
                // transportMethodNumber is a comma-separated list, and the badge counts the
                // entries after the first. For example, "4,7,9" splits into 3 entries and shows "+
                // 2". "4" hides the badge with INVISIBLE, which keeps its space in the layout.
                // Trailing empty parts are dropped by split, so "4," also counts as 1.
                if (!TextUtils.isEmpty(bid.transportMethodNumber)) {
                    List<String> strings = new ArrayList<String>(Arrays.asList(bid.transportMethodNumber.split(",")));
                    if (strings.size() > 1) {
                        notificationUserSendViewHolder.tvImgCount.setVisibility(View.VISIBLE);
                        notificationUserSendViewHolder.tvImgCount.setText("+ " + (strings.size() - 1));
                    } else {
                        notificationUserSendViewHolder.tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    modelSpinnerList = new ArrayList<>();
                    // Only the first vehicle image is loaded. When the list is empty, imgMethod is
                    // not touched on this bind.
                    if (bid.transporterVehicleImage.size() > 0) {
                        Picasso.get()
                                .load(bid.transporterVehicleImage.get(0).image)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(notificationUserSendViewHolder.imgMethod);
                    }
                }

                // Takes the first comma-separated payment id and parses it as an int, and the icon
                // lookup compares the int turned back into text. For example, "03,5" gives 3 and
                // matches a sync entry with id "3". A non-numeric first part throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(bid.paymentMethod)) {
                    List<String> strings = new ArrayList<String>(Arrays.asList(bid.paymentMethod.split(",")));
                    payment_id_img = Integer.parseInt(strings.get(0));
                    databasePaymentMethod = activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size() > 0) {
                        // The loop does not stop at a match, so every entry with the same id loads
                        // into the same view, and the last one wins.
                        for (PaymentMethod cur2 : databasePaymentMethod) {
                            if (cur2.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get()
                                        .load(cur2.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(notificationUserSendViewHolder.imgPaymentMethod);
                            }
                        }
                    }
                }

                // The transport type is compared as text against each sync entry's id,
                // case-insensitively, and the matching icon is loaded.
                if (!TextUtils.isEmpty(bid.transportType)) {
                    databaseTransportType = activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size() > 0) {
                        for (Transport cur2 : databaseTransportType) {
                            if (cur2.id.equalsIgnoreCase("" + bid.transportType)) {
                                Picasso.get()
                                        .load(cur2.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(notificationUserSendViewHolder.imgTransportType);
                            }
                        }
                    }
                }


                // The all-zero datetime string marks a bid with no fixed time. Trimming first lets
                // a padded value still match. Real values go through Helper twice, once for the
                // time text and once for the day text.
                if (bid.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserSendViewHolder.txtDeptDateStartTimeMin.setText("Immediate");
                    notificationUserSendViewHolder.txtDeptDateStartDayMin.setText("");
                } else {
                    notificationUserSendViewHolder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(bid.departDatetimeMin.trim()));
                    notificationUserSendViewHolder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(bid.departDatetimeMin.trim()));
                }

                // An arrival with no fixed minimum time shows "-", not "Immediate".
                if (bid.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserSendViewHolder.txtArrivalDateTimeMin.setText("-");
                    notificationUserSendViewHolder.txtArrivalDateTimeDayMin.setText("");
                } else {
                    notificationUserSendViewHolder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMin.trim()));
                    notificationUserSendViewHolder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMin.trim()));
                }

                // Both max-time checks set rDepartureInfoFromMax, and the arrival check runs
                // second, so its result is the one that stays. For example, a set departure max
                // with an all-zero arrival max ends as GONE.
                if (bid.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserSendViewHolder.txtDeptDateStartTimeMax.setText("Immediate");
                    notificationUserSendViewHolder.txtDeptDateStartDayMax.setText("");
                    notificationUserSendViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationUserSendViewHolder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(bid.departDatetimeMax.trim()));
                    notificationUserSendViewHolder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(bid.departDatetimeMax.trim()));
                    notificationUserSendViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (bid.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserSendViewHolder.txtArrivalDateTimeMax.setText("Immediate");
                    notificationUserSendViewHolder.txtArrivalDateTimeDayMax.setText("");
                    notificationUserSendViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);

                } else {
                    notificationUserSendViewHolder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMax.trim()));
                    notificationUserSendViewHolder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMax.trim()));
                    notificationUserSendViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // The start place falls back from city to country to the last comma-separated part
                // of the full address. For example, "12 Main St, Lyon, France" shows "France". If
                // all three are empty the text is not set, and the recycled view keeps whatever it
                // showed before.
                if (!TextUtils.isEmpty(bid.fromCity)) {
                    notificationUserSendViewHolder.txtDeptStartPlace.setText(bid.fromCity.trim());
                } else if (!TextUtils.isEmpty(bid.fromCountry)) {
                    notificationUserSendViewHolder.txtDeptStartPlace.setText(bid.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bid.from)) {
                    String[] strSplitVal = bid.from.split(",");
                    notificationUserSendViewHolder.txtDeptStartPlace.setText(strSplitVal[strSplitVal.length - 1].trim());
                }


                // Same fallback order for the destination: city, then country, then the last part
                // of the full address.
                if (!TextUtils.isEmpty(bid.toCity)) {
                    notificationUserSendViewHolder.txtArrivalDateTimeEndPlace.setText(bid.toCity.trim());
                } else if (!TextUtils.isEmpty(bid.toCountry)) {
                    notificationUserSendViewHolder.txtArrivalDateTimeEndPlace.setText(bid.toCountry.trim());
                } else if (!TextUtils.isEmpty(bid.to)) {
                    String[] strSplitVal2 = bid.to.split(",");
                    notificationUserSendViewHolder.txtArrivalDateTimeEndPlace.setText(strSplitVal2[strSplitVal2.length - 1].trim());
                }

                // The rating string is parsed as a float. A non-numeric value throws
                // NumberFormatException and a null value throws NullPointerException.
                // setmClickable(false) turns the stars into a display only.
                notificationUserSendViewHolder.ratPerson.setStar(Float.parseFloat(bid.fromUserRating));
                notificationUserSendViewHolder.ratPerson.setmClickable(false);

                notificationUserSendViewHolder.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the vehicle info popup only when the bid has at least one vehicle
                        // image, which matches the condition that loaded the thumbnail.
                        if (bid.transporterVehicleImage.size() > 0) {
                            activity.ShowInflateLayoutInfo(bid);
                        }

                    }
                });

                // The flag on the activity is written before the request call, so anything reading
                // it during or after that call sees which button was pressed. "1" is sent for
                // confirm and "0" for reject.
                notificationUserSendViewHolder.btnConform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.acceptClickConFirm = true;
                        activity.acceptRejectBidByTransporter(bid.id, "1");
                    }
                });

                notificationUserSendViewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.acceptClickConFirm = false;
                        activity.acceptRejectBidByTransporter(bid.id, "0");
                    }
                });

                // On sent rows the avatar belongs to the receiving user, so the profile opened is
                // toUserId.
                notificationUserSendViewHolder.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showPointProfile(bid.toUserId);

                    }
                });

                // Transport type codes "1", "2" and "3" map to the popup titles People, Mail and
                // Package. Any other code gives an empty title, but the popup still opens with the
                // bid's transportTypeData.
                notificationUserSendViewHolder.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = "";
                        if (bid.transportType.equalsIgnoreCase("1")) {
                            title = "People";
                        } else if (bid.transportType.equalsIgnoreCase("2")) {
                            title = "Mail";
                        } else if (bid.transportType.equalsIgnoreCase("3")) {
                            title = "Package";
                        }
                        activity.ShowInflateLayoutTranspoter(title, bid.transportTypeData);
                    }
                });
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                // Received rows use the same fields as sent rows, with these differences:
                // "ReceiverBl" is sent as the chat side, no zero-price check is made, the other
                // party is the from-user, and a single cancel button calls the user-side request.
                final NotificationUserRecieverViewHolder notificationUserRecieverViewHolder = (NotificationUserRecieverViewHolder) holder;
                notificationUserRecieverViewHolder.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(activity, BidChatActivity.class);
                        detailIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        detailIntent.putExtra("typeOfUser", "ReceiverBl");
                        activity.startActivityForResult(detailIntent, 421);
                    }
                });

                if (bid.isNotificatioPending.equalsIgnoreCase("true")) {
                    notificationUserRecieverViewHolder.txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    notificationUserRecieverViewHolder.txtMessageCount.setVisibility(View.GONE);
                }

                notificationUserRecieverViewHolder.txtSessionName.setText(bid.transporterVehicleSubcategoryName + " " + bid.transporterDeliveryMethod);
                notificationUserRecieverViewHolder.lSessionName.setBackgroundTintList(null);
                if (!TextUtils.isEmpty(bid.transporterDeliveryMethodColor))
                    if (!bid.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                        notificationUserRecieverViewHolder.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bid.transporterDeliveryMethodColor)));
                    }
                notificationUserRecieverViewHolder.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(activity, BidChatActivity.class);
                        detailIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        detailIntent.putExtra("typeOfUser", "ReceiverBl");
                        activity.startActivityForResult(detailIntent, 421);
                    }
                });

                // On received rows, an "accept" status shows a waiting notice instead of confirm
                // and reject buttons.
                if (bid.userStatus.equalsIgnoreCase("accept")) {
                    notificationUserRecieverViewHolder.waitingConfirm.setVisibility(View.VISIBLE);
                } else {
                    notificationUserRecieverViewHolder.waitingConfirm.setVisibility(View.GONE);
                }
                notificationUserRecieverViewHolder.txtHascode.setText("" + bid.iOrderId);
                // The price is printed as is, so a bid price of "0" shows the currency symbol
                // followed by 0.
                notificationUserRecieverViewHolder.txtPriceSymbol.setText(bid.transporterCurrencySymbol + " " + bid.bidPrice);
                notificationUserRecieverViewHolder.txtName.setText("" + bid.fromUserName);
                // The raw status string is shown unchanged, for example "accept" or "pending".
                notificationUserRecieverViewHolder.txtStatus.setText("" + bid.userStatus);

                // Here the shield comes from the bid's transporterIsTrusted field. "0" means
                // untrusted and any other value means trusted.
                if (bid.transporterIsTrusted.equalsIgnoreCase("0")) {
                    notificationUserRecieverViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    notificationUserRecieverViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }

                Picasso.get().load(bid.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationUserRecieverViewHolder.profile_image);

                if (!TextUtils.isEmpty(bid.transportMethodNumber)) {
                    List<String> strings = new ArrayList<String>(Arrays.asList(bid.transportMethodNumber.split(",")));
                    if (strings.size() > 1) {
                        notificationUserRecieverViewHolder.tvImgCount.setVisibility(View.VISIBLE);
                        notificationUserRecieverViewHolder.tvImgCount.setText("+ " + (strings.size() - 1));
                    } else {
                        notificationUserRecieverViewHolder.tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    modelSpinnerList = new ArrayList<>();
                    if (bid.transporterVehicleImage.size() > 0) {
                        Picasso.get()
                                .load(bid.transporterVehicleImage.get(0).image)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(notificationUserRecieverViewHolder.imgMethod);
                    }
                }

                if (!TextUtils.isEmpty(bid.paymentMethod)) {
                    List<String> strings = new ArrayList<String>(Arrays.asList(bid.paymentMethod.split(",")));
                    // Same first-id parse as on sent rows. A non-numeric first entry throws
                    // NumberFormatException before any icon is looked up.
                    payment_id_img = Integer.parseInt(strings.get(0));
                    databasePaymentMethod = activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod cur2 : databasePaymentMethod) {
                            if (cur2.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get()
                                        .load(cur2.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(notificationUserRecieverViewHolder.imgPaymentMethod);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(bid.transportType)) {
                    databaseTransportType = activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size() > 0) {
                        for (Transport cur2 : databaseTransportType) {
                            if (cur2.id.equalsIgnoreCase("" + bid.transportType)) {
                                Picasso.get()
                                        .load(cur2.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(notificationUserRecieverViewHolder.imgTransportType);
                            }
                        }
                    }
                }


                if (bid.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserRecieverViewHolder.txtDeptDateStartTimeMin.setText("Immediate");
                    notificationUserRecieverViewHolder.txtDeptDateStartDayMin.setText("");
                } else {
                    notificationUserRecieverViewHolder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(bid.departDatetimeMin.trim()));
                    notificationUserRecieverViewHolder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(bid.departDatetimeMin.trim()));
                }

                if (bid.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserRecieverViewHolder.txtArrivalDateTimeMin.setText("-");
                    notificationUserRecieverViewHolder.txtArrivalDateTimeDayMin.setText("");
                } else {
                    notificationUserRecieverViewHolder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMin.trim()));
                    notificationUserRecieverViewHolder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMin.trim()));
                }

                if (bid.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserRecieverViewHolder.txtDeptDateStartTimeMax.setText("Immediate");
                    notificationUserRecieverViewHolder.txtDeptDateStartDayMax.setText("");
                    notificationUserRecieverViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationUserRecieverViewHolder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(bid.departDatetimeMax.trim()));
                    notificationUserRecieverViewHolder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(bid.departDatetimeMax.trim()));
                    notificationUserRecieverViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // As on sent rows, this check runs after the departure max check, so it decides
                // the final visibility of rDepartureInfoFromMax.
                if (bid.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationUserRecieverViewHolder.txtArrivalDateTimeMax.setText("Immediate");
                    notificationUserRecieverViewHolder.txtArrivalDateTimeDayMax.setText("");
                    notificationUserRecieverViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationUserRecieverViewHolder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMax.trim()));
                    notificationUserRecieverViewHolder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMax.trim()));
                    notificationUserRecieverViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(bid.fromCity)) {
                    notificationUserRecieverViewHolder.txtDeptStartPlace.setText(bid.fromCity.trim());
                } else if (!TextUtils.isEmpty(bid.fromCountry)) {
                    notificationUserRecieverViewHolder.txtDeptStartPlace.setText(bid.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bid.from)) {
                    String[] strSplitVal = bid.from.split(",");
                    notificationUserRecieverViewHolder.txtDeptStartPlace.setText(strSplitVal[strSplitVal.length - 1].trim());
                }

                if (!TextUtils.isEmpty(bid.toCity)) {
                    notificationUserRecieverViewHolder.txtArrivalDateTimeEndPlace.setText(bid.toCity.trim());
                } else if (!TextUtils.isEmpty(bid.toCountry)) {
                    notificationUserRecieverViewHolder.txtArrivalDateTimeEndPlace.setText(bid.toCountry.trim());
                } else if (!TextUtils.isEmpty(bid.to)) {
                    String[] strSplitVal2 = bid.to.split(",");
                    notificationUserRecieverViewHolder.txtArrivalDateTimeEndPlace.setText(strSplitVal2[strSplitVal2.length - 1].trim());
                }

                notificationUserRecieverViewHolder.ratPerson.setStar(Float.parseFloat(bid.fromUserRating));
                notificationUserRecieverViewHolder.ratPerson.setmClickable(false);

                // Logs the status at verbose level each time a received row is bound.
                Log.v("userStatus", bid.userStatus);

                notificationUserRecieverViewHolder.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = "";
                        if (bid.transportType.equalsIgnoreCase("1")) {
                            title = "People";
                        } else if (bid.transportType.equalsIgnoreCase("2")) {
                            title = "Mail";
                        } else if (bid.transportType.equalsIgnoreCase("3")) {
                            title = "Package";
                        }
                        activity.ShowInflateLayoutTranspoter(title, bid.transportTypeData);
                    }
                });

                notificationUserRecieverViewHolder.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bid.transporterVehicleImage.size() > 0) {
                            activity.ShowInflateLayoutInfo(bid);
                        }
                    }
                });

                notificationUserRecieverViewHolder.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar on received rows belongs to the bid's creator, so userId is
                        // opened here instead of toUserId.
                        activity.showPointProfile(bid.userId);
                    }
                });
                // Cancel writes false to acceptClick before sending "0" through
                // acceptRejectBidByUser, the user-side counterpart of the transporter call used on
                // sent rows.
                notificationUserRecieverViewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.acceptClick = false;
                        activity.acceptRejectBidByUser(bid.id, "0");
                    }
                });
                break;
            case VIEW_TYPE_COMPLETE:
                // Completed rides show both parties side by side, with a signed, colored amount
                // and avatars that open profiles only for the other party.
                NotificationHistoryRidesViewHolder complete = (NotificationHistoryRidesViewHolder) holder;

                complete.txtNameFrom.setText("" + bid.fromUserName);
                complete.txtNameTo.setText("" + bid.toUserName);


                // When the signed-in user is the to-user, the amount is shown as money going out:
                // "- " in red, with the from-user's rating. For example, symbol "€" and price "25"
                // give "- € 25". Otherwise it is shown as "+ € 25" in green, with the to-user's
                // rating.
                if (bid.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    complete.txtBidPrice.setText("- " + bid.transporterCurrencySymbol + " " + bid.bidPrice);
                    complete.txtBidPrice.setTextColor(activity.getResources().getColor(R.color.red));
                    complete.ratPersonComplete.setRating(Float.parseFloat(bid.fromUserRating));
                } else {
                    complete.txtBidPrice.setText("+ " + bid.transporterCurrencySymbol + " " + bid.bidPrice);
                    complete.txtBidPrice.setTextColor(activity.getResources().getColor(R.color.colorGreenText));
                    complete.ratPersonComplete.setRating(Float.parseFloat(bid.toUserRating));
                }
                // Both branches give the same result: the from shield follows
                // androidTransporterIsTrusted and the to shield follows androidUserIsTrusted, with
                // "0" meaning untrusted in each case.
                if (bid.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    if (bid.androidTransporterIsTrusted.equalsIgnoreCase("0")) {
                        complete.imgTrustFrom.setImageResource(R.drawable.ic_untrusted_shield_svg);
                    } else {
                        complete.imgTrustFrom.setImageResource(R.drawable.ic_trusted_shield_svg);
                    }

                    if (bid.androidUserIsTrusted.equalsIgnoreCase("0")) {
                        complete.imgTrustTo.setImageResource(R.drawable.ic_untrusted_shield_svg);
                    } else {
                        complete.imgTrustTo.setImageResource(R.drawable.ic_trusted_shield_svg);
                    }
                } else {
                    if (bid.androidTransporterIsTrusted.equalsIgnoreCase("0")) {
                        complete.imgTrustFrom.setImageResource(R.drawable.ic_untrusted_shield_svg);
                    } else {
                        complete.imgTrustFrom.setImageResource(R.drawable.ic_trusted_shield_svg);
                    }

                    if (bid.androidUserIsTrusted.equalsIgnoreCase("0")) {
                        complete.imgTrustTo.setImageResource(R.drawable.ic_untrusted_shield_svg);
                    } else {
                        complete.imgTrustTo.setImageResource(R.drawable.ic_trusted_shield_svg);
                    }
                }

                Picasso.get().load(bid.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(complete.profile_imageFrom);
                Picasso.get().load(bid.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(complete.profile_imageTo);


                // The first method id is parsed here, so a non-numeric first entry throws
                // NumberFormatException before the thumbnail is loaded. As on the other rows, only
                // the first vehicle image is used.
                if (!TextUtils.isEmpty(bid.transportMethodNumber)) {
                    List<String> strings = new ArrayList<String>(Arrays.asList(bid.transportMethodNumber.split(",")));
                    method_id_img = Integer.parseInt(strings.get(0));
                    databaseMethodList = activity.sessionManager.getSyncDetails().data.method;
                    modelSpinnerList = new ArrayList<>();
                    if (bid.transporterVehicleImage.size() > 0) {
                        Picasso.get()
                                .load(bid.transporterVehicleImage.get(0).image)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(complete.imgMethod);
                    }
                }

                if (!TextUtils.isEmpty(bid.paymentMethod)) {
                    List<String> strings = new ArrayList<String>(Arrays.asList(bid.paymentMethod.split(",")));
                    payment_id_img = Integer.parseInt(strings.get(0));
                    databasePaymentMethod = activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod cur2 : databasePaymentMethod) {
                            if (cur2.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get()
                                        .load(cur2.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(complete.imgPaymentMethod);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(bid.transportType)) {
                    databaseTransportType = activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size() > 0) {
                        for (Transport cur2 : databaseTransportType) {
                            if (cur2.id.equalsIgnoreCase("" + bid.transportType)) {
                                Picasso.get()
                                        .load(cur2.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(complete.imgTransportType);
                            }
                        }
                    }
                }


                // The same all-zero sentinel rule as on the other rows: "Immediate" for departure
                // and "-" for the arrival minimum.
                if (bid.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    complete.txtDeptDateStartTimeMin.setText("Immediate");
                    complete.txtDeptDateStartDayMin.setText("");
                } else {
                    complete.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(bid.departDatetimeMin.trim()));
                    complete.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(bid.departDatetimeMin.trim()));
                }

                if (bid.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    complete.txtArrivalDateTimeMin.setText("-");
                    complete.txtArrivalDateTimeDayMin.setText("");
                } else {
                    complete.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMin.trim()));
                    complete.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMin.trim()));
                }

                if (bid.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    complete.txtDeptDateStartTimeMax.setText("Immediate");
                    complete.txtDeptDateStartDayMax.setText("");
                    complete.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    complete.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(bid.departDatetimeMax.trim()));
                    complete.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(bid.departDatetimeMax.trim()));
                    complete.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // The arrival max check runs last, so its result decides whether
                // rDepartureInfoFromMax is visible.
                if (bid.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    complete.txtArrivalDateTimeMax.setText("Immediate");
                    complete.txtArrivalDateTimeDayMax.setText("");
                    complete.rDepartureInfoFromMax.setVisibility(View.GONE);

                } else {
                    complete.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMax.trim()));
                    complete.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMax.trim()));
                    complete.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(bid.fromCity)) {
                    complete.txtDeptStartPlace.setText(bid.fromCity.trim());
                } else if (!TextUtils.isEmpty(bid.fromCountry)) {
                    complete.txtDeptStartPlace.setText(bid.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bid.from)) {
                    String[] strSplitVal = bid.from.split(",");
                    complete.txtDeptStartPlace.setText(strSplitVal[strSplitVal.length - 1].trim());
                }


                if (!TextUtils.isEmpty(bid.toCity)) {
                    complete.txtArrivalDateTimeEndPlace.setText(bid.toCity.trim());
                } else if (!TextUtils.isEmpty(bid.toCountry)) {
                    complete.txtArrivalDateTimeEndPlace.setText(bid.toCountry.trim());
                } else if (!TextUtils.isEmpty(bid.to)) {
                    String[] strSplitVal2 = bid.to.split(",");
                    complete.txtArrivalDateTimeEndPlace.setText(strSplitVal2[strSplitVal2.length - 1].trim());
                }

                complete.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bid.transporterVehicleImage.size() > 0) {
                            activity.ShowInflateLayoutInfo(bid);
                        }
                    }
                });

                complete.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = "";
                        if (bid.transportType.equalsIgnoreCase("1")) {
                            title = "People";
                        } else if (bid.transportType.equalsIgnoreCase("2")) {
                            title = "Mail";
                        } else if (bid.transportType.equalsIgnoreCase("3")) {
                            title = "Package";
                        }
                        activity.ShowInflateLayoutTranspoter(title, bid.transportTypeData);
                    }
                });


                // Tapping the to-user's avatar opens a profile only when that user is someone
                // else, so tapping your own avatar does nothing.
                complete.profile_imageTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bid.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                            activity.showPointProfile(bid.toUserId);
                        }
                    }
                });

                // The from avatar opens the creator's profile (userId) only when the signed-in
                // user is the to-user. In every other case the tap is ignored.
                complete.profile_imageFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bid.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                            activity.showPointProfile(bid.userId);
                        }
                    }
                });

                // Opens the invoice for this ride in whatever app handles ACTION_VIEW for the
                // address, with requestId appended. startActivity throws ActivityNotFoundException
                // if no app can handle the intent.
                complete.imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.voyago.example/ws//user/get_invoice_by_id/" +
                                bid.requestId));
                        activity.startActivity(i);
                    }
                });
                break;
        }

    }


    /**
     * Reads the shared list's current size, so edits made through removeItem, restoreItem or by
     * the caller are counted on the next layout pass.
     */
    @Override
    public int getItemCount() {
        return bidList.size();
    }

    /**
     * A completed ride is checked first, so a bid the current user created still uses the complete
     * layout once both sides have finished. For example, a current user's bid with userStatus
     * "complete" and transporterStatus "accept" falls through to SENT. A bid created by someone
     * else, in any unfinished state, becomes RECEIVED.
     */
    @Override
    public int getItemViewType(int position) {

        NotificationTypeList bid = bidList.get(position);
        // Both statuses must equal "Complete", ignoring case. A null status throws
        // NullPointerException here, before any holder is created.
        if (bid.userStatus.equalsIgnoreCase("Complete") && bid.transporterStatus.equalsIgnoreCase("Complete")) {
            return VIEW_TYPE_COMPLETE;
        } else if (bid.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    /**
     * Removes the row from the shared list and then tells the RecyclerView. The list must change
     * first so the count the view reads after the notice already excludes the row. A position
     * outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        bidList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Puts a removed row back at its old position, so the rows after it shift down again.
     */
    public void restoreItem(NotificationTypeList movie, int position) {
        // The index may range from 0 up to the current size, and the size itself appends at the
        // end. The notice is sent after the insert so the view's count matches the list.
        bidList.add(position, movie);
        notifyItemInserted(position);
    }
}
