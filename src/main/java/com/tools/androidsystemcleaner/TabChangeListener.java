/*
 * Shows only the MyActivity layout that matches the selected tab index and hides the other two.
 * Index 3, the app2sd tab, hides all three.
 */
package com.tools.androidsystemcleaner;

import android.view.View;
import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
	final MyActivity activity;
	private final TabHost tabHost;

	TabChangeListener(MyActivity activity, TabHost tabHost) {
		this.activity = activity;
		this.tabHost = tabHost;
	}

	@Override
	public final void onTabChanged(String tabId) {
		// The tabId is ignored; the tab's index decides.
		switch (this.tabHost.getCurrentTab()) {
			// Cases 0 to 2 follow the tab order in MyActivity.onCreate: process, cache, clean. Any
			// index above 3 leaves visibility unchanged.
			case 0 :
				MyActivity.processLayout.setVisibility(View.VISIBLE);
				MyActivity.cacheLayout.setVisibility(View.GONE);
				MyActivity.cleanLayout.setVisibility(View.GONE);
				break;
			case 1:
				MyActivity.processLayout.setVisibility(View.GONE);
				MyActivity.cacheLayout.setVisibility(View.VISIBLE);
				MyActivity.cleanLayout.setVisibility(View.GONE);
				break;
			case 2:
				MyActivity.processLayout.setVisibility(View.GONE);
				MyActivity.cacheLayout.setVisibility(View.GONE);
				MyActivity.cleanLayout.setVisibility(View.VISIBLE);
				break;
			// The fourth tab has no layout of its own among these three.
			case 3:
				MyActivity.processLayout.setVisibility(View.GONE);
				MyActivity.cacheLayout.setVisibility(View.GONE);
				MyActivity.cleanLayout.setVisibility(View.GONE);
				break;
			default :

		}
	}
}
