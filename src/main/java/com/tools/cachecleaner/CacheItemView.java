package com.tools.cachecleaner;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row built in code: a square icon of iconSize, a bold single-line label taking the spare
 * width, then the formatted cache size. Colors are read once from the item, so a color change
 * needs a new view.
 */
final class CacheItemView extends LinearLayout {
	final CacheItem item;
	public CacheItemView(CacheItem item, Context context) {
		super(context);
		this.item=item;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setPadding(item.activity.spacing, item.activity.spacing,
				 item.activity.spacing, item.activity.spacing);
		this.setGravity(Gravity.CENTER_VERTICAL);

		ImageView item_imageview = new ImageView(context);
		item_imageview.setImageDrawable(item.icon);
		this.addView(item_imageview, item.activity.iconSize, item.activity.iconSize);

		TextView item_tv = new TextView(context);
		item_tv.setTextSize(18);
		item_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		item_tv.setSingleLine(true);
		item_tv.setPadding(item.activity.spacing, 0, 0, 0);
		item_tv.setText(item.label);
		item_tv.setTextColor(item.textColor);
		this.addView(item_tv, item.activity.itemParams);

		final TextView size_tv = new TextView(context);
		size_tv.setText(CacheCleanerActivity.formatSize(item.size));
		size_tv.setTextSize(18);
		size_tv.setTextColor(item.textColor);
		// Bold, matching the label.
		size_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		size_tv.setSingleLine(true);
		size_tv.setPadding(item.activity.spacing, 0, 0, 0);
		this.addView(size_tv);

	}


}
