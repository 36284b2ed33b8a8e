package com.calrevel.CountdownAnniversary.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Every list query orders by regist_at as text, so the order is only chronological if the stored
 * date strings sort that way.
 */
public class MainStore {
	private static final String		TBL_NAME	= "MemorialCalendarTable";

	private SQLiteDatabase			m_db		= null;
	private DBOpenHelper			m_helper	= null;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 */
	public MainStore(Context context) {
		// DBを開く
	    m_helper = DBOpenHelper.getInstance(context);
		if(m_helper != null) {
		    // Opening takes one count on the shared helper's writable reference.
		    m_db = m_helper.getWritableDatabase();
		} else {
			m_db = null;
		}
	}

	/**
	 * データベースを閉じる
	 */
	public void close() {
		// The database is shared, so it is released through the helper's reference count.
		m_helper.closeWritableDatabase(m_db);
	}

	/**
	 * データ追加
	 * 
	 * @param type
	 * 				種類
	 * @param title
	 *            記念日のタイトル
	 * @param summary
	 *            概要
	 * @param regist_at
	 *            記念日
	 */
	public void add(String type, String title, String summary, String regist_at) {
		ContentValues val = new ContentValues();
		val.put("type", type);
		val.put("title", title);
		val.put("summary", summary);
		val.put("regist_at", regist_at);
		// New rows start with calendar_sync as the text "false"; update leaves this column as it
		// is.
		val.put("calendar_sync", "false");

		m_db.insert(TBL_NAME, null, val);
	}

	/**
	 * データ削除
	 * 
	 * @param id
	 *            主キー
	 */
	public void delete(int id) {
		// id is passed as a bound argument, not joined into the SQL.
		m_db.delete(TBL_NAME, BaseColumns._ID + "=?", new String[] { Integer.toString(id) });
	}

	/**
	 * データ更新
	 * 
	 * @param id
	 * 				主キー
	 * @param type
	 *            記念日の種類
	 * @param title
	 *            記念日のタイトル
	 * @param summary
	 *            概要
	 * @param regist_at
	 *            記念日
	 */
	public void update(int id, String type, String title, String summary, String regist_at) {
		ContentValues val = new ContentValues();
		val.put("type", type);
		val.put("title", title);
		val.put("summary", summary);
		val.put("regist_at", regist_at);

		m_db.update(TBL_NAME, val, BaseColumns._ID + "=?", new String[] { Integer.toString(id) });
	}


	/**
	 * 主キーから指定の列を取得する
	 * 
	 * @param where
	 * 				取得したい列名
	 * @param id
	 * 				主キー
	 * @return 指定した列の値
	 */
	public String[] getWhereFromId(String where, int id){
		// Returns null when no database is open and an empty array when nothing matches, so
		// callers must handle both.
		String[] result = null;

		// where is put into the projection as a column name, so it must name a column of
		// MemorialCalendarTable.
		if(m_db != null){
			//主キーに一致するデータを取得
			Cursor c = m_db.query(TBL_NAME, new String[]{BaseColumns._ID,where},
					BaseColumns._ID + " = ?",
					new String[]{Integer.toString(id)},
					null, null, "regist_at ASC");

			//結果を記憶
			int numRows = c.getCount();
			// On an empty cursor the loop does not run, so no row is read.
			c.moveToFirst();
			result = new String[numRows];
			for (int i=0; i<numRows; ++i){
				// Index 1 is the requested column, because _ID sits at index 0.
				result[i] = c.getString(1);
				c.moveToNext();
			}
			c.close();
		}

		return result;
	}

	/**
	 * システムキーの一覧を取得する
	 * 
	 * @return id システムキー
	 */
	public String[] getAllPrimaryKeyFromType(){
		// Returns every _ID as text, in regist_at order.
		String[] result = null;

		if(m_db != null){
			//全データを取得
			Cursor c = m_db.query(TBL_NAME, new String[]{BaseColumns._ID},
					null,
					null,
					null, null, "regist_at ASC");

			//結果を記憶
			int numRows = c.getCount();
			c.moveToFirst();
			result = new String[numRows];
			for (int i=0; i<numRows; ++i){
				result[i] = c.getString(0);
				c.moveToNext();
			}
			c.close();
		}

		return result;
	}

	/**
	 * システムキーの一覧を取得する
	 * 
	 * @param type
	 * 				記念日の種類
	 * @return id システムキー
	 */
	public String[] getPrimaryKeyFromType(String type){
		// type is matched exactly as stored by add or update.
		String[] result = null;

		if(m_db != null){
			//種類に一致するデータを取得
			Cursor c = m_db.query(TBL_NAME, new String[]{BaseColumns._ID},
					"type = ?",
					new String[]{type},
					null, null, "regist_at ASC");

			//結果を記憶
			int numRows = c.getCount();
			c.moveToFirst();
			result = new String[numRows];
			for (int i=0; i<numRows; ++i){
				result[i] = c.getString(0);
				c.moveToNext();
			}
			c.close();
		}

		return result;
	}

	/**
	 * 種類を問わず指定の列を取得する
	 * 
	 * @param where
	 * 				取得したい列名
	 * @return 指定した列の値の一覧
	 */
	public String[] getAllWhereFromType(String where){
		String[] result = null;

		if(m_db != null){
			//全データを取得
			Cursor c = m_db.query(TBL_NAME, new String[]{BaseColumns._ID,where},
					null,
					null,
					null, null, "regist_at ASC");

			//結果を記憶
			int numRows = c.getCount();
			c.moveToFirst();
			result = new String[numRows];
			for (int i=0; i<numRows; ++i){
				result[i] = c.getString(1);
				c.moveToNext();
			}
			c.close();
		}

		return result;
	}


	/**
	 * 指定のwhereを取得する
	 * 
	 * @param where
	 * 				取得したい列名
	 * @param type
	 * 				IDを取得する種類
	 * @return 指定した列の値の一覧
	 */
	public String[] getWhereFromType(String where, String type){
		String[] result = null;

		if(m_db != null){
			//種類に一致するデータを取得
			Cursor c = m_db.query(TBL_NAME, new String[]{BaseColumns._ID,where},
					"type = ?",
					new String[]{type},
					null, null, "regist_at ASC");

			//結果を記憶
			int numRows = c.getCount();
			c.moveToFirst();
			result = new String[numRows];
			for (int i=0; i<numRows; ++i){
				result[i] = c.getString(1);
				c.moveToNext();
			}
			c.close();
		}

		return result;
	}



}
