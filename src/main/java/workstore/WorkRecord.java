package workstore;

import android.content.ContentValues;

// WorkManager role: one row for one of its tables (dependency, tag, preference, name...).
public class WorkRecord {
    public final String table;
    public final ContentValues values;

    public WorkRecord(String table, ContentValues values) {
        this.table = table;
        this.values = values;
    }
}
