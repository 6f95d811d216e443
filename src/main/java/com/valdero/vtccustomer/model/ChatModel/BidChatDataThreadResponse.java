package com.valdero.vtccustomer.model.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds only the thread id, kept as a String.
 */
public class BidChatDataThreadResponse {

    @SerializedName("iThreadId")
    @Expose
    public String iThreadId;

    /**
     * No args constructor for use in serialization
     */
    public BidChatDataThreadResponse() {
    }
}
