/*
 * Builds one cache list row in code: the app icon, its bold single-line label and its formatted
 * cache size, laid out left to right and centered vertically.
 */
package com.tools.cachecleaner;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CacheItemView extends LinearLayout {
	final CacheItem item;
	public CacheItemView(CacheItem item, Context context) {
		super(context);
		this.item=item;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setPadding(item.activity.spacing, item.activity.spacing,
				 item.activity.spacing, item.activity.spacing);
		this.setGravity(Gravity.CENTER_VERTICAL);

		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(item.icon);
		// The icon is a square, iconSize pixels wide and high.
		this.addView(iconView, item.activity.iconSize, item.activity.iconSize);

		TextView labelView = new TextView(context);
		labelView.setTextSize(18);
		labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		labelView.setSingleLine(true);
		labelView.setPadding(item.activity.spacing, 0, 0, 0);
		labelView.setText(item.label);
		labelView.setTextColor(item.textColor);
		// itemParams has weight 1, so the label takes the spare width and pushes the size to the
		// right end.
		this.addView(labelView, item.activity.itemParams);

		final TextView sizeView = new TextView(context);
		// For example, 3,145,728 bytes is 3072 KB, above 1024, so it shows 3 MB; exactly 1,048,576
		// bytes shows 1024 KB.
		sizeView.setText(CacheCleanerActivity.formatSize(item.size));
		sizeView.setTextSize(18);
		sizeView.setTextColor(item.textColor);
		// Bold, matching the label.
		sizeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		sizeView.setSingleLine(true);
		sizeView.setPadding(item.activity.spacing, 0, 0, 0);
		this.addView(sizeView);

	}


}
