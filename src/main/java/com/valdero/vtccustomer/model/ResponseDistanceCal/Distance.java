package com.valdero.vtccustomer.model.ResponseDistanceCal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Distance or duration of an element: value in metres or seconds, text as displayed.
 */
public class Distance {

	@SerializedName("text")
	@Expose
	public String text;

	@SerializedName("value")
	@Expose
	public Double value;

}
