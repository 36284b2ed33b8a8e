/*
 * Shows every stored entry (anniversaries, birthdays and schedules) in one list, each with its day
 * count from today, and lets the user add, edit and delete entries through dialogs. setListView
 * reads parallel arrays of title, summary, date, type and key from MainStore and builds the rows.
 * Tapping a row opens a confirm dialog and copies that row's values into the mEdit fields. Both
 * the "+" button and the confirm dialog's edit button land in onClick, which builds the add/edit
 * dialog and branches on the clicked view. Every successful save or delete reloads the list
 * through setListView and then calls callWidget.
 */
package com.calrevel.CountdownAnniversary;

import android.app.Activity;
import android.app.ActivityManager;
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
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

public class TabAllActivity extends Activity implements OnClickListener {
	/**
	 * Date helper used for the row day counts, the count message in the confirm dialog and the
	 * text form of picked dates.
	 */
	private DateCalculationsHelper Difference;
	private MainStore MainStore;
	private Button mAddBtn;
	private Dialog mEditAddDialog;
	private Dialog mConfirmDialog;
	/**
	 * Type string saved with the entry; preset from the tapped row when the dialog opens and
	 * changed by the radio buttons.
	 */
	private String mRegistType = "";
	private Button mRegistAtBtn;
	private Button mEditBtn;
	private Calendar Cal;
	/**
	 * Copy of the tapped row's date, title, summary and key, taken in the row click handler; the
	 * edit branch of onClick uses them to prefill the dialog and to choose the row to update.
	 */
	private String mEditRegistAt = "";
	private String mEditTitle = "";
	private String mEditSummary = "";
	private String mEditPrimaryId = "";
	private TextView mEditDialogTitle;
	/**
	 * Parallel arrays filled by setListView; index i in each belongs to list row i, and
	 * mPositionId indexes all of them.
	 */
	private String[] mRegistAtList;
	private String[] mTitleList;
	private String[] mSummaryList;
	private String[] mPrimaryKeyList;
	private EditText mTitleEditText;
	private EditText mSummaryEditText;
	private RadioButton mAnniversaryRadioBtn;
	private RadioButton mBirthdayRadioBtn;
	private RadioButton mScheduleRadioBtn;
	/**
	 * One type per row, in array order; when the store is empty it holds a single schedule entry,
	 * so index 0 always exists for the add dialog.
	 */
	private ArrayList<String> Typelist = new ArrayList<String>();
	/**
	 * Date being picked in the add/edit dialog; the month is zero-based there, as DatePickerDialog
	 * expects, and gets +1 only when written as text.
	 */
	private int mYearValue = 0;
	private int mMonthValue = 0;
	private int mDayValue = 0;
	/**
	 * Reference date for the day counts, with a one-based month.
	 */
	private int mDifferenceYearValue = 0;
	private int mDifferenceMonthValue = 0;
	private int mDifferenceDayValue = 0;
	/**
	 * Row last tapped; it also decides which type the add dialog preselects.
	 */
	private int mPositionId = 0;
	/**
	 * Set once the user has cleared the placeholder in the title or summary field; the add path
	 * refuses to save while TITLE_FLG is false.
	 */
	private boolean TITLE_FLG = false;
	private boolean SUMMARY_FLG = false;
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

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tab);

		adLayout = (AdLayout)findViewById(R.id.adlayout);
		// The listener's callbacks are empty, so ad events are ignored.
		adLayout.setAdLayoutListener(new AdLayoutListener() {
		   public void onReceiveAd(int adNum) {
		   }

		   public void onFailedToReceiveAd(int adNum) {
		   }

		   public void onClickAd(int adNum) {
		   }
		});

		Difference = new DateCalculationsHelper(this);
		MainStore = new MainStore(this);
		mAddBtn = (Button) findViewById(R.id.newAdd);
		mAddBtn.setOnClickListener(this);
		TextView mListTitle = (TextView) findViewById(R.id.listTitle);
		mListTitle.setText(getString(R.string.list_name_all));
		// Kept as a field because the add branch of onClick reads today's date from it, and
		// onResume replaces it.
		Cal = Calendar.getInstance();
		mYearValue = Cal.get(Calendar.YEAR);
		mMonthValue = Cal.get(Calendar.MONTH) + 1;
		mDayValue = Cal.get(Calendar.DATE);
		// These hold the date each row's day count is measured against. onResume sets them again,
		// so the count runs from the day the tab was last shown.
		mDifferenceYearValue = Cal.get(Calendar.YEAR);
		mDifferenceMonthValue = Cal.get(Calendar.MONTH) + 1;
		mDifferenceDayValue = Cal.get(Calendar.DATE);
		setListView();
	}

	// リストビューのセットメソッド
	public void setListView() {
		// Rebuilds the whole list from the store on each call and reinstalls the row click
		// handler; every add, edit and delete ends here, which keeps the arrays, Typelist and the
		// adapter in step.
		List<Object> list = new ArrayList<Object>();
		list.clear();
		// Typelist is replaced rather than appended to, so repeated reloads don't make it grow.
		Typelist = new ArrayList<String>();
		ListView mListView = (ListView) findViewById(R.id.listview);
		// カスタムアダプタ
		// DBから取得データをセット
		mTitleList = MainStore.getAllWhereFromType(getString(R.string.db_title));
		mSummaryList = MainStore.getAllWhereFromType(getString(R.string.db_summary));
		mRegistAtList = MainStore.getAllWhereFromType(getString(R.string.db_regist_at));
		String[] mTypeList = MainStore.getAllWhereFromType(getString(R.string.db_type));
		mPrimaryKeyList = MainStore.getAllPrimaryKeyFromType();
		if (mTitleList.length == 0) {
			Typelist.add(getString(R.string.tab_schedule));
		}
		for (int mListCount = 0; mListCount < mTitleList.length; mListCount++) {
			CustomData data = new CustomData();
			data.setTitle(mTitleList[mListCount]);
			// The reference date is built as "year/month/day" text with a one-based month
			// (Calendar.MONTH 0 becomes 1) and parsed by the Date string constructor, in the same
			// way as the stored date.
			Date today = new Date(mDifferenceYearValue + "/" + mDifferenceMonthValue + "/" + mDifferenceDayValue);
			Date registDay = new Date(mRegistAtList[mListCount]);
			long mDifference = Difference.countDaysFromAnniversary(today, registDay);
			// %03d pads to at least three characters: 7 becomes "007", 1234 stays "1234" and -5
			// becomes "-05".
			data.setManyDays(String.format("%03d", mDifference));
			data.setSummary(mSummaryList[mListCount]);
			data.setRegistAt(mRegistAtList[mListCount]);
			data.setType(mTypeList[mListCount]);
			// Any type other than anniversary or birthday, including unknown strings, is listed as
			// a schedule.
			if (mTypeList[mListCount].equals(getString(R.string.tab_anniversary))) {
				Typelist.add(getString(R.string.tab_anniversary));
			} else if (mTypeList[mListCount].equals(getString(R.string.tab_birthday))) {
				Typelist.add(getString(R.string.tab_birthday));
			} else {
				Typelist.add(getString(R.string.tab_schedule));
			}
			list.add(data);
		}
		final CustomAdapter customAdapter = new CustomAdapter(this, 0, list, getString(R.string.tab_all));
		mListView.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the parallel arrays directly because rows were added in
				// array order.
				mPositionId = position;
				// DialogのViewを設定
				mConfirmDialog = new Dialog(TabAllActivity.this, R.style.Theme_ConfirmDialog);
				mConfirmDialog.setContentView(R.layout.confirm_dialog);
				TextView mConfirmDialogDate = (TextView) mConfirmDialog.findViewById(R.id.dialogDate);
				TextView mConfirmDialogTitle = (TextView) mConfirmDialog.findViewById(R.id.dialogTitle);
				TextView mConfirmDialogSummary = (TextView) mConfirmDialog.findViewById(R.id.dialogSummary);
				TextView mConfirmDialogSummaryTitle = (TextView) mConfirmDialog.findViewById(R.id.dialogSummaryTitle);
				TextView mConfirmDialogType = (TextView) mConfirmDialog.findViewById(R.id.dialogType);
				TextView mConfirm_dialog_message = (TextView) mConfirmDialog.findViewById(R.id.dialogMessage);

				mConfirmDialogDate.setText(mRegistAtList[mPositionId]);
				mConfirmDialogTitle.setText(mTitleList[mPositionId]);
				mConfirmDialogSummary.setText(mSummaryList[mPositionId]);
				mConfirmDialogSummaryTitle.setText(R.string.dialog_summary_title);

				// タイトルが”記念日”の場合表示をかえる
				if (Typelist.get(mPositionId).equals(getString(R.string.tab_anniversary))) {
					mConfirmDialogType.setText(getString(R.string.tab_name_anniversary));
					String[] array = mRegistAtList[mPositionId].split("/");
					mConfirm_dialog_message.setText(Difference.getTypeCount(array[0], array[1], array[2])
							+ getString(R.string.dialog_type_count_anniversary));
				} else if (Typelist.get(mPositionId).equals(getString(R.string.tab_birthday))) {
					mConfirmDialogType.setText(getString(R.string.tab_name_birthday));
					String[] array = mRegistAtList[mPositionId].split("/");
					mConfirm_dialog_message.setText(Difference.getTypeCount(array[0], array[1], array[2])
							+ getString(R.string.dialog_type_count_birthday));
				} else {
					mConfirmDialogType.setText(getString(R.string.tab_name_schedule));
				}
				// The edit button reaches onClick through the activity itself, and onClick reads
				// these copies rather than the arrays.
				mEditRegistAt = mRegistAtList[mPositionId];
				mEditTitle = mTitleList[mPositionId];
				mEditSummary = mSummaryList[mPositionId];
				mEditPrimaryId = mPrimaryKeyList[mPositionId];
				// @id/edit
				mEditBtn = (Button) mConfirmDialog.findViewById(R.id.edit);
				// The activity is the listener, so onClick tells this button from the add button
				// by comparing the view against mEditBtn.
				mEditBtn.setOnClickListener(TabAllActivity.this);
				// @id/delete
				Button mDeleteBtn = (Button) mConfirmDialog.findViewById(R.id.delete);
				mDeleteBtn.setOnClickListener(new OnClickListener() {
					// 削除
					public void onClick(View v) {
						// Deletes by the stored key of the tapped row; the reload comes after the
						// delete so the arrays no longer contain the row, and then the widget
						// service is nudged.
						MainStore.delete(Integer.parseInt(mPrimaryKeyList[mPositionId]));
						Toast.makeText(TabAllActivity.this, getString(R.string.dialog_delete_complete),
								Toast.LENGTH_SHORT).show();
						mConfirmDialog.cancel();
						setListView();
						callWidget();
					}
				});

				// DialogのClose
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

	// 追加、編集画面
	public void onClick(View v) {

		// 追加、編集のViewを設定
		mEditAddDialog = new Dialog(TabAllActivity.this, R.style.Theme_EditAddDialog);
		// Each click inflates a fresh dialog, so the fields and listeners set below belong to that
		// dialog; add and edit share this setup before branching on v.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.edit_add, null);
		mEditAddDialog.setContentView(layout);
		// dialogタイトル用TextView
		mEditDialogTitle = (TextView) mEditAddDialog.findViewById(R.id.dialogTitle);
		mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
		// タイトルinput用EditText定義
		mTitleEditText = (EditText) mEditAddDialog.findViewById(R.id.titleEditText);
		// サマリーinput用EditText定義
		mSummaryEditText = (EditText) mEditAddDialog.findViewById(R.id.summaryEditText);
		// ラジオボタンタイプ用の定義
		RadioGroup mRadioGroup = (RadioGroup) mEditAddDialog.findViewById(R.id.radiogroup);
		// 記念日用RadioButton定義
		mAnniversaryRadioBtn = (RadioButton) mEditAddDialog.findViewById(R.id.annivasaryRadioBtn);
		// 予定用RadioButton定義
		mScheduleRadioBtn = (RadioButton) mEditAddDialog.findViewById(R.id.scheduleRadioBtn);
		// 誕生日用RadioButton定義
		mBirthdayRadioBtn = (RadioButton) mEditAddDialog.findViewById(R.id.birthdayRadioBtn);
		// 登録完了のButton定義
		Button registCompleteBtn = (Button) mEditAddDialog.findViewById(R.id.registCompleteBtn);
		// 登録キャンセルのButton定義
		Button registCancelBtn = (Button) mEditAddDialog.findViewById(R.id.registCancelBtn);

		// 削除でリストが短くなった場合は先頭の位置を使う
		if (mPositionId >= Typelist.size()) {
			mPositionId = 0;
		}

		// リスト選択時のタイトル文字列、RadioButtonのチェック設定
		// 初期値が何もない場合は予定にする
		if (Typelist.get(mPositionId).equals("")) {
			mScheduleRadioBtn.setChecked(true);
			mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
			mRegistType = getString(R.string.tab_schedule);
			mTitleEditText.setText(getString(R.string.tab_name_schedule)
					+ getString(R.string.dialog_ttitle_first_message));
		} else if (Typelist.get(mPositionId).equals(getString(R.string.tab_anniversary))) {
			mAnniversaryRadioBtn.setChecked(true);
			mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
			mRegistType = getString(R.string.tab_anniversary);
			mTitleEditText.setText(getString(R.string.tab_name_anniversary)
					+ getString(R.string.dialog_ttitle_first_message));
		} else if (Typelist.get(mPositionId).equals(getString(R.string.tab_birthday))) {
			mBirthdayRadioBtn.setChecked(true);
			mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
			mRegistType = getString(R.string.tab_birthday);
			mTitleEditText.setText(getString(R.string.tab_name_birthday)
					+ getString(R.string.dialog_ttitle_first_message));
		} else {
			mScheduleRadioBtn.setChecked(true);
			mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
			mRegistType = getString(R.string.tab_schedule);
			mTitleEditText.setText(getString(R.string.tab_name_schedule)
					+ getString(R.string.dialog_ttitle_first_message));
		}

		// The summary starts as placeholder text; the add path saves it as empty if the field was
		// never focused.
		mSummaryEditText.setText(getString(R.string.dialog_summary_title));

		// 登録日用ボタン設定
		mRegistAtBtn = (Button) mEditAddDialog.findViewById(R.id.registDateBtn);

		// 「＋」ボタンがクリックされた時。追加ボタン
		if (v == mAddBtn) {
			// The flags are reset for each new dialog, and the placeholders stay grey until the
			// field is touched.
			TITLE_FLG = SUMMARY_FLG = false;
			mTitleEditText.setTextColor(0xFF808080);
			mSummaryEditText.setTextColor(0xFF808080);
			// A new entry starts from the date in Cal, which was taken in onCreate or the last
			// onResume; the month is zero-based, so the label adds 1.
			mYearValue = Cal.get(Calendar.YEAR);
			mMonthValue = Cal.get(Calendar.MONTH);
			mDayValue = Cal.get(Calendar.DATE);
			mRegistAtBtn.setText(String.valueOf(mYearValue) + "/" + String.valueOf(mMonthValue + 1) + "/"
					+ String.valueOf(mDayValue));

			// titleイベント
			mTitleEditText.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (TITLE_FLG) return; // 入力済みのタイトルは消さない
					mTitleEditText.setText("");
					mTitleEditText.setTextColor(Color.BLACK);
					TITLE_FLG = true;
				}
			});

			// summaryイベント
			mSummaryEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && !SUMMARY_FLG) {
						mSummaryEditText.setText("");
						mSummaryEditText.setTextColor(Color.BLACK);
						SUMMARY_FLG = true;
					}
				}
			});

			// タイプラジオボタンイベント
			mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// A type change swaps the title placeholder only while the user has not yet
					// touched the title field.
					if (mAnniversaryRadioBtn.isChecked()) {
						// 記念日を選択した場合
						mRegistType = getString(R.string.tab_anniversary);
						mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
						if (!TITLE_FLG) {
							mTitleEditText.setText(getString(R.string.tab_name_anniversary)
									+ getString(R.string.dialog_ttitle_first_message));
						}
					} else if (mScheduleRadioBtn.isChecked()) {
						// 予定を選択した場合
						mRegistType = getString(R.string.tab_schedule);
						mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
						if (!TITLE_FLG) {
							mTitleEditText.setText(getString(R.string.tab_name_schedule)
									+ getString(R.string.dialog_ttitle_first_message));
						}
					} else {
						// 誕生日を選択した場合
						mRegistType = getString(R.string.tab_birthday);
						mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
						if (!TITLE_FLG) {
							mTitleEditText.setText(getString(R.string.tab_name_birthday)
									+ getString(R.string.dialog_ttitle_first_message));
						}
					}
				}
			});

			// 登録日ボタンイベント
			mRegistAtBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The picker opens at the date chosen last; onDateSet stores the zero-based
					// month and rewrites the button label.
					final DatePickerDialog datePickerDialog = new DatePickerDialog(TabAllActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view, int Year, int monthOfYear, int dayOfMonth) {
									mRegistAtBtn.setText(String.valueOf(Year) + "/" + Difference.changeFormat(monthOfYear + 1)
											+ "/" + Difference.changeFormat(dayOfMonth));
									mYearValue = Year;
									mMonthValue = monthOfYear;
									mDayValue = dayOfMonth;
								}
							}, mYearValue, mMonthValue, mDayValue);
					datePickerDialog.show();
				}
			});

			// 登録完了イベント
			registCompleteBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					// An untouched placeholder summary is saved as "": if the field was never
					// focused, its text equals the placeholder and SUMMARY_FLG is false. If the
					// user focused it and typed the placeholder text again, the text is kept.
					if (mSummary.toString().equals(getString(R.string.dialog_summary_title))) {
						if (!SUMMARY_FLG) {
							mSummary = "";
						}
					}
					// A title counts only when it is non-empty and its placeholder was cleared;
					// the error toast names the current type, and the dialog stays open.
					if (mTitle.length() == 0 || !TITLE_FLG) {
						if (mRegistType.equals(getString(R.string.tab_anniversary))) {
							Toast.makeText(TabAllActivity.this,
									getString(R.string.tab_anniversary) + getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						} else if (mRegistType.equals(getString(R.string.tab_birthday))) {
							Toast.makeText(TabAllActivity.this,
									getString(R.string.tab_birthday) + getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(TabAllActivity.this,
									getString(R.string.tab_schedule) + getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// The title may have at most 20 characters and the summary at most 50. A
						// 21-character title shows the over-length toast and nothing is saved.
						if (mTitle.length() > 20) {
							Toast.makeText(TabAllActivity.this, getString(R.string.dialog_err_title_over),
									Toast.LENGTH_SHORT).show();
						} else if (mSummary.length() > 50) {
							Toast.makeText(TabAllActivity.this, getString(R.string.dialog_err_summary_over),
									Toast.LENGTH_SHORT).show();
						} else {
							// The date is saved as year/month/day, with the month turned back to
							// one-based.
							MainStore.add(mRegistType, mTitle.toString(), mSummary.toString(), (String
									.valueOf(mYearValue) + "/" + Difference.changeFormat(mMonthValue + 1) + "/" + Difference.changeFormat(mDayValue)));
							mEditAddDialog.cancel();
							Toast.makeText(TabAllActivity.this, getString(R.string.dialog_regist_complete),
									Toast.LENGTH_SHORT).show();
							setListView();
							callWidget();
						}
					}
				}
			});

			// 登録キャンセルイベント
			registCancelBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					mEditAddDialog.cancel();
				}
			});
			mEditAddDialog.show();
		} else if (v == mEditBtn) {
			// 編集ボタンがクリックされた時
			String[] mRegistAt = mEditRegistAt.split("/");
			mYearValue = Integer.parseInt(mRegistAt[0]);
			mMonthValue = Integer.parseInt(mRegistAt[1]) - 1;
			mDayValue = Integer.parseInt(mRegistAt[2]);
			mRegistAtBtn.setText(mEditRegistAt);
			mTitleEditText.setText(mEditTitle);
			mSummaryEditText.setText(mEditSummary);

			// タイプラジオボタンイベント
			mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (mAnniversaryRadioBtn.isChecked()) {
						// 記念日を選択した場合
						mRegistType = getString(R.string.tab_anniversary);
						mEditDialogTitle.setText(getString(R.string.dialog_title_anniversary));
					} else if (mScheduleRadioBtn.isChecked()) {
						// 予定を選択した場合
						mRegistType = getString(R.string.tab_schedule);
						mEditDialogTitle.setText(getString(R.string.dialog_title_schedule));
					} else {
						// 誕生日を選択した場合
						mRegistType = getString(R.string.tab_birthday);
						mEditDialogTitle.setText(getString(R.string.dialog_title_birthday));
					}
				}
			});

			// 登録日ボタンイベント
			mRegistAtBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					final DatePickerDialog datePickerDialog = new DatePickerDialog(TabAllActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view, int Year, int monthOfYear, int dayOfMonth) {
									mRegistAtBtn.setText(String.valueOf(Year) + "/" + Difference.changeFormat(monthOfYear + 1)
											+ "/" + Difference.changeFormat(dayOfMonth));
									mYearValue = Year;
									mMonthValue = monthOfYear;
									mDayValue = dayOfMonth;
								}
							}, mYearValue, mMonthValue, mDayValue);
					datePickerDialog.show();
				}
			});

			// 登録完了イベント
			registCompleteBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CharSequence mTitle = mTitleEditText.getText();
					CharSequence mSummary = mSummaryEditText.getText();
					// The edit check needs only a non-empty title; the flags are not consulted, so
					// the prefilled title is accepted.
					if (mTitle.length() == 0) {
						if (mRegistType.equals(getString(R.string.tab_anniversary))) {
							Toast.makeText(TabAllActivity.this,
									getString(R.string.tab_anniversary) + getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						} else if (mRegistType.equals(getString(R.string.tab_birthday))) {
							Toast.makeText(TabAllActivity.this,
									getString(R.string.tab_birthday) + getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(TabAllActivity.this,
									getString(R.string.tab_schedule) + getString(R.string.dialog_err_title_null),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if (mTitle.length() > 20) {
							Toast.makeText(TabAllActivity.this, getString(R.string.dialog_err_title_over),
									Toast.LENGTH_SHORT).show();
						} else if (mSummary.length() > 50) {
							Toast.makeText(TabAllActivity.this, getString(R.string.dialog_err_summary_over),
									Toast.LENGTH_SHORT).show();
						} else {
							// Updates the row whose key was copied at the tap, then closes the
							// confirm dialog as well, since it still shows the old values.
							MainStore.update(Integer.parseInt(mEditPrimaryId), mRegistType, mTitle.toString(), mSummary.toString(),
									(String.valueOf(mYearValue) + "/" + Difference.changeFormat(mMonthValue + 1) + "/" + Difference
											.changeFormat(mDayValue)));
							mEditAddDialog.cancel();
							mConfirmDialog.cancel();
							Toast.makeText(TabAllActivity.this, getString(R.string.dialog_edit_complete),
									Toast.LENGTH_SHORT).show();
							setListView();
							callWidget();
						}
					}
				}
			});

			// 登録キャンセルイベント
			registCancelBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					mEditAddDialog.cancel();
				}
			});

			mEditAddDialog.show();
		}
	}

	// ウィジェットのサービス起動
	public void callWidget() {
		// Starts WidgetService only when it appears among the first 100 running services, so an
		// already running service gets another start request. Nothing is started when the service
		// isn't running.
		ActivityManager lam = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> lservices = lam.getRunningServices(100);
		if (lservices != null) {
			for (ActivityManager.RunningServiceInfo srvInfo : lservices) {
				if (srvInfo.service.getShortClassName().equals(".widget.WidgetService")) {
					Intent intentService = new Intent(TabAllActivity.this, WidgetService.class);
					startService(intentService);
				}
			}
		}
	}
	
	/*
	 * オプションメニュー作成
	 * 
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Two fixed items: the portal link and feedback.
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_ID1, Menu.NONE, R.string.menu_portal).setIcon(
				R.drawable.ic_tab_more_apps);
		menu.add(Menu.NONE, MENU_ID2, Menu.NONE, R.string.menu_feed).setIcon(
				R.drawable.ic_tab_feed);
		return true;
	}

	/*
	 * オプションメニュー作成 メニュー表示処理
	 * 
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	/**
	 * 選択されたメニューのアイテムに対して、処理を実行する
	 * 
	 * @param item
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case MENU_ID1: {
			// ポータル画面へ遷移
			Intent intent_url = new Intent("android.intent.action.VIEW", Uri
					.parse(Portal_Url));
			startActivity(intent_url);
			break;
		}
		case MENU_ID2: {
			// 意見・要望へ遷移
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(R.string.feed_title);
			alertDialogBuilder.setMessage(R.string.feed_message);
			alertDialogBuilder.setPositiveButton(R.string.feed_positive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent sendIntent = new Intent(
							Intent.ACTION_SENDTO,
							Uri.fromParts("mailto", FeedBack_Address, null));
					sendIntent.putExtra(Intent.EXTRA_TEXT, "");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "["
							+ getString(R.string.app_name) + "]Support");
					startActivity(sendIntent);
				}
			});
			alertDialogBuilder.setNegativeButton(R.string.feed_negative, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			// キャンセル可とする
			alertDialogBuilder.setCancelable(true);
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			break;
		}
		default:
			// Unknown ids fall through to the platform handling.
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	
	// ---Activity 遷移時に呼び出される---//
	public void onStart() {
		super.onStart();
	}

	// ---Activity終了時に呼び出される---//
	public void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
	}

	// 一時停止したActivityの復帰時に呼び出される
	protected void onRestart() {
		super.onRestart();
	}

	// Activityが表示された時に呼び出される
	protected void onResume() {
		super.onResume();
		// 日付をまたいで戻っても今日から数える
		Cal = Calendar.getInstance();
		mDifferenceYearValue = Cal.get(Calendar.YEAR);
		mDifferenceMonthValue = Cal.get(Calendar.MONTH) + 1;
		mDifferenceDayValue = Cal.get(Calendar.DATE);
		setListView();
	}

	// Activity終了時に呼び出される
	protected void onDestroy() {
		super.onDestroy();

		// Releases this screen's ad view, then the ad library's shared manager.
		if (adLayout != null) {
			adLayout.onDestroy();
		}
		AdManager.onDestroy();
	}
}
