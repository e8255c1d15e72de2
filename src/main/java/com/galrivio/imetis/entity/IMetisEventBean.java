/*
 * Wraps an index name, base device info and one event into a single JSON object; baseInfo and
 * event must both be set before toJSON is called.
 */
package com.galrivio.imetis.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class IMetisEventBean {

	public BaseInfo baseInfo ;
	public EventBean event ;
	public String indexName;

	public JSONObject toJSON(){

		
		
		JSONObject json = new JSONObject();
		try {
			json.put("indexName", indexName);
			json.put("baseInfo", baseInfo.toJSON());
			json.put("event", event.toJSON());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
