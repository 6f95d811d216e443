/*
 * Shows one support ticket's chat thread and lets the user reply. The ticket arrives as JSON in
 * the ticketListData extra. onCreate parses it, fills the header and loads the thread's history,
 * and runTest repeats that every TimeChatRecall milliseconds (1000) between onStart and onStop.
 * Both network calls go through ApiRequest with this activity as the listener, and getApiResponse
 * tells them apart by request code: 122 for history, 123 for a sent message. Each history result
 * replaces the list's adapter with the returned messages, and a successful send clears the box and
 * reloads history.
 */
package com.valdero.vtccustomer.activity.landing.RideSupportChat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.valdero.vtccustomer.activity.landing.RideSupportChat.adapter.ChatHistoryRideAdapter;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryDataResponse;
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryResponse;
import com.valdero.vtccustomer.model.ChatModel.ChatRequest;
import com.valdero.vtccustomer.model.ChatModel.ChatResponse;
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

import java.util.List;

public class SupportChatRideActivity  extends BaseActivity implements ApiResponseInterface{

    /**
     * activity and context both hold this instance, set in onCreate, for callbacks and for
     * GPSTracker.
     */
    public SupportChatRideActivity activity;
    public Context context;

    public RecyclerView mMessageRecycler;
    public ChatHistoryRideAdapter mMessageAdapter;
    public ImageView imgBack;
    public TextView name, txtMessage,txtTicketDescription,txtDate,txtBtnStatusL;
    public Button btnSend;
    public EditText edtChatbox;

    public String ticketListData;
    public TicketListDataResponse ticketListDataResponse;
    public LinearLayout layout_chatbox;

    Runnable runTest;
    Handler handler;
    /**
     * Delay in milliseconds between polls of the chat history, used by both onStart and runTest.
     */
    long TimeChatRecall = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Android 8.0 on, the window's layout is forced left to right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_support_chat);

        activity = this;
        context = this;

        mMessageRecycler = findViewById(R.id.reyclerview_message_list);
        imgBack = findViewById(R.id.imgBack);
        name = findViewById(R.id.name);
        txtMessage = findViewById(R.id.txtMessage);
        txtTicketDescription = findViewById(R.id.txtTicketDescription);
        txtDate = findViewById(R.id.txtDate);
        txtBtnStatusL = findViewById(R.id.txtBtnStatusL);
        btnSend = findViewById(R.id.btnSend);
        edtChatbox = findViewById(R.id.edtChatbox);


        // Starts as an empty ticket so later code has an object when the extra is absent; it is
        // replaced when the extra holds JSON.
        ticketListDataResponse = new TicketListDataResponse();
        ticketListData = getIntent().getStringExtra("ticketListData");

        layout_chatbox = findViewById(R.id.layout_chatbox);

        // With no extra, or an empty one, no header is filled and no history is requested, here or
        // by the poll.
        if (!TextUtils.isEmpty(ticketListData)){
            ticketListDataResponse =  new Gson().fromJson(ticketListData, TicketListDataResponse.class);

                name.setText(ticketListDataResponse.ticketID);
                txtMessage.setText(ticketListDataResponse.iSupportText);
                txtTicketDescription.setText(ticketListDataResponse.subject);
                txtDate.setText(ticketListDataResponse.iTicketStatus);
                txtBtnStatusL.setText(Helper.getUTCTOLOCAL(ticketListDataResponse.dCreatedDate));

                // Empty limit and offset are passed as they stand.
                chatHistoryList(ticketListDataResponse.iThreadId,"","");


        }

