/*
 * On message 0, sent once the package list is loaded and sorted, fills the adapter from
 * activity.packages; other message codes are ignored.
 */
package com.tools.androidsystemcleaner;

import android.os.Handler;
import android.os.Message;

final class UninstallHandler extends Handler
{
	final UninstallActivity activity;

	UninstallHandler(final UninstallActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		switch(msg.what)
		{
			case 0:
				activity.adapter.setItems(activity.packages);
		}
	}
}
