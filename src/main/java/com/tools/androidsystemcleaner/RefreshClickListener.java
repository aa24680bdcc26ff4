/*
 * Reloads the process list through the handler's activity on each click.
 */
package com.tools.androidsystemcleaner;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
	final ProcessHandler handler;

	RefreshClickListener(final ProcessHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void onClick(final View v)
	{
		handler.activity.loadProcesses();
	}
}
