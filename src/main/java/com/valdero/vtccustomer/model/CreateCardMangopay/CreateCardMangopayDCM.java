/*
 * Decodes the reply to a card registration request: a top-level status, a plain String message,
 * and a nested object whose keys are capitalized. Gson matches keys case-sensitively, so "Status"
 * inside data and "status" at the top level are separate fields.
 */
package com.valdero.vtccustomer.model.CreateCardMangopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCardMangopayDCM {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("Status")
        @Expose
        public String status;
        /**
         * Typed Object, so Gson stores whatever JSON shape arrives here, such as a String, a
         * Double or a map, or null for JSON null.
         */
        @SerializedName("RegistrationData")
        @Expose
        public Object registrationData;
        @SerializedName("ResultMessage")
        @Expose
        public Object resultMessage;
        @SerializedName("ResultCode")
        @Expose
        public Object resultCode;
        @SerializedName("CardId")
        @Expose
        public Object cardId;
        @SerializedName("CardType")
        @Expose
        public String cardType;
        @SerializedName("PreregistrationData")
        @Expose
        public String preregistrationData;
        @SerializedName("AccessKey")
        @Expose
        public String accessKey;
        @SerializedName("CardRegistrationURL")
        @Expose
        public String cardRegistrationURL;
        @SerializedName("Currency")
        @Expose
        public String currency;
        @SerializedName("Tag")
        @Expose
        public Object tag;
        @SerializedName("Id")
        @Expose
        public String id;
        @SerializedName("UserId")
        @Expose
        public String userId;
        /**
         * Read as an Integer, so the value must be a JSON number within int range; a larger or
         * fractional number makes Gson throw.
         */
        @SerializedName("CreationDate")
        @Expose
        public Integer creationDate;

    }

}
