/*
 * Receives one package's stats during a scan. A package with a positive cache size becomes a
 * CacheItem and adds to the activity's total size and count.
 */
package com.tools.cachecleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

final class StatsObserver extends IPackageStatsObserver.Stub {

	private final CountDownLatch latch;
	final CacheCleanerActivity activity;

	StatsObserver(CacheCleanerActivity cacheCleanerActivity,
			CountDownLatch countDownLatch) {
		super();
		this.activity = cacheCleanerActivity;
		this.latch = countDownLatch;
	}

	public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {

		// Failed reports and zero-cache packages add nothing but still count down below.
		if (succeeded && pStats != null) {
			if (pStats.cacheSize > 0) {
				activity.cacheItems.add(new CacheItem(activity, pStats.packageName,
						pStats.cacheSize));
				activity.totalCacheSize += pStats.cacheSize;
				activity.cacheCount++;
			}
		}
		// Every report counts down the latch, one per requested package, also a report that
		// comes without stats.
		latch.countDown();
	}
}
