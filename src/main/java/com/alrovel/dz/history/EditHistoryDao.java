/*
 * Keeps a history of typed text in the t_edit table, one row per distinct non-blank text with the
 * time it was last saved. The database handle is static and opened only by the Context
 * constructor, so the no-argument constructor depends on one Context instance having been built
 * first. getInstance lazily creates one shared instance. loadHistory returns texts newest first,
 * saveEdit refreshes or inserts, and clearHistory deletes all rows.
 */
package com.alrovel.dz.history;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class EditHistoryDao {

	private static EditHistoryDao instance = null;
	private static SQLiteDatabase db = null;

	public EditHistoryDao() {

	}

	public EditHistoryDao(Context context) {
		if (db == null) {
			db = new EditHistoryHelper(context).getWritableDatabase();
		}
	}

	public static EditHistoryDao getInstance(Context context) {
		if (instance == null) {
			instance = new EditHistoryDao(context);
		}
		return instance;
	}

	/**
	 * The fixed yyyy-MM-dd HH:mm:ss layout makes text order equal time order, which the order by
	 * time desc in loadHistory relies on.
	 */
	private String currentTime() {
		Date d = new Date();
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(d);
		return time;
	}

	/**
	 * 输入历史
	 */
	public ArrayList<String> loadHistory() {
		ArrayList<String> list = new ArrayList<String>();
		// Any query failure is swallowed, and the caller gets whatever was collected so far,
		// possibly an empty list.
		try {
			String sql = "select editContent from t_edit order by time desc";
			Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int idx = cursor.getColumnIndex("editContent");
				list.add(cursor.getString(idx));
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {

		}

		return list;
	}

	/**
	 * 保存输入
	 */
	public void saveEdit(String content) {
		// Whitespace-only text is ignored, but the untrimmed text is what gets matched and stored,
		// so " a" and "a" become separate entries.
		if (!"".equals(content.trim())) {
			String whereClause = "select * from t_edit where editContent=?";
			Cursor cursor = db.rawQuery(whereClause, new String[] { content });
			// A text already present only gets its time updated, so it stays stored once and moves
			// to the top of loadHistory.
			boolean exists = cursor.moveToNext();
			cursor.close();
			if (exists) {
				String sql = "update t_edit set time=? where editContent=?";
				db.execSQL(sql, new Object[] { currentTime(), content });
			} else {
				ContentValues cv = new ContentValues();
				cv.put("editContent", content);
				cv.put("time", currentTime());
				db.insert("t_edit", null, cv);
			}
		}
	}

	/**
	 * 清空历史
	 */
	public void clearHistory() {
		db.delete("t_edit", null, null);
	}

}
