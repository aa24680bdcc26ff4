/*
 * Builds the process items off the UI thread, stores them in activity.processes, closes the
 * progress dialog and then sends message 5 to the activity's handler.
 */
package com.tools.androidsystemcleaner;

import android.app.ProgressDialog;

final class ProcessLoaderThread extends Thread
{
	final ProcessActivity activity;

	private final ProgressDialog progressDialog;

	ProcessLoaderThread(final ProcessActivity activity, final ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void run()
	{
		activity.processes = activity.buildProcessItems();
		progressDialog.dismiss();
		activity.handler.sendEmptyMessage(5);
	}
}
