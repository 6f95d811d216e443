/*
 * Models a JSON object whose keys include push_message, push_type, badge and sound, and maps each
 * key onto a public String field through @SerializedName. Gson builds an instance with the no-args
 * constructor and fills the fields by reflection. The fifteen-argument constructor builds the same
 * object by hand. Any value is held as text, so callers parse ids, statuses or badge counts
 * themselves. A key absent from the JSON leaves its field null.
 */
package com.valdero.vtccustomer.model.RemoteData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteDataDCM {

    @SerializedName("push_message")
    @Expose
    public String pushMessage;
    @SerializedName("dCreatedDate")
    @Expose
    public String dCreatedDate;
    @SerializedName("subject")
    @Expose
    public String subject;
    @SerializedName("push_from")
    @Expose
    public String pushFrom;
    @SerializedName("sound")
    @Expose
    public String sound;
    @SerializedName("issue_type")
    @Expose
    public String issueType;
    @SerializedName("eFriendStatus")
    @Expose
    public String eFriendStatus;
    @SerializedName("iThreadId")
    @Expose
    public String iThreadId;
    @SerializedName("push_type")
    @Expose
    public String pushType;
    @SerializedName("badge")
    @Expose
    public String badge;
    /**
     * The key is "TicketID" with a capital T, not the field name; Gson matches keys
     * case-sensitively, so this exact spelling must match the incoming JSON.
     */
    @SerializedName("TicketID")
    @Expose
    public String ticketID;
    @SerializedName("iTicketStatus")
    @Expose
    public String iTicketStatus;
    @SerializedName("iFriendId")
    @Expose
    public String iFriendId;
    @SerializedName("iSupportText")
    @Expose
    public String iSupportText;
    @SerializedName("email")
    @Expose
    public String email;

    /**
     * No args constructor for use in serialization
     *
     */
    public RemoteDataDCM() {
    }

    /**
     *
     * @param email
     * @param iSupportText
     * @param eFriendStatus
     * @param dCreatedDate
     * @param badge
     * @param ticketID
     * @param iTicketStatus
     * @param sound
     * @param pushMessage
     * @param pushType
     * @param pushFrom
     * @param issueType
     * @param iThreadId
     * @param subject
     * @param iFriendId
     */
    public RemoteDataDCM(String pushMessage, String dCreatedDate, String subject, String pushFrom, String sound, String issueType, String eFriendStatus, String iThreadId, String pushType, String badge, String ticketID, String iTicketStatus, String iFriendId, String iSupportText, String email) {
        // Assigns each field from the parameter of the same name. The signature order (pushMessage
        // first, email last) differs from the @param list above, so callers must follow the
        // signature, where fifteen adjacent String arguments are easy to swap unnoticed.
        this.pushMessage = pushMessage;
        this.dCreatedDate = dCreatedDate;
        this.subject = subject;
        this.pushFrom = pushFrom;
        this.sound = sound;
        this.issueType = issueType;
        this.eFriendStatus = eFriendStatus;
        this.iThreadId = iThreadId;
        this.pushType = pushType;
        this.badge = badge;
        this.ticketID = ticketID;
        this.iTicketStatus = iTicketStatus;
        this.iFriendId = iFriendId;
        this.iSupportText = iSupportText;
        this.email = email;
    }

}
