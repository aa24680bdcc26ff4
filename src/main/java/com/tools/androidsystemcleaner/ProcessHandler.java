/*
 * Runs the process list's UI-thread steps by message code. Code 10 attaches the item listeners and
 * sets KillClickListener and RefreshClickListener on the buttons in MyActivity.processLayout. Code
 * 5 hands activity.processes to the adapter and then queues 15, and 15 refreshes the memory
 * labels.
 */
package com.tools.androidsystemcleaner;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

final class ProcessHandler extends Handler {
	final ProcessActivity activity;

	ProcessHandler(ProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 5 : {

				// Whoever sends 5 must have stored the list in activity.processes first.
				this.activity.adapter.setItems(this.activity.processes);
				this.activity.handler.sendEmptyMessage(15);
				break;
			}

			case 10 : {
				this.activity.listView
						.setOnItemClickListener(new ProcessItemClickListener(this));
				this.activity.listView
						.setOnItemLongClickListener(new ProcessItemLongClickListener(
								this));

				Button button = (Button) MyActivity.processLayout
						.findViewById(R.id.button1);
				button.setOnClickListener(new KillClickListener(this));

				button = (Button) MyActivity.processLayout
						.findViewById(R.id.button2);
				button.setOnClickListener(new RefreshClickListener(this));
				break;
			}

			case 15 : {
				this.activity.adapter.updateMemoryLabels();
				break;
			}

			default :
				break;
		}
	}
}
