package com.calrevel.CountdownAnniversary.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * The database file name is fixed, and every MainStore shares it through the singleton below.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String		DB_NAME					= "MemorialCalendar.db";
	/**
	 * Raising this calls onUpgrade, which leaves the existing table unchanged.
	 */
	private static final int		DB_VERSION				= 1;
	// シングルトン
	private static DBOpenHelper		m_instance				= null;
	// ライタブルDB参照カウンタ
	private int						m_writableDatabaseCount	= 0;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 */
	public DBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * シングルトンインスタンス取得
	 * 
	 * @param context
	 * 
	 */
	public static synchronized DBOpenHelper getInstance(Context context) {
		if (m_instance == null) {
			// Holding the application context keeps this long-lived singleton from holding on to
			// an Activity.
			m_instance = new DBOpenHelper(context.getApplicationContext());
		}
		return m_instance;
	}

	/**
	 * ライタブルDB参照取得
	 * 
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = super.getWritableDatabase();
		if (db != null) {
			// The count rises only when a database was returned, and closeWritableDatabase lowers
			// it again.
			m_writableDatabaseCount++;
		}
		return db;
	}

	/**
	 * ライタブルDB参照解放
	 * 
	 */
	public synchronized void closeWritableDatabase(SQLiteDatabase db) {
		// Null or extra releases are ignored, so the counter never goes below zero. The shared
		// database is closed only when the last holder releases it.
		if (m_writableDatabaseCount > 0 && db != null) {
			m_writableDatabaseCount--;
			if (m_writableDatabaseCount == 0) {
				db.close();
			}
		}
	}

	/**
	 * データベース作成時の処理
	 * 
	 * @param db
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 記念日管理テーブルの作成
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS MemorialCalendarTable ( " + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"type TEXT"+
				", title TEXT"+
				", summary TEXT"+
				", regist_at TEXT"+
				", calendar_sync TEXT "+
						" )"

				);
	}

	/**
	 * データベース更新時の処理
	 * 
	 * @param db
	 * @param oldVer
	 * @param newVer
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		// いまのところなにもしない
	}
}
