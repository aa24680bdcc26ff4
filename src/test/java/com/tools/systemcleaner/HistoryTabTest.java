/*
 * Opens the cleaner tab, unchecks two of its nine actions, runs a clean and checks its effects:
 * the clipboard is emptied and the content resolver receives exactly the expected deletes, in
 * order. All items start checked, and a click on a row toggles its box.
 */
package com.tools.systemcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.tools.Host;
import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {
	@Test
	public void cleanRunsOnlyTheCheckedActions() {
		SystemCleanerActivity tab = (SystemCleanerActivity) Host.openTab(2);
		ListView list = (ListView) tab.findViewById(R.id.list);
		CleanItemAdapter actions = (CleanItemAdapter) list.getAdapter();
		assertEquals(9, actions.getCount());
		for (int i = 0; i < 9; i++) {
			assertTrue(((CleanItem) actions.getItem(i)).checked);
		}
		// Each click toggles a row: rows 3 and 6 end unchecked, while row 7 is clicked twice and
		// ends checked again.
		list.performItemClick(null, 3, 0);
		list.performItemClick(null, 6, 0);
		list.performItemClick(null, 7, 0);
		list.performItemClick(null, 7, 0);
		assertFalse(((CleanItem) actions.getItem(3)).checked);
		assertTrue(((CleanItem) actions.getItem(7)).checked);

		ClipboardManager clipboard = (ClipboardManager) tab.getSystemService(Context.CLIPBOARD_SERVICE);
		// A known clip lets the empty text below show that the clipboard action ran.
		clipboard.setText("secret");
		MyActivity.cleanLayout.findViewById(R.id.button1).performClick();
		Host.waitForProgress();
		assertEquals("", clipboard.getText().toString());
		List<String> deletes = new ArrayList<>();
		for (ShadowContentResolver.DeleteStatement delete : shadowOf(tab.getContentResolver()).getDeleteStatements()) {
			// Both call-log deletes share one authority, so their where clause is kept to tell
			// them apart.
			deletes.add(delete.getUri().getAuthority() + (delete.getUri().getAuthority().equals("call_log")
					? " " + delete.getWhere() : ""));
		}
		// Being an exact, ordered list, this also rules out any further delete.
		assertEquals(List.of("call_log type=3", "call_log type=2",
				"com.android.vending.SuggestionsProvider", "com.google.earth.SuggestionProvider",
				"com.google.android.maps.SearchHistoryProvider"), deletes);
	}
}
