package com.tools.androidsystemcleaner;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.tools.util.AppLister;

/**
 * One running process row. A category of -1 means no rule matched, and it is shown in the default
 * colour.
 */
public final class ProcessItem
{
	final ProcessActivity activity;

	String label;

	String summary;

	String packageName;

	Drawable icon;

	int importance;

	boolean selected;

	int pid;

	int category;

	public ProcessItem(final ProcessActivity activity, final ActivityManager.RunningAppProcessInfo processInfo, final String packageName)
	{
		this.activity = activity;
		summary = activity.getString(R.string.process_count);
		category = -1;
		this.packageName = packageName;
		importance = processInfo.importance;
		pid = processInfo.pid;
		ApplicationInfo ai = null;
		try
		{
			// GET_ACTIVITIES is only a flag here; only the icon and label are read.
			ai = activity.packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
		}
		catch(PackageManager.NameNotFoundException nameNotFoundException)
		{
		}
		// A process that is not an installed package, such as a daemon, keeps no icon and shows the
		// fallback label.
		if(ai != null)
		{
			icon = ai.loadIcon(activity.packageManager);
			label = ai.loadLabel(activity.packageManager).toString();
		}
		if(label == null)
		{
			label = "Unkown";
		}
		// the category decides the row colour and whether the process is preselected
		if(!this.packageName.equals(activity.getPackageName()))
		{
			if(AppLister.packageLabels.containsKey(this.packageName))
			{
				// Service processes from the labelled list are never preselected.
				if(importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)
				{
					category = 22;
				}
				else if(AppLister.timeSetPackages.contains(this.packageName))
				{
					category = 23;
				}
				else
				{
					category = 20;
					selected = true;
				}
				// Labelled packages show the list's name instead of the installed label.
				label = (String) AppLister.packageLabels.get(this.packageName);
			}
			else if(AppLister.launcherPackages.contains(this.packageName))
			{
				if(AppLister.shortcutPackages.contains(this.packageName))
				{
					category = 10;
				}
				else
				{
					// Only the service branch sets a category; background and empty processes keep
					// -1 but are preselected. Other importances stay unselected.
					switch(importance)
					{
						case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
						{
							category = 30;
							// Services are preselected only on API level 7 or lower.
							if(Integer.parseInt(android.os.Build.VERSION.SDK) > 7)
							{
								break;
							}
							selected = true;
							break;
						}
						case ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND:
						{
							selected = true;
							break;
						}
						case ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY:
						{
							selected = true;
							break;
						}
					}
				}
			}
			else
			{
				// Unlisted packages are grey and never preselected.
				category = 0;
			}
		}
	}
}
