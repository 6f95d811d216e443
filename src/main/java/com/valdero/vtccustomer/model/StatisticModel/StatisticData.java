/*
 * Wraps the Statistic record list and its average string, which Gson maps from "statistic" and
 * "avg_statistic".
 */
package com.valdero.vtccustomer.model.StatisticModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticData {

    @SerializedName("statistic")
    @Expose
    public List<Statistic> statistic = null;
    @SerializedName("avg_statistic")
    @Expose
    public String avgStatistic;

    public StatisticData() { }

    public StatisticData(List<Statistic> statistic, String avgStatistic) {
        this.statistic = statistic;
        this.avgStatistic = avgStatistic;
    }

}
