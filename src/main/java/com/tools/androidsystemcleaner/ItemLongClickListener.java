/*
 * A long press on a row opens a list dialog titled with that app's label and icon, offering the
 * entries of R.array.uninstall_long; the pick goes to ItemDialogClickListener together with this
 * listener and the item.
 */
package com.tools.androidsystemcleaner;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final UninstallActivity activity;
	
	ItemLongClickListener(final UninstallActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id)
	{
		final AppItem item = activity.adapter.getItem(position);
		// The entry order in this array must match the indices that ItemDialogClickListener
		// switches on.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, MyActivity.resources.getStringArray(R.array.uninstall_long));
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(item.label).setIcon(item.icon).setAdapter(adapter, new ItemDialogClickListener(this, item)).show();
		// Returns true, consuming the long press so that no tap follows it.
		return true;
	}
}
