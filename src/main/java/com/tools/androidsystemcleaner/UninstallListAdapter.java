/*
 * Feeds AppItem rows to the uninstall list: setItems replaces the contents, toggleSelection flips
 * one row's selected flag, and getView builds a horizontal row of icon, bold label and checkbox
 * from the item's current state.
 */
package com.tools.androidsystemcleaner;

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

import java.util.List;

final class UninstallListAdapter extends ArrayAdapter<AppItem>
{
	final UninstallActivity activity;
	
	protected UninstallListAdapter(final UninstallActivity activity, final Context context)
	{
		super(context, android.R.layout.simple_list_item_1);
		this.activity = activity;
	}
	
	public final void toggleSelection(final int location)
	{
		getItem(location).selected = !getItem(location).selected;
		// notifyDataSetChanged makes the list call getView again, so the checkbox image follows
		// the new flag.
		notifyDataSetChanged();
	}
	
	public final void setItems(final List<AppItem> l)
	{
		clear();
		// No notify call is made here; ArrayAdapter's clear and add notify by default.
		for(final AppItem item : l)
		{
			add(item);
		}
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		final AppItem item = getItem(position);
		// Builds a new layout on each call rather than reusing convertView, so nothing from an
		// earlier row carries over.
		final LinearLayout itemLayout = new LinearLayout(item.activity);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		itemLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding on all four sides comes from the activity's itemSpace field.
		itemLayout.setPadding(item.activity.itemSpace, item.activity.itemSpace, item.activity.itemSpace, item.activity.itemSpace);
		final ImageView icon = new ImageView(item.activity);
		icon.setImageDrawable(item.icon);
		final TextView label = new TextView(item.activity);
		label.setPadding(item.activity.itemSpace, 0, 0, 0);
		label.setSingleLine(true);
		label.setTextSize(20);
		label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		label.setText(item.label);
		// The label is always white; unlike the process rows there is no colour by category.
		label.setTextColor(Color.WHITE);
		// The icon is iconSize wide and as high as the row.
		itemLayout.addView(icon, item.activity.iconSize, LinearLayout.LayoutParams.MATCH_PARENT);
		// The label takes activity.wrapParams, weight 1, which pushes the checkbox to the right
		// edge.
		itemLayout.addView(label, item.activity.wrapParams);
		final ImageView selectView = new ImageView(item.activity);
		// The checkbox is set as the background and sized WRAP_CONTENT.
		selectView.setBackgroundResource(item.selected ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		itemLayout.addView(selectView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return itemLayout;
	}
}
