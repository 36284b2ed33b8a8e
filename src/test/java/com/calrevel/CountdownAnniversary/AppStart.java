/*
 * Starts MainActivity under Robolectric with native graphics, prints today's date, selects every
 * tab, prints each row of the first tab's list as flattened text, and draws the whole window into
 * a 480x800 PNG.
 */
package com.calrevel.CountdownAnniversary;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * アプリの起動(README の起動コマンド: mvn test -Dtest=AppStart)。
 * Android と同じ順で MainActivity を起動し、画面の内容を表示して target/app-start.png に保存する。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		MainActivity main = AppTesting.startMain();
		TabHost host = main.getTabHost();
		System.out.println("today: " + ((TextView) main.findViewById(R.id.todayDate)).getText());
		// Tabs are selected from last to first, so each tab's activity is started and tab 0 is
		// current when the list is read below.
		for (int i = host.getTabWidget().getTabCount() - 1; i >= 0; i--) {
			host.setCurrentTab(i);
			System.out.println("tab " + i + ": " + host.getCurrentTabTag());
		}
		View tab = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		System.out.println("list: " + ((TextView) tab.findViewById(R.id.listTitle)).getText());
		ListAdapter rows = ((ListView) tab.findViewById(R.id.listview)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row; the trailing space left by
			// texts is trimmed.
			System.out.println("  " + texts(rows.getView(i, null, null)).trim());
		}
		System.out.println(rows.getCount() + " entries");

		// Measuring and laying out at exactly 480x800 makes the drawn window match the bitmap's
		// size.
		View decor = main.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		// FileOutputStream throws if the target directory is missing; try-with-resources closes
		// the file.
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/app-start.png");
	}

	/**
	 * Depth-first: a TextView gives its text plus a space, a ViewGroup joins its children's
	 * results in order, and any other view gives "". A row holding TextViews "A" and "B" yields "A
	 * B ".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
