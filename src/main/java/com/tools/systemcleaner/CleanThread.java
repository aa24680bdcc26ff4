/*
 * Runs the selected cleaning actions off the UI thread. It walks the adapter's items in order,
 * dispatches each checked position to the matching activity method, then dismisses the wait
 * dialog.
 */
package com.tools.systemcleaner;

import android.app.ProgressDialog;

final class CleanThread extends Thread {

	final CleanClickListener listener;
	private final CleanItemAdapter adapter;
	private final ProgressDialog dialog;

	CleanThread(CleanClickListener listener, CleanItemAdapter adapter, ProgressDialog dialog) {
		super();
		this.listener = listener;
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		for (int position = 0; position < adapter.getCount(); position++) {
			if (((CleanItem) adapter.getItem(position)).checked) {
				// Positions are hard-wired to the adapter's add order: 0 is browser data, 1 is the
				// clipboard, 2 to 4 are call-log types, and 5 to 8 are search suggestion providers
				// by authority. Any other position does nothing.
				switch (position) {
				case 0:
					listener.activity.clearBrowserData();
					break;
				case 1:
					listener.activity.clearClipboard();
					break;
				case 2:
					listener.activity.deleteCallLog(android.provider.CallLog.Calls.TYPE + "="
							+ android.provider.CallLog.Calls.MISSED_TYPE);
					break;
				case 3:
					listener.activity.deleteCallLog(android.provider.CallLog.Calls.TYPE + "="
							+ android.provider.CallLog.Calls.INCOMING_TYPE);
					break;
				case 4:
					listener.activity.deleteCallLog(android.provider.CallLog.Calls.TYPE + "="
							+ android.provider.CallLog.Calls.OUTGOING_TYPE);
					break;
				case 5:
					listener.activity.clearSearchSuggestions("com.android.vending.SuggestionsProvider");
					break;
				case 6:
					listener.activity.clearSearchSuggestions("com.google.android.gmail.SuggestionProvider");
					break;
				case 7:
					listener.activity.clearSearchSuggestions("com.google.earth.SuggestionProvider");
					break;
				case 8:
					listener.activity.clearSearchSuggestions("com.google.android.maps.SearchHistoryProvider");
					break;
				}
			}
		}
		// Dismissed after the loop. Each activity method catches Exception itself, so one failing
		// step does not skip later ones.
		dialog.dismiss();
	}
}
