/*
 * Supplies the fixed list of nine cleaning options and draws each row by hand as an icon, a bold
 * white label and a checkbox image showing the item's checked state. Tapping a row flips that
 * item's flag and triggers a redraw. The background cleaning thread later reads the same flags by
 * position to decide what to clear.
 */
package com.tools.systemcleaner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.androidsystemcleaner.R;

final class CleanItemAdapter extends ArrayAdapter {
	final SystemCleanerActivity activity;

	protected CleanItemAdapter(SystemCleanerActivity activity, Context context) {
		super(context, android.R.layout.simple_list_item_1);
		this.activity = activity;
		// The order of these adds matters: CleanThread maps positions 0 to 8 to actions, so
		// inserting or reordering items changes which data is cleared.
		add(new CleanItem(this.activity, R.drawable.systemclean_browser, R.string.systemclean_browserhistory));
		add(new CleanItem(this.activity, R.drawable.systemclean_clipboard, R.string.systemclean_clipboard));
		add(new CleanItem(this.activity, R.drawable.systemclean_missed, R.string.systemclean_missedcall));
		add(new CleanItem(this.activity, R.drawable.systemclean_missed, R.string.systemclean_incomingcall));
		add(new CleanItem(this.activity, R.drawable.systemclean_missed, R.string.systemclean_outgoingcall));// 5
		add(new CleanItem(this.activity, R.drawable.systemclean_market, R.string.systemclean_markethistory));
		add(new CleanItem(this.activity, R.drawable.systemclean_gmail, R.string.systemclean_gmailhistory));
		add(new CleanItem(this.activity, R.drawable.systemclean_earth, R.string.systemclean_googleearthhistory));
		add(new CleanItem(this.activity, R.drawable.systemclean_map, R.string.systemclean_googlemaphistory));// 9
	}

	/**
	 * Flips the checked flag of the item at position and calls notifyDataSetChanged so the list
	 * rebuilds its rows and the checkbox image updates.
	 */
	public final void toggle(int position) {
		CleanItem item = (CleanItem) getItem(position);
		item.checked = !item.checked;
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CleanItem item = (CleanItem) getItem(position);
		Context context = this.activity;
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(item.activity.spaceSize, item.activity.spaceSize, item.activity.spaceSize, item.activity.spaceSize);
		ImageView icon = new ImageView(context);
		icon.setImageResource(item.iconResId);
		layout.addView(icon, item.activity.itemIconSize, item.activity.itemIconSize);
		TextView label = new TextView(context);
		label.setPadding(item.activity.spaceSize, 0, 0, 0);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setText(item.textResId);
		label.setTextColor(Color.WHITE);
		label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		label.setTextSize(20);
		layout.addView(label, item.activity.itemLayoutParams);
		ImageView checkbox = new ImageView(context);
		checkbox.setImageResource(item.checked ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		layout.addView(checkbox);
		return layout;
	}
}
