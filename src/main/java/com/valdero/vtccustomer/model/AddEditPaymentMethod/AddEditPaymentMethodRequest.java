/*
 * Carries a payment-method add or edit request as public fields bound to JSON keys by
 * @SerializedName. It covers bank-account values, card values, a PayPal email, a card token, name
 * and address values, and the dyear, dmonth, dday, holderName, shortCode and wsLang strings.
 * Callers either build it empty and set fields, or use the 28-argument constructor, which leaves
 * transporterFormId, addressLine2, region and country unset.
 */
package com.valdero.vtccustomer.model.AddEditPaymentMethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEditPaymentMethodRequest {

    /**
     * Only direct assignment sets this field; neither constructor touches it, so it stays null
     * otherwise.
     */
    @Expose
    @SerializedName("transporter_form_id")
    public String transporterFormId;
    /**
     * No args constructor for use in serialization
     *
     */
    public AddEditPaymentMethodRequest() {
    }

    /**
     * Copies all 28 arguments positionally into fields. Nearly every parameter is a String, so
     * swapping two arguments still compiles, and the call order must match this signature exactly.
     * Fields that are not parameters stay null.
     */
    public AddEditPaymentMethodRequest(String id, Integer methodId, String userType, String bankName, String accountName, String accountNumber, String iFSCCode, String pANNumber, String accountType, String cardType, String cardName, String cardNumber, String cvv, String expMonth, String expYear, String paypalEmail, String cardToken, String firstName, String lastName, String city, String addressLine, String postalCode, String dyear, String dmonth, String dday, String holderName, String shortCode, String wsLang) {
        super();
        this.id = id;
        this.methodId = methodId;
        this.userType = userType;
        this.bankName = bankName;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.iFSCCode = iFSCCode;
        this.pANNumber = pANNumber;
        this.accountType = accountType;
        this.cardType = cardType;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cvv = cvv;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.paypalEmail = paypalEmail;
        this.cardToken = cardToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.city = city;
        this.addressLine = addressLine;
        this.postalCode = postalCode;
        this.dyear = dyear;
        this.dmonth = dmonth;
        this.dday = dday;
        this.holderName = holderName;
        this.shortCode = shortCode;
        this.wsLang = wsLang;
    }

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Integer rather than int, so an unset value stays null and is dropped from default Gson
     * output instead of being sent as 0.
     */
    @SerializedName("method_id")
    @Expose
    public Integer methodId;
    @SerializedName("user_type")
    @Expose
    public String userType;
    @SerializedName("bank_name")
    @Expose
    public String bankName;
    @SerializedName("account_name")
    @Expose
    public String accountName;
    @SerializedName("account_number")
    @Expose
    public String accountNumber;
    /**
     * These two keys use upper-case letters unlike the snake_case keys around them; the annotation
     * string, not the field name, decides what appears in the JSON.
     */
    @SerializedName("IFSC_code")
    @Expose
    public String iFSCCode;
    @SerializedName("PAN_number")
    @Expose
    public String pANNumber;
    @SerializedName("account_type")
    @Expose
    public String accountType;
    @SerializedName("card_type")
    @Expose
    public String cardType;
    @SerializedName("card_name")
    @Expose
    public String cardName;
    @SerializedName("card_number")
    @Expose
    public String cardNumber;
    @SerializedName("cvv")
    @Expose
    public String cvv;
    @SerializedName("exp_month")
    @Expose
    public String expMonth;
    @SerializedName("exp_year")
    @Expose
    public String expYear;
    @SerializedName("paypal_email")
    @Expose
    public String paypalEmail;
    @SerializedName("card_token")
    @Expose
    public String cardToken;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("address_line")
    @Expose
    public String addressLine;
    /**
     * addressLine2, region and country have no constructor parameter and must be set directly when
     * needed.
     */
    @SerializedName("address_line2")
    @Expose
    public String addressLine2;
    @SerializedName("postal_code")
    @Expose
    public String postalCode;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("country")
    @Expose
    public String country;
    /**
     * dyear, dmonth and dday are separate strings, so any splitting or padding of their values is
     * done by the caller.
     */
    @SerializedName("dyear")
    @Expose
    public String dyear;
    @SerializedName("dmonth")
    @Expose
    public String dmonth;
    @SerializedName("dday")
    @Expose
    public String dday;
    @SerializedName("holder_name")
    @Expose
    public String holderName;
    @SerializedName("short_code")
    @Expose
    public String shortCode;
    @SerializedName("ws_lang")
    @Expose
    public String wsLang;

}
