/*
 * Holds one installed app's label, package name and icon for the uninstall list, plus a selected
 * flag that the list's click handling flips.
 */
package com.tools.androidsystemcleaner;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

final class AppItem
{
    final UninstallActivity activity;

	String label;

	String packageName;

	Drawable icon;

	boolean selected;

	public AppItem(final UninstallActivity activity, final ApplicationInfo ai)
	{
		this.activity = activity;
		packageName = ai.packageName;
		label = ai.loadLabel(activity.packageManager).toString();
		icon = ai.loadIcon(activity.packageManager);
		// Falls back to a fixed placeholder text when the label or the package name is null.
		if(label == null)
		{
			label = "Unkown";
		}
		if(packageName == null)
		{
			packageName = "Unkown";
		}
	}
}
