/*
 * Holds references to the child views of one bid-list row so that an adapter can fill a row
 * without repeating findViewById lookups. The constructor resolves every field once from the
 * inflated row. RecyclerView then reuses the same holder for different rows, so anything the
 * binding code sets on a view for one row stays there for the next row unless the binding code
 * sets it again.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SenderBidOrderListViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView profile_image;
    public TextView txtName;
    public ImageView imgMethod;
    public RelativeLayout rImags;
    public TextView txtDayCount, txtHourCount;
    public TextView tvRating;
    /**
     * The lookup below uses the id chip_cloud, which does not match this field's name, so search
     * the layout for that id when changing the chip view.
     */
    public ChipCloud chipCloud;
    public RatingBar ratPerson;
    public TextView txtDeptDateStartTimeMin, txtArrivalDateTimeMin;
    public TextView txtDeptStartPlace, txtArrivalDateTimeEndPlace;
    public ImageView imgNavigation, imgTransportType, imgPaymentMethod;
    public TextView txtDeptDateStartTimeMax, txtDeptDateStartDayMax, txtArrivalDateTimeMax, txtArrivalDateTimeDayMax;
    public TextView txtDeptDateStartDayMin, txtArrivalDateTimeDayMin;
    public TextView txtMinCount, tvImgCount;
    public TextView txtDayL, txtHourL;
    public ImageView imgTrust;
    /**
     * The field is typed as TextView, so the layout may declare an EditText or any other TextView
     * subclass under edtAddComment and the assignment still compiles and works.
     */
    public TextView edtAddComment;
    public RelativeLayout rComment;
    public RelativeLayout rDayCountImag, rDayCount;
    public RelativeLayout rNameClick, rDateTimeShowClick, profileView;
    public LinearLayout lDay, lHour, lMin;
    public RelativeLayout rInfo, rDepartureInfoFromMax;
    /**
     * This is the only field not taken from the layout. The constructor creates a fresh Configure,
     * so each holder has its own object and no chip settings are shared between rows.
     */
    public ChipCloud.Configure configChipCloud;

    /**
     * The argument is the root of the inflated row, and each lookup searches only its subtree. If
     * an id is absent from that layout, findViewById returns null, that field stays null, and the
     * first call on it throws a NullPointerException.
     */
    public SenderBidOrderListViewHolder(View inflate) {
        super(inflate);
        profile_image = inflate.findViewById(R.id.profile_image);
        imgMethod = inflate.findViewById(R.id.imgMethod);
        imgTrust = inflate.findViewById(R.id.imgTrust);
        txtName = inflate.findViewById(R.id.txtName);
        rImags = inflate.findViewById(R.id.rImags);
        txtDayCount = inflate.findViewById(R.id.txtDayCount);
        txtHourCount = inflate.findViewById(R.id.txtHourCount);
        tvRating = inflate.findViewById(R.id.tvRating);
        chipCloud = inflate.findViewById(R.id.chip_cloud);
        ratPerson = inflate.findViewById(R.id.ratPerson);
        txtDeptDateStartTimeMin = inflate.findViewById(R.id.txtDeptDateStartTimeMin);
        txtArrivalDateTimeMin = inflate.findViewById(R.id.txtArrivalDateTimeMin);
        txtDeptStartPlace = inflate.findViewById(R.id.txtDeptStartPlace);
        txtArrivalDateTimeEndPlace = inflate.findViewById(R.id.txtArrivalDateTimeEndPlace);
        txtDeptDateStartTimeMax = inflate.findViewById(R.id.txtDeptDateStartTimeMax);
        txtDeptDateStartDayMax = inflate.findViewById(R.id.txtDeptDateStartDayMax);
        txtArrivalDateTimeMax = inflate.findViewById(R.id.txtArrivalDateTimeMax);
        txtArrivalDateTimeDayMax = inflate.findViewById(R.id.txtArrivalDateTimeDayMax);
        txtDeptDateStartDayMin = inflate.findViewById(R.id.txtDeptDateStartDayMin);
        txtArrivalDateTimeDayMin = inflate.findViewById(R.id.txtArrivalDateTimeDayMin);
        tvImgCount = inflate.findViewById(R.id.tvImgCount);
        imgPaymentMethod = inflate.findViewById(R.id.imgPaymentMethod);
        rDepartureInfoFromMax = inflate.findViewById(R.id.rDepartureInfoFromMax);
        edtAddComment = inflate.findViewById(R.id.edtAddComment);
        rComment = inflate.findViewById(R.id.rComment);
        rDayCountImag = inflate.findViewById(R.id.rDayCountImag);
        rDayCount = inflate.findViewById(R.id.rDayCount);
        rNameClick = inflate.findViewById(R.id.rNameClick);
        rDateTimeShowClick = inflate.findViewById(R.id.rDateTimeShowClick);
        profileView = inflate.findViewById(R.id.profileView);
        txtDayL = inflate.findViewById(R.id.txtDayL);
        txtHourL = inflate.findViewById(R.id.txtHourL);
        txtMinCount = inflate.findViewById(R.id.txtMinCount);
        lDay = inflate.findViewById(R.id.lDay);
        lHour = inflate.findViewById(R.id.lHour);
        lMin = inflate.findViewById(R.id.lMin);
        imgTransportType = inflate.findViewById(R.id.imgTransportType);
        imgNavigation = inflate.findViewById(R.id.imgNavigation);
        rInfo = inflate.findViewById(R.id.rInfo);
        // The Configure is created empty here, so the binding code must fill it before using it on
        // chipCloud.
        configChipCloud = new ChipCloud.Configure();

    }
}
