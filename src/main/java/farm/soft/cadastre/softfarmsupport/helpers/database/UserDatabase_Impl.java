/*
 * Room database implementation for the user database, holding the logged-in user, news articles
 * and organisation branches. createOpenHelper wraps a version-1 RoomOpenHelper delegate that
 * creates or drops all three tables; on every open it re-creates the news and branch tables if
 * they are missing, then starts the invalidation tracker. The tracker watches the user and news
 * tables only, so observers of those tables refresh after writes. clearAllTables empties the user
 * and news tables in one transaction, then checkpoints and compacts the file. userDao hands out
 * one lazily built UserDao_Impl.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import farm.soft.cadastre.softfarmsupport.helpers.database.dao.UserDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.UserDao_Impl;

/** Written by hand in the shape Room's annotation processor generates (the processor is not in the build). */
public final class UserDatabase_Impl extends UserDatabase {
    /**
     * uid is the primary key, and the server-side id sits in a separate nullable column; this
     * statement runs only when a new file is created, never on open.
     */
    private static final String CREATE_USER = "CREATE TABLE IF NOT EXISTS `currently_logged_in_user` (`uid` INTEGER NOT NULL, `id` INTEGER, `email` TEXT, `name` TEXT, `access_token` TEXT, `refresh_token` TEXT, PRIMARY KEY(`uid`))";
    /** Also run on every open, so a database created before the news table gets it. */
    /** The organisation's branches of the logged-in account (cleared on logout, UserDao.clearBrancheInfo). */
    static final String CREATE_BRANCHES = "CREATE TABLE IF NOT EXISTS `branche_info` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))";
    private static final String CREATE_NEWS = "CREATE TABLE IF NOT EXISTS `news` (`link` TEXT NOT NULL, `title` TEXT, `author` TEXT, `content` TEXT, `description` TEXT, `image` TEXT, `pubDate` INTEGER, PRIMARY KEY(`link`))";
    /**
     * volatile so the double-checked locking in userDao never lets another thread see a half-built
     * DAO.
     */
    private volatile UserDao userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper writes "user-database-v1" into its master table when the file is created
        // and compares it on each open; changing this string makes Room reject an existing file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_USER);
                db.execSQL(CREATE_NEWS);
                db.execSQL(CREATE_BRANCHES);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this on its destructive-migration paths, so every table that
                // createAllTables makes is dropped here as well.
                db.execSQL("DROP TABLE IF EXISTS `currently_logged_in_user`");
                db.execSQL("DROP TABLE IF EXISTS `news`");
                db.execSQL("DROP TABLE IF EXISTS `branche_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Hands the opened connection to RoomDatabase, as generated implementations do,
                // before the tracker is set up on it.
                mDatabase = db;
                db.execSQL(CREATE_NEWS);
                // Run on every open for the same reason as the news table, so a file created
                // before the branch table existed gains it.
                db.execSQL(CREATE_BRANCHES);
                // Must follow the CREATE statements, because the tracker installs its triggers on
                // the tracked tables, and those tables have to exist first.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "user-database-v1", "user-database-v1");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only these two tables feed change notifications to LiveData and other observers.
        return new InvalidationTracker(this, "currently_logged_in_user", "news");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, if one
            // statement throws, neither is.
            beginTransaction();
            db.execSQL("DELETE FROM `currently_logged_in_user`");
            db.execSQL("DELETE FROM `news`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file, so the VACUUM
            // that follows compacts the file with the deletions included.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao userDao() {
        // The first check avoids taking the lock once the DAO exists; the second check, under the
        // lock, stops two threads that both saw null from each building a DAO.
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao_Impl(this);
                }
            }
        }
        return userDao;
    }
}
