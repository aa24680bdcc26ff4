/*
 * Opens the tapped package's settings page and greys its row to mark it visited.
 */
package com.tools.cachecleaner;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.tools.util.AdHelper;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final CacheCleanerActivity activity;

	ItemClickListener(CacheCleanerActivity cacheCleanerActivity) {
		this.activity = cacheCleanerActivity;
	}
	
	
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		CacheItem item = (CacheItem) activity.adapter.getItem(position);
		AdHelper.openAppSettings(activity, item.packageName);
		// Changed on the CacheItem itself, so the grey lasts until the next scan builds new items.
		item.textColor = Color.GRAY;
		activity.adapter.notifyDataSetChanged();
	}
	

}
