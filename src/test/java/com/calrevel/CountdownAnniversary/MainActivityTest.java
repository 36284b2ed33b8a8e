/*
 * Starts MainActivity and checks the header date, the four tabs, that tab 0 is selected, and that
 * tab 0 hosts TabAllActivity with its title and list.
 */
package com.calrevel.CountdownAnniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startShowsTodayAndFourTabsWithTheAllList() {
		MainActivity main = AppTesting.startMain();

		// Month and day are unpadded and followed by an English weekday abbreviation, unlike the
		// padded dates the list rows show.
		String today = new SimpleDateFormat("yyyy/M/d(EEE)", Locale.ENGLISH).format(new Date());
		assertEquals(today, ((TextView) main.findViewById(R.id.todayDate)).getText().toString());
		assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
		assertEquals(0, main.getTabHost().getCurrentTab());
		TabAllActivity all = (TabAllActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals("All entries", ((TextView) all.findViewById(R.id.listTitle)).getText().toString());
		assertTrue(all.findViewById(R.id.listview) instanceof ListView);
	}
}
