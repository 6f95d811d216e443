/*
 * Caches the views of one vehicle session row, including icons, pricing texts, payment method,
 * active status, vehicle name, subtype, registration number, circulation year and a nested keyword
 * list. All lookups happen once, in the constructor, so binding code only sets values on these
 * public fields.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;

public class SessionTransporterVehicleListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Icon views for the row: the main icon, a more-options icon, the vehicle picture and the
     * edit-price button.
     */
    public ImageView imgIcon,imgIconMore,imgSessionCarPic,imgEditPrice;
    /**
     * Text views for pricing, payment, status and vehicle details; each is null if the inflated
     * layout lacks its id.
     */
    public TextView txtCategory,txtProfession,txtMinimumPrice,txtKmPrice,txtMinPrice,txtPaymentMethod,txtActive,txtVehicleName,txtVehicleNameSubType,
            txtVehicleRegNumber,txtCirculationYear;
    public RecyclerView recyKeyTag;

    public SessionTransporterVehicleListViewHolder(@NonNull View itemView) {
        super(itemView);
        imgIcon = itemView.findViewById(R.id.imgIcon);

        imgIconMore = itemView.findViewById(R.id.imgIconMore);
        imgSessionCarPic = itemView.findViewById(R.id.imgSessionCarPic);
        imgEditPrice = itemView.findViewById(R.id.imgEditPrice);

        txtCategory = itemView.findViewById(R.id.txtCategory);
        txtProfession = itemView.findViewById(R.id.txtProfession);
        txtMinimumPrice = itemView.findViewById(R.id.txtMinimumPrice);
        txtKmPrice = itemView.findViewById(R.id.txtKmPrice);
        txtMinPrice = itemView.findViewById(R.id.txtMinPrice);
        txtPaymentMethod = itemView.findViewById(R.id.txtPaymentMethod);
        txtActive = itemView.findViewById(R.id.txtActive);

        txtVehicleName = itemView.findViewById(R.id.txtVehicleName);
        txtVehicleNameSubType = itemView.findViewById(R.id.txtVehicleNameSubType);
        txtVehicleRegNumber = itemView.findViewById(R.id.txtVehicleRegNumber);
        txtCirculationYear = itemView.findViewById(R.id.txtCirculationYear);

        // Nested list for keyword tags; the constructor sets no layout manager or adapter, so the
        // binding code must supply both.
        recyKeyTag = itemView.findViewById(R.id.recyKeyTag);
    }
}
