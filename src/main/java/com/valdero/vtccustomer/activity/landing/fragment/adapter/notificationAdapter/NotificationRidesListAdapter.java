/*
 * Shows each ride notification as a card row and picks one of two layouts for it: the customer
 * side when the signed-in user is the ride's receiver, and the transporter side otherwise.
 * onBindViewHolder reads one NotificationTypeList and fills in names, price, images, trust shields
 * and formatted times. It also wires click listeners that either pass the row back to
 * Notification_fragment or start other activities with the row serialized by Gson. The ride status
 * string, "0" to "4", picks the customer's status label, and for the transporter it picks the
 * next-step button text and the target status. The public fields are overwritten on every bind, so
 * afterwards they hold the last bound row's values.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

import android.annotation.SuppressLint;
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
import com.valdero.vtccustomer.activity.landing.fragment.Notification_fragment;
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
 * Uses a single view type. The caller's list is stored by reference, not copied, so removeItem and
 * restoreItem change the same list the fragment holds.
 */
public class NotificationRidesListAdapter extends RecyclerView.Adapter<NotificationRidesViewHolder> {
    public Notification_fragment fActivity;
    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;
    /**
     * Replaced with a new tracker on every bind. The transporter button's listener reads this
     * field when clicked, so it uses the tracker from the most recent bind.
     */
    public GPSTracker mGPS;
    public List<SpinnerModel> modelSpinnerList;
    /**
     * The first id in the row's comma-separated method list, parsed on bind.
     */
    public int method_id_img = 0;
    /**
     * The first id in the row's comma-separated payment list. It is compared as a string against
     * the synced payment method ids.
     */
    public int payment_id_img = 0;
    public List<Method> databaseMethodList;
    public List<PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;
    private List<NotificationTypeList> bidList;

    public NotificationRidesListAdapter(Notification_fragment fActivity, List<NotificationTypeList> bidList) {
        this.fActivity = fActivity;
        this.bidList = bidList;
    }

