package com.tools.androidsystemcleaner;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
	final ProcessHandler aThis;

	RefreshClickListener(final ProcessHandler aThis)
	{
		this.aThis = aThis;
	}
	
	@Override
	public final void onClick(final View v)
	{
		// Reloads the process list on every tap.
		aThis.activity.loadProcesses();
	}
}
