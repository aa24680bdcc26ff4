/*
 * Lists packages for uninstalling, with a tip line above the list, an ad slot and a bar holding
 * one uninstall button. onCreate builds the views and attaches UninstallListAdapter and the click
 * listeners. Each onStart shows a blocking wait dialog and starts PackageLoaderThread to fill the
 * data. The static uninstallPackage passes a package to the system uninstaller and is also used by
 * the process dialog.
 */
package com.tools.androidsystemcleaner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class UninstallActivity extends Activity {

	List packages = new ArrayList();
	PackageManager packageManager;
	UninstallListAdapter adapter;

	Handler handler = new UninstallHandler(this);

	/**
	 * Each use has weight 1. The button bar places an empty TextView on both sides of the button
	 * with these, so leftover width is shared equally and the button sits in the middle.
	 */
	LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);

	/**
	 * Fills the width, and weight 1 lets the list take the height the other rows leave.
	 */
	LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);

	LinearLayout adLayout;

	/**
	 * Read from MyActivity.resources at construction, so MyActivity must have run onCreate first.
	 */
	int iconSize = MyActivity.resources
			.getDimensionPixelSize(R.dimen.item_icon_size);
	int itemSpace = MyActivity.resources
			.getDimensionPixelSize(R.dimen.item_space);
	
	public static void uninstallPackage(Context context, String packageName) {
		// ACTION_DELETE with a package: URI asks the system to uninstall that package, and the
		// system shows its own confirmation.
		Uri packageUri = Uri.fromParts("package", packageName, null);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		adapter = new UninstallListAdapter(this, this);

		LinearLayout rootlayout = new LinearLayout(this);
		rootlayout.setOrientation(LinearLayout.VERTICAL);
		rootlayout.setBackgroundResource(R.drawable.background);

		LinearLayout bottomBar = new LinearLayout(this);
		int bottomPadding = MyActivity.resources
				.getDimensionPixelSize(R.dimen.bottom_bar_bottom);
		bottomBar.setPadding(bottomPadding, bottomPadding, bottomPadding,
				bottomPadding);
		bottomBar.setBackgroundColor(Color.parseColor("#202020"));
		bottomBar.setOrientation(LinearLayout.HORIZONTAL);
		bottomBar.setGravity(Gravity.CENTER);

		TextView tipsTextView = new TextView(this);
		tipsTextView.setBackgroundColor(Color.parseColor("#202020"));
		tipsTextView.setGravity(Gravity.CENTER);
		tipsTextView.setTextColor(Color.WHITE);
		tipsTextView.setText(R.string.uninstall_tips);
		tipsTextView.setPadding(2, 2, 2, 2);
		rootlayout.addView(tipsTextView);

		ListView listView = new ListView(this);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setBackgroundColor(Color.parseColor("#00000000"));
		listView.setDivider(getResources().getDrawable(
				android.R.drawable.divider_horizontal_dim_dark));
		rootlayout.addView(listView, fillParams);

		adLayout = new LinearLayout(this);
		rootlayout.addView(adLayout, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout buttonBar = new LinearLayout(this);
		buttonBar.setBackgroundColor(Color.parseColor("#606060"));

		Button clickButton = new Button(this);
		clickButton.setText(R.string.uninstall_item);

		TextView spaceView = new TextView(this);
		buttonBar.addView(spaceView, wrapParams);
		buttonBar.addView(clickButton, wrapParams);
		spaceView = new TextView(this);
		buttonBar.addView(spaceView, wrapParams);
		rootlayout.addView(buttonBar);

		clickButton.setOnClickListener(new UninstallClickListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		setContentView(rootlayout);

		// Set at the end of onCreate, which runs before onStart starts the loader thread that
		// follows.
		packageManager = getPackageManager();

	}

	@Override
	public void onPause() {
		try {
			// Takes out the ad that onResume added.
			adLayout.removeAllViews();
		} catch (Exception e) {
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		try {
			// If no ad view comes back or adding it fails, the catch leaves the slot empty.
			adLayout.addView(AdHelper.createAdView(this));
		} catch (Exception e) {
		}

		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Cannot be cancelled by back or an outside touch. It is handed to the loader thread along
		// with this activity.
		ProgressDialog progressDialog = ProgressDialog.show(UninstallActivity.this,
				"", this.getString(R.string.wait), false, false);
		Thread packageLoaderThread = new PackageLoaderThread(this,
				progressDialog);
		// onStart runs on every return to the screen, so the list is loaded again each time.
		packageLoaderThread.start();

	}
}
