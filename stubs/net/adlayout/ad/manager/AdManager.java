// Stand-in for the AdLayout ad SDK's manager (net.adlayout.ad.manager.AdManager); there is no ad
// service to release, so onDestroy does nothing.
package net.adlayout.ad.manager;

public final class AdManager {
	private AdManager() {
	}

	public static void onDestroy() {
	}
}
