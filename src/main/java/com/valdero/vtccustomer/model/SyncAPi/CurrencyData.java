/*
 * Holds one currency entry from the sync payload. It implements the search dialog library's
 * Searchable, so getTitle supplies the currency name as the entry's title text.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.mirrajabi.searchdialog.core.Searchable;

public class CurrencyData implements Searchable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("symbol")
    @Expose
    public String symbol;
    @SerializedName("code")
    @Expose
    public String code;
    public boolean isSelected;

    public CurrencyData() {
    }

    public CurrencyData(String id, String currency, String symbol, String code, boolean isSelected) {
        this.id = id;
        this.currency = currency;
        this.symbol = symbol;
        this.code = code;
        this.isSelected = isSelected;
    }

    public CurrencyData(String currency) {
        this.currency = currency;
    }

    @Override
    public String getTitle() {
        return currency;
    }
}
