/*
 * Shows one support ticket's header and message thread and lets the user post replies. The ticket
 * arrives as an intent extra, either as a push payload ("remoteMessage") or as a Gson-serialized
 * ticket ("ticketListData"). Both paths fill ticketListDataResponse and the header, then load the
 * history. Between onStart and onStop a Handler reruns runTest every TimeChatRecall ms to reload
 * the thread without a progress dialog. Results for both request kinds come back through
 * getApiResponse, keyed by type 122 (history) or 123 (send); a successful send reloads the thread
 * and clears the input.
 */
package com.valdero.vtccustomer.activity.landing.SupportChat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.SupportChat.adapter.ChatHistoryAdapter;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryDataResponse;
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryResponse;
import com.valdero.vtccustomer.model.ChatModel.ChatRequest;
import com.valdero.vtccustomer.model.ChatModel.ChatResponse;
import com.valdero.vtccustomer.model.RemoteData.RemoteDataDCM;
import com.valdero.vtccustomer.model.TicketListModel.TicketListDataResponse;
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

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Each ApiRequest gets this activity as its listener, so every network result comes back through
 * getApiResponse on this instance.
 */
public class SupportChatActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * activity and context both point to this instance and are set in onCreate; nothing is valid
     * before that.
     */
    public SupportChatActivity activity;
    public Context context;

    public RecyclerView mMessageRecycler;
    public ChatHistoryAdapter mMessageAdapter;
    public ImageView imgBack;
    public LinearLayout layout_chatbox;
    public TextView name, txtDate, txtMessage, txtTicketDescription, txtBtnStatusL;
    /**
     * The ticket on screen. Its iThreadId and iFriendId supply the thread and the recipient for
     * every send and reload.
     */
    public TicketListDataResponse ticketListDataResponse;
    /**
     * ticketListData and remoteMessage are JSON strings from the intent. A non-empty push_type
     * changes what onBackPressed does.
     */
    public String ticketListData, remoteMessage, push_type;
    public RemoteDataDCM remoteDataDCM;

    public Button btnSend;
    public EditText edtChatbox;

    Handler handler;

    /**
     * runTest reloads the thread and posts itself again, so it runs in a loop until onStop removes
     * it.
     */
    Runnable runTest;

    /**
     * Delay in milliseconds before the first reload after onStart and between later reloads.
     */
    long TimeChatRecall = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always forced left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_support_chat);
        activity = SupportChatActivity.this;
        context = SupportChatActivity.this;

        mMessageRecycler = findViewById(R.id.reyclerview_message_list);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        name = (TextView) findViewById(R.id.name);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        txtTicketDescription = (TextView) findViewById(R.id.txtTicketDescription);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtBtnStatusL = (TextView) findViewById(R.id.txtBtnStatusL);
        btnSend = (Button) findViewById(R.id.btnSend);
        edtChatbox = (EditText) findViewById(R.id.edtChatbox);

        // Starts as an empty object so the push branch can assign its fields one by one. The
        // ticketListData branch replaces it wholesale.
        ticketListDataResponse = new TicketListDataResponse();
        ticketListData = getIntent().getStringExtra("ticketListData");
        remoteMessage = getIntent().getStringExtra("remoteMessage");

        layout_chatbox = (LinearLayout) findViewById(R.id.layout_chatbox);
        push_type = getIntent().getStringExtra("push_type");

        // If both extras are present, this branch runs first and the ticketListData branch below
        // overwrites its header and ticket.
        if (!TextUtils.isEmpty(remoteMessage)) {
            try {

                JSONObject dataObj = new JSONObject(remoteMessage);
                // Map values are cast as they stand. A missing "iTicketStatus" or "iFriendId" key
                // gives null, and the equalsIgnoreCase call on it throws. The catch below then
                // logs it and skips the remaining steps, such as the history load.
                HashMap DataHashMap = Helper.getDataHashMap(dataObj);

                name.setText((CharSequence) DataHashMap.get("TicketID"));
                txtMessage.setText((CharSequence) DataHashMap.get("subject"));

                ticketListDataResponse.iThreadId = (String) DataHashMap.get("iThreadId");
                ticketListDataResponse.ticketID = (String) DataHashMap.get("TicketID");
                ticketListDataResponse.iFriendId = (String) DataHashMap.get("iFriendId");
                ticketListDataResponse.issueType = (String) DataHashMap.get("issue_type");
                ticketListDataResponse.email = (String) DataHashMap.get("email");
                ticketListDataResponse.subject = (String) DataHashMap.get("subject");
                ticketListDataResponse.iSupportText = (String) DataHashMap.get("iSupportText");
                ticketListDataResponse.eFriendStatus = (String) DataHashMap.get("eFriendStatus");
                ticketListDataResponse.iTicketStatus = (String) DataHashMap.get("iTicketStatus");
                ticketListDataResponse.dCreatedDate = (String) DataHashMap.get("dCreatedDate");
                // setBackgroundTintList needs API 21. Below that the status label keeps its layout
                // defaults. Statuses match case-insensitively, and a value outside the four known
                // ones leaves the label unchanged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (((String) DataHashMap.get("iTicketStatus")).equalsIgnoreCase("pending")) {
                        txtBtnStatusL.setText(R.string.str_pending);
                        txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.pending));
                    } else if (((String) DataHashMap.get("iTicketStatus")).equalsIgnoreCase("in_process")) {
                        txtBtnStatusL.setText(R.string.str_in_process);
                        txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.in_process));
                    } else if (((String) DataHashMap.get("iTicketStatus")).equalsIgnoreCase("completed")) {
                        txtBtnStatusL.setText(R.string.str_complete);
                        txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.complete));
                    } else if (((String) DataHashMap.get("iTicketStatus")).equalsIgnoreCase("resolve")) {
                        txtBtnStatusL.setText(R.string.str_resolve);
                        txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.resolve));
                    }
                }
                txtDate.setText(Helper.getUTCTOLOCAL((String) DataHashMap.get("dCreatedDate")));
                // Empty strings are sent for limit and offset, not null.
                chatHistoryList((String) DataHashMap.get("iThreadId"), "", "");

                // An iFriendId of "0" hides the send button and input row, leaving the thread
                // read-only. Any other value shows them.
                if (((String) DataHashMap.get("iFriendId")).equalsIgnoreCase("0")) {
                    btnSend.setVisibility(View.GONE);
                    layout_chatbox.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                    layout_chatbox.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exeptionnnnnn", e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(ticketListData)) {
            ticketListDataResponse = new Gson().fromJson(ticketListData, TicketListDataResponse.class);

            name.setText(ticketListDataResponse.ticketID);
            txtMessage.setText(ticketListDataResponse.subject);
            // Cleared here, but the first runTest tick sets it to the subject and moves
            // iSupportText into txtMessage. The header therefore changes one second after opening.
            txtTicketDescription.setText("");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("pending")) {
                    txtBtnStatusL.setText(R.string.str_pending);
                    txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.pending));
                } else if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("in_process")) {
                    txtBtnStatusL.setText(R.string.str_in_process);
                    txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.in_process));
                } else if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("completed")) {
                    txtBtnStatusL.setText(R.string.str_complete);
                    txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.complete));
                } else if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("resolve")) {
                    txtBtnStatusL.setText(R.string.str_resolve);
                    txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.resolve));
                }
            }
            txtDate.setText(Helper.getUTCTOLOCAL(ticketListDataResponse.dCreatedDate));

            chatHistoryList(ticketListDataResponse.iThreadId, "", "");

            if (ticketListDataResponse.iFriendId.equalsIgnoreCase("0")) {
                btnSend.setVisibility(View.GONE);
                layout_chatbox.setVisibility(View.GONE);
            } else {
                btnSend.setVisibility(View.VISIBLE);
                layout_chatbox.setVisibility(View.VISIBLE);
            }
        }

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so runTest can touch views.
        handler = new Handler();
        runTest = new Runnable() {
            public void run() {

                // Only the ticketListData path refreshes. A screen opened from a push payload
                // alone just reschedules each tick.
                if (!TextUtils.isEmpty(ticketListData)) {
                    // Each tick parses the same intent string again, so ticketListDataResponse and
                    // the header go back to the values passed in, not to server data.
                    ticketListDataResponse = new Gson().fromJson(ticketListData, TicketListDataResponse.class);

                    name.setText(ticketListDataResponse.ticketID);
                    txtMessage.setText(ticketListDataResponse.iSupportText);
                    txtTicketDescription.setText(ticketListDataResponse.subject);
                    txtDate.setText(Helper.getUTCTOLOCAL(ticketListDataResponse.dCreatedDate));
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("pending")) {
                            txtBtnStatusL.setText(R.string.str_pending);
                            txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.pending));
                        } else if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("in_process")) {
                            txtBtnStatusL.setText(R.string.str_in_process);
                            txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.in_process));
                        } else if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("completed")) {
                            txtBtnStatusL.setText(R.string.str_complete);
                            txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.complete));
                        } else if (ticketListDataResponse.iTicketStatus.equalsIgnoreCase("resolve")) {
                            txtBtnStatusL.setText(R.string.str_resolve);
                            txtBtnStatusL.setBackgroundTintList(activity.getResources().getColorStateList(R.color.resolve));
                        }
                    }
                    chatHistoryList(ticketListDataResponse.iThreadId, "", "", false);

                    if (ticketListDataResponse.iFriendId.equalsIgnoreCase("0")) {
                        btnSend.setVisibility(View.GONE);
                        layout_chatbox.setVisibility(View.GONE);
                    } else {
                        btnSend.setVisibility(View.VISIBLE);
                        layout_chatbox.setVisibility(View.VISIBLE);
                    }
                }

                // Reposts even while an earlier history request is still in flight, so requests
                // can overlap on a slow network.
                handler.postDelayed(runTest, TimeChatRecall);
            }
        };

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Only chatRequest disables the button, and only once a request is actually sent.
                // A failed validation leaves it usable.
                btnSend.setEnabled(true);
                ChatRequest chatRequest = new ChatRequest();
                // Trimmed here, and isValid checks the trimmed input text again before sending.
                chatRequest.message = edtChatbox.getText().toString().trim();
                chatRequest.threadId = ticketListDataResponse.iThreadId;
                chatRequest.toUserId = ticketListDataResponse.iFriendId;
                chatRequest(chatRequest.toUserId, chatRequest.message, chatRequest.threadId);
            }
        });

    }

    /**
     * Each history response builds a new adapter and layout manager, replacing the whole list
     * rather than appending to it.
     */
    public void messageList(List<ChatHistoryDataResponse> chatdata) {

        mMessageAdapter = new ChatHistoryAdapter(activity, chatdata);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);

    }

    /**
     * Shows the progress dialog. Used for the first load and for the reload after a successful
     * send.
     */
    public void chatHistoryList(String iThreadId, String limit, String offset) {
        chatHistoryList(iThreadId, limit, offset, true);
    }

    /** A reload run by runTest passes false, so no progress dialog covers the chat every second. */
    public void chatHistoryList(String iThreadId, String limit, String offset, boolean showProgress) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Tagged 122 so getApiResponse can tell history results apart. A separate GPSTracker
            // is created for latitude and for longitude, and the token comes from
            // AppConstant.CURRENT_USER.
            new ApiRequest<>(activity, ApiInitialize.initializes().ChatHistory("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android", "user", iThreadId, limit, offset), 122, showProgress, activity);
        } else {
            // With polling active and no network, this snackbar appears again on every tick.
            Snackbar.showSnackBar(activity, mMessageRecycler, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends nothing if the trimmed input is empty. Otherwise posts a request tagged 123.
     */
    public void chatRequest(String toUserId, String message, String threadId) {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Disabled to block duplicate sends while the request is in flight. getApiResponse
                // or onWindowFocusChanged enables it again.
                btnSend.setEnabled(false);
                new ApiRequest<>(activity, ApiInitialize.initializes().ChatRequest("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                        LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()),
                        "Android", "user", toUserId, message, threadId), 123, true, activity);
            } else {
                Snackbar.showSnackBar(activity, mMessageRecycler, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to "" and shows the snackbar.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(edtChatbox.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtChatbox, true, getString(R.string.support_description_error));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing first means a second onStart without an onStop cannot start a second polling
        // chain. The first reload then comes after TimeChatRecall, 1000 ms.
        handler.removeCallbacks(runTest);
        handler.postDelayed(runTest, TimeChatRecall);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the screen is hidden. onStart restarts it.
        handler.removeCallbacks(runTest);
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        // These type codes must match the tags passed to ApiRequest in chatHistoryList (122) and
        // chatRequest (123). Any other type only re-enables the button.
        if (manager.getType() == 122) {
            ChatHistoryResponse chatDataResponse = (ChatHistoryResponse) manager.getResponse();
            // Only status 200 updates the list. Any other status shows message.error as a toast
            // and keeps the current list.
            if (chatDataResponse.status == 200) {
                messageList(chatDataResponse.data);
            } else {
                UtilKt.ShowToast(chatDataResponse.message.error, activity);
            }
        } else if (manager.getType() == 123) {
            ChatResponse chatResponse = (ChatResponse) manager.getResponse();
            if (chatResponse.status == 200) {
                // Reloads with the progress dialog, using the thread id of the ticket currently
                // held.
                chatHistoryList(ticketListDataResponse.iThreadId, "", "");
                edtChatbox.setText("");
                Helper.hideKeyboard(activity);
            } else {
                UtilKt.ShowToast(chatResponse.message.error, activity);
            }
        }
        // Runs after either response kind, success or not, so the button does not stay disabled
        // after a send.
        btnSend.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // A non-empty push_type means this screen was opened with that extra. Back then starts
        // LandingActivity, posts an empty sticky EventBus event and finishes every activity in the
        // task. Otherwise it just closes this screen.
        if (!TextUtils.isEmpty(push_type)) {
            Intent intent = new Intent(activity, LandingActivity.class);
            EventBus.getDefault().postSticky("");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            startActivity(intent);
            finishAffinity();

        } else {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper.onAttach, so resources here resolve through
        // whatever context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A refused or failed request ends in a dialog, not in getApiResponse, so the button is
        // enabled again once this screen is back in front.
        if (hasFocus) {
            btnSend.setEnabled(true);
        }
    }
}
