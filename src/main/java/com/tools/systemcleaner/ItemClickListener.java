/*
 * Forwards each tap on a list row to the adapter's toggle by position, flipping that option's
 * checked state and redrawing the list.
 */
package com.tools.systemcleaner;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final SystemCleanerActivity activity;
	private final CleanItemAdapter adapter;

	ItemClickListener(SystemCleanerActivity activity, CleanItemAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.toggle(position);
	}
}
