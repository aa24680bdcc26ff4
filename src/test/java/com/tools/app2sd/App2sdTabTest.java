/*
 * Robolectric tests of the move-to-SD tab, hosted as tab 3. They vary the installed apps' flags
 * and check the rows, the empty tip and the tap and long-press actions. own returns the package
 * manager's mutable ApplicationInfo for the app under test, so flag changes made through it are
 * what the tab's scan sees.
 */
package com.tools.app2sd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import com.tools.Host;
import com.tools.androidsystemcleaner.R;
import com.tools.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class App2sdTabTest {
	static ApplicationInfo own() {
		return shadowOf(Host.packageManager()).getInternalMutablePackageInfo(
				RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
	}

	static App2sdActivity loaded() {
		App2sdActivity tab = (App2sdActivity) Host.openTab(3);
		// The tab hides its progress layout once loading is done.
		Host.waitFor(() -> tab.progressLayout.getVisibility() == View.GONE);
		return tab;
	}

	@Test
	public void listsUserAppsOnInternalStorageThatMayMoveWithTheirSize() {
		// The system app, the app already on external storage and the plain installed app are all
		// left out. Only the app under test remains, sized by the length of its apk file.
		Host.install("test.system", "System", 0).flags |= ApplicationInfo.FLAG_SYSTEM;
		Host.install("test.moved", "Moved", 0).flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
		Host.install("test.plain", "Plain", 0);
		App2sdActivity tab = loaded();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < tab.adapter.getCount(); i++) {
			View row = tab.adapter.getView(i, null, tab.listView);
			rows.add(((TextView) row.findViewById(R.id.name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.size)).getText());
		}
		long apk = new File(own().sourceDir).length();
		assertEquals(List.of("System Cleaner " + SizeFormatter.formatSize(apk)), rows);
		assertEquals(View.VISIBLE, tab.listView.getVisibility());
		assertEquals(View.GONE, tab.emptyView.getVisibility());
	}

	@Test
	public void withNoAppToMoveShowsTheTip() {
		// With the only listed app marked as moved, nothing remains and the move tip shows instead
		// of the list.
		own().flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
		App2sdActivity tab = loaded();
		assertEquals(0, tab.adapter.getCount());
		assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
		assertEquals(tab.getString(R.string.app2sd_movetip), tab.emptyView.getText().toString());
	}

	@Test
	public void tapOpensDetailsAndLongPressUninstallsLaunchesOpensDetailsOrCancels() {
		App2sdActivity tab = loaded();
		String own = "package:" + tab.getPackageName();
		// Row 0 is the app's own; a tap opens its details screen.
		tab.listView.performItemClick(null, 0, 0);
		assertEquals(own, Host.started().getDataString());
		Host.checkUninstallMenu(tab.listView, 0);
	}
}
