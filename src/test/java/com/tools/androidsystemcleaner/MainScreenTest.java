package com.tools.androidsystemcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabHost;

import com.tools.Host;
import com.tools.app2sd.App2sdActivity;
import com.tools.cachecleaner.CacheCleanerActivity;
import com.tools.systemcleaner.SystemCleanerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void tabsHostTheirActivitiesAndShowTheirButtonBars() {
		MyActivity main = Host.startMain();
		TabHost tabs = main.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		Class<?>[] hosted = {ProcessActivity.class, CacheCleanerActivity.class,
				SystemCleanerActivity.class, App2sdActivity.class};
		int[][] shown = {{View.VISIBLE, View.GONE, View.GONE}, {View.GONE, View.VISIBLE, View.GONE},
				{View.GONE, View.GONE, View.VISIBLE}, {View.GONE, View.GONE, View.GONE}};
		for (int tab = 3; tab >= 0; tab--) {
			tabs.setCurrentTab(tab);
			Host.idle();
			assertTrue(hosted[tab].isInstance(main.getLocalActivityManager().getCurrentActivity()));
			assertEquals(shown[tab][0], MyActivity.processLayout.getVisibility());
			assertEquals(shown[tab][1], MyActivity.cacheLayout.getVisibility());
			assertEquals(shown[tab][2], MyActivity.cleanLayout.getVisibility());
		}
	}
}
