/*
 * Implements FieldsDao directly on a RoomDatabase for four tables: DRRP orders, saved fields, the
 * points of their outlines, and cadastre history and favourites. The constructor builds one insert
 * adapter and one delete adapter per table, and each write runs through an adapter inside a
 * transaction. Reads take a pooled RoomSQLiteQuery, bind its arguments, run it through DBUtil and
 * map each row into an entity by column name. One-shot reads release the statement afterwards;
 * LiveData reads keep it and re-run it each time the invalidation tracker reports a change to the
 * queried table.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.MapPoint;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;

/**
 * Written by hand in the shape Room's annotation processor generates (the processor is not in the build).
 * A field's outline and camera are stored as the type converters would store them (text and two columns).
 */
public final class FieldsDao_Impl implements FieldsDao {
    /**
     * Every adapter, transaction and query in this class works on this one database.
     */
    private final RoomDatabase db;
    /**
     * Each adapter compiles its statement once and reuses it, binding an entity's values in the
     * column order of its SQL.
     */
    private final EntityInsertionAdapter<DrrpInfo> drrpInsertion;
    private final EntityDeletionOrUpdateAdapter<DrrpInfo> drrpDeletion;
    private final EntityInsertionAdapter<TorvaVioData> fieldInsertion;
    private final EntityDeletionOrUpdateAdapter<TorvaVioData> fieldDeletion;
    private final EntityInsertionAdapter<MapPoint> pointInsertion;
    private final EntityDeletionOrUpdateAdapter<MapPoint> pointDeletion;
    private final EntityInsertionAdapter<KadastrInfo> kadastrInsertion;
    private final EntityDeletionOrUpdateAdapter<KadastrInfo> kadastrDeletion;

