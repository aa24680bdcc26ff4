package com.tools.androidsystemcleaner;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.tools.app2sd.App2sdActivity;
import com.tools.cachecleaner.CacheCleanerActivity;
import com.tools.systemcleaner.SystemCleanerActivity;
import com.tools.util.AdHelper;
import com.tools.util.AppLister;

/**
 * This tab uses a layout file as its UI.
 */
public class MyActivity extends TabActivity {
	/**
	 * These statics are read by the tab activities and listeners, so they are valid only after
	 * onCreate has run here.
	 */
	public static Resources resources;
	public static LinearLayout processLayout;
	public static LinearLayout cacheLayout;
	public static LinearLayout cleanLayout;
	LinearLayout adLayout;


	@Override
	public void finish() {
		// Ends the whole process, which also discards the static lists in AppLister.
		System.exit(0);

		super.finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must be set before any tab is added, because ProcessActivity and UninstallActivity read
		// it in their field initializers.
		MyActivity.resources = super.getResources();
		AppLister.scanPackages(getPackageManager());

		processLayout = (LinearLayout) findViewById(R.id.linear1);
		cacheLayout = (LinearLayout) findViewById(R.id.linear2);
		cleanLayout = (LinearLayout) findViewById(R.id.linear3);

		// TabChangeListener switches on tab index, not tag; each tag must differ, as the tab's
		// activity is kept under it. Reordering or inserting tabs means updating its cases.
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent(this, ProcessActivity.class);

		spec = tabHost
		.newTabSpec("process")
		.setIndicator(getString(R.string.title_process),
				resources.getDrawable(R.drawable.process_icon))
				.setContent(intent);
		tabHost.addTab(spec);

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent(this, CacheCleanerActivity.class);

		spec = tabHost
		.newTabSpec("cache")
		.setIndicator(getString(R.string.tools_cache),
				resources.getDrawable(R.drawable.cache_icon)).setContent(
						intent);
		tabHost.addTab(spec);

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent(this, SystemCleanerActivity.class);

		spec = tabHost
		.newTabSpec("clean")
		.setIndicator(getString(R.string.tools_clean),
				resources.getDrawable(R.drawable.history_icon))
				.setContent(intent);
		tabHost.addTab(spec);
		final TabChangeListener tabClickListener = new TabChangeListener(this, tabHost);
		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent(this, App2sdActivity.class);

		spec = tabHost
		.newTabSpec("app2sd")
		.setIndicator(getString(R.string.tools_app2sd),
				resources.getDrawable(R.drawable.app2sd_table2))
				.setContent(intent);
		tabHost.addTab(spec);

		// Registered only after all four tabs exist.
		tabHost.setOnTabChangedListener(tabClickListener);

		adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids 1, 2 and 3 must match the cases in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.uninstall_item).setIcon(
				android.R.drawable.ic_menu_delete);

		menu.add(0, 2, 0, R.string.androidAssistant).setIcon(
				android.R.drawable.ic_menu_myplaces);

		menu.add(0, 3, 0, R.string.menu_help).setIcon(
				android.R.drawable.ic_menu_info_details);

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 1:
			startActivity(new Intent(this, UninstallActivity.class));
			break;
		case 2:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://market.android.com/details?id=com.advancedprocessmanager")));
			break;
		case 3:
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The version shows as "versionName build versionCode". Any failure, such as the
				// package not being found, just skips the dialog.
				builder.setTitle(R.string.menu_help).setMessage(
						String.format(getString(R.string.help),
								info.versionName + " build " + info.versionCode))
						.setNegativeButton(R.string.close,
								new DismissClickListener(this)).show();

			} catch (Exception e) {
			}
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		try {
			// Takes out the ad that onResume added; offline, createAdView gave it none to add.
			adLayout.removeAllViews();
		} catch (Exception e) {
		}


		super.onPause();
	}

	@Override
	public void onResume() {
		try {
			adLayout.addView(AdHelper.createAdView(this));
		} catch (Exception e) {
		}
		super.onResume();
	}
}
