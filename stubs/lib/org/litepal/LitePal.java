/*
 * Stand-in for LitePal 1.x (org.litepal.LitePal): holds the Context given to initialize and opens
 * the one SQLite database that org.litepal.crud.DataSupport stores its models in.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

	private static Context context;
	private static SQLiteOpenHelper helper;

	/** A new application context (a new process, or a new test) gets its own database. */
	public static synchronized void initialize(Context context) {
		if (helper != null && LitePal.context == context) {
			return;
		}
		if (helper != null) {
			helper.close();
		}
		LitePal.context = context;
		// Tables are made on first use of each model, so the helper creates none itself.
		helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized SQLiteDatabase getDatabase() {
		return helper.getWritableDatabase();
	}
}
