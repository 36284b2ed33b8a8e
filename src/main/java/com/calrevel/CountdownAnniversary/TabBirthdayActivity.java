/*
 * Lists the birthday entries kept by MainStore, each with a day count from DateCalculationsHelper,
 * and lets the user view, delete, add or edit them through dialogs. setListView loads four
 * parallel arrays for the birthday type and wires an item click that opens a confirm dialog. That
 * dialog copies the chosen row into the mEdit* fields, which onClick(View) reads when its edit
 * button is pressed. onClick serves both the add button and that edit button, building a fresh
 * edit dialog each time and telling the two apart by view identity. Each save or delete reloads
 * the list and calls callWidget, which sends a start command to the widget service only if it is
 * already running.
 */
package com.calrevel.CountdownAnniversary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import android.view.View.OnClickListener;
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
 * Acts as its own click listener, so the add button and each confirm dialog's edit button both
 * land in onClick(View).
 */
public class TabBirthdayActivity extends Activity implements OnClickListener {

    private Button mAddBtn;
	private Button mRegistAtBtn;
    private Button mEditBtn;
	/**
	 * Set in onCreate and replaced in onResume; the add dialog takes its default date from it, so
	 * "today" there is the day the tab was last resumed, not the moment the button is pressed.
	 */
	private Calendar Cal;
	/**
	 * Parallel arrays filled by setListView; index i in each refers to the same stored row, and
	 * the item click and delete handlers index them by list position.
	 */
	private String[] mTitleList, mSummaryList, mRegistAtList, mPrimaryKeyList;
    private EditText mTitleEditText;
    private EditText mSummaryEditText;
    private TextView mListTitle;
	private TextView mEditDialogTitle;
	private DateCalculationsHelper Difference;
	private MainStore MainStore;
	private RadioButton mAnniversaryRadioBtn;
	private RadioButton mScheduleRadioBtn;
    private RadioButton mBirthdayRadioBtn;
	private String mRegistType = "";
	/**
	 * Snapshot of the row last opened in the confirm dialog; the edit branch of onClick reads
	 * these instead of the list arrays, and mEditPrimaryId is the key passed to MainStore.update.
	 */
	private String mEditRegistAt = "";
	private String mEditTitle = "";
	private String mEditSummary = "";
	private String mEditPrimaryId = "";
    /**
     * Date being edited in the dialog, with a 0-based month as DatePickerDialog expects; onCreate
     * sets a 1-based month here, but both dialog branches overwrite all three values before using
     * them.
     */
    private int mYearValue = 0,mMonthValue = 0,mDayValue = 0;
    /**
     * Reference day for the list's day counts, kept with a 1-based month because it is joined into
     * a "year/month/day" string.
     */
    private int mDifferenceYearValue = 0,mDifferenceMonthValue = 0,mDifferenceDayValue = 0;
    private int mListCount = 0;
    /**
     * Row index of the open confirm dialog, read later by its delete button.
     */
    private int mPositionId = 0;
    /**
     * TITLE_FLG is true once the placeholder title has been cleared; the add dialog refuses to
     * save while it is false, and its type radios rewrite the placeholder only while it is false.
     * SUMMARY_FLG is true once the summary placeholder has been cleared by focus.
     */
    private boolean TITLE_FLG = false;
    private boolean SUMMARY_FLG = false;
    
	private Dialog mConfirmDialog;
	private Dialog mEditAddDialog;

