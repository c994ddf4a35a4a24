package farm.soft.cadastre.softfarmsupport.helpers.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.MapPoint;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;

/** Queries of the fields database: saved fields and their points, cadastre history/favourites, DRRP orders. */
@Dao
public interface FieldsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addDrrpInfo(DrrpInfo drrpInfo);

    @Query("SELECT * FROM drrp_info WHERE kadastrNumber = :cadNumber")
    DrrpInfo getDrrpInfo(String cadNumber);

    /** The DRRP orders (the table keeps no user, so every order of this device). */
    @Query("SELECT * FROM drrp_info ORDER BY date DESC")
    LiveData<List<DrrpInfo>> getDrrpInfoList(long userId);

    @Delete
    void deleteDrrpInfo(DrrpInfo drrpInfo);

    // Saved fields

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertTorvaVio(TorvaVioData data);

    @Delete
    void deleteTorvaVio(TorvaVioData data);

    @Query("SELECT * FROM torva_vio_data")
    List<TorvaVioData> getAllFields();

    @Query("SELECT * FROM torva_vio_data")
    List<TorvaVioData> getListAllSavedFields();

    @Query("SELECT * FROM torva_vio_data")
    LiveData<List<TorvaVioData>> getAllSavedFields();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPoints(List<MapPoint> points);

    @Query("SELECT * FROM map_point WHERE fieldId = :fieldId ORDER BY position")
    List<MapPoint> getPointsForField(long fieldId);

    @Delete
    void deletePoints(List<MapPoint> points);

    // Cadastre history and favourites

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addKadastrInfoData(KadastrInfo kadastrInfo);

    @Delete
    void deleteKadastrInfoHistory(KadastrInfo kadastrInfo);

    /** The looked-up numbers (starred: only the favourites), newest first. */
    @Query("SELECT * FROM kadastr_info WHERE (:starred = 0 OR starred = 1) ORDER BY date DESC")
    LiveData<List<KadastrInfo>> getKadastrHistory(long userId, boolean starred);

    default LiveData<List<KadastrInfo>> getKadastrHistory(long userId) {
        return getKadastrHistory(userId, false);
    }

    /** The history/favourite entry with this id (a row picked in the lists), or null. */
    @Query("SELECT * FROM kadastr_info WHERE uId = :uId")
    KadastrInfo getKadastrInfo(long uId);

    /** The saved history/favourite entry at a point (a favourite first), or null. */
    @Query("SELECT * FROM kadastr_info WHERE latitude = :latitude AND longitude = :longitude ORDER BY starred DESC LIMIT 1")
    KadastrInfo getSavedHisFavItem(double latitude, double longitude);

    default KadastrInfo getSavedHisFavItem(LatLng latLng) {
        return getSavedHisFavItem(latLng.latitude, latLng.longitude);
    }
}
