package farm.soft.cadastre.softfarmsupport.helpers.database.dao

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

/** Saves a field and its outline: the field row is replaced and its points are written anew. */
fun FieldsDao.saveField(data: TorvaVioData) {
    insertTorvaVio(data)
    deletePoints(getPointsForField(data.fieldid))
    insertPoints(TorvaVioData.convertLatLongToTorvaVioPoints(ArrayList(data.points ?: emptyList()), data.fieldid))
}

/** Writes an edited field back (same as saving it). */
fun FieldsDao.updateField(data: TorvaVioData) = saveField(data)
