/*
 * Runs the tab activities inside a real MainActivity against a database emptied before each test,
 * seeding rows through MainStore and checking both the rows shown and what was stored. The tests
 * cover list order and day counts, the add form's checks, recounting after the default time zone
 * moves, the detail dialog, editing with the date picker, deletion and the options menu. As the
 * assertions show, tab 0 lists every type, tab 1 anniversaries and tab 3 schedules.
 */
package com.calrevel.CountdownAnniversary;

import static com.calrevel.CountdownAnniversary.AppTesting.TODAY;
import static com.calrevel.CountdownAnniversary.AppTesting.click;
import static com.calrevel.CountdownAnniversary.AppTesting.rows;
import static com.calrevel.CountdownAnniversary.AppTesting.showTab;
import static com.calrevel.CountdownAnniversary.AppTesting.startMain;
import static com.calrevel.CountdownAnniversary.AppTesting.stored;
import static com.calrevel.CountdownAnniversary.AppTesting.tapRow;
import static com.calrevel.CountdownAnniversary.AppTesting.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calrevel.CountdownAnniversary.helper.MainStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.TimeZone;

/** 一覧、追加、詳細、編集、削除、メニュー(タブの Activity を MainActivity の中で動かす) */
@RunWith(RobolectricTestRunner.class)
public class TabJobsTest {
	private MainStore store;

	@Before
	public void setUp() throws Exception {
		// Rows are seeded before startMain so the lists load them, and the store is read
		// afterwards to check what the UI saved.
		store = AppTesting.emptyStore();
	}

	@Test
	public void listsShowStoredRowsInDateOrderWithDaysUntilNextTime() {
		LocalDate in10 = TODAY.plusDays(10);
		store.add("schedule", "Trip", "", stored(TODAY.plusDays(3)));
		store.add("anniversary", "Wedding", "", stored(in10.minusYears(3)));
		store.add("birthday", "Mum, and a long name", "", stored(TODAY.minusYears(40)));
		MainActivity main = startMain();

		// Rows follow the stored date, not the days left, so the trip three days away comes last.
		// A date whose month and day are today shows "Today!", other dates a three-digit count
		// such as "010", and the long title is cut after its first 15 characters.
		assertEquals(Arrays.asList(
				"Mum, and a long\ufffdc|" + stored(TODAY.minusYears(40)) + "|Birthday in|Today!",
				"Wedding|" + stored(in10.minusYears(3)) + "|Anniversary in|010",
				"Trip|" + stored(TODAY.plusDays(3)) + "|Schedule in|003"),
				rows(showTab(main, 0)));
		assertEquals(Arrays.asList("Trip|" + stored(TODAY.plusDays(3)) + "|Schedule in|003"),
				rows(showTab(main, 3)));
	}

