package com.lansaria.ttf2;

import services.Ads;

/**
 * Asks the ad network for ads and tells the engine, through j's natives, when none loads or shows.
 */
public class AddHelper {

	private static final int VIDEO = -1;

	public static void startAds() {
		Ads.start();
	}

	public static void loadAds(int adType) {
		if (!Ads.load(adType))
			j.native_failed_load_ad(adType);
	}

	public static boolean canShowAds(int adType) {
		return Ads.isLoaded(adType);
	}

	public static void showBanner(int src) {
		if (!Ads.show(src))
			j.native_failed_show_ad(src);
	}

	// A video that does not show ends at once, with nothing earned.
	public static void playVideo() {
		if (!Ads.show(VIDEO))
			j.videoAdsFinished(0, 0);
	}
}
