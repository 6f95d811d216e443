/*
 * Request body for sending one chat message, holding the target user id, a request id and the
 * message text.
 */
package com.valdero.vtccustomer.model.BidChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidChatRequest {

    /**
     * No args constructor for use in serialization
     *
     */
    public BidChatRequest() {
    }

    /**
     * Sets all three fields without checks; null values are left out of default Gson output.
     */
    public BidChatRequest(String toUserId, String requestId, String message) {
        super();
        this.toUserId = toUserId;
        this.requestId = requestId;
        this.message = message;
    }

    @Expose
    @SerializedName("to_user_id")
    public String toUserId;
    @Expose
    @SerializedName("request_id")
    public String requestId;
    @Expose
    @SerializedName("message")
    public String message;

}
