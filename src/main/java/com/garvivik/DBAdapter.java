package com.garvivik;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

/**
 * The app's one connection to its local database, FantasyCric.sqlite. The tables are created from
 * the schema in assets/schema.sql on first use.
 */
public class DBAdapter extends SQLiteOpenHelper {
	private static final String DB_NAME = "FantasyCric.sqlite";
	private static DBAdapter instance;
	private final Context context;

	/** One adapter for the whole process; the context is only used when it is first made. */
	public static synchronized DBAdapter getDBAdapterInstance(Context ctx) {
		if (instance == null)
			instance = new DBAdapter(ctx.getApplicationContext());
		return instance;
	}

	private DBAdapter(Context context) {
		// onUpgrade does nothing, so raising this version changes no table.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open("schema.sql");
			// The schema is split at every ";", so a semicolon inside a literal or a trigger body
			// would split a statement.
			Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";");
			while (statements.hasNext()) {
				String sql = statements.next().trim();
				// Blank pieces, such as the one after the last ";", are skipped.
				if (sql.length() > 0)
					db.execSQL(sql);
			}
			in.close();
		} catch (IOException e) {
			// The open fails. The helper then does not record the version, so onCreate runs again
			// on the next open.
			throw new android.database.SQLException("schema.sql: " + e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void createDataBase() throws IOException {
		// Opening for writing creates the database and its tables on first use.
		getWritableDatabase();
	}

	public void openDataBase() {
		getWritableDatabase();
	}

	/**
	 * Runs a query and returns its rows. The callers also send DELETE statements here: those run
	 * at once and return an empty cursor. The screens manage cursors that they have already
	 * closed, so a closed cursor's requery on restart reports success instead of failing.
	 */
	public Cursor selectRecordsFromDB(String query, String[] selectionArgs) {
		SQLiteDatabase db = getWritableDatabase();
		// Any text not starting with SELECT, in any case and after leading blanks, is run as a
		// statement.
		if (!query.trim().toUpperCase(Locale.US).startsWith("SELECT")) {
			if (selectionArgs == null)
				db.execSQL(query);
			else
				db.execSQL(query, selectionArgs);
			// An empty cursor with an _id column lets callers moveToFirst and close as for a
			// query.
			return new MatrixCursor(new String[] { "_id" });
		}
		return new CursorWrapper(db.rawQuery(query, selectionArgs)) {
			@Override
			public boolean requery() {
				return isClosed() || super.requery();
			}
		};
	}

	public long insertRecordsInDB(String tableName, String nullColumnHack, ContentValues initialValues) {
		return getWritableDatabase().insert(tableName, nullColumnHack, initialValues);
	}

	public int updateRecordInDB(String tableName, ContentValues initialValues, String whereClause,
			String[] whereArgs) {
		return getWritableDatabase().update(tableName, initialValues, whereClause, whereArgs);
	}
}
