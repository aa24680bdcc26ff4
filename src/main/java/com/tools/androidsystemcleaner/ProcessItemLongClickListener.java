/*
 * A long press opens a dialog titled with the item's label and icon and listing the process_long
 * actions. The choice goes to ProcessDialogClickListener together with that item.
 */
package com.tools.androidsystemcleaner;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class ProcessItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ProcessHandler handler;

	ProcessItemLongClickListener(ProcessHandler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		ProcessItem item = this.handler.activity.adapter.getItem(position);

		// The array's order must match the which cases 0 to 3 in ProcessDialogClickListener.
		ArrayAdapter adapter = new ArrayAdapter(handler.activity,
				android.R.layout.select_dialog_item,
				MyActivity.resources.getStringArray(R.array.process_long));
		
		adapter.getView(1, null, null).setEnabled(false);

		AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity)
				.setTitle(item.label)
				.setIcon(item.icon)
				.setAdapter(adapter, new ProcessDialogClickListener(this, item));

		// Returning true consumes the long press, so no tap follows it.
		builder.show();
		
		// Returning true consumes the long press, so no tap follows it.
		return true;
	}
}
