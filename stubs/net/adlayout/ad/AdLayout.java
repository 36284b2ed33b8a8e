// Stand-in for the AdLayout ad SDK's banner view (net.adlayout.ad.AdLayout): an empty view that
// tab.xml holds. It fetches and shows no ads, so the listener it is given is never called.
package net.adlayout.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdLayout extends View {
	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdLayoutListener(AdLayoutListener listener) {
	}

	public void onDestroy() {
	}
}
