/*
 * Keeps references to the child views of one user notification row in the sending layout, found
 * once per holder so the row can be rebound as the list scrolls. The constructor gives the
 * inflated row to RecyclerView.ViewHolder, then assigns each public field from a findViewById
 * lookup on that row. No step depends on another, so the order of lookups is free. The fields
 * cover route and date views, bid distance, estimated time, a message counter and session name,
 * plus confirm, reject and main accept and reject buttons, all reached directly by outside code.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.hedgehog.ratingbar.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A single holder serves many data items in turn, so whatever was set on its views for one item
 * remains until the next bind replaces it.
 */
public class NotificationUserSendViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView profile_image;
    public TextView txtName, txtPriceSymbol,
            txtDeptDateStartTimeMin, txtArrivalDateTimeMin, txtDeptStartPlace, txtArrivalDateTimeEndPlace,
            txtDeptDateStartTimeMax, txtDeptDateStartDayMax, txtArrivalDateTimeMax, txtArrivalDateTimeDayMax,
            txtDeptDateStartDayMin, txtArrivalDateTimeDayMin, tvImgCount, tvRating;

    public ImageView imgMethod, imgTrust, imgPaymentMethod, imgTransportType, imgMethodTypeCar;
    public LinearLayout rConfirmReject;
    public ConstraintLayout rImags;
    public RelativeLayout rDepartureInfoFromMax;
    /**
     * This is the hedgehog library RatingBar, so the ratPerson view in the sending layout must be
     * that class, or creating the holder throws ClassCastException.
     */
    public RatingBar ratPerson;
    public TextView txtHascode, txtBidKm,txtMessageCount,txtEstimateTime,txtSessionName;
    public LinearLayout lSessionName;
    /**
     * btnConform and btnReject have their own ids, distinct from btnAcceptMain and btnRejectMain,
     * so the four fields point at four separate views when the layout defines all four ids.
     */
    public Button btnConform, btnReject, btnAcceptMain, btnRejectMain;
    public LinearLayout rDateTimeShowClick;

    public ConstraintLayout rMessage;
    public ImageView imgMessageCount;

    public NotificationUserSendViewHolder(View itemView) {
        super(itemView);

        // A lookup for an id not present in the inflated row returns null, leaving that field null
        // until the holder is discarded; using it then throws NullPointerException.
        profile_image = itemView.findViewById(R.id.profile_image);
        imgMethod = itemView.findViewById(R.id.imgMethod);
        imgTrust = itemView.findViewById(R.id.imgTrust);
        txtName = itemView.findViewById(R.id.txtName);
        rImags = itemView.findViewById(R.id.rImags);
        ratPerson = itemView.findViewById(R.id.ratPerson);
        txtPriceSymbol = itemView.findViewById(R.id.txtPriceSymbol);
        // Both the Min and the Max departure and arrival views are resolved here, unconditionally,
        // alongside each other.
        txtDeptDateStartTimeMin = itemView.findViewById(R.id.txtDeptDateStartTimeMin);
        txtArrivalDateTimeMin = itemView.findViewById(R.id.txtArrivalDateTimeMin);

        txtDeptStartPlace = itemView.findViewById(R.id.txtDeptStartPlace);
        txtArrivalDateTimeEndPlace = itemView.findViewById(R.id.txtArrivalDateTimeEndPlace);

        txtDeptDateStartTimeMax = itemView.findViewById(R.id.txtDeptDateStartTimeMax);
        txtDeptDateStartDayMax = itemView.findViewById(R.id.txtDeptDateStartDayMax);
        txtArrivalDateTimeMax = itemView.findViewById(R.id.txtArrivalDateTimeMax);
        txtArrivalDateTimeDayMax = itemView.findViewById(R.id.txtArrivalDateTimeDayMax);
        txtDeptDateStartDayMin = itemView.findViewById(R.id.txtDeptDateStartDayMin);
        txtArrivalDateTimeDayMin = itemView.findViewById(R.id.txtArrivalDateTimeDayMin);

        tvImgCount = itemView.findViewById(R.id.tvImgCount);

        imgPaymentMethod = itemView.findViewById(R.id.imgPaymentMethod);

        rDepartureInfoFromMax = itemView.findViewById(R.id.rDepartureInfoFromMax);
        rDateTimeShowClick = itemView.findViewById(R.id.rDateTimeShowClick);

        txtHascode = itemView.findViewById(R.id.txtHascode);
        txtBidKm=itemView.findViewById(R.id.txtBidKm);

        txtEstimateTime=itemView.findViewById(R.id.txtEstimateTime);


        imgTransportType = itemView.findViewById(R.id.imgTransportType);
        btnConform = itemView.findViewById(R.id.btnConform);
        btnReject = itemView.findViewById(R.id.btnReject);
        rConfirmReject = itemView.findViewById(R.id.rConfirmReject);

        imgMethodTypeCar = itemView.findViewById(R.id.imgMethodTypeCar);

        imgMessageCount=itemView.findViewById(R.id.imgMessageCount);
        txtMessageCount = itemView.findViewById(R.id.txtMessageCount);

        rMessage=itemView.findViewById(R.id.rMessage);

        lSessionName=itemView.findViewById(R.id.lSessionName);
        txtSessionName=itemView.findViewById(R.id.txtSessionName);

        //for accept and reject
        btnAcceptMain=itemView.findViewById(R.id.btnAcceptMain);
        btnRejectMain=itemView.findViewById(R.id.btnRejectMain);
    }
}
