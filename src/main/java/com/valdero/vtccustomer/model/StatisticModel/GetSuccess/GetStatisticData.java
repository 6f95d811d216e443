/*
 * Groups the date-based entry list with its average: Gson maps "statistic" to a list of
 * GetStatistic objects and "avg_statistic" to a string.
 */
package com.valdero.vtccustomer.model.StatisticModel.GetSuccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatisticData {

    @SerializedName("statistic")
    @Expose
    public List<GetStatistic> statistic = null;
    @SerializedName("avg_statistic")
    @Expose
    public String avgStatistic;

    public GetStatisticData() { }

    public GetStatisticData(List<GetStatistic> statistic, String avgStatistic) {
        this.statistic = statistic;
        this.avgStatistic = avgStatistic;
    }

}
