// Stand-in for the AdLayout ad SDK's listener (net.adlayout.ad.AdLayoutListener); the ad service
// is not rebuilt here.
package net.adlayout.ad;

public interface AdLayoutListener {
	void onReceiveAd(int adNum);

	void onFailedToReceiveAd(int adNum);

	void onClickAd(int adNum);
}
