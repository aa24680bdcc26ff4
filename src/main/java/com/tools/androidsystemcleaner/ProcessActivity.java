/*
 * Lists running app processes under a colored legend bar and supplies helpers that read
 * per-process figures from /proc. onCreate builds the views and queues message 10 for
 * ProcessHandler; each onStart shows a wait dialog and starts ProcessLoaderThread.
 * buildProcessItems turns the running processes into ProcessItem entries in the reused items list,
 * and ProcessHandler later pushes the processes field into the adapter on the UI thread.
 */
package com.tools.androidsystemcleaner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessActivity extends Activity {
	ListView listView;
	ProcessListAdapter adapter;
	ActivityManager activityManager;
	PackageManager packageManager;
	double totalTime;
	List processes;

	/**
	 * These initializers read MyActivity.resources, which MyActivity.onCreate sets, so this
	 * activity must be created after it or construction fails with a NullPointerException.
	 */
	int titleSize = (int) MyActivity.resources.getDimension(R.dimen.title_size);
	int iconSize = MyActivity.resources
	.getDimensionPixelSize(R.dimen.item_icon_size);
	int itemSpace = MyActivity.resources
	.getDimensionPixelSize(R.dimen.item_space) * 2;
	final String cpuLabel = MyActivity.resources
	.getString(R.string.process_cpu) + " ";
	final String memLabel = MyActivity.resources
	.getString(R.string.process_mem) + " ";

	/**
	 * Created on the thread that constructs the activity, so its messages run on the UI thread
	 * even when sent from the loader thread.
	 */
	Handler handler = new ProcessHandler(this);

	List items = new ArrayList();
	NumberFormat numberFormat = NumberFormat.getInstance();
	DecimalFormat decimalFormat = new DecimalFormat("#.##");

	// reads the sixth field of /proc/<pid>/statm
	public static int getResidentPages(int pid) {
		try {
			FileReader reader = new FileReader("/proc/" + pid + "/statm");
			BufferedReader buffer = new BufferedReader(reader);
			String statm = buffer.readLine();
			String[] mems = statm.split("\\s+");

			// A missing file, a short line or a parse failure all land in the catch, so a result
			// of 0 means either no data or zero.
			int pages = Integer.parseInt(mems[5]);
			reader.close();
			buffer.close();
			return pages;
		} catch (Exception e) {
		}

		return 0;
	}

	public final void loadProcesses() {
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				getString(R.string.wait), true, true);
		Thread processLoaderThread = new ProcessLoaderThread(this, progressDialog);
		processLoaderThread.start();
	}

	// CPU usage of a process from /proc/<pid>/stat, relative to totalTime
	public final int getCpuTicks(int pid) {
		try {

			FileReader reader = new FileReader("/proc/" + pid + "/stat");
			BufferedReader buffer = new BufferedReader(reader);

			// Trimming keeps a leading space from producing an empty first field that would shift
			// every index.
			String processInfo = buffer.readLine().trim();
			String[] infos = processInfo.split("\\s+");

			// Sums fields 13 to 16 and scales them by 10, the same factor applied to the start
			// time in field 21, so totalTime must be kept in that scaled unit.
			double processTime = (Long.parseLong(infos[13])
					+ Long.parseLong(infos[14]) + Long.parseLong(infos[15]) + Long
					.parseLong(infos[16])) * 10L;
			double startTime = Long.parseLong(infos[21]) * 10L;
			double usedTime = totalTime - startTime;
			// The share of elapsed time times 10000: processTime 500, startTime 10000 and
			// totalTime 20000 give usedTime 10000 and a result of 500. If usedTime is 0, the
			// division gives infinity and the cast gives Integer.MAX_VALUE.
			double ratio = (processTime * 100L * 100L / usedTime);

			buffer.close();
			reader.close();

			return (int) ratio;

		} catch (Exception e) {
			return 0;
		}
	}

	public final List buildProcessItems() {
		items.clear();

		List list = activityManager.getRunningAppProcesses();

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			RunningAppProcessInfo process = (RunningAppProcessInfo) iterator
			.next();
			// A single-package process is listed under that package; otherwise the first package
			// that prefixes the process name is used. For example, com.a:remote with packages
			// com.b and com.a gives com.a. A process that matches none is left out.
			if (process.pkgList.length == 1) {
				ProcessItem item = new ProcessItem(this, process,
						process.pkgList[0]);
				items.add(item);
			} else {
				for (int i = 0; i < process.pkgList.length; i++) {
					if (process.processName.startsWith(process.pkgList[i])) {
						ProcessItem item = new ProcessItem(this, process,
								process.pkgList[i]);
						items.add(item);
						break;
					}
				}
			}

		}

		// Returns the items field itself, so the next call clears the list a caller may still
		// hold.
		return items;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(params);

		// add legend
		LinearLayout bottomBar = new LinearLayout(this);
		int bottomPadding = MyActivity.resources
		.getDimensionPixelSize(R.dimen.bottom_bar_bottom);
		bottomBar.setPadding(0, bottomPadding, 0, bottomPadding);
		bottomBar.setBackgroundColor(Color.parseColor("#202020"));
		bottomBar.setOrientation(LinearLayout.HORIZONTAL);
		bottomBar.setGravity(Gravity.CENTER);

		TextView textView = new TextView(this);
		textView.setPadding(bottomPadding, 0, bottomPadding, 0);
		textView.setTextColor(Color.GRAY);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_main);
		bottomBar.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_laugcher);
		textView.setPadding(bottomPadding, 0, bottomPadding, 0);
		bottomBar.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.CYAN);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_widget);
		textView.setPadding(bottomPadding, 0, bottomPadding, 0);
		bottomBar.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.MAGENTA);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_service);
		textView.setPadding(bottomPadding, 0, bottomPadding, 0);
		bottomBar.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.GREEN);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_other);
		textView.setPadding(bottomPadding, 0, bottomPadding, 0);
		bottomBar.addView(textView);

		rootLayout.addView(bottomBar);
		// end

		setContentView(rootLayout);

		listView = new ListView(this);
		listView.setDivider(MyActivity.resources
				.getDrawable(android.R.drawable.divider_horizontal_dim_dark));
		listView.setCacheColorHint(Color.TRANSPARENT);
		rootLayout.addView(listView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f));

		adapter = new ProcessListAdapter(this, this);
		listView.setAdapter(adapter);

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		packageManager = getPackageManager();
		// Queued rather than handled now, so case 10 in ProcessHandler wires the listeners after
		// onCreate returns.
		handler.sendEmptyMessage(10);

	}

	@Override
	public void onStart() {
		super.onStart();
		adapter.noOp();

		// Runs on every start, so coming back to the activity reloads the process list.
		loadProcesses();
	}

}
