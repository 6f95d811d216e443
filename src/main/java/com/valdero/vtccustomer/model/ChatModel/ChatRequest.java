/*
 * Body Gson writes when sending a chat message: the receiving user id, the thread id and the
 * message text, each as a JSON string.
 */
package com.valdero.vtccustomer.model.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatRequest {

    @SerializedName("to_user_id")
    @Expose
    public String toUserId;
    @SerializedName("thread_id")
    @Expose
    public String threadId;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * No args constructor for use in serialization
     *
     */
    public ChatRequest() {
    }

    /**
     * Argument order is recipient, thread, then text; all three are Strings, so a swap compiles
     * silently.
     */
    public ChatRequest(String toUserId, String threadId, String message) {
        super();
        this.toUserId = toUserId;
        this.threadId = threadId;
        this.message = message;
    }

}
