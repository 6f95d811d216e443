/*
 * Builds the body of a Google Maps marker info window from the map_list_request_bid layout.
 * Because getInfoWindow returns null, the map keeps its default frame and asks getInfoContents for
 * the inner view. Each call inflates a fresh view and rebinds every public view field to it, so
 * the fields point at the most recently built window. The marker argument is not read, and the
 * context passed in must be an Activity, since its layout inflater is used.
 */
package com.valdero.vtccustomer.activity.ExtendView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.valdero.vtccustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public CircleImageView profile_image;
    public ImageView imgMethod, ivEdit;
    public TextView txtName, tvRating;
    public RatingBar ratPerson;
    public TextView txtPriceSymbol, tvShowLastBid, txtDeptStartPlace, txtArrivalDateTimeEndPlace;
    public TextView txtDeptDateStartTime, txtDeptDateStartDay, txtArrivalDateTime, txtArrivalDateTimeDay;
    public TextView txtKeyword, txtComment;

    public CustomInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.map_list_request_bid, null);

        // These fields are overwritten on each call, so references kept from an earlier window
        // point at views that are no longer shown.
        profile_image = view.findViewById(R.id.profile_image);
        imgMethod = view.findViewById(R.id.imgMethod);
        ivEdit = view.findViewById(R.id.ivEdit);
        txtName = view.findViewById(R.id.txtName);
        tvRating = view.findViewById(R.id.tvRating);
        ratPerson = view.findViewById(R.id.ratPerson);
        txtPriceSymbol = view.findViewById(R.id.txtPriceSymbol);
        tvShowLastBid = view.findViewById(R.id.tvShowLastBid);

        txtDeptDateStartTime = view.findViewById(R.id.txtDeptDateStartTime);
        txtArrivalDateTime = view.findViewById(R.id.txtArrivalDateTime);

        txtDeptStartPlace = view.findViewById(R.id.txtDeptStartPlace);
        txtArrivalDateTimeEndPlace = view.findViewById(R.id.txtArrivalDateTimeEndPlace);
        txtDeptDateStartDay = view.findViewById(R.id.txtDeptDateStartDay);
        txtArrivalDateTimeDay = view.findViewById(R.id.txtArrivalDateTimeDay);
        txtKeyword = view.findViewById(R.id.txtKeyword);
        txtComment = view.findViewById(R.id.txtComment);
        return (view);
    }

}
