/*
 * Reads, writes and counts queued events through EventDbHelper, turning rows into ConfigEntry
 * objects. loadEvents fetches up to five rows in a fixed order. insertEvent stores an event's JSON
 * text together with a version value, a type and an eid, and deleteEvents removes rows by id. The
 * public dbHelper and context fields must be set before any call. Most failures are caught and
 * become an empty list, zero or no change.
 */
package app.upload;

import adsdk.ConfigEntry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class EventStore {
    /**
     * Columns read by loadEvents. Bam02Akn is left out because it is only used for ordering.
     */
    public final static String[] COLUMNS = {
            "_id",
            "oTyMGjIG",
            "B0ycYds3g",
            "event_eid"
    };

    public final static String[] COUNT_COLUMNS = {
            "count(*)"
    };

    /**
     * Sorts by Bam02Akn and then by B0ycYds3g, both descending, so rows with the highest type
     * value come first.
     */
    public static final String ORDER_BY = String.format(Locale.ENGLISH,
            "%s DESC,%s DESC",
            "Bam02Akn", "B0ycYds3g");

    public EventDbHelper dbHelper;
    public Context context;

    @NonNull
    public final List loadEvents() {
        try {
            // The limit of 5 caps each batch. For example, stored types 3, 1, 3, 3, 2, 3 give the
            // four type-3 rows and then the type-2 row.
            Cursor cursor = dbHelper.query(
                    ORDER_BY,
                    String.valueOf(5),
                    COLUMNS
            );
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        List<ConfigEntry> events = new ArrayList<>(5);
                        ConfigEntry event;
                        while (cursor.moveToNext()) {
                            event = new ConfigEntry();
                            try {
                                event.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                                event.label = cursor.getString(cursor.getColumnIndexOrThrow("oTyMGjIG"));
                                event.level = cursor.getInt(cursor.getColumnIndexOrThrow("B0ycYds3g"));
                                event.text = cursor.getString(cursor.getColumnIndexOrThrow("event_eid"));
                                // Skips rows whose id is 0, whose B0ycYds3g is 0 or whose text is
                                // empty, so the list can be shorter than the cursor.
                                if (event.id != 0 && event.level != 0 && !TextUtils.isEmpty(event.label)) {
                                    events.add(event);
                                }
                            } catch (Throwable ignored) {
                                // A row that fails to read is reported and skipped, and the loop
                                // goes on.
                                ignored.printStackTrace();
                            }
                        }
                        return events;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Throwable e) {
        }
        // Reached on a null cursor, an empty result or any thrown error. The result is then an
        // immutable empty list.
        return Collections.emptyList();
    }

    public final void deleteEvents(ArrayList<ConfigEntry> list) {
        if (list == null) {
            return;
        }
        final int size = list.size();
        if (size <= 0) {
            return;
        }

        ArrayList<String> ids = new ArrayList<>(size);
        for (ConfigEntry event : list) {
            if (event.id != 0) {
                ids.add(String.valueOf(event.id));
            }
        }
        try {
            // Ids are integer strings and are joined straight into the clause; for example, ids 4
            // and 9 give _id IN (4,9).
            final StringBuilder selection = new StringBuilder("_id");
            selection.append(" IN (");
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    selection.append(",");
                }
                selection.append(ids.get(i));
            }
            selection.append(")");
            dbHelper.delete(selection.toString(), null);
        } catch (Throwable t) {
        }
    }

    public final boolean insertEvent(JsonElement event, int type, String eid) {
        final String text;
        final boolean empty;
        try {
            // The event is stored as its JSON text. A null event throws here, and the method
            // returns false.
            text = event.toString();
            empty = TextUtils.isEmpty(text);
        } catch (Throwable tr) {
            tr.printStackTrace();
            return false;
        }
        if (!empty) {
            try {
                // The ContextUtil.getVersion value goes into B0ycYds3g, which loadEvents requires
                // to be non-zero.
                int vc = util.ContextUtil.getVersion(context);
                final ContentValues values;
                if (text != null) {
                    values = new ContentValues(4);
                    values.put("B0ycYds3g", vc);
                    values.put("oTyMGjIG", text);
                    values.put("Bam02Akn", type);
                    values.put("event_eid", eid);
                } else {
                    values = null;
                }
                dbHelper.insert(values);
            } catch (Throwable tr) {
            }
        }
        return true;
    }

    /**
     * Counts all rows with count(*). Returns 0 for a null or empty cursor or when an Exception is
     * caught.
     */
    public final int count2() {
        try {
            Cursor cursor = dbHelper.query(
                    null,
                    null,
                    COUNT_COLUMNS
            );
            int count = 0;
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // The result column is named after the expression, so it is looked up as
                        // count(*).
                        final int index = cursor.getColumnIndex("count(*)");
                        if (index != -1)
                            count = cursor.getInt(index);
                    }
                } finally {
                    cursor.close();
                }
            }
            return count;
        } catch (Exception e) {
            Log.e("b", "queryCount: " + e);
        }
        return 0;
    }
}
