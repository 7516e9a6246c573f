/*
 * Runs the activity under Robolectric and drives ad, billing, analytics and game-service requests
 * through j. It then compares the engine callbacks that ShadowJ records and the log lines written
 * along the way.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import services.Store;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Before
	public void start() {
		Robolectric.buildActivity(TapTheFrog2Activity.class).setup();
		// Clears the callbacks recorded during setup, so each test compares only its own.
		ShadowJ.calls.clear();
	}

	@Test
	public void logsAnEventWithItsParameter() {
		j.logFlurryEventParam("level", "number", "3");
		assertEquals("event level {number=3}", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
	}

	@Test
	public void hasNoAds() {
		j.loadAds(2);
		j.showBanner(1);
		assertFalse(j.canShowAds(2));
		// Ads.load and Ads.show return false, so each request gives one failure callback with its
		// type.
		assertEquals(Arrays.asList("failed load 2", "failed show 1"), ShadowJ.calls);
	}

	@Test
	public void buysOnlyWhenPaid() throws Exception {
		// With no price set the array is empty, not null.
		assertEquals(0, j.BillingHelper_getPrices(4).length);
		Store.prices.put(4, "0,99 €");
		assertEquals("0,99 €", new String(j.BillingHelper_getPrices(4), "UTF-8"));
		j.GoogleBillingHelper_doBuy(4, 0);
		j.GoogleBillingHelper_restore();
		Store.paid = true;
		j.GoogleBillingHelper_doBuy(4, 0);
		j.GoogleBillingHelper_restore();
		// Unpaid, buy returns USER_CANCELED (1) and restore reports nothing; once paid, buy and
		// restore each report item 4.
		assertEquals(Arrays.asList("cancelled 1", "bought 4", "bought 4"), ShadowJ.calls);
	}

	@Test
	public void refusesSignInAndKeepsTheGameRunning() {
		assertFalse(j.isGameCenterSignIn());
		j.showLeaderboards();
		j.unlockAchievement("first frog");
		j.updateScore("best", 10);
		assertEquals(Arrays.asList("signed in false"), ShadowJ.calls);
		// Games.unlock throws IllegalStateException; the test expects it logged under TTF instead
		// of reaching the test.
		assertTrue(ShadowLog.getLogsForTag("TTF").get(0).throwable instanceof IllegalStateException);
	}
}
