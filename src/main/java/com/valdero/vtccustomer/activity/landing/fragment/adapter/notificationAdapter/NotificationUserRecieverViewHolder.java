/*
 * Holds the child views of one user notification row in the receiver layout, resolved once when
 * the holder is created, so rebinding during scrolling needs no further tree searches. The
 * constructor passes the inflated row to RecyclerView.ViewHolder and then fills each public field
 * with a findViewById call against that row. The lookups are independent, so their order does not
 * matter. Besides route, date and price views, it exposes accept, reject and cancel controls, a
 * message counter, an estimated time and session name views, which outside code reaches through
 * the public fields.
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
 * Instances are recycled across data items, so a view's text or visibility set for one item
 * persists until the next bind overwrites it.
 */
public class NotificationUserRecieverViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView profile_image;
    public TextView txtName, txtPriceSymbol,
            txtDeptDateStartTimeMin, txtArrivalDateTimeMin, txtDeptStartPlace, txtArrivalDateTimeEndPlace,
            txtDeptDateStartTimeMax, txtDeptDateStartDayMax, txtArrivalDateTimeMax, txtArrivalDateTimeDayMax,
            txtDeptDateStartDayMin, txtArrivalDateTimeDayMin, tvImgCount, tvRating,txtBidKm;

    public TextView txtReject, txtAccept,txtStatus;
    public ImageView imgMethod, imgTrust, imgPaymentMethod, imgTransportType, imgMethodTypeCar;
    public ConstraintLayout rImags;
    public LinearLayout rInfo,rForHsCode,lSessionName,waitingConfirm;
    public RelativeLayout rDepartureInfoFromMax;
    public LinearLayout rDateTimeShowClick;

    /**
     * This is the hedgehog library RatingBar, not the platform one, so the ratPerson view in this
     * layout must be that class, or the cast inside findViewById fails with ClassCastException in
     * the constructor.
     */
    public RatingBar ratPerson;

    public TextView txtHascode,txtEstimateTime;

    //for accept and reject
    public Button btnCancel;
    public Button btnAcceptMain;
    public Button btnRejectMain;


    public ConstraintLayout rMessage;
    public ImageView imgMessageCount;
    public TextView txtMessageCount,txtSessionName;

    public NotificationUserRecieverViewHolder(View itemView) {
        // Java requires the super call first; the base class keeps the row as its itemView field,
        // while the lookups below use the constructor parameter directly.
        super(itemView);

        // If an id is missing from the inflated layout, findViewById returns null and only that
        // field stays null, so later use of it throws NullPointerException.
        profile_image =itemView.findViewById(R.id.profile_image);
        imgMethod = itemView.findViewById(R.id.imgMethod);
        imgTrust = itemView.findViewById(R.id.imgTrust);
        txtName = itemView.findViewById(R.id.txtName);

        rImags =  itemView.findViewById(R.id.rImags);
        rInfo = itemView.findViewById(R.id.rInfo);
        ratPerson = itemView.findViewById(R.id.ratPerson);
        txtPriceSymbol = itemView.findViewById(R.id.txtPriceSymbol);

        // The Min and Max sets of departure and arrival views are all looked up regardless of
        // which set the row displays.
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

        rDepartureInfoFromMax=itemView.findViewById(R.id.rDepartureInfoFromMax);
        rDateTimeShowClick=itemView.findViewById(R.id.rDateTimeShowClick);

        txtHascode=itemView.findViewById(R.id.txtHascode);

        imgTransportType = itemView.findViewById(R.id.imgTransportType);
        txtReject = itemView.findViewById(R.id.txtReject);
        txtAccept = itemView.findViewById(R.id.txtAccept);
        btnCancel = itemView.findViewById(R.id.btnCancel);
        waitingConfirm = itemView.findViewById(R.id.waitingConfirm);
        txtStatus= itemView.findViewById(R.id.txtStatus);
        imgMethodTypeCar = itemView.findViewById(R.id.imgMethodTypeCar);
        txtBidKm=itemView.findViewById(R.id.txtBidKm);

        rForHsCode=itemView.findViewById(R.id.rForHsCode);

        imgMessageCount=itemView.findViewById(R.id.imgMessageCount);
        txtMessageCount=itemView.findViewById(R.id.txtMessageCount);

        //for estimate time
        txtEstimateTime=itemView.findViewById(R.id.txtEstimateTime);
        txtSessionName = itemView.findViewById(R.id.txtSessionName);
        rMessage = itemView.findViewById(R.id.rMessage);
        lSessionName=itemView.findViewById(R.id.lSessionName);

        //for accept and reject
        btnAcceptMain=itemView.findViewById(R.id.btnAcceptMain);
        btnRejectMain=itemView.findViewById(R.id.btnRejectMain);

    }
}
