package services;

import android.util.Log;

/** Stand-in for the ad network, which can't be had here: it never has an ad to load or show. */
public class Ads {

	public static void start() {
		Log.i("Ads", "started");
	}

	public static boolean load(int type) {
		return false;
	}

	public static boolean isLoaded(int type) {
		return false;
	}

	public static boolean show(int type) {
		return false;
	}
}
