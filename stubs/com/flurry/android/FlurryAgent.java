// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which is not served by
// any registry here. MainActivity opens and ends its sessions through it; nothing is recorded or sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
