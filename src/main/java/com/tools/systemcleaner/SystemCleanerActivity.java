/*
 * Hosts the cleaning list and implements the cleaning actions the background thread calls.
 * onCreate reads the pixel sizes used by the adapter's rows and builds the adapter. It then wires
 * row taps to toggling and the clean button to CleanClickListener. Each cleaning method wraps
 * platform calls and returns whether it finished without throwing; the thread ignores these
 * results.
 */
package com.tools.systemcleaner;

import android.app.Activity;
import android.content.SearchRecentSuggestionsProvider;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Browser;
import android.provider.CallLog;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;

public class SystemCleanerActivity extends Activity {

	/**
	 * Clears both browser history and saved browser searches. It returns true only if neither call
	 * throws, and a throw from the first call skips the second.
	 */
	final boolean clearBrowserData() {
		boolean result = false;
		try {
			Browser.clearHistory(getContentResolver());
			Browser.clearSearches(getContentResolver());
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Opens the recent-suggestions store for the given provider authority in queries mode and
	 * clears it. The result starts at true and becomes false on any exception.
	 */
	final boolean clearSearchSuggestions(String authority) {
		boolean result = true;
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, authority,
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	final boolean clearClipboard() {
		boolean result = false;
		try {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText("");
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	final boolean deleteCallLog(String selection) {
		boolean result = false;
		try {
			// The selection filters rows by call type; a null selection here would delete every
			// call-log entry.
			getContentResolver().delete(CallLog.Calls.CONTENT_URI, selection, null);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	public Resources resources;
	int spaceSize;
	int itemIconSize;
	LinearLayout.LayoutParams itemLayoutParams;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		spaceSize = resources.getDimensionPixelSize(R.dimen.space_size);
		itemIconSize = MyActivity.resources.getDimensionPixelSize(R.dimen.item_icon_size);
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		setContentView(R.layout.systemclear_main);
		final ListView list = (ListView) findViewById(R.id.list);
		final CleanItemAdapter adapter = new CleanItemAdapter(this, this);
		list.setOnItemClickListener(new ItemClickListener(this, adapter));
		list.setAdapter(adapter);
		// The clean button lives in MyActivity.cleanLayout, not in this activity's layout; it is null
		// if that view isn't inflated.
		final Button cleanButton = (Button) MyActivity.cleanLayout.findViewById(R.id.button1);
		cleanButton.setOnClickListener(new CleanClickListener(this, adapter));
	}

}
