/*
 * Holds one support ticket as Gson reads it from a JSON object, each field bound to the key in its
 * @SerializedName annotation and all kept as strings, ids and dates included. It is the element
 * type of the data list in TicketListResponse, and it can also be built directly through the
 * ten-argument constructor.
 */
package com.valdero.vtccustomer.model.TicketListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketListDataResponse {


    @SerializedName("iThreadId")
    @Expose
    public String iThreadId;
    /**
     * Gson matches the key TicketID exactly as written, so the Java field name can change without
     * changing the JSON.
     */
    @SerializedName("TicketID")
    @Expose
    public String ticketID;
    @SerializedName("iFriendId")
    @Expose
    public String iFriendId;
    @SerializedName("issue_type")
    @Expose
    public String issueType;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("subject")
    @Expose
    public String subject;
    @SerializedName("iSupportText")
    @Expose
    public String iSupportText;
    @SerializedName("eFriendStatus")
    @Expose
    public String eFriendStatus;
    @SerializedName("iTicketStatus")
    @Expose
    public String iTicketStatus;
    @SerializedName("dCreatedDate")
    @Expose
    public String dCreatedDate;

    public TicketListDataResponse() {
    }

    /**
     * Arguments map one to one onto the fields, in the order the fields are declared above.
     */
    public TicketListDataResponse(String iThreadId, String ticketID, String iFriendId, String issueType, String email, String subject, String iSupportText, String eFriendStatus, String iTicketStatus, String dCreatedDate) {
        this.iThreadId = iThreadId;
        this.ticketID = ticketID;
        this.iFriendId = iFriendId;
        this.issueType = issueType;
        this.email = email;
        this.subject = subject;
        this.iSupportText = iSupportText;
        this.eFriendStatus = eFriendStatus;
        this.iTicketStatus = iTicketStatus;
        this.dCreatedDate = dCreatedDate;
    }

}
