/*
 * Builds the SQLite open helper used by each hand-written land-plot database implementation: every
 * caller gets the same three tables, each with an integer id key and text columns for the
 * cadastral number and data. A RoomOpenHelper delegate at version 1 creates the tables, drops
 * them, and accepts the schema without checking columns. The identity string each caller passes is
 * what RoomOpenHelper records and compares in its master table, so every database file is tied to
 * the implementation that created it.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The open helper of the land-plot databases' hand-written Room implementations (Room's annotation
 * processor is not in the build): each holds the cached land-plot tables (areas, titles, details) that
 * LandPlotDao clears on logout.
 */
final class LandPlotOpenHelpers {
    /** The tables of LandPlotDao. */
    static final String[] TABLES = {"land_plot_area", "land_plot_title", "land_plot_detail_data"};

    private LandPlotOpenHelpers() {
    }

    /**
     * identity is written twice, as both the identity hash and the legacy hash, so either value
     * satisfies Room's check when the file is reopened.
     */
    static SupportSQLiteOpenHelper create(DatabaseConfiguration configuration, String identity) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` INTEGER NOT NULL, `cadastral_number` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Re-running the IF NOT EXISTS creation on every open means a file that lacks one
                // of the tables gains it, while existing rows are left alone.
                createAllTables(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Any existing schema passes, so a table with different columns is not caught here
                // but fails later, in the queries that read it.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, identity, identity);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        // configuration.name becomes the database file name, and the callback routes SQLite's
        // create and open events into RoomOpenHelper.
        return configuration.sqliteOpenHelperFactory.create(config);
    }
}
