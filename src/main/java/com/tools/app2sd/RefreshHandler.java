/*
 * Moves the loaded apps into the adapter on the UI thread and swaps the progress layout for the
 * list.
 */
package com.tools.app2sd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tools.androidsystemcleaner.R;

final class RefreshHandler extends Handler {
	final App2sdActivity activity;

	RefreshHandler(App2sdActivity app2sdActivity) {
		super();
		this.activity = app2sdActivity;
	}

	public final void handleMessage(Message msg) {

		// Copies under loadApps' lock, so a load that started since cannot change the list midway.
		synchronized (activity) {
			activity.adapter.setApps(activity.apps);
		}
		activity.progressLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		// With no matching apps the list is still shown, empty, and the tip text appears in
		// emptyView.
		if (activity.adapter.getCount() == 0) {
			activity.emptyView.setText(R.string.app2sd_movetip);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
		}
	}
}
