package com.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TabHost;

import com.tools.androidsystemcleaner.MyActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Starts the app as Android does, hosted by Robolectric. Robolectric's own TabHost and
 * TabActivity shadows start no tab activities: the pass-through shadows below let the real
 * LocalActivityManager host them, and the SDK sandbox check answers false.
 */
public final class Host {
	@Implements(TabHost.class)
	public static class TabHostRunsTabs extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecRunsTabs {
	}

	@Implements(TabActivity.class)
	public static class TabActivityRunsTabs extends ShadowActivity {
	}

	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/**
	 * Installs a user app with its label and cache size; every app needs its stats, as the cache
	 * scan asks each one.
	 */
	public static ApplicationInfo install(String packageName, String label, long cacheSize) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
		PackageStats stats = new PackageStats(packageName);
		stats.cacheSize = cacheSize;
		shadowOf(packageManager()).addPackage(info, stats);
		return shadowOf(packageManager()).getInternalMutablePackageInfo(packageName).applicationInfo;
	}

	/** Lets the app's package answer intent the way the given action or launcher asks. */
	public static void handles(Intent intent, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Component";
		info.activityInfo.nonLocalizedLabel = info.activityInfo.name;
		info.activityInfo.applicationInfo =
				shadowOf(packageManager()).getInternalMutablePackageInfo(packageName).applicationInfo;
		shadowOf(packageManager()).addResolveInfoForIntent(intent, info);
	}

	public static PackageManager packageManager() {
		return RuntimeEnvironment.getApplication().getPackageManager();
	}

	/** The intent the app asked Android to start last, or null; forgets the earlier ones. */
	public static Intent started() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent last = app.getNextStartedActivity();
		while (app.getNextStartedActivity() != null) {
		}
		return last;
	}

	/** Lays the list out on a phone-sized screen and holds a finger on a row, then lifts it. */
	public static void longPress(ListView list, int position) {
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Long-presses the row and checks each item of R.array.uninstall_long: uninstall, launch and
	 * details start their screens, cancel closes the menu and starts nothing.
	 */
	public static void checkUninstallMenu(ListView list, int position) {
		String[] actions = {Intent.ACTION_DELETE, Intent.ACTION_MAIN,
				android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
		for (int item = 0; item < 3; item++) {
			longPress(list, position);
			assertNull("a long press opens only the menu", started());
			pick(item);
			assertEquals(actions[item], started().getAction());
		}
		longPress(list, position);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		pick(3);
		assertFalse(menu.isShowing());
		assertNull(started());
	}

	/** Picks an item of the dialog shown last. */
	public static void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	/** MyActivity created, started and resumed; never finished, as its finish() ends the VM. */
	public static MyActivity startMain() {
		MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
		idle();
		return main;
	}

	/** MyActivity started with the given tab chosen; returns the activity that tab hosts. */
	public static Activity openTab(int index) {
		MyActivity main = startMain();
		main.getTabHost().setCurrentTab(index);
		idle();
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Waits while the progress dialog shown last is up, as its loader thread works. */
	public static void waitForProgress() {
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper while a loader thread works, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}
}
