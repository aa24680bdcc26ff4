/*
 * A short tap on a row flips the selected flag of the item at that position through the activity's
 * adapter.
 */
package com.tools.androidsystemcleaner;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
	final UninstallActivity activity;
	
	ItemClickListener(final UninstallActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
		activity.adapter.toggleSelection(position);
	}
}
