/*
 * Lets the user fill in a support ticket and post it to the server, and looks up a support hotline
 * number and opens it in the phone dialer. onCreate fills the issue spinner from the cached sync
 * data and wires the buttons. postTicket validates the form and sends a request tagged 121, and
 * GetHotlineByCountry sends one tagged 195; getApiResponse handles both replies and switches on
 * that tag. The shared request object takes the issue type from the spinner and the text fields at
 * submit time. Location updates run between onResume and onPause, and each fix is reverse-geocoded
 * into countryName, which the hotline request reads.
 */
package com.valdero.vtccustomer.activity.landing.CreateTicket;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.GetHotLine.GetHotLineDCM;
import com.valdero.vtccustomer.model.PostTicketModel.PostTicketRequest;
import com.valdero.vtccustomer.model.PostTicketModel.PostTicketResponse;
import com.valdero.vtccustomer.model.SyncAPi.SupportIssue;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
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
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateTicketActivity extends BaseActivity implements ApiResponseInterface,Listener {

    public CreateTicketActivity activity;
    public Context context;
    /**
     * Holds the last fix from EasyWayLocation; currentLocation stores it and geocodes from it.
     */
    private Location currentLocationE;
    public SyncAPiResponse sessionResponse;
    public EditText edtEmail, edtSubject, edtDescription;
    public MaterialSpinner spinIssueType;
    public ImageView imgBack,imgCall;    public Button btnDepart;
    public PostTicketRequest request;
    /**
     * currentLocation writes this on each successful geocode and GetHotlineByCountry reads it; it
     * starts empty, so a hotline request made before any fix sends no country.
     */
    public String countryName;
    /**
     * Created in onCreate with this activity as its Listener, started in onResume, and stopped in
     * onPause and onDestroy.
     */
    EasyWayLocation easyWayLocation;
    private Double latiE, longiE;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Helper.isRTL();
            // Layout is always forced to left-to-right
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_create_ticket);
        activity=this;
        context=this;
        countryName="";
        sessionResponse=new SyncAPiResponse();
        List<String> list=new ArrayList<>();
        imgBack = (ImageView)findViewById(R.id.imgBack);
        imgCall = (ImageView)findViewById(R.id.imgCall);
        btnDepart = (Button)findViewById(R.id.btnDepart);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetHotlineByCountry();
            }
        });

        edtEmail=(EditText)findViewById(R.id.edtEmail);
        edtSubject=(EditText)findViewById(R.id.edtSubject);
        edtDescription=(EditText)findViewById(R.id.edtDescription);
        spinIssueType=(MaterialSpinner)findViewById(R.id.spinIssueType);
        // The third argument registers this activity as the Listener, so fixes arrive in
        // currentLocation.
        easyWayLocation = new EasyWayLocation(this, true,  this);

        request=new PostTicketRequest();
        // Replaces the blank SyncAPiResponse created above with the cached sync details, which
        // supply the support issue titles below.
        sessionResponse=sessionManager.getSyncDetails();
        // The first title goes into request.issueType up front, so a ticket sent without touching
        // the spinner carries the first listed issue. With no issues the list stays empty and
        // issueType keeps whatever PostTicketRequest sets.
        if(sessionResponse.data.supportIssue.size()>0){
            request.issueType=sessionResponse.data.supportIssue.get(0).title;
            for (SupportIssue title : sessionResponse.data.supportIssue) {
                list.add(title.title);
            }
        }
        spinIssueType.setItems(list);


        spinIssueType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Helper.hideKeyboard(activity);
                // Only the selected title's text is kept, trimmed, in the shared request that
                // postTicket sends.
                request.issueType=item.trim();

            }
        });

        btnDepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                btnDepart.setEnabled(true);
                // postTicket disables the button itself, and only once the ticket is actually
                // sent.
                postTicket();
            }
        });

    }

    public void postTicket(){
        if(isValid()){
            // Validation runs before the network check, so a form error is shown even when
            // offline.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                request.email=edtEmail.getText().toString().trim();
                request.subject=edtSubject.getText().toString().trim();
                request.description=edtDescription.getText().toString().trim();
                // Blocks repeat taps while the request is in flight; getApiResponse or regained
                // window focus enables the button again.
                btnDepart.setEnabled(false);
                // order_id is never set on this screen, so it carries whatever PostTicketRequest
                // holds. Latitude and longitude come from two separate GPSTracker instances and
                // become strings by concatenation with an empty string. The tag 121 routes the
                // reply in getApiResponse.
                new ApiRequest<PostTicketResponse>(activity, ApiInitialize.initializes().
                        PostTicket("Bearer "+ AppConstant.CURRENT_USER.vAuthToken,""+new GPSTracker(context).getLatitude(),
                                ""+new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", request.issueType,request.email,request.subject,request.description,request.order_id), 121, true, activity);
            } else {
                Snackbar.showSnackBar(activity, btnDepart, true, getString(R.string.network_error));
            }
        }
    }

    public void GetHotlineByCountry(){
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Sends the same header set as the ticket post, plus countryName from the last
            // geocode; the tag 195 routes the reply.
            new ApiRequest<GetHotLineDCM>(activity, ApiInitialize.initializes().
                    GetHotline_by_country("Bearer "+ AppConstant.CURRENT_USER.vAuthToken,""+new GPSTracker(context).getLatitude(),
                            ""+new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user",countryName), 195, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnDepart, true, getString(R.string.network_error));
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, with the snackbar
     * anchored at the failing field. For example, with both subject and email empty, only the
     * subject error appears.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(edtSubject.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtSubject, true, getString(R.string.create_subject_error));
            return false;
        } else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.email_error));
            return false;
        }
        else if (Helper.checkEmailValidation(this,edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.validation_login_email));
            return false;
        }
        else if (TextUtils.isEmpty(edtDescription.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtDescription, true, getString(R.string.create_describe_error));
            return false;
        }
        else if (edtEmail.getText().toString().contains(" ")) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.validation_login_email));
            return false;
        }
        return true;
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> mApiResponseManager) {
        // These tags match the ones passed to ApiRequest in postTicket (121) and
        // GetHotlineByCountry (195).
        if (mApiResponseManager.getType() == 121) {
            PostTicketResponse response = (PostTicketResponse) mApiResponseManager.getResponse();
            if(response.status==200) {
                Snackbar.showSnackBar(activity,btnDepart, false, response.message.success);
                // On status 200 the form closes. Any other status leaves the entered text in place
                // for another try.
                finish();
            }
            else{
                UtilKt.ShowToast(response.message.error,activity);

            }
            // Runs for both outcomes, so after an error toast the user can submit again.
            btnDepart.setEnabled(true);

        }
        else if(mApiResponseManager.getType()==195){
            GetHotLineDCM response = (GetHotLineDCM) mApiResponseManager.getResponse();
            if(response.status == 200){
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent myPhoneCallIntent = new Intent(Intent.ACTION_DIAL);
                myPhoneCallIntent.setData(Uri.parse("tel:"+response.data.hotlineNumber));
                startActivity(myPhoneCallIntent);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
            else{
                UtilKt.ShowToast(response.message.error,activity);
            }
            // The submit button is enabled after every hotline reply too, whatever state it was
            // in.
            btnDepart.setEnabled(true);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper before the activity is set up, so resources
        // resolve in the language LocaleHelper supplies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pairs with startLocation in onResume so that updates stop whenever the screen is not
            // in front; any exception from the library is swallowed.
            easyWayLocation.endUpdates();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops updates again on destroy; if this repeats the call already made in onPause,
            // any exception it throws is absorbed by the same catch.
            easyWayLocation.endUpdates();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts updates each time the screen comes back, so countryName can refresh after
            // the user moves or turns location on.
            easyWayLocation.startLocation();
        } catch (Exception e) {

        }
    }


    @Override
    public void currentLocation(Location location) {
        latiE = location.getLatitude();
        longiE = location.getLongitude();
        currentLocationE = location;
        // Country name is used for the hotline lookup
        Geocoder gcd = new Geocoder(getBaseContext(), new Locale("en", "US"));
        List<Address> addresses;
        try {
            // The fixed en-US Geocoder locale returns the country name in English whatever the
            // device language. At most one address is requested. An empty result makes get(0)
            // throw, and that, like a geocoder failure, lands in the catch and leaves countryName
            // unchanged.
            addresses = gcd.getFromLocation(currentLocationE.getLatitude(),
                    currentLocationE.getLongitude(), 1);
                countryName=addresses.get(0).getCountryName();
            Log.v("country",countryName);
            }
             catch (Exception e) {
            try {
                e.printStackTrace();
            }
            catch(Exception err){
                Toast.makeText(activity,"location not found",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing when the location request is cancelled; countryName keeps its last value.
     */
    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A refused or failed request ends in a dialog, not in getApiResponse, so the button is
        // enabled again once this screen is back in front.
        if (hasFocus) {
            btnDepart.setEnabled(true);
        }
    }
}
