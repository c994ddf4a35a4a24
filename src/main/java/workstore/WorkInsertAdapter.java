package workstore;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

// WorkManager role: inserts rows into its own database (kind: which table's adapter it stands for).
public class WorkInsertAdapter {
    public final RoomDatabase database;
    public final int kind;

    public WorkInsertAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** A null record inserts nothing; an existing row is kept. */
    public void insert(WorkRecord record) {
        if (record == null) {
            return;
        }
        database.getOpenHelper().getWritableDatabase()
                .insert(record.table, SQLiteDatabase.CONFLICT_IGNORE, record.values);
    }
}
