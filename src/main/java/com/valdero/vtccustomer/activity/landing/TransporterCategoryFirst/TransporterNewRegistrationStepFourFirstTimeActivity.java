package com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst;

import android.content.Intent;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.FirtTimeAddVehicle.AddVehicleDeliveryMethodFirstTimeActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepFourSecondTimeActivity;
import com.valdero.vtccustomer.model.SaveTransporterForm.SaveTransporterFormResponse;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Prefs;

/**
 * Step four of the first registration as a transporter: the form of the chosen sub category
 * ("subCatID"), the same form as the later registrations' step four, but once saved it goes on
 * to step five of the first registration, the vehicle (AddVehicleDeliveryMethodFirstTimeActivity),
 * and records that step so that the registration resumes there.
 */
public class TransporterNewRegistrationStepFourFirstTimeActivity extends TransporterNewRegistrationStepFourSecondTimeActivity {

    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        if (manager.getType() != 180) {
            super.getApiResponse(manager);
            return;
        }
        SaveTransporterFormResponse response = (SaveTransporterFormResponse) manager.getResponse();
        if (response.status == 200) {
            Prefs.setValue(this, AppConstant.TransporterSaveID, "" + response.data.id);
            Prefs.setValue(this, AppConstant.TransporterFormStep, "AddVehicleDeliveryMethodFirstTimeActivity");
            Intent intent = new Intent(this, AddVehicleDeliveryMethodFirstTimeActivity.class);
            intent.putExtra("deliveryMethodIDForm", deliveryMethodIDForm);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
