/*
 * Robolectric tests of the main tabbed screen. Each test starts MyActivity through Host, which
 * lets the real tab host run the tab activities. It then switches tabs, clicks options items or
 * replays lifecycle steps, and checks what the screen shows or starts. The button bars are reached
 * through MyActivity's static fields rather than through the activity instance.
 */
package com.tools.androidsystemcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TabHost;

import com.google.ads.AdView;
import com.tools.Host;
import com.tools.app2sd.App2sdActivity;
import com.tools.cachecleaner.CacheCleanerActivity;
import com.tools.systemcleaner.SystemCleanerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void tabsHostTheirActivitiesAndShowTheirButtonBars() {
		MyActivity main = Host.startMain();
		TabHost tabs = main.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		Class<?>[] hosted = {ProcessActivity.class, CacheCleanerActivity.class,
				SystemCleanerActivity.class, App2sdActivity.class};
		// One row per tab, giving the visibility of the process, cache and clean button bars in
		// that order; the fourth tab shows none of them.
		int[][] shown = {{View.VISIBLE, View.GONE, View.GONE}, {View.GONE, View.VISIBLE, View.GONE},
				{View.GONE, View.GONE, View.VISIBLE}, {View.GONE, View.GONE, View.GONE}};
		// The loop runs from the last tab down to the first, so each setCurrentTab call leaves the
		// tab that is showing. That includes the final switch back to tab 0, which is the tab
		// shown after startMain.
		for (int tab = 3; tab >= 0; tab--) {
			tabs.setCurrentTab(tab);
			Host.idle();
			assertTrue(hosted[tab].isInstance(main.getLocalActivityManager().getCurrentActivity()));
			assertEquals(shown[tab][0], MyActivity.processLayout.getVisibility());
			assertEquals(shown[tab][1], MyActivity.cacheLayout.getVisibility());
			assertEquals(shown[tab][2], MyActivity.cleanLayout.getVisibility());
		}
		// Tab 0 is current after the loop. Switching away and back must return the very same
		// instance, so its state survives tab changes.
		Activity processes = main.getLocalActivityManager().getCurrentActivity();
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);
		assertSame("a tab keeps its activity", processes, main.getLocalActivityManager().getCurrentActivity());
	}

	@Test
	public void menuOpensTheMarketAndTheHelpDialog() {
		MyActivity main = Host.startMain();
		// clickMenuItem takes the item id: 2 opens the store page and 3 the help dialog.
		shadowOf((Activity) main).clickMenuItem(2);
		Intent market = Host.started();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/details?id=com.advancedprocessmanager",
				market.getDataString());
		shadowOf((Activity) main).clickMenuItem(3);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		// The help text is formatted with the version string the app builds, here "1.0 build 1".
		assertEquals(main.getString(R.string.help, "1.0 build 1"), shadowOf(help).getMessage());
		assertEquals("Close", help.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void resumeShowsTheAdOnlyWithANetwork() {
		// Pausing and resuming runs onResume a second time, so a count of exactly one ad shows
		// that resuming does not stack another AdView.
		MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().pause().resume().get();
		Host.idle();
		assertEquals("one ad after a pause", 1, main.adLayout.getChildCount());
		View ad = main.adLayout.getChildAt(0);
		assertTrue(ad instanceof AdView);
		UninstallActivity screen = Robolectric.buildActivity(UninstallActivity.class).setup().pause().resume().get();
		assertEquals("one ad after a pause", 1, screen.adLayout.getChildCount());
		// The uninstall screen built above raises a progress dialog while its list loads; waiting
		// lets that loader finish within this test.
		Host.waitForProgress();
		View window = main.getWindow().getDecorView();
		// At 480 by 800 pixels the ad must be 50 dp high, for example 75 px at density 1.5. The
		// tab content must still get a positive height.
		window.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		assertEquals(Math.round(50 * main.getResources().getDisplayMetrics().density), ad.getHeight());
		assertTrue(main.findViewById(android.R.id.tabcontent).getHeight() > 0);
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a freshly started MyActivity adds no ad.
		shadowOf(network).setActiveNetworkInfo(null);
		assertEquals(0, Host.startMain().adLayout.getChildCount());
	}
}
