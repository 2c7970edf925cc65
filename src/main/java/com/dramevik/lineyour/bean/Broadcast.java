/*
 * Holds a spot's live broadcast entries as a list of key-value maps, set all at once as one list.
 */
package com.dramevik.lineyour.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 景点实时播报：每条含 edit_time、name、comment
 */
public class Broadcast {

	private List<HashMap<String, String>> map;

	public void setMap(List<HashMap<String, String>> map) {
		this.map = map;
	}
}
