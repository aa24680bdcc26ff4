/*
 * Backs the app list with AppInfo rows that RefreshHandler replaces through setApps.
 */
package com.tools.app2sd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.androidsystemcleaner.R;

import java.util.List;

final class AppListAdapter extends ArrayAdapter {
	final App2sdActivity activity;

	protected AppListAdapter(App2sdActivity app2sdActivity,
			Context context) {
		super(context, android.R.layout.simple_list_item_1);
		this.activity = app2sdActivity;
	}

	public final void setApps(List apps) {
		clear();
		for (AppInfo info : (List<AppInfo>) apps) {
			this.add(info);
		}
		// Sent after the last add so the list redraws from the refilled contents.
		this.notifyDataSetInvalidated();
	}

	@Override
	public final View getView(int pos, View view, ViewGroup parent) {
		AppInfo appInfo = (AppInfo) this.getItem(pos);

		// Inflates a fresh row on every call and ignores the recycled view, so each row reflects
		// its AppInfo as it is now. The inflater comes from the activity.
		View appInfoView = appInfo.activity.inflater.inflate(
				R.layout.installer_item, null);
		((ImageView) appInfoView.findViewById(R.id.icon))
				.setImageDrawable(appInfo.icon);
		((TextView) appInfoView.findViewById(R.id.name)).setText(appInfo.label);
		((TextView) appInfoView.findViewById(R.id.size)).setText(appInfo.size);
		return appInfoView;
	}
}
