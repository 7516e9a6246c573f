/*
 * Hosts the game in a GL surface and passes its events on through j. onCreate loads the native
 * library, starts the engine with the app's source path, assets, files and cache directories and
 * language, and then makes itself the renderer, so surface creation, resizing and each frame are
 * handed on. Pause, resume, touch and back go the same way. The static activity and paused fields
 * let static callers reach the current instance and its state. exitFlag is read after each
 * rendered frame, and once it holds ExitSignal the activity finishes on the UI thread. The
 * remaining methods hand analytics, ads, billing and game-service requests on, and report billing
 * and sign-in outcomes back through j.
 */
package com.lansaria.ttf2;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import services.Games;
import services.Store;

public class TapTheFrog2Activity extends Activity implements GLSurfaceView.Renderer {

	public static final boolean TRACE = true;

	public enum ExitFlag {
		None, ExitSignal
	}

	/**
	 * Volatile because onDrawFrame reads it on the GL render thread; onCreate resets it to None so
	 * a new instance does not exit on a signal left from before.
	 */
	public static volatile ExitFlag exitFlag = ExitFlag.None;

	private static TapTheFrog2Activity activity;
	/**
	 * Static and volatile so isPaused gives any thread the latest state; it is set before the view
	 * and engine pause and cleared before they resume.
	 */
	private static volatile boolean paused;
	private GLSurfaceView view;

	public static TapTheFrog2Activity getActivity() {
		return activity;
	}

	public static boolean isPaused() {
		return paused;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		exitFlag = ExitFlag.None;
		// The library has to be loaded before the first native call below.
		System.loadLibrary("ttf2");
		j.native_start(getApplicationInfo().sourceDir, getAssets(), getFilesDir().getAbsolutePath(),
				getCacheDir().getAbsolutePath(), Locale.getDefault().getLanguage());
		view = new GLSurfaceView(this);
		view.setRenderer(this);
		setContentView(view);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		view.onPause();
		j.native_pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		view.onResume();
		j.native_resume();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		j.native_gl_resume();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		j.native_gl_resize(w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		j.native_gl_render();
		// Checked only after rendering, so the frame in which the signal is set is still drawn;
		// finish is posted to the UI thread rather than run on the GL thread.
		if (exitFlag == ExitFlag.ExitSignal)
			runOnUiThread(this::finish);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		j.native_on_touch(event.getAction(), event.getX(), event.getY());
		// Always consumes the event, so no touch is passed on to other handlers.
		return true;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never finishes the activity by itself.
		j.native_back_pressed();
	}

	public static void openShareUrl(String url, String name) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
		// Uses the static instance, so onCreate must have run first; the chooser's title is name.
		activity.startActivity(Intent.createChooser(send, name));
	}

	public void logEvent(String event) {
		FlurryAgent.logEvent(event);
	}

	public void logEvent(String event, boolean timed) {
		FlurryAgent.logEvent(event, timed);
	}

	public void endTimedEvent(String event) {
		FlurryAgent.endTimedEvent(event);
	}

	public void logEvent(String event, Map<String, String> params) {
		FlurryAgent.logEvent(event, params);
	}

	public static void playVideo() {
		AddHelper.playVideo();
	}

	public void startAds() {
		AddHelper.startAds();
	}

	public boolean canShowAds(int adType) {
		return AddHelper.canShowAds(adType);
	}

	public void showBanner(int src) {
		AddHelper.showBanner(src);
	}

	public byte[] getBillingPrices(int number) {
		String price = Store.price(number);
		// A missing price becomes an empty array rather than null, e.g. an unpriced item gives 0
		// bytes and "0,99 €" gives its UTF-8 bytes.
		return (price == null ? "" : price).getBytes(StandardCharsets.UTF_8);
	}

	public void purchaseItem(int id, int subId) {
		int status = Store.buy(id, subId);
		// Only Store.OK reports the item id; any other status, such as USER_CANCELED (1), goes to
		// the cancel callback with the status alone.
		if (status == Store.OK)
			j.native_google_buy_result(id, status);
		else
			j.native_google_cancel(status);
	}

	public void restorePurchases() {
		// Each owned id is reported as a new OK purchase, so an item that is already reported is
		// reported again.
		for (int id : Store.owned())
			j.native_google_buy_result(id, Store.OK);
	}

	public boolean isGameCenterSignIn() {
		return Games.isSignedIn();
	}

	// Signs in when signed out, and tells the engine whether that worked.
	private boolean signIn() {
		// A user who is already signed in gets no callback; only a sign-in attempt reports its
		// result.
		if (isGameCenterSignIn())
			return true;
		boolean signedIn = Games.signIn(this);
		j.onGameCenterSignIn(signedIn);
		return signedIn;
	}

	public void showLeaderboards() {
		if (signIn())
			Games.show("leaderboards");
	}

	public void showAchievements() {
		if (signIn())
			Games.show("achievements");
	}

	public void unlockAchievement(String id) {
		Games.unlock(id);
	}

	public void updateScore(String id, int score) {
		Games.submitScore(id, score);
	}
}
