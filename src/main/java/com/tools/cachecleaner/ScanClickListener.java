/*
 * Starts a new scan with its progress dialog when the scan button is pressed.
 */
package com.tools.cachecleaner;

import android.view.View;

final class ScanClickListener implements android.view.View.OnClickListener {
	final CacheCleanerActivity activity;

	ScanClickListener(CacheCleanerActivity cacheCleanerActivity) {
		this.activity = cacheCleanerActivity;
	}

	public final void onClick(View view) {
		activity.startScan();
	}
}
