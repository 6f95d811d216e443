/*
 * Carries a thread id plus limit and offset values, which Gson writes out as the body of a chat
 * history request.
 */
package com.valdero.vtccustomer.model.ChatHistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatHistoryRequest {

    @SerializedName("thread_id")
    @Expose
    public String threadId;
    /**
     * limit and offset are Strings, so they go out as JSON strings such as "20" rather than
     * numbers; Gson leaves a null field out of its output by default.
     */
    @SerializedName("limit")
    @Expose
    public String limit;
    @SerializedName("offset")
    @Expose
    public String offset;

    /**
     * No args constructor for use in serialization
     *
     */
    public ChatHistoryRequest() {
    }

    public ChatHistoryRequest(String threadId, String limit, String offset) {
        super();
        this.threadId = threadId;
        this.limit = limit;
        this.offset = offset;
    }

}
