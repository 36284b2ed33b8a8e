/*
 * Helpers shared by the Robolectric tests: a fresh database per test, dates in the stored form,
 * starting MainActivity, switching tabs, and reading or tapping list rows and dialog views.
 */
package com.calrevel.CountdownAnniversary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.CountdownAnniversary.helper.DBOpenHelper;
import com.calrevel.CountdownAnniversary.helper.MainStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** テスト共通: 空の DB、アプリの起動、タブと一覧の読み取り。 */
final class AppTesting {
	/**
	 * Taken once when the class loads, in the default zone of that moment, so every test compares
	 * against the same date.
	 */
	static final LocalDate TODAY = LocalDate.now();

	private AppTesting() {
	}

	/** DBOpenHelper のシングルトンはテストをまたいで残るので、毎回新しい DB にする */
	static MainStore emptyStore() throws Exception {
		// The private static field is found by name, so renaming m_instance makes this throw
		// NoSuchFieldException; clearing it makes the next MainStore build a new helper.
		Field instance = DBOpenHelper.class.getDeclaredField("m_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return new MainStore(RuntimeEnvironment.getApplication());
	}

	/** アプリが保存する形の日付 (yyyy/MM/dd) */
	static String stored(LocalDate date) {
		// Month and day are padded to two digits and the year is not: month 3, day 7 end in
		// "/03/07".
		return String.format("%d/%02d/%02d", date.getYear(), date.getMonthValue(), date.getDayOfMonth());
	}

	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** MainActivity のタブを選び、その中で動いている Activity を返す */
	static Activity showTab(MainActivity main, int index) {
		main.getTabHost().setCurrentTab(index);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	static ListView list(Activity tab) {
		return (ListView) tab.findViewById(R.id.listview);
	}

	/** 一覧の各行: タイトル、日付、メッセージ、日数 */
	static List<String> rows(Activity tab) {
		ListView list = list(tab);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Fields are joined with "|", so tests split a row on "\\|" and read the day count at
			// index 3.
			rows.add(text(row, R.id.titleTextView) + "|" + text(row, R.id.registAtTextView) + "|"
					+ text(row, R.id.UntilDaysMessage) + "|" + text(row, R.id.afterManyDaysTextView));
		}
		return rows;
	}

	/** 一覧の行をタップして、開いた確認ダイアログを返す */
	static Dialog tapRow(Activity tab, int position) {
		ListView list = list(tab);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// getLatestDialog returns the most recently shown dialog, so this relies on the click
		// showing its dialog at once.
		return ShadowDialog.getLatestDialog();
	}

	/** ボタンを押し、メインスレッドの処理を済ませる */
	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}
}
