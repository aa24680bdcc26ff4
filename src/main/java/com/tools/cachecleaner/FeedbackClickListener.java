/*
 * Opens a mail composer from the tip dialog's OK button, prefilled with a subject naming the cache
 * tool and the device.
 */
package com.tools.cachecleaner;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tools.androidsystemcleaner.R;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
	final CacheHandler handler;

	FeedbackClickListener(CacheHandler cacheHandler) {
		handler = cacheHandler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent helpIntent = new Intent(Intent.ACTION_SENDTO, Uri
				.parse("mailto:feedback@mail.example"));
		// The subject is the tool title, then brand, model and Android release separated by
		// slashes.
		helpIntent.putExtra(Intent.EXTRA_SUBJECT,
				handler.activity.getString(R.string.tools_cache) + ": "
						+ Build.BRAND + "/ " + Build.MODEL + "/ " + Build.VERSION.RELEASE);

		StringBuilder builder = new StringBuilder();

		// The body repeats the device data on two lines: brand and model, then the Android
		// release.
		builder.append(Build.BRAND).append(" ").append(Build.MODEL)
				.append("\nAndroid ").append(Build.VERSION.RELEASE).append("\n");
		helpIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());

		try {
			handler.activity.startActivity(helpIntent);
		} catch (ActivityNotFoundException e) {
			// no mail app: the tip just closes
		}
	}
}
