/*
 * Acts on the option chosen in a process's long-press dialog and reaches the process activity
 * through parent.handler.activity.
 */
package com.tools.androidsystemcleaner;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.tools.util.AdHelper;

final class ProcessDialogClickListener implements DialogInterface.OnClickListener {
	final ProcessItemLongClickListener parent;
	private final ProcessItem item;

	ProcessDialogClickListener(ProcessItemLongClickListener parent,
			ProcessItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the index in the R.array.process_long list shown by
		// ProcessItemLongClickListener, so these cases follow that array's order.
		switch (which) {
			case 0 :
				// Above SDK level 7, categories 22 and 30 open the app's settings screen instead.
				// Other items have their package restarted and are removed from the adapter.
				if (Integer.parseInt(Build.VERSION.SDK) > 7
						&& (item.category == 22 || item.category == 30)) {
					AdHelper.openAppSettings(parent.handler.activity, item.packageName);
					
				} else {
					parent.handler.activity.activityManager
							.restartPackage(item.packageName);

					parent.handler.activity.adapter.remove(item);
				}

				break;
			case 1:
				UninstallActivity.uninstallPackage(parent.handler.activity,
						item.packageName);
				break;
			case 2 :
				// Switching to this app itself is skipped. A missing launch intent and a thrown
				// exception both show the switchto_fail toast.
				if (!item.packageName.equals(parent.handler.activity
						.getPackageName())) {
					try {
						Intent intent = parent.handler.activity.packageManager
								.getLaunchIntentForPackage(item.packageName);
						if (intent != null) {
							parent.handler.activity.startActivity(intent);
						} else {
							Toast.makeText(
									parent.handler.activity,
									parent.handler.activity
											.getString(R.string.switchto_fail),
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Toast.makeText(
								parent.handler.activity,
								parent.handler.activity
										.getString(R.string.switchto_fail),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 3 :

				AdHelper.openAppSettings(parent.handler.activity, item.packageName);
				break;
			default :
		}

	}
}
