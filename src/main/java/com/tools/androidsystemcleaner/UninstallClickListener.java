/*
 * For each selected app, in list order, starts the system delete action on a package: URI, so one
 * uninstall prompt opens per selected app; selections and the list are not changed here.
 */
package com.tools.androidsystemcleaner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UninstallClickListener implements View.OnClickListener
{
	final UninstallActivity activity;
	
	UninstallClickListener(final UninstallActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v)
	{
		for(int i = 0; i < activity.adapter.getCount(); i++)
		{
			final AppItem item = activity.adapter.getItem(i);
			if(item.selected)
			{
				final Uri packageName = Uri.fromParts("package", item.packageName, null);
				final Intent uninstall = new Intent("android.intent.action.DELETE", packageName);
				activity.startActivity(uninstall);
			}
		}
	}
}
