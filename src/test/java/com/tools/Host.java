package com.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.tools.androidsystemcleaner.MyActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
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

	/** MyActivity created, started and resumed; never finished, as its finish() ends the VM. */
	public static MyActivity startMain() {
		MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
		idle();
		return main;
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
