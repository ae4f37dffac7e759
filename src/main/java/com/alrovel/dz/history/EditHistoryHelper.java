/*
 * Creates the jueeeInfo.db SQLite database at schema version 1 with the tables t_jpush and t_edit,
 * the second being the one EditHistoryDao uses. onCreate drops both tables, recreates them and
 * seeds t_edit with two default entries. onUpgrade drops the tables and reruns onCreate, so an
 * upgrade discards all stored rows.
 */
package com.alrovel.dz.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class EditHistoryHelper extends SQLiteOpenHelper {

	public EditHistoryHelper(Context context) {
		super(context, "jueeeInfo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Errors are caught and ignored here, so creation returns normally even if a statement
		// fails.
		try {
			String t_jpush = "drop table if exists t_jpush";
			db.execSQL(t_jpush);
			String sql = "drop table if exists t_edit";
			db.execSQL(sql);

			String t_jpush_create = "create table  t_jpush (id integer primary key autoincrement,message text ,whether_read integer,time text)";
			db.execSQL(t_jpush_create);
			String t_edit_create = "create table t_edit(id integer primary key autoincrement,editContent text,time text)";
			db.execSQL(t_edit_create);
			insertDefaultVal(db);
		} catch (Exception ex) {

		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		String t_jpush = "drop table if exists t_jpush";
		db.execSQL(t_jpush);
		String sql = "drop table if exists t_edit";
		db.execSQL(sql);
		onCreate(db);
	}

	/**
	 * Seed rows get no time value, so their time column holds null.
	 */
	private void insertDefaultVal(SQLiteDatabase db) {
		ArrayList<String> editList = new ArrayList<String>();
		editList.add("星驰");
		editList.add("特斯拉");
		for (String editContent : editList) {
			ContentValues cv = new ContentValues();
			cv.put("editContent", editContent);
			db.insert("t_edit", null, cv);
		}

	}

}
