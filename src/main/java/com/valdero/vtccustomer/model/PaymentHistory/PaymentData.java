/*
 * Gson target for one entry of the PaymentDCM data list; it reads both snake_case and PascalCase
 * keys and nests CreditedFunds, DebitedFunds and Fees objects for the amount breakdown.
 */
package com.valdero.vtccustomer.model.PaymentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentData {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("insert_date")
    @Expose
    public String insertDate;
    @SerializedName("CreditedWalletId")
    @Expose
    public String creditedWalletId;
    /**
     * Unlike most fields this is an Integer, so a non-numeric or fractional CreationDate fails the
     * whole parse, while a missing key just leaves it null.
     */
    @SerializedName("CreationDate")
    @Expose
    public Integer creationDate;
    @SerializedName("Nature")
    @Expose
    public String nature;
    @SerializedName("CreditedFunds")
    @Expose
    public CreditedFunds creditedFunds;
    @SerializedName("Fees")
    @Expose
    public Fees fees;
    /**
     * Also an Integer, with the same parse rule as CreationDate.
     */
    @SerializedName("ExecutionDate")
    @Expose
    public Integer executionDate;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("CreditedUserId")
    @Expose
    public String creditedUserId;
    @SerializedName("DebitedFunds")
    @Expose
    public DebitedFunds debitedFunds;
    @SerializedName("ResultMessage")
    @Expose
    public String resultMessage;
    @SerializedName("AuthorId")
    @Expose
    public String authorId;
    @SerializedName("DebitedWalletId")
    @Expose
    public String debitedWalletId;
    @SerializedName("ResultCode")
    @Expose
    public String resultCode;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: a String, a Double, a
     * list, a map, or null.
     */
    @SerializedName("Tag")
    @Expose
    public Object tag;

}
