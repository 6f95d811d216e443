package com.valdero.vtccustomer.restapi;

import com.google.gson.annotations.SerializedName;

/**
 * The body the older backend sends with a failed call: a status and a message holding either an
 * error or a success text. ErrorUtils.parseError reads it from the error body; a body that can't
 * be read gives an ApiError with an empty message.
 */
public class ApiError {

    @SerializedName("status")
    public Integer status;

    @SerializedName("message")
    public Message message = new Message();

    public ApiError() {
    }

    public Integer getStatus() {
        return status;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {

        @SerializedName("error")
        private String error;

        @SerializedName("success")
        private String success;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
