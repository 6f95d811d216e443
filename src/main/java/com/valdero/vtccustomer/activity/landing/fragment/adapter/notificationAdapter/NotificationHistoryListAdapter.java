/*
 * Binds a list of bid notifications into a RecyclerView, choosing one of three row layouts for
 * each item: bids the current user sent, bids the current user received, and bids that both sides
 * have marked complete. getItemViewType picks the layout from the item's statuses and user ids.
 * onCreateViewHolder inflates the matching holder. onBindViewHolder fills that holder and wires
 * click listeners that call back into the owning Notification_fragment for the chat screen,
 * profiles, accept or reject actions and info popups. Payment and transport icons are looked up in
 * the sync data held by the fragment's activity session manager. The backing list is shared with
 * the caller and is changed in place by removeItem and restoreItem, each of which also notifies
 * the adapter.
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
 * The adapter is declared without a holder type, so each bind branch casts the holder to the class
 * that onCreateViewHolder created for that view type. The cast holds only while getItemViewType,
 * onCreateViewHolder and onBindViewHolder agree on the three constants.
 */
public class NotificationHistoryListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every position-based call. The constructor stores the caller's reference,
     * so removeItem and restoreItem change the caller's list too. Any outside change to it must be
     * followed by a notify call before the RecyclerView next reads positions.
     */
    private List<NotificationTypeList> bidList;
    /**
     * Ids of notifications whose zero-price alert has already been shown. Set.add returns false
     * for an id already present, and that is what limits the alert to one showing per id for the
     * life of this adapter. A new adapter starts with an empty set and would show the alert again.
     */
    private final Set<String> zeroPriceAlertShown = new HashSet<>();
    /**
     * These lists are overwritten with the session's sync lists during binding, so they hold
     * whatever the last bound row loaded.
     */
    public List<Method> databaseMethodList;
    public List<PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;
    /**
     * These hold the first id parsed from the last bound row's comma-separated list. For example,
     * a paymentMethod of "4,2" leaves payment_id_img at 4.
     */
    public int method_id_img=0;
    public int payment_id_img=0;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The three values must stay distinct.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_COMPLETE= 3;
    /**
     * Owning fragment. The adapter reads its activity, session data and flags through it, and
     * routes every click action to it.
     */
    public Notification_fragment fActivity;
    public List<SpinnerModel> modelSpinnerList;
    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;

    /**
     * There is no null check, and getItemCount calls bidList.size(), so bidList must be non-null
     * before the RecyclerView asks for its count.
     */
    public NotificationHistoryListAdapter(Notification_fragment fActivity, List<NotificationTypeList> bidList){
        this.fActivity = fActivity;
        this.bidList=bidList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This runs on every holder creation on API 26 and above, and it changes the whole host
        // window, not just this list. getActivity() must be non-null, so the fragment has
        // to be attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = fActivity.getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // The list is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // viewType comes from getItemViewType, which only returns the three codes handled here.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_send_bid_adapter, parent, false);
            return new NotificationUserSendViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_reciever_bid_adapter, parent, false);
            return new NotificationUserRecieverViewHolder(view);
        }else if (viewType == VIEW_TYPE_COMPLETE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rides_history_list_request_bid_new_adapter, parent, false);
            return new NotificationHistoryRidesViewHolder(view);
        }

        // RecyclerView needs a non-null holder. A new view type must get a branch above before
        // getItemViewType may return it.
        return null;
    }


    /**
     * This is called for every position that comes on screen, including on recycled holders. Every
     * view that a branch changes must be set on each bind, or it keeps the value from the row it
     * showed before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position indexes bidList directly, so the list must not change without a notify call.
        // Otherwise the row would bind a different item than the one laid out.
        final NotificationTypeList notification = bidList.get(position);

        // Switching on the holder's own type, rather than recomputing it from the item, keeps each
        // cast below matched to the holder that was actually created, even if the item's statuses
        // changed since.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                final NotificationUserSendViewHolder sendViewHolder = (NotificationUserSendViewHolder) holder;
                // The message icon and the date row both open the chat screen with the item
                // serialised to JSON and the "SenderSF" tag. Because the fragment starts the
                // activity with request code 421, the result comes back to the fragment's
                // onActivityResult.
                sendViewHolder.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(fActivity.activity, BidChatActivity.class);
                        // Gson writes the notification's fields into a JSON string, so the chat
                        // screen receives the row's whole content and not only its id.
                        intent.putExtra("bidDetail",new Gson().toJson(notification));
                        intent.putExtra("typeOfUser", "SenderSF");
                        fActivity.startActivityForResult(intent, 421);
                    }
                });
                // Both branches set the visibility because holders are recycled. Setting only
                // VISIBLE would leave the badge on a later row that has nothing pending.
                // isNotificatioPending must be non-null, since equalsIgnoreCase is called on it.
                if(notification.isNotificatioPending.equalsIgnoreCase("true"))
                    sendViewHolder.txtMessageCount.setVisibility(View.VISIBLE);
                else
                    sendViewHolder.txtMessageCount.setVisibility(View.GONE);
                // String concatenation turns a null part into the text "null" rather than failing.
                sendViewHolder.txtSessionName.setText(notification.transporterVehicleSubcategoryName+" "+notification.transporterDeliveryMethod);
                // The tint is cleared first so a recycled holder does not keep the colour of the
                // row it showed before. The colour is then applied only when one is given and it
                // is not white, so an empty or white value both fall back to the layout's own
                // background.
                sendViewHolder.lSessionName.setBackgroundTintList(null);
                // Color.parseColor throws IllegalArgumentException on text it cannot read, such as
                // "ff0000" without the leading #, so the server value must be a valid colour
                // string.
                if (!TextUtils.isEmpty(notification.transporterDeliveryMethodColor)&&!notification.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff"))
                    sendViewHolder.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(notification.transporterDeliveryMethodColor)));
                // Prefixing an empty string turns the id into text, so setText receives a
                // CharSequence and does not treat the number as a resource id.
                sendViewHolder.txtHascode.setText(""+notification.iOrderId);
                sendViewHolder.txtName.setText(""+notification.toUserName);
                // A zero price clears the price text and shows the alert once per bid.
                if(notification.bidPrice.equalsIgnoreCase("0")) {
                    sendViewHolder.txtPriceSymbol.setText("");
                    // Only the exact text "0" counts as zero. Values such as "0.00" or "00" go to
                    // the else branch and are shown with the currency symbol.
                    if (zeroPriceAlertShown.add("" + notification.id)) {
                    // The dialog is shown during binding, so it appears as soon as the row is
                    // bound, not on a tap. The OK listener does nothing, and setCancelable(false)
                    // stops back presses and outside touches from closing it, so the user must
                    // press one of the two buttons.
                    new AlertDialog.Builder(fActivity.activity).setTitle("Transit").setMessage(R.string.no_bidding_error).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                }else{
                    // The price reads as symbol, space, amount. For example, "$" and "25" show as
                    // "$ 25".
                    sendViewHolder.txtPriceSymbol.setText(notification.transporterCurrencySymbol+" "+notification.bidPrice);
                }
                // The confirm and reject buttons appear only while userStatus equals "accept",
                // ignoring case. Any other status hides them.
                if(notification.userStatus.equalsIgnoreCase("accept"))
                    sendViewHolder.rConfirmReject.setVisibility(View.VISIBLE);
                else
                    sendViewHolder.rConfirmReject.setVisibility(View.GONE);

                sendViewHolder.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(fActivity.activity, BidChatActivity.class);
                        intent.putExtra("bidDetail",new Gson().toJson(notification));
                        intent.putExtra("typeOfUser", "SenderSF");
                        fActivity.startActivityForResult(intent, 421);
                    }
                });
                // In a sent row, the shield shows the current user's own trust flag, not the other
                // party's. Only the exact value "0" shows the untrusted icon; any other value
                // shows the trusted one.
                if(AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0"))
                    sendViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                else
                    sendViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);

                // Picasso loads the image into the view asynchronously and shows the empty image
                // both while loading and if the load fails.
                Picasso.get().load(notification.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(sendViewHolder.profile_image);
                if (!TextUtils.isEmpty(notification.transportMethodNumber)){
                    String transpoter= notification.transportMethodNumber;
                    // Splitting on commas counts the methods. For example, "3,7,9" gives three
                    // parts, and the counter text becomes "+ 2" for the two beyond the first.
                    ArrayList<String> transpoterMethoid =new ArrayList<String>(Arrays.asList(transpoter.split(",")));
                    if (transpoterMethoid.size()>1){
                        sendViewHolder.tvImgCount.setVisibility(View.GONE);
                        sendViewHolder.tvImgCount.setText("+ "+(transpoterMethoid.size()-1));
                    }else {
                        sendViewHolder.tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    modelSpinnerList = new ArrayList<>();
                    // Only the first vehicle image is shown. transporterVehicleImage must be
                    // non-null here, since size() is called on it.
                    if (notification.transporterVehicleImage.size()>0) {
                        Picasso.get().load(notification.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(sendViewHolder.imgMethod);
                    }
                }

                if (!TextUtils.isEmpty(notification.paymentMethod)){
                    String payment= notification.paymentMethod;
                    ArrayList<String> pay = new ArrayList<String>(Arrays.asList(payment.split(",")));
                    // Only the first payment id picks the icon. For example, "4,2" gives 4, which
                    // is then compared as the text "4" against each method id. parseInt throws
                    // NumberFormatException if that first part is not a plain integer; a leading
                    // space, as in " 4", is enough to make it throw.
                    payment_id_img = Integer.parseInt(pay.get(0));
                    // The icon list comes from the activity's synced session data. Every
                    // matching entry loads into the same view, so the last match wins.
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size()>0){
                        for (PaymentMethod paym : databasePaymentMethod) {
                            if (paym.id.equalsIgnoreCase(""+payment_id_img)){
                                Picasso.get().load(paym.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(sendViewHolder.imgPaymentMethod);
                            }
                        }
                    }

                }

                // transportType is matched as text against the transport ids from the same sync
                // data. As with payment, every match loads into the same view.
                if (!TextUtils.isEmpty(notification.transportType)){
                    // getSyncDetails() is read again on each bind, so the icons follow the session
                    // data at bind time. Its data field must be non-null.
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
                    if (databaseTransportType.size()>0){
                        for (Transport trans : databaseTransportType) {
                            if (trans.id.equalsIgnoreCase(""+notification.transportType)){
                                Picasso.get().load(trans.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(sendViewHolder.imgTransportType);
                            }
                        }
                    }

                }

                // The all-zero datetime string marks a time that is not set. A missing departure
                // shows "Immediate", while a missing earliest arrival shows "-". trim() is applied
                // before both the compare and the formatting, so spaces around the server value do
                // not change the result.
                if (notification.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    sendViewHolder.txtDeptDateStartTimeMin.setText("Immediate");
                    sendViewHolder.txtDeptDateStartDayMin.setText("");
                }else {
                    // Helper formats the same trimmed UTC value twice: once for the time text and
                    // once for the day text.
                    sendViewHolder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(notification.departDatetimeMin.trim()));
                    sendViewHolder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(notification.departDatetimeMin.trim()));
                }

                if (notification.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    sendViewHolder.txtArrivalDateTimeMin.setText("-");
                    sendViewHolder.txtArrivalDateTimeDayMin.setText("");
                }else {
                    sendViewHolder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(notification.arrivalDatetimeMin.trim()));
                    sendViewHolder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(notification.arrivalDatetimeMin.trim()));
                }

                if (notification.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    sendViewHolder.txtDeptDateStartTimeMax.setText("Immediate");
                    sendViewHolder.txtDeptDateStartDayMax.setText("");
                    sendViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                }else {
                    sendViewHolder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(notification.departDatetimeMax.trim()));
                    sendViewHolder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(notification.departDatetimeMax.trim()));
                    sendViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (notification.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    sendViewHolder.txtArrivalDateTimeMax.setText("Immediate");
                    sendViewHolder.txtArrivalDateTimeDayMax.setText("");
                    sendViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                }else {
                    sendViewHolder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(notification.arrivalDatetimeMax.trim()));
                    sendViewHolder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(notification.arrivalDatetimeMax.trim()));
                    sendViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }
                // Source address & destination address
                if(!TextUtils.isEmpty(notification.fromCity))
                    sendViewHolder.txtDeptStartPlace.setText(notification.fromCity.trim());
                else if(!TextUtils.isEmpty(notification.fromCountry))
                    sendViewHolder.txtDeptStartPlace.setText(notification.fromCountry.trim());
                else if(!TextUtils.isEmpty(notification.from)) {
                    // Places fall back from city, to country, to the last comma-separated part of
                    // the full text. For example, "A, B, C" shows "C".
                    String val = notification.from;
                    String[] item = val.split((","));
                    sendViewHolder.txtDeptStartPlace.setText(item[item.length-1].trim());
                }

                if(!TextUtils.isEmpty(notification.toCity))
                    sendViewHolder.txtArrivalDateTimeEndPlace.setText(notification.toCity.trim());
                else if(!TextUtils.isEmpty(notification.toCountry))
                    sendViewHolder.txtArrivalDateTimeEndPlace.setText(notification.toCountry.trim());
                else if(!TextUtils.isEmpty(notification.to)) {
                    String val = notification.to;
                    String[] item = val.split((","));
                    sendViewHolder.txtArrivalDateTimeEndPlace.setText(item[item.length-1].trim());
                }

                // Float.parseFloat throws on null or non-numeric text, so fromUserRating must be a
                // number string such as "4.5". The stars are then made read-only.
                float sendRating=Float.parseFloat(notification.fromUserRating);
                sendViewHolder.ratPerson.setStar(sendRating);
                sendViewHolder.ratPerson.setmClickable(false);

                // Tapping the vehicle image opens the info popup only when there is at least one
                // vehicle image to show.
                sendViewHolder.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (notification.transporterVehicleImage.size()>0) {
                            fActivity.ShowInflateLayoutInfo(notification);
                        }
                    }
                });

                // Each button sets the fragment's flag before it calls
                // acceptRejectBidByTransporter, so the flag already matches the choice when that
                // method runs: true with "1" for confirm, false with "0" for reject.
                sendViewHolder.btnConform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClickConFirm=true;
                        fActivity.acceptRejectBidByTransporter(notification.id,"1");
                    }
                });

                sendViewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClickConFirm=false;
                        fActivity.acceptRejectBidByTransporter(notification.id,"0");
                    }
                });
                // In a sent row, the profile opened is the other party's, toUserId.
                sendViewHolder.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.showPointProfile(notification.toUserId);
                    }
                });
                sendViewHolder.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The type code maps to a label, compared ignoring case: "1" is People,
                        // "2" is Mail and "3" is Package. Any other code passes an empty label
                        // along with transportTypeData.
                        String transportType="";
                        if(notification.transportType.equalsIgnoreCase("1"))
                            transportType="People";
                        else if(notification.transportType.equalsIgnoreCase("2"))
                            transportType="Mail";
                        else if(notification.transportType.equalsIgnoreCase("3"))
                            transportType="Package";

                        fActivity.ShowInflateLayoutTranspoter(transportType,notification.transportTypeData);
                    }
                });
                // Tapping the coloured session label opens the description popup for this
                // notification.
                sendViewHolder.lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(notification);
                    }
                });
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                final NotificationUserRecieverViewHolder viewHolder = (NotificationUserRecieverViewHolder) holder;
                // This is the same chat launch as in a sent row, but the "ReceiverBl" tag goes in
                // the intent, so the chat screen receives which side opened it.
                viewHolder.imgMessageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(fActivity.activity, BidChatActivity.class);
                        intent.putExtra("bidDetail",new Gson().toJson(notification));
                        intent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(intent, 421);
                    }
                });
                // The badge is hidden here and then set again from isNotificatioPending a few
                // lines below, so that later check decides what shows.
                viewHolder.txtMessageCount.setVisibility(View.GONE);
                viewHolder.txtSessionName.setText(notification.transporterVehicleSubcategoryName+" "+notification.transporterDeliveryMethod);
                viewHolder.lSessionName.setBackgroundTintList(null);
                if (!TextUtils.isEmpty(notification.transporterDeliveryMethodColor)&&!notification.transporterDeliveryMethodColor.equalsIgnoreCase("#ffffff"))
                    viewHolder.lSessionName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(notification.transporterDeliveryMethodColor)));
                if(notification.isNotificatioPending.equalsIgnoreCase("true"))
                    viewHolder.txtMessageCount.setVisibility(View.VISIBLE);
                else
                    viewHolder.txtMessageCount.setVisibility(View.GONE);
                
                viewHolder.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(fActivity.activity, BidChatActivity.class);
                        intent.putExtra("bidDetail",new Gson().toJson(notification));
                        intent.putExtra("typeOfUser", "ReceiverBl");
                        fActivity.startActivityForResult(intent, 421);
                    }
                });
                // A received bid whose status is "accept" shows the waiting notice instead of
                // action buttons. Any other status hides the notice.
                if(notification.userStatus.equalsIgnoreCase("accept"))
                    viewHolder.waitingConfirm.setVisibility(View.VISIBLE);
                else
                    viewHolder.waitingConfirm.setVisibility(View.GONE);
                viewHolder.txtHascode.setText("" +notification.iOrderId);
                // Unlike a sent row, a "0" price here is shown as it is, with the currency symbol,
                // and no alert is raised.
                viewHolder.txtPriceSymbol.setText(notification.transporterCurrencySymbol+" "+notification.bidPrice);
                viewHolder.txtName.setText(""+notification.fromUserName);
                // The raw status text is shown unchanged, for example "accept".
                viewHolder.txtStatus.setText(""+notification.userStatus);

                // In a received row, the shield shows the transporter's trust flag from the
                // notification, not the current user's.
                if(notification.transporterIsTrusted.equalsIgnoreCase("0"))
                    viewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                else
                    viewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);

                // In a received row, the avatar and name are the sender's (the fromUser fields),
                // and tapping the avatar opens userId's profile.
                Picasso.get().load(notification.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(viewHolder.profile_image);
                if (!TextUtils.isEmpty(notification.transportMethodNumber)){
                    String transpoter= notification.transportMethodNumber;
                    ArrayList<String> transpoterMethoid =new ArrayList<String>(Arrays.asList(transpoter.split(",")));
                    if (transpoterMethoid.size()>1){
                        viewHolder.tvImgCount.setVisibility(View.GONE);
                        viewHolder.tvImgCount.setText("+ "+(transpoterMethoid.size()-1));
                    }else {
                        viewHolder.tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    modelSpinnerList = new ArrayList<>();
                    if (notification.transporterVehicleImage.size()>0) {
                        Picasso.get().load(notification.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(viewHolder.imgMethod);
                    }
                }
                // The payment and transport icons are looked up the same way as in a sent row: the
                // first payment id is parsed, and the last matching entry's icon stays in the
                // view.
                if (!TextUtils.isEmpty(notification.paymentMethod)){
                    String payment= notification.paymentMethod;
                    ArrayList<String> pay =new ArrayList<String>(Arrays.asList(payment.split(",")));
                    payment_id_img = Integer.parseInt(pay.get(0));
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size()>0){
                        for (PaymentMethod paym : databasePaymentMethod) {
                            if (paym.id.equalsIgnoreCase(""+payment_id_img)){

                                Picasso.get().load(paym.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(viewHolder.imgPaymentMethod);
                            }
                        }

                    }

                }
                if (!TextUtils.isEmpty(notification.transportType)){
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
                    if ( databaseTransportType.size()>0){
                        for (Transport trans : databaseTransportType) {
                            if (trans.id.equalsIgnoreCase(""+notification.transportType)){
                                Picasso.get().load(trans.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(viewHolder.imgTransportType);
                            }
                        }
                    }

                }


                if (notification.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    viewHolder.txtDeptDateStartTimeMin.setText("Immediate");
                    viewHolder.txtDeptDateStartDayMin.setText("");
                }else {
                    viewHolder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(notification.departDatetimeMin.trim()));
                    viewHolder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(notification.departDatetimeMin.trim()));
                }

                if (notification.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    viewHolder.txtArrivalDateTimeMin.setText("-");
                    viewHolder.txtArrivalDateTimeDayMin.setText("");
                }else {
                    viewHolder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(notification.arrivalDatetimeMin.trim()));
                    viewHolder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(notification.arrivalDatetimeMin.trim()));
                }

                if (notification.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    viewHolder.txtDeptDateStartTimeMax.setText("Immediate");
                    viewHolder.txtDeptDateStartDayMax.setText("");
                    viewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                }else {
                    viewHolder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(notification.departDatetimeMax.trim()));
                    viewHolder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(notification.departDatetimeMax.trim()));
                    viewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (notification.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    viewHolder.txtArrivalDateTimeMax.setText("Immediate");
                    viewHolder.txtArrivalDateTimeDayMax.setText("");
                    viewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);

                }else {
                    viewHolder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(notification.arrivalDatetimeMax.trim()));
                    viewHolder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(notification.arrivalDatetimeMax.trim()));
                    viewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }
                // Source address & destination address
                if(!TextUtils.isEmpty(notification.fromCity))
                    viewHolder.txtDeptStartPlace.setText(notification.fromCity.trim());
                else if(!TextUtils.isEmpty(notification.fromCountry))
                    viewHolder.txtDeptStartPlace.setText(notification.fromCountry.trim());
                else if(!TextUtils.isEmpty(notification.from)) {
                    String val = notification.from;
                    String[] item = val.split((","));
                    viewHolder.txtDeptStartPlace.setText(item[item.length-1].trim());
                }

                if(!TextUtils.isEmpty(notification.toCity))
                    viewHolder.txtArrivalDateTimeEndPlace.setText(notification.toCity.trim());
                else if(!TextUtils.isEmpty(notification.toCountry))
                    viewHolder.txtArrivalDateTimeEndPlace.setText(notification.toCountry.trim());
                else if(!TextUtils.isEmpty(notification.to)) {
                    String val = notification.to;
                    String[] item = val.split((","));
                    viewHolder.txtArrivalDateTimeEndPlace.setText(item[item.length-1].trim());
                }

                // The same parse rule applies as in a sent row: fromUserRating must be numeric
                // text, or the bind throws.
                float receiveRating=Float.parseFloat(notification.fromUserRating);
                viewHolder.ratPerson.setStar(receiveRating);
                viewHolder.ratPerson.setmClickable(false);

                // Logs each received row's status under the tag "userStatus" on every bind.
                Log.v("userStatus",notification.userStatus);

                viewHolder.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String transportType="";
                        if(notification.transportType.equalsIgnoreCase("1"))
                            transportType="People";
                        else if(notification.transportType.equalsIgnoreCase("2"))
                            transportType="Mail";
                        else if(notification.transportType.equalsIgnoreCase("3"))
                            transportType="Package";

                        fActivity.ShowInflateLayoutTranspoter(transportType,notification.transportTypeData);
                    }
                });

                viewHolder.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (notification.transporterVehicleImage.size()>0) {
                            fActivity.ShowInflateLayoutInfo(notification);
                        }
                    }
                });

                viewHolder.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.showPointProfile(notification.userId);
                    }
                });
                // Cancel sets the fragment's acceptClick flag to false and sends "0" for this bid
                // id through acceptRejectBidByUser. This is the user-side call; a sent row uses
                // the transporter-side call instead.
                viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.acceptClick=false;
                        fActivity.acceptRejectBidByUser(notification.id,"0");
                    }
                });
                viewHolder.lSessionName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fActivity.ShowInflateLayoutInfoDisplayDescription(notification);
                    }
                });
                break;
            case VIEW_TYPE_COMPLETE:
                // A completed row shows both parties side by side and colours the price by which
                // side the current user is on.
                NotificationHistoryRidesViewHolder ratingViewHolder = (NotificationHistoryRidesViewHolder) holder;

                // Both names are shown as text; a null name becomes the text "null".
                ratingViewHolder.txtNameFrom.setText(""+notification.fromUserName);
                ratingViewHolder.txtNameTo.setText(""+notification.toUserName);
                // If the current user is the receiving side (toUserId), the price is shown as
                // money out, such as "- $ 25" in red, with the sender's rating. Otherwise it is
                // money in, "+ $ 25" in green, with the receiver's rating. Both ratings go through
                // parseFloat, so each must be numeric text.
                if (notification.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)){
                    ratingViewHolder.txtBidPrice.setText("- "+notification.transporterCurrencySymbol +" "+notification.bidPrice);
                    ratingViewHolder.txtBidPrice.setTextColor(fActivity.getResources().getColor(R.color.red));
                    ratingViewHolder.ratPersonComplete.setRating(Float.parseFloat(notification.fromUserRating));
                }
                else {
                    ratingViewHolder.txtBidPrice.setText("+ "+notification.transporterCurrencySymbol +" "+notification.bidPrice);
                    ratingViewHolder.txtBidPrice.setTextColor(fActivity.getResources().getColor(R.color.colorGreenText));
                    ratingViewHolder.ratPersonComplete.setRating(Float.parseFloat(notification.toUserRating));
                }


                // The from-side shield uses the current user's trust flag and the to-side shield
                // uses the transporter's flag. In both, "0" means untrusted.
                if(AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0"))
                    ratingViewHolder.imgTrustFrom.setImageResource(R.drawable.ic_untrusted_shield_svg);
                else
                    ratingViewHolder.imgTrustFrom.setImageResource(R.drawable.ic_trusted_shield_svg);

                if(notification.transporterIsTrusted.equalsIgnoreCase("0"))
                    ratingViewHolder.imgTrustTo.setImageResource(R.drawable.ic_untrusted_shield_svg);
                else
                    ratingViewHolder.imgTrustTo.setImageResource(R.drawable.ic_trusted_shield_svg);

                Picasso.get().load(notification.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(ratingViewHolder.profile_imageFrom);

                Picasso.get().load(notification.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(ratingViewHolder.profile_imageTo);
                if (!TextUtils.isEmpty(notification.transportMethodNumber)){
                    String transpoter= notification.transportMethodNumber;
                    ArrayList<String> transpoterMethoid =new ArrayList<String>(Arrays.asList(transpoter.split(",")));

                    // In this layout, the counter is made visible when there is more than one
                    // method. For example, "3,7" shows "+ 1".
                    if (transpoterMethoid.size()>1){
                        ratingViewHolder.tvImgCount.setVisibility(View.VISIBLE);
                        ratingViewHolder.tvImgCount.setText("+ "+(transpoterMethoid.size()-1));
                    }else {
                        ratingViewHolder.tvImgCount.setVisibility(View.INVISIBLE);
                    }
                    // The first method id is parsed the same way as the payment id, so a
                    // non-integer first part throws NumberFormatException. The method list is
                    // loaded from the session sync data right after.
                    method_id_img = Integer.parseInt(transpoterMethoid.get(0));
                    databaseMethodList = fActivity.activity.sessionManager.getSyncDetails().data.method;
                    modelSpinnerList = new ArrayList<>();
                    if (notification.transporterVehicleImage.size()>0) {
                        Picasso.get().load(notification.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(ratingViewHolder.imgMethod);
                    }
                }
                // The payment icon lookup follows the same first-id, last-match rule as in the
                // other two row types.
                if (!TextUtils.isEmpty(notification.paymentMethod)){
                    String payment= notification.paymentMethod;
                    ArrayList<String> pay =new ArrayList<String>(Arrays.asList(payment.split(",")));
                    payment_id_img = Integer.parseInt(pay.get(0));
                    databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
                    if (databasePaymentMethod.size()>0){
                        for (PaymentMethod paym : databasePaymentMethod) {
                            if (paym.id.equalsIgnoreCase(""+payment_id_img)){

                                Picasso.get().load(paym.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(ratingViewHolder.imgPaymentMethod);
                            }
                        }

                    }
                }
                if (!TextUtils.isEmpty(notification.transportType)){
                    databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
                    if ( databaseTransportType.size()>0){
                        for (Transport trans : databaseTransportType) {
                            if (trans.id.equalsIgnoreCase(""+notification.transportType)){

                                Picasso.get().load(trans.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(ratingViewHolder.imgTransportType);
                            }
                        }
                    }

                }

                 // Start time
                if (notification.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ratingViewHolder.txtDeptDateStartTimeMin.setText("Immediate");
                    ratingViewHolder.txtDeptDateStartDayMin.setText("");
                }else {
                    ratingViewHolder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(notification.departDatetimeMin.trim()));
                    ratingViewHolder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(notification.departDatetimeMin.trim()));
                }

                if (notification.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ratingViewHolder.txtArrivalDateTimeMin.setText("-");
                    ratingViewHolder.txtArrivalDateTimeDayMin.setText("");

                }else {
                    ratingViewHolder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(notification.arrivalDatetimeMin.trim()));
                    ratingViewHolder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(notification.arrivalDatetimeMin.trim()));
                }

           // End time
                if (notification.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ratingViewHolder.txtDeptDateStartTimeMax.setText("Immediate");
                    ratingViewHolder.txtDeptDateStartDayMax.setText("");
                    ratingViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                }else {
                    ratingViewHolder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(notification.departDatetimeMax.trim()));
                    ratingViewHolder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(notification.departDatetimeMax.trim()));
                    ratingViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if (notification.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    ratingViewHolder.txtArrivalDateTimeMax.setText("Immediate");
                    ratingViewHolder.txtArrivalDateTimeDayMax.setText("");
                    ratingViewHolder.rDepartureInfoFromMax.setVisibility(View.GONE);
                }else {
                    ratingViewHolder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(notification.arrivalDatetimeMax.trim()));
                    ratingViewHolder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(notification.arrivalDatetimeMax.trim()));
                    ratingViewHolder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // Source address & destination address
                if(!TextUtils.isEmpty(notification.fromCity))
                    ratingViewHolder.txtDeptStartPlace.setText(notification.fromCity.trim());
                else if(!TextUtils.isEmpty(notification.fromCountry))
                    ratingViewHolder.txtDeptStartPlace.setText(notification.fromCountry.trim());
                else if(!TextUtils.isEmpty(notification.from)) {
                    String val = notification.from;
                    String[] item = val.split((","));
                    ratingViewHolder.txtDeptStartPlace.setText(item[item.length-1].trim());
                }

                if(!TextUtils.isEmpty(notification.toCity))
                    ratingViewHolder.txtArrivalDateTimeEndPlace.setText(notification.toCity.trim());
                else if(!TextUtils.isEmpty(notification.toCountry))
                    ratingViewHolder.txtArrivalDateTimeEndPlace.setText(notification.toCountry.trim());
                else if(!TextUtils.isEmpty(notification.to)) {
                    String val = notification.to;
                    String[] item = val.split((","));
                    ratingViewHolder.txtArrivalDateTimeEndPlace.setText(item[item.length-1].trim());
                }

                // These are the same vehicle-info and transport-type popups as in the other two
                // row types, with the same type-code labels.
                ratingViewHolder.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (notification.transporterVehicleImage.size()>0) {
                            fActivity.ShowInflateLayoutInfo(notification);
                        }
                    }
                });
                ratingViewHolder.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String transportType="";
                        if(notification.transportType.equalsIgnoreCase("1"))
                            transportType="People";
                        else if(notification.transportType.equalsIgnoreCase("2"))
                            transportType="Mail";
                        else if(notification.transportType.equalsIgnoreCase("3"))
                            transportType="Package";

                        fActivity.ShowInflateLayoutTranspoter(transportType,notification.transportTypeData);
                    }
                });

                // Tapping either avatar opens that profile only when it belongs to someone other
                // than the current user. Tapping your own avatar does nothing.
                ratingViewHolder.profile_imageTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!notification.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)){
                            fActivity.showPointProfile(notification.toUserId);
                        }
                    }
                });
                ratingViewHolder.profile_imageFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!notification.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)){
                            fActivity.showPointProfile(notification.userId);
                        }
                    }
                });
                // Opens the invoice for this request in whatever app handles ACTION_VIEW for the
                // address, with requestId appended as the last path part. startActivity throws
                // ActivityNotFoundException if no app can handle the intent.
                ratingViewHolder.imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.invoices.example/ws//user/get_invoice_by_id/"+notification.requestId));
                        fActivity.startActivity(i);
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so it reflects removeItem and
        // restoreItem as soon as they run.
        return bidList.size();
    }

    @Override
    public int getItemViewType(int position) {
        NotificationTypeList notification = bidList.get(position);

        // Completion wins over ownership: when both statuses equal "Complete", ignoring case, the
        // row is COMPLETE whoever sent it. Otherwise a row whose userId is the current user's id
        // is SENT, and every other row is RECEIVED. For example, userStatus "complete" with
        // transporterStatus "accept" and the current user's userId gives SENT. userStatus,
        // transporterStatus and userId must be non-null.
        if(notification.userStatus.equalsIgnoreCase("Complete") && notification.transporterStatus.equalsIgnoreCase("Complete"))
            return VIEW_TYPE_COMPLETE;
        else if (notification.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id))
            return VIEW_TYPE_MESSAGE_SENT;

        else
            return VIEW_TYPE_MESSAGE_RECEIVED;
    }

    /**
     * The item is removed from the shared list before the notify call, so the RecyclerView sees
     * the new size when it animates. position must be in 0..size-1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        bidList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Re-inserting with the same item and position that removeItem used reverses that removal.
     * position may be anywhere in 0..size, and List.add throws outside that range.
     */
    public void restoreItem(NotificationTypeList item, int position) {
        // The removed row goes back in at its old position, so the rows after it shift down again.
        bidList.add(position, item);
        notifyItemInserted(position);
    }

}
