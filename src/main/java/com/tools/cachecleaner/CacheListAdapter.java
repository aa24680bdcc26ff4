/*
 * Holds the CacheItem rows; CacheHandler refills it after each scan through setItems.
 */
package com.tools.cachecleaner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

final class CacheListAdapter extends ArrayAdapter {
	
	final CacheCleanerActivity activity;

	protected CacheListAdapter(CacheCleanerActivity cacheCleanerActivity,
			Context context) {
		super(context, android.R.layout.simple_list_item_1);
		this.activity = cacheCleanerActivity;
	}

	public final void setItems(List items) {
		this.clear();
		for (int i = 0; i < items.size(); i++)
			this.add(items.get(i));

		this.notifyDataSetChanged();
	}

	@Override
	public final View getView(int pos, View view, ViewGroup parent) {
		CacheItem item = (CacheItem) this.getItem(pos);
		// A new row view is built on every call, so a changed textColor shows after
		// notifyDataSetChanged. The activity serves as the context.
		return new CacheItemView(item, activity);
	}

}
