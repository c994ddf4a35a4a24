package farm.soft.cadastre.softfarmsupport.helpers.database.dao;

import androidx.room.RoomDatabase;

/**
 * Clears the cached land-plot tables (areas, titles, details) of a land-plot database on logout.
 * A table that this database does not have is skipped.
 */
public class LandPlotDao {
    private final RoomDatabase db;

    public LandPlotDao(RoomDatabase db) {
        this.db = db;
    }

    public void clearLPA() {
        clear("land_plot_area");
    }

    public void clearLPT() {
        clear("land_plot_title");
    }

    public void clearLPDD() {
        clear("land_plot_detail_data");
    }

    private void clear(String table) {
        try {
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
        } catch (Exception e) {
            // no such table in this database
        }
    }
}
