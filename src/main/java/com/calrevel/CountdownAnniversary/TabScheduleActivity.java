/*
 * Lists stored entries of the schedule type, each with a day count, and lets the user add, edit or
 * delete entries through dialogs. setListView reads parallel arrays of titles, summaries, dates
 * and primary keys from MainStore and turns each index into one CustomData row. Tapping a row
 * opens a confirm dialog that copies that row into the mEdit fields. Its edit button, like the add
 * button, is handled by onClick, which builds one shared edit dialog and branches on the button.
 * After a save or delete the list is rebuilt and callWidget pokes a running widget service.
 */
package com.calrevel.CountdownAnniversary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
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
 * The activity is the click listener for the add button and for each confirm dialog's edit button,
 * so onClick tells them apart by comparing the view with mAddBtn and mEditBtn.
 */
public class TabScheduleActivity extends Activity implements OnClickListener{
	/**
	 * This field has the same name as its type, and a variable obscures a type of the same name,
	 * so calls such as MainStore.add go through this instance.
	 */
	private MainStore MainStore;
	/**
	 * Date helper used for the day count of each row and for formatting month and day numbers when
	 * a date is shown or stored.
	 */
	private DateCalculationsHelper Difference;
	
	private RadioButton mAnniversaryRadioBtn;
	private RadioButton mScheduleRadioBtn;
	private RadioButton mBirthdayRadioBtn;
	private EditText mTitleEditText;
	private EditText mSummaryEditText;
	private Button mRegistAtBtn;
	private Button mAddBtn;
	private Button mEditBtn;
	private Dialog mEditAddDialog;
	
	private Dialog mConfirmDialog;
	/**
	 * Entry type saved by add or update; onClick resets it to the schedule type each time the
	 * dialog opens, and the radio group listeners change it.
	 */
	private String mRegistType = "";
	/**
	 * Snapshot of the last tapped row, filled by the row click handler and read by the edit branch
	 * of onClick; the date must be three numbers separated by "/" because it is split on that
	 * character.
	 */
	private String mEditRegistAt = "";
	private String mEditTitle = "";
	private String mEditSummary = "";
	private String mEditPrimaryId = "";
	/**
	 * Parallel arrays: index i of each describes the same stored row, and the list loop indexes
	 * all four by the position in mTitleList.
	 */
	private String[] mTitleList;
	private String[] mSummaryList;
	private String[] mRegistAtList;
	private String[] mPrimaryKeyList;
	/**
	 * Date picked in the edit dialog; both dialog branches keep the month zero-based, as
	 * DatePickerDialog and Calendar.MONTH expect, and add one only when formatting.
	 */
	private int mYearValue = 0;
	private int mMonthValue = 0;
	private int mDayValue = 0;
	/**
	 * Day that counts start from, with a one-based month, captured in onCreate and again in
	 * onResume.
	 */
	private int mDifferenceYearValue = 0;
	private int mDifferenceMonthValue = 0;
	private int mDifferenceDayValue = 0;
	private int mListCount = 0;
	/**
	 * Position of the last tapped row; the delete handler reads it when pressed rather than
	 * capturing it.
	 */
	private int mPositionId = 0;
	/**
	 * True once the placeholder title has been cleared by a tap; while false, the radio group may
	 * overwrite the title and the add dialog refuses to save.
	 */
	private boolean TITLE_FLG = false;
	/**
	 * True once the summary placeholder has been cleared on first focus; while false, an unchanged
	 * placeholder is saved as an empty summary.
	 */
	private boolean SUMMARY_FLG = false;
	private TextView mEditDialogTitle;
	private TextView mListTitle;
	/**
	 * Calendar captured at creation or resume; the add dialog takes its default date from it, not
	 * from the current clock.
	 */
	private Calendar Cal;
		
	//AdLayout
	AdLayout adLayout;
	
