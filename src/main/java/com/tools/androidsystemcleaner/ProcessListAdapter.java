/*
 * Backs the process list with ProcessItem rows: setItems refills it, toggleSelection flips a row's
 * check mark, and updateMemoryLabels rewrites each row's summary with CPU and memory figures from
 * the activity.
 */
package com.tools.androidsystemcleaner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

final class ProcessListAdapter extends ArrayAdapter<ProcessItem>
{
	final ProcessActivity activity;

	protected ProcessListAdapter(final ProcessActivity activity, final Context context)
	{
		super(context, android.R.layout.simple_list_item_1);
		this.activity = activity;
	}

	public static void noOp()
	{
	}

	public final void toggleSelection(final int location)
	{
		getItem(location).selected = !getItem(location).selected;
		notifyDataSetInvalidated();
	}

	public final void setItems(final List<ProcessItem> l)
	{
		clear();
		for(final ProcessItem item : l)
		{
			// Every category, including -1 for none, adds the item the same way, so the list keeps
			// all items in input order.
			switch(item.category)
			{
				case 10:
				{
					add(item);
					break;
				}
				case 30:
				{
					add(item);
					break;
				}
				case 20:
				case 22:
				case 23:
				{
					add(item);
					break;
				}
				case 0:
				{
					add(item);
					break;
				}
				default:
				{
					add(item);
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	public final void updateMemoryLabels()
	{
		try
		{
			final BufferedReader uptime = new BufferedReader(new FileReader("/proc/uptime"));
			// The first field of /proc/uptime is seconds since boot; times 1000 gives
			// milliseconds, so 1234.56 becomes 1234560. On failure totalTime keeps its earlier
			// value.
			activity.totalTime = Double.parseDouble(uptime.readLine().split("\\s+")[0]) * 1000D;
			uptime.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		for(int i = getCount() - 1; i >= 0; i--)
		{
			final ProcessItem item = getItem(i);
			// The CPU share is the tick value over 100, so 250 prints as 2.5%.
			item.summary = activity.cpuLabel + (activity.getCpuTicks(item.pid) / 100D) + "%, " + activity.memLabel + activity.numberFormat.format(ProcessActivity.getResidentPages(item.pid)) + "KB";
		}
		notifyDataSetChanged();
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		// Each call builds a fresh row from the item's current fields, so a new selected flag or
		// summary shows after a notify.
		return new ProcessRowView(getItem(position), activity);
	}
}
