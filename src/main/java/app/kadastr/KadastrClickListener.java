package app.kadastr;

import android.view.View;

import app.map.AppUtils;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

/** The delete button of a history row (kind 0): removes the entry; the list follows the database. */
public final class KadastrClickListener implements View.OnClickListener {
    public final KadastrInfo info;
    public final int kind;

    public KadastrClickListener(KadastrInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppUtils.runOnBackgroundThread(this, () -> {
            DataBaseKeeper.getFieldsDatabase().fieldsDao().deleteKadastrInfoHistory(info);
            return kotlin.Unit.INSTANCE;
        });
    }
}