	@Test
	public void addRefusesBadInputThenStoresTheEntry() {
		Activity all = showTab(startMain(), 0);
		all.findViewById(R.id.newAdd).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		EditText title = (EditText) form.findViewById(R.id.titleEditText);
		EditText summary = (EditText) form.findViewById(R.id.summaryEditText);
		assertEquals("Schedule title", title.getText().toString());

		// The untouched placeholder counts as no title, and the toast names schedule, the type the
		// form starts with.
		click(form, R.id.registCompleteBtn);
		assertEquals("schedule: please enter a title.", ShadowToast.getTextOfLatestToast());
		// Clicking the title clears the placeholder, but an empty title is still refused.
		title.performClick();
		assertEquals("", title.getText().toString());
		click(form, R.id.registCompleteBtn);
		assertEquals("schedule: please enter a title.", ShadowToast.getTextOfLatestToast());
		// 21 characters is one over the title limit; the summary below, at 51, is one over its
		// limit of 50.
		title.setText("123456789012345678901");
		click(form, R.id.registCompleteBtn);
		assertEquals("The title can hold at most 20 characters.", ShadowToast.getTextOfLatestToast());
		title.setText("Wedding");
		summary.setText("123456789012345678901234567890123456789012345678901");
		click(form, R.id.registCompleteBtn);
		assertEquals("The summary can hold at most 50 characters.", ShadowToast.getTextOfLatestToast());
		// No refused attempt stored a row.
		assertEquals(0, store.getAllPrimaryKeyFromType().length);

		((RadioButton) form.findViewById(R.id.annivasaryRadioBtn)).setChecked(true);
		summary.requestFocus();
		summary.setText("First day");
		click(form, R.id.registCompleteBtn);
		assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "Wedding" }, store.getWhereFromType("title", "anniversary"));
		assertArrayEquals(new String[] { "First day" }, store.getWhereFromType("summary", "anniversary"));
		// The date button starts at today, so the new row shows "Today!".
		assertEquals(Arrays.asList("Wedding|" + stored(TODAY) + "|Anniversary in|Today!"), rows(all));

		// 次の追加でも、触れていないタイトルと概要は保存されない
		all.findViewById(R.id.newAdd).performClick();
		form = ShadowDialog.getLatestDialog();
		click(form, R.id.registCompleteBtn);
		// The form opens with the type chosen last time, anniversary, and again refuses the
		// untouched placeholder.
		assertEquals("anniversary: please enter a title.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.getAllPrimaryKeyFromType().length);
		title = (EditText) form.findViewById(R.id.titleEditText);
		title.performClick();
		title.setText("Party");
		click(form, R.id.registCompleteBtn);
		assertArrayEquals(new String[] { "Wedding", "Party" }, store.getWhereFromType("title", "anniversary"));
		// The untouched summary is saved as "", not as its placeholder; both rows carry today's
		// date and come back in insertion order.
		assertArrayEquals(new String[] { "First day", "" }, store.getWhereFromType("summary", "anniversary"));
	}

	@Test
	public void daysCountFromTheDayATabIsShownAgain() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// 12 時間遅れの地域から 12 時間進んだ地域へ: 時刻はそのままで日付だけが翌日になる
			TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
			// All three entries are dated tomorrow in the zone just set, so every tab counts 001.
			String tomorrow = stored(LocalDate.now(ZoneId.of("Etc/GMT+12")).plusDays(1));
			store.add("anniversary", "Wedding", "", tomorrow);
			store.add("birthday", "Mum", "", tomorrow);
			store.add("schedule", "Trip", "", tomorrow);
			MainActivity main = startMain();
			// Showing tabs from 3 down to 0 creates each tab's activity under the first zone and
			// leaves tab 0 current.
			for (int tab = 3; tab >= 0; tab--) {
				assertEquals("001", rows(showTab(main, tab)).get(0).split("\\|")[3]);
			}
			TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-12"));
			// Tab 0 is current, so starting at 1 makes every call switch tab; each re-shown tab
			// counts against the new date and finds the entries due today.
			for (int tab : new int[] { 1, 2, 3, 0 }) {
				assertEquals("Today!", rows(showTab(main, tab)).get(0).split("\\|")[3]);
			}
		} finally {
			// Restores the zone so later tests in the same JVM see the original default.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void detailsShowTypeNameAndOrdinalCount() {
		store.add("birthday", "Mum", "Flowers", stored(TODAY.minusYears(40)));
		store.add("anniversary", "Wedding", "", stored(TODAY.plusDays(10).minusYears(3)));
		Activity all = showTab(startMain(), 0);

		Dialog birthday = tapRow(all, 0);
		assertEquals("Birthday", text(birthday, R.id.dialogType));
		assertEquals("Mum", text(birthday, R.id.dialogTitle));
		assertEquals("Flowers", text(birthday, R.id.dialogSummary));
		// Forty full years are behind it, so 40 + 1 = 41; the wedding below has two full years and
		// shows 3.
		assertEquals("41. birthday", text(birthday, R.id.dialogMessage));
		click(birthday, R.id.dialogClose);
		Dialog anniversary = tapRow(all, 1);
		assertEquals("Anniversary", text(anniversary, R.id.dialogType));
		assertEquals(stored(TODAY.plusDays(10).minusYears(3)), text(anniversary, R.id.dialogDate));
		assertEquals("3. anniversary", text(anniversary, R.id.dialogMessage));
	}

	@Test
	public void editStoresTheChangedTitleAndDate() {
		store.add("schedule", "Trip", "", stored(TODAY.plusDays(3)));
		Activity schedule = showTab(startMain(), 3);
		click(tapRow(schedule, 0), R.id.edit);
		Dialog form = ShadowDialog.getLatestDialog();
		EditText title = (EditText) form.findViewById(R.id.titleEditText);
		assertEquals("Trip", title.getText().toString());

		// The edit form keeps the entry's type, so the refusal names schedule.
		title.setText("");
		click(form, R.id.registCompleteBtn);
		assertEquals("schedule: please enter a title.", ShadowToast.getTextOfLatestToast());
		title.setText("Holiday");
		click(form, R.id.registDateBtn);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		LocalDate moved = TODAY.plusDays(5);
		// updateDate takes a zero-based month, hence getMonthValue() - 1.
		picker.updateDate(moved.getYear(), moved.getMonthValue() - 1, moved.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click is delivered through the main looper, so idling runs the date-set
		// callback before the button text is read.
		ShadowLooper.idleMainLooper();
		assertEquals(stored(moved), text(form, R.id.registDateBtn));
		click(form, R.id.registCompleteBtn);

		assertEquals("Updated.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { stored(moved) }, store.getWhereFromType("regist_at", "schedule"));
		assertEquals(Arrays.asList("Holiday|" + stored(moved) + "|Schedule in|005"), rows(schedule));
	}

	@Test
	public void deleteRemovesTheRow() {
		store.add("anniversary", "Wedding", "", stored(TODAY.minusYears(3)));
		store.add("anniversary", "First date", "", stored(TODAY.minusYears(4)));
		Activity anniversary = showTab(startMain(), 1);

		// In date order the older "First date" is row 0, so row 1 is "Wedding", the entry deleted.
		click(tapRow(anniversary, 1), R.id.delete);

		assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "First date" }, store.getWhereFromType("title", "anniversary"));
		assertEquals(Arrays.asList("First date|" + stored(TODAY.minusYears(4)) + "|Anniversary in|Today!"),
				rows(anniversary));
	}

	@Test
	public void menuOpensThePortalAndTheFeedbackMail() {
		Activity birthday = showTab(startMain(), 2);
		shadowOf(birthday).clickMenuItem(1);
		Intent portal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, portal.getAction());
		assertEquals("http://portal.example/", portal.getDataString());

		shadowOf(birthday).clickMenuItem(2);
		AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
		feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's click is delivered through the main looper, so it is idled before
		// the started activity is read.
		ShadowLooper.idleMainLooper();
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("[Countdown Anniversary]Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
