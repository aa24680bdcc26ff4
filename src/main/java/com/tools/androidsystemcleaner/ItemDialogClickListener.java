/*
 * Handles the choice made in an app's long-press menu, where which is the index of the chosen
 * entry: 0 uninstalls the package, 1 launches it, 2 opens its settings through AdHelper and 3
 * closes the dialog.
 */
package com.tools.androidsystemcleaner;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.tools.util.AdHelper;

final class ItemDialogClickListener implements DialogInterface.OnClickListener
{
	final ItemLongClickListener listener;

	private final AppItem app;

	ItemDialogClickListener(final ItemLongClickListener listener, final AppItem app)
	{
		this.listener = listener;
		this.app = app;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		switch(which)
		{
			case 0:
			{
				UninstallActivity.uninstallPackage(listener.activity, app.packageName);
				break;
			}
			case 1:
			{
				try
				{
					// getLaunchIntentForPackage returns null for a package with no launcher entry,
					// and then nothing happens.
					final Intent intent = listener.activity.packageManager.getLaunchIntentForPackage(app.packageName);
					if(intent != null)
					{
						listener.activity.startActivity(intent);
					}
					break;
				}
				catch(final Exception e)
				{
					// A failure while launching, such as startActivity throwing, shows a short
					// toast instead of ending the app.
					Toast.makeText(listener.activity, listener.activity.getString(R.string.switchto_fail), Toast.LENGTH_SHORT).show();
					break;
				}
			}
			case 2:
			{
				AdHelper.openAppSettings(listener.activity, app.packageName);
				break;
			}
			case 3:
			{
				dialog.dismiss();
				break;
			}
		}
	}
}
