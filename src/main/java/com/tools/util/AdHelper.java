package com.tools.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public final class AdHelper {
	private static View adView = null;

	/**
	 * Returns null when there is no active network. Otherwise it builds a new view, starts an ad
	 * request, and stores the view in adView, replacing the previous one.
	 */
	public static View createAdView(Activity context) {
		ConnectivityManager manager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = null;
		boolean connect = false;

		if (manager != null) {
			info = manager.getActiveNetworkInfo();
		}

		if (info != null) {
			connect = true;
		}

		if (connect) {
			AdView newView = new AdView(context, AdSize.b, "YOUR_AD_PUBLISHER_ID");
			newView.a(new AdRequest());
			adView = newView;
			return adView;
		} else {
			return null;
		}
	}

	public static void openAppSettings(Context context, String packageName) {
		Intent intent = null;

		// Build.VERSION.SDK is a string, so it is parsed. Each API-level branch names the settings
		// screen and the extra that carries the package differently; from API level 9 on, the
		// public action names it, whichever activity the platform has for it.
		int versionCode = Integer.parseInt(Build.VERSION.SDK);

		if (versionCode > 8) {
			intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
		} else if (versionCode == 8) {
			// version 2.2
			intent = new Intent("android.intent.action.VIEW");
			intent.setClassName("com.android.settings",
			"com.android.settings.InstalledAppDetails");
			intent.putExtra("pkg", packageName);
		} else {
			intent = new Intent("android.intent.action.VIEW");
			intent.setComponent(ComponentName
					.unflattenFromString("com.android.settings/.InstalledAppDetails"));
			intent.putExtra("com.android.settings.ApplicationPkgName",
					packageName);
		}

		context.startActivity(intent);
	}
}
