/*
 * Runs one cache scan off the UI thread and sends code -1 once collectCacheSizes returns.
 */
package com.tools.cachecleaner;

import android.app.ProgressDialog;

final class ScanThread extends Thread {

	private final ProgressDialog progressDialog;
	final CacheCleanerActivity activity;

	ScanThread(CacheCleanerActivity cacheCleanerActivity,
			ProgressDialog progressDialog) {
		super();
		this.activity = cacheCleanerActivity;
		this.progressDialog = progressDialog;
	}

	public final void run() {
		// Reset first because each StatsObserver adds to these totals.
		activity.totalCacheSize = 0;
		activity.cacheCount = 0;

		activity.collectCacheSizes();
		activity.handler.sendEmptyMessage(-1);

		progressDialog.dismiss();
	}
}
