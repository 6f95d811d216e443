/*
 * Holds the body of the sync reply: lists of transports, methods, payment methods, pins, support
 * issues, currencies, advertisements, transporter form categories and content URLs, plus one
 * Filter. Gson fills each field from the JSON key in its annotation, and the nested types map
 * their own entries, so a single parse builds the whole tree.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncData {

    /**
     * Each list starts null and stays null when its key is missing from the reply, so code reading
     * it must check before iterating.
     */
    @SerializedName("transport")
    @Expose
    public List<Transport> transport = null;
    @SerializedName("method")
    @Expose
    public List<Method> method = null;
    @SerializedName("payment_method")
    @Expose
    public List<PaymentMethod> paymentMethod = null;
    @SerializedName("pins")
    @Expose
    public List<Pin> pins = null;
    @SerializedName("support_issue")
    @Expose
    public List<SupportIssue> supportIssue = null;
    @SerializedName("currency")
    @Expose
    public List<CurrencyData> currencyData = null;
    @SerializedName("advertising")
    @Expose
    public List<Advertising> advertising = null;
    @SerializedName("transporter_form_category")
    @Expose
    public List<TransporterFromCategory> transporterFormCategory = null;
    @SerializedName("content_url")
    @Expose
    public List<ContentUrl> contentUrl = null;

    @SerializedName("filter")
    @Expose
    public Filter filter;

    public SyncData() {

    }

    /**
     * This constructor takes no content URL list, so contentUrl stays null on objects built
     * through it.
     */
    public SyncData(List<Transport> transport, List<Method> method, List<PaymentMethod> paymentMethod, List<Pin> pins, List<SupportIssue> supportIssue, List<CurrencyData> currencyData, List<Advertising> advertising, List<TransporterFromCategory> transporterFormCategory, Filter filter) {
        this.transport = transport;
        this.method = method;
        this.paymentMethod = paymentMethod;
        this.pins = pins;
        this.supportIssue = supportIssue;
        this.currencyData = currencyData;
        this.advertising = advertising;
        this.transporterFormCategory = transporterFormCategory;
        this.filter = filter;
    }
}
