/*
 * One entry of the PointHistoryResponse data list; Gson fills six string fields, and the full
 * constructor builds the same shape by hand.
 */
package com.valdero.vtccustomer.model.PointHistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointHistoryDataResponse {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("debit_credit")
    @Expose
    public String debitCredit;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("iOrderId")
    @Expose
    public String iOrderId;
    @SerializedName("created")
    @Expose
    public String created;

    public PointHistoryDataResponse() {
    }

    /**
     * Argument order is id, debitCredit, iOrderId, points, message, created, which is not the
     * declaration order; all are Strings, so a mix-up compiles silently.
     */
    public PointHistoryDataResponse(String id, String debitCredit, String iOrderId, String points, String message, String created) {
        super();
        this.id = id;
        this.debitCredit = debitCredit;
        this.iOrderId = iOrderId;
        this.points = points;
        this.message = message;
        this.created = created;
    }


}
