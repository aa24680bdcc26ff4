/*
 * Draws one process row: the item's icon at iconSize, a column with a bold label over a summary
 * line, and a check mark image that shows the item's selected flag. Padding and sizes come from
 * the activity's itemSpace and iconSize fields, and the text colour comes from the item's
 * category.
 */
package com.tools.androidsystemcleaner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProcessRowView extends LinearLayout
{
	final ProcessItem item;

	public ProcessRowView(final ProcessItem item, final Context context)
	{
		super(context);
		this.item = item;
		setOrientation(HORIZONTAL);
		setPadding(item.activity.itemSpace, item.activity.itemSpace, item.activity.itemSpace, item.activity.itemSpace);
		setGravity(Gravity.CENTER_VERTICAL);
		final ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(item.icon);
		addView(iconView, item.activity.iconSize, item.activity.iconSize);
		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setPadding(2, 0, 0, 0);
		final TextView labelView = new TextView(context);
		labelView.setTextSize(18);
		labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		labelView.setSingleLine(true);
		labelView.setText(item.label);
		labelView.setTextColor(Color.WHITE);
		linearLayout.addView(labelView);
		final TextView summaryView = new TextView(context);
		// Category picks one colour for both texts: 10 white, 30 magenta, 20, 22 and 23 cyan, 0
		// gray, and any other value, such as -1, green; this overrides the white set above.
		switch(item.category)
		{
			case 10:
			{
				summaryView.setTextColor(Color.WHITE);
				labelView.setTextColor(Color.WHITE);
				break;
			}
			case 30:
			{
				summaryView.setTextColor(Color.MAGENTA);
				labelView.setTextColor(Color.MAGENTA);
				break;
			}
			case 23:
			case 22:
			case 20:
			{
				summaryView.setTextColor(Color.CYAN);
				labelView.setTextColor(Color.CYAN);
				break;
			}
			case 0:
			{
				summaryView.setTextColor(Color.GRAY);
				labelView.setTextColor(Color.GRAY);
				break;
			}
			default:
			{
				summaryView.setTextColor(Color.GREEN);
				labelView.setTextColor(Color.GREEN);
				break;
			}
		}
		summaryView.setSingleLine(true);
		// Negative top padding of half itemSpace pulls the summary up toward the label; with
		// itemSpace 8 it is -4.
		summaryView.setPadding(0, -item.activity.itemSpace / 2, 0, 0);
		summaryView.setText(item.summary);
		linearLayout.addView(summaryView);
		// Weight 1 lets the text column take the spare width, which keeps the check mark at the
		// right edge.
		addView(linearLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1F));
		final ImageView checkView = new ImageView(context);
		checkView.setImageResource(item.selected ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}
}
