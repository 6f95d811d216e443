/*
 * Binds a list of bid orders into rows and lets the user place a bid from another user's row.
 * getItemViewType picks the row type: a row whose iUserID equals the current user's id uses the
 * "me" layout, and any other row uses the plain layout. onBindViewHolder fills both from one
 * GetMarkerList, using the method, payment and transport lists read from session sync details in
 * the constructor. The send button on another user's row builds placeBidRequest, then LatlngCalc
 * fetches drive distance and time from the device to the pickup point and posts the bid as request
 * type 116. getApiResponse handles 116 by updating the stored user and calling
 * syncPinListWithList, and its type 133 reply makes the activity run its own pin refresh.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.fragment.List_view_fragment;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidRequest;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.ResponseDistanceCal.ResponseDistanceCalDCM;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.Option;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.restapi.WebConstant;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Implements ApiResponseInterface so that both ApiRequest calls made here (types 116 and 133)
 * report back to getApiResponse on this adapter.
 */
public class BidListSenderReceiverAdapter extends RecyclerView.Adapter implements ApiResponseInterface {
    /**
     * These are the only values getItemViewType returns, so the null fallback in
     * onCreateViewHolder is never reached for rows of this list.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    /**
     * Rows shown by the adapter, held by reference. removeItem deletes from it and the chip
     * listeners write rows back into it with set, so the caller's list sees those changes.
     */
    public List<GetMarkerList> methodList;

    /**
     * Hosting fragment. Its activity field supplies the context, session manager, snackbar anchor
     * views and the pin-refresh method this adapter calls.
     */
    public List_view_fragment fActivity;
    /**
     * Rebuilt on each valid send tap. LatlngCalc copies the current reference into a local before
     * its network call starts.
     */
    public PlaceBidRequest placeBidRequest;
    /**
     * modelSpinnerList is rebuilt on every bind from the row's method ids. modelShowOnscreenList
     * is rebuilt on every method-icon tap and handed to the fragment.
     */
    public List<SpinnerModel> modelSpinnerList, modelShowOnscreenList;
    /**
     * Lookup tables for method, payment and transport icons. The constructor replaces the empty
     * lists with the ones from the session's sync details.
     */
    public List<com.valdero.vtccustomer.model.SyncAPi.Method> databaseMethodList;

    public List<com.valdero.vtccustomer.model.SyncAPi.PaymentMethod> databasePaymentMethod;
    public List<Transport> databaseTransportType;
    public KeyWordListAdapter mAdapterKeyword;
    public List<Option> modelTransportShowOnscreenList;
    /**
     * Keyword labels for the chip cloud. The list is replaced on every bind, so it only ever holds
     * the row bound most recently.
     */
    public ArrayList<String> keyWordMainList = new ArrayList<>();
    /**
     * First method id and first payment id of the row bound most recently. Every bind overwrites
     * both, so they carry no per-row state.
     */
    public int method_id_img = 0, payment_id_img = 0;
    /**
     * Static, so every instance of this adapter shares one Volley queue. LatlngCalc creates it
     * lazily on first use.
     */
    private static RequestQueue distanceRequestQueue;

