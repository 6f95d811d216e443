/*
 * Supplies rows for a currency picker: each row shows the symbol and currency name of the
 * CurrencyData at its position. The row count comes from models, and callers read the chosen entry
 * through getDetails, because getItem returns null and getItemId returns 0.
 */
package com.valdero.vtccustomer.activity.ExtendView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.model.SyncAPi.CurrencyData;

import java.util.List;

public class CurrencyCustomSpinnerAdapter extends BaseAdapter {
    Context context;
    public List<CurrencyData> models;
    LayoutInflater inflter;

    public CurrencyCustomSpinnerAdapter(Context applicationContext, List<CurrencyData> spinnerModels) {
        this.context = applicationContext;
        this.models = spinnerModels;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled view argument, so changes to
        // the layout take effect for each position independently.
        view = inflter.inflate(R.layout.select_spinner_currency_layout, null);
        TextView textSymbol = (TextView) view.findViewById(R.id.textSymbol);
        TextView textCurrency = (TextView) view.findViewById(R.id.textCurrency);
        ImageView imgIconSelect = (ImageView) view.findViewById(R.id.imgIconSelect);
        textSymbol.setText(models.get(i).symbol);
        textCurrency.setText(models.get(i).currency);
        return view;
    }

    /**
     * Index must lie in 0..getCount()-1; anything outside throws from List.get.
     */
    public CurrencyData getDetails(int i) {
        return models.get(i);
    }
}
