/*
 * Request body for fetching plans, serialized by Gson as a single "plan_type" key. A null
 * plan_type is left out entirely, because Gson skips nulls by default.
 */
package com.valdero.vtccustomer.model.GetPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPlanRequest {

    @SerializedName("plan_type")
    @Expose
    public Integer plan_type;

    public GetPlanRequest() {
    }

    public GetPlanRequest(Integer plan_type) {
        this.plan_type = plan_type;
    }
}
