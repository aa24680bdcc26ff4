/*
 * Starts a cleaning pass when the clean button is tapped: it shows a cancelable, indeterminate
 * wait dialog and hands it to a background thread that dismisses it when done.
 */
package com.tools.systemcleaner;

import android.app.ProgressDialog;
import android.view.View;

import com.tools.androidsystemcleaner.R;

final class CleanClickListener implements View.OnClickListener {
	final SystemCleanerActivity activity;
	private final CleanItemAdapter adapter;

	CleanClickListener(SystemCleanerActivity activity, CleanItemAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.wait), true, true);
		new CleanThread(this, adapter, dialog).start();
	}
}
