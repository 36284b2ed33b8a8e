/*
 * Launches MainActivity repeatedly and checks the review request: quiet for four launches, asked
 * on the fifth, never again after "review now", and asked again five launches after "later".
 */
package com.calrevel.CountdownAnniversary;

import static com.calrevel.CountdownAnniversary.AppTesting.click;
import static com.calrevel.CountdownAnniversary.AppTesting.startMain;
import static com.calrevel.CountdownAnniversary.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lornelin.menuelib.rev0.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 起動のたびに MainActivity が ReviewDialog.show に渡すレビュー依頼 */
@RunWith(RobolectricTestRunner.class)
public class ReviewDialogTest {
	@Before
	public void setUp() throws Exception {
		AppTesting.emptyStore();
	}

	/** 起動して、そのとき新しく出たダイアログを返す(出なければ null) */
	private static Dialog launch() {
		// Only a dialog shown during this launch counts; getLatestDialog alone would return one
		// left from an earlier launch.
		int shown = ShadowDialog.getShownDialogs().size();
		startMain();
		return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
	}

	private static void launchesWithoutAsking(int times) {
		for (int i = 0; i < times; i++) {
			assertEquals(null, launch());
		}
	}

	@Test
	public void fifthLaunchAsksAndReviewNowOpensTheStoreOnce() {
		launchesWithoutAsking(4);
		Dialog review = launch();
		assertTrue(text(review, R.id.cd_request_review_text_message).contains(" support Calrevel with "));

		click(review, R.id.cd_request_review_button_review_now);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The URI carries the app's own package name, since ReviewDialog builds it from
		// getPackageName.
		assertEquals("market://details?id=com.calrevel.CountdownAnniversary", store.getDataString());
		// With the flag set, show returns before counting, so no launch asks again.
		launchesWithoutAsking(5);
	}

	@Test
	public void laterStartsTheCountOver() {
		launchesWithoutAsking(4);
		// "Later" resets the count to 0, so the next four launches store 1 to 4 and the fifth asks
		// again.
		click(launch(), R.id.cd_request_review_button_review_later);
		launchesWithoutAsking(4);
		assertTrue(launch() != null);
	}
}