    @NonNull
    @Override
    public NotificationRidesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Before API 26 the host window's layout direction is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = fActivity.getActivity().getWindow().getDecorView();
            Helper.isRTL();
            // list rows are always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rides_list_request_bid_new_adapter_client, parent, false);
        return new NotificationRidesViewHolder(itemView);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull NotificationRidesViewHolder holder, int position) {


        NotificationTypeList data = bidList.get(position);
        mGPS = new GPSTracker(fActivity.activity);
        holder.txtNameFrom.setText("" + data.fromUserName);
        holder.txtNameTo.setText("" + data.toUserName);
        holder.ratPerson.setStepSize(1);
        // The currency symbol, a space, then the bid price. A symbol "€" and a price "25" show "€
        // 25".
        holder.txtPrice.setText("" + data.transporterCurrencySymbol + " " + data.bidPrice);


        holder.txtSos.setOnClickListener(v -> {
            // With no support issue on the row, a new ticket screen opens for this request.
            // Otherwise the existing ticket's fields are copied across and its chat opens.
            if (TextUtils.isEmpty(data.supportIssueType)) {
                Intent mainIntent = new Intent(fActivity.getActivity(), CreateTicketRideChatActivity.class);
                mainIntent.putExtra("orderId", "" + data.requestId);
                // Started from the activity, so result 301 goes to the activity's onActivityResult
                // and not to the fragment's.
                fActivity.getActivity().startActivityForResult(mainIntent, 301);
            } else {
                TicketListDataResponse ticketListDataResponse = new TicketListDataResponse();
                ticketListDataResponse.iThreadId = data.supportIThreadId;
                ticketListDataResponse.ticketID = data.supportTicketID;
                ticketListDataResponse.iFriendId = data.supportIFriendId;
                ticketListDataResponse.issueType = data.supportIssueType;
                ticketListDataResponse.email = data.supportEmail;
                ticketListDataResponse.subject = data.supportSubject;
                ticketListDataResponse.iSupportText = data.supportISupportText;
                ticketListDataResponse.eFriendStatus = data.supportEFriendStatus;
                ticketListDataResponse.iTicketStatus = data.supportITicketStatus;
                ticketListDataResponse.dCreatedDate = data.supportDCreatedDate;

                Intent chatIntent = new Intent(fActivity.getActivity(), SupportChatRideActivity.class);
                chatIntent.putExtra("ticketListData", new Gson().toJson(ticketListDataResponse));
                fActivity.getActivity().startActivityForResult(chatIntent, 301);
            }
        });

        // This load is replaced by the role-specific barcode load below. A later load into the
        // same ImageView takes the place of the earlier one.
        Picasso.get().load(data.userBarcode).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgQR);

        holder.imgInfoTracking.setOnClickListener(v -> {
            fActivity.TrackingByUserTracking("" + data.requestId, data);
        });

        holder.rInfo.setOnClickListener(v -> {
            Intent intent = new Intent(fActivity.activity, BidChatForRideActivity.class);
            intent.putExtra("bidDetail", new Gson().toJson(data));
            intent.putExtra("typeOfUser", "SenderSF");
            intent.putExtra("rideRequestStatus", "" + data.rideRequestStatus);
            // Started from the fragment, so result 420 comes back to Notification_fragment.
            fActivity.startActivityForResult(intent, 420);
        });

        holder.imgNavigation.setOnClickListener(v -> {
            Intent intent = new Intent(fActivity.getActivity(), PathDrawMapsActivity.class);
            intent.putExtra("bidDetail", new Gson().toJson(data));
            fActivity.startActivity(intent);
        });

        // The status the transporter button moves the ride to. It stays 0 on the customer side.
        int finalRideRequestStatus = 0;
        // The current user is the receiver, so the row shows the customer controls and status text
        // and hides the transporter button row.
        if (data.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            holder.rCustomerEvent.setVisibility(View.VISIBLE);
            holder.rTransporterEvent.setVisibility(View.GONE);
            holder.rRating.setVisibility(View.GONE);
            if (data.rideRequestStatus.equalsIgnoreCase("0")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_waiting_for_depart));
                // The tracking icon is shown only while the driver is moving: status "1" (heading
                // to pickup) and status "3" (heading to destination).
                holder.imgInfoTracking.setVisibility(View.GONE);
            } else if (data.rideRequestStatus.equalsIgnoreCase("1")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_onroad_to_pickup));
                holder.imgInfoTracking.setVisibility(View.VISIBLE);
            } else if (data.rideRequestStatus.equalsIgnoreCase("2")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_waiting_for_pickup));
                holder.imgInfoTracking.setVisibility(View.GONE);
            } else if (data.rideRequestStatus.equalsIgnoreCase("3")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_onroad_to_destination));
                holder.imgInfoTracking.setVisibility(View.VISIBLE);
            } else if (data.rideRequestStatus.equalsIgnoreCase("4")) {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_arrived_to_destination));
                holder.imgInfoTracking.setVisibility(View.GONE);
            } else {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_arrived));
                holder.rCustomerEvent.setVisibility(View.GONE);
                if (data.isRatingExist.equalsIgnoreCase("0")) {
                    holder.rRating.setVisibility(View.VISIBLE);
                } else {
                    holder.rRating.setVisibility(View.GONE);
                }
            }

            // barcode
            Picasso.get().load(data.userBarcode).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgQR);

            // call
            holder.imgCall.setOnClickListener(v -> {
                // ACTION_DIAL only fills in the dialer with the transporter's number. The user
                // still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.transporterTel, null));
                fActivity.startActivity(intent);
            });

            // share
            holder.imgShare.setOnClickListener(v -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.rides.example/ws/user/order_details/" + data.iOrderId);
                sendIntent.setType("text/plain");
                fActivity.startActivity(sendIntent);
            });


        } else {
            holder.rTransporterEvent.setVisibility(View.VISIBLE);
            holder.rCustomerEvent.setVisibility(View.GONE);
            holder.rRating.setVisibility(View.GONE);
            if (data.rideRequestStatus.equalsIgnoreCase("0")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_go_pickup_destination));
                finalRideRequestStatus = 1;

            } else if (data.rideRequestStatus.equalsIgnoreCase("1")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_arrived_to_pickup));
                finalRideRequestStatus = 2;
            } else if (data.rideRequestStatus.equalsIgnoreCase("2")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_arrived_to_pickup));
                finalRideRequestStatus = 3;
            } else if (data.rideRequestStatus.equalsIgnoreCase("3")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_go_destination));
                finalRideRequestStatus = 4;
            } else if (data.rideRequestStatus.equalsIgnoreCase("4")) {
                holder.btnTransporter.setText(fActivity.getResources().getString(R.string.str_arrived_to_destination));
                // Status "4" sets 0 here, but the click handler below finishes the ride for this
                // case instead of sending a status.
                finalRideRequestStatus = 0;
            } else {
                holder.txtRequestStatus.setText(fActivity.getResources().getString(R.string.str_arrived));
                holder.rTransporterEvent.setVisibility(View.GONE);
                if (data.isRatingExist.equalsIgnoreCase("0")) {
                    holder.rRating.setVisibility(View.VISIBLE);
                } else {
                    holder.rRating.setVisibility(View.GONE);
                }
            }

            // barcode
            Picasso.get().load(data.transporterBarcode).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgQR);

            // call
            holder.imgCall.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.userTel, null));
                fActivity.startActivity(intent);
            });

            // share
            holder.imgShare.setOnClickListener(v -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.rides.example/ws/user/order_details/" + data.iOrderId);
                sendIntent.setType("text/plain");
                fActivity.startActivity(sendIntent);
            });

            // A lambda can only capture an effectively final local, so the status is copied into a
            // new variable before the listener uses it.
            int finalRideRequestStatus1 = finalRideRequestStatus;
            holder.btnTransporter.setOnClickListener(v -> {
                // Status "4" parses to 4, which is greater than 3, so the ride is finished.
                // Statuses "0" and "3" open a map to the pickup point and to the destination. "1"
                // and "2" go to LatlngCalcStartRide with the pickup coordinates.
                if (Integer.parseInt(data.rideRequestStatus) > 3) {
                    fActivity.FinishRides(data.requestId);
                } else {
                    if (data.rideRequestStatus.equalsIgnoreCase("0")) {
                        // Both map calls pass the tracker's current position as the start and also
                        // pass the pickup coordinates as the last two arguments.
                        fActivity.selectMapOptionOne("" + mGPS.latitude, "" + mGPS.longitude, data.fromLatitude, data.fromLongitude, data.requestId, "" + finalRideRequestStatus1, data.fromLatitude, data.fromLongitude);

                    } else if (data.rideRequestStatus.equalsIgnoreCase("3")) {
                        fActivity.selectMapOptionTwo("" + mGPS.latitude, "" + mGPS.longitude, data.toLatitude, data.toLongitude, data.requestId, "" + finalRideRequestStatus1, data.fromLatitude, data.fromLongitude);
                    } else {
                        try {
                            fActivity.LatlngCalcStartRide(data.requestId, "" + finalRideRequestStatus1, data.fromLatitude, data.fromLongitude);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        }

        // The customer side sets the receiver's shield from the signed-in user's own trust flag.
        // The transporter side sets the sender's shield from the transporter's flag. Only one of
        // the two shields is set on each bind.
        if (data.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                holder.imgTrustTo.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                holder.imgTrustTo.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
        } else {
            if (data.transporterIsTrusted.equalsIgnoreCase("0")) {
                holder.imgTrustFrom.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                holder.imgTrustFrom.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
        }

        Picasso.get().load(data.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.profile_imageFrom);
        Picasso.get().load(data.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.profile_imageTo);

        if (!TextUtils.isEmpty(data.transportMethodNumber)) {
            // For example, "2,4,7" splits into three ids. The counter then reads "+ 2" and
            // method_id_img becomes 2.
            List<String> methodItems = new ArrayList<>(Arrays.asList(data.transportMethodNumber.split(",")));
            if (methodItems.size() > 1) {
                holder.tvImgCount.setVisibility(View.VISIBLE);
                holder.tvImgCount.setText("+ " + (methodItems.size() - 1));
            } else {
                // INVISIBLE keeps the counter's space in the layout, so the row does not shift
                // when there is only one method.
                holder.tvImgCount.setVisibility(View.INVISIBLE);
            }
            method_id_img = Integer.parseInt(methodItems.get(0));
            databaseMethodList = fActivity.activity.sessionManager.getSyncDetails().data.method;

            modelSpinnerList = new ArrayList<>();

            // The method image comes from the transporter's first vehicle photo. The synced method
            // list is read but not used for it.
            if (data.transporterVehicleImage.size() > 0) {
                Picasso.get().load(data.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgMethod);
            }

        }
        if (!TextUtils.isEmpty(data.paymentMethod)) {
            // Only the first payment id is used. For "3,5", payment_id_img becomes 3 and the icon
            // of the synced entry with id "3" is loaded.
            List<String> paymentMethodItems = new ArrayList<>(Arrays.asList(data.paymentMethod.split(",")));
            payment_id_img = Integer.parseInt(paymentMethodItems.get(0));
            databasePaymentMethod = fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;

            if (databasePaymentMethod.size() > 0) {
                // Every entry with a matching id starts a load into the same view, so the last
                // match is the icon that shows.
                for (PaymentMethod item : databasePaymentMethod) {
                    if (item.id.equalsIgnoreCase(payment_id_img + "")) {
                        Picasso.get().load(item.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgPaymentMethod);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(data.transportType)) {
            // The transport type id is matched against the synced transport list in the same way,
            // and the last matching entry's icon wins.
            databaseTransportType = fActivity.activity.sessionManager.getSyncDetails().data.transport;
            if (databaseTransportType.size() > 0) {
                for (Transport item : databaseTransportType) {
                    if (item.id.equalsIgnoreCase("" + data.transportType)) {
                        Picasso.get().load(item.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(holder.imgTransportType);
                    }
                }
            }
        }


        // The all-zero timestamp marks an unset time. An unset departure shows "Immediate"; an
        // unset arrival shows "-".
        if (data.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtDeptDateStartTimeMin.setText("Immediate");
            holder.txtDeptDateStartDayMin.setText("");
        } else {
            holder.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(data.departDatetimeMin.trim()));
            holder.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(data.departDatetimeMin.trim()));
        }
        if (data.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtArrivalDateTimeMin.setText("-");
            holder.txtArrivalDateTimeDayMin.setText("");
        } else {
            holder.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(data.arrivalDatetimeMin.trim()));
            holder.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(data.arrivalDatetimeMin.trim()));
        }
        if (data.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            // An unset latest departure also hides the whole max-departure block, so only the
            // earliest window shows.
            holder.txtDeptDateStartTimeMax.setText("Immediate");
            holder.txtDeptDateStartDayMax.setText("");
            holder.rDepartureInfoFromMax.setVisibility(View.GONE);
        } else {
            holder.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(data.departDatetimeMax.trim()));
            holder.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(data.departDatetimeMax.trim()));
            holder.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
        }
        if (data.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.txtArrivalDateTimeMax.setText("-");
            holder.txtArrivalDateTimeDayMax.setText("");
        } else {
            holder.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(data.arrivalDatetimeMax.trim()));
            holder.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(data.arrivalDatetimeMax.trim()));
        }
        if (!TextUtils.isEmpty(data.from)) {
            holder.txtDeptStartPlace.setText(data.from.trim());
        }
        if (!TextUtils.isEmpty(data.to)) {
            holder.txtArrivalDateTimeEndPlace.setText(data.to.trim());
        }

        // The vehicle info popup opens only when the transporter has at least one vehicle image,
        // the same condition that loaded the image above.
        holder.imgMethod.setOnClickListener(v -> {
            if (data.transporterVehicleImage.size() > 0) {
                fActivity.ShowInflateLayoutInfo(data);
            }
        });

        holder.imgTransportType.setOnClickListener(v -> {
            // Ids "1", "2" and "3" map to People, Mail and Package. Any other id passes an empty
            // label.
            String type = "";
            if (data.transportType.equalsIgnoreCase("1")) {
                type = "People";
            } else if (data.transportType.equalsIgnoreCase("2")) {
                type = "Mail";
            } else if (data.transportType.equalsIgnoreCase("3")) {
                type = "Package";
            }
            fActivity.ShowInflateLayoutTranspoter(type, data.transportTypeData);
        });

        holder.profile_imageFrom.setOnClickListener(v -> {
            // Tapping a profile picture opens that user's points profile only when it is someone
            // else. Tapping your own picture does nothing.
            if (!data.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                fActivity.showPointProfile(data.userId);
            }
        });

        holder.profile_imageTo.setOnClickListener(v -> {
            if (!data.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                fActivity.showPointProfile(data.toUserId);
            }
        });

        holder.ratPerson.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Only changes made by the user open the rating popup. Setting the rating from code
            // (fromUser false) does not.
            if (fromUser) {
                fActivity.ShowInflateLayoutRating(data, rating);
            }
        });

        holder.btnSubmitReview.setOnClickListener(v -> {
            // The panel is hidden right away so it cannot be submitted twice. The value sent is
            // the rating bar's current value.
            holder.rRating.setVisibility(View.GONE);
            // The rating goes to the other party. A receiver rates the sender (userId), and anyone
            // else rates the receiver (toUserId).
            if (data.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                fActivity.placeRatingClick = true;
                fActivity.PlaceRatings(data.requestId, data.userId, "" + holder.ratPerson.getRating(), data.id, "");
            } else {
                fActivity.placeRatingClick = true;
                fActivity.PlaceRatings(data.requestId, data.toUserId, "" + holder.ratPerson.getRating(), data.id, "");
            }
        });
    }


    @Override
    public int getItemCount() {
        return bidList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void removeItem(int postion) {
        // Removes the row from the shared list and then notifies, so RecyclerView animates just
        // that row out instead of rebinding everything.
        bidList.remove(postion);
        notifyItemRemoved(postion);
    }

    public void restoreItem(NotificationTypeList model, int position) {
        // The removed row goes back in at its old position, so the rows after it shift down again.
        bidList.add(position, model);
        // The position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        notifyItemInserted(position);
    }


}
