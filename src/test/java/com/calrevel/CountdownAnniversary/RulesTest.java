/*
 * Pins the date rules. countDaysFromAnniversary gives the days until the date's month and day next
 * come round, and 0 on the day itself. getTypeCount gives the full years completed by today plus
 * one, never below 1. MainStore's by-type queries return rows in date order, with the title,
 * summary and key arrays aligned index by index.
 */
package com.calrevel.CountdownAnniversary;

import static com.calrevel.CountdownAnniversary.AppTesting.TODAY;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calrevel.CountdownAnniversary.helper.DateCalculationsHelper;
import com.calrevel.CountdownAnniversary.helper.MainStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/** 一覧と詳細が頼る規則: 日数の計算、回数の計算、種類ごとの日付順の取得 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final DateCalculationsHelper helper = new DateCalculationsHelper(RuntimeEnvironment.getApplication());

	private static String slashed(LocalDate date) {
		return date.getYear() + "/" + date.getMonthValue() + "/" + date.getDayOfMonth();
	}

	private long daysUntil(LocalDate anniversary) {
		// Today goes first and the anniversary second, both built from unpadded year/month/day
		// strings.
		return helper.countDaysFromAnniversary(new Date(slashed(TODAY)), new Date(slashed(anniversary)));
	}

	private String count(LocalDate date) {
		return helper.getTypeCount(String.valueOf(date.getYear()), String.valueOf(date.getMonthValue()),
				String.valueOf(date.getDayOfMonth()));
	}

	@Test
	public void daysUntilTheDateComesRoundAgain() {
		assertEquals(10, daysUntil(TODAY.plusDays(10).minusYears(5)));
		LocalDate past = TODAY.minusDays(10).minusYears(5);
		// The date was ten days ago this year, so the count runs to the same month and day next
		// year: 355 days, or 356 across a leap day.
		assertEquals(ChronoUnit.DAYS.between(TODAY, past.plusYears(6)), daysUntil(past));
		assertEquals(0, daysUntil(TODAY.minusYears(5)));
	}

	@Test
	public void typeCountIsTheOrdinalOfTheNextTimeAndAtLeastOne() {
		// Four years ago today has four full years behind it, so 4 + 1 = 5; a day later in the
		// calendar has only three, giving 4.
		assertEquals("5", count(TODAY.minusYears(4)));
		assertEquals("4", count(TODAY.plusDays(1).minusYears(4)));
		assertEquals("1", count(TODAY));
		assertEquals("1", count(TODAY.plusDays(1)));
		assertEquals("1", count(TODAY.plusYears(2)));
	}

	@Test
	public void byTypeQueriesKeepDateOrderAndStayAligned() throws Exception {
		MainStore store = AppTesting.emptyStore();
		store.add("birthday", "B", "", "2001/05/01");
		store.add("anniversary", "A2", "s2", "2010/01/09");
		store.add("anniversary", "A1", "s1", "1999/12/31");

		assertArrayEquals(new String[] { "A1", "A2" }, store.getWhereFromType("title", "anniversary"));
		assertArrayEquals(new String[] { "s1", "s2" }, store.getWhereFromType("summary", "anniversary"));
		// Keys follow insertion, B = 1, A2 = 2, A1 = 3, and come back in the same date order as
		// the titles.
		assertArrayEquals(new String[] { "3", "2" }, store.getPrimaryKeyFromType("anniversary"));
		assertArrayEquals(new String[] { "A1", "B", "A2" }, store.getAllWhereFromType("title"));
		assertArrayEquals(new String[] { "3", "1", "2" }, store.getAllPrimaryKeyFromType());

		// Moving key 3 to birthday and deleting key 1 leaves A2 alone under anniversary and puts
		// A1's new date under birthday.
		store.update(3, "birthday", "A1", "s1", "2020/02/02");
		store.delete(1);
		assertArrayEquals(new String[] { "A2" }, store.getWhereFromType("title", "anniversary"));
		assertArrayEquals(new String[] { "2020/02/02" }, store.getWhereFromType("regist_at", "birthday"));

		// 共有の DB を一方が閉じても、もう一方はそのまま使える
		MainStore other = new MainStore(RuntimeEnvironment.getApplication());
		store.close();
		assertArrayEquals(new String[] { "A2" }, other.getWhereFromType("title", "anniversary"));
	}
}
