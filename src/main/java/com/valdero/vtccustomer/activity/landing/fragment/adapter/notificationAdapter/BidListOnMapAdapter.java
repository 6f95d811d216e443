/*
 * Shows a list of bids in a RecyclerView using three row layouts. getItemViewType picks the layout
 * for each row by comparing the bid's userId with the signed-in user's id, and then by the bid's
 * status. onCreateViewHolder inflates that layout, and onBindViewHolder fills it from the
 * NotificationTypeList at that position. It also looks up payment and transport icons in the sync
 * details held by the host fragment's activity session manager. Every click goes back to
 * Bid_list_fragment, either by calling one of its bid methods or by starting an activity from it.
 * The bid list is shared with the caller, and removeItem and restoreItem edit it in place and send
 * the matching item notifications.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.fragment.Bid_list_fragment;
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
 * Extends the raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder. Each case in
 * onBindViewHolder casts the holder to the class that onCreateViewHolder built for that view type,
 * so the two methods must keep the same mapping from type to holder class.
 */
public class BidListOnMapAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. This is the same list object the constructor received, so a position
     * here is the position RecyclerView reports, and removeItem and restoreItem change the
     * caller's list directly.
     */
    private List<NotificationTypeList> bidList;
    /**
     * Payment methods read from the session's sync details during the latest bind of a row whose
     * paymentMethod is non-empty. The field is overwritten on each such bind and is read only
     * inside that same bind.
     */
    public List<PaymentMethod> databasePaymentMethod;
    /**
     * Transport entries read from the session's sync details during the latest bind of a row whose
     * transportType is non-empty. Like databasePaymentMethod, it is overwritten on each such bind.
     */
    public List<Transport> databaseTransportType;
    public List<Method> databaseMethodList;
    public List<SpinnerModel> modelSpinnerList;
    public List<SpinnerModel> modelShowOnscreenList;
    /**
     * First payment id of the most recently bound row that has a payment method. All rows share
     * this one field, so its value only matters during that bind. Example: paymentMethod "2,4"
     * sets it to 2.
     */
    public int payment_id_img = 0;
    /**
     * Ids of bids whose zero-price alert has already been shown, stored as text. Set.add returns
     * false for an id already present, so scrolling a row back into view does not raise the dialog
     * again. Entries stay for the life of this adapter, and a null id is stored as the text null.
     */
    private final Set<String> zeroPriceAlertShown = new HashSet<>();
    /**
     * Host fragment. It supplies string resources, its activity (fActivity.activity) with the
     * session manager, and every click handler used below. It must be attached when holders are
     * created, because onCreateViewHolder calls getActivity().getWindow().
     */
    public Bid_list_fragment fActivity;
    // Type Of Message
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    /**
     * View types returned by getItemViewType. Type 1 is a bid whose userId is the signed-in user.
     * Type 2 is another user's bid with status accept. Type 3 is any other bid. Types 2 and 3
     * share one holder class but inflate different layouts.
     */
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED_With_Button = 3;

    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;


    /**
     * Stores the fragment, the list and the swipe callback exactly as given. The list is shared
     * with the caller, not copied, so later edits by either side must be followed by a notify call
     * before RecyclerView shows them.
     */
    public BidListOnMapAdapter(Bid_list_fragment fActivity, List<NotificationTypeList> bidList, ItemTouchHelper.SimpleCallback itemTouchHelperCallback) {
        this.itemTouchHelperCallbackTouch = itemTouchHelperCallback;
        this.fActivity = fActivity;
        this.bidList = bidList;
    }

    /**
     * Inflates the row layout for the type that getItemViewType returned, attached to the parent's
     * layout params but not added to it, because RecyclerView adds the view itself. A sent bid
     * gets NotificationUserSendViewHolder, and both received layouts get
     * NotificationUserRecieverViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The decor view belongs to the whole activity window, so this sets the entire screen to
        // left-to-right, not only this list. It runs only on API 26 and later, and again for each
        // holder created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = fActivity.getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // Layout direction is kept left-to-right regardless of locale
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Type 1 rows use the sent-bid layout. onBindViewHolder's first case expects that holder
        // class and its confirm/reject views.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_send_bid_client_adapter, parent, false);
            return new NotificationUserSendViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            // Type 2 rows use the plain receiver layout. The bind for this type uses btnCancel and
            // rForHsCode but no accept button.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_reciever_bid_client_adapter, parent, false);
            return new NotificationUserRecieverViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED_With_Button) {
            // Type 3 shares the holder class of type 2. Its bind also uses btnAcceptMain and
            // btnRejectMain, so this layout must supply both views.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_reciever_bid_with_button_client_adapter, parent, false);
            return new NotificationUserRecieverViewHolder(view);
        }
        return null;
    }

    /**
     * Fills one row from bidList at the given position. It sets every displayed field and replaces
     * every click listener on each bind, so a recycled holder never keeps a listener tied to the
     * bid it showed before. Payment and transport icons come from the session's sync details,
     * which are read again on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Effectively final, so every anonymous listener below captures this exact bid object. The
        // position must be within 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
        NotificationTypeList bid = bidList.get(position);

        // Switches on the holder's own type, which RecyclerView set from getItemViewType. That
        // keeps each cast below matched to the class onCreateViewHolder created.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:

                final NotificationUserSendViewHolder notificationDefaultviewHolder = (NotificationUserSendViewHolder) holder;
                // When non-empty, transporterToArriveMin must be integer text, or Integer.parseInt
                // throws NumberFormatException. Example: "90" shows the str_at string, a space,
                // then timeConvert(90), which is 1 followed by str_hr.
                if (!TextUtils.isEmpty(bid.transporterToArriveMin)) {
                    notificationDefaultviewHolder.txtEstimateTime.setText(fActivity.getResources().getString(R.string.str_at) + " " + timeConvert(Integer.parseInt(bid.transporterToArriveMin)));
                }
                // Opens the chat with the whole bid serialized by Gson into the bidDetail extra
                // and typeOfUser set to SenderSF. Received rows pass ReceiverBl instead. Calling
                // startActivityForResult on the fragment returns the result to the fragment under
                // request code 421.
                notificationDefaultviewHolder.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        mainIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        mainIntent.putExtra("typeOfUser", "SenderSF");
                        fActivity.startActivityForResult(mainIntent, 421);
                    }
                });
                // Only the text true, in any letter case, shows the pending-message badge. Any
                // other text, including false, hides it, and a null value throws
                // NullPointerException.
                if (bid.isNotificatioPending.equalsIgnoreCase("true")) {
                    notificationDefaultviewHolder.txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    notificationDefaultviewHolder.txtMessageCount.setVisibility(View.GONE);
                }
                // The two parts are joined with a space and no null check, so a missing part shows
                // as the text null.
                notificationDefaultviewHolder.txtSessionName.setText(bid.transporterVehicleSubcategoryName + " " + bid.transporterDeliveryMethod);
                // "#ffffff" in any letter case, or an empty value, clears the tint.
                // Other values must be colours Color.parseColor accepts, or it throws
                // IllegalArgumentException.
                if (!TextUtils.isEmpty(bid.transporterDeliveryMethodColor) && !bid.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                    notificationDefaultviewHolder.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bid.transporterDeliveryMethodColor)));
                } else {
                    notificationDefaultviewHolder.lSessionName.setBackgroundTintList(null);
                }
                // Tapping the session label passes the whole bid to the fragment's description
                // layout.
                notificationDefaultviewHolder.lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(bid);
                    }
                });
                // Prefixing an empty string turns the id into text. A null id then shows as the
                // text null rather than reaching setText as null.
                notificationDefaultviewHolder.txtHascode.setText("" + bid.iOrderId);
                notificationDefaultviewHolder.txtName.setText("" + bid.toUserName);
                // A price of exactly "0", compared as text, clears the price text and raises a
                // non-cancelable alert, once per bid.
                if (bid.bidPrice.equalsIgnoreCase("0")) {
                    notificationDefaultviewHolder.txtPriceSymbol.setText("");
                    // The alert appears only when the id is new to the set, so each bid warns at
                    // most once per adapter. The price text is cleared on every bind, whether or
                    // not the dialog shows.
                    if (zeroPriceAlertShown.add("" + bid.id)) {
                        // The dialog is built on the fragment's activity from inside the bind.
                        // Both buttons only dismiss it, and setCancelable(false) means the back
                        // key or an outside tap cannot close it.
                        new AlertDialog.Builder(fActivity.activity)
                                .setTitle("Tessaly")
                                .setMessage(R.string.no_bidding_error)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                } else {
                    // Symbol and price are joined with one space. Example: "$" and "40" display as
                    // "$ 40".
                    notificationDefaultviewHolder.txtPriceSymbol.setText(bid.transporterCurrencySymbol + " " + bid.bidPrice);
                }
                // A status of accept, in any letter case, shows the confirm/reject row whose
                // buttons are wired further down. Every other status hides the row and takes up no
                // space.
                if (bid.userStatus.equalsIgnoreCase("accept")) {
                    notificationDefaultviewHolder.rConfirmReject.setVisibility(View.VISIBLE);
                } else {
                    notificationDefaultviewHolder.rConfirmReject.setVisibility(View.GONE);
                }

                // Tapping the date and time block opens the same chat, with the same extras, as
                // the message icon.
                notificationDefaultviewHolder.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        mainIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        mainIntent.putExtra("typeOfUser", "SenderSF");
                        fActivity.startActivityForResult(mainIntent, 421);
                    }
                });


                // Only the text 0 gives the untrusted shield. Any other value, including empty
                // text, gives the trusted shield, and null throws NullPointerException.
                if (bid.transporterIsTrusted.equalsIgnoreCase("0")) {
                    notificationDefaultviewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    notificationDefaultviewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }

                // Sent rows show the other party's picture from toUserImage. ic_empty is shown
                // while the image loads and again if the load fails.
                Picasso.get().load(bid.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolder.profile_image);

                // The extra-method counter and the vehicle image are updated only when
                // transportMethodNumber is non-empty. Otherwise both keep what this holder showed
                // before.
                if (!TextUtils.isEmpty(bid.transportMethodNumber)) {

                    // Counts the comma-separated entries. String.split drops trailing empty parts,
                    // so "3,5,7" gives 3 entries but "3," gives only 1.
                    List<String> myList = new ArrayList<String>(Arrays.asList(bid.transportMethodNumber.split(",")));
                    if (myList.size() > 1) {
                        // Shows how many entries go beyond the first one. Example: 3 entries
                        // display "+ 2".
                        notificationDefaultviewHolder.tvImgCount.setVisibility(View.VISIBLE);
                        notificationDefaultviewHolder.tvImgCount.setText("+ " + String.valueOf(myList.size() - 1));
                    } else {

                        // INVISIBLE rather than GONE, so the counter's space in the layout is kept
                        // when there is one entry.
                        notificationDefaultviewHolder.tvImgCount.setVisibility(View.INVISIBLE);
                    }

                    modelSpinnerList = new ArrayList<SpinnerModel>();

                    // Only the first vehicle image is shown. transporterVehicleImage must be
                    // non-null, because size() is called on it.
                    if (bid.transporterVehicleImage.size() > 0) {
                        Picasso.get().load(bid.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolder.imgMethod);
                    }
                }

                if (!TextUtils.isEmpty(bid.paymentMethod)) {
                    // Only the first id in the comma-separated list is used for the icon. Example:
                    // "2,4" shows only payment method 2.
                    List<String> paymentList = new ArrayList<String>(Arrays.asList(bid.paymentMethod.split(",")));
                    // Throws NumberFormatException if the first entry is not an integer, for
                    // example " 2" with a space or an empty entry from ",4".
                    payment_id_img = Integer.parseInt(paymentList.get(0));
                    // Sync details are read again on every bind, and their paymentMethod list
                    // must be non-null.
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    // An empty list loads nothing, so imgPaymentMethod keeps its previous image.
                    // With no matching id, the result is the same.
                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod paymentMethod : databasePaymentMethod) {
                            // The id is compared after the round trip through int, so a bid value
                            // of "02" matches an entry whose id is "2". With duplicate ids, each
                            // match requests a load into the same view, and the last request is
                            // the last one made.
                            if (paymentMethod.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get().load(paymentMethod.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolder.imgPaymentMethod);
                            }
                        }
                    }

                }

                // The transport icon is looked up in the sync details' transport list, the same
                // way as the payment icon.
                if (!TextUtils.isEmpty(bid.transportType)) {
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size() > 0) {
                        for (Transport obj : databaseTransportType) {
                            // Compared as raw text with no number parse, so unlike the payment
                            // lookup, "02" does not match an id of "2".
                            if (obj.id.equalsIgnoreCase("" + bid.transportType)) {
                                Picasso.get().load(obj.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolder.imgTransportType);
                            }
                        }
                    }

                }

                // After trimming, the all-zero date-time text shows Immediate with an empty day.
                // Any other value goes through Helper's UTC formatters, once for the time and once
                // for the day. A null value throws NullPointerException at trim().
                if (bid.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolder.txtDeptDateStartTimeMin.setText("Immediate");
                    notificationDefaultviewHolder.txtDeptDateStartDayMin.setText("");
                } else {
                    notificationDefaultviewHolder.txtDeptDateStartTimeMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.departDatetimeMin.trim()));
                    notificationDefaultviewHolder.txtDeptDateStartDayMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.departDatetimeMin.trim()));
                }

                // For the earliest arrival, the all-zero text shows a dash instead of Immediate.
                if (bid.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolder.txtArrivalDateTimeMin.setText("-");
                    notificationDefaultviewHolder.txtArrivalDateTimeDayMin.setText("");
                } else {
                    notificationDefaultviewHolder.txtArrivalDateTimeMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMin.trim()));
                    notificationDefaultviewHolder.txtArrivalDateTimeDayMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMin.trim()));
                }

                // rDepartureInfoFromMax is set here and again by the arrival-max check below, and
                // the later check decides the result. Example: a departure max that is set, with
                // an all-zero arrival max, still leaves the block GONE.
                if (bid.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolder.txtDeptDateStartTimeMax.setText("Immediate");
                    notificationDefaultviewHolder.txtDeptDateStartDayMax.setText("");
                    notificationDefaultviewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationDefaultviewHolder.txtDeptDateStartTimeMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.departDatetimeMax.trim()));
                    notificationDefaultviewHolder.txtDeptDateStartDayMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.departDatetimeMax.trim()));
                    notificationDefaultviewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // An all-zero arrival max shows Immediate, while an all-zero arrival min shows a
                // dash.
                if (bid.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolder.txtArrivalDateTimeMax.setText("Immediate");
                    notificationDefaultviewHolder.txtArrivalDateTimeDayMax.setText("");
                    notificationDefaultviewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationDefaultviewHolder.txtArrivalDateTimeMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMax.trim()));
                    notificationDefaultviewHolder.txtArrivalDateTimeDayMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMax.trim()));
                    notificationDefaultviewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // The start place uses the first non-empty value among city, country and the full
                // from address. If all three are empty, the text view is not set during this bind.
                if (!TextUtils.isEmpty(bid.fromCity)) {
                    notificationDefaultviewHolder.txtDeptStartPlace.setText(bid.fromCity.trim());
                } else if (!TextUtils.isEmpty(bid.fromCountry)) {
                    notificationDefaultviewHolder.txtDeptStartPlace.setText(bid.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bid.from)) {
                    // Shows the last comma-separated part, trimmed. Example: "5 Main St, Lyon,
                    // France" gives France, and text with no comma is shown whole. Text made only
                    // of commas splits into an empty array, and the index then throws
                    // ArrayIndexOutOfBoundsException.
                    String[] fromArray = bid.from.split(",");
                    notificationDefaultviewHolder.txtDeptStartPlace.setText(fromArray[fromArray.length - 1].trim());
                }


                // The destination uses the same order as the start place: city, then country, then
                // the last part of the to address.
                if (!TextUtils.isEmpty(bid.toCity)) {
                    notificationDefaultviewHolder.txtArrivalDateTimeEndPlace.setText(bid.toCity.trim());
                } else if (!TextUtils.isEmpty(bid.toCountry)) {
                    notificationDefaultviewHolder.txtArrivalDateTimeEndPlace.setText(bid.toCountry.trim());
                } else if (!TextUtils.isEmpty(bid.to)) {
                    String[] toArray = bid.to.split(",");
                    notificationDefaultviewHolder.txtArrivalDateTimeEndPlace.setText(toArray[toArray.length - 1].trim());
                }


                // Sent rows show avgUserRating. Float.parseFloat throws NumberFormatException on
                // empty or non-numeric text, and NullPointerException on null.
                notificationDefaultviewHolder.ratPerson.setStar(Float.parseFloat(bid.avgUserRating));
                notificationDefaultviewHolder.ratPerson.setmClickable(false);


                // The vehicle info layout opens only if the bid has at least one vehicle image,
                // and this is checked when tapped, not when bound.
                notificationDefaultviewHolder.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bid.transporterVehicleImage.size() > 0)
                            fActivity.ShowInflateLayoutInfo(bid);
                    }
                });
                // Uses the same text as txtEstimateTime above, written into txtBidKm, and the same
                // parse rules apply.
                if (!TextUtils.isEmpty(bid.transporterToArriveMin)) {
                    notificationDefaultviewHolder.txtBidKm.setText(fActivity.getResources().getString(R.string.str_at) + " " + timeConvert(Integer.parseInt(bid.transporterToArriveMin)));
                }
                // acceptClickConFirm is set before the call, so it already holds true while
                // acceptRejectBidByTransporterConforim runs. The status argument is the text 1.
                notificationDefaultviewHolder.btnConform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClickConFirm = true;
                        fActivity.acceptRejectBidByTransporterConforim(bid.id, "1");
                    }
                });
                // Sets acceptClickConFirm to false, then sends status text 0 through
                // acceptRejectBidByTransporter, which is a separate method from the one confirm
                // uses.
                notificationDefaultviewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClickConFirm = false;
                        fActivity.acceptRejectBidByTransporter(bid.id, "0");
                    }


                });

                // Sent rows open the profile of toUserId, while both received row types open
                // userId.
                notificationDefaultviewHolder.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fActivity.showPointProfile(bid.toUserId);
                    }
                });


                // Maps transportType to a label only when tapped: 1 is People, 2 is Mail, 3 is
                // Package, and anything else is empty text. The label and transportTypeData go to
                // the fragment. A null transportType throws NullPointerException at that point.
                notificationDefaultviewHolder.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = bid.transportType.equalsIgnoreCase("1") ? "People" : bid.transportType.equalsIgnoreCase("2") ? "Mail" : bid.transportType.equalsIgnoreCase("3") ? "Package" : "";
                        fActivity.ShowInflateLayoutTranspoter(message, bid.transportTypeData);
                    }
                });


                break;
            // Type 2 is another user's bid whose status is accept. It shows the from-user's name,
            // image and status, and offers cancel and a map route instead of confirm and reject.
            // The zero-price alert is never raised here.
            case VIEW_TYPE_MESSAGE_RECEIVED:
                final NotificationUserRecieverViewHolder notificationDefaultviewHolderREciver = (NotificationUserRecieverViewHolder) holder;

                if (!TextUtils.isEmpty(bid.transporterToArriveMin)) {
                    notificationDefaultviewHolderREciver.txtEstimateTime.setText(fActivity.getResources().getString(R.string.str_at) + " " + timeConvert(Integer.parseInt(bid.transporterToArriveMin)));
                }
                // Same chat launch as for sent rows, but with typeOfUser ReceiverBl.
                notificationDefaultviewHolderREciver.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        mainIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        mainIntent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(mainIntent, 421);
                    }
                });
                // Same badge rule as for sent rows: only true, in any letter case, shows it.
                if (bid.isNotificatioPending.equalsIgnoreCase("true")) {
                    notificationDefaultviewHolderREciver.txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    notificationDefaultviewHolderREciver.txtMessageCount.setVisibility(View.GONE);
                }


                notificationDefaultviewHolderREciver.txtSessionName.setText(bid.transporterVehicleSubcategoryName + " " + bid.transporterDeliveryMethod);
                notificationDefaultviewHolderREciver.lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(bid);
                    }
                });

                // Same tint rule as for sent rows. An empty value or #ffffff clears the tint, and
                // anything else must parse as a colour.
                if (!TextUtils.isEmpty(bid.transporterDeliveryMethodColor) && !bid.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                    notificationDefaultviewHolderREciver.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bid.transporterDeliveryMethodColor)));
                } else {
                    notificationDefaultviewHolderREciver.lSessionName.setBackgroundTintList(null);
                }

                notificationDefaultviewHolderREciver.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        mainIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        mainIntent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(mainIntent, 421);
                    }
                });
                // getItemViewType sends a row here only when its status is accept, so for the same
                // bid this check shows the waiting marker.
                if (bid.userStatus.equalsIgnoreCase("accept")) {
                    notificationDefaultviewHolderREciver.waitingConfirm.setVisibility(View.VISIBLE);
                } else {
                    notificationDefaultviewHolderREciver.waitingConfirm.setVisibility(View.GONE);
                }
                notificationDefaultviewHolderREciver.txtHascode.setText("" + bid.iOrderId);
                // Received rows name the sender through fromUserName, while sent rows use
                // toUserName.
                notificationDefaultviewHolderREciver.txtName.setText("" + bid.fromUserName);
                // Shows the raw status text. For this type it is accept in whatever letter case
                // the data uses.
                notificationDefaultviewHolderREciver.txtStatus.setText("" + bid.userStatus);

                // There is no zero-price check here, so a price of 0 shows as the symbol, a space
                // and 0.
                notificationDefaultviewHolderREciver.txtPriceSymbol.setText(bid.transporterCurrencySymbol + " " + bid.bidPrice);

                // Same parse rule as txtEstimateTime. This if has no braces, so it covers only the
                // next statement.
                if (!TextUtils.isEmpty(bid.transporterToArriveMin))
                    notificationDefaultviewHolderREciver.txtBidKm.setText(fActivity.getResources().getString(R.string.str_at) + " " + timeConvert(Integer.parseInt(bid.transporterToArriveMin)));


                // Same trust rule as for sent rows: only the text 0 shows the untrusted shield.
                if (bid.transporterIsTrusted.equalsIgnoreCase("0")) {
                    notificationDefaultviewHolderREciver.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    notificationDefaultviewHolderREciver.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // Received rows load the picture from fromUserImage, with ic_empty as placeholder
                // and error image.
                Picasso.get().load(bid.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolderREciver.profile_image);

                // Same counter rule as for sent rows. Example: "1,4" displays "+ 1", and one entry
                // makes the counter invisible but keeps its space.
                if (!TextUtils.isEmpty(bid.transportMethodNumber)) {

                    List<String> myList = new ArrayList<String>(Arrays.asList(bid.transportMethodNumber.split(",")));
                    if (myList.size() > 1) {
                        notificationDefaultviewHolderREciver.tvImgCount.setVisibility(View.VISIBLE);
                        notificationDefaultviewHolderREciver.tvImgCount.setText("+ " + String.valueOf(myList.size() - 1));
                    } else {

                        notificationDefaultviewHolderREciver.tvImgCount.setVisibility(View.INVISIBLE);
                    }

                    modelSpinnerList = new ArrayList<SpinnerModel>();

                    if (bid.transporterVehicleImage.size() > 0) {
                        Picasso.get().load(bid.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolderREciver.imgMethod);
                    }
                }

                // Same payment lookup as for sent rows. The first listed id is parsed to int and
                // matched as text against the sync details' ids.
                if (!TextUtils.isEmpty(bid.paymentMethod)) {
                    List<String> paymentList = new ArrayList<String>(Arrays.asList(bid.paymentMethod.split(",")));
                    payment_id_img = Integer.parseInt(paymentList.get(0));
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod paymentMethod : databasePaymentMethod) {
                            if (paymentMethod.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get().load(paymentMethod.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolderREciver.imgPaymentMethod);
                            }
                        }
                    }

                }

                // Same transport lookup as for sent rows, matched as raw text without parsing.
                if (!TextUtils.isEmpty(bid.transportType)) {
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size() > 0) {
                        for (Transport obj : databaseTransportType) {
                            if (obj.id.equalsIgnoreCase("" + bid.transportType)) {
                                Picasso.get().load(obj.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultviewHolderREciver.imgTransportType);
                            }
                        }
                    }

                }

                // Same date rules as for sent rows. All-zero departure min shows Immediate, and
                // all-zero arrival min shows a dash.
                if (bid.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolderREciver.txtDeptDateStartTimeMin.setText("Immediate");
                    notificationDefaultviewHolderREciver.txtDeptDateStartDayMin.setText("");
                } else {
                    notificationDefaultviewHolderREciver.txtDeptDateStartTimeMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.departDatetimeMin.trim()));
                    notificationDefaultviewHolderREciver.txtDeptDateStartDayMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.departDatetimeMin.trim()));
                }

                if (bid.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeMin.setText("-");
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeDayMin.setText("");
                } else {
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMin.trim()));
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeDayMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMin.trim()));
                }

                // As for sent rows, the arrival-max check below runs last and decides whether
                // rDepartureInfoFromMax is visible.
                if (bid.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolderREciver.txtDeptDateStartTimeMax.setText("Immediate");
                    notificationDefaultviewHolderREciver.txtDeptDateStartDayMax.setText("");
                    notificationDefaultviewHolderREciver.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationDefaultviewHolderREciver.txtDeptDateStartTimeMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.departDatetimeMax.trim()));
                    notificationDefaultviewHolderREciver.txtDeptDateStartDayMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.departDatetimeMax.trim()));
                    notificationDefaultviewHolderREciver.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (bid.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeMax.setText("Immediate");
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeDayMax.setText("");
                    notificationDefaultviewHolderREciver.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMax.trim()));
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeDayMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMax.trim()));
                    notificationDefaultviewHolderREciver.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }


                // Same place fallback as for sent rows: city, then country, then the last
                // comma-separated part of the from address.
                if (!TextUtils.isEmpty(bid.fromCity)) {
                    notificationDefaultviewHolderREciver.txtDeptStartPlace.setText(bid.fromCity.trim());
                } else if (!TextUtils.isEmpty(bid.fromCountry)) {
                    notificationDefaultviewHolderREciver.txtDeptStartPlace.setText(bid.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bid.from)) {
                    String[] fromArray = bid.from.split(",");
                    notificationDefaultviewHolderREciver.txtDeptStartPlace.setText(fromArray[fromArray.length - 1].trim());
                }

                // Same fallback for the destination, using toCity, toCountry and to.
                if (!TextUtils.isEmpty(bid.toCity)) {
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeEndPlace.setText(bid.toCity.trim());
                } else if (!TextUtils.isEmpty(bid.toCountry)) {
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeEndPlace.setText(bid.toCountry.trim());
                } else if (!TextUtils.isEmpty(bid.to)) {
                    String[] toArray = bid.to.split(",");
                    notificationDefaultviewHolderREciver.txtArrivalDateTimeEndPlace.setText(toArray[toArray.length - 1].trim());
                }

                // Received rows rate the other party with avgTarnsporterRating. The parse rules
                // are the same as for sent rows.
                notificationDefaultviewHolderREciver.ratPerson.setStar(Float.parseFloat(bid.avgTarnsporterRating));
                notificationDefaultviewHolderREciver.ratPerson.setmClickable(false);
                // Logs the status at verbose level under the tag userStatus, once per bind of this
                // row type.
                Log.v("userStatus", bid.userStatus);


                // Same transport label mapping as for sent rows: 1, 2 and 3 map to People, Mail
                // and Package, and anything else maps to empty text.
                notificationDefaultviewHolderREciver.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = bid.transportType.equalsIgnoreCase("1") ? "People" : bid.transportType.equalsIgnoreCase("2") ? "Mail" : bid.transportType.equalsIgnoreCase("3") ? "Package" : "";
                        fActivity.ShowInflateLayoutTranspoter(message, bid.transportTypeData);
                    }
                });

                // Opens the vehicle info only when at least one vehicle image exists at tap time.
                notificationDefaultviewHolderREciver.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bid.transporterVehicleImage.size() > 0)
                            fActivity.ShowInflateLayoutInfo(bid);
                    }
                });
                // Opens the profile for userId, the bid's own user, rather than toUserId.
                notificationDefaultviewHolderREciver.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fActivity.showPointProfile(bid.userId);
                    }
                });
                // Sets acceptClick to false before asking the fragment to send status text 0 for
                // this bid id.
                notificationDefaultviewHolderREciver.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClick = false;
                        fActivity.acceptRejectBidByUser(bid.id, "0");
                    }
                });

                // Builds a maps directions address from the transporter's coordinates (saddr) to
                // the bid's from coordinates (daddr), each written as latitude,longitude. A null
                // field becomes the text null. startActivity throws ActivityNotFoundException if
                // no installed app handles ACTION_VIEW for it.
                notificationDefaultviewHolderREciver.rForHsCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?" + "saddr=" + bid.transporterLat + "," + bid.transporterLng + "&daddr=" + bid.fromLatitude + "," + bid.fromLongitude));
                        fActivity.startActivity(intent);
                    }
                });

                break;
            // Type 3 is another user's bid whose status is not accept. It binds the same fields as
            // type 2 and adds btnAcceptMain and btnRejectMain.
            case VIEW_TYPE_MESSAGE_RECEIVED_With_Button:
                final NotificationUserRecieverViewHolder notificationDefaultView = (NotificationUserRecieverViewHolder) holder;

                if (!TextUtils.isEmpty(bid.transporterToArriveMin)) {
                    notificationDefaultView.txtEstimateTime.setText(fActivity.getResources().getString(R.string.str_at) + " " + timeConvert(Integer.parseInt(bid.transporterToArriveMin)));
                }
                // Same chat launch as type 2, with the ReceiverBl role and the same request code.
                notificationDefaultView.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        mainIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        mainIntent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(mainIntent, 421);
                    }
                });
                // Same pending-badge rule as the other two row types.
                if (bid.isNotificatioPending.equalsIgnoreCase("true")) {
                    notificationDefaultView.txtMessageCount.setVisibility(View.VISIBLE);
                } else {
                    notificationDefaultView.txtMessageCount.setVisibility(View.GONE);
                }

                // The subcategory and delivery method are joined with a space, and null parts show
                // as the text null.
                notificationDefaultView.txtSessionName.setText(bid.transporterVehicleSubcategoryName + " " + bid.transporterDeliveryMethod);
                notificationDefaultView.lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(bid);
                    }
                });

                // Same tint rule again. Any value other than empty or #ffffff must be a colour
                // that Color.parseColor accepts.
                if (!TextUtils.isEmpty(bid.transporterDeliveryMethodColor) && !bid.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff")) {
                    notificationDefaultView.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bid.transporterDeliveryMethodColor)));
                } else {
                    notificationDefaultView.lSessionName.setBackgroundTintList(null);
                }


                // The date and time block opens the same chat as the message icon.
                notificationDefaultView.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(fActivity.activity, BidChatActivity.class);
                        mainIntent.putExtra("bidDetail", new Gson().toJson(bid));
                        mainIntent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(mainIntent, 421);
                    }
                });
                notificationDefaultView.txtHascode.setText("" + bid.iOrderId);
                notificationDefaultView.txtName.setText("" + bid.fromUserName);
                notificationDefaultView.txtStatus.setText("" + bid.userStatus);

                // Rows reach type 3 only when the status is not accept, so for the same bid this
                // hides waitingConfirm.
                if (bid.userStatus.equalsIgnoreCase("accept")) {
                    notificationDefaultView.waitingConfirm.setVisibility(View.VISIBLE);
                } else {
                    notificationDefaultView.waitingConfirm.setVisibility(View.GONE);
                }

                // A price of 0 shows as plain text here, with no alert.
                notificationDefaultView.txtPriceSymbol.setText(bid.transporterCurrencySymbol + " " + bid.bidPrice);

                // Same estimate text as txtEstimateTime, guarded by the same empty check.
                if (!TextUtils.isEmpty(bid.transporterToArriveMin))
                    notificationDefaultView.txtBidKm.setText(fActivity.getResources().getString(R.string.str_at) + " " + timeConvert(Integer.parseInt(bid.transporterToArriveMin)));


                // Only the text 0 shows the untrusted shield.
                if (bid.transporterIsTrusted.equalsIgnoreCase("0")) {
                    notificationDefaultView.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    notificationDefaultView.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // Loads the sender's picture from fromUserImage.
                Picasso.get().load(bid.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultView.profile_image);
                // Counter and first vehicle image follow the same rules as the other row types.
                if (!TextUtils.isEmpty(bid.transportMethodNumber)) {

                    List<String> myList = new ArrayList<String>(Arrays.asList(bid.transportMethodNumber.split(",")));
                    if (myList.size() > 1) {
                        notificationDefaultView.tvImgCount.setVisibility(View.VISIBLE);
                        notificationDefaultView.tvImgCount.setText("+ " + String.valueOf(myList.size() - 1));
                    } else {

                        notificationDefaultView.tvImgCount.setVisibility(View.INVISIBLE);
                    }

                    modelSpinnerList = new ArrayList<SpinnerModel>();

                    if (bid.transporterVehicleImage.size() > 0) {
                        Picasso.get().load(bid.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultView.imgMethod);
                    }
                }

                // Payment icon lookup as before. A non-integer first entry throws
                // NumberFormatException during the bind.
                if (!TextUtils.isEmpty(bid.paymentMethod)) {
                    List<String> paymentList = new ArrayList<String>(Arrays.asList(bid.paymentMethod.split(",")));
                    payment_id_img = Integer.parseInt(paymentList.get(0));
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod paymentMethod : databasePaymentMethod) {
                            if (paymentMethod.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get().load(paymentMethod.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultView.imgPaymentMethod);
                            }
                        }
                    }

                }

                // Transport icon lookup as before, matched as raw text.
                if (!TextUtils.isEmpty(bid.transportType)) {
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size() > 0) {
                        for (Transport obj : databaseTransportType) {
                            if (obj.id.equalsIgnoreCase("" + bid.transportType)) {
                                Picasso.get().load(obj.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(notificationDefaultView.imgTransportType);
                            }
                        }
                    }

                }

                // Departure min: the all-zero text shows Immediate, and otherwise the UTC time and
                // day are shown.
                if (bid.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultView.txtDeptDateStartTimeMin.setText("Immediate");
                    notificationDefaultView.txtDeptDateStartDayMin.setText("");
                } else {
                    notificationDefaultView.txtDeptDateStartTimeMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.departDatetimeMin.trim()));
                    notificationDefaultView.txtDeptDateStartDayMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.departDatetimeMin.trim()));
                }

                // Arrival min: the all-zero text shows a dash.
                if (bid.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultView.txtArrivalDateTimeMin.setText("-");
                    notificationDefaultView.txtArrivalDateTimeDayMin.setText("");
                } else {
                    notificationDefaultView.txtArrivalDateTimeMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMin.trim()));
                    notificationDefaultView.txtArrivalDateTimeDayMin.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMin.trim()));
                }


                // Departure max: the all-zero text hides rDepartureInfoFromMax, but the
                // arrival-max check below can show it again.
                if (bid.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultView.txtDeptDateStartTimeMax.setText("Immediate");
                    notificationDefaultView.txtDeptDateStartDayMax.setText("");
                    notificationDefaultView.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationDefaultView.txtDeptDateStartTimeMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.departDatetimeMax.trim()));
                    notificationDefaultView.txtDeptDateStartDayMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.departDatetimeMax.trim()));
                    notificationDefaultView.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // Arrival max runs last, so its result decides whether rDepartureInfoFromMax is
                // visible.
                if (bid.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    notificationDefaultView.txtArrivalDateTimeMax.setText("Immediate");
                    notificationDefaultView.txtArrivalDateTimeDayMax.setText("");
                    notificationDefaultView.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    notificationDefaultView.txtArrivalDateTimeMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC(bid.arrivalDatetimeMax.trim()));
                    notificationDefaultView.txtArrivalDateTimeDayMax.setText(com.valdero.vtccustomer.utility.Helper.changeListDisplayDayUTC(bid.arrivalDatetimeMax.trim()));
                    notificationDefaultView.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // Start place: city, then country, then the last part of the from address.
                if (!TextUtils.isEmpty(bid.fromCity)) {
                    notificationDefaultView.txtDeptStartPlace.setText(bid.fromCity.trim());
                } else if (!TextUtils.isEmpty(bid.fromCountry)) {
                    notificationDefaultView.txtDeptStartPlace.setText(bid.fromCountry.trim());
                } else if (!TextUtils.isEmpty(bid.from)) {
                    String[] fromArray = bid.from.split(",");
                    notificationDefaultView.txtDeptStartPlace.setText(fromArray[fromArray.length - 1].trim());
                }

                // Destination: city, then country, then the last part of the to address.
                if (!TextUtils.isEmpty(bid.toCity)) {
                    notificationDefaultView.txtArrivalDateTimeEndPlace.setText(bid.toCity.trim());
                } else if (!TextUtils.isEmpty(bid.toCountry)) {
                    notificationDefaultView.txtArrivalDateTimeEndPlace.setText(bid.toCountry.trim());
                } else if (!TextUtils.isEmpty(bid.to)) {
                    String[] toArray = bid.to.split(",");
                    notificationDefaultView.txtArrivalDateTimeEndPlace.setText(toArray[toArray.length - 1].trim());
                }


                // Shows avgTarnsporterRating, which must be numeric text.
                notificationDefaultView.ratPerson.setStar(Float.parseFloat(bid.avgTarnsporterRating));
                notificationDefaultView.ratPerson.setmClickable(false);
                // Verbose log of the status under the tag userStatus.
                Log.v("userStatus", bid.userStatus);


                // Transport label is picked when tapped: 1 People, 2 Mail, 3 Package, otherwise
                // empty text.
                notificationDefaultView.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = bid.transportType.equalsIgnoreCase("1") ? "People" : bid.transportType.equalsIgnoreCase("2") ? "Mail" : bid.transportType.equalsIgnoreCase("3") ? "Package" : "";
                        fActivity.ShowInflateLayoutTranspoter(message, bid.transportTypeData);
                    }
                });

                // The vehicle info opens only if images exist when tapped.
                notificationDefaultView.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bid.transporterVehicleImage.size() > 0)
                            fActivity.ShowInflateLayoutInfo(bid);
                    }
                });
                // Opens the profile of the bid's userId.
                notificationDefaultView.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fActivity.showPointProfile(bid.userId);
                    }
                });
                // Cancel sets acceptClick to false, then sends status text 0 for this bid.
                notificationDefaultView.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClick = false;
                        fActivity.acceptRejectBidByUser(bid.id, "0");
                    }
                });

                // Same maps directions intent as type 2, from the transporter's coordinates to the
                // bid's from coordinates.
                notificationDefaultView.rForHsCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?" + "saddr=" + bid.transporterLat + "," + bid.transporterLng + "&daddr=" + bid.fromLatitude + "," + bid.fromLongitude));
                        fActivity.startActivity(intent);
                    }
                });

                // Accepting sends status text 1 for this bid through acceptRejectBidByUser. With
                // the taxi meter on, the user must first confirm a warning.
                notificationDefaultView.btnAcceptMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the text 1, in any letter case, counts as the taxi meter being on.
                        // Any other value sends the accept at once, and null throws
                        // NullPointerException when tapped.
                        if (bid.isTaxiMeterOn.equalsIgnoreCase("1")) {
                            new AlertDialog.Builder(fActivity.activity)
                                    .setTitle("Tessaly")
                                    .setMessage(fActivity.activity.getResources().getString(R.string.str_be_careful_price_texi_meter))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The bid object captured at bind time is used, so the
                                            // request goes to the bid this row showed.
                                            fActivity.acceptRejectBidByUser(bid.id, "1");
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel sends nothing to the fragment and rebinds
                                            // every row through notifyDataSetChanged.
                                            BidListOnMapAdapter.this.notifyDataSetChanged();
                                        }
                                    })
                                    .setCancelable(false)
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            fActivity.acceptRejectBidByUser(bid.id, "1");
                        }


                    }
                });

                notificationDefaultView.btnRejectMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reject is sent only while the status text is pending, in any letter
                        // case. For any other status the tap does nothing.
                        if (bid.userStatus.equalsIgnoreCase("pending")) {
                            fActivity.acceptRejectBidByUser(bid.id, "0");
                        }
                    }
                });


                break;
        }
    }

    /**
     * Turns a count of minutes into one whole number plus one unit string from resources, with no
     * separator between them. Integer division truncates, so 119 minutes shows as 1 hour.
     */
    public String timeConvert(int minutes) {

        String result = "";
        // Exactly 60 minutes stays in minutes: 60 gives 60 followed by str_mn, while 61 gives 1
        // followed by str_hr.
        if (minutes > 60) {
            int time = minutes / 60;
            // Days appear only above 24 whole hours. 1440 minutes is 24 hours and shows 24
            // followed by str_hr, while 1500 minutes is 25 hours and shows 25/24 = 1 followed by
            // str_dy.
            if (time > 24) {
                result = (time / 24) + fActivity.getResources().getString(R.string.str_dy);
            } else
                result = time + fActivity.getResources().getString(R.string.str_hr);
        } else {
            // Zero and negative counts also land here. Example: -5 shows -5 followed by str_mn.
            result = minutes + fActivity.getResources().getString(R.string.str_mn);
        }

        return result;
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so any change to that list must be
        // followed by a notify call to keep RecyclerView in step.
        return bidList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position must be valid. AppConstant.CURRENT_USER and this bid's userId must be non-null,
        // or the comparison throws NullPointerException.
        final NotificationTypeList bidDetail = bidList.get(position);
        // Ids are compared ignoring letter case. Example: userId "A7" and current user "a7" make
        // the row type 1, whatever its status.
        if (bidDetail.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (!bidDetail.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id) && bidDetail.userStatus.equalsIgnoreCase("accept")) {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED_With_Button;
        }
    }

    /**
     * Removes the bid from the shared list, then notifies only that position so the rows after it
     * move up. Position must be within 0 to size minus 1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        bidList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    /**
     * Puts a removed row back at its old position, so the rows after it shift down again.
     */
    public void restoreItem(NotificationTypeList movie, int position) {
        // Position may be anything from 0 to the current size, where size appends at the end. Any
        // larger value throws IndexOutOfBoundsException before notifyItemInserted runs.
        bidList.add(position, movie);
        // notify item added by position
        notifyItemInserted(position);
    }
}
