package com.tools.cachecleaner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tools.util.AdHelper;
import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Scans installed packages for cached data through PackageManager methods found by reflection,
 * then asks the system to free storage to clear that cache. Its buttons live in MyActivity's
 * layout.
 */
public class CacheCleanerActivity extends Activity {

	PackageManager packageManager;
	Object[] methodArgs;
	Method freeStorageMethod;
	List cacheItems;
	ListView listView;

	CacheListAdapter adapter;

	Resources resources;
	int iconSize;
	int spacing;
	LinearLayout.LayoutParams itemParams;
	LinearLayout adContainer;
	long previousTotal = 0;
	int previousCount = 0;

	public long totalCacheSize = 0;
	public int cacheCount = 0;
	int removeAttempts = 0;
	Button cleanButton;

	Handler handler = new CacheHandler(this);

	public static DecimalFormat sizeFormat = new DecimalFormat("#.##");

	/**
	 * Converts bytes to KB, or to MB above 1024 KB, with at most two decimals. For example, 500000
	 * gives 488.28 KB and 3500000 gives 3.34 MB. There is no larger unit, so 2 GiB shows as 2048
	 * MB.
	 */
	public static String formatSize(double size) {
		String unit = "";
		double newSize = size / 1024;
		if (newSize > 1024) {
			unit = " MB";
			newSize /= 1024;
		} else {
			unit = " KB";
		}

		return sizeFormat.format(newSize) + unit;
	}

	public final void startScan() {

		// Indeterminate, cancelable dialog that ScanThread dismisses when the scan ends.
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				getString(R.string.wait), true, true);
		new ScanThread(this, progressDialog).start();
	}

	/**
	 * Blocks the calling thread until every package reports, so it must run off the UI thread,
	 * as ScanThread does.
	 */
	public final void collectCacheSizes() {
		try {
			cacheItems.clear();
			// getPackageSizeInfo is looked up by name because it is not public API. Each call
			// reports back asynchronously to its own StatsObserver.
			Method method = getPackageManager().getClass().getMethod(
					"getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
			// With no packages, the latch starts at zero and the scan ends with an empty list.
			List<PackageInfo> packages = packageManager
					.getInstalledPackages(PackageManager.GET_DISABLED_COMPONENTS
							| PackageManager.GET_UNINSTALLED_PACKAGES);
			// the scan is done once every package has reported its stats
			CountDownLatch latch = new CountDownLatch(packages.size());
			Iterator<PackageInfo> iter = packages.iterator();
			while (iter.hasNext()) {
				PackageInfo info = iter.next();
				method.invoke(getPackageManager(), info.packageName,
						new StatsObserver(this, latch));
			}
			// Released once the StatsObserver of each requested package has reported.
			latch.await();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when the last scan found no cache. Otherwise it looks up freeStorageAndNotify
	 * once and starts the request sequence at step 0. RemoveObserver drives the later steps.
	 */
	public final void freeStorage() {
		if (totalCacheSize == 0)
			return;
		try {
			if (freeStorageMethod == null) {
				Method method;
				Class[] types = new Class[] { Long.TYPE,
						IPackageDataObserver.class };
				method = packageManager.getClass().getMethod(
						"freeStorageAndNotify", types);
				method.setAccessible(true);// allows the call even where the method is not public
				freeStorageMethod = method;
				// Slot 0 holds the byte count, which CacheHandler sets before each call. Slot 1 is
				// one observer reused for every call.
				methodArgs = new Object[2];
				methodArgs[1] = new RemoveObserver(this);
			}
			removeAttempts = 0;
			handler.sendEmptyMessage(removeAttempts);
		} catch (Exception e) {
			System.out.println("Exception: " + e.getMessage());
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cachecleaner_main);

		packageManager = this.getPackageManager();

		adapter = new CacheListAdapter(this, this);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);

		resources = getResources();
		iconSize = resources.getDimensionPixelSize(R.dimen.item_icon_size);
		spacing = resources.getDimensionPixelSize(R.dimen.space_size);
		itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

		cacheItems = new ArrayList();
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Both buttons are found in MyActivity.cacheLayout, the cache tab's bar, not in this
		// layout, so that activity must already be created and laid out.
		cleanButton = (Button) MyActivity.cacheLayout
				.findViewById(R.id.button1);
		cleanButton.setOnClickListener(new CleanClickListener(this));

		Button scanButton = (Button) MyActivity.cacheLayout
				.findViewById(R.id.button2);
		scanButton.setOnClickListener(new ScanClickListener(this));
		startScan();

		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);
	}

	@Override
	public void onPause() {

		try {
			// Paired with onResume: the ad view added there is removed here. Any failure just
			// leaves out the ad.
			adContainer.removeAllViews();
		} catch (Exception ex) {
		}

		super.onPause();
	}

	@Override
	public void onResume() {

		try {
			adContainer.addView(AdHelper.createAdView(this));
		} catch (Exception ex) {
		}
		super.onResume();
	}
}
