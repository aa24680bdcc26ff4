/*
 * Places one widget of the provider, sends the provider a broadcast, and checks that the widget
 * shows the icon and that a tap on it starts the main activity. The nested shadow turns the
 * manager's update by component name into an update of each id of that provider, so the placed
 * widget's view carries what the provider sends.
 */
package com.tools.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.tools.Host;
import com.tools.androidsystemcleaner.MyActivity;
import com.tools.androidsystemcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyWidgetTest.WidgetService.class)
public class MyWidgetTest {
	/** The home screen's widget service: an update by provider reaches each placed widget. */
	@Implements(AppWidgetManager.class)
	public static class WidgetService extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void broadcastSetsTheIconAndATapOpensTheMainScreen() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int widget = shadowOf(manager).createWidget(MyWidget.class, R.layout.widget_1);
		// The action is arbitrary; setClass makes the broadcast explicit, so it reaches MyWidget
		// whatever its action.
		app.sendBroadcast(new Intent("any.broadcast").setClass(app, MyWidget.class));
		Host.idle();
		View view = shadowOf(manager).getViewFor(widget);
		ImageView image = (ImageView) view.findViewById(R.id.imageView);
		// Compares the resource the drawable was created from, not the drawable object.
		assertEquals(R.drawable.icon, shadowOf(image.getDrawable()).getCreatedFromResId());
		image.performClick();
		assertEquals(MyActivity.class.getName(), Host.started().getComponent().getClassName());
	}
}
