package com.valdero.vtccustomer.model.ResponseDistanceCal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Distance matrix answer: one row per origin, one element per destination.
 */
public class ResponseDistanceCalDCM {

	@SerializedName("rows")
	@Expose
	public List<Row> rows = null;

	@SerializedName("status")
	@Expose
	public String status;

}
