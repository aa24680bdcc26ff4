package com.tools.androidsystemcleaner;

import android.view.View;

final class KillClickListener implements View.OnClickListener
{
	final ProcessHandler aThis;

	KillClickListener(final ProcessHandler aThis)
	{
		this.aThis = aThis;
	}

	@Override
	public final void onClick(final View v)
	{
		boolean refresh = false;
		boolean clear = false;
		// Walks from the end so that removing an item does not shift the indices still to be
		// visited.
		for(int i = aThis.activity.adapter.getCount() - 1; i >= 0; i--)
		{
			final ProcessItem item = aThis.activity.adapter.getItem(i);
			if(item.selected)
			{
				// the own package is only restarted after the activity has finished
				if(item.packageName.equals(aThis.activity.getPackageName()))
				{
					clear = true;
					// Skips restarting and removing this app's own row here; it is handled once
					// after the loop.
					continue;
				}
				else
				{
				    aThis.activity.activityManager.restartPackage(item.packageName);
				    aThis.activity.adapter.remove(item);
				}
				refresh = true;
			}
		}
		if(clear)
		{
			// Finishes the activity before restarting its own package, so all other selected
			// packages are already handled.
			aThis.activity.finish();
			aThis.activity.activityManager.restartPackage(aThis.activity.getPackageName());
			refresh = true;
		}
		// Refreshes only if at least one package was restarted.
		if(refresh)
		{
			aThis.activity.loadProcesses();
		}
	}
}
