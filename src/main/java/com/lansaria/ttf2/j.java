/*
 * Provides static entry points, with primitive, String and byte-array parameters, that forward to
 * the activity singleton, the sound class, AddHelper and the Cocos2dxBitmap text renderer. It also
 * declares the native methods that are implemented in the loaded library. Many forwarders first
 * log free memory when TRACE is set. The three text methods decode UTF-8 bytes and multiply the
 * font height by FONT_SCALE before rendering or measuring.
 */
package com.lansaria.ttf2;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.lansaria.ttf2.font.Cocos2dxBitmap;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class j {

	/**
	 * Logs system-wide available memory in whole mebibytes, truncating: 3,500,000,000 bytes logs
	 * as 3337. Any exception is logged whether or not TRACE is set.
	 */
	private static void logFreeMemory() {
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) TapTheFrog2Activity.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);

			long availableMegs = mi.availMem / 1048576L;
			if (TapTheFrog2Activity.TRACE) {
				Log.d("TTF_mem", "Free mem: " + availableMegs);
			}
		} catch (Exception e) {
			Log.e("TTF_mem", "logFreeMemory error", e);
		}
	}

	/**
	 * Every font height is multiplied by this before it reaches Cocos2dxBitmap, so a height of 40
	 * is rendered and measured at 24. Measured sizes match rendered labels only because all three
	 * text methods share this factor.
	 */
	private static final float FONT_SCALE = 0.6f;

	public static void logMatInstall() {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
	}

	public static void logMatUpdate() {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
	}

	/**
	 * Like logMatInstall and logMatUpdate, its only effect is a free-memory log line when TRACE is
	 * set.
	 */
	public static void logMatEvent(String event) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
	}

	public static void logFlurryEvent(String event) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		TapTheFrog2Activity.getActivity().logEvent(event);
	}

	/**
	 * Same as logFlurryEvent, but passes true so the activity logs the event as timed.
	 */
	public static void logFlurryTimedEvent(String event) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		TapTheFrog2Activity.getActivity().logEvent(event, true);
	}

	/**
	 * Counterpart of the timed logEvent call above; it forwards the event name to endTimedEvent.
	 */
	public static void endFlurryTimedEvent(String event) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		TapTheFrog2Activity.getActivity().endTimedEvent(event);
	}
	
	public static void logFlurryEventParam(String event, String key, String param) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		// Each call builds a new map holding the single key and value pair.
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, param);
		TapTheFrog2Activity.getActivity().logEvent(event, map);
	}

    public static void playVideo() {
        TapTheFrog2Activity.playVideo();
    }

    public static void openShareUrl(String url, String name) {
        TapTheFrog2Activity.openShareUrl(url, name);
    }

    public static void facebookPost(String appUri, String uri, String shareText, String sharedCaption, String postTitle) {
	}

	public static void releaseSound(int number) {
		TapTheFrog2Sound.releaseSound(number);
	}

	public static void loadSound(String s, int sndId, int loops, boolean pitched) {
		TapTheFrog2Sound.loadSound(s, sndId, loops, pitched);
	}

	public static void playMusic(int id) {
		// The pause state only changes which message is logged; the music request is forwarded
		// either way. playSfx, by contrast, drops the effect while paused.
		if (TapTheFrog2Activity.isPaused()) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "playMusic: TapTheFrog2Activity.isPaused()");
		} else {
			if (TapTheFrog2Activity.TRACE)
				Log.i("TTF", "playMusic: " + id);
		}
		TapTheFrog2Sound.playMusic(id);
	}

	public static void playSfx(int id) {
		if (!TapTheFrog2Activity.isPaused())
			TapTheFrog2Sound.playSfx(id);
	}

	public static void setSfxVolume(int id, float volume) {
		TapTheFrog2Sound.setSfxVolume(id, volume);
	}

	public static void setMusicVolume(int id, float volume) {
		TapTheFrog2Sound.setMusicVolume(id, volume);
	}

	public static void stopMusic(int id) {
		TapTheFrog2Sound.stopMusic(id);
	}

	public static void stopSfx(int id) {
		TapTheFrog2Sound.stopSfx(id);
	}

	/**
	 * Records the event, then prints the stack of a new exception that is never thrown, so the
	 * Java call stack shows up in the log. Execution then continues normally.
	 */
	public static void nativeCrashed() {
		Log.e("TTF", "nativeCrashed");
		logFlurryEvent("nativeCrashed");

		RuntimeException exception = new RuntimeException("crashed here (native trace should follow after the Java trace)");
		exception.printStackTrace();
	}

	public static void exitGame() {
		// Only sets the flag; nothing here stops the game, so code that reads exitFlag must act on
		// it.
		TapTheFrog2Activity.exitFlag = TapTheFrog2Activity.ExitFlag.ExitSignal;
	}

	public static void inviteFbFriend(byte[] id, byte[] sub_id) {
	}

	public static byte[] BillingHelper_getPrices(int number) {
		return TapTheFrog2Activity.getActivity().getBillingPrices(number);
	}

	public static void GoogleBillingHelper_doBuy(int id, int sub_id) {
		TapTheFrog2Activity.getActivity().purchaseItem(id, sub_id);
	}

	public static void GoogleBillingHelper_restore() {
		TapTheFrog2Activity.getActivity().restorePurchases();
	}

	public static boolean canShowAds(int adType) {
		return TapTheFrog2Activity.getActivity().canShowAds(adType);
	}

	public static void showBanner(int src) {
		TapTheFrog2Activity.getActivity().showBanner(src);
	}

	// aLabel text (UTF-8);
	// aFontName 1 selects the yellow color, anything else white
	public static void createFontBitmap(byte[] aLabel, int aHeight, int aAlignment, int aWidth, int aFontName) {
		String str_label = "";
		// UTF-8 is a charset every Java platform must support, so this catch does not fire in
		// practice.
		try {
			str_label = new String(aLabel, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "createFontBitmap", ex);
		}

		// Maps 1, 4 and 7 to 3 and 2, 5 and 8 to 2, and sends all other values to 0. For example,
		// 4 becomes 3.
		switch (aAlignment) {
		case 1:
		case 4:
		case 7:
			aAlignment = 3;
			break;
		case 2:
		case 5:
		case 8:
			aAlignment = 2;
			break;

		default:
			aAlignment = 0;
			break;
		}

		int font_color = aFontName == 1 ? 0xffffff00 : 0xffffffff;
		// The font family is always Arial, whatever aFontName is. The height is scaled, so aHeight
		// 30 requests 18.
		Cocos2dxBitmap.createTextBitmap(str_label, "Arial", FONT_SCALE * aHeight, 0, aWidth, aAlignment, font_color);
	}

	/**
	 * Uses the same decoding and FONT_SCALE factor as createFontBitmap, so the returned width
	 * matches the width of the rendered label.
	 */
	public static float mesureSimpleStringWidth(byte[] aStrData, int aHeight) {
		String str = "";
		try {
			str = new String(aStrData, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "mesureSimpleStringWidth", ex);
		}
		return Cocos2dxBitmap.measureString(str, FONT_SCALE * aHeight);
	}

	/**
	 * Only the font size is scaled; lineWidth passes through unchanged. fontSize 20 with lineWidth
	 * 300 measures at size 12 wrapped within 300.
	 */
	public static float getTextHeight(final byte[] content, final int fontSize, final float lineWidth){
		String str = "";
		try {
			str = new String(content, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "getTextHeight", ex);
		}
		return  Cocos2dxBitmap.measureStringHeight(str,FONT_SCALE * fontSize,lineWidth);
	}


	/**
	 * These methods are implemented in the native library; calling one before that library is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public static native void fbInviteEnd(Object[] inviteList);

	public static native void nativeInitBitmapDC(int width, int height, byte[] pixels);

	public static native void native_failed_load_ad(int ad_type);

	public static native void native_failed_show_ad(int ad_type);

	public static native void native_back_pressed();

	public static native void native_resume();

	public static native void native_pause();

	public static native void native_google_buy_result(int index, int st);

	public static native void native_google_cancel(int st);

	public static native void onGameCenterSignIn(boolean flag);

	public static native boolean native_start(String str1, Object textureloader, String str2, String str3, String str4);

	public static native void onAlarmTimer();

	public static native void native_gl_render();

	public static native void native_gl_resume();

	public static native void native_on_touch(int source, float x, float y);

	public static native void native_gl_resize(int w, int h);

	public static native void offerwallAdsFinished(int id, int values);

	public static native void videoAdsFinished(int id, int values);

	public static void GetJarHelper_startGetJar(int type, int id, int sub_id) {

	}

	/**
	 * Any exception from Utils.loadFromAsset, such as a missing asset or rectangle file, becomes a
	 * null return, so callers must handle null.
	 */
	public static byte[] loadFromAsset(String aFileName, float aScale) {
		try {
			return Utils.loadFromAsset(aFileName, aScale);
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "loadFromAsset faled", e);
			return null;
		}
	}

	public static void initGetJar() {
	}

	public static int getGetJarPrice(int id) {
		return -1;
	}

	public static void startAds() {
		TapTheFrog2Activity.getActivity().startAds();
	}

	public static int getDayNumber() {
		Log.i("TTF", "getDayNumber");
		// Whole days since the Unix epoch, counted in UTC and truncated, so the number changes at
		// UTC midnight. For example, 1,000,000,000,000 ms gives 11574.
		return (int) (System.currentTimeMillis() / 1000 / 60 / 60 / 24);

	}

	public static void showLeaderboards() {
		TapTheFrog2Activity.getActivity().showLeaderboards();
	}

	public static void showAchievements() {
		TapTheFrog2Activity.getActivity().showAchievements();
	}

	public static boolean isGameCenterSignIn() {
		return TapTheFrog2Activity.getActivity().isGameCenterSignIn();
	}

	/**
	 * Failures are swallowed and logged only when TRACE is set, so a failed unlock is invisible to
	 * the caller.
	 */
	public static void unlockAchievement(String id) {
		try {
			TapTheFrog2Activity.getActivity().unlockAchievement(id);
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "unlockAchivment failed", e);
		}
	}

	/**
	 * As with unlockAchievement, exceptions are swallowed and the caller gets no signal.
	 */
	public static void updateScore(String id, int aScore) {
		try {
			TapTheFrog2Activity.getActivity().updateScore(id, aScore);
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "unlockAchivment failed", e);
		}
	}

	public static void loadAds(int adType) {
		// Unlike the other ad calls, this one goes to AddHelper instead of the activity.
		AddHelper.loadAds(adType);
	}

	/**
	 * These three methods return fixed literals; nothing here reads the installed package's
	 * values.
	 */
	public static String getVersionString() {
		return "1.8.2";
	}

	public static String getVersionCode() {
		return Integer.toString(67);
	}

	public static String getVersionSignature() {
		return "(o)";
	}

}
