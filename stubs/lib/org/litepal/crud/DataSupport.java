/*
 * Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): models that extend it are stored in one
 * table each (named after the class, made on first use) over Android's own SQLite. The columns are
 * the model's own String fields, the one kind that the app's models store. List and model fields
 * are not stored: the callers link rows through their code columns (provinceCode, cityCode) and
 * load the lists themselves. The app saves each model once, as a new row.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.crud.async.FindMultiExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DataSupport {

	/** Inserts the model as a new row. Returns false if that fails. */
	public boolean save() {
		try {
			Class<?> modelClass = getClass();
			SQLiteDatabase db = LitePal.getDatabase();
			createTable(db, modelClass);
			ContentValues values = new ContentValues();
			for (Field field : columns(modelClass)) {
				values.put(field.getName(), (String) field.get(this));
			}
			db.insertOrThrow(modelClass.getSimpleName(), null, values);
			return true;
		} catch (Exception e) {
			Log.e("LitePal", "save failed", e);
			return false;
		}
	}

	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return query(modelClass, null, null);
	}

	public static <T> FindMultiExecutor findAllAsync(final Class<T> modelClass) {
		return new FindMultiExecutor(new Callable<List<?>>() {
			@Override
			public List<?> call() {
				return findAll(modelClass);
			}
		});
	}

	public static int deleteAll(Class<?> modelClass) {
		SQLiteDatabase db = LitePal.getDatabase();
		createTable(db, modelClass);
		return db.delete(modelClass.getSimpleName(), null, null);
	}

	/** Rows in saving order; where holds ? for each of args. */
	static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
		SQLiteDatabase db = LitePal.getDatabase();
		createTable(db, modelClass);
		List<Field> fields = columns(modelClass);
		List<T> rows = new ArrayList<>();
		Cursor cursor = db.query(modelClass.getSimpleName(), null, where, args, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				T row = modelClass.newInstance();
				for (Field field : fields) {
					field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(modelClass)) {
			sql.append(", ").append(field.getName()).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	/** The stored fields: the model class's own non-static String fields. */
	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<>();
		for (Field field : modelClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
