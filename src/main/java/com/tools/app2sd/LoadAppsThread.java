/*
 * Runs loadApps off the UI thread, then sends message 0 so RefreshHandler shows the result.
 */
package com.tools.app2sd;

final class LoadAppsThread extends Thread {

	final App2sdActivity activity;

	LoadAppsThread(App2sdActivity app2sdActivity) {
		super();
		this.activity = app2sdActivity;
	}

	public final void run() {
		activity.loadApps();
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
