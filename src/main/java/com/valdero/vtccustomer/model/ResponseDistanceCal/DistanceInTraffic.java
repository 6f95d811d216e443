/*
 * Holds a text form and a numeric form of one measurement; value is a boxed Double, so a missing
 * key leaves it null, not 0.
 */
package com.valdero.vtccustomer.model.ResponseDistanceCal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistanceInTraffic {

	@SerializedName("text")
	@Expose
	public String text;
	@SerializedName("value")
	@Expose
	public Double value;

}
