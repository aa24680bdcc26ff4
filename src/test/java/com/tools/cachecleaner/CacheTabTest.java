/*
 * Robolectric tests of the cache cleaner tab, hosted as tab 1. StorageService replaces the package
 * manager's free-storage call: it records each requested size and reports the result held in frees
 * to the observer. Tests set frees and clear asked themselves before clicking clean. caches
 * installs apps with given cache sizes and gives the app's own package empty stats, so every app
 * the scan asks has stats. Scans run on a loader thread behind a progress dialog, which the tests
 * wait out.
 */
package com.tools.cachecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.tools.Host;
import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;
import com.tools.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CacheTabTest.StorageService.class)
public class CacheTabTest {
	/** The system's storage service: reports each free request done, or failed. */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class StorageService extends ShadowApplicationPackageManager {
		/**
		 * The success value reported for every request; false unless a test sets it.
		 */
		static boolean frees;
		static final List<Long> asked = new ArrayList<>();

		@Implementation
		protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
			asked.add(size);
			try {
				// The observer learns of completion at once, with a null package name.
				observer.onRemoveCompleted(null, frees);
			} catch (RemoteException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Apps with these caches, each asked for its stats by the scan, this app's own at 0. */
	static void caches(long news, long notes, long maps) {
		PackageManager manager = Host.packageManager();
		String own = RuntimeEnvironment.getApplication().getPackageName();
		// Re-adding the own package with fresh PackageStats gives it a cache of 0.
		shadowOf(manager).addPackage(shadowOf(manager).getInternalMutablePackageInfo(own),
				new PackageStats(own));
		Host.install("test.news", "News", news);
		Host.install("test.notes", "Notes", notes);
		Host.install("test.maps", "Maps", maps);
	}

	static CacheCleanerActivity scanned() {
		CacheCleanerActivity tab = (CacheCleanerActivity) Host.openTab(1);
		Host.waitForProgress();
		return tab;
	}

	static void click(int button) {
		MyActivity.cacheLayout.findViewById(button).performClick();
		Host.idle();
	}

	@Test
	public void scanListsPackagesWithCacheOrSaysThereIsNone() {
		// 3<<20 bytes shows as "3 MB" and 2048 as "2 KB"; the empty notes cache gives no row,
		// leaving two.
		caches(3 << 20, 0, 2048);
		CacheCleanerActivity tab = scanned();
		assertEquals(2, tab.adapter.getCount());
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			CacheItemView row = (CacheItemView) tab.adapter.getView(i, null, tab.listView);
			rows.add(((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText());
		}
		assertTrue(rows.toString(), rows.containsAll(List.of("News 3 MB", "Maps 2 KB")));
		View none = tab.findViewById(R.id.textView1);
		assertEquals(View.GONE, none.getVisibility());
		assertTrue(tab.cleanButton.isEnabled());

		// Rewriting every cache to 0 and rescanning with button 2 empties the list, shows the none
		// text and disables clean.
		caches(0, 0, 0);
		click(R.id.button2);
		Host.waitForProgress();
		assertEquals(0, tab.adapter.getCount());
		assertEquals(View.VISIBLE, none.getVisibility());
		assertFalse(tab.cleanButton.isEnabled());
	}

	@Test
	public void scanGoesOnPastAppsWithoutStatsOrUninstalledWithTheirData() {
		Host.install("test.news", "News", 4096);
		// Clearing FLAG_INSTALLED leaves the app's stats in place; its row still appears, with the
		// fallback label checked below.
		Host.install("test.gone", "Gone", 2048).flags &= ~ApplicationInfo.FLAG_INSTALLED;
		Map<String, PackageStats> stats = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
		// Removing the own package's stats makes its request fail, and the scan must carry on past
		// it.
		stats.remove(RuntimeEnvironment.getApplication().getPackageName()); // its request fails
		CacheCleanerActivity tab = scanned();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < tab.adapter.getCount(); i++) {
			rows.add(((CacheItem) tab.adapter.getItem(i)).label);
		}
		assertEquals(List.of("News", "Unkown"), rows);
	}

	@Test
	public void tapOpensTheAppDetailsAndGreysTheRow() {
		caches(4096, 0, 0);
		Host.install("test.settings", "Settings", 0);
		// Registering a handler for the details intent lets the start succeed once checkActivities
		// makes unresolvable starts throw.
		Host.handles(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:test.news")), "test.settings");
		CacheCleanerActivity tab = scanned();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tab.listView.performItemClick(null, 0, 0);
		Intent details = Host.started();
		assertEquals("package:test.news", details.getDataString());
		CacheItemView row = (CacheItemView) tab.adapter.getView(0, null, tab.listView);
		assertEquals(Color.GRAY, ((TextView) row.getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void cleanAsksFiveGrowingFreesThenOffersFeedbackByMail() {
		caches(4096, 0, 0);
		scanned();
		StorageService.frees = true;
		StorageService.asked.clear();

		click(R.id.button1);
		assertEquals(5, StorageService.asked.size());
		// The first request is 2147483647 bytes and the second 20 times that, 42949672940. The
		// fifth is Long.MAX_VALUE.
		assertEquals(2147483647L, (long) StorageService.asked.get(0));
		assertEquals(2147483647L * 20, (long) StorageService.asked.get(1));
		assertEquals(Long.MAX_VALUE, (long) StorageService.asked.get(4));
		// After a successful clean, a tip dialog offers feedback by mail through its neutral
		// button.
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		tip.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Host.idle();
		Intent mail = Host.started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@mail.example", mail.getDataString());
		assertEquals("Cache: " + Build.BRAND + "/ " + Build.MODEL + "/ " + Build.VERSION.RELEASE,
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nAndroid " + Build.VERSION.RELEASE + "\n"));
		// The second click runs with activity checks on and no mail app registered, so it passes
		// only if the tab copes with that start failing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // and no mail app
		tip.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Host.idle();
	}

	@Test
	public void aFailedFreeRescansAndToastsWhatWasFreed() {
		caches(3 << 20, 8192, 2048);
		scanned();
		// The caches shrink before the clean, and the free request fails, so the tab asks once and
		// rescans. The toast reports 2 items and (3145728 + 8192) / 1024 = 3080 KB freed.
		caches(0, 0, 2048);
		StorageService.frees = false;
		StorageService.asked.clear();
		click(R.id.button1);
		Host.waitForProgress();
		assertEquals(1, StorageService.asked.size());
		assertEquals("2 items cleaned, 3,080 KB freed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cleanWithNoCacheAsksNothing() {
		// With no cache found, clean sends no request at all.
		caches(0, 0, 0);
		scanned();
		StorageService.asked.clear();
		click(R.id.button1);
		assertEquals(0, StorageService.asked.size());
	}

	@Test
	public void sizesUseBinaryUnits() {
		// The tab's formatter divides by 1024: 500000 gives 488.28 KB and 3500000 gives 3.34 MB.
		// SizeFormatter keeps 1023 in bytes and shows 1536 as 1.50KB.
		assertEquals("488.28 KB", CacheCleanerActivity.formatSize(500000));
		assertEquals("3.34 MB", CacheCleanerActivity.formatSize(3500000));
		assertEquals("2048 MB", CacheCleanerActivity.formatSize(2L << 30));
		assertEquals("1023B", SizeFormatter.formatSize(1023));
		assertEquals("1.50KB", SizeFormatter.formatSize(1536));
		assertEquals("1.50MB", SizeFormatter.formatSize(3 << 19));
		assertEquals("3.00GB", SizeFormatter.formatSize(3L << 30));
	}
}
