/*
 * Shows the signed-in user's support tickets in a vertical list and lets them open a screen to
 * create one. onCreate wires the back and add buttons and starts a ticket-list request. The reply
 * reaches getApiResponse, which either passes the data to ticketList or shows the server's error
 * as a toast. Closing the create-ticket screen triggers the same request again, so the whole list
 * is fetched afresh from the server.
 */
package com.valdero.vtccustomer.activity.landing.Support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.CreateTicket.CreateTicketActivity;
import com.valdero.vtccustomer.activity.landing.Support.adapter.TicketListAdapter;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.TicketListModel.TicketListDataResponse;
import com.valdero.vtccustomer.model.TicketListModel.TicketListResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;

import java.util.List;

public class SupportActivity extends BaseActivity implements ApiResponseInterface {

    public SupportActivity activity;
    public Context context;
    public Intent getInTent;
    ImageView imgBack, imgAdd;

    public RecyclerView recyTicketList;
    public RelativeLayout rRecordNEmpty;
    public TicketListAdapter mAdapter;
    public String push_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The screen is laid out left-to-right in either case
            getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_support);
        activity = this;
        context = this;
        imgBack = findViewById(R.id.imgBack);
        imgAdd = findViewById(R.id.imgAdd);
        recyTicketList = findViewById(R.id.recyTicketList);
        rRecordNEmpty = findViewById(R.id.rRecordNEmpty);
        getInTent = getIntent();
        // push_type is read from the launching intent's extras; getStringExtra yields null when no
        // such extra was sent.
        push_type = getInTent.getStringExtra("push_type");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, CreateTicketActivity.class);
                // Request code 108 is what onActivityResult checks to know the create-ticket
                // screen has closed.
                startActivityForResult(i, 108);
            }
        });

        // First load asks for limit 0 and offset 0. A reload after creating a ticket
        // sends the same values.
        loadTicketList(0,0);
    }

    public void ticketList(List<TicketListDataResponse> data) {
        // An empty list shows the rRecordNEmpty view and any non-empty list hides it; the list is
        // attached either way, so an empty reply also clears the old rows.
        if (data.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);
        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);
        }
        // Each reply builds a fresh adapter and layout manager, replacing the previous list rather
        // than merging into it.
        mAdapter = new TicketListAdapter(SupportActivity.this,data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyTicketList.setLayoutManager(mLayoutManager);
        recyTicketList.setItemAnimator(new DefaultItemAnimator());
        recyTicketList.setAdapter(mAdapter);
    }

    public void loadTicketList(Integer limit, Integer offset) {
        // Without a network the request is not sent and a snackbar reports the error, leaving
        // whatever list is already shown.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The call sends the bearer token, the current latitude and longitude as strings, the
            // language, the app version, fixed platform and role values, plus limit and offset;
            // the number 120 tags the request so getApiResponse can pick out its reply.
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().TicketList(
                            "Bearer "+ AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            limit,
                            offset
                    ),
                    120,
                    true,
                    activity);
        } else {
            Snackbar.showSnackBar(activity, recyTicketList, true, getString(R.string.network_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 reloads; resultCode is not checked, so the list is fetched again
        // even if the user backs out without creating a ticket.
        if(requestCode == 108) {
            loadTicketList(0, 0);
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> result) {
        if (result.getType() == 120) {
            TicketListResponse response = (TicketListResponse) result.getResponse();
            // status is a field of the parsed body; anything other than 200 shows message.error as
            // a toast and leaves the current list unchanged.
            if (response.status == 200) {
                ticketList(response.data);
            }else {
                UtilKt.ShowToast(response.message.error,activity);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context goes through LocaleHelper.onAttach first, so resources such as the
        // strings used here are resolved from the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
