/*
 * Supplies one kind of object per provider instance, chosen by the index fixed at construction.
 * Index 0 gives a SessionProvider, and indexes 1 to 5 give the fields and land-plot databases
 * fetched from the DataBaseKeeper singleton. Any other index gives the user database. Every
 * database branch hands the fetched instance to LazyFactory.initialize before returning it, so
 * callers get it only after that step.
 */
package app.providers;

import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.FieldsDataBase;
import farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBase;
import farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBase01;
import farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBase02;
import farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBaseNew;
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase;

import di.ModuleContainer;
import lazyfactory.LazyFactory;

public final class DatabaseProvider implements javax.inject.Provider {
    /**
     * Never changes after construction, so repeated get() calls on one instance always take the
     * same switch branch.
     */
    public final int index;
    public final ModuleContainer container;

    public DatabaseProvider(ModuleContainer container, int index) {
        this.index = index;
        this.container = container;
    }

    // index selects which object this provider supplies
    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                // Unlike the other branches, this creates a new object on every call instead of
                // fetching one from DataBaseKeeper.
                return new SessionProvider();
            }
            case 1: {
                FieldsDataBase database = DataBaseKeeper.INSTANCE.getFieldsDatabase();
                LazyFactory.initialize(database);
                return database;
            }
            case 2: {
                LandPlotDataBase01 database = DataBaseKeeper.INSTANCE.getLandPlotDatabase01();
                LazyFactory.initialize(database);
                return database;
            }
            case 3: {
                LandPlotDataBase02 database = DataBaseKeeper.INSTANCE.getLandPlotDatabase02();
                LazyFactory.initialize(database);
                return database;
            }
            case 4: {
                LandPlotDataBase database = DataBaseKeeper.INSTANCE.getLandPlotDatabase();
                LazyFactory.initialize(database);
                return database;
            }
            case 5: {
                LandPlotDataBaseNew database = DataBaseKeeper.INSTANCE.getLandPlotDatabaseNew();
                LazyFactory.initialize(database);
                return database;
            }
            // Catches every index outside 0 to 5, including negative values; for example, both 6
            // and -1 return the user database.
            default:
                UserDatabase database = DataBaseKeeper.INSTANCE.getUserDatabase();
                LazyFactory.initialize(database);
                return database;
        }
    }
}
