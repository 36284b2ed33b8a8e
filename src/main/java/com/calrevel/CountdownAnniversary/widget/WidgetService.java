/*
 * On each start, loads every stored record, asks the date helper for the day count from today to
 * each record's stored date, and keeps the smallest count with that record's type. The type picks
 * one of three widget layouts, the count fills its text views, and the result is pushed to every
 * widget of the WidgetMain provider. A tap on the widget sends a broadcast carrying the filter
 * action.
 */
package com.calrevel.CountdownAnniversary.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.calrevel.CountdownAnniversary.R;
import com.calrevel.CountdownAnniversary.helper.DateCalculationsHelper;
import com.calrevel.CountdownAnniversary.helper.MainStore;

import java.util.Calendar;
import java.util.Date;

/**
 * ウィジェット更新サービス
 * 
 */
public class WidgetService extends Service {

	/** 定数 */
	// インテント・フィルタ
	static final String filter_ACTION = "com.calrevel.memorialSchedule.widget.WidgetMain";

	// 現在日付 ー各値
	private int mYearValue = 0;
	private int mMonthValue = 0;
	private int mDayValue = 0;
	// Vies定義
	private RemoteViews rv;
	AppWidgetManager manager = null;

	/** 変数 */
	// ヘルパー
	private Calendar Cal;
	private DateCalculationsHelper Difference;
	private MainStore MainStore;

	// DBからのデータ
	private String[] mPrimaryIdList;
	private String[] mRegistAtList;
	private String[] mTypeList;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// 表示用の値
		String mWidgetViewManyDay = "-";
		String mWidgetViewType = "";

		// ウィジェット更新
		manager = AppWidgetManager.getInstance(this);

		// インテント・フィルタ
		Intent intent_filter = new Intent(filter_ACTION);
		// Broadcast sent when the widget is tapped, attached to the widget root below.
		PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0,
				intent_filter, 0);

		// --------------------------
		// 各値の取得と計算
		// --------------------------
		// 現在日付
		Cal = Calendar.getInstance();
		mYearValue = Cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, the 1-to-12 form used in the
		// "year/month/day" string built below.
		mMonthValue = Cal.get(Calendar.MONTH) + 1;
		mDayValue = Cal.get(Calendar.DATE);

		// ------------------------------------
		// DBからデータ抽出
		// ------------------------------------
		// ヘルパー
		Difference = new DateCalculationsHelper(this);
		MainStore = new MainStore(this);

		// DBからデータ抽出
		mPrimaryIdList = MainStore.getAllPrimaryKeyFromType();
		// The three arrays are read in parallel by the same index, so the register-date and type
		// arrays must be at least as long as the key array.
		mRegistAtList = MainStore.getAllWhereFromType(getString(R.string.db_regist_at));
		mTypeList = MainStore.getAllWhereFromType(getString(R.string.db_type));

		// 一番近い日付を算出
		long count = Integer.MAX_VALUE;
		// Starting count at Integer.MAX_VALUE lets any record's count below it win. With no
		// records the loop never runs, the text stays "-" and the type stays empty.
		for (int i = 0; i < mPrimaryIdList.length; i++) {

			// 現在日付
			Calendar now = Calendar.getInstance();
			// 登録日付
			String[] birthday = mRegistAtList[i].split("/");
			Calendar comparison = Calendar.getInstance();
			comparison.set(Calendar.MONTH, Integer
					.parseInt(birthday[1]));
			comparison.set(Calendar.DATE, Integer
					.parseInt(birthday[2]));
			// 比較
			int com = comparison.compareTo(now);
			// 既に過ぎてたら来年へ
			if (com < 0) {
				comparison.add(Calendar.YEAR, 1);
				com = now.compareTo(comparison);
			}

			// ------------------------------------
			// 計算
			// ------------------------------------
			// 現在日付
			Date now_day = new Date(mYearValue + "/" + mMonthValue + "/"
					+ mDayValue);
			// 登録日付
			Date regist_at = new Date(mRegistAtList[i]);
			// 登録日付 - 現在日付
			long tempCount = Difference.countDaysFromAnniversary(now_day,
					regist_at);

			// [日数（日）]が最小のものを変数count、mWidgetViewTypeに代入
			// ＆ 画面表示用に変数、mWidgetViewManyDayにまとめて代入
			if (count > tempCount) {
				// The strict comparison keeps the first record on ties. The count is zero-padded
				// to three digits, so 7 shows as "007".
				count = tempCount;
				mWidgetViewType = mTypeList[i];
				mWidgetViewManyDay = String.format("%03d", count);
			}
		}

		// ----------------------------
		// Viewの設定
		// ----------------------------
		// ウィジェットのレイアウト指定
		if (mWidgetViewType.equals(getString(R.string.tab_anniversary))) {
			// Only the anniversary and birthday type strings get their own layouts. Any other
			// type, including the empty one when there are no records, uses the schedule layout.
			rv = new RemoteViews(this.getPackageName(), R.layout.widget_anniversary);
		} else if (mWidgetViewType.equals(getString(R.string.tab_birthday))) {
			rv = new RemoteViews(this.getPackageName(), R.layout.widget_birthday);
		} else {
			rv = new RemoteViews(this.getPackageName(), R.layout.widget_schedule);
		}

		rv.setOnClickPendingIntent(R.id.widget_id, pendingintent);
		rv.setTextViewText(R.id.untilMessage, getString(R.string.widget_nutil_message));
		rv.setTextViewText(R.id.mainDay, getString(R.string.main_day));
		// A zero count means the date is today, so the lead-in text and day suffix are cleared and
		// the today text replaces the number.
		if (count == 0) {
			rv.setTextViewText(R.id.untilMessage, "");
			mWidgetViewManyDay = getString(R.string.widget_today);
			rv.setTextViewText(R.id.mainDay, "");
		}
		rv.setTextViewText(R.id.untilDay, mWidgetViewManyDay);
		ComponentName cn = new ComponentName(this, WidgetMain.class);
		// Updating by component name sends these views to every placed instance of this widget.
		manager.updateAppWidget(cn, rv);
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

}
