// Stand-in for the push SDK's event encoder: the events as one JSON array.
package com.tellerio.push.analytics;

import org.json.JSONArray;

import java.util.List;

public class EventEncoder {
	public static String encode(List<String> events) {
		return new JSONArray(events).toString();
	}
}
