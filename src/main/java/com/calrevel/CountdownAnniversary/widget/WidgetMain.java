/*
 * Widget provider that leaves all drawing to WidgetService, starting it on every update broadcast,
 * and starts MainServiceActivity through startService when the tap action arrives.
 */
package com.calrevel.CountdownAnniversary.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.calrevel.CountdownAnniversary.MainServiceActivity;

/**
 * ウィジェット
 * 更新は WidgetService に任せ、タップされたらアプリを開く。
 */
public class WidgetMain extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		context.startService(new Intent(context, WidgetService.class));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// AppWidgetProvider.onReceive dispatches the standard widget broadcasts, such as update to
		// onUpdate, so it runs before the tap check.
		super.onReceive(context, intent);
		// ウィジェットのタップ(WidgetService がこのアクションで送る)
		if (WidgetService.filter_ACTION.equals(intent.getAction())) {
			context.startService(new Intent(context, MainServiceActivity.class));
		}
	}
}
