/*
 * Tells Room how to write SystemIdInfo rows: the insert statement and how each field fills its
 * placeholders.
 */
package app.kml;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// WorkManager role: Room's insert adapter for SystemIdInfo rows.
public class SystemIdInfoInsertAdapter extends EntityInsertionAdapter<SystemIdInfo> {
    public SystemIdInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a conflicting row overwrite the stored one instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SystemIdInfo value) {
        // Placeholders are 1-based: 1 is work_spec_id (bound as NULL when absent), 2 is system_id
        // widened to long.
        if (value.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.workSpecId);
        }
        statement.bindLong(2, value.systemId);
    }
}
