package farm.soft.cadastre.softfarmsupport.helpers.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import farm.soft.cadastre.softfarmsupport.helpers.database.dao.UserDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.CurrentlyLoggedInUser;

/** The user database (who is logged in). Room builds UserDatabase_Impl, written by hand here. */
@Database(entities = {CurrentlyLoggedInUser.class, farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity.class}, version = 1, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}
