// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which is not served by
// any registry here. It only keeps the sessions that MainActivity opens and ends; nothing is sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private static int sessions = 0;

	private FlurryAgent() {
	}

	public static synchronized void onStartSession(Context context, String apiKey) {
		sessions++;
	}

	public static synchronized void onEndSession(Context context) {
		if (sessions > 0) {
			sessions--;
		}
	}
}
