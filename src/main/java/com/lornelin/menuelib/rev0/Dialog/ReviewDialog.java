/*
 * Counts calls to show in a private preferences file and, once the stored count reaches five,
 * shows a review request dialog with three buttons. "Review now" and "never" set a flag that makes
 * every later call return at once without counting, while "later" resets the count to zero. If the
 * dialog closes without a button, the count keeps rising past five and each later call shows it
 * again.
 */
package com.lornelin.menuelib.rev0.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lornelin.menuelib.rev0.R;

/**
 * レビュー依頼ダイアログ
 * 起動回数を数え、一定回数に達したらストアでのレビューを依頼する。
 */
public class ReviewDialog {
	private static final String PREF_NAME = "ReviewDialog";
	// 起動回数
	private static final String KEY_COUNT = "launch_count";
	// 以後表示しない
	private static final String KEY_NEVER = "never_show";
	// この起動回数でレビューを依頼する
	private static final int REQUEST_COUNT = 5;

	/**
	 * 起動回数を数え、依頼する回数に達していればダイアログを表示する
	 * 
	 * @param activity
	 * @param icon
	 *            ダイアログのアイコン
	 * @param accountName
	 *            メッセージに入れるアカウント名
	 */
	public static void show(final Activity activity, Drawable icon, String accountName) {
		final SharedPreferences pref = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		if (pref.getBoolean(KEY_NEVER, false)) {
			return;
		}
		// The count is stored before the check, so calls one to four store 1 to 4 and return, and
		// the fifth stores 5 and goes on to the dialog.
		int count = pref.getInt(KEY_COUNT, 0) + 1;
		pref.edit().putInt(KEY_COUNT, count).commit();
		if (count < REQUEST_COUNT) {
			return;
		}

		View view = LayoutInflater.from(activity).inflate(R.layout.common_dialog_request_review, null);
		TextView message = (TextView) view.findViewById(R.id.cd_request_review_text_message);
		message.setText(activity.getString(R.string.common_review_message1) + accountName
				+ activity.getString(R.string.common_review_message2));
		// The dialog is created before the listeners are attached because each of them dismisses
		// it.
		final AlertDialog dialog = new AlertDialog.Builder(activity).setIcon(icon)
				.setTitle(R.string.common_review_title).setView(view).create();

		// 今すぐレビュー：ストアのページを開き、以後は依頼しない
		view.findViewById(R.id.cd_request_review_button_review_now).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The flag is committed before startActivity, so it is kept even if opening the
				// store page throws.
				pref.edit().putBoolean(KEY_NEVER, true).commit();
				dialog.dismiss();
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName())));
			}
		});
		// あとで：数え直す
		view.findViewById(R.id.cd_request_review_button_review_later).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pref.edit().putInt(KEY_COUNT, 0).commit();
				dialog.dismiss();
			}
		});
		// 今後表示しない
		view.findViewById(R.id.cd_request_review_button_never_show_again).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pref.edit().putBoolean(KEY_NEVER, true).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
