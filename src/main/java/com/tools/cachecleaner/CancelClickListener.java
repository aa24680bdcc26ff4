/*
 * Handles the tip dialog's cancel button with no action; the dialog closes by itself when a button
 * is pressed.
 */
package com.tools.cachecleaner;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final CacheHandler handler;

	CancelClickListener(CacheHandler cacheHandler) {
		handler = cacheHandler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
