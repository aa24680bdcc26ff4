package com.tools.cachecleaner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public final class CacheItem {
	final CacheCleanerActivity activity;
	Drawable icon;
	String label;
	String packageName;
	long size;
	int textColor;

	/**
	 * Loads the icon and label for the package. textColor starts white and turns gray once the row
	 * is clicked.
	 */
	public CacheItem(CacheCleanerActivity cacheCleanerActivity, String packageName,
			long cacheSize) {
		this.activity = cacheCleanerActivity;
		this.packageName = packageName;
		this.size = cacheSize;
		textColor = Color.WHITE;
		ApplicationInfo app = null;
		try {
			app = cacheCleanerActivity.packageManager.getApplicationInfo(
					packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			app = null;
		}
		// A package that is not installed, such as one removed with its data kept, keeps no icon
		// and shows the fallback label.
		if (app != null) {
			this.icon = app.loadIcon(cacheCleanerActivity.packageManager);
			this.label = app.loadLabel(cacheCleanerActivity.packageManager)
					.toString();
		}
		if (label == null)
			label = "Unkown";
	}
}