    /**
     * The three sync lists are read from fActivity.activity.sessionManager, so that session must
     * already hold sync details when the adapter is built. The adapter keeps whatever lists
     * getSyncDetails returns and does not reload them later.
     */
    public BidListSenderReceiverAdapter(List_view_fragment mActivity,List<GetMarkerList> data) {

        fActivity = mActivity;
        methodList = data;
        databaseTransportType=new ArrayList<>();
        databasePaymentMethod=new ArrayList<>();
        databaseMethodList=new ArrayList<>();
        databaseMethodList =fActivity.activity.sessionManager.getSyncDetails().data.method;
        databasePaymentMethod=fActivity.activity.sessionManager.getSyncDetails().data.paymentMethod;
        databaseTransportType=fActivity.activity.sessionManager.getSyncDetails().data.transport;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_request_bid_new_client_me_adapter, parent, false);
            return new ReceiverBidOrderListViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_request_bid_new_client_adapter, parent, false);
            return new ReceiverBidOrderListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A holder kept out of the recycle pool is never handed to another row. Visibility
        // changes, chip clouds and texts set in earlier binds therefore stay with their own row.
        holder.setIsRecyclable(false);
        // Listeners below change this same object (isSelected, selectedKeyWordList), so those
        // changes are visible through methodList as well.
        final GetMarkerList dcm = methodList.get(position);
        // Cleared here, and only refilled below when the row's chip cloud is built.
        keyWordMainList = new ArrayList<>();
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_MESSAGE_RECEIVED: {
                    ReceiverBidOrderListViewHolder vhMessageReceived = (ReceiverBidOrderListViewHolder) holder;
                    // Each of these views stores the position it was bound at as its tag.
                    vhMessageReceived.txtPriceSymbol.setTag(position);
                    vhMessageReceived.chipCloud.setTag(position);
                    vhMessageReceived.lPriceSym.setTag(position);
                    vhMessageReceived.lShowbid.setTag(position);
                    vhMessageReceived.edtAddComment.setTag(position);
                    vhMessageReceived.imgRefresh.setTag(position);
                    vhMessageReceived.edtBidAmount.setTag(position);

                    final ReceiverBidOrderListViewHolder receiverH = (ReceiverBidOrderListViewHolder) holder;

                    // A failure anywhere in the pricing loop, such as a null deliveryMethod list,
                    // is logged and the bid field keeps its current text.
                    try {

                        // The loop looks for the first delivery method with both defaultDmethod
                        // and bidPricingOn equal to "1". Each method before it clears the bid
                        // field. The matching one prefills the field and stops the loop. With no
                        // match, the field ends up empty.
                        if(AppConstant.CURRENT_USER.deliveryMethod.size()>0)
                        {
                            for(UserDeliveryMethod  m :  AppConstant.CURRENT_USER.deliveryMethod)
                            {
                                if(m.defaultDmethod.equalsIgnoreCase("1") && m.bidPricingOn.equalsIgnoreCase("1"))
                                {
                                    // Blank values become "0" inside the model objects themselves,
                                    // so parseDouble below does not throw. The row's km text then
                                    // reads "0km".
                                    if(TextUtils.isEmpty(dcm.distanceInKm)){
                                        dcm.distanceInKm="0";
                                    }
                                    if(TextUtils.isEmpty(m.minKmPrice)){
                                        m.minKmPrice="0";
                                    }
                                    if(TextUtils.isEmpty(m.minMinutesOfPrice)){
                                        m.minMinutesOfPrice="0";
                                    }
                                    if(TextUtils.isEmpty(dcm.estimateTimeMinutes)){
                                        dcm.estimateTimeMinutes="0";
                                    }

                                    // A failed parse, such as an empty minBidPrice on the method
                                    // or an empty bidSectionConfiguration, is swallowed here. The
                                    // break after this block still runs.
                                    try {
                                        // When the first bid-section configuration is
                                        // premium-only, the bid field can be edited only by
                                        // premium users. Non-premium users still see the prefilled
                                        // price.
                                        if(AppConstant.CURRENT_USER.bidSectionConfiguration.get(0).isPremium.equalsIgnoreCase("1"))
                                        {
                                            if(AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                                                receiverH.edtBidAmount.setEnabled(true);
                                                receiverH.edtBidAmount.setClickable(true);
                                            }
                                            else
                                            {
                                                receiverH.edtBidAmount.setEnabled(false);
                                                receiverH.edtBidAmount.setClickable(false);
                                            }

                                            // Suggested bid = per-km rate × distance + per-minute
                                            // rate × estimated minutes. Example: rates 2 and 0.5
                                            // with 10 km and 30 minutes give 20 + 15 = 35. If
                                            // minBidPrice is "40" the field shows "40", and if it
                                            // is "30" it shows "35.0".
                                            Double priceWithKM=Double.parseDouble(m.minKmPrice) *
                                                    Double.parseDouble(dcm.distanceInKm);

                                            Double priceWithMinutes=Double.parseDouble(m.minMinutesOfPrice) *
                                                    Double.parseDouble(dcm.estimateTimeMinutes);
                                            Double minimumBidPrice=priceWithKM+priceWithMinutes;

                                            // When the estimate is exactly zero, for example
                                            // because both rates are "0", the computed value is
                                            // not shown and the row's own minBidPrice is checked
                                            // instead.
                                            if(minimumBidPrice!=0.0){
                                                if(minimumBidPrice>Double.parseDouble(m.minBidPrice))
                                                {
                                                    receiverH.edtBidAmount.setText(String.valueOf(minimumBidPrice));
                                                }
                                                else{
                                                    receiverH.edtBidAmount.setText(String.valueOf(m.minBidPrice));
                                                }
                                            }
                                            else{

                                                if(TextUtils.isEmpty(dcm.minBidPrice))
                                                {
                                                    receiverH.edtBidAmount.setText("");
                                                }
                                                else if(dcm.minBidPrice.contains("0"))
                                                {
                                                    receiverH.edtBidAmount.setText("");
                                                }

                                            }
                                        }
                                        else
                                        {
                                            // The price rule is the same as in the premium case.
                                            // Only the field's enabled state is left as the layout
                                            // set it.
                                            Double priceWithKM=Double.parseDouble(m.minKmPrice) *
                                                    Double.parseDouble(dcm.distanceInKm);

                                            Double priceWithMinutes=Double.parseDouble(m.minMinutesOfPrice) *
                                                    Double.parseDouble(dcm.estimateTimeMinutes);

                                            Double minimumBidPrice=priceWithKM+priceWithMinutes;

                                            if(minimumBidPrice!=0.0){
                                                if(minimumBidPrice>Double.parseDouble(m.minBidPrice))
                                                {
                                                    receiverH.edtBidAmount.setText(String.valueOf(minimumBidPrice));
                                                }
                                                else{
                                                    receiverH.edtBidAmount.setText(String.valueOf(m.minBidPrice));
                                                }
                                            }
                                            else{
                                                if(TextUtils.isEmpty(dcm.minBidPrice))
                                                {
                                                    receiverH.edtBidAmount.setText("");
                                                }
                                                else if(dcm.minBidPrice.contains("0"))
                                                {
                                                    receiverH.edtBidAmount.setText("");
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }

                                    // Stops at the first method that has pricing turned on, even
                                    // if the pricing block above threw.
                                    break;
                                }
                                else {
                                    // A default method without bid pricing, or any non-default
                                    // method, blanks the field before the loop moves on.
                                    receiverH.edtBidAmount.setText("");
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A fixed role label, "receiver" here and "sender" in the other branch.
                    receiverH.txtStatus.setText("receiver");
                    // Distance is shown as the raw model string followed by "km", for example
                    // "12.5km".
                    receiverH.txtKm.setText(dcm.distanceInKm + "km");
                    receiverH.txtPriceSymbolD.setText("" + AppConstant.CURRENT_USER.currencySymbol);
                    // Now is formatted and parsed back with the same pattern, which drops the
                    // milliseconds, so both dates compared below are whole seconds in the device
                    // time zone.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentTime = format.format(calendar.getTime());
                    try {

                        // If both the minimum departure and minimum arrival are the zero datetime,
                        // the red clock shows without a countdown. Otherwise printDifferenceDate
                        // fills the countdown to the latest departure, and a true result replaces
                        // it with the red clock.
                        if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00") && dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                            receiverH.imgRedClock.setVisibility(View.VISIBLE);
                            receiverH.rDayCount.setVisibility(View.INVISIBLE);
                        } else if (printDifferenceDate(format.parse(currentTime), format.parse(dcm.departDatetimeMax), receiverH.txtDayCount, receiverH.txtHourCount, receiverH.txtMinCount, receiverH.lDay, receiverH.lHour, receiverH.lMin)) {
                            receiverH.rDayCount.setVisibility(View.INVISIBLE);
                            receiverH.imgRedClock.setVisibility(View.VISIBLE);
                        } else {
                            receiverH.rDayCount.setVisibility(View.VISIBLE);
                            receiverH.imgRedClock.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An isTrusted value of 0 shows the untrusted shield, and any other value
                    // shows the trusted one.
                    if (dcm.isTrusted == 0) {
                        receiverH.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                    } else {
                        receiverH.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                    }

                    // Asks the fragment for the row's bid via seeLessBid, then swaps the "show
                    // last bid" controls for the price display and the refresh icon.
                    receiverH.tvShowLastBid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Helper.hideKeyboard(fActivity.activity);
                            fActivity.seeLessBid(Integer.parseInt(dcm.id), dcm, position);
                            receiverH.txtPriceSymbol.setVisibility(View.VISIBLE);
                            receiverH.lPriceSym.setVisibility(View.VISIBLE);
                            receiverH.lShowbid.setVisibility(View.GONE);
                            receiverH.tvShowLastBid.setVisibility(View.GONE);
                            receiverH.imgRefresh.setVisibility(View.VISIBLE);
                        }
                    });
                    // Repeats the seeLessBid request without changing any visibility.
                    receiverH.imgRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Helper.hideKeyboard(fActivity.activity);
                            fActivity.seeLessBid(Integer.parseInt(dcm.id), dcm, position);
                        }
                    });

                    receiverH.txtName.setText(dcm.name.trim());
                    // A null lastBid shows nothing. Otherwise the currency symbol and the bid are
                    // joined by a space, for example "$ 25".
                    if(dcm.lastBid==null){

                        receiverH.txtPriceSymbol.setText("");
                    }else{
                        receiverH.txtPriceSymbol.setText(AppConstant.CURRENT_USER.currencySymbol + " " +dcm.lastBid);
                    }
                    // Picasso shows ic_empty while loading and when the image fails to load.
                    Picasso.get().load(dcm.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(receiverH.profile_image);

                    // transportMethod is a comma-separated list of method ids. For "3,5,7" the
                    // counter shows "+ 2" and the icon comes from id 3. A single id hides the
                    // counter but keeps its space.
                    if (!TextUtils.isEmpty(dcm.transportMethod)) {
                        List<String> listM_id = new ArrayList<String>(Arrays.asList(dcm.transportMethod.split(",")));
                        if(listM_id.size()>1){
                            receiverH.tvImgCount.setVisibility(View.VISIBLE);
                            receiverH.tvImgCount.setText("+ "+(listM_id.size()-1));
                        }
                        else{
                            receiverH.tvImgCount.setVisibility(View.INVISIBLE);
                        }

                        // Only the first id picks the icon, after a round trip through int, so the
                        // id is compared as its plain decimal form.
                        method_id_img = Integer.parseInt(listM_id.get(0));
                        modelSpinnerList = new ArrayList<>();

                        // Each synced method whose id appears in the row's list is added to
                        // modelSpinnerList, in the order of the synced list.
                        if (databaseMethodList.size() > 0) {
                            for (com.valdero.vtccustomer.model.SyncAPi.Method method : databaseMethodList) {

                                for (String m :listM_id) {
                                    if (method.id_method.equalsIgnoreCase(m)) {
                                        modelSpinnerList.add(new SpinnerModel(method.id_method, method.selectIcon, method.name));
                                    }
                                }

                                if (method.id_method.equalsIgnoreCase("" + method_id_img)) {
                                    Picasso.get()
                                            .load(method.selectIcon)
                                            .placeholder(R.drawable.ic_empty)
                                            .error(R.drawable.ic_empty)
                                            .into(receiverH.imgMethod);
                                }
                            }
                        }
                    }

                    // Only the first payment id is used, for the payment icon. Ids after the first
                    // comma are ignored here.
                    if (!TextUtils.isEmpty(dcm.paymentMethod)) {
                        List<String> listM_id = new ArrayList<String>(Arrays.asList(dcm.paymentMethod.split(",")));
                        payment_id_img =Integer.parseInt(listM_id.get(0));
                        if (databasePaymentMethod.size() > 0) {
                            for (PaymentMethod method : databasePaymentMethod) {
                                if (method.id.equalsIgnoreCase("" + payment_id_img)) {
                                    Picasso.get()
                                            .load(method.icon)
                                            .placeholder(R.drawable.ic_empty)
                                            .error(R.drawable.ic_empty)
                                            .into(receiverH.imgPaymentMethod);
                                }
                            }
                        }
                    }
                    // The transport type icon comes from the synced transport whose id equals the
                    // row's transportType string.
                    if (!TextUtils.isEmpty(dcm.transportType)) {
                        if (databaseTransportType.size() > 0) {
                            for (Transport method : databaseTransportType) {
                                if (method.id.equalsIgnoreCase("" + dcm.transportType)) {
                                    Picasso.get()
                                            .load(method.icon)
                                            .placeholder(R.drawable.ic_empty)
                                            .error(R.drawable.ic_empty)
                                            .into(receiverH.imgTransportType);
                                }
                            }
                        }
                    }

                    // The cloud is built only while no keyword of this row has been selected. Once
                    // isSelected is true, later binds of this row skip this block.
                    if (!dcm.isSelected && !TextUtils.isEmpty(dcm.keyword)) {
                        // Spaces are removed before splitting on commas, so "fragile, heavy"
                        // becomes the chips "fragile" and "heavy". This also joins words inside a
                        // label, so "very heavy" becomes "veryheavy".
                        String keyWordTemp = dcm.keyword.replace(" ", "");
                        Collections.addAll(keyWordMainList = new ArrayList<>(), keyWordTemp.trim().split(","));
                        // MULTI mode lets several chips be selected at once. The selected and
                        // deselected colours are the same.
                        receiverH.configChipCloud.chipCloud(receiverH.chipCloud)
                                .selectedColor(Color.parseColor("#e1e1e1"))
                                .selectedFontColor(Color.parseColor("#2877DE"))
                                .deselectedColor(Color.parseColor("#e1e1e1"))
                                .deselectedFontColor(Color.parseColor("#2877DE"))
                                .selectTransitionMS(500)
                                .deselectTransitionMS(250)
                                .labels(keyWordMainList.toArray(new String[keyWordMainList.size()]))
                                .mode(ChipCloud.Mode.MULTI)
                                .allCaps(false)
                                .gravity(FlowLayout.Gravity.LEFT)
                                .textSize(fActivity.getResources().getDimensionPixelSize(R.dimen.default_textsize_s))
                                .verticalSpacing(fActivity.getResources().getDimensionPixelSize(R.dimen.vertical_spacing_s))
                                .minHorizontalSpacing(fActivity.getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing_s))

                                .chipListener(new ChipListener() {
                                    @Override
                                    public void chipSelected(int index) {
                                        // The first selection marks the row as selected and writes
                                        // it back at the holder's current adapter position. Every
                                        // selection then adds the chip's label to
                                        // selectedKeyWordList, which the send button joins into
                                        // the bid.
                                        if (dcm.selectedKeyWordList.size() == 0) {
                                            dcm.isSelected = true;
                                            methodList.set(holder.getAdapterPosition(), dcm);
                                        }
                                        if (dcm.isSelected) {
                                            dcm.selectedKeyWordList.add(receiverH.configChipCloud.getchipCloud(index));
                                        } else {
                                            dcm.isSelected = true;
                                            methodList.set(holder.getAdapterPosition(), dcm);
                                        }

                                    }

                                    @Override
                                    public void chipDeselected(int index) {
                                        // Removes the chip's label by value, so one deselection
                                        // removes one equal label.
                                        dcm.selectedKeyWordList.remove(receiverH.configChipCloud.getchipCloud(index));
                                    }
                                })
                                .build();
                        // Tags the cloud with the row id, which is parsed as an int here.
                        receiverH.configChipCloud.setSetchipCloudId(Integer.parseInt(dcm.id));
                    }

                    // The zero datetime means no minimum departure was set and is shown as
                    // "Immediate". Any other value is split into a time text and a day text by
                    // Helper.
                    if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        receiverH.txtDeptDateStartTimeMin.setText("Immediate");
                        receiverH.txtDeptDateStartDayMin.setText("");
                    } else {
                        receiverH.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMin.trim()));
                        receiverH.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMin.trim()));
                    }

                    // A missing minimum arrival shows "-", unlike the other three times, which
                    // show "Immediate".
                    if (dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        receiverH.txtArrivalDateTimeMin.setText("-");
                        receiverH.txtArrivalDateTimeDayMin.setText("");
                    } else {
                        receiverH.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMin.trim()));
                        receiverH.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMin.trim()));
                    }

                    // Hides the max-info block when there is no latest departure. The arrival
                    // check below sets the same view again, so in the end only arrivalDatetimeMax
                    // decides its visibility.
                    if (dcm.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        receiverH.txtDeptDateStartTimeMax.setText("Immediate");
                        receiverH.txtDeptDateStartDayMax.setText("");
                        receiverH.rDepartureInfoFromMax.setVisibility(View.GONE);
                    } else {
                        receiverH.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMax.trim()));
                        receiverH.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMax.trim()));
                        receiverH.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                    }

                    // Overrides the visibility chosen for rDepartureInfoFromMax just above.
                    if (dcm.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        receiverH.txtArrivalDateTimeMax.setText("Immediate");
                        receiverH.txtArrivalDateTimeDayMax.setText("");
                        receiverH.rDepartureInfoFromMax.setVisibility(View.GONE);
                    } else {
                        receiverH.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMax.trim()));
                        receiverH.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMax.trim()));
                        receiverH.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                    }

                    // Empty place names leave whatever text the views had before.
                    if(!TextUtils.isEmpty(dcm.from))
                        receiverH.txtDeptStartPlace.setText(dcm.from);

                    if(!TextUtils.isEmpty(dcm.to))
                        receiverH.txtArrivalDateTimeEndPlace.setText(dcm.to);
                    // The rating is display-only, because taps on the stars are turned off.
                    receiverH.ratPerson.setStar(dcm.rating);
                    receiverH.ratPerson.setmClickable(false);

                    receiverH.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    // Opens the profile of the user who posted this row.
                    receiverH.profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fActivity.showPointProfile(dcm.iUserID);
                        }
                    });

                    // A row note is prefilled into the comment field. Unless the user edits it,
                    // the send button submits it as transporterComment.
                    if (TextUtils.isEmpty(dcm.note)) {
                        receiverH.rComment.setVisibility(View.GONE);

                    } else {
                        receiverH.rComment.setVisibility(View.VISIBLE);
                        receiverH.edtAddComment.setText(dcm.note);

                    }

                    // The method picker opens only when the row lists more than one method id. It
                    // shows the matching synced methods in the synced list's order, and a single
                    // id makes the tap do nothing.
                    receiverH.imgMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            modelShowOnscreenList = new ArrayList<>();
                            if (!TextUtils.isEmpty(dcm.transportMethod)) {
                                List<String> listM_id = new ArrayList<String>(Arrays.asList(dcm.transportMethod.split(",")));
                                if(listM_id.size()>1){
                                    if (databaseMethodList.size() > 0) {
                                        for (com.valdero.vtccustomer.model.SyncAPi.Method method : databaseMethodList) {

                                            for (String m :listM_id) {
                                                if (method.id_method.equalsIgnoreCase(m)) {
                                                    modelShowOnscreenList.add(new SpinnerModel(method.id_method, method.selectIcon, method.name));
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            if(modelShowOnscreenList.size()>0){
                                fActivity.ShowInflateLayout(modelShowOnscreenList);
                            }

                        }
                    });

                    // After the amount checks, the rest of the flow is gated in this order. An
                    // empty wallet string ends the tap with no message. A pending transporter
                    // rating shows a dialog. A non-transporter gets a dialog. Only then does
                    // LatlngCalc start the distance lookup that posts the bid.
                    receiverH.imgSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Helper.hideKeyboard(fActivity.activity);
                            // The check uses the trimmed text; an empty field or an amount of 0 or
                            // less (text that is not a number, such as "12,5", counts as 0) stops
                            // the bid with a snackbar.
                            if(TextUtils.isEmpty(receiverH.edtBidAmount.getText().toString().trim()))
                            {
                                Snackbar.showSnackBar(fActivity.activity, receiverH.edtBidAmount, true, fActivity.activity.getString(R.string.bid_price_validation));
                            }
                            else if (Helper.parseBidAmount(receiverH.edtBidAmount.getText().toString().trim()) <=0){
                                Snackbar.showSnackBar(fActivity.activity, receiverH.edtBidAmount, true, fActivity.activity.getString(R.string.bid_minimum_price_validation));
                            }
                            else
                            {

                                Helper.hideKeyboard(fActivity.activity);
                                // placeBidRequest lives on the adapter; LatlngCalc keeps its own
                                // reference to it when called, so the bid goes out with the
                                // values set here.
                                placeBidRequest = new PlaceBidRequest();
                                placeBidRequest.id = Integer.parseInt(dcm.id);
                                placeBidRequest.bidPrice = receiverH.edtBidAmount.getText().toString();
                                // The selected chip labels are joined with commas, so "fragile"
                                // and "heavy" are sent as "fragile,heavy", and no selection gives
                                // "".
                                placeBidRequest.keyword = TextUtils.join(",", dcm.selectedKeyWordList);
                                if (receiverH.edtAddComment.getText().toString().trim().length() == 0) {
                                    placeBidRequest.transporterComment = "";
                                } else {
                                    placeBidRequest.transporterComment = receiverH.edtAddComment.getText().toString().trim();
                                }

                                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                                    // Yes simulates a tap on the activity's rides view, and No
                                    // only closes the dialog.
                                    if (AppConstant.CURRENT_USER.isTransporterRatingPending.equalsIgnoreCase("1")) {

                                        new AlertDialog.Builder(fActivity.activity)
                                                .setTitle("Harbin")
                                                .setMessage(R.string.set_msg_rating)
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        fActivity.activity.lRides.callOnClick();
                                                    }
                                                })
                                                .setNegativeButton(android.R.string.no, null).setCancelable(false)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    } else {
                                        // isTransporter equal to "0" blocks bidding with a dialog
                                        // that only dismisses.
                                        if (AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {

                                            new AlertDialog.Builder(fActivity.activity)
                                                    .setTitle("Harbin")
                                                    .setMessage(R.string.str_your_are_not_transporter)
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();

                                                        }
                                                    }).setCancelable(false)
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();

                                        } else {

                                            try {
                                                // The origin is the device's current GPS position
                                                // and the destination is the pickup point of the
                                                // row. The bid is posted only after the distance
                                                // call succeeds.
                                                LatlngCalc("" + new GPSTracker(fActivity.activity).getLatitude(),
                                                        "" + new GPSTracker(fActivity.activity).getLongitude(),
                                                        dcm.fromLatitude,
                                                        dcm.fromLongitude,
                                                        ((ReceiverBidOrderListViewHolder) holder).imgSend);
                                            } catch (Exception e) {

                                                // Any exception thrown while starting the lookup
                                                // shows the distance error snackbar on the tapped
                                                // view.
                                                Snackbar.showSnackBar(fActivity.activity, view, true, fActivity.getString(R.string.distance_error));

                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    });

                    // The whole row goes to the map screen as JSON under "bidDetail". It is
                    // started from the fragment with request code 521, so the result comes back to
                    // the fragment.
                    receiverH.imgNavigation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent =new Intent(fActivity.activity, PathDrawMapsActivity.class);
                            intent.putExtra("bidDetail",new Gson().toJson(dcm));
                            fActivity.startActivityForResult(intent,521);

                        }
                    });

                    // transportType "1", "2" and "3" map to the labels People, Mail and Package.
                    // Any other value passes an empty label along with the row's
                    // transportTypeData.
                    receiverH.imgTransportType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            modelTransportShowOnscreenList = new ArrayList<>();

                            String typeOfTransport="";
                            if(dcm.transportType.equalsIgnoreCase("1"))//people
                            {
                                typeOfTransport="People";
                            }else if(dcm.transportType.equalsIgnoreCase("2"))//Mail
                            {
                                typeOfTransport="Mail";
                            }else if(dcm.transportType.equalsIgnoreCase("3"))//Package
                            {
                                typeOfTransport="Package";
                            }

                            fActivity.ShowInflateLayoutTranspoter(typeOfTransport,dcm.transportTypeData);
                        }
                    });

                break;
            }
            // The user's own row. It sets no send, refresh or last-bid listener and its profile
            // tap does nothing, so bids are placed only from other users' rows.
            case VIEW_TYPE_MESSAGE_SENT: {

                final ReceiverBidOrderListViewHolder vhMessageSent = (ReceiverBidOrderListViewHolder) holder;

                vhMessageSent.chipCloud.setTag(position);
                vhMessageSent.edtAddComment.setTag(position);
                vhMessageSent.txtName.setTag(position);

                // The premium gate matches the other branch. The prefill differs: it is the row's
                // own minBidPrice, and an empty value or exactly "0" leaves the field blank.
                vhMessageSent.txtStatus.setText("sender");
                try {
                    if(AppConstant.CURRENT_USER.bidSectionConfiguration.get(0).isPremium.equalsIgnoreCase("1"))
                    {
                        if(AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                            vhMessageSent.edtBidAmount.setClickable(true);
                            vhMessageSent.edtBidAmount.setEnabled(true);
                        }
                        else
                        {
                            vhMessageSent.edtBidAmount.setClickable(false);
                            vhMessageSent.edtBidAmount.setEnabled(false);
                        }

                        // Example: a minBidPrice of "15" fills "15", while "" or "0" gives an
                        // empty field.
                        if (TextUtils.isEmpty(dcm.minBidPrice)) {
                            vhMessageSent.edtBidAmount.setText("");
                        } else if (dcm.minBidPrice.equalsIgnoreCase("0")) {
                            vhMessageSent.edtBidAmount.setText("");
                        }  else {
                            vhMessageSent.edtBidAmount.setText("" + dcm.minBidPrice);
                        }
                    }
                    else
                    {
                        if (TextUtils.isEmpty(dcm.minBidPrice)) {
                            vhMessageSent.edtBidAmount.setText("");
                        } else if (dcm.minBidPrice.equalsIgnoreCase("0")) {
                            vhMessageSent.edtBidAmount.setText("");
                        }  else {
                            vhMessageSent.edtBidAmount.setText("" + dcm.minBidPrice);
                        }
                    }

                } catch (Exception ignored) {
                }

                vhMessageSent.imgTransportType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String typeOfTransport="";
                        if(dcm.transportType.equalsIgnoreCase("1"))//people
                        {
                            typeOfTransport="People";
                        }else if(dcm.transportType.equalsIgnoreCase("2"))//Mail
                        {
                            typeOfTransport="Mail";
                        }else if(dcm.transportType.equalsIgnoreCase("3"))//Package
                        {
                            typeOfTransport="Package";
                        }

                        fActivity.ShowInflateLayoutTranspoter(typeOfTransport,dcm.transportTypeData);
                    }
                });

                // The distance, countdown, trust icon, name, images and method, payment and
                // transport icons follow the same rules as the other branch.
                vhMessageSent.txtKm.setText(dcm.distanceInKm + "km");
                vhMessageSent.txtPriceSymbolD.setText("" + AppConstant.CURRENT_USER.currencySymbol);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = format.format(calendar.getTime());
                try {
                    if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00") && dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        vhMessageSent.imgRedClock.setVisibility(View.VISIBLE);
                        vhMessageSent.rDayCount.setVisibility(View.INVISIBLE);
                    } else if (printDifferenceDate(format.parse(currentTime), format.parse(dcm.departDatetimeMax), vhMessageSent.txtDayCount, vhMessageSent.txtHourCount, vhMessageSent.txtMinCount, vhMessageSent.lDay, vhMessageSent.lHour, vhMessageSent.lMin)) {

                        vhMessageSent.rDayCount.setVisibility(View.INVISIBLE);
                        vhMessageSent.imgRedClock.setVisibility(View.VISIBLE);
                    } else {
                        vhMessageSent.rDayCount.setVisibility(View.VISIBLE);
                        vhMessageSent.imgRedClock.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dcm.isTrusted == 0) {
                    vhMessageSent.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    vhMessageSent.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }

                vhMessageSent.txtName.setText(dcm.name.trim());

                Picasso.get().load(dcm.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(vhMessageSent.profile_image);

                // The same method parsing as the other row type. For "2,4" it shows "+ 1" and the
                // icon for id 2.
                if (!TextUtils.isEmpty(dcm.transportMethod)) {
                    List<String> listM_id = new ArrayList<String>(Arrays.asList(dcm.transportMethod.split(",")));
                    if(listM_id.size()>1){
                        vhMessageSent.tvImgCount.setVisibility(View.VISIBLE);
                        vhMessageSent.tvImgCount.setText("+ "+(listM_id.size()-1));
                    }
                    else{
                        vhMessageSent.tvImgCount.setVisibility(View.INVISIBLE);
                    }

                    method_id_img = Integer.parseInt(listM_id.get(0));
                    modelSpinnerList = new ArrayList<>();
                    if (databaseMethodList.size() > 0) {
                        for (com.valdero.vtccustomer.model.SyncAPi.Method method : databaseMethodList) {

                            for (String m :listM_id) {
                                if (method.id_method.equalsIgnoreCase(m)) {
                                    modelSpinnerList.add(new SpinnerModel(method.id_method, method.selectIcon, method.name));
                                }
                            }

                            if (method.id_method.equalsIgnoreCase("" + method_id_img)) {
                                Picasso.get()
                                        .load(method.selectIcon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(vhMessageSent.imgMethod);
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(dcm.paymentMethod)) {
                    List<String> listM_id = new ArrayList<String>(Arrays.asList(dcm.paymentMethod.split(",")));
                    payment_id_img =Integer.parseInt(listM_id.get(0));

                    if (databasePaymentMethod.size() > 0) {
                        for (PaymentMethod method : databasePaymentMethod) {
                            if (method.id.equalsIgnoreCase("" + payment_id_img)) {
                                Picasso.get()
                                        .load(method.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(vhMessageSent.imgPaymentMethod);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(dcm.transportType)) {

                    if (databaseTransportType.size() > 0) {
                        for (Transport method : databaseTransportType) {
                            if (method.id.equalsIgnoreCase("" + dcm.transportType)) {
                                Picasso.get()
                                        .load(method.icon)
                                        .placeholder(R.drawable.ic_empty)
                                        .error(R.drawable.ic_empty)
                                        .into(vhMessageSent.imgTransportType);
                            }
                        }
                    }
                }

                // The same keyword chips as the other branch, with extra left and right chip
                // padding.
                if (!dcm.isSelected && !TextUtils.isEmpty(dcm.keyword)) {
                    String keyWordTemp = dcm.keyword.replace(" ", "");
                    Collections.addAll(keyWordMainList = new ArrayList<>(), keyWordTemp.trim().split(","));
                    vhMessageSent.configChipCloud.chipCloud(vhMessageSent.chipCloud)
                            .selectedColor(Color.parseColor("#e1e1e1"))
                            .selectedFontColor(Color.parseColor("#2877DE"))
                            .deselectedColor(Color.parseColor("#e1e1e1"))
                            .deselectedFontColor(Color.parseColor("#2877DE"))
                            .selectTransitionMS(500)
                            .deselectTransitionMS(250)
                            .labels(keyWordMainList.toArray(new String[keyWordMainList.size()]))
                            .mode(ChipCloud.Mode.MULTI)
                            .allCaps(false)
                            .gravity(FlowLayout.Gravity.LEFT)
                            .textSize(fActivity.getResources().getDimensionPixelSize(R.dimen.default_textsize_s))
                            .verticalSpacing(fActivity.getResources().getDimensionPixelSize(R.dimen.vertical_spacing_s))
                            .minHorizontalSpacing(fActivity.getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing_s))
                            .paddingLeftSize(fActivity.getResources().getDimensionPixelSize(R.dimen.material_chip_paddingLeft_s))
                            .paddingRightSize(fActivity.getResources().getDimensionPixelSize(R.dimen.material_chip_paddingRight_s))
                            .chipListener(new ChipListener() {
                                @Override
                                public void chipSelected(int index) {
                                    // The same selection rule as the other branch, writing the row
                                    // back at the holder's current position on first selection.
                                    if (dcm.selectedKeyWordList.size() == 0) {
                                        dcm.isSelected = true;
                                        methodList.set(holder.getAdapterPosition(), dcm);
                                    }
                                    if (dcm.isSelected) {
                                        dcm.selectedKeyWordList.add(vhMessageSent.configChipCloud.getchipCloud(index));
                                    } else {
                                        dcm.isSelected = true;
                                        methodList.set(holder.getAdapterPosition(), dcm);
                                    }

                                }
                                @Override
                                public void chipDeselected(int index) {
                                    dcm.selectedKeyWordList.remove(vhMessageSent.configChipCloud.getchipCloud(index));
                                }
                            })
                            .build();
                    vhMessageSent.configChipCloud.setSetchipCloudId(Integer.parseInt(dcm.id));
                }

                // The zero datetime shows "Immediate" for the departures and the latest arrival,
                // and "-" for the minimum arrival.
                if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    vhMessageSent.txtDeptDateStartTimeMin.setText("Immediate");
                    vhMessageSent.txtDeptDateStartDayMin.setText("");
                } else {
                    vhMessageSent.txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMin.trim()));
                    vhMessageSent.txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMin.trim()));
                }

                if (dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    vhMessageSent.txtArrivalDateTimeMin.setText("-");
                    vhMessageSent.txtArrivalDateTimeDayMin.setText("");
                } else {
                    vhMessageSent.txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMin.trim()));
                    vhMessageSent.txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMin.trim()));
                }

                if (dcm.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    vhMessageSent.txtDeptDateStartTimeMax.setText("Immediate");
                    vhMessageSent.txtDeptDateStartDayMax.setText("");
                    vhMessageSent.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    vhMessageSent.txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMax.trim()));
                    vhMessageSent.txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMax.trim()));
                    vhMessageSent.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                // As in the other branch, this check decides the final visibility of
                // rDepartureInfoFromMax.
                if (dcm.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    vhMessageSent.txtArrivalDateTimeMax.setText("Immediate");
                    vhMessageSent.txtArrivalDateTimeDayMax.setText("");
                    vhMessageSent.rDepartureInfoFromMax.setVisibility(View.GONE);
                } else {
                    vhMessageSent.txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMax.trim()));
                    vhMessageSent.txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMax.trim()));
                    vhMessageSent.rDepartureInfoFromMax.setVisibility(View.VISIBLE);
                }

                if(!TextUtils.isEmpty(dcm.from))
                    vhMessageSent.txtDeptStartPlace.setText(dcm.from);

                if(!TextUtils.isEmpty(dcm.to))
                    vhMessageSent.txtArrivalDateTimeEndPlace.setText(dcm.to);

                vhMessageSent.ratPerson.setStar(dcm.rating);
                vhMessageSent.ratPerson.setmClickable(false);

                vhMessageSent.rDateTimeShowClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                vhMessageSent.profile_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // The note is prefilled into the comment field, and the block is hidden when there
                // is no note.
                if (TextUtils.isEmpty(dcm.note)) {
                    vhMessageSent.rComment.setVisibility(View.GONE);
                } else {
                    vhMessageSent.rComment.setVisibility(View.VISIBLE);
                    vhMessageSent.edtAddComment.setText(dcm.note);
                }
                // Opens the method picker only for more than one method id, the same as the other
                // row type.
                vhMessageSent.imgMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        modelShowOnscreenList = new ArrayList<>();
                        if (!TextUtils.isEmpty(dcm.transportMethod)) {
                            List<String> listM_id = new ArrayList<String>(Arrays.asList(dcm.transportMethod.split(",")));

                            if(listM_id.size()>1){

                                if (databaseMethodList.size() > 0) {
                                    for (com.valdero.vtccustomer.model.SyncAPi.Method method : databaseMethodList) {

                                        for (String m :listM_id) {
                                            if (method.id_method.equalsIgnoreCase(m)) {
                                                modelShowOnscreenList.add(new SpinnerModel(method.id_method, method.selectIcon, method.name));
                                            }
                                        }

                                    }
                                }
                            }

                        }

                        if(modelShowOnscreenList.size()>0){
                            fActivity.ShowInflateLayout(modelShowOnscreenList);
                        }

                    }
                });

                // Passes the row as JSON to the map screen with request code 521.
                vhMessageSent.imgNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent =new Intent(fActivity.activity, PathDrawMapsActivity.class);
                        intent.putExtra("bidDetail",new Gson().toJson(dcm));
                        fActivity.startActivityForResult(intent,521);
                    }
                });

                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        try {
            return methodList.size();
        } catch (Exception e) {
            e.getMessage();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (methodList.get(position).iUserID.equals(AppConstant.CURRENT_USER.id)) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    /**
     * Fills the countdown to endDate and returns true when the row should show the red clock
     * instead. The gap is split into days, hours, minutes and seconds, but seconds are never
     * shown. A positive day count shows days and hours, hides minutes and returns false. With zero
     * days and at least one hour, hours and minutes are shown and the result is false; with zero
     * hours and 1 to 58 minutes they are shown and the result is true. Examples: 1 d 3 h 20 m shows
     * "01" and "03" and returns false; 2 h 30 m shows "02" and "30" and returns false; 45 m shows
     * "00" and "45" and returns true. A gap under an hour with 0 or 59 minutes, or a negative gap,
     * changes no view and returns true.
     */
    public boolean printDifferenceDate(Date startDate, Date endDate, TextView txtDayCount, TextView txtHourCount, TextView txtMinCount, LinearLayout l_day_show, LinearLayout l_hour_show, LinearLayout l_min_show) {
        // Each division takes whole units and the remainder carries down. Example: 98,400,000 ms
        // is 1 day (86,400,000), leaving 12,000,000, which is 3 hours (10,800,000), leaving
        // 1,200,000, which is 20 minutes.
        long different = endDate.getTime() - startDate.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;

        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;
        long elapsedSeconds = different / secondsInMilli;
        // Starts true, so a gap that none of the three checks matches reports the red clock.
        boolean finish = true;

        // Pads to at least two digits: 5 becomes "05" and 123 stays "123".
        NumberFormat format = new DecimalFormat("00");//two digit number
        if (elapsedDays > 0) {
            txtDayCount.setText("" + format.format(elapsedDays));
            txtHourCount.setText("" + format.format(elapsedHours));
            l_day_show.setVisibility(View.VISIBLE);
            l_hour_show.setVisibility(View.VISIBLE);
            l_min_show.setVisibility(View.GONE);
            finish = false;
        }
        if (elapsedDays == 0 && elapsedHours > 0) {
            txtHourCount.setText("" + format.format(elapsedHours));
            txtMinCount.setText("" + format.format(elapsedMinutes));
            l_day_show.setVisibility(View.GONE);
            l_hour_show.setVisibility(View.VISIBLE);
            l_min_show.setVisibility(View.VISIBLE);
            finish = false;
        }
        if (elapsedDays == 0 && elapsedMinutes > 0 && elapsedMinutes < 59 && elapsedHours == 0) {
            txtHourCount.setText("" + format.format(elapsedHours));
            txtMinCount.setText("" + format.format(elapsedMinutes));
            l_day_show.setVisibility(View.GONE);
            l_hour_show.setVisibility(View.VISIBLE);
            l_min_show.setVisibility(View.VISIBLE);
            finish = true;
        }

        return finish;
    }

    /**
     * Removes the row and animates only that removal. Listeners of other rows keep the position
     * they captured when they were bound.
     */
    public void removeItem(int position) {
        methodList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Requests the pin/marker list with the given filter values plus the device's position,
     * language, app version and the user's default delivery method. The reply comes back to
     * getApiResponse as type 133.
     */
    public void syncPinListWithList(
            String transportType,
            String latitude,
            String longitude,
            String immediatelySingleSelection,
            String filter1DateTime,
            String MaxKMPrice,
            String bidDeliveryMethod,
            String deliveryType,
            String departureDate,
            String arrivalDate,
            String isTrusted,
            String paymentMethod,
            String filterDepartLatitudeLongitude,
            String filterArrivalLatitudeLongitude,
            String is_filter_apply) {

        // Non-transporters send "0". For a transporter, the deliveryMethodId of the first default
        // delivery method is sent, and "" if there are no delivery methods or none is default.
        String userBidDeliveryMethod = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {

            userBidDeliveryMethod="";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod m : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (m.defaultDmethod.equalsIgnoreCase("1")) {
                        userBidDeliveryMethod = m.deliveryMethodId;
                        break;
                    } else {
                        userBidDeliveryMethod = "";
                    }
                }
            }
        }

        // Without a network, no request is made and a snackbar shows on the activity's bottom
        // view.
        if (NetworkUtils.isNetworkAvailable(fActivity.activity))
            new ApiRequest<GetResponseMarker>(fActivity.activity, ApiInitialize.initializes().SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(fActivity.activity).getLatitude(),
                    "" + new GPSTracker(fActivity.activity).getLongitude(),
                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                    Helper.versionAppName(FacebookSdk.getApplicationContext()),
                    "Android",
                    "user", transportType,
                    latitude,
                    longitude,
                    immediatelySingleSelection,
                    filter1DateTime,
                    MaxKMPrice,
                    bidDeliveryMethod,
                    deliveryType,
                    departureDate,
                    arrivalDate,
                    isTrusted,
                    paymentMethod,
                    filterDepartLatitudeLongitude,
                    filterArrivalLatitudeLongitude,
                    is_filter_apply,
                    userBidDeliveryMethod,
                    "user"), 133, true, this);
        else
            Snackbar.showSnackBar(fActivity.activity, fActivity.activity.lBottom, true, fActivity.activity.getString(R.string.network_error));

    }

    @Override
    public void getApiResponse(ApiResponseManager<?> mResponse) {
        if (mResponse.getType() == 116) {
            PlaceBidResponse mModel = (PlaceBidResponse) mResponse.getResponse();
            if (mModel.status == 200) {
                // After a successful bid, the new wallet value and current GPS position are stored
                // on the user, saved through the session, and the user details are read back.
                AppConstant.CURRENT_USER.wallet = mModel.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(fActivity.activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(fActivity.activity).getLongitude();
                fActivity.activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                fActivity.activity.sessionManager.isLogin(true);
                fActivity.activity.sessionManager.getUserDetails(true);

                // With GPS on and a readable location, the pin list is requested again with the
                // saved filter values. With GPS off, the user is asked to turn on high-accuracy
                // location instead.
                if (new GPSTracker(fActivity.activity).isGPSEnabled) {
                    if (new GPSTracker(fActivity.activity).canGetLocation) {
                        syncPinListWithList(
                                AppConstant.Filter_Request_MODEL.transportType,
                                "" + new GPSTracker(fActivity.activity).getLatitude(),
                                "" + new GPSTracker(fActivity.activity).getLongitude(),
                                AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                                AppConstant.Filter_Request_MODEL.filter1DateTime,
                                AppConstant.Filter_Request_MODEL.filterMaxKM,
                                AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                                AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                                AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                                AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                                AppConstant.Filter_Request_MODEL.filterIsTrusted,
                                AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                                AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                                AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                                AppConstant.Filter_Request_MODEL.is_filter_apply);
                    }
                } else {
                    // The settings request is stored on the activity before openGpsEnableSetting
                    // runs, so that method can use it.
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                    builder.addLocationRequest(new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));
                    builder.setAlwaysShow(true);
                    fActivity.activity.mLocationSettingsRequest = builder.build();
                    fActivity.activity.openGpsEnableSetting();
                }

               // Passes the point value returned by the bid to the activity's animation, with the
               // "min" mode string.
               fActivity.activity.animationPoint(mModel.data.upoint, "min");

            } else {
                // A failed bid shows the server's error message as a toast. The delayed block
                // below runs in either case.
                UtilKt.ShowToast(mModel.message.error, fActivity.activity.activity);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {

                        if(fActivity.sessionAdvertising.size()>0){

                            for(Advertising m : fActivity.sessionAdvertising)
                            {
                                if(m.sysFlag.equalsIgnoreCase("bid"))
                                {
                                    if(m.status.equalsIgnoreCase("active"))
                                    {
                                        break;
                                    }
                                }
                             }
                        }

                    }
                }
            }, 2000);

        }else if (mResponse.getType() == 133) {
            // On success, the adapter does not read the returned markers itself. It hands the same
            // saved filters to the activity's own syncPinListWithList, which is a different method
            // from this adapter's.
            GetResponseMarker mModel = (GetResponseMarker) mResponse.getResponse();
            if (mModel.status == 200) {
                fActivity.activity.syncPinListWithList(
                        AppConstant.Filter_Request_MODEL.transportType,
                        "" + new GPSTracker(fActivity.activity).getLatitude(),
                        "" + new GPSTracker(fActivity.activity).getLongitude(),
                        AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                        AppConstant.Filter_Request_MODEL.filter1DateTime,
                        AppConstant.Filter_Request_MODEL.filterMaxKM,
                        AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                        AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                        AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                        AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                        AppConstant.Filter_Request_MODEL.filterIsTrusted,
                        AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                        AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                        AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                        AppConstant.Filter_Request_MODEL.is_filter_apply);
            }else {
                UtilKt.ShowToast(mModel.message.error, fActivity.activity);
            }

        }

    }

    /**
     * Looks up the driving distance and traffic time from the origin to the destination. If the
     * lookup succeeds, it posts the bid from placeBidRequest with those values and a
     * reverse-geocoded origin address. Every failure path ends in a snackbar on imgSend.
     */
    private void LatlngCalc(final String from_latitude, final String from_longitude, final String to_latitude, final String to_longitude, final ImageView imgSend) throws JSONException {

        // The queue is built on the application context, not on the activity, because it is static
        // and shared.
        if (distanceRequestQueue == null) {
            distanceRequestQueue = Volley.newRequestQueue(fActivity.activity.getApplicationContext());
        }
        RequestQueue requestQueue = distanceRequestQueue;
        // A later send tap replaces the field, not this local, so the reply to this call always
        // posts the bid it was started for.
        final PlaceBidRequest bidRequest = placeBidRequest;

        // Coordinates are passed as the strings received. The query asks for driving mode with
        // departure now, so the reply includes a traffic-based duration.
        String query = WebConstant.getDISTANCE_MATRIX_URL() + "?" +
                "origins=" + from_latitude + "," + from_longitude +
                "&destinations=" + to_latitude + "," + to_longitude +
                "&departure_time=now&mode=driving&sensor=false";
        String url = query + "&key=YOUR_GOOGLE_MAPS_API_KEY";

        // the API key is left out of the log
        Log.v("distanceeeeeeeeU", query);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                ResponseDistanceCalDCM mResponse = new Gson().fromJson(response, ResponseDistanceCalDCM.class);

                // The bid is posted only when the overall status and the first element's status
                // are OK. An OK reply with no rows or no elements ends silently.
                if (mResponse.status.equalsIgnoreCase("OK")) {

                    if (mResponse.rows.size() > 0) {

                        if (mResponse.rows.get(0).elements.size() > 0) {

                            if (mResponse.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {

                                String distanceInKm = "";
                                String distanceInText = "";
                                String distanceInMinutes = "";

                                // The distance value is divided by 1000 and the traffic duration
                                // by 60. For example, 12500 and 1830 become "12.5" km and "30.5"
                                // minutes, sent as Double strings.
                                Double disInKmsValue = Double.parseDouble(String.valueOf(mResponse.rows.get(0).elements.get(0).distance.value)) / 1000D;
                                Double disInMinutesValue = Double.parseDouble(String.valueOf(mResponse.rows.get(0).elements.get(0).duration_in_traffic.value)) / 60D;
                                distanceInKm = disInKmsValue.toString();
                                distanceInMinutes = disInMinutesValue.toString();
                                distanceInText = mResponse.rows.get(0).elements.get(0).distance.text;
                                Log.v("distanceeeeeeee", distanceInText);
                                Log.v("distanceeeeeeee", distanceInKm);
                                Log.v("distanceeeeeeee", distanceInMinutes);

                                // The bid carries the transporterFormId of the first default
                                // delivery method, not the deliveryMethodId used by
                                // syncPinListWithList, and "" when none is default.
                                String userBidDeliveryMethodId = "";
                                if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                                    for (UserDeliveryMethod m : AppConstant.CURRENT_USER.deliveryMethod) {
                                        if (m.defaultDmethod.equalsIgnoreCase("1")) {
                                            userBidDeliveryMethodId = m.transporterFormId;
                                            break;
                                        } else {
                                            userBidDeliveryMethodId = "";
                                        }
                                    }
                                }

                                String address = "";
                                Geocoder geocoder;
                                List<Address> addresses;
                                // Reverse-geocodes the origin with an en-US locale and keeps the
                                // first address line. No result or an IOException sends an empty
                                // address.
                                geocoder = new Geocoder(FacebookSdk.getApplicationContext(), new Locale("en", "US"));
                                try {
                                    addresses = geocoder.getFromLocation(Double.parseDouble(from_latitude), Double.parseDouble(from_longitude), 1);
                                    if (addresses.size() > 0)
                                        address = String.format("%s", addresses.get(0).getAddressLine(0));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // The bid is posted as type 116 with the captured bidRequest
                                // fields and the distance, minutes and address worked out above.
                                if (NetworkUtils.isNetworkAvailable(fActivity.activity))
                                    new ApiRequest<PlaceBidResponse>(fActivity.activity, ApiInitialize.initializes().PlaceBid("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                            "" + new GPSTracker(fActivity.activity).getLatitude(),
                                            "" + new GPSTracker(fActivity.activity).getLongitude(),
                                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                            "Android",
                                            "user",
                                            bidRequest.id,
                                            bidRequest.bidPrice,
                                            bidRequest.departureDateTime,
                                            bidRequest.arrivalDateTime,
                                            bidRequest.keyword,
                                            bidRequest.transporterComment,
                                            userBidDeliveryMethodId,
                                            distanceInKm,
                                            distanceInMinutes,
                                            address), 116, true, BidListSenderReceiverAdapter.this);
                                else
                                    Snackbar.showSnackBar(fActivity.activity, imgSend, true, fActivity.activity.getString(R.string.network_error));

                            } else {
                                // An element status other than OK, for example when no route is
                                // found, shows the distance error.
                                Snackbar.showSnackBar(fActivity.activity, imgSend, true, fActivity.getString(R.string.distance_error));
                            }

                        }
                    }
                } else {
                    Snackbar.showSnackBar(fActivity.activity, imgSend, true, fActivity.getString(R.string.distance_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors from Volley show the same distance error snackbar.
                Snackbar.showSnackBar(fActivity.activity, imgSend, true, fActivity.getString(R.string.distance_error));
            }
        });

        // Volley delivers both listeners on the main thread, so they can update views directly.
        requestQueue.add(jsonObjectRequest);

    }

}
