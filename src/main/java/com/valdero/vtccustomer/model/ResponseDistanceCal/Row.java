/*
 * A single row of ResponseDistanceCalDCM; elements stays null when the row carries no "elements"
 * key.
 */
package com.valdero.vtccustomer.model.ResponseDistanceCal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Row {

	@SerializedName("elements")
	@Expose
	public List<Element> elements = null;

}