    /**
     * Item ids matched in onOptionsItemSelected.
     */
    private final int MENU_ID1 = 1;
    private final int MENU_ID2 = 2;
    private final String Portal_Url = "http://portal.example/";
    private final String FeedBack_Address = "feedback@mail.example";
    AdLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab);
        adLayout = (AdLayout) findViewById(R.id.adlayout);

        // All three ad callbacks are empty, so ad load results and ad clicks have no effect on
        // this screen.
        adLayout.setAdLayoutListener(new AdLayoutListener() {
            @Override
            public void onReceiveAd(int sdkCode) {

            }
            @Override
            public void onFailedToReceiveAd(int sdkCode) {

            }
            @Override
            public void onClickAd(int sdkCode) {

            }
        });
		Difference = new DateCalculationsHelper(this);
		MainStore = new MainStore(this);
		mAddBtn = (Button) findViewById(R.id.newAdd);
		mAddBtn.setOnClickListener(this);
        mListTitle = (TextView)findViewById(R.id.listTitle);
        mListTitle.setText(getString(R.string.list_name_birthday));
		
		// Both date sets start at today; onResume runs after onCreate and calls setListView again,
		// so the first display builds the list twice.
		Cal = Calendar.getInstance();
        mYearValue = Cal.get(Calendar.YEAR);
        mMonthValue = Cal.get(Calendar.MONTH) + 1;
        mDayValue = Cal.get(Calendar.DAY_OF_MONTH);
        mDifferenceYearValue = Cal.get(Calendar.YEAR);
        mDifferenceMonthValue = Cal.get(Calendar.MONTH) + 1;
        mDifferenceDayValue = Cal.get(Calendar.DAY_OF_MONTH);
        
		setListView();
	}

	/**
	 * Rebuilds the list from scratch on each call: queries the title, summary, date and primary
	 * key columns for the birthday type, turns each row into a CustomData with its day count, and
	 * installs a new adapter and item click listener. Called from onCreate, onResume and after
	 * every add, edit and delete.
	 */
	public void setListView(){
		List<Object> list = new ArrayList<Object>();
		list.clear();
		ListView mListView = (ListView) findViewById(R.id.listview);
		mTitleList = MainStore.getWhereFromType(getString(R.string.db_title),getString(R.string.tab_birthday));
		mSummaryList = MainStore.getWhereFromType(getString(R.string.db_summary),getString(R.string.tab_birthday));
		mRegistAtList = MainStore.getWhereFromType(getString(R.string.db_regist_at),getString(R.string.tab_birthday));
        mPrimaryKeyList = MainStore.getPrimaryKeyFromType(getString(R.string.tab_birthday));
		mListCount = 0;
		
		// The loop bound is the title array's length; the other three arrays need at least as many
		// entries, or indexing throws.
		while ( mListCount < mTitleList.length ){
			CustomData data = new CustomData();
			data.setTitle(mTitleList[mListCount]);

			// The date is rebuilt from the mDifference* fields, which onCreate and onResume set
			// with a 1-based month. It is parsed by the Date(String) constructor, so "today" is
			// the day the tab was last shown.
			Date day = new Date(mDifferenceYearValue+"/"+mDifferenceMonthValue+"/"+mDifferenceDayValue);
			// Stored dates are "year/month/day" strings, parsed by the same Date(String)
			// constructor as the reference day.
			Date anniversaryDay = new Date(mRegistAtList[mListCount]);
			long count = Difference.countDaysFromAnniversary(day, anniversaryDay);
			// Pads the count to at least three digits: 7 becomes "007", 42 becomes "042", and 1234
			// stays "1234".
			data.setManyDays(String.format("%03d", count));
			data.setSummary(mSummaryList[mListCount]);
			data.setRegistAt(mRegistAtList[mListCount]);
			list.add(data);
			mListCount++;
		}
		// A new adapter replaces the old one on each rebuild, with the birthday type string passed
		// through to it.
		CustomAdapter customAdapter = new CustomAdapter(this, 0, list,getString(R.string.tab_birthday));
		mListView.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
                // Saved so the delete handler, which runs later, knows which row to remove.
                mPositionId = position;
				// A new confirm dialog is built on each click and kept in mConfirmDialog, so the
				// edit save handler can close it as well.
				mConfirmDialog = new Dialog(TabBirthdayActivity.this, R.style.Theme_ConfirmDialog);
				mConfirmDialog.setContentView(R.layout.confirm_dialog);
			
				TextView mConfirmDialogDate = (TextView) mConfirmDialog.findViewById(R.id.dialogDate);
				TextView mConfirmDialogTitle = (TextView) mConfirmDialog.findViewById(R.id.dialogTitle);
				TextView mConfirmDialogSummary = (TextView) mConfirmDialog.findViewById(R.id.dialogSummary);
				TextView mConfirmDialogSummaryTitle = (TextView) mConfirmDialog.findViewById(R.id.dialogSummaryTitle);
				TextView mConfirmDialogType = (TextView) mConfirmDialog.findViewById(R.id.dialogType);
				TextView mConfirmDialogMessage = (TextView) mConfirmDialog.findViewById(R.id.dialogMessage);
			
				mConfirmDialogDate.setText(mRegistAtList[position]);
				mConfirmDialogTitle.setText(mTitleList[position]);
				mConfirmDialogSummary.setText(mSummaryList[position]);
				mConfirmDialogSummaryTitle.setText(R.string.dialog_summary_title);
				mConfirmDialogType.setText(getString(R.string.tab_name_birthday));
				// Splits the stored date on "/" into year, month and day strings for getTypeCount;
				// a stored date with fewer than two slashes would throw here.
				String mTypeCount[] = mRegistAtList[position].split("/");
				mConfirmDialogMessage.setText(Difference.getTypeCount(mTypeCount[0], mTypeCount[1], mTypeCount[2]) + getString(R.string.dialog_type_count_birthday));
				
				// Copies the row into the mEdit* fields before the edit button can be pressed;
				// onClick's edit branch reads only these.
				mEditRegistAt = mRegistAtList[position];
				mEditTitle = mTitleList[position];
				mEditSummary = mSummaryList[position];
                mEditPrimaryId = mPrimaryKeyList[position];
                

				// mEditBtn is replaced with this dialog's button each time, so the identity check
				// in onClick matches the newest confirm dialog.
				mEditBtn = (Button) mConfirmDialog.findViewById(R.id.edit);
				mEditBtn.setOnClickListener(TabBirthdayActivity.this);
				
				Button mDeleteBtn = (Button) mConfirmDialog.findViewById(R.id.delete);
				mDeleteBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Deletes by the primary key at mPositionId, closes the dialog, then
						// rebuilds the list so positions match the store again, and refreshes the
						// widget last.
						MainStore.delete(Integer.parseInt(mPrimaryKeyList[mPositionId]));
						Toast.makeText(TabBirthdayActivity.this,getString(R.string.dialog_delete_complete),Toast.LENGTH_SHORT).show();
						mConfirmDialog.cancel();
						setListView();
                        callWidget();
					}
				});
				
				Button mCloseBtn = (Button) mConfirmDialog.findViewById(R.id.dialogClose);
				mCloseBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						mConfirmDialog.cancel();
					}
				});
				mConfirmDialog.show();
			}
		});
	}

	/**
	 * Handles both the add button and a confirm dialog's edit button. The shared setup inflates a
	 * new edit dialog, fills placeholder title and summary text, checks the birthday radio and
	 * sets mRegistType to birthday. Each branch then attaches its own listeners and shows the
	 * dialog. Any other view builds the dialog but never shows it.
	 */
	public void onClick(View v) {
		mEditAddDialog = new Dialog(this, R.style.Theme_EditAddDialog);
		LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.edit_add, null);
		mEditAddDialog.setContentView(layout);

		mEditDialogTitle = (TextView) mEditAddDialog.findViewById(R.id.dialogTitle);
		mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
        
		mTitleEditText = (EditText) mEditAddDialog.findViewById(R.id.titleEditText);
		mSummaryEditText = (EditText) mEditAddDialog.findViewById(R.id.summaryEditText);
        
        mTitleEditText.setText(getString(R.string.tab_name_birthday) + getString(R.string.dialog_ttitle_first_message));
        mSummaryEditText.setText(getString(R.string.dialog_summary_title));

		RadioGroup mRadioGroup = (RadioGroup) mEditAddDialog.findViewById(R.id.radiogroup);
		mAnniversaryRadioBtn = (RadioButton) mEditAddDialog.findViewById(R.id.annivasaryRadioBtn);
		mScheduleRadioBtn = (RadioButton) mEditAddDialog.findViewById(R.id.scheduleRadioBtn);
        mBirthdayRadioBtn = (RadioButton) mEditAddDialog.findViewById(R.id.birthdayRadioBtn);
		Button mRegistCompleteBtn = (Button) mEditAddDialog.findViewById(R.id.registCompleteBtn);
		Button mRegistCancelBtn = (Button) mEditAddDialog.findViewById(R.id.registCancelBtn);

        // The radio is checked before any change listener is attached, so this initial check
        // triggers no listener.
        mBirthdayRadioBtn.setChecked(true);
        mRegistType = getString(R.string.tab_birthday);
		
		mRegistAtBtn = (Button) mEditAddDialog.findViewById(R.id.registDateBtn);

		if ( v == mAddBtn ) {
			// Resets both flags so the placeholders count as untouched, and greys both fields to
			// mark them as hints.
			TITLE_FLG = SUMMARY_FLG = false;
            mTitleEditText.setTextColor(0xFF808080);
            mSummaryEditText.setTextColor(0xFF808080);

			// Uses Cal's 0-based month; the button text adds 1, so a Calendar month of 2 shows as
			// 3.
			mYearValue = Cal.get(Calendar.YEAR);
			mMonthValue = Cal.get(Calendar.MONTH);
			mDayValue = Cal.get(Calendar.DAY_OF_MONTH);
			
			mRegistAtBtn.setText(String.valueOf(mYearValue) + "/" + String.valueOf(mMonthValue + 1) + "/" + String.valueOf(mDayValue));
			
			// The title clears on its first click, the summary on its first focus. Each sets its flag
			// so later checks know the user replaced the placeholder.
			mTitleEditText.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if (TITLE_FLG) return; // 入力済みのタイトルは消さない
					mTitleEditText.setText("");
                    mTitleEditText.setTextColor(Color.BLACK);
                    TITLE_FLG = true;
				}
			});

			mSummaryEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
					if( hasFocus && !SUMMARY_FLG ){
                        mSummaryEditText.setText("");
                        mSummaryEditText.setTextColor(Color.BLACK);
                        SUMMARY_FLG = true;
                    }
				}
			});
			
			// Switching type in the add dialog changes the stored type and the dialog heading, and
			// swaps the placeholder title to match while the user has not replaced it.
			mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if ( mAnniversaryRadioBtn.isChecked() ){
						mRegistType = getString(R.string.tab_anniversary);
						mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
                        if ( !TITLE_FLG ){
                            mTitleEditText.setText(getString(R.string.tab_name_anniversary) +
                                    getString(R.string.dialog_ttitle_first_message));
                        }
					}else if (mScheduleRadioBtn.isChecked()){
						mRegistType = getString(R.string.tab_schedule);
						mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
                        if ( !TITLE_FLG ){
                            mTitleEditText.setText(getString(R.string.tab_name_schedule) +
                                    getString(R.string.dialog_ttitle_first_message));
                        }
					}else {
						mRegistType = getString(R.string.tab_birthday);
						mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
                        if ( !TITLE_FLG ) {
                            mTitleEditText.setText(getString(R.string.tab_name_birthday) +
                                    getString(R.string.dialog_ttitle_first_message));
                        }
					}
				}
			});
			
			mRegistAtBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					DatePickerDialog datePickerDialog =
					new DatePickerDialog(TabBirthdayActivity.this ,new OnDateSetListener() {
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// DatePickerDialog reports a 0-based month, so monthOfYear 2 is
								// shown and later stored as changeFormat(3). The raw 0-based value
								// is kept in mMonthValue so that reopening the picker starts on
								// the chosen date.
								mRegistAtBtn.setText(String.valueOf(year) + "/" + Difference.changeFormat(monthOfYear + 1) + "/" + Difference.changeFormat(dayOfMonth));
								mYearValue = year;
								mMonthValue = monthOfYear;
								mDayValue = dayOfMonth;
							}
						}, mYearValue, mMonthValue, mDayValue);
					datePickerDialog.show();
				}
			});
			
			mRegistCompleteBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
                    // A summary that still equals the placeholder and was never focused is saved
                    // as empty.
                    if ( mSummary.toString().equals(getString(R.string.dialog_summary_title)) && !SUMMARY_FLG ){
                        mSummary = "";
                    }
                    
					// Checks run in order and stop at the first failure: missing or untouched
					// title, title over 20 characters, summary over 50 characters. The
					// missing-title toast names the currently selected type.
					if ( mTitle.length() == 0 || !TITLE_FLG ){
						if ( mRegistType.equals(getString(R.string.tab_anniversary)) ){
							Toast.makeText(TabBirthdayActivity.this,getString(R.string.tab_anniversary)+getString(R.string.dialog_err_title_null),Toast.LENGTH_SHORT).show();
						}else if ( mRegistType.equals(getString(R.string.tab_birthday) )){
							Toast.makeText(TabBirthdayActivity.this,getString(R.string.tab_birthday)+getString(R.string.dialog_err_title_null),Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(TabBirthdayActivity.this,getString(R.string.tab_schedule)+getString(R.string.dialog_err_title_null),Toast.LENGTH_SHORT).show();
						}
					} else if ( mTitle.length() > 20 ) {
                        Toast.makeText(TabBirthdayActivity.this,
                                getString(R.string.dialog_err_title_over),Toast.LENGTH_SHORT).show();
                    } else if ( mSummary.length() > 50 ){
                        Toast.makeText(TabBirthdayActivity.this,
                                getString(R.string.dialog_err_summary_over),Toast.LENGTH_SHORT).show();
                    } else {
						// Stores the picked date as "year/month/day" with the month turned back to
						// 1-based; the list is rebuilt before the dialog closes, and the widget is
						// refreshed last.
						MainStore.add(mRegistType, mTitle.toString(), mSummary.toString(), String.valueOf(mYearValue) + "/" +
								Difference.changeFormat((mMonthValue + 1)) + "/" + Difference.changeFormat(mDayValue));
						Toast.makeText(TabBirthdayActivity.this,getString(R.string.dialog_regist_complete),Toast.LENGTH_SHORT).show();
						setListView();
						mEditAddDialog.cancel();
                        callWidget();
					}
				}
			});
			
			mRegistCancelBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					mEditAddDialog.cancel();
				}
			});
			
			mEditAddDialog.show();
		} else if ( v == mEditBtn ) {
			
			// Turns the stored "year/month/day" string back into picker values; a month of "03"
			// parses to 3 and is kept as 2, the 0-based form DatePickerDialog expects.
			String[] mRegistAt = mEditRegistAt.split("/");
			
			mYearValue = Integer.parseInt(mRegistAt[0]);
			mMonthValue = Integer.parseInt(mRegistAt[1]) - 1;
			mDayValue = Integer.parseInt(mRegistAt[2]);
			
			mRegistAtBtn.setText(mEditRegistAt);
			mTitleEditText.setText(mEditTitle);
			mSummaryEditText.setText(mEditSummary);

			// In edit mode the type radios change only the type and the heading; the existing
			// title is left as it is, because no placeholder is involved.
			mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if ( mAnniversaryRadioBtn.isChecked() ){
						mRegistType = getString(R.string.tab_anniversary);
						mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
					}else if (mScheduleRadioBtn.isChecked()){
						mRegistType = getString(R.string.tab_schedule);
						mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
					}else {
						mRegistType = getString(R.string.tab_birthday);
						mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
					}
				}
			});
			
			mRegistAtBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					DatePickerDialog datePickerDialog =
					new DatePickerDialog(TabBirthdayActivity.this ,new OnDateSetListener() {
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								mRegistAtBtn.setText(String.valueOf(year) + "/" + Difference.changeFormat(monthOfYear + 1) + "/" + Difference.changeFormat(dayOfMonth));
								mYearValue = year;
								mMonthValue = monthOfYear;
								mDayValue = dayOfMonth;
							}
						}, mYearValue, mMonthValue, mDayValue);
					datePickerDialog.show();
				}
			});
	
			mRegistCompleteBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					// Unlike the add branch, only an empty title is rejected, since this branch
					// never sets TITLE_FLG; the length limits are the same.
					if ( mTitle.length() == 0 ){
						if ( mRegistType.equals(getString(R.string.tab_anniversary)) ){
							Toast.makeText(TabBirthdayActivity.this,getString(R.string.tab_anniversary)+getString(R.string.dialog_err_title_null),Toast.LENGTH_SHORT).show();
						}else if ( mRegistType.equals(getString(R.string.tab_birthday) )){
							Toast.makeText(TabBirthdayActivity.this,getString(R.string.tab_birthday)+getString(R.string.dialog_err_title_null),Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(TabBirthdayActivity.this,getString(R.string.tab_schedule)+getString(R.string.dialog_err_title_null),Toast.LENGTH_SHORT).show();
						}
					} else if ( mTitle.length() > 20 ) {
                        Toast.makeText(TabBirthdayActivity.this,
                                getString(R.string.dialog_err_title_over),Toast.LENGTH_SHORT).show();
                    } else if ( mSummary.length() > 50 ){
                    Toast.makeText(TabBirthdayActivity.this,
                            getString(R.string.dialog_err_summary_over),Toast.LENGTH_SHORT).show();
                    } else {
						// Updates the row keyed by mEditPrimaryId, under a different type if the
						// radio was changed. It then closes both the edit dialog and the confirm
						// dialog, because the confirm dialog would show stale data.
						MainStore.update(Integer.parseInt(mEditPrimaryId), mRegistType, mTitle.toString(), mSummary.toString(), String.valueOf(mYearValue) + "/" +
								Difference.changeFormat((mMonthValue + 1)) + "/" + Difference.changeFormat(mDayValue));
						mEditAddDialog.cancel();
						mConfirmDialog.cancel();
						Toast.makeText(TabBirthdayActivity.this,getString(R.string.dialog_edit_complete),Toast.LENGTH_SHORT).show();
						setListView();
                        callWidget();
					}
				}
			});
			
			mRegistCancelBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					mEditAddDialog.cancel();
				}
			});
			
			mEditAddDialog.show();
		}
	}

    // Refreshes the widget only when its service is already running
    public void callWidget(){
        // Looks through at most 100 running services for one whose short class name is the widget
        // service relative to the app package. Only then does it send that service another start
        // command. If nothing matches, nothing is started.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = activityManager.getRunningServices(100);
        if ( runningService != null ){
            for (ActivityManager.RunningServiceInfo srvInfo : runningService) {
                if ( srvInfo.service.getShortClassName().equals(".widget.WidgetService") ) {
                    Intent intentService = new Intent(this, WidgetService.class);
                    startService(intentService);
                }
            }
        }
    }

	/**
	 * Adds two items, a portal link and a feedback mail composer, both handled in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        menu.add(0,MENU_ID1,0,R.string.menu_portal)
            .setIcon(R.drawable.ic_tab_more_apps);
        menu.add(0, MENU_ID2, 0, R.string.menu_feed)
                .setIcon(R.drawable.ic_tab_feed);
		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
            case MENU_ID1:
		        // Opens the portal address in whatever app handles ACTION_VIEW for it.
		        Intent intent_url = new Intent(Intent.ACTION_VIEW, Uri.parse(Portal_Url));
		        startActivity(intent_url);
                break;
            case MENU_ID2:
                // Asks before composing feedback. The positive button starts a mailto SENDTO
                // intent with an empty body and a subject built from the app name; the negative
                // button only dismisses the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TabBirthdayActivity.this);
                alertDialogBuilder.setTitle(R.string.feed_title);
                alertDialogBuilder.setMessage(R.string.feed_message);
                alertDialogBuilder.setPositiveButton(R.string.feed_positive,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", FeedBack_Address, null));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "]Support");
                        startActivity(sendIntent);
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.feed_negative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialogBuilder.setCancelable(true);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            default:
                // Unknown items go to the default handling, and its result is returned.
                result = super.onOptionsItemSelected(item);
                break;
		}
			return result;
	}
	
	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}
	
	protected void onPause() {
		super.onPause();

	}

	protected void onRestart() {
			super.onRestart();
	}
	
	protected void onResume() {
		super.onResume();
		// 日付をまたいで戻っても今日から数える
		Cal = Calendar.getInstance();
		mDifferenceYearValue = Cal.get(Calendar.YEAR);
		mDifferenceMonthValue = Cal.get(Calendar.MONTH) + 1;
		mDifferenceDayValue = Cal.get(Calendar.DAY_OF_MONTH);
		// Rebuilding here applies the new reference day to every row's count.
		setListView();
	}

	protected void onDestroy() {
		super.onDestroy();
        // Releases the ad view and then the ad manager; the null check skips the view if it was
        // never found.
        if (adLayout != null) {
            adLayout.onDestroy();
        }
        AdManager.onDestroy();
	}
}
