/*
 * Redraws the home-screen widget on every broadcast it receives, showing an icon image that
 * launches MyActivity through a pending intent when tapped. The update is pushed to all instances
 * of this provider via its component name, not per widget id.
 */
package com.tools.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;

public class MyWidget extends AppWidgetProvider {
	@Override
	public void onReceive(Context context, Intent intent) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_1);
		views.setImageViewResource(R.id.imageView, R.drawable.icon);
		Intent activityIntent = new Intent(context, MyActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, 0);
		views.setOnClickPendingIntent(R.id.imageView, pendingIntent);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context, MyWidget.class);
		manager.updateAppWidget(componentName, views);
	}
}
