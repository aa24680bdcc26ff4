/*
 * Drives the cache cleaner from the UI thread. When a scan ends, it refreshes the list and buttons
 * and, after a rescan, toasts how many packages and kilobytes were freed. Free requests go through
 * the reflected freeStorageAndNotify with a byte target that grows at each step. RemoveObserver
 * sends the next code after each success, and any failure, thrown here or reported there, leads to
 * a rescan.
 */
package com.tools.cachecleaner;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.androidsystemcleaner.R;

import java.text.NumberFormat;

/**
 * Runs on the UI thread. Codes: -1 means the scan finished, -2 means rescan after a free request
 * failed or could not be made, 0 to 4 are free requests of growing size, and 5 shows the final
 * tip.
 */
final class CacheHandler extends Handler {

	final CacheCleanerActivity activity;

	CacheHandler(CacheCleanerActivity cacheCleanerActivity) {
		super();
		this.activity = cacheCleanerActivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			// No cached packages: show the empty message in textView1 and disable the clean
			// button.
			if (activity.cacheItems.size() == 0) {
				((TextView) activity.findViewById(R.id.textView1))
						.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				activity.cleanButton.setEnabled(false);
			} else {
				((TextView) activity.findViewById(R.id.textView1))
						.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.cleanButton.setEnabled(true);
			}

			activity.adapter.setItems(activity.cacheItems);
			// previousTotal is set only by code -2, so the toast appears only for the scan that
			// follows a free attempt. For example, 5,242,880 bytes before and 1,048,576 after
			// gives 4,194,304 / 1024 = 4,096 KB.
			if (activity.previousTotal != 0) {
				Toast.makeText(
						activity,
						activity.getString(R.string.status_cachecount,
								(activity.previousCount - activity.cacheCount),
								NumberFormat.getInstance().format(
										((activity.previousTotal - activity.totalCacheSize)) / 1024)),
						Toast.LENGTH_LONG).show();
				activity.previousTotal = 0;
				activity.previousCount = 0;
			}
			break;

		case -2:
			// Saves the current totals before the rescan resets them, for the -1 toast.
			activity.previousTotal = activity.totalCacheSize;
			activity.previousCount = activity.cacheCount;
			activity.startScan();
			break;

		case 5:
			new AlertDialog.Builder(activity).setMessage(R.string.cachecheaner_tip)
					.setNegativeButton(R.string.cancel, new CancelClickListener(this))
					.setNeutralButton(R.string.ok, new FeedbackClickListener(this)).show();
			break;

		case 0:
			// 2,147,483,647 bytes, about 2 GiB. The cast comes before any multiply, so the larger
			// targets below are computed in long arithmetic.
			activity.methodArgs[0] = (long) Integer.MAX_VALUE;
			try {
				activity.freeStorageMethod.invoke(activity.packageManager,
						activity.methodArgs);
			} catch (Exception e) {
				System.out.println("Exception: " + e.getMessage());
				activity.handler.sendEmptyMessage(-2);
			}
			break;

		case 1:
			// 20 times the first target, 42,949,672,940 bytes, with no int overflow.
			activity.methodArgs[0] = (long) Integer.MAX_VALUE * 20;
			try {
				activity.freeStorageMethod.invoke(activity.packageManager,
						activity.methodArgs);
			} catch (Exception e) {
				System.out.println("Exception: " + e.getMessage());
				activity.handler.sendEmptyMessage(-2);
			}
			break;

		case 2:
			// 200 times the first target: 429,496,729,400 bytes.
			activity.methodArgs[0] = (long) Integer.MAX_VALUE * 200;
			try {
				activity.freeStorageMethod.invoke(activity.packageManager,
						activity.methodArgs);
			} catch (Exception e) {
				System.out.println("Exception: " + e.getMessage());
				activity.handler.sendEmptyMessage(-2);
			}
			break;

		case 3:
			// Sizes the data partition. For example, 4096-byte blocks times 1,000,000 blocks gives
			// a target of 4,095,999,999.
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			long blockSize = stat.getBlockSize();
			// The total block count, so max is the partition size in bytes minus one.
			long blockCount = stat.getBlockCount();
			long max = blockSize * blockCount - 1;
			activity.methodArgs[0] = max;

			try {
				activity.freeStorageMethod.invoke(activity.packageManager,
						activity.methodArgs);
			} catch (Exception e) {
				System.out.println("Exception: " + e.getMessage());
				activity.handler.sendEmptyMessage(-2);
			}
			break;

		case 4:
			// The largest possible request. After it succeeds, RemoveObserver sends 5 and the tip
			// dialog appears.
			activity.methodArgs[0] = Long.MAX_VALUE;
			try {
				activity.freeStorageMethod.invoke(activity.packageManager,
						activity.methodArgs);
			} catch (Exception e) {
				System.out.println("Exception: " + e.getMessage());
				activity.handler.sendEmptyMessage(-2);
			}
			break;
		}

	}
}
