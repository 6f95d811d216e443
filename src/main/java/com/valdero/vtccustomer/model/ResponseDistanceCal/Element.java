/*
 * Maps one element of a distance and duration JSON result. Gson fills distance and duration from
 * nested objects of type Distance, and duration_in_traffic from a DistanceInTraffic with its text
 * and Double value. The three-argument constructor sets only distance, duration and status, so
 * duration_in_traffic stays null unless Gson reads it.
 */
package com.valdero.vtccustomer.model.ResponseDistanceCal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("Annotator")
public class Element {

	@SerializedName("distance")
	@Expose
	public Distance distance;
	@SerializedName("duration")
	@Expose
	public Distance duration;

	@SerializedName("status")
	@Expose
	public String status;

	/**
	 * The field name keeps the underscored JSON spelling, and it is the only one of the four
	 * fields the constructor does not set.
	 */
	@SerializedName("duration_in_traffic")
	@Expose
	public DistanceInTraffic duration_in_traffic;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Element() {
	}

	/**
	 * 
	 * @param duration
	 * @param distance
	 * @param status
	 */
	public Element(final Distance distance, final Distance duration,
			final String status) {
		this.distance = distance;
		this.duration = duration;
		this.status = status;
	}

}