    /**
     * The database must hold these tables with these column names; a missing column surfaces at
     * first use, when a statement compiles or getColumnIndexOrThrow runs.
     */
    public FieldsDao_Impl(RoomDatabase db) {
        this.db = db;
        this.drrpInsertion = new EntityInsertionAdapter<DrrpInfo>(db) {
            @Override
            protected String createQuery() {
                // REPLACE means a row that collides with an existing key overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `drrp_info` (`kadastrNumber`,`status`,`date`,`dateString`,`downloadLink`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DrrpInfo value) {
                bindText(stmt, 1, value.getKadastrNumber());
                bindText(stmt, 2, value.getStatus());
                // date is a primitive, so it is always bound; no NULL is ever written to this
                // column.
                stmt.bindLong(3, value.getDate());
                bindText(stmt, 4, value.getDateString());
                bindText(stmt, 5, value.getDownloadLink());
            }
        };
        this.drrpDeletion = new EntityDeletionOrUpdateAdapter<DrrpInfo>(db) {
            @Override
            protected String createQuery() {
                // An order is identified by its cadastral number alone, so every row with that
                // number is removed.
                return "DELETE FROM `drrp_info` WHERE `kadastrNumber` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DrrpInfo value) {
                bindText(stmt, 1, value.getKadastrNumber());
            }
        };
        this.fieldInsertion = new EntityInsertionAdapter<TorvaVioData>(db) {
            @Override
            protected String createQuery() {
                // nullif turns a uId of 0 into NULL, so SQLite assigns a fresh rowid for a new
                // field, while any other uId replaces the row with that id.
                return "INSERT OR REPLACE INTO `torva_vio_data` (`uId`,`date`,`area`,`points`,`orgId`,`zoom`,`cameraLatitude`,`cameraLongitude`,`additional`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TorvaVioData value) {
                stmt.bindLong(1, value.uId);
                bindText(stmt, 2, value.date);
                bindText(stmt, 3, value.area);
                // The outline is stored as one text column, and a null list stays NULL.
                bindText(stmt, 4, pointsToText(value.points));
                if (value.orgId == null) stmt.bindNull(5); else stmt.bindLong(5, value.orgId);
                if (value.zoom == null) stmt.bindNull(6); else stmt.bindDouble(6, value.zoom);
                // A missing camera writes both columns as NULL; readFields rebuilds a camera only
                // when both columns hold values.
                if (value.cameraPosition == null) {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(7, value.cameraPosition.latitude);
                    stmt.bindDouble(8, value.cameraPosition.longitude);
                }
                bindText(stmt, 9, value.additional);
            }
        };
        this.fieldDeletion = new EntityDeletionOrUpdateAdapter<TorvaVioData>(db) {
            @Override
            protected String createQuery() {
                // No insert in this class stores a uId of 0, so deleting a field that was never
                // saved (uId 0) removes nothing.
                return "DELETE FROM `torva_vio_data` WHERE `uId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TorvaVioData value) {
                stmt.bindLong(1, value.uId);
            }
        };
        this.pointInsertion = new EntityInsertionAdapter<MapPoint>(db) {
            @Override
            protected String createQuery() {
                // Same 0-to-NULL rule as for fields: a new point with id 0 gets an id from SQLite.
                return "INSERT OR REPLACE INTO `map_point` (`id`,`fieldId`,`position`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MapPoint value) {
                stmt.bindLong(1, value.id);
                // fieldId ties the point to its field, and position fixes its place in the
                // outline; getPointsForField sorts on it.
                stmt.bindLong(2, value.fieldId);
                stmt.bindLong(3, value.position);
                stmt.bindDouble(4, value.latitude);
                stmt.bindDouble(5, value.longitude);
            }
        };
        this.pointDeletion = new EntityDeletionOrUpdateAdapter<MapPoint>(db) {
            @Override
            protected String createQuery() {
                // Points are deleted by their stored id, so the objects passed in must carry the
                // ids the database gave them, as the ones from getPointsForField do.
                return "DELETE FROM `map_point` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MapPoint value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.kadastrInsertion = new EntityInsertionAdapter<KadastrInfo>(db) {
            @Override
            protected String createQuery() {
                // Same 0-to-NULL rule, so each new lookup with uId 0 becomes a new history row.
                return "INSERT OR REPLACE INTO `kadastr_info` (`uId`,`kadastrNumber`,`dateString`,`date`,`additional`,`starred`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, KadastrInfo value) {
                stmt.bindLong(1, value.uId);
                bindText(stmt, 2, value.kadastrNumber);
                bindText(stmt, 3, value.dateString);
                stmt.bindLong(4, value.date);
                bindText(stmt, 5, value.additional);
                // starred is stored as 1 or 0, which both the history filter's starred = 1 test
                // and the favourite-first ORDER BY depend on.
                stmt.bindLong(6, value.starred ? 1 : 0);
                stmt.bindDouble(7, value.latitude);
                stmt.bindDouble(8, value.longitude);
            }
        };
        this.kadastrDeletion = new EntityDeletionOrUpdateAdapter<KadastrInfo>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `kadastr_info` WHERE `uId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, KadastrInfo value) {
                stmt.bindLong(1, value.uId);
            }
        };
    }

    /**
     * Binding a null through bindString is rejected by Android's SQLite bindings, so a null value
     * is bound as NULL instead.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
    }

    /** The outline as text, "lat,lng;lat,lng;...". */
    static String pointsToText(List<LatLng> points) {
        // A null list gives a NULL column, and an empty list gives "", which textToPoints reads
        // back as an empty list.
        if (points == null) return null;
        StringBuilder text = new StringBuilder();
        for (LatLng point : points) {
            if (text.length() > 0) text.append(';');
            // Locale.US fixes '.' as the decimal separator; a locale that uses a comma would print
            // "50,45" and break the comma split. Example: LatLng(50.45, 30.5236) becomes
            // "50.45000000,30.52360000", rounded to eight decimals.
            text.append(String.format(Locale.US, "%.8f,%.8f", point.latitude, point.longitude));
        }
        return text.toString();
    }

    /**
     * Reverses pointsToText: "50.45000000,30.52360000;50.46000000,30.53000000" yields two LatLngs
     * in that order. Null or "" yields an empty list, never null, and a pair without a comma
     * throws.
     */
    static List<LatLng> textToPoints(String text) {
        List<LatLng> points = new ArrayList<>();
        if (text == null || text.isEmpty()) return points;
        for (String pair : text.split(";")) {
            String[] parts = pair.split(",");
            // Double.parseDouble ignores the device locale, so it reads exactly what the Locale.US
            // writer produced.
            points.add(new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
        }
        return points;
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped, and endTransaction rolls the
     * write back.
     */
    private <T> void insert(EntityInsertionAdapter<T> adapter, T value) {
        // Room's guard against running a blocking call inside a coroutine-based transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            adapter.insert(value);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private <T> void delete(EntityDeletionOrUpdateAdapter<T> adapter, T value) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and that count is discarded here.
            adapter.handle(value);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // DRRP

    @Override
    public void addDrrpInfo(DrrpInfo drrpInfo) {
        insert(drrpInsertion, drrpInfo);
    }

    @Override
    public DrrpInfo getDrrpInfo(String cadNumber) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM drrp_info WHERE kadastrNumber = ?", 1);
        // A null number binds NULL, and "kadastrNumber = NULL" is never true in SQL, so the result
        // is null.
        if (cadNumber == null) statement.bindNull(1); else statement.bindString(1, cadNumber);
        db.assertNotSuspendingTransaction();
        List<DrrpInfo> list = readDrrp(statement, true);
        // If several rows share the number, the first row the cursor returns wins.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public LiveData<List<DrrpInfo>> getDrrpInfoList(long userId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM drrp_info ORDER BY date DESC", 0);
        // The callable runs again while the LiveData is observed and drrp_info changes, so the
        // statement is not released (false) and is reused on each run.
        return db.getInvalidationTracker().createLiveData(new String[]{"drrp_info"}, false, () -> readDrrp(statement, false));
    }

    @Override
    public void deleteDrrpInfo(DrrpInfo drrpInfo) {
        delete(drrpDeletion, drrpInfo);
    }

    /**
     * release is true for one-shot queries, returning the statement to the pool once the cursor is
     * read; LiveData callers pass false because they re-run the same statement.
     */
    private List<DrrpInfo> readDrrp(RoomSQLiteQuery statement, boolean release) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int kadastrNumber = CursorUtil.getColumnIndexOrThrow(cursor, "kadastrNumber");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dateString = CursorUtil.getColumnIndexOrThrow(cursor, "dateString");
            int downloadLink = CursorUtil.getColumnIndexOrThrow(cursor, "downloadLink");
            List<DrrpInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DrrpInfo item = new DrrpInfo();
                item.setKadastrNumber(cursor.getString(kadastrNumber));
                item.setStatus(cursor.isNull(status) ? null : cursor.getString(status));
                // getLong returns 0 for a NULL date, so no null check is needed for this
                // primitive.
                item.setDate(cursor.getLong(date));
                item.setDateString(cursor.isNull(dateString) ? null : cursor.getString(dateString));
                item.setDownloadLink(cursor.isNull(downloadLink) ? null : cursor.getString(downloadLink));
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed even when mapping a row throws.
            cursor.close();
            if (release) statement.release();
        }
    }

    // Saved fields

    @Override
    public long insertTorvaVio(TorvaVioData data) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The return value is the new row's id; for a field inserted with uId 0, that is the
            // id callers need for later deletes and for linking points.
            long id = fieldInsertion.insertAndReturnId(data);
            db.setTransactionSuccessful();
            return id;
        } finally {
            // The return inside try still passes through this finally, so the transaction is
            // committed after success or rolled back on an exception.
            db.endTransaction();
        }
    }

    @Override
    public void deleteTorvaVio(TorvaVioData data) {
        delete(fieldDeletion, data);
    }

    @Override
    public List<TorvaVioData> getAllFields() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM torva_vio_data", 0);
        db.assertNotSuspendingTransaction();
        return readFields(statement, true);
    }

    @Override
    public List<TorvaVioData> getListAllSavedFields() {
        // Runs the same query as getAllFields.
        return getAllFields();
    }

    @Override
    public LiveData<List<TorvaVioData>> getAllSavedFields() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM torva_vio_data", 0);
        return db.getInvalidationTracker().createLiveData(new String[]{"torva_vio_data"}, false, () -> readFields(statement, false));
    }

    private List<TorvaVioData> readFields(RoomSQLiteQuery statement, boolean release) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int uId = CursorUtil.getColumnIndexOrThrow(cursor, "uId");
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int area = CursorUtil.getColumnIndexOrThrow(cursor, "area");
            int points = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int orgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int zoom = CursorUtil.getColumnIndexOrThrow(cursor, "zoom");
            int cameraLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "cameraLatitude");
            int cameraLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "cameraLongitude");
            int additional = CursorUtil.getColumnIndexOrThrow(cursor, "additional");
            List<TorvaVioData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TorvaVioData item = new TorvaVioData();
                item.uId = cursor.getLong(uId);
                item.date = cursor.isNull(date) ? null : cursor.getString(date);
                item.area = cursor.isNull(area) ? null : cursor.getString(area);
                // A NULL points column becomes an empty list, not null.
                item.points = textToPoints(cursor.isNull(points) ? null : cursor.getString(points));
                item.orgId = cursor.isNull(orgId) ? null : cursor.getLong(orgId);
                // zoom comes back as a float, boxed, and stays null when the column is NULL.
                item.zoom = cursor.isNull(zoom) ? null : cursor.getFloat(zoom);
                // A camera needs both coordinates; if either column is NULL, there is no camera at
                // all.
                item.cameraPosition = cursor.isNull(cameraLatitude) || cursor.isNull(cameraLongitude) ? null
                        : new LatLng(cursor.getDouble(cameraLatitude), cursor.getDouble(cameraLongitude));
                item.additional = cursor.isNull(additional) ? null : cursor.getString(additional);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            if (release) statement.release();
        }
    }

    @Override
    public void insertPoints(List<MapPoint> points) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list goes in one transaction, so either all points are written or, on
            // failure, none are.
            pointInsertion.insert(points);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<MapPoint> getPointsForField(long fieldId) {
        // Sorting by position returns the outline vertices in the order they were saved.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM map_point WHERE fieldId = ? ORDER BY position", 1);
        statement.bindLong(1, fieldId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int field = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            List<MapPoint> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MapPoint point = new MapPoint();
                point.id = cursor.getLong(id);
                point.fieldId = cursor.getLong(field);
                point.position = cursor.getInt(position);
                point.latitude = cursor.getDouble(latitude);
                point.longitude = cursor.getDouble(longitude);
                result.add(point);
            }
            return result;
        } finally {
            cursor.close();
            // This one-shot statement is released on every exit from the read.
            statement.release();
        }
    }

    @Override
    public void deletePoints(List<MapPoint> points) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Each point is deleted by id in one shared transaction; an empty list deletes
            // nothing.
            pointDeletion.handleMultiple(points);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Cadastre history and favourites

    @Override
    public void addKadastrInfoData(KadastrInfo kadastrInfo) {
        insert(kadastrInsertion, kadastrInfo);
    }

    @Override
    public void deleteKadastrInfoHistory(KadastrInfo kadastrInfo) {
        delete(kadastrDeletion, kadastrInfo);
    }

    @Override
    public LiveData<List<KadastrInfo>> getKadastrHistory(long userId, boolean starred) {
        // The starred flag drives the WHERE clause: false binds 0, so "0 = 0" holds and every row
        // is returned; true binds 1, so only rows with starred = 1 pass. userId takes no part in
        // the query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM kadastr_info WHERE (? = 0 OR starred = 1) ORDER BY date DESC", 1);
        statement.bindLong(1, starred ? 1 : 0);
        return db.getInvalidationTracker().createLiveData(new String[]{"kadastr_info"}, false, () -> readKadastr(statement, false));
    }

    @Override
    public KadastrInfo getSavedHisFavItem(double latitude, double longitude) {
        // The coordinates must equal the stored doubles exactly; a point that differs in the last
        // digit finds nothing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM kadastr_info WHERE latitude = ? AND longitude = ? ORDER BY starred DESC LIMIT 1", 2);
        statement.bindDouble(1, latitude);
        statement.bindDouble(2, longitude);
        db.assertNotSuspendingTransaction();
        List<KadastrInfo> list = readKadastr(statement, true);
        // ORDER BY starred DESC puts a favourite before a plain history row at the same point, and
        // LIMIT 1 keeps only that one.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public KadastrInfo getKadastrInfo(long uId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM kadastr_info WHERE uId = ?", 1);
        statement.bindLong(1, uId);
        db.assertNotSuspendingTransaction();
        List<KadastrInfo> list = readKadastr(statement, true);
        // Null when no row has this uId; a uId of 0 never matches, because inserts here never
        // store 0.
        return list.isEmpty() ? null : list.get(0);
    }

    private List<KadastrInfo> readKadastr(RoomSQLiteQuery statement, boolean release) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int uId = CursorUtil.getColumnIndexOrThrow(cursor, "uId");
            int kadastrNumber = CursorUtil.getColumnIndexOrThrow(cursor, "kadastrNumber");
            int dateString = CursorUtil.getColumnIndexOrThrow(cursor, "dateString");
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int additional = CursorUtil.getColumnIndexOrThrow(cursor, "additional");
            int starred = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
            int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            List<KadastrInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                KadastrInfo item = new KadastrInfo();
                item.uId = cursor.getLong(uId);
                item.kadastrNumber = cursor.isNull(kadastrNumber) ? null : cursor.getString(kadastrNumber);
                item.dateString = cursor.isNull(dateString) ? null : cursor.getString(dateString);
                item.date = cursor.getLong(date);
                item.additional = cursor.isNull(additional) ? null : cursor.getString(additional);
                // Any non-zero stored value reads back as starred.
                item.starred = cursor.getInt(starred) != 0;
                item.latitude = cursor.getDouble(latitude);
                item.longitude = cursor.getDouble(longitude);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            if (release) statement.release();
        }
    }
}
