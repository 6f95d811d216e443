/*
 * Body that Gson writes with five string keys: issue_type, email, subject, description and
 * order_id. The fields can be set directly or through the five-argument constructor.
 */
package com.valdero.vtccustomer.model.PostTicketModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostTicketRequest {

    @SerializedName("issue_type")
    @Expose
    public String issueType;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("subject")
    @Expose
    public String subject;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("order_id")
    @Expose
    public String order_id;

    public PostTicketRequest() {

    }

    /**
     * Arguments are assigned in declaration order, ending with order_id; all are Strings, so
     * swapped positions compile unnoticed.
     */
    public PostTicketRequest(String issueType, String email, String subject, String description, String order_id) {
        super();
        this.issueType = issueType;
        this.email = email;
        this.subject = subject;
        this.description = description;
        this.order_id = order_id;

    }

}
