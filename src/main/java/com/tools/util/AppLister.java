/*
 * Sorts installed packages into static lists by the intents their components answer. scanPackages
 * gathers receivers for time-zone, SMS and outgoing-call broadcasts as a protected set, and
 * collects launcher activities and UNINSTALL_SHORTCUT receivers into launcherPackages. It then
 * drops from launcherPackages each protected package whose code lives under /system. After that it
 * fills shortcutPackages, packageLabels for widget providers, and timeSetPackages. Nothing is
 * cleared first, so a second call appends duplicates.
 */
package com.tools.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class AppLister {
	/**
	 * Filled by scanPackages, which MyActivity.onCreate calls.
	 */
	public static List launcherPackages = new ArrayList();
	public static List shortcutPackages = new ArrayList();
	public static Hashtable packageLabels = new Hashtable();
	public static List timeSetPackages = new ArrayList();

	public static void scanPackages(PackageManager packageManager) {
		// GET_DISABLED_COMPONENTS makes each query here include disabled components too.
		List internalProtectedPackages = packageManager
				.queryBroadcastReceivers(new Intent(
						"android.intent.action.TIMEZONE_CHANGED"),
						PackageManager.GET_DISABLED_COMPONENTS);

		// detect and add packages that contain SMS_RECEIVED
		internalProtectedPackages.addAll(packageManager
				.queryBroadcastReceivers(new Intent(
						"android.provider.Telephony.SMS_RECEIVED"),
						PackageManager.GET_DISABLED_COMPONENTS));

		// detect and add packages that contain NEW_OUTGOING_CALL
		internalProtectedPackages.addAll(packageManager
				.queryBroadcastReceivers(new Intent(
						"android.intent.action.NEW_OUTGOING_CALL"),
						PackageManager.GET_DISABLED_COMPONENTS));

		// detect and add packages that contain MAIN,LAUNCHER
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");

		List results = packageManager.queryIntentActivities(intent,
				PackageManager.GET_DISABLED_COMPONENTS);
		// A package can appear several times here, once per matching component.
		results.addAll(packageManager
				.queryBroadcastReceivers(new Intent(
						"com.android.launcher.action.UNINSTALL_SHORTCUT"),
						PackageManager.GET_DISABLED_COMPONENTS));

		for (Object info : results) {
			if (info != null
					&& ((ResolveInfo) info).activityInfo != null
					&& ((ResolveInfo) info).activityInfo.packageName != null) {
				launcherPackages
						.add(((ResolveInfo) info).activityInfo.packageName);
			}
		}

		Iterator iterator = internalProtectedPackages.iterator();

		ResolveInfo ri;
		while (iterator.hasNext()) {
			ri = (ResolveInfo) iterator.next();
			if (ri != null && ri.activityInfo != null
					&& ri.activityInfo.packageName != null) {
				// Only system-installed packages are removed, every copy of them.
				if (ri.activityInfo.applicationInfo.sourceDir
						.startsWith("/system")) {
					launcherPackages.removeAll(Collections.singleton(ri.activityInfo.packageName));
				}
			}
		}


		// Queried again on its own so that shortcutPackages holds only these receivers' packages,
		// without the launcher activities.
		results = packageManager.queryBroadcastReceivers(new Intent(
				"com.android.launcher.action.UNINSTALL_SHORTCUT"),
				PackageManager.GET_DISABLED_COMPONENTS);

		iterator = results.iterator();
		while (iterator.hasNext()) {
			ri = (ResolveInfo) iterator.next();
			if (ri != null && ri.activityInfo != null
					&& ri.activityInfo.packageName != null) {
				shortcutPackages.add(ri.activityInfo.packageName);
			}
		}

		results = packageManager.queryBroadcastReceivers(new Intent(
				"android.appwidget.action.APPWIDGET_UPDATE"),
				PackageManager.GET_DISABLED_COMPONENTS);

		iterator = results.iterator();
		while (iterator.hasNext()) {
			ri = (ResolveInfo) iterator.next();
			if (ri != null && ri.activityInfo != null
					&& ri.activityInfo.packageName != null) {
				// Fallback label, kept if loading the real label throws.
				String label = "Unkown";
				try {
					label = ri.activityInfo.loadLabel(packageManager)
					.toString();
				} catch (Exception e) {
				}
				// Hashtable.put replaces earlier entries, so a package with several widget
				// providers keeps the label of the last one returned.
				packageLabels.put(ri.activityInfo.packageName, label);
			}
		}

		results = packageManager.queryBroadcastReceivers(new Intent(
				"android.intent.action.TIME_SET"),
				PackageManager.GET_DISABLED_COMPONENTS);

		iterator = results.iterator();
		while (iterator.hasNext()) {
			ri = (ResolveInfo) iterator.next();
			if (ri != null && ri.activityInfo != null
					&& ri.activityInfo.packageName != null) {
				timeSetPackages.add(ri.activityInfo.packageName);
			}
		}
	}
}
