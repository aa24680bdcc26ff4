/*
 * Robolectric tests of UninstallActivity, opened as a user opens it from MyActivity's options
 * menu. They check which installed apps it lists and in what order, how taps toggle the checks,
 * the delete requests its uninstall button starts, and the items of its long-press menu.
 */
package com.tools.androidsystemcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tools.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UninstallScreenTest {
	/** The screen's layout: tips, list, ad bar, button bar. */
	static ViewGroup root(UninstallActivity screen) {
		// Child 1 of this layout is the list and child 3 the button bar.
		return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Opens the screen as a user does, from MyActivity's options item 1, and waits for its list. */
	static UninstallActivity openFromMenu() {
		MyActivity main = Host.startMain();
		// Robolectric records the started intent without launching it, so the screen is built from
		// that same intent.
		shadowOf((Activity) main).clickMenuItem(1);
		Intent intent = Host.started();
		assertEquals(UninstallActivity.class.getName(), intent.getComponent().getClassName());
		UninstallActivity screen = Robolectric.buildActivity(UninstallActivity.class, intent).setup().get();
		Host.waitFor(() -> screen.adapter.getCount() > 0);
		return screen;
	}

	@Test
	public void listsUserAppsByLabelAndUninstallsTheCheckedOnes() {
		Host.install("test.zeta", "Zeta", 0);
		Host.install("test.alpha", "Alpha", 0);
		// An app under /system/app is left off the list.
		Host.install("test.core", "Core", 0).sourceDir = "/system/app/Core.apk";
		UninstallActivity screen = openFromMenu();
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			labels.add(screen.adapter.getItem(i).label);
		}
		assertFalse(labels.contains("Core"));
		// Rows are sorted by label: Alpha comes before Zeta, and Zeta is last.
		assertTrue(labels.indexOf("Alpha") >= 0 && labels.indexOf("Alpha") < labels.indexOf("Zeta"));
		assertEquals(labels.size() - 1, labels.indexOf("Zeta"));

		ViewGroup root = root(screen);
		ListView list = (ListView) root.getChildAt(1);
		// Alpha is tapped once and Zeta twice, so only Alpha is checked; a third tap below checks
		// Zeta again before the uninstall button is pressed.
		list.performItemClick(null, labels.indexOf("Alpha"), 0);
		list.performItemClick(null, labels.indexOf("Zeta"), 0);
		list.performItemClick(null, labels.indexOf("Zeta"), 0);
		assertTrue(screen.adapter.getItem(labels.indexOf("Alpha")).selected);
		assertFalse(screen.adapter.getItem(labels.indexOf("Zeta")).selected);
		list.performItemClick(null, labels.indexOf("Zeta"), 0);
		((ViewGroup) root.getChildAt(3)).getChildAt(1).performClick();
		List<String> deleted = new ArrayList<>();
		// Drains every started intent: each must be a delete request, one per checked package.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			assertEquals(Intent.ACTION_DELETE, next.getAction());
			deleted.add(next.getDataString());
		}
		assertEquals(List.of("package:test.zeta", "package:test.alpha"), deleted); // newest first
	}

	@Test
	public void longPressUninstallsLaunchesOpensSettingsAndCloses() {
		UninstallActivity screen = openFromMenu();
		ListView list = (ListView) root(screen).getChildAt(1);
		// Finds the app's own row; the loop expects that row to be present.
		int own = 0;
		while (!screen.adapter.getItem(own).packageName.equals(screen.getPackageName())) {
			own++;
		}
		// The first long press must leave the check as it was. checkUninstallMenu then
		// long-presses again for each menu item.
		Host.longPress(list, own);
		assertFalse("a long press leaves the row's check", screen.adapter.getItem(own).selected);
		Host.checkUninstallMenu(list, own);
	}
}
