package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.RoomDatabase;

/** A land-plot (cadastre) database; its entities, DAOs and Room implementation come with the cadastre part. */
public abstract class LandPlotDataBase extends RoomDatabase {
    private farm.soft.cadastre.softfarmsupport.helpers.database.dao.LandPlotDao landPlotDao;

    public synchronized farm.soft.cadastre.softfarmsupport.helpers.database.dao.LandPlotDao landPlotDao() {
        if (landPlotDao == null) {
            landPlotDao = new farm.soft.cadastre.softfarmsupport.helpers.database.dao.LandPlotDao(this);
        }
        return landPlotDao;
    }
}
