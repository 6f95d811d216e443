/*
 * Caches the views of one bid-order row so binding code can fill them without repeated lookups.
 * The row covers the person (picture, name, rating, trust and method icons), the route (departure
 * and arrival places with times and days, plus distance), a day, hour and minute countdown, price
 * and payment method, a keyword chip cloud, a comment area, a bid amount input with a send button,
 * and status, edit and delete labels. The constructor finds every view once by id and creates one
 * chip-cloud configuration for the holder.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.valdero.vtccustomer.R;
import com.hedgehog.ratingbar.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiverBidOrderListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are public so the adapter that binds this row can write to them directly.
     */
    public CircleImageView profile_image;
    public ImageView imgMethod;
    public ImageView imgTrust;
    public TextView txtName;
    public ConstraintLayout rImags;
    public ImageView imgRefresh;
    public TextView txtDayCount;
    public TextView txtHourCount;
    public ChipCloud chipCloud;
    public RatingBar ratPerson;
    public TextView txtPriceSymbol;
    public TextView tvShowLastBid;
    /**
     * The Min and Max suffixes split each departure and arrival time or day into two labels. The
     * Day fields hold the day and the Time fields hold the time for each end of the route.
     */
    public TextView txtDeptDateStartTimeMin;
    public TextView txtArrivalDateTimeMin;
    public TextView txtDeptStartPlace;
    public TextView txtArrivalDateTimeEndPlace;
    public TextView txtDeptDateStartTimeMax;
    public TextView txtDeptDateStartDayMax;
    public TextView txtArrivalDateTimeMax;
    public TextView txtArrivalDateTimeDayMax;
    public TextView txtDeptDateStartDayMin;
    public TextView txtArrivalDateTimeDayMin;
    public TextView tvImgCount;
    public ImageView imgPaymentMethod;
    public RelativeLayout rDepartureInfoFromMax;
    /**
     * Typed as TextView despite its prefix, so the cast in the constructor succeeds whether the
     * layout holds a plain TextView or an EditText, because EditText extends TextView.
     */
    public TextView edtAddComment;
    public LinearLayout rComment;
    public ImageView imgRedClock;
    /**
     * Together with lDay, lHour and lMin, these hold the countdown. Each unit has its own
     * container, so a unit can be hidden on its own.
     */
    public LinearLayout rDayCount;
    public LinearLayout rDateTimeShowClick;
    public TextView txtDayL;
    public TextView txtHourL;
    public TextView txtMinCount;
    public LinearLayout lDay;
    public LinearLayout lHour;
    public LinearLayout lMin;
    public LinearLayout lShowbid;
    public LinearLayout lPriceSym;
    public ImageView imgTransportType;
    public ImageView imgSend;
    /**
     * Unlike the comment field, this is cast to EditText, so the layout view with this id must be
     * an EditText or the holder fails when it is built.
     */
    public EditText edtBidAmount;
    public LinearLayout rInfo;
    public ImageView imgNavigation;
    public TextView txtStatus;
    public TextView txtDelete;
    public TextView txtEdit;
    public TextView txtPriceSymbolD;
    public TextView txtKm;
    /**
     * Starts empty in the constructor. The binding code is expected to fill it before applying it
     * to chipCloud.
     */
    public ChipCloud.Configure configChipCloud;

    /**
     * itemView is set by the super call to the view passed in, so every lookup below searches this
     * row only. A cast to the wrong type throws ClassCastException when the holder is built. An id
     * missing from the layout leaves its field null until the binding code uses it.
     */
    public ReceiverBidOrderListViewHolder(View view) {
        super(view);
        profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);
        imgMethod = (ImageView) itemView.findViewById(R.id.imgMethod);
        imgTrust = (ImageView) itemView.findViewById(R.id.imgTrust);
        txtName = (TextView) itemView.findViewById(R.id.txtName);
        rImags = (ConstraintLayout) itemView.findViewById(R.id.rImags);
        imgRefresh = (ImageView) itemView.findViewById(R.id.imgRefresh);
        txtDayCount = (TextView) itemView.findViewById(R.id.txtDayCount);
        txtHourCount = (TextView) itemView.findViewById(R.id.txtHourCount);
        // The layout id is chip_cloud, unlike the camel-case field name, so renaming either side
        // means updating this lookup.
        chipCloud = (ChipCloud) itemView.findViewById(R.id.chip_cloud);
        ratPerson = (RatingBar) itemView.findViewById(R.id.ratPerson);
        txtPriceSymbol = (TextView) itemView.findViewById(R.id.txtPriceSymbol);
        tvShowLastBid = (TextView) itemView.findViewById(R.id.tvShowLastBid);
        txtDeptDateStartTimeMin = (TextView) itemView.findViewById(R.id.txtDeptDateStartTimeMin);
        txtArrivalDateTimeMin = (TextView) itemView.findViewById(R.id.txtArrivalDateTimeMin);
        txtDeptStartPlace = (TextView) itemView.findViewById(R.id.txtDeptStartPlace);
        txtArrivalDateTimeEndPlace = (TextView) itemView.findViewById(R.id.txtArrivalDateTimeEndPlace);
        txtDeptDateStartTimeMax = (TextView) itemView.findViewById(R.id.txtDeptDateStartTimeMax);
        txtDeptDateStartDayMax = (TextView) itemView.findViewById(R.id.txtDeptDateStartDayMax);
        txtArrivalDateTimeMax = (TextView) itemView.findViewById(R.id.txtArrivalDateTimeMax);
        txtArrivalDateTimeDayMax = (TextView) itemView.findViewById(R.id.txtArrivalDateTimeDayMax);
        txtDeptDateStartDayMin =  (TextView) itemView.findViewById(R.id.txtDeptDateStartDayMin);
        txtArrivalDateTimeDayMin = (TextView) itemView.findViewById(R.id.txtArrivalDateTimeDayMin);
        tvImgCount = (TextView) itemView.findViewById(R.id.tvImgCount);
        txtPriceSymbol = (TextView) itemView.findViewById(R.id.txtPriceSymbol);
        imgPaymentMethod = (ImageView) itemView.findViewById(R.id.imgPaymentMethod);
        rDepartureInfoFromMax = (RelativeLayout)itemView.findViewById(R.id.rDepartureInfoFromMax);
        edtAddComment = (TextView) itemView.findViewById(R.id.edtAddComment);
        rComment =  (LinearLayout)itemView.findViewById(R.id.rComment);
        imgRedClock = (ImageView)itemView.findViewById(R.id.imgRedClock);
        rDayCount = (LinearLayout)itemView.findViewById(R.id.rDayCount);
        rDateTimeShowClick = (LinearLayout)itemView.findViewById(R.id.rDateTimeShowClick);
        txtDayL = (TextView)itemView.findViewById(R.id.txtDayL);
        txtHourL = (TextView)itemView.findViewById(R.id.txtHourL);
        txtMinCount = (TextView)itemView.findViewById(R.id.txtMinCount);

        lDay = (LinearLayout)itemView.findViewById(R.id.lDay);
        lHour = (LinearLayout)itemView.findViewById(R.id.lHour);
        lMin = (LinearLayout)itemView.findViewById(R.id.lMin);
        lShowbid = (LinearLayout)itemView.findViewById(R.id.lShowbid);
        lPriceSym = (LinearLayout)itemView.findViewById(R.id.lPriceSym);
        imgTransportType = (ImageView)itemView.findViewById(R.id.imgTransportType);
        imgSend = (ImageView)itemView.findViewById(R.id.imgSend);
        edtBidAmount = (EditText)itemView.findViewById(R.id.edtBidAmount);
        rInfo = (LinearLayout)itemView.findViewById(R.id.rInfo);
        imgNavigation = (ImageView) itemView.findViewById(R.id.imgNavigation);
        txtStatus = (TextView)itemView.findViewById(R.id.txtStatus);
        txtDelete = (TextView)itemView.findViewById(R.id.txtDelete);
        txtEdit = (TextView)itemView.findViewById(R.id.txtEdit);
        txtPriceSymbolD = (TextView)itemView.findViewById(R.id.txtPriceSymbolD);
        txtKm = (TextView)itemView.findViewById(R.id.txtKm);

        // Each holder gets its own Configure instance, so chip settings made for one row are not
        // shared with other rows.
        configChipCloud = new ChipCloud.Configure();
    }

}
