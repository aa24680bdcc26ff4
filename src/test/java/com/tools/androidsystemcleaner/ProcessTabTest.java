/*
 * Robolectric tests of the process tab. Each test feeds the shadow ActivityManager a list of
 * running processes, and the package manager the installed apps and the intent handlers they
 * declare. It then starts the tab and waits for its loader thread to fill the adapter. Finally it
 * checks each row's category, default check, colour and the actions of taps, buttons and the
 * long-press menu. The run helper adds to one shared list and hands the whole list to the shadow
 * each time, so the order of calls is the order of the processes.
 */
package com.tools.androidsystemcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProcessTabTest {
	/**
	 * Every fake process uses the JVM's own pid, so the tab's per-pid reads under /proc find real
	 * files.
	 */
	static final int PID = (int) ProcessHandle.current().pid();
	final List<RunningAppProcessInfo> processes = new ArrayList<>();

	/**
	 * JUnit builds a new instance for each test, so this field and the process list start fresh
	 * every time.
	 */
	ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.ACTIVITY_SERVICE);

	/**
	 * Installs the package with no cache and adds a process named after it. Calling setProcesses
	 * with the growing list keeps every earlier process visible as well.
	 */
	void run(String packageName, String label, int importance) {
		Host.install(packageName, label, 0);
		RunningAppProcessInfo process = new RunningAppProcessInfo(packageName, PID,
				new String[] {packageName});
		process.importance = importance;
		processes.add(process);
		shadowOf(manager).setProcesses(processes);
	}

	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	/**
	 * Tab 0 hosts ProcessActivity. The wait ends once the loader has produced at least one row,
	 * and times out after ten seconds.
	 */
	ProcessActivity startTab() {
		MyActivity main = Host.startMain();
		ProcessActivity tab = (ProcessActivity) main.getLocalActivityManager().getCurrentActivity();
		Host.waitFor(() -> tab.adapter.getCount() > 0);
		return tab;
	}

	/**
	 * Linear search by package name. It returns null when no row matches, which tests use to check
	 * that a row was dropped.
	 */
	static ProcessItem row(ProcessActivity tab, String packageName) {
		for (int i = 0; i < tab.adapter.getCount(); i++) {
			if (tab.adapter.getItem(i).packageName.equals(packageName)) {
				return tab.adapter.getItem(i);
			}
		}
		return null;
	}

	@Test
	public void listsProcessesByCategoryWithTheirUsage() {
		run("test.home", "Home", 100);
		Host.handles(launcher(), "test.home");
		Host.handles(new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT"), "test.home");
		run("test.clock", "Clock", 100);
		Host.handles(new Intent("android.appwidget.action.APPWIDGET_UPDATE"), "test.clock");
		run("test.alarm", "Alarm", 100);
		Host.handles(new Intent("android.appwidget.action.APPWIDGET_UPDATE"), "test.alarm");
		Host.handles(new Intent("android.intent.action.TIME_SET"), "test.alarm");
		run("test.sync", "Sync", 300);
		run("test.game", "Game", 400);
		Host.handles(launcher(), "test.sync");
		Host.handles(launcher(), "test.game");
		run("test.other", "Other", 100);
		ProcessActivity tab = startTab();

		String[] names = {"test.home", "test.clock", "test.alarm", "test.sync", "test.game", "test.other"};
		// Expected categories follow the setup above. Home (launcher plus shortcut receiver) gives
		// 10 and clock (widget) gives 20. Alarm (widget plus time change) gives 23 and sync
		// (launcher, importance 300) gives 30. Game (launcher, importance 400) gives -1, and
		// other, which declares nothing, gives 0.
		int[] categories = {10, 20, 23, 30, -1, 0};
		// Only the clock and the game rows start checked.
		boolean[] selected = {false, true, false, false, true, false};
		int[] colours = {Color.WHITE, Color.CYAN, Color.CYAN, Color.MAGENTA, Color.GREEN, Color.GRAY};
		for (int i = 0; i < names.length; i++) {
			ProcessItem item = row(tab, names[i]);
			assertEquals(names[i], categories[i], item.category);
			assertEquals(names[i], selected[i], item.selected);
			// The summary must read like "CPU 1.5%, Mem 12,345KB".
			assertTrue(item.summary, item.summary.matches("CPU \\d+(\\.\\d+)?%, Mem [\\d,]+KB"));
			// The row's second child is a LinearLayout whose first child holds the label.
			LinearLayout row = (LinearLayout) tab.adapter.getView(tab.adapter.getPosition(item), null, tab.listView);
			TextView label = (TextView) ((LinearLayout) row.getChildAt(1)).getChildAt(0);
			assertEquals(colours[i], label.getCurrentTextColor());
		}
		// A widget row takes its label from the receiver entry, which Host.handles names package
		// plus ".Component", not from the installed app label.
		assertEquals("Widget label from the receiver list", "test.clock.Component",
				row(tab, "test.clock").label);
	}

	static int position(ProcessActivity tab, String packageName) {
		return tab.adapter.getPosition(row(tab, packageName));
	}

	/**
	 * Consumes the last started intent and checks that it opens the details screen for this
	 * package.
	 */
	static Intent settingsOf(String packageName) {
		Intent intent = Host.started();
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
		assertEquals("package:" + packageName, intent.getDataString());
		return intent;
	}

	@Test
	public void tapTogglesARowAndAServiceRowOpensItsSettings() {
		run("test.other", "Other", 100);
		run("test.sync", "Sync", 300);
		Host.handles(launcher(), "test.sync");
		ProcessActivity tab = startTab();
		// A plain row toggles its check on each tap. The launcher row with importance 300 stays
		// unchecked and instead opens its settings.
		tab.listView.performItemClick(null, position(tab, "test.other"), 0);
		assertTrue(row(tab, "test.other").selected);
		tab.listView.performItemClick(null, position(tab, "test.other"), 0);
		assertFalse(row(tab, "test.other").selected);
		tab.listView.performItemClick(null, position(tab, "test.sync"), 0);
		assertFalse(row(tab, "test.sync").selected);
		settingsOf("test.sync");
	}

	@Test
	public void killEndsCheckedPackagesDropsTheirRowsAndReloads() {
		run("test.game", "Game", 400);
		Host.handles(launcher(), "test.game");
		run("test.other", "Other", 100);
		ProcessActivity tab = startTab();
		int rows = tab.adapter.getCount();
		// The game row starts checked, so the kill button ends that package and removes its row at
		// once. The reload that follows brings the row back, because the shadow still lists the
		// process.
		MyActivity.processLayout.findViewById(R.id.button1).performClick();
		assertEquals("test.game", shadowOf(manager).getBackgroundPackage());
		assertEquals(null, row(tab, "test.game"));
		assertEquals(rows - 1, tab.adapter.getCount());
		Host.waitFor(() -> tab.adapter.getCount() == rows);
	}

	@Test
	public void killOfTheOwnPackageFinishesFirst() {
		Host.startMain();
		// MyActivity is started first so the static process button bar exists. The tab activity is
		// then built directly and its own package's row checked.
		ProcessActivity own = Robolectric.buildActivity(ProcessActivity.class).setup().get();
		Host.waitFor(() -> own.adapter.getCount() > 0);
		own.listView.performItemClick(null, position(own, own.getPackageName()), 0);
		MyActivity.processLayout.findViewById(R.id.button1).performClick();
		// Killing the app's own package finishes the activity and still sends the background kill
		// for that package.
		assertTrue(own.isFinishing());
		assertEquals(own.getPackageName(), shadowOf(manager).getBackgroundPackage());
		Host.waitForProgress();
	}

	@Test
	public void refreshReloadsTheList() {
		run("test.other", "Other", 100);
		ProcessActivity tab = startTab();
		// The new process only shows after the refresh button reloads the list.
		run("test.game", "Game", 400);
		MyActivity.processLayout.findViewById(R.id.button2).performClick();
		Host.waitFor(() -> row(tab, "test.game") != null);
	}

	/**
	 * Long-press menu items: 0 ends the process, 1 uninstalls, 2 switches to the app, 3 opens
	 * details. Switching to a package with no launcher entry shows the failure toast.
	 */
	@Test
	public void longPressMenuEndsUninstallsSwitchesAndShowsDetails() {
		run("test.other", "Other", 100);
		run("test.sync", "Sync", 300);
		Host.handles(launcher(), "test.sync");
		ProcessActivity tab = startTab();
		Host.longPress(tab.listView, position(tab, "test.other"));
		assertFalse("a long press leaves the row's check", row(tab, "test.other").selected);
		Host.pick(2);
		assertEquals(tab.getString(R.string.switchto_fail), ShadowToast.getTextOfLatestToast());
		Host.longPress(tab.listView, position(tab, "test.other"));
		Host.pick(1);
		assertEquals(Intent.ACTION_DELETE, Host.started().getAction());
		Host.longPress(tab.listView, position(tab, "test.other"));
		Host.pick(3);
		settingsOf("test.other");
		Host.longPress(tab.listView, position(tab, "test.other"));
		Host.pick(0);
		assertEquals("test.other", shadowOf(manager).getBackgroundPackage());
		assertEquals(null, row(tab, "test.other"));
		// For the launcher row with importance 300, item 0 opens its settings instead of killing
		// it, and the row stays.
		Host.longPress(tab.listView, position(tab, "test.sync"));
		Host.pick(0);
		settingsOf("test.sync");
		assertTrue(row(tab, "test.sync") != null);
	}

	@Test
	public void categoryRulesFollowTheListsAndImportance() {
		// Added to the list before any run call and never installed, so the later setProcesses
		// calls carry it and its row gets the label text checked at the end.
		processes.add(new RunningAppProcessInfo("test.daemon", PID, new String[] {"test.daemon"}));
		run("test.weather", "Weather", 300);
		Host.handles(new Intent("android.appwidget.action.APPWIDGET_UPDATE"), "test.weather");
		Host.handles(new Intent("android.intent.action.TIME_SET"), "test.weather");
		run("test.idle", "Idle", 500);
		run("test.front", "Front", 100);
		Host.handles(launcher(), "test.idle");
		Host.handles(launcher(), "test.front");
		ProcessActivity tab = startTab();
		String[] names = {"test.weather", "test.idle", "test.front", tab.getPackageName(), "test.daemon"};
		// Weather (widget plus time change, importance 300) gives 22. Launcher rows give -1, and
		// only the one with importance 500 starts checked. The app's own row also gives -1, and
		// the uninstalled daemon gives 0.
		int[] categories = {22, -1, -1, -1, 0};
		boolean[] selected = {false, true, false, false, false};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], categories[i], row(tab, names[i]).category);
			assertEquals(names[i], selected[i], row(tab, names[i]).selected);
		}
		assertEquals("no such package", "Unkown", row(tab, "test.daemon").label);
	}

	@Test
	public void procFilesGiveUsageAndZeroForAGoneProcess() throws Exception {
		ProcessActivity tab = startTab();
		// Resident pages are positive for the live JVM, and 0 for a pid with no /proc entry.
		assertTrue(ProcessActivity.getResidentPages(PID) > 0);
		assertEquals(0, ProcessActivity.getResidentPages(Integer.MAX_VALUE));
		// getCpuTicks needs totalTime, set here to the system uptime in milliseconds, for example
		// 12.5 s gives 12500.
		tab.totalTime = Double.parseDouble(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("/proc/uptime"))).split("\\s+")[0]) * 1000;
		int cpu = tab.getCpuTicks(PID);
		// The result must be positive and at most 100 times 100 per available processor.
		assertTrue(String.valueOf(cpu), cpu > 0 && cpu <= 100 * 100 * Runtime.getRuntime().availableProcessors());
		assertEquals(0, tab.getCpuTicks(Integer.MAX_VALUE));
	}

	@Test
	public void scanDropsLaunchersWithSystemReceiversOfProtectedBroadcasts() {
		// A sourceDir under /system/app makes the dialer count as a system app. Both apps then
		// declare a launcher entry and an SMS receiver.
		Host.install("test.dialer", "Dialer", 0).sourceDir = "/system/app/Dialer.apk";
		Host.install("test.sms", "Sms", 0);
		for (String app : new String[] {"test.dialer", "test.sms"}) {
			Host.handles(launcher(), app);
			Host.handles(new Intent("android.provider.Telephony.SMS_RECEIVED"), app);
		}
		Host.handles(new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT"), "test.dialer");
		// The scan drops the system dialer from the launcher packages but keeps the user SMS app.
		com.tools.util.AppLister.scanPackages(Host.packageManager());
		assertFalse(com.tools.util.AppLister.launcherPackages.contains("test.dialer"));
		assertTrue(com.tools.util.AppLister.launcherPackages.contains("test.sms"));
	}
}
