// Stand-in for the push SDK's feedback store: message id -> feedback payload, kept in SharedPreferences.
package com.tellerio.push.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class FeedbackStore {
	public static final String PREFS = "push_feedback";
	private static final FeedbackStore INSTANCE = new FeedbackStore();

	public static FeedbackStore getInstance() {
		return INSTANCE;
	}

	/** Stored feedback as pairs: message id, then its payload. */
	public synchronized ArrayList<String> loadFeedback(Context context) {
		ArrayList<String> list = new ArrayList<String>();
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(prefs(context).getAll()).entrySet()) {
			list.add(e.getKey());
			list.add(String.valueOf(e.getValue()));
		}
		return list;
	}

	public synchronized void removeFeedback(Context context, String msgId) {
		prefs(context).edit().remove(msgId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
