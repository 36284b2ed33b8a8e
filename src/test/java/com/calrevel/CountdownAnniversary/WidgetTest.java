/*
 * Places widgets through Robolectric's ShadowAppWidgetManager and runs by hand the services the
 * app starts, because a started service is only recorded here. The tests then check the nearest
 * entry's day count and messages, a dash when there are no entries, a background colour for each
 * case, and the tap path from WidgetMain through MainServiceActivity to MainActivity.
 */
package com.calrevel.CountdownAnniversary;

import static com.calrevel.CountdownAnniversary.AppTesting.TODAY;
import static com.calrevel.CountdownAnniversary.AppTesting.stored;
import static com.calrevel.CountdownAnniversary.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RemoteViews;

import com.calrevel.CountdownAnniversary.helper.MainStore;
import com.calrevel.CountdownAnniversary.widget.WidgetMain;
import com.calrevel.CountdownAnniversary.widget.WidgetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** ホーム画面ウィジェット: WidgetMain が WidgetService に表示させ、タップでアプリを開く */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {
	/** ホーム画面の代わり: プロバイダ名での更新を、置かれた各ウィジェットに配る */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		@RealObject
		private AppWidgetManager manager;

		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// The real manager's id-array overload performs the update for each widget.
			manager.updateAppWidget(manager.getAppWidgetIds(provider), views);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	private MainStore store;

	@Before
	public void setUp() throws Exception {
		store = AppTesting.emptyStore();
	}

	/** 次に開始されたサービスを、Android と同じように作って開始する */
	private void runNextService(Class<? extends Service> expected) {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// getNextStartedService removes the recorded intent, so each call consumes one start; the
		// service is then created and given one start command with flags 0 and start id 1.
		Robolectric.buildService(expected, intent).create().startCommand(0, 1);
	}

	/** ウィジェットを置く(WidgetMain.onUpdate が動く)と、サービスが最新の表示にする */
	private View placeWidget() {
		int id = widgets.createWidget(WidgetMain.class, R.layout.widget_schedule);
		runNextService(WidgetService.class);
		// The view is read after the service ran, so it reflects that update rather than the bare
		// layout.
		return widgets.getViewFor(id);
	}

	private static int colour(View widget) {
		// The cast requires the background to be a plain ColorDrawable.
		return ((ColorDrawable) widget.findViewById(R.id.widget_id).getBackground()).getColor();
	}

	@Test
	public void widgetShowsTheNearestEntryAndTheTodayText() {
		store.add("schedule", "Trip", "", stored(TODAY.plusDays(20)));
		store.add("birthday", "Mum", "", stored(TODAY.plusDays(5).minusYears(40)));
		View widget = placeWidget();
		// The birthday five days away wins over the trip twenty days away.
		assertEquals("005", text(widget, R.id.untilDay));
		assertEquals("Next in", text(widget, R.id.untilMessage));
		assertEquals("days", text(widget, R.id.mainDay));
		assertEquals(0xFFC652A5, colour(widget));

		store.add("anniversary", "Wedding", "", stored(TODAY.minusYears(3)));
		// A second widget is placed so the service runs again on the changed data; the anniversary
		// due today now wins, and the expected colour differs from the first case.
		widget = placeWidget();
		assertEquals("Today!", text(widget, R.id.untilDay));
		assertEquals("", text(widget, R.id.untilMessage));
		assertEquals(0xFF2F8AB2, colour(widget));
	}

	@Test
	public void widgetWithoutEntriesShowsADash() {
		View widget = placeWidget();
		assertEquals("-", text(widget, R.id.untilDay));
		assertEquals(0xFF889B19, colour(widget));
	}

	@Test
	public void tapOnTheWidgetOpensTheApp() {
		placeWidget().findViewById(R.id.widget_id).performClick();
		// Idling delivers the tap's broadcast to WidgetMain.onReceive, which starts
		// MainServiceActivity as a service; running that service must start MainActivity.
		ShadowLooper.idleMainLooper();
		runNextService(MainServiceActivity.class);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		// The flag is masked because other flags may also be set; starting an activity from a
		// service context needs FLAG_ACTIVITY_NEW_TASK.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
