/*
 * Caches references to the child views of one ride notification row, so a RecyclerView can rebind
 * the row without searching its view tree again. The constructor receives the already inflated row
 * and hands it to RecyclerView.ViewHolder. It then fills each field with one findViewById call,
 * and the order doesn't matter because no lookup depends on another. After construction the public
 * fields are the only state, and code outside the class reads and writes them directly to set
 * text, images and visibility.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance exists per inflated row and is reused for many data items as the list scrolls, so
 * any text or visibility set on these views stays until the next bind overwrites it.
 */
public class NotificationRidesViewHolder extends RecyclerView.ViewHolder {

    // all ride item
    public TextView txtNameFrom, txtNameTo, txtRequestStatus,
            txtDeptDateStartTimeMin, txtArrivalDateTimeMin, txtDeptStartPlace, txtArrivalDateTimeEndPlace,
            txtDeptDateStartTimeMax, txtDeptDateStartDayMax, txtArrivalDateTimeMax, txtArrivalDateTimeDayMax,
            txtDeptDateStartDayMin, txtArrivalDateTimeDayMin, tvImgCount,txtPrice;


    /**
     * Each field's type must match the view the layout holds under that id, because findViewById
     * casts through its generic return type; if R.id.imgQR were a TextView, this holder's
     * constructor would throw ClassCastException.
     */
    public ImageView imgMethod, imgTrustFrom, imgTrustTo, imgPaymentMethod, imgTransportType,imgQR,imgCall,imgShare,imgInfoTracking;
    public CircleImageView  profile_imageFrom, profile_imageTo;
    public Button btnSubmitReview,btnTransporter;
    public ConstraintLayout rInfo;
    public RelativeLayout rDepartureInfoFromMax;
    public LinearLayout rRating,rCustomerEvent,rTransporterEvent,rDateTimeShowClick;
    /**
     * This is the platform android.widget.RatingBar, unlike the hedgehog library RatingBar used by
     * the two user notification holders, so the ratPerson view in this row's layout must be the
     * platform class.
     */
    public RatingBar ratPerson;
    public ImageView imgNavigation;
    public TextView txtSos;

    public NotificationRidesViewHolder(View itemView) {
        super(itemView);

        // A lookup whose id is absent from the inflated row returns null, so that field stays null
        // and later use throws NullPointerException; every id used here must exist in the row
        // layout.
        profile_imageFrom = itemView.findViewById(R.id.profile_imageFrom);
        profile_imageTo = itemView.findViewById(R.id.profile_imageTo);
        imgMethod = itemView.findViewById(R.id.imgMethod);
        imgTrustFrom = itemView.findViewById(R.id.imgTrustFrom);
        imgTrustTo = itemView.findViewById(R.id.imgTrustTo);
        txtNameFrom = itemView.findViewById(R.id.txtNameFrom);
        txtNameTo = itemView.findViewById(R.id.txtNameTo);
        imgInfoTracking=itemView.findViewById(R.id.imgInfoTracking);
        rInfo = itemView.findViewById(R.id.rInfo);
        txtRequestStatus = itemView.findViewById(R.id.txtRequestStatus);


        // Both the Min and the Max sets of departure and arrival views are resolved
        // unconditionally, whichever set the row later shows.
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

        imgTransportType = itemView.findViewById(R.id.imgTransportType);

        rRating=itemView.findViewById(R.id.rRating);
        rCustomerEvent=itemView.findViewById(R.id.rCustomerEvent);
        rTransporterEvent=itemView.findViewById(R.id.rTransporterEvent);

        btnTransporter= itemView.findViewById(R.id.btnTransporter);
        btnSubmitReview = itemView.findViewById(R.id.btnSubmitReview);
        ratPerson= itemView.findViewById(R.id.ratPerson);
        imgQR=itemView.findViewById(R.id.imgQR);
        imgCall=itemView.findViewById(R.id.imgCall);
        imgShare=itemView.findViewById(R.id.imgShare);
        imgNavigation = itemView.findViewById(R.id.imgNavigation);
        txtSos = itemView.findViewById(R.id.txtSos);
        txtPrice=itemView.findViewById(R.id.txtPrice);

    }
}
