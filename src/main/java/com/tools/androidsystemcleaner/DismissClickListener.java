/*
 * Dialog button listener whose click does nothing itself; the dialog's own button handling closes
 * it.
 */
package com.tools.androidsystemcleaner;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final MyActivity activity;

	DismissClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
