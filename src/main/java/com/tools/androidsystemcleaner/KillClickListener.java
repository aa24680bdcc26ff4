/*
 * Stops the package of each selected row and removes that row, leaves the app's own package until
 * after the loop, and reloads the process list if anything was stopped.
 */
package com.tools.androidsystemcleaner;

import android.view.View;

final class KillClickListener implements View.OnClickListener
{
	final ProcessHandler handler;

	KillClickListener(final ProcessHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onClick(final View v)
	{
		boolean refresh = false;
		boolean clear = false;
		// Walks from the end so that removing a row does not shift the indices still to be
		// visited.
		for(int i = handler.activity.adapter.getCount() - 1; i >= 0; i--)
		{
			final ProcessItem item = handler.activity.adapter.getItem(i);
			if(item.selected)
			{
				// the own package is only restarted after the activity has finished
				if(item.packageName.equals(handler.activity.getPackageName()))
				{
					clear = true;
					continue;
				}
				else
				{
				    handler.activity.activityManager.restartPackage(item.packageName);
				    handler.activity.adapter.remove(item);
				}
				refresh = true;
			}
		}
		// Only reached when the own row was selected; refresh is then set even if no other row
		// was.
		if(clear)
		{
			handler.activity.finish();
			handler.activity.activityManager.restartPackage(handler.activity.getPackageName());
			refresh = true;
		}
		if(refresh)
		{
			handler.activity.loadProcesses();
		}
	}
}
