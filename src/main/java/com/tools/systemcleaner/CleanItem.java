/*
 * Holds one cleanable option's icon and label resource ids and whether it is selected, starting
 * selected.
 */
package com.tools.systemcleaner;

final class CleanItem {
	final SystemCleanerActivity activity;
	int iconResId;
	int textResId;
	boolean checked;

	public CleanItem(SystemCleanerActivity activity, int iconResId, int textResId) {
		this.activity = activity;
		this.iconResId = iconResId;
		this.textResId = textResId;
		checked = true;
	}
}
