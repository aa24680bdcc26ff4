/*
 * Shows the installed user apps that are not on external storage and whose manifest sets an
 * automatic install location. Each onResume hides the list behind a progress layout and starts a
 * LoadAppsThread. That thread runs loadApps, then RefreshHandler copies apps into the adapter on
 * the UI thread. Both sides lock this activity around the shared list. A tap opens the app's
 * settings page, and a long press opens an action dialog served by AppActionListener.
 */
package com.tools.app2sd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.util.AdHelper;
import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;

import java.util.ArrayList;
import java.util.List;

public class App2sdActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	LinearLayout progressLayout;
	TextView emptyView;
	ListView listView;
	AppListAdapter adapter;
	PackageManager packageManager;
	List apps;
	LayoutInflater inflater;
	Resources resources;
	/**
	 * Made while the activity is constructed on the main thread, so its messages are handled on
	 * the UI thread.
	 */
	Handler refreshHandler = new RefreshHandler(this);

	// true if the package's manifest declares installLocation="auto"
	private boolean hasAutoInstallLocation(String packageName) {
		// Stays false on any failure: an unknown package, an unreadable manifest or a non-numeric
		// value all reach the catch.
		boolean hasInstallLocationPreference = false;
		Context con;
		try {
			con = createPackageContext(packageName, 0);
			AssetManager am = con.getAssets();
			XmlResourceParser parser = am
					.openXmlResourceParser("AndroidManifest.xml");
			// Walks every token to END_DOCUMENT. Only attributes of the root manifest tag are
			// tested, and the break below leaves just the attribute loop.
			for (int eventType = parser.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = parser
					.nextToken()) {
				if (eventType == XmlResourceParser.START_TAG) {
					if (parser.getName().matches("manifest")) {
						for (int i = 0, limit = parser.getAttributeCount(); i < limit; ++i) {
							if (parser.getAttributeName(i)
									.matches("installLocation")) {

								// The compiled manifest stores installLocation as an integer, so a
								// value of 2 parses but leaves the flag false.
								int value = Integer.parseInt(parser
										.getAttributeValue(i));

								if (value == 0) {
									hasInstallLocationPreference = true;
									break;
								}
							}
						}
					}
				}
			}
			parser.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hasInstallLocationPreference;
	}

	/**
	 * Refills apps in place. It is synchronized because each onResume starts a new LoadAppsThread,
	 * so two loads can overlap; RefreshHandler copies the list under the same lock.
	 */
	public final synchronized void loadApps() {
		// Emptied first so each load replaces the previous results rather than appending to them.
		apps.clear();

		List<ApplicationInfo> appList = this.getPackageManager()
				.getInstalledApplications(0);

		for (ApplicationInfo info : appList) {
			// The flags are tested before the manifest is parsed, so system apps and apps already
			// on external storage never cost a parse.
			if (((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					&& ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0)
					&& hasAutoInstallLocation(info.packageName)) {
				apps.add(new AppInfo(this, info));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app2sd_main);
		inflater = LayoutInflater.from(this);
		packageManager = this.getPackageManager();
		apps = new ArrayList();

		progressLayout = (LinearLayout) findViewById(R.id.progressBar);
		emptyView = (TextView) findViewById(R.id.noapps);

		resources = getResources();

		listView = (ListView) findViewById(R.id.listView1);
		adapter = new AppListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView list, View view, int position, long id) {
		final AppListAdapter listAdapter = (AppListAdapter) list.getAdapter();
		AppInfo info = (AppInfo) listAdapter.getItem(position);
		AdHelper.openAppSettings(this, info.packageName);
	}

	@Override
	public boolean onItemLongClick(AdapterView list, View view, int position,
			long id) {
		final AppListAdapter listAdapter = (AppListAdapter) list.getAdapter();
		AppInfo item = (AppInfo) listAdapter.getItem(position);

		// Reads the static resources kept by MyActivity, which must already be set. The array's
		// order decides which action each index runs in AppActionListener.
		String[] items = MyActivity.resources.getStringArray(R.array.uninstall_long);
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.select_dialog_item, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(item.label)
				.setIcon(item.icon)
				.setAdapter(adapter, new AppActionListener(this, item)).show();
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		listView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		new LoadAppsThread(this).start();
		super.onResume();
	}
}
