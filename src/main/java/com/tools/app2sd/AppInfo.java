/*
 * Holds the icon, label, package name and formatted APK size shown for one row, all read once when
 * the row is built.
 */
package com.tools.app2sd;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.tools.util.SizeFormatter;

import java.io.File;
import java.io.FileInputStream;

public final class AppInfo {
	final App2sdActivity activity;
	Drawable icon;
	String label;
	String packageName;
	String size;

	public AppInfo(App2sdActivity app2sdActivity, ApplicationInfo info) {
		activity = app2sdActivity;
		icon = info.loadIcon(app2sdActivity.packageManager);
		label = info.loadLabel(activity.packageManager).toString();
		packageName = info.packageName;
		try {
			FileInputStream apk = new FileInputStream(new File(info.sourceDir));
			// For a file stream, available() gives the bytes left to read, here the whole APK. If
			// opening fails, size stays null.
			size = SizeFormatter.formatSize(apk.available());
			apk.close();
		} catch (Exception e) {
			// just do nothing
		}
	}
}
