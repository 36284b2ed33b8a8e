/*
 * Robolectric shadows with no @Implementation methods for TabActivity, ActivityGroup, TabHost and
 * TabSpec, so calls on those classes run the framework's own code. One more shadow covers a hidden
 * class, and its sandbox check answers false.
 */
package com.calrevel.CountdownAnniversary;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric の既定のシャドウはタブホストを偽物にしてタブの Activity を起動しないので、
 * 実装を持たないシャドウで置き換えて本物のフレームワークのコードを動かす。
 */
public class TabHostShadows {
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// LocalActivityManager が問い合わせる隠しクラス
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandboxActivity {
		/**
		 * Answers false for every intent; isInAndroidSdk = false lets Robolectric shadow this
		 * class although it is not in the public SDK.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
