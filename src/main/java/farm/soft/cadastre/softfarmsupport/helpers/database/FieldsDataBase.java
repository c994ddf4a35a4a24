/*
 * Declares the Room database of the four entity tables and its single DAO. DataBaseKeeper opens it
 * as "fields_database". Its version 3 has to equal the Delegate version in FieldsDataBase_Impl.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.MapPoint;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;

/** The fields database (saved fields, cadastre history, DRRP orders). Its Room implementation is FieldsDataBase_Impl. */
@Database(entities = {DrrpInfo.class, TorvaVioData.class, MapPoint.class, KadastrInfo.class}, version = 3, exportSchema = false)
public abstract class FieldsDataBase extends RoomDatabase {
    // FieldsDataBase_Impl creates one FieldsDao_Impl on first call and returns it for the life of
    // this database instance.
    public abstract FieldsDao fieldsDao();
}
