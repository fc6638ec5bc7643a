/*
 * Owns the SQLite database that queues event rows, and offers query, insert and delete on its
 * single table. Each operation opens the database through the helper. When the database is not
 * open, the operation returns null or does nothing. The table is created from CREATE_TABLE_SQL,
 * and schema version 1 has no upgrade steps.
 */
package app.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class EventDbHelper extends SQLiteOpenHelper {
    public EventDbHelper(Context context) {
        super(context, "KWC15Q_I", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Runs an unfiltered query on the event table. The caller owns the returned cursor and must
     * close it; null means the database was unavailable.
     */
    public final Cursor query(String orderBy, String limit, String[] columns) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null || !db.isOpen()) {
            return null;
        }
        return db.query("ESjAIN0J", columns, null, null, null, null, orderBy, limit);
    }

    public final void insert(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null || !db.isOpen()) {
            return;
        }
        // insertOrThrow throws SQLException on a constraint failure instead of returning -1.
        db.insertOrThrow("ESjAIN0J", null, values);
    }

    public final void delete(String where, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null || !db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            db.delete("ESjAIN0J", where, whereArgs);
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Defines an autoincrement _id, two integer columns that default to 0, and two text columns.
     */
    public final static String CREATE_TABLE_SQL =
            String.format(Locale.ENGLISH,
                    "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER NOT NULL DEFAULT 0, %s INTEGER NOT NULL DEFAULT 0, %s TEXT, %s TEXT);",
                    "ESjAIN0J", "_id", "B0ycYds3g", "Bam02Akn", "oTyMGjIG", "event_eid");
}
