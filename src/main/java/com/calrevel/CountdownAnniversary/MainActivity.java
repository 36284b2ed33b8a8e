/*
 * Shows today's date in a header and hosts the app's four tabbed screens. onCreate first formats
 * the current date. It then builds one tab spec per category with createTabSpec1 through
 * createTabSpec4. Each builder inflates the shared tab item layout, styles it with that category's
 * selector drawables and points the tab at its own activity. Tabs are added in a fixed order, so
 * index 0 is the all tab. An analytics session is opened in onStart and closed in onStop, so each
 * visible period gets one session.
 */
package com.calrevel.CountdownAnniversary;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lornelin.menuelib.rev0.Dialog.ReviewDialog;
import com.flurry.android.FlurryAgent;

import java.util.Calendar;

/* Tab用のクラス */
public class MainActivity extends TabActivity {
	/**
	 * Obtained from getTabHost in onCreate; every tab spec is created from and added to this host.
	 */
	private TabHost host;
	private Resources mResources;
	
	/**
	 * Layout resource inflated for every tab indicator; it is set in onCreate before any tab spec
	 * is built, since each builder receives it as an argument.
	 */
	private int layout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

        //今日の日付表示
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added and a MONTH value of 0 is shown as 1; no value
        // is zero-padded.
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the cases in
        // changeDayoftheweek.
        int mDayoftheweek = c.get(Calendar.DAY_OF_WEEK);
        TextView todayDate = (TextView)findViewById(R.id.todayDate);
        todayDate.setText(String.valueOf(mYear) + "/" + String.valueOf(mMonth) + "/" + 
        					String.valueOf(mDay) + "(" + changeDayoftheweek(mDayoftheweek) + ")");
        
        this.layout = R.layout.tab_item;
		this.host = getTabHost();
		mResources = getResources();
		// Tabs appear in the order they are added, and each spec's tag is the localized tab name,
		// so tab tags change with the device language.
		host.addTab(createTabSpec1(host,
				R.drawable.tab_icon_all_off, mResources
						.getString(R.string.tab_name_all), layout, true));
		host.addTab(createTabSpec2(host, R.drawable.tab_icon_anniversary_off, mResources
				.getString(R.string.tab_anniversary), layout, false));
		host.addTab(createTabSpec3(host, R.drawable.tab_icon_birthday_off, mResources
				.getString(R.string.tab_birthday), layout, false));
		host.addTab(createTabSpec4(host, R.drawable.tab_icon_schedule_off, mResources
				.getString(R.string.tab_schedule), layout, false));

		// Index 0 selects the first tab added, the all tab.
		host.setCurrentTab(0);

