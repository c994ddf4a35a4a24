/*
 * Implements the user-database queries by hand on Room's runtime helpers. The user insert, the
 * news insert and the user delete each run inside a Room transaction, through adapters and a
 * shared statement built once in the constructor. Reads acquire a RoomSQLiteQuery, map the cursor
 * column by column, then close the cursor. The user row with uid 0 is mapped by read(), which the
 * LiveData getter and the blocking getter share. Each blocking method checks that no suspending
 * transaction is open before it touches the database.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.CurrentlyLoggedInUser;

/** Written by hand in the shape Room's annotation processor generates (the processor is not in the build). */
public final class UserDao_Impl implements UserDao {
    /**
     * Shared by both user reads, so the LiveData and the one-off getter always look at the same
     * row.
     */
    private static final String SELECT_USER = "SELECT * FROM currently_logged_in_user WHERE uid = 0";
    private final RoomDatabase db;
    private final EntityInsertionAdapter<CurrentlyLoggedInUser> insertionAdapter;
    private final SharedSQLiteStatement clearStatement;
    private final EntityInsertionAdapter<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity> newsInsertionAdapter;

    public UserDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CurrentlyLoggedInUser>(db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE means a row that clashes on the table's key is overwritten,
                // not added. The placeholder order must match the bind indexes below.
                return "INSERT OR REPLACE INTO `currently_logged_in_user` (`uid`,`id`,`email`,`name`,`access_token`,`refresh_token`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CurrentlyLoggedInUser value) {
                stmt.bindLong(1, value.uid);
                // id is nullable, so a missing id is bound as SQL NULL instead of being unboxed,
                // which would throw a NullPointerException.
                if (value.id == null) stmt.bindNull(2); else stmt.bindLong(2, value.id);
                bindText(stmt, 3, value.email);
                bindText(stmt, 4, value.name);
                bindText(stmt, 5, value.accessToken);
                bindText(stmt, 6, value.refreshToken);
            }
        };
        // With INSERT OR REPLACE, storing an article again under the same link overwrites the
        // stored row.
        this.newsInsertionAdapter = new EntityInsertionAdapter<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `news` (`link`,`title`,`author`,`content`,`description`,`image`,`pubDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity value) {
                bindText(stmt, 1, value.getLink());
                bindText(stmt, 2, value.getTitle());
                bindText(stmt, 3, value.getAuthor());
                bindText(stmt, 4, value.getContent());
                bindText(stmt, 5, value.getDescription());
                bindText(stmt, 6, value.getImage());
                // A missing pubDate is bound as NULL rather than unboxed.
                if (value.getPubDate() == null) stmt.bindNull(7); else stmt.bindLong(7, value.getPubDate());
            }
        };
        // The DELETE is compiled once, and clearLoggedInUser reuses it through acquire and
        // release.
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM currently_logged_in_user";
            }
        };
    }

    /**
     * Null-aware string bind: null values become SQL NULL instead of reaching bindString.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
    }

    @Override
    public LiveData<CurrentlyLoggedInUser> getCurrentlyLoggedInUser() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_USER, 0);
        // release is false because the LiveData may rerun this same query each time the tracked
        // table is invalidated. The false argument to createLiveData means each run is not wrapped
        // in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"currently_logged_in_user"}, false, () -> read(statement, false));
    }

    @Override
    public CurrentlyLoggedInUser getLoggedInUser() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_USER, 0);
        db.assertNotSuspendingTransaction();
        return read(statement, true);
    }

    /**
     * Maps the first row, or returns null when the query finds no row. Columns are found by name,
     * so a missing column throws IllegalArgumentException instead of filling the wrong field.
     */
    private CurrentlyLoggedInUser read(RoomSQLiteQuery statement, boolean release) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CurrentlyLoggedInUser user = new CurrentlyLoggedInUser();
            user.uid = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uid"));
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The isNull check keeps a NULL id as null, which getLong alone could not tell apart
            // from a stored value.
            user.id = cursor.isNull(id) ? null : cursor.getLong(id);
            user.email = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "email"));
            user.name = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name"));
            user.accessToken = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "access_token"));
            user.refreshToken = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token"));
            return user;
        } finally {
            cursor.close();
            // The cursor is closed on every path. The query is released only on one-off reads.
            if (release) {
                statement.release();
            }
        }
    }

    @Override
    public void insertLoggedInUser(CurrentlyLoggedInUser user) {
        db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(user);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clearBrancheInfo() {
        db.assertNotSuspendingTransaction();
        // Runs the DELETE directly, with no transaction and no shared statement.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM branche_info");
    }

    @Override
    public void clearLoggedInUser() {
        db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement is
        // returned even when the delete throws.
        SupportSQLiteStatement stmt = clearStatement.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearStatement.release(stmt);
        }
    }

    @Override
    public java.util.List<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity> getNews() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM news ORDER BY pubDate DESC", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Presized from the row count. An empty table gives an empty list, not null.
            java.util.List<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity> result = new java.util.ArrayList<>(cursor.getCount());
            // Looked up once outside the loop, since each row needs it twice: once for the NULL
            // check and once for the read.
            int pubDate = CursorUtil.getColumnIndexOrThrow(cursor, "pubDate");
            while (cursor.moveToNext()) {
                farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity item = new farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity();
                item.setLink(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "link")));
                item.setTitle(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")));
                item.setAuthor(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "author")));
                item.setContent(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content")));
                item.setDescription(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")));
                item.setImage(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image")));
                item.setPubDate(cursor.isNull(pubDate) ? null : cursor.getLong(pubDate));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertNews(java.util.List<farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity> news) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure part-way rolls back every
            // article of this call.
            newsInsertionAdapter.insert(news);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
