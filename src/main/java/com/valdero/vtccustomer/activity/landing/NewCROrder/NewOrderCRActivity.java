package com.valdero.vtccustomer.activity.landing.NewCROrder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.NewCROrder.adapter.EditSelectDeliveryMethodListCRAdapter;
import com.valdero.vtccustomer.activity.landing.NewCROrder.myAdapter.EditOrderKeyWordListCRAdapter;
import com.valdero.vtccustomer.model.SyncAPi.Method;

import java.util.ArrayList;
import java.util.List;

/**
 * A new order made from an existing one: the order form of EditNewOrderActivity filled with the
 * order given in "bidDetail", sent without its id, so the server creates another order. The
 * delivery methods keep transportTypeList and the keywords of the chosen methods (sendKeyWordList)
 * in step, and fillKeyword shows those keywords as tags to pick.
 */
public class NewOrderCRActivity extends EditNewOrderActivity {

    @Override
    public void loadDeliveryMethod(List<Method> methodList) {
        for (Method method : methodList) {
            method.isSelected = selectDeliveryMethodServer.contains(method.id_method);
        }
        // The adapter adds and removes the methods in transportTypeList, and the order is sent
        // with selectDeliveryMethodServer: both are the same list here.
        transportTypeList = selectDeliveryMethodServer;
        recyMethod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyMethod.setAdapter(new EditSelectDeliveryMethodListCRAdapter(this, methodList, this));
    }

    /** Shows the keywords to send, selected, then the transport's other keywords, three a row. */
    public void fillKeyword() {
        List<TagListModel> tags = new ArrayList<>();
        for (String name : sendKeyWordList) {
            tags.add(new TagListModel(name, true));
        }
        for (TagListModel tag : selectTransporterKeyWordTag) {
            if (!sendKeyWordList.contains(tag.name)) {
                tags.add(new TagListModel(tag.name, false));
            }
        }
        rRecyKeyWords.setLayoutManager(new GridLayoutManager(this, 3));
        rRecyKeyWords.setAdapter(new EditOrderKeyWordListCRAdapter(this, tags));
    }

    /** Once the methods are shown, the keywords start from those of the order. */
    @Override
    public void onBottomReached(int position) {
        loadKeyWords();
        fillKeyword();
    }

    @Override
    public void createOrderToDepart() {
        orderRequest.id = "";
        super.createOrderToDepart();
    }
}
