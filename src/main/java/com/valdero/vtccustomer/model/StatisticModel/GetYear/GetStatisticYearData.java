/*
 * Pairs the per-month entry list with its average: "statistic" maps to GetYear objects and
 * "avg_statistic" to an unparsed string.
 */
package com.valdero.vtccustomer.model.StatisticModel.GetYear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatisticYearData {

    @SerializedName("statistic")
    @Expose
    public List<GetYear> statistic = null;
    @SerializedName("avg_statistic")
    @Expose
    public String avgStatistic;

    public GetStatisticYearData() { }

    public GetStatisticYearData(List<GetYear> getYearList, String avgStatistic) {
        this.statistic = getYearList;
        this.avgStatistic = avgStatistic;
    }

}
