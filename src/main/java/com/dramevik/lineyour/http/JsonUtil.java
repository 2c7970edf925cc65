/*
 * Wraps org.json parsing and lookups so callers never see JSONException: each method catches it,
 * prints the stack trace and returns a fallback of null, an empty string or 0. The weather helpers
 * expect a root object whose "c" field holds an object and whose "f" field holds an object with an
 * "f1" array of at least three entries. The two-argument getWeatherData maps a type letter onto an
 * index for the three-argument version, which picks one of those objects.
 */
package com.dramevik.lineyour.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public JsonUtil()
	{
	
	}
	public String jsonToString(JSONObject jsonObject, String key)
	{
		String result = "";
		try {
			// getString turns a non-string value into its text; a missing key leaves the result as
			// "".
			result = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public Integer jsonToInteger(JSONObject jsonObject, String key)
	{
		Integer result = null;
		try {
			// A missing or non-numeric key leaves null, so a caller that unboxes the result will
			// throw NullPointerException.
			result = jsonObject.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public JSONObject getJsonFromData(String data)
	{
		JSONObject json = null;
		try {
			json = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public JSONObject getDataFromTable(String data, String tableID)
	{
		JSONObject myjson = null;
		
		try {
			JSONArray json = new JSONArray(data);
			// Only the first array element is read, and its tableID value is parsed again as JSON,
			// so it may be a nested object or JSON text.
			myjson = new JSONObject(json.getJSONObject(0).getString(tableID));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return myjson;
	}
	
	public JSONObject getWeatherData(String data, String dataType)
	{
		JSONObject json = null;
		// "c" selects index 0 (the whole "c" object) and "f" selects index 1 (the first "f1"
		// entry); any other letter returns null without parsing, and a null dataType throws here.
		if(dataType.equals("c"))
		{
			json = getWeatherData(data, dataType, 0);
		}
		else if(dataType.equals("f"))
		{
			json = getWeatherData(data, dataType, 1);
		}
		
		return json;
	}
	
	public JSONObject getWeatherJSON(String data)
	{
		JSONObject json = null, myjson = null;
		try {
			json = new JSONObject(data);
			myjson = new JSONObject(json.getString("weatherinfo")); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return myjson;
	}
	public JSONObject getWeatherData(String data, String dataType, int which)
	{
		JSONObject json = null, jsonc = null, jsonf = null,
				today = null, tomorrow = null, drirtTomorrow = null;
		try {
			JSONObject root = new JSONObject(data);
			jsonc = new JSONObject(root.getString("c"));
			jsonf = new JSONObject(root.getString("f"));
			// Both objects and the first three "f1" entries are read before which is checked, so
			// data with fewer than three entries returns null even when which is 0.
			JSONArray jarray = jsonf.getJSONArray("f1");
			today =jarray.getJSONObject(0);
			tomorrow=jarray.getJSONObject(1);
			drirtTomorrow= jarray.getJSONObject(2);
			if(which == 0)
			{
				json = jsonc;
			}
			else if(which == 1)
			{
				json = today;
			} else if(which == 2)
			{
				json = tomorrow;
			}
			else if(which == 3)
			{
				json = drirtTomorrow;
			}else
			{
				// Any which outside 0 to 3, for example 4 or -1, returns the whole "f" object.
				json = jsonf;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public JSONArray getJsonArray(String data)
	{
		JSONArray myArray = null;
		try {
			myArray = new JSONArray(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myArray;
	}
	
	public JSONObject getJson(JSONArray array, int index)
	{
		JSONObject json = null;
		try {
			json = array.getJSONObject(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public Object getJsonString(JSONArray array, int index)
	{
		Object json = null;
		try {
			// Returns the raw element, such as a String, Number or JSONObject, not necessarily a
			// string.
			json = array.get(index);
	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public JSONObject getDataFromTable(JSONObject json, String tableID)
	{
		JSONObject myjson = null;
		
		try 
		{
			myjson = json.getJSONObject(tableID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return myjson;
	}
	
	public double getDouble(JSONObject json, String key)
	{
		// A missing or non-numeric key yields 0, which cannot be told apart from a stored 0.
		double data = 0;
		try {
			data = json.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
