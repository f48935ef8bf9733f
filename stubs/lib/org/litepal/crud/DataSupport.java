/*
 * Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): models that extend it are stored in one
 * table each (named after the class, made on first use) over Android's own SQLite. The columns are
 * the model's own non-static fields of simple types (String, int, long, double, float, boolean and
 * their wrappers); a field named id receives the row id. List and model fields are not stored: the
 * callers link rows through their code columns (provinceCode, cityCode) and load the lists
 * themselves.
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class DataSupport {

	private static final List<Class<?>> SIMPLE_TYPES = Arrays.<Class<?>>asList(String.class,
			int.class, Integer.class, long.class, Long.class, double.class, Double.class,
			float.class, Float.class, boolean.class, Boolean.class);

	/** Row id, 0 until the model is saved or found. */
	private long baseObjId;

	/** Inserts the model, or updates its row once it has one. Returns false if that fails. */
	public synchronized boolean save() {
		try {
			Class<?> modelClass = getClass();
			SQLiteDatabase db = LitePal.getDatabase();
			createTable(db, modelClass);
			ContentValues values = new ContentValues();
			for (Field field : columns(modelClass)) {
				put(values, field.getName(), field.get(this));
			}
			if (baseObjId > 0) {
				db.update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)});
			} else {
				setId(this, db.insertOrThrow(modelClass.getSimpleName(), null, values));
			}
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
				setId((DataSupport) row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
				for (Field field : fields) {
					int i = cursor.getColumnIndexOrThrow(field.getName());
					if (!cursor.isNull(i)) {
						field.set(row, read(cursor, i, field.getType()));
					}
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
			Class<?> type = field.getType();
			sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
					: type == double.class || type == Double.class || type == float.class
					|| type == Float.class ? " REAL" : " INTEGER");
		}
		db.execSQL(sql.append(")").toString());
	}

	/** The stored fields of the model class and of its superclasses below DataSupport. */
	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
						&& SIMPLE_TYPES.contains(field.getType()) && !isIdField(field)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/** Keeps the row id, and copies it into the model's own id field when it has one. */
	private static void setId(DataSupport model, long id) throws ReflectiveOperationException {
		model.baseObjId = id;
		for (Class<?> c = model.getClass(); c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (isIdField(field)) {
					field.setAccessible(true);
					field.set(model, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
				}
			}
		}
	}

	private static boolean isIdField(Field field) {
		Class<?> type = field.getType();
		return "id".equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
				&& (type == int.class || type == Integer.class || type == long.class || type == Long.class);
	}

	private static void put(ContentValues values, String name, Object value) {
		if (value == null) {
			values.putNull(name);
		} else if (value instanceof Boolean) {
			values.put(name, (Boolean) value ? 1 : 0);
		} else if (value instanceof Integer) {
			values.put(name, (Integer) value);
		} else if (value instanceof Long) {
			values.put(name, (Long) value);
		} else if (value instanceof Double) {
			values.put(name, (Double) value);
		} else if (value instanceof Float) {
			values.put(name, (Float) value);
		} else {
			values.put(name, (String) value);
		}
	}

	private static Object read(Cursor cursor, int i, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(i);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(i);
		}
		return cursor.getInt(i) != 0;
	}
}
