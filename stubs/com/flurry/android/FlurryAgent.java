package com.flurry.android;

import android.util.Log;

import java.util.Map;

/** Stand-in for the Flurry analytics SDK, which can't be had here: it writes each event to the log. */
public class FlurryAgent {

	public static void logEvent(String event) {
		Log.i("FlurryAgent", "event " + event);
	}

	public static void logEvent(String event, boolean timed) {
		Log.i("FlurryAgent", (timed ? "timed event " : "event ") + event);
	}

	public static void endTimedEvent(String event) {
		Log.i("FlurryAgent", "ended event " + event);
	}

	public static void logEvent(String event, Map<String, String> params) {
		Log.i("FlurryAgent", "event " + event + " " + params);
	}
}
