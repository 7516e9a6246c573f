package services;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the game services' sign-in, which can't be had here: it always refuses. */
public class Games {

	public static boolean isSignedIn() {
		return false;
	}

	public static boolean signIn(Activity activity) {
		return false;
	}

	public static void show(String what) {
		Log.i("Games", "show " + what);
	}

	public static void unlock(String achievement) {
		throw new IllegalStateException("not signed in");
	}

	public static void submitScore(String leaderboard, int score) {
		throw new IllegalStateException("not signed in");
	}
}
