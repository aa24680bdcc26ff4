/*
 * A tap toggles the item's selection. Above SDK level 7, though, items of category 22 or 30 open
 * their app settings instead, as in the long-press dialog's first option.
 */
package com.tools.androidsystemcleaner;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.tools.util.AdHelper;

final class ProcessItemClickListener implements AdapterView.OnItemClickListener {
	final ProcessHandler handler;

	ProcessItemClickListener(ProcessHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ProcessItem item = this.handler.activity.adapter.getItem(position);

		if (Integer.parseInt(Build.VERSION.SDK) > 7
				&& (item.category == 22 || item.category == 30)) {
			AdHelper.openAppSettings(handler.activity, item.packageName);
		} else {
			this.handler.activity.adapter.toggleSelection(position);
		}
	}
}
