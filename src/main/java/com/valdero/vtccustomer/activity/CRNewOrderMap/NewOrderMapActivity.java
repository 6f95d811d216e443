package com.valdero.vtccustomer.activity.CRNewOrderMap;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.valdero.vtccustomer.activity.CRNewOrderMap.adpter.DynamicControllerListMapAdapter;
import com.valdero.vtccustomer.activity.CRNewOrderMap.adpter.KeyTagListMapAdapter;
import com.valdero.vtccustomer.activity.CRNewOrderMap.adpter.SelectDeliveryMethodListMapAdapter;
import com.valdero.vtccustomer.activity.landing.NewOrder.NewOrderActivity;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderRequest;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.Option;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The new order form of NewOrderActivity started from a request already made: "bidDetail" holds
 * it (a CreateNewOrderRequest as JSON) and the form takes its transport, delivery methods, places,
 * keywords and note. Without it, it is the plain new order form.
 */
public class NewOrderMapActivity extends NewOrderActivity {

    /** The request to start from, as JSON; null for a blank form. The delivery methods' adapter reads it. */
    public String bidDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bidDetail = getIntent().getStringExtra("bidDetail");
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(bidDetail)) {
            return;
        }
        CreateNewOrderRequest saved = new Gson().fromJson(bidDetail, CreateNewOrderRequest.class);
        orderRequest.from = saved.from;
        orderRequest.from_latitude = saved.from_latitude;
        orderRequest.from_longitude = saved.from_longitude;
        orderRequest.from_city = saved.from_city;
        orderRequest.from_country = saved.from_country;
        orderRequest.to = saved.to;
        orderRequest.to_latitude = saved.to_latitude;
        orderRequest.to_longitude = saved.to_longitude;
        orderRequest.to_city = saved.to_city;
        orderRequest.to_country = saved.to_country;
        txtFrom.setText(saved.from);
        txtTo.setText(saved.to);
        edtAddComment.setText(saved.note);
        // Choosing the transport rebuilds the delivery methods, which the adapter preselects from bidDetail.
        for (int i = 0; i < sessionTransportList.size(); i++) {
            if (sessionTransportList.get(i).id.equals("" + saved.transportType)) {
                spinTransport.setSelection(i);
            }
        }
        ArrayList<String> keywords = new ArrayList<>();
        if (!TextUtils.isEmpty(saved.keyword)) {
            Collections.addAll(keywords, saved.keyword.split(","));
        }
        selectedKeyWordList.addAll(keywords);
        recyKeytagCloud.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyKeytagCloud.setAdapter(new KeyTagListMapAdapter(this, keywords));
    }

    @Override
    public void loadDeliveryMethod(List<Method> deliveryMethod) {
        recyMethod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyMethod.setAdapter(new SelectDeliveryMethodListMapAdapter(this, deliveryMethod));
    }

    @Override
    public void dynamicViewController(List<Option> optionList) {
        // The form reads the typed values from the options through mDynamicAdapter: both
        // adapters write them into the same Option objects.
        super.dynamicViewController(optionList);
        recyTransportMethod.setAdapter(new DynamicControllerListMapAdapter(this, optionList));
    }
}
