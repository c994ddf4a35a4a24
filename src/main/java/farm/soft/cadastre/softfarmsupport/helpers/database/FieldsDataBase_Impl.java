/*
 * Supplies FieldsDataBase's SQLite open helper. A RoomOpenHelper delegate at schema version 3
 * creates, drops and opens the four tables. The invalidation tracker watches the same TABLES list,
 * clearAllTables empties those tables, and fieldsDao hands out one DAO. A new entity needs its
 * table added both to TABLES and to createAllTables.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao_Impl;

/** Written by hand in the shape Room's annotation processor generates (the processor is not in the build). */
public final class FieldsDataBase_Impl extends FieldsDataBase {
    /**
     * One list is shared by drop, delete and the invalidation tracker, so all three always cover
     * the same tables.
     */
    private static final String[] TABLES = {"drrp_info", "torva_vio_data", "map_point", "kadastr_info"};
    /**
     * Volatile so that the double-checked locking in fieldsDao publishes a fully built DAO to
     * other threads.
     */
    private volatile FieldsDao fieldsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is compared with the version stored in the file. On a mismatch with no
        // migration, Room calls dropAllTables and then createAllTables. Both hash arguments are
        // the same fixed string, which Room records in the file and checks on open, so changing it
        // makes an existing file fail that check.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // kadastrNumber is the primary key, so each cadastral number has at most one DRRP
                // order row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `drrp_info` (`kadastrNumber` TEXT NOT NULL, `status` TEXT, `date` INTEGER NOT NULL, `dateString` TEXT, `downloadLink` TEXT, PRIMARY KEY(`kadastrNumber`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `torva_vio_data` (`uId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `area` TEXT, `points` TEXT, `orgId` INTEGER, `zoom` REAL, `cameraLatitude` REAL, `cameraLongitude` REAL, `additional` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `map_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `kadastr_info` (`uId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kadastrNumber` TEXT, `dateString` TEXT, `date` INTEGER NOT NULL, `additional` TEXT, `starred` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps the drop from failing when a file lacks one of the tables.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Without storing the handle and starting the tracker, Room's queries and change
                // observers would have no open database to work on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any stored schema: the tables are not compared with the entities when
                // the database opens.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fields-database-v3", "fields-database-v3");
        // The file name comes from Room's configuration, so it is the name DataBaseKeeper passed
        // in.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All rows are deleted in one transaction, so a failure part-way through leaves every
        // table unchanged.
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A full WAL checkpoint writes the deletions into the main file. VACUUM, which SQLite
            // rejects inside a transaction, then shrinks the file, and the inTransaction check
            // skips it while a caller's outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FieldsDao fieldsDao() {
        // The unlocked read is the fast path. The synchronized recheck stops two threads from each
        // creating a DAO.
        if (fieldsDao == null) {
            synchronized (this) {
                if (fieldsDao == null) {
                    fieldsDao = new FieldsDao_Impl(this);
                }
            }
        }
        return fieldsDao;
    }
}