		ReviewDialog.show(MainActivity.this, getResources().getDrawable(
				R.drawable.ic_launcher), getString(R.string.info_account_name));
	}

	/*
	 * 引数： host,リソースID,テキスト,レイアウトID,ボタンクリックフラグ
	 */
	private TabHost.TabSpec createTabSpec1(TabHost host, int icon, String text,
			int layout, boolean btnFlag) {
		// Inflated with no parent so the whole view can be handed to the tab widget as this tab's
		// indicator.
		View view = LayoutInflater.from(this).inflate(layout, null);
		LinearLayout tabItem = (LinearLayout) view
				.findViewById(R.id.tab_item_h_layout);
		tabItem.setBackgroundResource(R.drawable.selector_tab_all);
		ImageView tabItemText = (ImageView) view.findViewById(R.id.tab_item_text);
		tabItemText.setImageResource(R.drawable.selecter_tab_text_all);
		ImageView tabItemIcon = (ImageView) view.findViewById(R.id.tab_item_icon);
		tabItemIcon.setImageResource(R.drawable.selecter_tab_icon_all);
		// The visible label comes from the image resources set above; the text string is used only
		// as the tab's tag.
		TabHost.TabSpec spec = host.newTabSpec(text);
		spec.setIndicator(view);
		// Explicit intent: the tab host starts TabAllActivity as this tab's content.
		Intent intent = new Intent();
		intent.setClass(this, TabAllActivity.class);
		spec.setContent(intent);
		return spec;
	}

	/**
	 * Same steps as createTabSpec1, but with the anniversary drawables and TabAnniversaryActivity
	 * as content.
	 */
	private TabHost.TabSpec createTabSpec2(TabHost host, int icon, String text,
			int layout, boolean btnFlag) {
		View view = LayoutInflater.from(this).inflate(layout, null);
		LinearLayout tabItem = (LinearLayout) view
				.findViewById(R.id.tab_item_h_layout);
		tabItem.setBackgroundResource(R.drawable.selector_tab_anniversary);
		ImageView tabItemText = (ImageView) view.findViewById(R.id.tab_item_text);
		tabItemText.setImageResource(R.drawable.selecter_tab_text_anniversary);
		ImageView tabItemIcon = (ImageView) view.findViewById(R.id.tab_item_icon);
		tabItemIcon.setImageResource(R.drawable.selecter_tab_icon_anniversary);
		TabHost.TabSpec spec = host.newTabSpec(text);
		spec.setIndicator(view);
		Intent intent = new Intent();
		intent.setClass(this, TabAnniversaryActivity.class);
		spec.setContent(intent);
		return spec;
	}

	/**
	 * Same steps as createTabSpec1, but with the birthday drawables and TabBirthdayActivity as
	 * content.
	 */
	private TabHost.TabSpec createTabSpec3(TabHost host, int icon, String text,
			int layout, boolean btnFlag) {
		View view = LayoutInflater.from(this).inflate(layout, null);
		LinearLayout tabItem = (LinearLayout) view
				.findViewById(R.id.tab_item_h_layout);
		tabItem.setBackgroundResource(R.drawable.selector_tab_birthday);
		ImageView tabItemText = (ImageView) view.findViewById(R.id.tab_item_text);
		tabItemText.setImageResource(R.drawable.selecter_tab_text_birthday);
		ImageView tabItemIcon = (ImageView) view.findViewById(R.id.tab_item_icon);
		tabItemIcon.setImageResource(R.drawable.selecter_tab_icon_birthday);
		TabHost.TabSpec spec = host.newTabSpec(text);
		spec.setIndicator(view);
		Intent intent = new Intent();
		intent.setClass(this, TabBirthdayActivity.class);
		spec.setContent(intent);
		return spec;
	}

	/**
	 * Same steps as createTabSpec1, but with the schedule drawables and TabScheduleActivity as
	 * content.
	 */
	private TabHost.TabSpec createTabSpec4(TabHost host, int icon, String text,
			int layout, boolean btnFlag) {
		View view = LayoutInflater.from(this).inflate(layout, null);
		LinearLayout tabItem = (LinearLayout) view
				.findViewById(R.id.tab_item_h_layout);
		tabItem.setBackgroundResource(R.drawable.selector_tab_schedule);
		ImageView tabItemText = (ImageView) view.findViewById(R.id.tab_item_text);
		tabItemText.setImageResource(R.drawable.selecter_tab_text_schedule);
		ImageView tabItemIcon = (ImageView) view.findViewById(R.id.tab_item_icon);
		tabItemIcon.setImageResource(R.drawable.selecter_tab_icon_schedule);
		TabHost.TabSpec spec = host.newTabSpec(text);
		spec.setIndicator(view);
		Intent intent = new Intent();
		intent.setClass(this, TabScheduleActivity.class);
		spec.setContent(intent);
		return spec;
	}
	
	/**
	 * Maps a Calendar day-of-week number to a three-letter English name, for example 4 gives Wed;
	 * any value outside 1 to 7 returns the empty string.
	 */
	private String changeDayoftheweek(int week){
		String week_string = "";
		
		switch(week){
			case 1:week_string ="Sun";
				break;
			case 2:week_string ="Mon";
				break;
			case 3:week_string ="Tue";
				break;
			case 4:week_string ="Wed";
				break;
			case 5:week_string ="Thu";
				break;
			case 6:week_string ="Fri";
				break;
			case 7:week_string ="Sat";
				break;
		}
		
		return week_string;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
	@Override
	public void onStart() {
		super.onStart();
		// Opens an analytics session keyed by a string resource; onStop ends it, so the two calls
		// stay paired across each start and stop.
		FlurryAgent.onStartSession(this, getString(R.string.flurryCode));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
