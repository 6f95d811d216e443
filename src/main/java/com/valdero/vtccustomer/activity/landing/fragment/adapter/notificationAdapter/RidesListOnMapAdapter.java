/*
 * Binds ride-request rows for the Ride_list_fragment that hosts the list. The fragment also does
 * the real work behind each control: tracking, start and finish ride, map options, ratings and
 * profile or info dialogs. onBindViewHolder reads one NotificationTypeList and compares its
 * toUserId with AppConstant.CURRENT_USER.id to show either the customer panel or the transporter
 * panel. It then sets click handlers that call back into the fragment. Payment and transport icons
 * are looked up on each bind in the session's sync details. The public lookup fields and the two
 * id fields are overwritten on every bind, so they hold data of the most recently bound row, not
 * of any particular row.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatForRideActivity;
import com.valdero.vtccustomer.activity.landing.CreateTicket.CreateTicketRideChatActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.RideSupportChat.SupportChatRideActivity;
import com.valdero.vtccustomer.activity.landing.fragment.Ride_list_fragment;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.model.TicketListModel.TicketListDataResponse;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists ride requests from bidList and binds each row either as the customer's view or the
 * transporter's view. The current user's id decides which. Binding leaves each item's
 * rideRequestStatus as stored.
 */
public class RidesListOnMapAdapter extends RecyclerView.Adapter<NotificationRidesViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy. removeItem and restoreItem change the
     * caller's list too, and any change the caller makes itself must be followed by a notify call
     * on this adapter.
     */
    private List<NotificationTypeList> bidList;

    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;
    /**
     * Host fragment, used for its activity, resources, result callbacks and the ride actions.
     * onCreateViewHolder calls getActivity() on it, so the fragment must be attached whenever rows
     * are created.
     */
    public Ride_list_fragment fActivity;

    /**
     * Replaced from the session sync details on every bind that has a transport method, so it
     * reflects the last such row.
     */
    public List<Method> databaseMethodList;
    public List<PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;
    public List<SpinnerModel> modelSpinnerList;
    /**
     * A fresh tracker is built on every bind. The transporter button reads its latitude and
     * longitude only at click time, so the handler sees the tracker of the latest bind.
     */
    public GPSTracker mGPS;

    /**
     * First id from the last bound row's comma-separated list. Stays 0 until a row with a
     * non-empty list has been bound.
     */
    public int method_id_img = 0;
    public int payment_id_img = 0;

    /**
     * The fragment must also expose a non-null activity field, because binding reads its
     * sessionManager and passes it to GPSTracker.
     */
    public RidesListOnMapAdapter(Ride_list_fragment fActivity, List<NotificationTypeList> bidList) {
        this.fActivity = fActivity;
        this.bidList = bidList;
    }

    @NonNull
    @Override
    public NotificationRidesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Changing the decor view's direction affects the whole window, not just this row, and it
        // runs each time a new holder is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = fActivity.getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // The layout is always forced to left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rides_list_request_bid_new_adapter_client, parent, false);
        return new NotificationRidesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationRidesViewHolder holder, int position) {
        // Fills one row from the item at position and sets all its click handlers. Each handler
        // captures that item.
        final NotificationTypeList dcm = bidList.get(position);

        // On API 26 and later the layout direction was set when the holder was created. Here only
        // the tracker is rebuilt.
        mGPS = new GPSTracker(fActivity.activity);

        // Prefixing with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.txtNameFrom.setText("" + dcm.fromUserName);
        // A step size of 1 limits the rating bar to whole stars, so the rating later sent to
        // PlaceRatings is a whole number such as 4.0.
        holder.ratPerson.setStepSize(1.0f);
        holder.txtNameTo.setText("" + dcm.toUserName);

        // Currency symbol and price are joined with one space, for example "$" and "25" give "$
        // 25".
        holder.txtPrice.setText(dcm.transporterCurrencySymbol + " " + dcm.bidPrice);

        holder.txtSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null supportIssueType means no ticket exists yet, so the
                // create-ticket screen opens with the request id. Otherwise the existing ticket
                // chat opens.
                if (TextUtils.isEmpty(dcm.supportIssueType)) {

                    Intent i = new Intent(fActivity.getActivity(), CreateTicketRideChatActivity.class);
                    i.putExtra("orderId", "" + dcm.requestId);
                    // The result is started on the activity, not the fragment, so request code 301
                    // comes back to the activity's onActivityResult.
                    fActivity.getActivity().startActivityForResult(i, 301);

                } else {
                    // Rebuilds a ticket from the support fields carried on the ride item so the
                    // chat screen can open it without another lookup.
                    TicketListDataResponse ticketListData = new TicketListDataResponse();
                    ticketListData.iThreadId = dcm.supportIThreadId;
                    ticketListData.ticketID = dcm.supportTicketID;
                    ticketListData.iFriendId = dcm.supportIFriendId;
                    ticketListData.issueType = dcm.supportIssueType;
                    ticketListData.email = dcm.supportEmail;
                    ticketListData.subject = dcm.supportSubject;
                    ticketListData.iSupportText = dcm.supportISupportText;
                    ticketListData.eFriendStatus = dcm.supportEFriendStatus;
                    ticketListData.iTicketStatus = dcm.supportITicketStatus;
                    ticketListData.dCreatedDate = dcm.supportDCreatedDate;


                    Intent i = new Intent(fActivity.getActivity(), SupportChatRideActivity.class);
                    // The ticket travels as a Gson JSON string under "ticketListData", so the
                    // receiving screen must parse it back into the same type.
                    i.putExtra("ticketListData", new Gson().toJson(ticketListData));
                    fActivity.getActivity().startActivityForResult(i, 301);
                }


            }
        });
        // A default QR load. Both panels below load the QR again, so the image that stays depends
        // on which panel is chosen.
        Picasso.get().load(dcm.userBarcode).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgQR);

        holder.imgInfoTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request id is passed as a string next to the whole item.
                fActivity.TrackingByUserTracking("" + dcm.requestId, dcm);
            }
        });
        holder.imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(fActivity.getActivity(), PathDrawMapsActivity.class);
                // The whole item goes over as JSON under "bidDetail", so field names must stay
                // compatible with the map screen's parsing.
                i.putExtra("bidDetail", new Gson().toJson(dcm));

                // This is started through the fragment, not the activity, even though the intent
                // is built with the activity as context.
                fActivity.startActivity(i);
            }
        });
        holder.rInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 420 goes through the fragment, so the fragment's own
                // onActivityResult receives the chat result.
                Intent i = new Intent(fActivity.activity, BidChatForRideActivity.class);
                i.putExtra("bidDetail", new Gson().toJson(dcm));



                i.putExtra("typeOfUser", "SenderSF");
                // toUserId must be non-null here. The status is sent as a string, and a null
                // status becomes "null".
                if(dcm.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    i.putExtra("rideRequestStatus", ""+ dcm.rideRequestStatus);
                }
                else{
                    i.putExtra("rideRequestStatus", ""+ dcm.rideRequestStatus);
                }
                fActivity.startActivityForResult(i, 420);

            }
        });
        // A trust flag of "0" shows the untrusted shield, and any other value shows the trusted
        // shield. The From icon follows the transporter flag and the To icon follows the user
        // flag, and a null flag throws.
        if(dcm.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            if (dcm.androidTransporterIsTrusted.equalsIgnoreCase("0")) {
                holder.imgTrustFrom.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                holder.imgTrustFrom.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            if (dcm.androidUserIsTrusted.equalsIgnoreCase("0")) {
                holder.imgTrustTo.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                holder.imgTrustTo.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
        }
        else
        {
            if (dcm.androidTransporterIsTrusted.equalsIgnoreCase("0")) {
                holder.imgTrustFrom.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                holder.imgTrustFrom.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            if (dcm.androidUserIsTrusted.equalsIgnoreCase("0")) {
                holder.imgTrustTo.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                holder.imgTrustTo.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
        }
        // The viewer is the request's recipient, so the customer panel shows. The rating panel
        // starts hidden and reappears only for a finished ride that has no rating yet.
        if (dcm.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            holder.rCustomerEvent.setVisibility(View.VISIBLE);
            holder.rTransporterEvent.setVisibility(View.GONE);
            holder.rRating.setVisibility(View.GONE);
            // The tracking icon is visible only for "1" and "3", the two statuses where the
            // vehicle is on the road. Waiting and arrival statuses hide it.
            if (dcm.rideRequestStatus.equalsIgnoreCase("0")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_waiting_for_depart));
                holder.imgInfoTracking.setVisibility(View.GONE);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("1")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_onroad_to_pickup));
                holder.imgInfoTracking.setVisibility(View.VISIBLE);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("2")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_waiting_for_pickup));
                holder.imgInfoTracking.setVisibility(View.GONE);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("3")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_onroad_to_destination));
                holder.imgInfoTracking.setVisibility(View.VISIBLE);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("4")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_arrived_to_destination));
                holder.imgInfoTracking.setVisibility(View.GONE);
            } else {
                // Any status other than "0" to "4", including an unknown one, is shown as arrived
                // and hides the customer action buttons.
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_arrived));
                holder.rCustomerEvent.setVisibility(View.GONE);
                // isRatingExist of "0" means no rating has been placed, so the rating panel is
                // offered.
                if (dcm.isRatingExist.equalsIgnoreCase("0")) {
                    holder.rRating.setVisibility(View.VISIBLE);
                } else {
                    holder.rRating.setVisibility(View.GONE);
                }
            }

            Picasso.get().load(dcm.userBarcode).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgQR);

            holder.imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only pre-fills the dialer, so no call permission is needed. The
                    // customer dials the transporter's number.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dcm.transporterTel, null));
                    fActivity.startActivity(intent);
                }
            });

            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares a plain-text order link built from iOrderId through the system
                    // chooser flow of ACTION_SEND.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.rideshare.example/ws/user/order_details/" + dcm.iOrderId);
                    sendIntent.setType("text/plain");
                    fActivity.startActivity(sendIntent);
                }
            });
        } else {
            // The viewer is not the recipient, so the transporter panel with its single progress
            // button shows.
            holder.rTransporterEvent.setVisibility(View.VISIBLE);
            holder.rCustomerEvent.setVisibility(View.GONE);
            holder.rRating.setVisibility(View.GONE);
            // The step the transporter button triggers is the stored status plus one
            final String[] advancedStatus = {dcm.rideRequestStatus};
            if (dcm.rideRequestStatus.equalsIgnoreCase("0")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_go_pickup_destination));
                // The advanced value is kept for the button handler below, and the list item
                // keeps the stored status. Stored "0" shows "go pickup" and becomes "1", which the
                // handler routes to selectMapOptionOne. Stored "3" becomes "4", which the handler
                // sends to FinishRides.
                advancedStatus[0] = String.valueOf(Integer.parseInt(dcm.rideRequestStatus)+1);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("1")) {
                // Stored "1" becomes "2". That value is neither "1" nor "3", so the handler sends
                // it to LatlngCalcStartRide.
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_arrived_to_pickup));
                advancedStatus[0] = String.valueOf(Integer.parseInt(dcm.rideRequestStatus)+1);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("2")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_go_destination));
                // Stored "2" becomes "3", which the handler routes to selectMapOptionTwo toward
                // the destination.
                advancedStatus[0] = String.valueOf(Integer.parseInt(dcm.rideRequestStatus)+1);
            } else if (dcm.rideRequestStatus.equalsIgnoreCase("3")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_arrived_to_destination));
                advancedStatus[0] = String.valueOf(Integer.parseInt(dcm.rideRequestStatus)+1);
            } else {
                // For stored "4" or any other value the advanced status stays as stored. The
                // button panel is hidden, so the ride shows as arrived with only the rating
                // option.
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_arrived));
                holder.rTransporterEvent.setVisibility(View.GONE);
                if (dcm.isRatingExist.equalsIgnoreCase("0")) {
                    holder.rRating.setVisibility(View.VISIBLE);
                } else {
                    holder.rRating.setVisibility(View.GONE);
                }
            }

            // The transporter sees the customer-side barcode field transporterBarcode in place of
            // the default userBarcode.
            Picasso.get().load(dcm.transporterBarcode).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgQR);

            holder.imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The transporter dials the customer's number.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dcm.userTel, null));
                    fActivity.startActivity(intent);
                }
            });

            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.rideshare.example/ws/user/order_details/" + dcm.iOrderId);
                    sendIntent.setType("text/plain");
                    fActivity.startActivity(sendIntent);
                }
            });


            holder.btnTransporter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The value is read from a one-element array because the anonymous handler can
                    // only capture effectively final locals, and the element was set after the
                    // array was created. A non-numeric value makes parseInt throw here.
                    if (Integer.parseInt(advancedStatus[0]) > 3) {
                        fActivity.FinishRides(dcm.requestId);
                    } else {
                        if (advancedStatus[0].equalsIgnoreCase("1")) {
                            // Sends the device's current position as strings, the pickup point as
                            // the target and the pickup point again as the ride origin.
                            fActivity.selectMapOptionOne(""+mGPS.latitude,
                             ""+ mGPS.longitude,
                                    dcm.fromLatitude,
                                    dcm.fromLongitude,
                                    dcm.requestId,
                                    advancedStatus[0],
                                    dcm.fromLatitude,
                                    dcm.fromLongitude

                            );
                        }
                        else if (advancedStatus[0].equalsIgnoreCase("3")) {
                            // Targets the drop-off coordinates and keeps the pickup coordinates as
                            // the origin.
                            fActivity.selectMapOptionTwo(""+mGPS.latitude,
                             ""+ mGPS.longitude,
                                    dcm.toLatitude,
                                    dcm.toLongitude,
                                    dcm.requestId,
                                    advancedStatus[0],
                                    dcm.fromLatitude,
                                    dcm.fromLongitude

                            );
                        }
                        else {
                            // An exception from the start-ride calculation is printed and
                            // swallowed, so the tap simply does nothing further.
                            try {
                                fActivity.LatlngCalcStartRide(dcm.requestId,
                                        advancedStatus[0],
                                        dcm.fromLatitude,
                                        dcm.fromLongitude
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        // Profile pictures fall back to the empty drawable both while loading and on failure.
        Picasso.get().load(dcm.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.profile_imageFrom);
        Picasso.get().load(dcm.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.profile_imageTo);

        List<String> paymentMethodItems;
        // transportMethodNumber is a comma-separated id list. For example, "2,5,7" splits into 3
        // items, shows "+ 2" for the extra methods and takes 2 as the first method id.
        if (!TextUtils.isEmpty(dcm.transportMethodNumber)) {


            List<String> methodItems = new ArrayList<>(Arrays.asList(dcm.transportMethodNumber.split(",")));
            if (methodItems.size() > 1) {
                holder.tvImgCount.setText("+ " + (methodItems.size() - 1));
            }
            // The first entry must be an integer, or parseInt throws and the rest of the bind is
            // skipped.
            method_id_img = Integer.parseInt(methodItems.get(0));


            databaseMethodList = fActivity.activity.sessionManager.getSyncDetails().data.method;

            modelSpinnerList = new ArrayList<>();

            // Only the first vehicle image is shown. With an empty list, imgMethod keeps whatever
            // the recycled view last showed.
            if (dcm.transporterVehicleImage.size() > 0) {

                Picasso.get().load(dcm.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgMethod);

            }
        }

        if (!TextUtils.isEmpty(dcm.paymentMethod)) {

            // Only the first payment id counts. For example, "3,1" looks up the icon whose id is
            // "3".
            paymentMethodItems = new ArrayList<>(Arrays.asList(dcm.paymentMethod.split(",")));

            payment_id_img = Integer.parseInt(paymentMethodItems.get(0));

            databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;

            if (databasePaymentMethod.size() > 0) {

                // The loop does not stop at the first match, so if several entries share the id,
                // the last one's icon wins.
                for (PaymentMethod adata : databasePaymentMethod) {
                    if (adata.id.equalsIgnoreCase("" + payment_id_img)) {
                        Picasso.get().load(adata.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgPaymentMethod);
                    }
                }

            }

        }
        if (!TextUtils.isEmpty(dcm.transportType)) {

            // The transport icon is matched by comparing each sync entry's id string with
            // transportType.
            databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;

            if (databaseTransportType.size() > 0) {
                for (Transport adata : databaseTransportType) {
                    if (adata.id.equalsIgnoreCase("" + dcm.transportType)) {

                        Picasso.get().load(adata.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgTransportType);
                    }
                }
            }
        }


        // The all-zero datetime string means no set departure time, so "Immediate" is shown with
        // an empty day. Other values are formatted by Helper into separate time and day texts, and
        // trim lets padded values still match.
        if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtDeptDateStartTimeMin.setText("Immediate");
            holder.txtDeptDateStartDayMin.setText("");
        } else {
            holder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMin.trim()));
            holder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMin.trim()));
        }


        // A missing minimum arrival shows "-" rather than "Immediate".
        if (dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtArrivalDateTimeMin.setText("-");
            holder.txtArrivalDateTimeDayMin.setText("");
        } else {
            holder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMin.trim()));
            holder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMin.trim()));
        }

        // This visibility is set again by the arrival-max block below, so the final state of
        // rDepartureInfoFromMax follows arrivalDatetimeMax.
        if (dcm.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtDeptDateStartTimeMax.setText("Immediate");
            holder.txtDeptDateStartDayMax.setText("");
            holder.rDepartureInfoFromMax.setVisibility(View.GONE);
        } else {
            holder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMax.trim()));
            holder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMax.trim()));
            holder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
        }

        // This block runs last, so it decides whether rDepartureInfoFromMax ends up visible.
        if (dcm.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtArrivalDateTimeMax.setText("Immediate");
            holder.txtArrivalDateTimeDayMax.setText("");
            holder.rDepartureInfoFromMax.setVisibility(View.GONE);
        } else {
            holder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMax.trim()));
            holder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMax.trim()));
            holder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
        }
        // Empty place names leave the text view unchanged, so a recycled row can keep the previous
        // row's text.
        if (!TextUtils.isEmpty(dcm.from)) {
            holder.txtDeptStartPlace.setText(dcm.from.trim());
        }
        if (!TextUtils.isEmpty(dcm.to)) {
            holder.txtArrivalDateTimeEndPlace.setText(dcm.to.trim());
        }


        holder.imgMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vehicle info opens only when the item has at least one vehicle image.
                if (dcm.transporterVehicleImage.size() > 0) {
                    fActivity.ShowInflateLayoutInfo(dcm);
                }
            }
        });
        holder.imgTransportType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typeOfTranspo = "";
                // Transport type codes "1", "2" and "3" map to the labels People, Mail and
                // Package. Any other code passes an empty label.
                if (dcm.transportType.equalsIgnoreCase("1")) {
                    typeOfTranspo = "People";
                } else if (dcm.transportType.equalsIgnoreCase("2")) {
                    typeOfTranspo = "Mail";
                } else if (dcm.transportType.equalsIgnoreCase("3")) {
                    typeOfTranspo = "Package";
                }
                fActivity.ShowInflateLayoutTranspoter(typeOfTranspo, dcm.transportTypeData);
            }
        });
        holder.profile_imageFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing. Tapping the other party's avatar opens
                // their profile.
                if (!dcm.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    fActivity.showPointProfile(dcm.userId);
                }
            }
        });
        holder.profile_imageTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dcm.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    fActivity.showPointProfile(dcm.toUserId);
                }
            }
        });
        holder.btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the request is sent, so it stays hidden even if
                // rating fails. The flag on the fragment is set before PlaceRatings is called.
                holder.rRating.setVisibility(View.GONE);
                // Each side rates the other party: the recipient rates userId, and anyone else
                // rates toUserId.
                if (dcm.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {

                    fActivity.placeRatingClick = true;
                    fActivity.PlaceRatings(dcm.requestId, dcm.userId, "" + holder.ratPerson.getRating(), dcm.id, "");
                } else {

                    fActivity.placeRatingClick = true;
                    fActivity.PlaceRatings(dcm.requestId, dcm.toUserId, "" + holder.ratPerson.getRating(), dcm.id, "");
                }

            }
        });


        holder.ratPerson.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // fromUser filters out changes made in code, so only a real tap opens the rating
                // layout.
                if (fromUser) {

                    fActivity.ShowInflateLayoutRating(dcm, rating);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, so it changes as soon as the caller or removeItem
        // edits it.
        return bidList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0 for every position, so all rows share one layout and
        // one holder type.
        return super.getItemViewType(position);
    }

    /**
     * Position must be within the list bounds. The item is removed before the notify call so
     * RecyclerView's removal animation matches the data, and restoreItem can undo it with the same
     * position.
     */
    public void removeItem(int position) {
        bidList.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Puts a removed row back at its old position, so the rows after it shift down again.
     */
    public void restoreItem(NotificationTypeList item, int position) {
        // Position may range from 0 to the current size, where size appends at the end, and
        // anything outside that range throws.
        bidList.add(position, item);
        notifyItemInserted(position);
    }
}
