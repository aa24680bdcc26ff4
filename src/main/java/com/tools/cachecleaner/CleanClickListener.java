/*
 * Starts freeing cache when the clean button is pressed; freeStorage returns at once if the last
 * scan found no cache.
 */
package com.tools.cachecleaner;

import android.view.View;

final class CleanClickListener implements android.view.View.OnClickListener {
	final CacheCleanerActivity activity;

	CleanClickListener(CacheCleanerActivity cacheCleanerActivity) {
		this.activity = cacheCleanerActivity;
	}
	
	public final void onClick(View view) {
		activity.freeStorage();
	}
}