	//Menu
	private final int MENU_ID1 = Menu.FIRST;
	/**
	 * The two menu ids must differ because onOptionsItemSelected switches on them.
	 */
	private final int MENU_ID2 = Menu.FIRST + 1;
	private final String Portal_Url = "http://portal.example/";
	private final String FeedBack_Address = "support@feedback.example";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab);
        
		//AdLayout
		adLayout = (AdLayout)findViewById(R.id.adlayout);
		// All three ad callbacks are left empty, so ad events have no effect on this screen.
		adLayout.setAdLayoutListener(new AdLayoutListener() {

		@Override
		public void onClickAd(int sdkCode) {}

		@Override
		public void onFailedToReceiveAd(int sdkCode) {}

		@Override
		public void onReceiveAd(int sdkCode) {}
		});		
		
		//インスタンス作成
        Difference = new DateCalculationsHelper(this);
        // Both helpers must exist before setListView runs at the end of onCreate, since it reads
        // from MainStore and uses Difference.
        MainStore = new MainStore(this);
        
        //ボタンの表示
		mAddBtn = (Button)findViewById(R.id.newAdd);
		mAddBtn.setOnClickListener(this);

		//リストタイトルの表示
		mListTitle = (TextView)findViewById(R.id.listTitle);
		mListTitle.setText(getString(R.string.list_name_schedule));

		//カレンダーの作成
		Cal = Calendar.getInstance();
		mYearValue = Cal.get(Calendar.YEAR);
		mMonthValue = (Cal.get(Calendar.MONTH) + 1); //Calendar.MONTHは0始まりなので+1する
		mDayValue = Cal.get(Calendar.DAY_OF_MONTH);
		mDifferenceYearValue = Cal.get(Calendar.YEAR);
		mDifferenceMonthValue = (Cal.get(Calendar.MONTH) + 1); //Calendar.MONTHは0始まりなので+1する
		mDifferenceDayValue = Cal.get(Calendar.DAY_OF_MONTH);
		
        //リスト表示
		setListView();
    }
    
    /**
     * Rebuilds the whole list from the store on every call and installs a new adapter and item
     * listener. If the store returns no titles, the loop does not run and the list is empty.
     */
    public void setListView(){
		List<Object> list = new ArrayList<Object>();
		list.clear();

		//インスタンス作成
		ListView mListView = (ListView)findViewById(R.id.listview);

		//リストの表示
		mTitleList = MainStore.getWhereFromType(getString(R.string.db_title), getString(R.string.tab_schedule));
		mSummaryList = MainStore.getWhereFromType(getString(R.string.db_summary), getString(R.string.tab_schedule));
		mRegistAtList = MainStore.getWhereFromType(getString(R.string.db_regist_at), getString(R.string.tab_schedule));
		mPrimaryKeyList = MainStore.getPrimaryKeyFromType(getString(R.string.tab_schedule));
		
		//件数分ループ
		mListCount = 0;
		// The loop is bounded by the title count only, so the summary, date and key arrays must be
		// at least as long.
		while(mListCount < mTitleList.length){
			CustomData cData = new CustomData();
			cData.setTitle(mTitleList[mListCount]);
			
			//今日の日付
			Date today = new Date(mDifferenceYearValue + "/" +mDifferenceMonthValue + "/" + mDifferenceDayValue);
			// Each row's count runs from the date that onCreate or onResume last captured to the
			// stored date.
			Date scheduleDay = new Date(mRegistAtList[mListCount]);
			long countDay = Difference.countDaysFromAnniversary(today, scheduleDay);
			// Pads the count to at least three digits: 7 gives "007" and 1234 stays "1234"; a
			// negative count such as -5 gives "-05".
			cData.setManyDays(String.format("%03d", countDay));
			
			//サマリー
			cData.setSummary(mSummaryList[mListCount]);
			
			//登録日
			cData.setRegistAt(mRegistAtList[mListCount]);
			
			list.add(cData);
			
			//次の行へ
			mListCount++;
		}

		//アダプターにセット
		CustomAdapter myAdapter =
        	new CustomAdapter(this, 0, list, getString(R.string.tab_schedule));
        // A fresh adapter replaces the old one, so rows removed or added in the store show up
        // after each rebuild.
        mListView.setAdapter(myAdapter);
        
        // 通知
        myAdapter.notifyDataSetChanged();
        
        // リストをクリックしたらひらく
		mListView.setOnItemClickListener(new OnItemClickListener(){
	        @Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
	        	// Position is stored in a field so the delete handler and the edit branch can read
	        	// the same row after the dialog is shown.
	        	mPositionId = position;
	        	//Dialog
	    		mConfirmDialog = new Dialog(TabScheduleActivity.this, R.style.Theme_ConfirmDialog);  
	    		mConfirmDialog.setContentView(R.layout.confirm_dialog);
	    		
	    		//レイアウトコントロール
	    		TextView mConfirmDialogDate = (TextView)mConfirmDialog.findViewById(R.id.dialogDate);
	    		TextView mConfirmDialogTitle = (TextView)mConfirmDialog.findViewById(R.id.dialogTitle);
	    		TextView mConfirmDialogSummary = (TextView)mConfirmDialog.findViewById(R.id.dialogSummary);
	    		TextView mConfirmDialogSummaryTitle = (TextView)mConfirmDialog.findViewById(R.id.dialogSummaryTitle);
	    		TextView mConfirmDialogType = (TextView)mConfirmDialog.findViewById(R.id.dialogType);
	    		
				//初期値の設定
				mConfirmDialogDate.setText(mRegistAtList[mPositionId]);
				mConfirmDialogTitle.setText(mTitleList[mPositionId]);
				mConfirmDialogSummary.setText(mSummaryList[mPositionId]);
				mConfirmDialogSummaryTitle.setText(R.string.dialog_summary_title);
				mConfirmDialogType.setText(getString(R.string.tab_name_schedule));
				
				// These copies are what the edit branch of onClick uses to prefill its fields and
				// to pick the row to update.
				mEditRegistAt = mRegistAtList[mPositionId];
				mEditTitle = mTitleList[mPositionId];
				mEditSummary = mSummaryList[mPositionId];
				mEditPrimaryId = mPrimaryKeyList[mPositionId];
				mEditBtn = (Button)mConfirmDialog.findViewById(R.id.edit);
				// Routes the edit press to the activity's onClick, where the check v==mEditBtn
				// selects the edit branch; mEditBtn is reassigned for each opened dialog.
				mEditBtn.setOnClickListener(TabScheduleActivity.this);
	        	
	        	//削除
	    		Button mDeleteBtn = (Button)mConfirmDialog.findViewById(R.id.delete);
	    		mDeleteBtn.setOnClickListener(new View.OnClickListener() {
					
	        		@Override
					public void onClick(View v) {
						// Deletes by the primary key of the tapped row; Integer.parseInt throws
						// NumberFormatException if the key is not a decimal number.
						MainStore.delete(Integer.parseInt(mPrimaryKeyList[mPositionId]));
						//完了ダイアログ
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_delete_complete), Toast.LENGTH_SHORT).show();
						//Dialog
						mConfirmDialog.cancel();
						//リスト再表示
						setListView();
						// 既に他のWidgetがある場合は、そのWigetを更新させる
						callWidget();
					}
				});
	    		
	    		//閉じる
	    		Button mCloseBtn = (Button)mConfirmDialog.findViewById(R.id.dialogClose);
	    		mCloseBtn.setOnClickListener(new View.OnClickListener() {
					
	    			@Override
					public void onClick(View v) {
	    				mConfirmDialog.cancel();
					}
		         });
	    		
	    		//ダイアログにレイアウトを設定して表示
	    		mConfirmDialog.show();
				
			}
		});

    }
    
    /**
     * Builds a fresh edit dialog on every call, sets the common defaults, then branches on the
     * button pressed. A view that is neither button gets a dialog that is never shown.
     */
    public void onClick(View v){
		mEditAddDialog = new Dialog(TabScheduleActivity.this, R.style.Theme_EditAddDialog);  
		LinearLayout logView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.edit_add, null);
		mEditAddDialog.setContentView(logView);
		
		//レイアウトコントロール
		mEditDialogTitle = (TextView)mEditAddDialog.findViewById(R.id.dialogTitle);
		mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
		mTitleEditText = (EditText)mEditAddDialog.findViewById(R.id.titleEditText);
		mSummaryEditText = (EditText)mEditAddDialog.findViewById(R.id.summaryEditText);
		
		//初期値の設定
		mTitleEditText.setText(getString(R.string.tab_name_schedule) + getString(R.string.dialog_ttitle_first_message));
		mSummaryEditText.setText(getString(R.string.dialog_summary_title));
		
		//色の設定
		//greyのコード
		final int GREY = 0xFF808080;
		// Opaque black, used once the placeholder text has been cleared.
		final int HOLO_DEFAULT = Color.BLACK;
				
		//誕生日、記念日、予定の選択
		RadioGroup mRadioGroup = (RadioGroup)mEditAddDialog.findViewById(R.id.radiogroup);
		mAnniversaryRadioBtn = (RadioButton)mEditAddDialog.findViewById(R.id.annivasaryRadioBtn);
		mScheduleRadioBtn = (RadioButton)mEditAddDialog.findViewById(R.id.scheduleRadioBtn);
		mBirthdayRadioBtn = (RadioButton)mEditAddDialog.findViewById(R.id.birthdayRadioBtn);

		//登録又は編集する/やめるボタンを表示
		Button mRegistCompleteBtn = (Button)mEditAddDialog.findViewById(R.id.registCompleteBtn);
		Button mRegistCancelBtn = (Button)mEditAddDialog.findViewById(R.id.registCancelBtn);
		
		//予定のチェックボックスを予めつけておく
		mScheduleRadioBtn.setChecked(true);
		
		//登録時のタイプを予めセットしておく(schedule)
		mRegistType = getString(R.string.tab_schedule);
		
		//登録日ボタン
		mRegistAtBtn = (Button)mEditAddDialog.findViewById(R.id.registDateBtn);
		
		if(v==mAddBtn){
			// Flags are reset so the placeholder behaviour starts over for each new entry.
			TITLE_FLG = SUMMARY_FLG = false;
			//色のリセット
			mTitleEditText.setTextColor(GREY);
			mSummaryEditText.setTextColor(GREY);
			
			// The month is zero-based here and one is added for the button label, so the default
			// date is the day held in Cal.
			mYearValue = Cal.get(Calendar.YEAR);
			mMonthValue = Cal.get(Calendar.MONTH);
			mDayValue = Cal.get(Calendar.DAY_OF_MONTH);
		
			mRegistAtBtn.setText(String.valueOf(mYearValue) + "/" + String.valueOf(mMonthValue+1) + "/" + String.valueOf(mDayValue));
			
			//タップされたら初期値を消して入力状態にする
			mTitleEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TITLE_FLG) return; // 入力済みのタイトルは消さない
					mTitleEditText.setText("");
					mTitleEditText.setTextColor(HOLO_DEFAULT);
					TITLE_FLG = true;
				}
			});

			mSummaryEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Only the first focus clears the summary; later focus changes keep what the
					// user typed.
					if(hasFocus == true && !SUMMARY_FLG) {
						mSummaryEditText.setText("");
						mSummaryEditText.setTextColor(HOLO_DEFAULT);
						SUMMARY_FLG = true;
					}
				}
			});
			
			// Switching type changes the dialog title, and it rewrites the title text only while
			// the placeholder is still there, so typed titles survive.
			mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId){
					
					if(mAnniversaryRadioBtn.isChecked()){
						mRegistType = getString(R.string.tab_anniversary);
						//ダイアログタイトルの変更
						mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
						
						//titleedittextを入力していない場合、記念日を設定する
						if(!TITLE_FLG){
							mTitleEditText.setText(getString(R.string.tab_name_anniversary) + getString(R.string.dialog_ttitle_first_message));
						}
						
					}else if(mBirthdayRadioBtn.isChecked()){
						mRegistType = getString(R.string.tab_birthday);
						//ダイアログタイトルの変更
						mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
						
						//titleedittextを入力していない場合、誕生日を設定する
						if(!TITLE_FLG){
							mTitleEditText.setText(getString(R.string.tab_name_birthday) + getString(R.string.dialog_ttitle_first_message));
						}
						
					}else{
						mRegistType = getString(R.string.tab_schedule);
						//ダイアログタイトルの変更
						mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
						
						//titleedittextを入力していない場合、予定を設定する
						if(!TITLE_FLG){
							mTitleEditText.setText(getString(R.string.tab_name_schedule) + getString(R.string.dialog_ttitle_first_message));
						}
					}					
				}
			});
			
			mRegistAtBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//Dialog
					DatePickerDialog datePickerDialog = new DatePickerDialog(TabScheduleActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						//引数は変更されたYear MONTH DAY
						public void onDateSet(DatePicker view, int Year, int monthOfYear, int dayOfMonth) {
							// The picker reports a zero-based month, so one is added for display
							// while the stored value stays zero-based for the next picker and for
							// saving.
							mRegistAtBtn.setText(String.valueOf(Year) + "/" + Difference.changeFormat(monthOfYear + 1) + "/" + Difference.changeFormat(dayOfMonth));
							mYearValue = Year;
							mMonthValue = monthOfYear;
							mDayValue = dayOfMonth;
						}
					}, mYearValue, mMonthValue, mDayValue);
					datePickerDialog.show();
				}
			});
			
			mRegistCompleteBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//変数として使用するために用意
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					
					//摘要を編集していない場合、初期表示の文字列が記録されないよう空にしておく
					if(mSummary.toString().equals(getString(R.string.dialog_summary_title))&&!SUMMARY_FLG){
						mSummary = "";
					}
					
					//タイトルが空、または未編集の場合はエラー表示をする
					if (mTitle.length() == 0 || !TITLE_FLG) {
						if(mRegistType.equals(getString(R.string.tab_anniversary))){
							Toast.makeText(TabScheduleActivity.this, getString(R.string.tab_anniversary) + getString(R.string.dialog_err_title_null), Toast.LENGTH_SHORT).show();
						}else if(mRegistType.equals(getString(R.string.tab_birthday))){
							Toast.makeText(TabScheduleActivity.this, getString(R.string.tab_birthday) + getString(R.string.dialog_err_title_null), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(TabScheduleActivity.this, getString(R.string.tab_schedule) + getString(R.string.dialog_err_title_null), Toast.LENGTH_SHORT).show();
						}
					} else if(mTitle.length()>20){
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_err_title_over), Toast.LENGTH_SHORT).show();
					} else if(mSummary.length()>50){
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_err_summary_over), Toast.LENGTH_SHORT).show();
					} else {
						// The date is saved as the year, changeFormat of the one-based month, and
						// changeFormat of the day, joined by "/"; for example, mMonthValue 2 is
						// stored through changeFormat(3).
						MainStore.add(mRegistType, mTitle.toString(), mSummary.toString(), 
								String.valueOf(mYearValue) + "/" + Difference.changeFormat(mMonthValue+1) + "/" + Difference.changeFormat(mDayValue));						
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_regist_complete), Toast.LENGTH_SHORT).show();
						// The list is rebuilt before the dialog closes, and the widget is poked
						// only after a successful save.
						setListView();
						//Dialog
						mEditAddDialog.cancel();
						// 既に他のWidgetがある場合は、そのWigetを更新させる
						callWidget();
					}
				}
			});
			
		    //cancel
			mRegistCancelBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mEditAddDialog.cancel();
				}
			});
			
			//Dialog
			mEditAddDialog.show();
			
		//ここでedit
		}else if (v==mEditBtn){
			// Turns the stored date back into picker values: parts such as a year, "03" and "07"
			// give mMonthValue 2 and mDayValue 7. Fewer than three parts throw
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			String ans[] = mEditRegistAt.split("/");
			mYearValue = Integer.parseInt(ans[0]);
			mMonthValue = Integer.parseInt(ans[1]) - 1;
			mDayValue = Integer.parseInt(ans[2]);
		
			// The stored values are shown without the placeholder listeners, so tapping the fields
			// does not clear them.
			mRegistAtBtn.setText(mEditRegistAt);
			mTitleEditText.setText(mEditTitle);
			mSummaryEditText.setText(mEditSummary);
			
			
			// Unlike the add branch, changing the type here only updates mRegistType and the
			// dialog title and never rewrites the title text.
			mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId){
					if(mAnniversaryRadioBtn.isChecked()){
						mRegistType = getString(R.string.tab_anniversary);
						//ダイアログタイトルの変更
						mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
					}else if(mScheduleRadioBtn.isChecked()){
						mRegistType = getString(R.string.tab_schedule);
						//ダイアログタイトルの変更
						mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
					}else{
						mRegistType = getString(R.string.tab_birthday);
						//ダイアログタイトルの変更
						mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
					}
				}
			});
	
			mRegistAtBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//Dialog
					DatePickerDialog datePickerDialog = new DatePickerDialog(TabScheduleActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						//引数は変更されたYear MONTH DAY
						public void onDateSet(DatePicker view, int Year, int monthOfYear, int dayOfMonth) {
							mRegistAtBtn.setText(String.valueOf(Year) + "/" + Difference.changeFormat(monthOfYear + 1) + "/" + Difference.changeFormat(dayOfMonth));
							mYearValue = Year;
							mMonthValue = monthOfYear;
							mDayValue = dayOfMonth;
						}
					}, mYearValue, mMonthValue, mDayValue);
					datePickerDialog.show();
				}
			});
			
			mRegistCompleteBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v){
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					
					// Edit validation checks only for an empty title, since the prefilled text is
					// the user's own title and not a placeholder.
					if(mTitle.length()==0){
						if(mRegistType.equals(getString(R.string.tab_anniversary))){
							Toast.makeText(TabScheduleActivity.this, getString(R.string.tab_anniversary) + getString(R.string.dialog_err_title_null), Toast.LENGTH_SHORT).show();
						}else if(mRegistType.equals(getString(R.string.tab_birthday))){
							Toast.makeText(TabScheduleActivity.this, getString(R.string.tab_birthday) + getString(R.string.dialog_err_title_null), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(TabScheduleActivity.this, getString(R.string.tab_schedule) + getString(R.string.dialog_err_title_null), Toast.LENGTH_SHORT).show();
						}
					} else if(mTitle.length()>20){
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_err_title_over), Toast.LENGTH_SHORT).show();
					} else if(mSummary.length()>50){
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_err_summary_over), Toast.LENGTH_SHORT).show();
					} else {
						// Updates the row by the key saved when it was tapped, then closes both
						// the edit dialog and the confirm dialog beneath it before rebuilding the
						// list.
						MainStore.update(Integer.parseInt(mEditPrimaryId), mRegistType, mTitle.toString(), mSummary.toString(), 
								String.valueOf(mYearValue) + "/" + Difference.changeFormat(mMonthValue+1) + "/" + Difference.changeFormat(mDayValue));
						mEditAddDialog.cancel();
						mConfirmDialog.cancel();
						Toast.makeText(TabScheduleActivity.this, getString(R.string.dialog_edit_complete), Toast.LENGTH_SHORT).show();
						setListView();
						// 既に他のWidgetがある場合は、そのWigetを更新させる
						callWidget();
					}
				}
			});
			
		    //cancel
			mRegistCancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					mEditAddDialog.cancel();
				}
			});
			
			//Dialog
			mEditAddDialog.show();
		}
	}
	
	// 既に他のWidgetがある場合は、そのWigetを更新させる
	public void callWidget() {
	    // Asks for up to 100 running services and, for each whose short class name matches the
	    // widget service, sends it a new start command; if it is not running, nothing is started.
	    ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
	    List<RunningServiceInfo> service_list = am.getRunningServices(100);
	    if(service_list != null){
		    for(RunningServiceInfo srvInfo : service_list){
		        if(srvInfo.service.getShortClassName().equals(".widget.WidgetService")){
		        	Intent intentService = new Intent(this, WidgetService.class);
				    startService(intentService);
		        }
		    }
	    }
	}
	
	public void setSortby(int val){
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    menu.add(Menu.NONE, MENU_ID1, Menu.NONE, R.string.menu_portal).setIcon(R.drawable.ic_tab_more_apps);
	    menu.add(Menu.NONE, MENU_ID2, Menu.NONE, R.string.menu_feed).setIcon(R.drawable.ic_tab_feed);
	    return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for the two handled items; other ids fall through to the superclass result.
		boolean ret = true;

		switch (item.getItemId()) {
			case MENU_ID1:
				// Opens the portal address with ACTION_VIEW, so the system picks an app that can
				// show it.
				Intent intent_url = new Intent(Intent.ACTION_VIEW, Uri.parse(Portal_Url));
				startActivity(intent_url);
				break;
			case MENU_ID2:
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			    
				// アラートダイアログのタイトルを設定します
				alertDialogBuilder.setTitle(R.string.feed_title);
	             
				// アラートダイアログのメッセージを設定します
				alertDialogBuilder.setMessage(R.string.feed_message);
	             
				alertDialogBuilder.setPositiveButton(R.string.feed_positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens a mail app addressed to the feedback address with an empty body;
						// the subject is the app name in brackets followed by "Support", such as
						// "[Name]Support".
						Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", FeedBack_Address, null));
						sendIntent.putExtra(Intent.EXTRA_TEXT, "");
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "]" + "Support");
						startActivity(sendIntent);
					}
				});
	             
				// The negative button does nothing beyond the default dismissal of the alert.
				alertDialogBuilder.setNegativeButton(R.string.feed_negative, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
	             
				// アラートダイアログのキャンセルが可能かどうかを設定します
				alertDialogBuilder.setCancelable(true);
				AlertDialog alertDialog = alertDialogBuilder.create();
	             
				// アラートダイアログを表示します
				alertDialog.show();
				break;
				
			default:
				ret = super.onOptionsItemSelected(item);
				break;
		}

		return ret;
	}
    
    @Override
    public void onStart() {
    	 super.onStart();
    }
    
    @Override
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
		mDifferenceMonthValue = (Cal.get(Calendar.MONTH) + 1);
		mDifferenceDayValue = Cal.get(Calendar.DAY_OF_MONTH);
		setListView();
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //AdLayout
    	if (adLayout != null) {
    		// Releases the ad view and then the ad manager when the activity is destroyed.
    		adLayout.onDestroy();
    	}
    	AdManager.onDestroy();
    }
}
