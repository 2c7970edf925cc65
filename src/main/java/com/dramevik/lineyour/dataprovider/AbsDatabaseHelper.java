/*
 * Gives subclasses one writable SQLite handle: they supply the name, version and table statements,
 * call open before touching mDBInstance, and call close when done.
 */
package com.dramevik.lineyour.dataprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * SQLite基类：子类给出库名、版本和建表语句，open 后在 mDBInstance 上读写
 */
abstract class AbsDatabaseHelper {
	protected SQLiteDatabase mDBInstance;
	private SQLiteOpenHelper mHelper;

	protected abstract List<String> createTableList();

	protected abstract String databaseName();

	protected abstract int databaseVersion();

	void open(Context context) {
		mHelper = new SQLiteOpenHelper(context, databaseName(), null, databaseVersion()) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Runs only when the database file is first created, executing the statements in
				// list order.
				for (String sql : createTableList())
					db.execSQL(sql);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Creates or opens the file here, so onCreate, when needed, runs inside open.
		mDBInstance = mHelper.getWritableDatabase();
	}

	void close() {
		if (mHelper != null)
			mHelper.close();
		mDBInstance = null;
	}
}
