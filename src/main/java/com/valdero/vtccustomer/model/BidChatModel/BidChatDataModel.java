/*
 * One chat message entry as delivered by the server. It holds ids for the message, thread, sender
 * and receiver, the message text, three status strings and a creation-date string. It also holds
 * display names and images for both parties, plus a file and its type.
 */
package com.valdero.vtccustomer.model.BidChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidChatDataModel {

    /**
     * file and type are not constructor parameters, so only Gson or direct assignment sets them.
     */
    @Expose
    @SerializedName("file")
    public String file;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * No args constructor for use in serialization
     *
     */
    public BidChatDataModel() {
    }

    /**
     * Takes thirteen strings in the same order as the fields below. Because all are String, the
     * compiler cannot catch misordered arguments.
     */
    public BidChatDataModel(String iMessageId, String iThreadId, String iSenderId, String iReceiverId, String vMessage, String eStatus, String eSenderStatus, String eReceiverStatus, String dCreatedDate, String senderName, String senderImg, String reciverName, String reciverImg) {
        super();
        this.iMessageId = iMessageId;
        this.iThreadId = iThreadId;
        this.iSenderId = iSenderId;
        this.iReceiverId = iReceiverId;
        this.vMessage = vMessage;
        this.eStatus = eStatus;
        this.eSenderStatus = eSenderStatus;
        this.eReceiverStatus = eReceiverStatus;
        this.dCreatedDate = dCreatedDate;
        this.senderName = senderName;
        this.senderImg = senderImg;
        this.reciverName = reciverName;
        this.reciverImg = reciverImg;
    }

    /**
     * These keys keep their prefixed camelCase form while the name and image keys below use
     * snake_case; each field's JSON key is fixed by its annotation.
     */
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
    @SerializedName("eStatus")
    @Expose
    public String eStatus;
    @SerializedName("eSenderStatus")
    @Expose
    public String eSenderStatus;
    @SerializedName("eReceiverStatus")
    @Expose
    public String eReceiverStatus;
    /**
     * Kept as the raw string from the reply, so any date parsing or formatting happens in the
     * caller.
     */
    @SerializedName("dCreatedDate")
    @Expose
    public String dCreatedDate;
    @SerializedName("sender_name")
    @Expose
    public String senderName;
    @SerializedName("sender_img")
    @Expose
    public String senderImg;
    @SerializedName("reciver_name")
    @Expose
    public String reciverName;
    @SerializedName("reciver_img")
    @Expose
    public String reciverImg;

}
