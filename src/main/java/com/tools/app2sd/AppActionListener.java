/*
 * Carries out the action picked from the long-press dialog for one app. Index 0 opens the system
 * uninstall prompt for its package URI, 1 launches the app, 2 opens its settings page and 3 closes
 * the dialog; any other index does nothing.
 */
package com.tools.app2sd;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tools.util.AdHelper;
import com.tools.androidsystemcleaner.R;

final class AppActionListener implements DialogInterface.OnClickListener {

	final App2sdActivity activity;
	private final AppInfo appInfo;

	AppActionListener(App2sdActivity app2sdActivity, AppInfo appInfo) {
		this.activity = app2sdActivity;
		this.appInfo = appInfo;
	}

	public final void onClick(DialogInterface dialog, int position) {
		switch (position) {
		case 0:
			activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri
					.fromParts("package", appInfo.packageName, null)));
			break;

		case 1:
			try {
				Intent intent = activity.packageManager
						.getLaunchIntentForPackage(appInfo.packageName);
				// A package with no launcher entry gives null and is skipped silently; only a
				// failing start shows the toast.
				if (intent != null) {
					activity.startActivity(intent);
				}
			} catch (Exception e) {
				Toast.makeText(activity,
						activity.getString(R.string.switchto_fail),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 2:
			AdHelper.openAppSettings(activity, appInfo.packageName);
			break;

		case 3:
			dialog.dismiss();
			break;
		}

	}
}
