/*
 * Holds one chat message as Gson decodes it from a chat history reply, pairing the message, thread
 * and participant ids with the sender's and receiver's display name and image. Every field is a
 * public String, so ids, statuses and the creation date stay in the text form the server sends,
 * and callers must parse them themselves.
 */
package com.valdero.vtccustomer.model.ChatHistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatHistoryDataResponse {

    @SerializedName("iMessageId")
    @Expose
    public String iMessageId;
    @SerializedName("iThreadId")
    @Expose
    public String iThreadId;
    @SerializedName("iSenderId")
    @Expose
    public String iSenderId;
    @SerializedName("iReceiverId")
    @Expose
    public String iReceiverId;
    @SerializedName("vMessage")
    @Expose
    public String vMessage;
    @SerializedName("vDefault")
    @Expose
    public String vDefault;
    @SerializedName("eStatus")
    @Expose
    public String eStatus;
    @SerializedName("eSenderStatus")
    @Expose
    public String eSenderStatus;
    @SerializedName("eReceiverStatus")
    @Expose
    public String eReceiverStatus;
    @SerializedName("dCreatedDate")
    @Expose
    public String dCreatedDate;
    @SerializedName("sender_img")
    @Expose
    public String senderImg;
    @SerializedName("sender_name")
    @Expose
    public String senderName;
    /**
     * The JSON keys "reciver_img" and "reciver_name" are spelled this way and must match the
     * server's keys exactly, because Gson matches keys by exact spelling; a mismatch leaves the
     * field null.
     */
    @SerializedName("reciver_img")
    @Expose
    public String reciverImg;
    @SerializedName("reciver_name")
    @Expose
    public String reciverName;

    /**
     * No args constructor for use in serialization
     *
     */
    public ChatHistoryDataResponse() {
    }

    /**
     * All fourteen parameters are Strings, so passing two of them in swapped order still compiles;
     * keep each call's argument order identical to this signature.
     */
    public ChatHistoryDataResponse(String iMessageId, String iThreadId, String iSenderId, String iReceiverId, String vMessage, String vDefault, String eStatus, String eSenderStatus, String eReceiverStatus, String dCreatedDate, String senderImg, String senderName, String reciverImg, String reciverName) {
        super();
        this.iMessageId = iMessageId;
        this.iThreadId = iThreadId;
        this.iSenderId = iSenderId;
        this.iReceiverId = iReceiverId;
        this.vMessage = vMessage;
        this.vDefault = vDefault;
        this.eStatus = eStatus;
        this.eSenderStatus = eSenderStatus;
        this.eReceiverStatus = eReceiverStatus;
        this.dCreatedDate = dCreatedDate;
        this.senderImg = senderImg;
        this.senderName = senderName;
        this.reciverImg = reciverImg;
        this.reciverName = reciverName;
    }

}
