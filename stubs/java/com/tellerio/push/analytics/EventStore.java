// Stand-in for the push SDK's event store: events and the failed-upload count, kept in SharedPreferences.
package com.tellerio.push.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EventStore {
	public static final String PREFS = "push_events";
	static final String FAILURES = "upload_failures";
	private static final EventStore INSTANCE = new EventStore();

	public static EventStore getInstance() {
		return INSTANCE;
	}

	/** Stored events in the order of their keys. */
	public synchronized List<String> loadEvents(Context context) {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(prefs(context).getAll()).entrySet())
			if (!e.getKey().equals(FAILURES))
				list.add(String.valueOf(e.getValue()));
		return list;
	}

	/** Drops the stored events; resetFailures also zeroes the failed-upload count. */
	public synchronized void clearEvents(Context context, boolean resetFailures) {
		int failures = prefs(context).getInt(FAILURES, 0);
		SharedPreferences.Editor e = prefs(context).edit().clear();
		if (!resetFailures)
			e.putInt(FAILURES, failures);
		e.commit();
	}

	public synchronized void onUploadFailed(Context context) {
		prefs(context).edit().putInt(FAILURES, prefs(context).getInt(FAILURES, 0) + 1).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
