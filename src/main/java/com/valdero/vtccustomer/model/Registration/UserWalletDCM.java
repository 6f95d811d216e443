/*
 * Describes one saved payment entry of a user as a Gson-mapped record, with each annotated field
 * bound to the JSON key in its @SerializedName. Bank account, card, PayPal, holder address and
 * payment-provider identifier fields sit side by side in one flat class. An unannotated isSelected
 * flag sits outside the mapping, and the second constructor fills only a subset of the fields from
 * explicit values.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserWalletDCM {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("act_id")
    @Expose
    public String actId;

    @SerializedName("mango_card_id")
    @Expose
    public String mangoCardId;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("payment_method_id")
    @Expose
    public String paymentMethodId;

    @SerializedName("payment_method")
    @Expose
    public String paymentMethod;

    @SerializedName("icon")
    @Expose
    public String icon;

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
     * The keys IFSC_code and PAN_number are upper-case in the JSON, while the Java names begin in
     * lower case (iFSCCode, pANNumber); Gson matches the key string, not the field name.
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

    /**
     * This is the only boxed Integer in the class. It stays null when the key is absent, so
     * unboxing it into an int without a check throws NullPointerException.
     */
    @SerializedName("method_id")
    @Expose
    public Integer methodId;

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("user_type")
    @Expose
    public String userType;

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

    @SerializedName("default_payment")
    @Expose
    public String defaultPayment;

    @SerializedName("customer_id")
    @Expose
    public String customerId;

    @SerializedName("short_code")
    @Expose
    public String shortCode;

    @SerializedName("acc_no")
    @Expose
    public String accNo;

    @SerializedName("holder_name")
    @Expose
    public String holderName;

    @SerializedName("city")
    @Expose
    public String city;

    @SerializedName("region")
    @Expose
    public String region;

    @SerializedName("address_line")
    @Expose
    public String addressLine;

    @SerializedName("address_line2")
    @Expose
    public String addressLine2;

    @SerializedName("postal_code")
    @Expose
    public String postalCode;

    @SerializedName("country")
    @Expose
    public String country;

    @SerializedName("first_name")
    @Expose
    public String firstName;

    @SerializedName("last_name")
    @Expose
    public String lastName;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("dob")
    @Expose
    public String dob;

    @SerializedName("mangopay_bank_id")
    @Expose
    public String mangopayBankId;

    public boolean isSelected;

    /**
     * Gson can use this constructor, leaving every reference field null and isSelected false until
     * keys are read.
     */
    public UserWalletDCM() {

    }

    /**
     * Takes snake_case parameter names and stores them in camelCase fields. It sets no actId,
     * mangoCardId, status, userId, customerId, shortCode, accNo, holderName, address, name, email,
     * dob or mangopayBankId values, so those remain null.
     */
    public UserWalletDCM(String id, String paymentMethodId, String paymentMethod, String icon, String bank_name, String account_name, String account_number, String IFSC_code, String PAN_number, String account_type, Integer method_id, String user_type, String card_type, String card_name, String card_number, String cvv, String exp_month, String exp_year, String paypal_email, String defaultPayment, boolean isSelected) {

        this.id = id;
        this.paymentMethodId = paymentMethodId;
        this.paymentMethod = paymentMethod;
        this.icon = icon;
        this.bankName = bank_name;
        this.accountName = account_name;
        this.accountNumber = account_number;
        this.iFSCCode = IFSC_code;
        this.pANNumber = PAN_number;
        this.accountType = account_type;
        this.methodId = method_id;
        this.userType = user_type;
        this.cardType = card_type;
        this.cardName = card_name;
        this.cardNumber = card_number;
        this.cvv = cvv;
        this.expMonth = exp_month;
        this.expYear = exp_year;
        this.paypalEmail = paypal_email;
        this.defaultPayment = defaultPayment;
        this.isSelected = isSelected;
    }

}
