package app.starred;

import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

/** The parcel history of the cadastral map: tells whether a parcel is a favourite (a starred history row at the same point). */
public class StarredKadastrInfoManager {
    public boolean isStarred(KadastrInfo info) {
        KadastrInfo saved = DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().getSavedHisFavItem(info.getLatLng());
        return saved != null && saved.getStarred();
    }
}
