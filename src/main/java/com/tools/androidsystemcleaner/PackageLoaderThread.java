/*
 * Loads the installed packages on a background thread for the uninstall screen, keeps those not
 * under /system, sorts them by label and sends message 0 to the activity's handler, which
 * UninstallHandler answers by filling the adapter from the list.
 */
package com.tools.androidsystemcleaner;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.List;

final class PackageLoaderThread extends Thread
{
	final UninstallActivity activity;

	private final ProgressDialog progressDialog;

	PackageLoaderThread(final UninstallActivity activity, final ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void run()
	{
		// Runs off the UI thread and rebuilds activity.packages from scratch.
		final List<PackageInfo> packages = activity.packageManager.getInstalledPackages(0);
		activity.packages.clear();
		for(final PackageInfo info : packages)
		{
			// Packages whose APK path starts with /system are skipped.
			if(!info.applicationInfo.sourceDir.startsWith("/system"))
			{
				activity.packages.add(new AppItem(activity, info.applicationInfo));
			}
		}
		final LabelComparator comparator = new LabelComparator(this);
		// Sorting happens before the message, so the handler receives an ordered list.
		Collections.sort(activity.packages, comparator);
		activity.handler.sendEmptyMessage(0);
		progressDialog.dismiss();
	}
}