        handler = new Handler();
        // Each tick re-parses the same extra, refreshes the header and reloads history without a
        // progress dialog, then posts itself again, so polling runs until onStop removes the
        // callbacks.
        runTest = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(ticketListData)){
                    ticketListDataResponse =  new Gson().fromJson(ticketListData, TicketListDataResponse.class);

                    name.setText(ticketListDataResponse.ticketID);
                    txtMessage.setText(ticketListDataResponse.iSupportText);
                    txtTicketDescription.setText(ticketListDataResponse.subject);
                    txtDate.setText(ticketListDataResponse.iTicketStatus);
                    txtBtnStatusL.setText(Helper.getUTCTOLOCAL(ticketListDataResponse.dCreatedDate));

                    chatHistoryList(ticketListDataResponse.iThreadId,"","",false);
                }
                handler.postDelayed(runTest,TimeChatRecall);
            }
        };


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // A friend id of 0 hides the send button and the input, leaving the ticket read-only; any
        // other value shows them.
        if (ticketListDataResponse.iFriendId.equalsIgnoreCase("0")){
            btnSend.setVisibility(View.GONE);
            layout_chatbox.setVisibility(View.GONE);
        }else {
            btnSend.setVisibility(View.VISIBLE);
            layout_chatbox.setVisibility(View.VISIBLE);
        }



        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                btnSend.setEnabled(true);
                // The request object only gathers the trimmed text, thread id and recipient;
                // chatRequest receives them as separate arguments.
                ChatRequest chatRequest = new ChatRequest();
                chatRequest.message = edtChatbox.getText().toString().trim();
                chatRequest.threadId = ticketListDataResponse.iThreadId;
                chatRequest.toUserId = ticketListDataResponse.iFriendId;

                chatRequest(chatRequest.toUserId,chatRequest.message,chatRequest.threadId);
            }
        });

    }

    /**
     * Builds a fresh adapter and layout manager on every call, so each history response replaces
     * the whole list.
     */
    public void messageList(List<ChatHistoryDataResponse> data){
        mMessageAdapter = new ChatHistoryRideAdapter(activity,data);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);
    }

    /**
     * Used for the first load and after a send, with a progress dialog shown.
     */
    public void chatHistoryList(String threadId,String limit,String offset){
        chatHistoryList(threadId, limit, offset, true);
    }

    /** A reload run by runTest passes false, so no progress dialog covers the chat every second. */
    public void chatHistoryList(String threadId,String limit,String offset,boolean showProgress){
        // Latitude and longitude come from two separate GPSTracker instances created for this
        // call; the response comes back to getApiResponse with code 122.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().ChatHistory("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            threadId,
                            limit,
                            offset), 122, showProgress, activity);
        } else {
            Snackbar.showSnackBar(activity, mMessageRecycler, true, getString(R.string.network_error));
        }
    }

    public void chatRequest(String receiverId,String message,String threadId){
        // Validation runs before the network check, so an empty message shows its error even when
        // offline.
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Disabling the button before sending stops repeat taps from sending the same
                // message again until a response or window focus turns it back on.
                btnSend.setEnabled(false);
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().ChatRequest("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(context).getLatitude(),
                                "" + new GPSTracker(context).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android", "user", receiverId,message,threadId ), 123, true, activity);
            } else {
                Snackbar.showSnackBar(activity, mMessageRecycler, true, getString(R.string.network_error));
            }
        }
    }

    public boolean isValid() {
        // Input made only of spaces counts as empty, since the text is trimmed before the check.
        if (TextUtils.isEmpty(edtChatbox.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtChatbox, true, getString(R.string.support_description_error));
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing pending callbacks first keeps a stop and restart from queuing a second polling
        // loop.
        handler.removeCallbacks(runTest);
        handler.postDelayed(runTest, TimeChatRecall);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the screen is not visible.
        handler.removeCallbacks(runTest);
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> arg) {
        if (arg.getType() == 122) {
            ChatHistoryResponse chatHistoryResponse = (ChatHistoryResponse) arg.getResponse();
            // Any status other than 200 shows the server's error text instead of changing the
            // list.
            if (chatHistoryResponse.status == 200){

              messageList(chatHistoryResponse.data);

            }else{
                UtilKt.ShowToast(chatHistoryResponse.message.error,activity);
            }
        }else  if (arg.getType() == 123) {
            ChatResponse chatResponse = (ChatResponse) arg.getResponse();
            if (chatResponse.status == 200){

               // After a successful send, the history is reloaded with a progress dialog, so the
               // new message appears without waiting for the next poll.
               chatHistoryList(ticketListDataResponse.iThreadId,"","");
                edtChatbox.setText("");
                Helper.hideKeyboard(activity);


            }else{
                UtilKt.ShowToast(chatResponse.message.error,activity);
            }

        }

        // Runs after every response of either type, so the send button comes back whether the
        // request succeeded or not.
        btnSend.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The base context is wrapped by LocaleHelper.onAttach before anything else uses it, so
        // this screen's resources follow that context's settings.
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
