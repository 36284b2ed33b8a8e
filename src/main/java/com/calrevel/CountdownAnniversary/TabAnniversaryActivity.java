/*
 * Shows the stored anniversary entries as a list with a day count for each, and lets the user
 * view, add, edit and delete entries through dialogs. setListView reads four parallel arrays from
 * MainStore for the anniversary type, builds one CustomData per row, and installs a click listener
 * that opens a confirm dialog and copies the tapped row into the mEdit fields. onClick opens the
 * add/edit dialog; its edit branch reads those mEdit fields, so it can only be reached through the
 * confirm dialog's Edit button. Each successful add, edit or delete writes to MainStore, then
 * calls setListView and callWidget so the list and a running widget service pick up the change.
 * onResume resets the reference date and rebuilds the list each time the tab is shown.
 */
package com.calrevel.CountdownAnniversary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevel.CountdownAnniversary.helper.DateCalculationsHelper;
import com.calrevel.CountdownAnniversary.helper.MainStore;
import com.calrevel.CountdownAnniversary.list.CustomAdapter;
import com.calrevel.CountdownAnniversary.list.CustomData;
import com.calrevel.CountdownAnniversary.widget.WidgetService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.adlayout.ad.AdLayout;
import net.adlayout.ad.AdLayoutListener;
import net.adlayout.ad.manager.AdManager;

/**
 * Implements View.OnClickListener so that the single onClick below serves both the Add button and
 * the confirm dialog's Edit button; it tells them apart by comparing the clicked view with mAddBtn
 * and mEditBtn.
 */
public class TabAnniversaryActivity extends Activity implements View.OnClickListener{
	private MainStore MainStore;
	private DateCalculationsHelper Difference;
    private RadioButton mAnniversaryRadioBtn;
    private RadioButton mScheduleRadioBtn;
    private Button mAddBtn;
    private Button mEditBtn;
    private Button mRegistAtBtn;
    /**
     * Parallel arrays filled by setListView: index i of each describes the same row, so the
     * position of a tapped list item indexes all four directly.
     */
    private String[] mPrimaryKeyList;
    private String[] mTitleList;
    private String[] mRegistAtList;
    private String[] mSummaryList;
    private EditText mTitleEditText;
    private EditText mSummaryEditText;
    private TextView mListTitle;
    private TextView mEditDialogTitle;
    /**
     * Type string saved with an add or update; onClick starts it at the anniversary type and the
     * radio group listener switches it.
     */
    private String mRegistType = "";
    /**
     * Copied from the tapped row by the item click listener and read later by the edit branch of
     * onClick to prefill the dialog and pick the row to update.
     */
    private String mEditRegistAt = "";
    private String mEditTitle = "";
    private String mEditSummary = "";
    private String mEditPrimaryId = "";
    private Dialog mConfirmDialog;
    private Dialog mEditAddDialog;
    private Calendar Cal;
    /**
     * Date shown in and saved from the add/edit dialog. The dialog code keeps mMonthValue
     * zero-based, as DatePickerDialog uses it, and adds 1 only when building the label or the
     * stored string.
     */
    private int mYearValue = 0;
    private int mMonthValue = 0;
    private int mDayValue = 0;
    private int mDifferenceYearValue = 0;
    private int mDifferenceMonthValue = 0;
    private int mDifferenceDayValue = 0;
    /**
     * Used as the loop index in setListView, so after each rebuild it holds the number of rows.
     */
    private int mListCount = 0;
    private int mPositionId = 0;
    /**
     * False while the title field still holds the gray prompt text. The add branch sets it on the
     * first click and refuses to save while it is still false.
     */
    private boolean TITLE_FLG = false;
    /**
     * Same role for the summary field, set on first focus; an untouched summary prompt is saved as
     * an empty string.
     */
    private boolean SUMMARY_FLG = false;
	//オプションメニュー用
	private final int MENU_ID1 = 1;
	private final int MENU_ID2 = 2;

	/**
	 * Page opened by the first options menu item through an ACTION_VIEW intent.
	 */
	private final String Portal_Url = "http://portal.example/";
	/**
	 * Recipient of the mailto intent built by the second options menu item.
	 */
	private final String FeedBack_Address = "feedback@app-support.example";
	//広告
	AdLayout adLayout;

