/*
 * Walks a directions-style JSON object: its "routes" array, each route's "legs" array, and the
 * "text" field of each leg's "distance" object. A JSONException prints a stack trace, any other
 * exception is swallowed, and the list built at the start is returned in every case.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {
	public DirectionsJSONParser() {}

	public List<List<HashMap<String, String>>> parse(JSONObject jObject)
	{
		List<List<HashMap<String, String>>> routes = new ArrayList<>();

		JSONArray jRoutes;
		JSONArray jLegs;
		JSONArray jSteps = null;
		JSONObject jDistance;

		try {
			jRoutes = jObject.getJSONArray("routes");

			/** Traversing all routes */
			for(int i=0;i<jRoutes.length();i++){
				jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");

				/** Traversing all legs */
				for(int j=0;j<jLegs.length();j++){

					/** Getting distance from the json data */
					jDistance = ((JSONObject)jLegs.get(j)).getJSONObject("distance");
					// The String cast throws ClassCastException when "text" holds a non-string,
					// and the bare second catch absorbs it.
					String distance = (String)jDistance.get("text");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e){
		}

		return routes;
	}

}
