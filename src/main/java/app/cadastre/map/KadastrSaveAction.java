/*
 * Records a looked-up parcel in history and then loads its organisation details. It builds a
 * KadastrInfo from the clicked parcel's coordinates and the result's cadastral number. The record
 * is written to the fields database unless the starred manager already marks it starred. The
 * annotation is then set on the result, which is passed with the group name to loadNgoInfo. The
 * controller's starred manager must be initialised; the history interface is checked only when a
 * write is about to happen.
 */
package app.cadastre.map;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

import app.starred.StarredKadastrInfoManager;

public final class KadastrSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final GlobalCadInfo cadInfo;
    public final KadastrMapController host;
    /**
     * Copied onto otherInfo just before loadNgoInfo runs.
     */
    public final String annotation;
    public final String groupName;
    public final GlobalCadInfo otherInfo;

    public KadastrSaveAction(GlobalCadInfo cadInfo, GlobalCadInfo otherInfo, KadastrMapController host, String annotation, String groupName) {
        super(0);
        this.cadInfo = cadInfo;
        this.otherInfo = otherInfo;
        this.host = host;
        this.annotation = annotation;
        this.groupName = groupName;
    }

    public final Object invoke() {
        KadastrInfo kadastrInfo = new KadastrInfo();
        // Coordinates come from cadInfo, the clicked parcel, while the number comes from
        // otherInfo, the lookup result.
        kadastrInfo.setLatLng(new LatLng(cadInfo.getLatitude(), cadInfo.getLongitude()));
        String cadastralNumber = otherInfo.getCadastralNumber();
        if (cadastralNumber == null) {
            // A missing number is stored as the placeholder ---, so all such records carry the
            // same number.
            cadastralNumber = "---";
        }
        kadastrInfo.setKadastrNumber(cadastralNumber);
        KadastrMapController kadastrMapController = this.host;
        StarredKadastrInfoManager starredManager = kadastrMapController.starredKadastrInfoManagerInterface;
        if (starredManager != null) {
            // Starred entries skip the database write, but the annotation and loadNgoInfo steps
            // below run either way.
            if (!starredManager.isStarred(kadastrInfo)) {
                if (kadastrMapController.kadastrInfoHistoryInterface == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kadastrInfoHistoryInterface");
                    throw null;
                }
                DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().addKadastrInfoData(kadastrInfo);
            }
            GlobalCadInfo globalCadInfo = this.otherInfo;
            globalCadInfo.setAnnotation(this.annotation);
            kadastrMapController.loadNgoInfo(globalCadInfo, this.groupName);
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when the starred manager was never set; no record is built into history and
        // loadNgoInfo does not run.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("starredKadastrInfoManagerInterface");
        throw null;
    }

}