	//初期化処理
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // Has to come before setContentView, because Android rejects window feature requests once
       // content has been set.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(R.layout.tab);
       //広告
	   adLayout = (AdLayout) findViewById(R.id.adlayout);
	   // All three ad callbacks are empty, so ad loading, failures and clicks have no effect on
	   // the activity.
	   adLayout.setAdLayoutListener(new AdLayoutListener() {

			@Override
			public void onReceiveAd(int sdkCode) {
			}
			
			@Override
			public void onFailedToReceiveAd(int sdkCode){
			}

			@Override
			public void onClickAd(int sdkCode) {
			}
		});
       // Both helpers are created before setListView, which needs them to query rows and count
       // days.
       Difference = new DateCalculationsHelper(this);
       MainStore = new MainStore(this);
       mAddBtn = (Button)findViewById(R.id.newAdd);
       mAddBtn.setOnClickListener(this);
       mListTitle = (TextView)findViewById(R.id.listTitle);
       mListTitle.setText(getString(R.string.list_name_anniversary));
       Cal = Calendar.getInstance();
       // Cal is kept in a field because the add branch of onClick takes its default date from it,
       // so that default is the date captured here or at the last onResume, not the moment the
       // dialog opens.
       mYearValue = Cal.get(Calendar.YEAR);
       mMonthValue = Cal.get(Calendar.MONTH)+1;
       mDayValue = Cal.get(Calendar.DAY_OF_MONTH);
       // A separate copy of today's date that the dialogs never overwrite. onResume sets it again,
       // so day counts use the date the tab was last shown.
       mDifferenceYearValue = Cal.get(Calendar.YEAR);
       mDifferenceMonthValue = Cal.get(Calendar.MONTH)+1;
       mDifferenceDayValue = Cal.get(Calendar.DAY_OF_MONTH);
       //一覧表示
       setListView();
    }
    /**
     * Rebuilds the whole list from the database. It is called from onCreate, onResume and after
     * every add, edit or delete, so the arrays, adapter and item listener are all replaced each
     * time rather than patched.
     */
    public void setListView(){
        //表示情報を初期化
        List<Object> list = new ArrayList<Object>();
        list.clear();

        //リストビューをインスタンスに
        ListView mListView = (ListView)findViewById(R.id.listview);

        //DBから表示情報を取得
        mTitleList = MainStore.getWhereFromType(getString(R.string.db_title), getString(R.string.tab_anniversary));
        mSummaryList = MainStore.getWhereFromType(getString(R.string.db_summary), getString(R.string.tab_anniversary));
        mRegistAtList = MainStore.getWhereFromType(getString(R.string.db_regist_at), getString(R.string.tab_anniversary));
        mPrimaryKeyList = MainStore.getPrimaryKeyFromType(getString(R.string.tab_anniversary));

    	//インクリメントによる一覧表示
    	for(mListCount=0; mListCount<mTitleList.length; mListCount++){
        	CustomData data = new CustomData();
        	data.setTitle(mTitleList[mListCount]);	
        	//差分確認
	        // Today's date from the fixed fields above, passed with the stored date to get the day
	        // count.
	        Date dnow = new Date (mDifferenceYearValue+"/"+
	        		mDifferenceMonthValue+"/"+mDifferenceDayValue);
			// Stored dates are year/month/day text with a 1-based month, the same shape as dnow,
			// and both go through the deprecated Date(String) parser before the helper counts the
			// days between them.
			Date dday = new Date (mRegistAtList[mListCount]);
			long manyDaysFromNow = Difference.countDaysFromAnniversary(dnow, dday);
			// %03d pads to at least three digits: 7 becomes 007 and 42 becomes 042, while 1234
			// stays 1234 and -5 becomes -05.
			String strManyDays = String.format("%03d",manyDaysFromNow);
        	data.setManyDays(strManyDays);
        	data.setSummary(mSummaryList[mListCount]);	
        	data.setRegistAt(mRegistAtList[mListCount]);	
        	//リスト追加
        	list.add(data);
     	}
      	//データをリストビューにセット
      	CustomAdapter customAdapter = new CustomAdapter(TabAnniversaryActivity.this, 0, list, getString(R.string.tab_anniversary));
      	mListView.setAdapter( customAdapter );
      	//データを更新して一覧を表示
      	customAdapter.notifyDataSetChanged();
      	
      	/**
    	 * リスト項目選択時の処理
    	 */
      	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		// position is also the index into the parallel arrays, because rows were added to the
    		// adapter in array order.
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	//ポジションを定義
            	mPositionId = position;
            	//独自のダイアログを初期化
            	mConfirmDialog = new Dialog(TabAnniversaryActivity.this, R.style.Theme_ConfirmDialog);
            	//レイアウトを設定
        		mConfirmDialog.setContentView(R.layout.confirm_dialog);
        		//ダイアログ内のテキストビューをインスタンス
        		TextView mConfirmDialogDate = (TextView)mConfirmDialog.findViewById(R.id.dialogDate);
        		TextView mConfirmDialogTitle = (TextView)mConfirmDialog.findViewById(R.id.dialogTitle);
        		TextView mConfirmDialogSummary = (TextView)mConfirmDialog.findViewById(R.id.dialogSummary);
        		TextView mConfirmDialogSummaryTitle = (TextView)mConfirmDialog.findViewById(R.id.dialogSummaryTitle);
        		TextView mConfirmDialogType = (TextView)mConfirmDialog.findViewById(R.id.dialogType);
        		TextView mConfirmDialogMessage = (TextView)mConfirmDialog.findViewById(R.id.dialogMessage);
        		//テキストビューにリスト情報を挿入
        		mConfirmDialogDate.setText(mRegistAtList[mPositionId]);
        		mConfirmDialogTitle.setText(mTitleList[mPositionId]);
        		mConfirmDialogSummary.setText(mSummaryList[mPositionId]);
            	//ダイアログ内情報を設定
        		mConfirmDialogSummaryTitle.setText(R.string.dialog_summary_title);
            	mConfirmDialogType.setText(getString(R.string.tab_name_anniversary));
            	// The stored date is split on slashes into year, month and day strings for
            	// getTypeCount, so every stored date needs three slash-separated parts.
            	String[] registAtType = mRegistAtList[mPositionId].split("/");
            	mConfirmDialogMessage.setText(Difference.getTypeCount
            			(registAtType[0],registAtType[1],registAtType[2])+getString(R.string.dialog_type_count_anniversary));
        		//編集情報・リスト情報を取得
        		mEditRegistAt = mRegistAtList[mPositionId];
        		mEditTitle = mTitleList[mPositionId];
        		mEditSummary = mSummaryList[mPositionId];
        		mEditPrimaryId = mPrimaryKeyList[mPositionId];
        		// mEditBtn is assigned only here, so before any row has been tapped the edit
        		// branch of onClick cannot match.
        		mEditBtn = (Button)mConfirmDialog.findViewById(R.id.edit);
        		mEditBtn.setOnClickListener(TabAnniversaryActivity.this);
        		//削除ボタンをインスタンス、リスナーを実装
        		Button mDeleteBtn = (Button)mConfirmDialog.findViewById(R.id.delete);
        		// Deletes by the row's primary key parsed as an int, closes the dialog, then
        		// rebuilds the list; the rebuild is what replaces the arrays that still hold the
        		// deleted row.
        		mDeleteBtn.setOnClickListener(new View.OnClickListener() {
        			public void onClick(View v) {
        	        	//情報をSQLiteから削除
        				MainStore.delete(Integer.parseInt(mPrimaryKeyList[mPositionId]));
        				//Toastで完了を通知
        				Toast.makeText(TabAnniversaryActivity.this, getString(R.string.dialog_delete_complete), Toast.LENGTH_SHORT).show();
        				//ダイアログを終了
        				mConfirmDialog.cancel();
                        //一覧を更新
                    	setListView();
                        //ウィジェットを更新
                    	callWidget();
        			}
        		});
                //閉じるボタンを実装
                Button mCloseBtn = (Button)mConfirmDialog.findViewById(R.id.dialogClose);
                mCloseBtn.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v) {
        				mConfirmDialog.cancel();
        			}
        		});
        		//ダイアログを表示
        		mConfirmDialog.show();
            }
    	});
    }
    /**
     * Builds a fresh add/edit dialog on each call, applies the shared defaults, then wires its
     * buttons differently for add and for edit. The anniversary radio button is checked before any
     * OnCheckedChangeListener is attached, so that first check triggers no listener.
     */
    public void onClick(View v){
    	mEditAddDialog = new Dialog(this, R.style.Theme_EditAddDialog);
    	LinearLayout editAddLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.edit_add, null);
    	mEditAddDialog.setContentView(editAddLayout);

		//ダイアログ内のテキストビューをインスタンス
    	mEditDialogTitle = (TextView)mEditAddDialog.findViewById(R.id.dialogTitle);
    	mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
		mTitleEditText = (EditText)mEditAddDialog.findViewById(R.id.titleEditText);
		mSummaryEditText = (EditText)mEditAddDialog.findViewById(R.id.summaryEditText);
		// Prompt text made of the type name plus a message; the add branch paints it gray and
		// treats it as not yet entered.
		mTitleEditText.setText(getString(R.string.tab_name_anniversary)+getString(R.string.dialog_ttitle_first_message));
		mSummaryEditText.setText(getString(R.string.dialog_summary_title));
		//ボタンとラジオボタンをインスタンス
		RadioGroup mRadioGroup = (RadioGroup)mEditAddDialog.findViewById(R.id.radiogroup);
		mAnniversaryRadioBtn = (RadioButton)mEditAddDialog.findViewById(R.id.annivasaryRadioBtn);
		mScheduleRadioBtn = (RadioButton)mEditAddDialog.findViewById(R.id.scheduleRadioBtn);
		Button mRegistCompleteBtn = (Button)mEditAddDialog.findViewById(R.id.registCompleteBtn);
		Button mRegistCancelBtn = (Button)mEditAddDialog.findViewById(R.id.registCancelBtn);
		//デフォルトで記念日をチェック
		mAnniversaryRadioBtn.setChecked(true);
        mRegistType = getString(R.string.tab_anniversary);
		//日付ボタンをインスタンス
		mRegistAtBtn = (Button)mEditAddDialog.findViewById(R.id.registDateBtn);
		//追加・編集ボタンの処理
		if(v == mAddBtn){
			// Add branch: both flags are reset so both fields count as prompts, and the date
			// defaults to Cal with a zero-based month; the label adds 1 so it shows the calendar
			// month.
			TITLE_FLG = SUMMARY_FLG = false;
	    	mTitleEditText.setTextColor(0xFF808080);
	    	mSummaryEditText.setTextColor(0xFF808080);
	        mYearValue = Cal.get(Calendar.YEAR);
	        mMonthValue = Cal.get(Calendar.MONTH);
	        mDayValue = Cal.get(Calendar.DAY_OF_MONTH);
			mRegistAtBtn.setText(String.valueOf(mYearValue)+"/"
					+String.valueOf(mMonthValue+1)+"/"
					+String.valueOf(mDayValue));
			// The title prompt is cleared on click rather than on focus; once it has been cleared,
			// the flag stops later clicks from wiping typed text.
			mTitleEditText.setOnClickListener (new View.OnClickListener()
			{
				public void onClick(View v) {
					if (TITLE_FLG) return; // 入力済みのタイトルは消さない
					mTitleEditText.setText("");
			    	mTitleEditText.setTextColor(Color.BLACK);
			    	TITLE_FLG = true;
				}
			});
			// The summary prompt is cleared the first time the field gains focus, and never again
			// after that.
			mSummaryEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && !SUMMARY_FLG) {
						mSummaryEditText.setText("");
						mSummaryEditText.setTextColor(Color.BLACK);
						SUMMARY_FLG = true;
					}
				}
			});
			// Switching type changes the saved type and the dialog heading; the title prompt is
			// swapped to the new type's name only while the user has not touched the title.
			mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					//記念日
			    	if (mAnniversaryRadioBtn.isChecked()) {
			    		mRegistType = getString(R.string.tab_anniversary);
			    		mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
			    		if(TITLE_FLG == false){
			    			mTitleEditText.setText(getString(R.string.tab_name_anniversary)+getString(R.string.dialog_ttitle_first_message));
			    		}
			    	//予定
			    	}else if (mScheduleRadioBtn.isChecked()){
			    		mRegistType = getString(R.string.tab_schedule);
			    		mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
			    		if(TITLE_FLG == false){
			    			mTitleEditText.setText(getString(R.string.tab_name_schedule)+getString(R.string.dialog_ttitle_first_message));
			    		}
			    	//誕生日
			    	} else{
			    		// Any checked button other than the two named ones is treated as birthday.
			    		mRegistType = getString(R.string.tab_birthday);
			    		mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
			    		if(TITLE_FLG == false){
			    			mTitleEditText.setText(getString(R.string.tab_name_birthday)+getString(R.string.dialog_ttitle_first_message));
			    		}
			    	}
			    }
			});
			// The picker opens at the current mYearValue, mMonthValue and mDayValue, and its
			// callback writes the choice back, so reopening the picker starts from the last date
			// picked. monthOfYear arrives zero-based; only the label adds 1.
			mRegistAtBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	        		DatePickerDialog datePickerDialog = new DatePickerDialog(TabAnniversaryActivity.this, new 
	        				DatePickerDialog.OnDateSetListener() {
	        			public void onDateSet(DatePicker view, int Year, int monthOfYear, int dayOfMonth) {
	        				mRegistAtBtn.setText(String.valueOf(Year)+"/"+Difference.changeFormat(monthOfYear+1)+"/"+Difference.changeFormat(dayOfMonth));
	        				mYearValue = Year;
	        				mMonthValue = monthOfYear;
	        				mDayValue = dayOfMonth;
	        			}
	        		}, mYearValue, mMonthValue, mDayValue);
	        		datePickerDialog.show();				
	        	}
			});
			// Checks run in order, and the first failure shows a toast and keeps the dialog open.
			// An unchanged summary prompt becomes empty; an untouched or empty title is rejected
			// with the type name; then titles over 20 characters and summaries over 50 are
			// rejected, so a 20-character title passes and a 21-character one fails. On success
			// the date is stored as the year, then changeFormat of month plus 1, then changeFormat
			// of day.
			mRegistCompleteBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					if(mSummary.toString().equals(getString(R.string.dialog_summary_title)) && SUMMARY_FLG == false){
						mSummary = "";
					}
					if(mTitle.length() == 0 || TITLE_FLG == false){
						if(mRegistType.equals(getString(R.string.tab_anniversary))){
							Toast.makeText(TabAnniversaryActivity.this,
									getString(R.string.tab_anniversary)+getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}else if(mRegistType.equals(getString(R.string.tab_birthday))){
							Toast.makeText(TabAnniversaryActivity.this,
									getString(R.string.tab_birthday)+getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}else {
							// Any type other than anniversary or birthday gets the schedule
							// message.
							Toast.makeText(TabAnniversaryActivity.this,
									getString(R.string.tab_schedule)+getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}
					} else if(mTitle.length() > 20){
		        		Toast.makeText(TabAnniversaryActivity.this, 
		        				getString(R.string.dialog_err_title_over),
		        				Toast.LENGTH_SHORT).show();						
					} else if(mSummary.length() > 50){
		        		Toast.makeText(TabAnniversaryActivity.this,
		        				getString(R.string.dialog_err_summary_over),
		        				Toast.LENGTH_SHORT).show();						
					} else {
			        	//情報をSQLiteに追加
			        	MainStore.add(mRegistType, mTitle.toString(), mSummary.toString(), String.valueOf(mYearValue)+"/"+
			        			Difference.changeFormat(mMonthValue+1)+"/"+Difference.changeFormat(mDayValue));
	        			Toast.makeText(TabAnniversaryActivity.this, 
	        					getString(R.string.dialog_regist_complete), Toast.LENGTH_SHORT).show();						
						//ダイアログを終了
			        	mEditAddDialog.cancel();
	                    //一覧を更新
	                	setListView();
	                    //ウィジェットを更新
	                	callWidget();
					} 					
				}
	    	});
			mRegistCancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		        	//ダイアログを終了
		        	mEditAddDialog.cancel();
				}
			});
			mEditAddDialog.show();
		} else if(v == mEditBtn){
			// Edit branch: the stored date is split back into fields, and 1 is subtracted from the
			// month to match the zero-based picker. It depends on the mEdit fields set by a row
			// tap.
			String[] editRegistAt = mEditRegistAt.split("/");
	        mYearValue = Integer.parseInt(editRegistAt[0]);
	        mMonthValue =  Integer.parseInt(editRegistAt[1])-1;
	        mDayValue =  Integer.parseInt(editRegistAt[2]);

	        mRegistAtBtn.setText(mEditRegistAt);
			mTitleEditText.setText(mEditTitle);
			mSummaryEditText.setText(mEditSummary);
			// Unlike the add branch, switching type here leaves the title text alone, because it
			// holds the stored title rather than a prompt.
			mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					//記念日
			    	if (mAnniversaryRadioBtn.isChecked()) {
			    		mRegistType = getString(R.string.tab_anniversary);
			    		mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
			    	//予定
			    	}else if (mScheduleRadioBtn.isChecked()){
			    		mRegistType = getString(R.string.tab_schedule);
			    		mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
			    	//誕生日
			    	} else{
			    		mRegistType = getString(R.string.tab_birthday);
			    		mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
			    	}
			    }
			});
			mRegistAtBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	        		DatePickerDialog datePickerDialog = new DatePickerDialog(TabAnniversaryActivity.this, new 
	        				DatePickerDialog.OnDateSetListener() {
	        			public void onDateSet(DatePicker view, int Year, int monthOfYear, int dayOfMonth) {
	        				mRegistAtBtn.setText(String.valueOf(Year)+"/"+Difference.changeFormat(monthOfYear+1)+"/"+Difference.changeFormat(dayOfMonth));
	        				mYearValue = Year;
	        				mMonthValue = monthOfYear;
	        				mDayValue = dayOfMonth;
	        			}
	        		}, mYearValue, mMonthValue, mDayValue);
	        		datePickerDialog.show();				
	        	}
			});
			// Edit validation skips the prompt flags because the fields start with stored text,
			// but an empty title, a title over 20 characters or a summary over 50 is still
			// rejected. The update uses the row's primary key and closes both dialogs, since the
			// confirm dialog would still show the old values. If the type was switched away from
			// anniversary, the row leaves this list on the rebuild, because setListView queries
			// only that type.
			mRegistCompleteBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					if(mTitle.length() == 0){
						if(mRegistType.equals(getString(R.string.tab_anniversary))){
							Toast.makeText(TabAnniversaryActivity.this,
									getString(R.string.tab_anniversary)+getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}else if(mRegistType.equals(getString(R.string.tab_birthday))){
							Toast.makeText(TabAnniversaryActivity.this,
									getString(R.string.tab_birthday)+getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(TabAnniversaryActivity.this,
									getString(R.string.tab_schedule)+getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}
					} else if(mTitle.length() > 20){
		        		Toast.makeText(TabAnniversaryActivity.this, 
		        				getString(R.string.dialog_err_title_over),
		        				Toast.LENGTH_SHORT).show();						
					} else if(mSummary.length() > 50){
		        		Toast.makeText(TabAnniversaryActivity.this,
		        				getString(R.string.dialog_err_summary_over),
		        				Toast.LENGTH_SHORT).show();						
					} else {
			        	//情報をSQLiteで更新
			        	MainStore.update(Integer.parseInt(mEditPrimaryId),
			        			mRegistType, mTitle.toString(), mSummary.toString(), String.valueOf(mYearValue)+"/"+
			        			Difference.changeFormat(mMonthValue+1)+"/"+Difference.changeFormat(mDayValue));
			        	//ダイアログの終了
			        	mEditAddDialog.cancel();
		        		//確認ダイアログも終了
			        	mConfirmDialog.cancel();
			        	//Toastで完了を通知
	        			Toast.makeText(TabAnniversaryActivity.this, 
	        					getString(R.string.dialog_edit_complete), 
	        					Toast.LENGTH_SHORT).show();
		                //一覧を更新
		            	setListView();
		                //ウィジェットを更新
		            	callWidget();
					} 					
				}
	    	});
			mRegistCancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		        	//ダイアログを終了
		        	mEditAddDialog.cancel();
				}
			});
			mEditAddDialog.show();
		}
    }
    //ウィジェットを更新する
    public void callWidget(){
    	//ウィジェットのサービスが立ち上がっているかチェックする
        ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        // Scans at most 100 running services for one whose short class name is
        // .widget.WidgetService, and only then calls startService, which sends the running service
        // a new start command to refresh the widget; if it is not running, nothing is sent. The
        // loop does not stop at the first match.
        List<RunningServiceInfo> service = activityManager.getRunningServices(100);
        if(service != null) {
        	for (RunningServiceInfo srvInfo : service) {
                if (srvInfo.service.getShortClassName().equals(".widget.WidgetService")) {
                	//ウィジェットのサービスが起動していれば更新を呼び出す
                	Intent intentService = new Intent(this,WidgetService.class);
                	startService(intentService);
                }
        	}
        }
    }
	/**
	 * オプションメニューがはじめて呼び出される時に呼ばれる
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Two fixed items whose ids are matched in onOptionsItemSelected.
		menu.add(Menu.NONE, MENU_ID1, Menu.NONE, R.string.menu_portal)
		        .setIcon(R.drawable.ic_tab_more_apps);
		menu.add(Menu.NONE, MENU_ID2, Menu.NONE, R.string.menu_feed)
				.setIcon(R.drawable.ic_tab_feed);
		return true;
	}	
	/**
	 * オプションメニュー表示前にメニューアイテムの有効や無効を設定するために呼ばれる
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}
	/**
	 * オプションメニューのアイテムが選択された時に呼ばれる
	 */
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Returning true marks the item as handled; any other id is passed to the superclass.
		switch (item.getItemId()) {
		case MENU_ID1:
			// Leaves the choice of app for opening the portal page to the system.
			Intent intent_url = new Intent("android.intent.action.VIEW",Uri.parse(Portal_Url));
			startActivity(intent_url);
			break;
		case MENU_ID2:
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// アラートダイアログのタイトルを設定します
			alertDialogBuilder.setTitle(R.string.feed_title);
			// アラートダイアログのメッセージを設定します
			alertDialogBuilder.setMessage(R.string.feed_message);
			// アラートダイアログの肯定ボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
			alertDialogBuilder.setPositiveButton(R.string.feed_positive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// ACTION_SENDTO with a mailto URI goes to apps that handle mail; the subject
					// is the app name in brackets followed by Support, and the body starts empty.
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", FeedBack_Address, null)); 
					sendIntent.putExtra(Intent.EXTRA_TEXT, ""); 
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "]" + "Support"); 
					startActivity(sendIntent);
				}
			});
			// アラートダイアログの否定ボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
			alertDialogBuilder.setNegativeButton(R.string.feed_negative, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			// アラートダイアログのキャンセルが可能かどうかを設定します
			alertDialogBuilder.setCancelable(true);
			AlertDialog alertDialog = alertDialogBuilder.create();
			// アラートダイアログを表示します
			alertDialog.show();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}	

	/**
	 * このActivityが表示される時に呼ばれる
	 */
	public void onStart() {
		super.onStart();
	}

	/**
	 * このActivityが表示されない時に呼ばれる
	 */
	public void onStop() {
		super.onStop();
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 日付をまたいで戻っても今日から数える
        Cal = Calendar.getInstance();
        mDifferenceYearValue = Cal.get(Calendar.YEAR);
        mDifferenceMonthValue = Cal.get(Calendar.MONTH)+1;
        mDifferenceDayValue = Cal.get(Calendar.DAY_OF_MONTH);
        // This runs after onCreate as well as on every return to the tab. Replacing Cal above also
        // moves the Add dialog's default date to today, and the rebuild recomputes every day count
        // against the refreshed date.
        setListView();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The ad view is released first, then the static AdManager.onDestroy is called for the ad
    	// manager as a whole.
    	if (adLayout != null) {
			adLayout.onDestroy();
    	}
    	AdManager.onDestroy();
    }
}
