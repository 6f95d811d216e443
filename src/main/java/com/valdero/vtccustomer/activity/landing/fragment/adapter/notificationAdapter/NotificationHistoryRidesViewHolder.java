/*
 * Keeps references to the views of one notification history row. Each view is looked up by its
 * matching id once in the constructor, so binding code can set text, images, rating and visibility
 * without repeated findViewById calls. Every field is assigned there, and any id missing from the
 * inflated layout leaves its field null.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationHistoryRidesViewHolder extends RecyclerView.ViewHolder {


    /**
     * Round avatar views from the hdodenhof CircleImageView library, one for the From side and one
     * for the To side.
     */
    public CircleImageView profile_imageFrom;
    public CircleImageView profile_imageTo;
    public ImageView imgMethod;
    public ImageView imgTrustFrom;
    public ImageView imgTrustTo;
    public TextView txtNameFrom;
    public TextView txtNameTo;
    public TextView txtComplete;
    public TextView txtBidPrice;
    /**
     * The time and day views come in both Min and Max variants. Each is bound by its own id, so
     * the two sets can be filled independently.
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
    public ImageView imgTransportType;
    /**
     * These are containers rather than single views, so visibility set on them applies to all
     * their children.
     */
    public RelativeLayout rDepartureInfoFromMax;
    public RelativeLayout rDateTimeShowClick;
    public Button btnTransporter;
    public RatingBar ratPersonComplete;
    public ImageView imgPaymentMethod;



    /**
     * tvImgCount is a TextView, so a count must be set as a String. setText(int) would treat the
     * number as a string resource id.
     */
    public ImageView imgFile;
    public TextView tvImgCount;

    /**
     * Needs a view inflated from a layout that contains these ids. The lookups run once per
     * holder, not on every bind.
     */
    public NotificationHistoryRidesViewHolder(@NonNull View itemView) {
        super(itemView);

        profile_imageFrom = itemView.findViewById(R.id.profile_imageFrom);
        profile_imageTo = itemView.findViewById(R.id.profile_imageTo);

        imgMethod = itemView.findViewById(R.id.imgMethod);


        imgTrustFrom = itemView.findViewById(R.id.imgTrustFrom);
        imgTrustTo = itemView.findViewById(R.id.imgTrustTo);

        txtNameFrom = itemView.findViewById(R.id.txtNameFrom);
        txtNameTo = itemView.findViewById(R.id.txtNameTo) ;
        txtComplete = itemView.findViewById(R.id.txtComplete);
        txtBidPrice = itemView.findViewById(R.id.txtBidPrice) ;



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

        imgTransportType = itemView.findViewById(R.id.imgTransportType);
        btnTransporter = itemView.findViewById(R.id.btnTransporter);
        // ratPersonComplete is a RatingBar, so its value is set as a float rating, not as text.
        ratPersonComplete = itemView.findViewById(R.id.ratPersonComplete);


        imgFile = itemView.findViewById(R.id.imgFile);
    }
}
