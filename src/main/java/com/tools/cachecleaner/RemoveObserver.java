/*
 * Receives the result of each free request and advances CacheHandler's code sequence.
 */
package com.tools.cachecleaner;

import android.content.pm.IPackageDataObserver;

final class RemoveObserver extends IPackageDataObserver.Stub {

	final CacheCleanerActivity activity;

	RemoveObserver(CacheCleanerActivity cacheCleanerActivity) {
		this.activity = cacheCleanerActivity;
	}

	public final void onRemoveCompleted(String packageName, boolean succeeded) {

		System.out.println(activity.removeAttempts + "  " + succeeded);

		if (succeeded) {
			// Codes stop at 5, the tip; a success while removeAttempts is already 5 sends nothing.
			if (activity.removeAttempts < 5) {
				activity.removeAttempts++;
				activity.handler.sendEmptyMessage(activity.removeAttempts);
			}
		} else
			activity.handler.sendEmptyMessage(-2);
	}
}
