package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Written by hand in the shape Room's annotation processor generates (the processor is not in the build). */
public final class LandPlotDataBase_Impl extends LandPlotDataBase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return LandPlotOpenHelpers.create(configuration, "LandPlotDataBase-v1");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this);
    }

    @Override
    public void clearAllTables() {
    }
}
