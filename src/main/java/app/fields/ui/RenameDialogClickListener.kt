/*
 * Handles the rename dialog's buttons. Kind 0 only dismisses the dialog; any other kind validates
 * the typed name, stores it in the item's date field, saves the item and then dismisses.
 */
package app.fields.ui

import android.view.View
import android.widget.Toast
import app.map.AppUtils
import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.saveField
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

class RenameDialogClickListener(private val dialog: RenameDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> dialog.dismiss()
            else -> dialog.binding.input.text.toString().let { newName ->
                (DataBaseKeeper.getFieldsDatabase().fieldsDao().getAllFields() as ArrayList<TorvaVioData>).let { fields ->
                    if (newName.isNotEmpty()) {
                        // The name must not equal, case-sensitively, the date of any other stored
                        // field. The item's own uId is excluded, so keeping the current name is
                        // allowed. On a clash the dialog stays open.
                        if (fields.isNotEmpty() && fields.filter { it.date.equals(newName, false) && it.uId != dialog.item.uId }.isNotEmpty()) {
                            Toast.makeText(AppUtils.getApplication(), dialog.getString(R.string.error_name_already_in_db), Toast.LENGTH_SHORT).show()
                            return
                        }
                        dialog.item.date = newName
                        AppUtils.getApplication().fieldsDataBase.fieldsDao().saveField(dialog.item)
                        dialog.dismiss()
                    } else
                        Toast.makeText(AppUtils.getApplication(), dialog.getString(R.string.error_field_empty), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
