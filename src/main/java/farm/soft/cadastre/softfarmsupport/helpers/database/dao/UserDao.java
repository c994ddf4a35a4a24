/*
 * Declares the queries of the user database. The signed-in user is the row with uid 0, which can
 * be observed, read once, replaced or deleted. The file also covers the cached news list and the
 * branch table.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.CurrentlyLoggedInUser;

/** Queries of the user database; implemented by hand in UserDao_Impl (Room's annotation processor is not in the build). */
@Dao
public interface UserDao {

    /**
     * Emits again each time currently_logged_in_user changes, and emits null while there is no row
     * with uid 0.
     */
    @Query("SELECT * FROM currently_logged_in_user WHERE uid = 0")
    LiveData<CurrentlyLoggedInUser> getCurrentlyLoggedInUser();

    @Query("SELECT * FROM currently_logged_in_user WHERE uid = 0")
    CurrentlyLoggedInUser getLoggedInUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLoggedInUser(CurrentlyLoggedInUser user);

    @Query("DELETE FROM currently_logged_in_user")
    void clearLoggedInUser();

    /**
     * Newest first. SQLite puts NULL pubDate rows after the dated ones in DESC order.
     */
    @Query("SELECT * FROM news ORDER BY pubDate DESC")
    java.util.List<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity> getNews();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNews(java.util.List<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity> news);

    /** Called on logout: forgets the organisation's branches. */
    @Query("DELETE FROM branche_info")
    void clearBrancheInfo();
}
