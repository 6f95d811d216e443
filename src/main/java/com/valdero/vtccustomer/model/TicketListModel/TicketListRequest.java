/*
 * Carries the paging values for a ticket list call under the JSON keys limit and offset. Both are
 * boxed Integers, so either can stay null, and Gson's default settings leave null fields out of
 * the output.
 */
package com.valdero.vtccustomer.model.TicketListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketListRequest {

    @SerializedName("limit")
    @Expose
    public Integer limit;
    @SerializedName("offset")
    @Expose
    public Integer offset;

    public TicketListRequest() {
    }

    public TicketListRequest(Integer limit, Integer offset) {
        this.limit = limit;
        this.offset = offset;
    }


}
