/*
 * Handles the buttons of the rename dialog. The cancel action closes the dialog. Any other action
 * value checks the typed name against every stored field record. If the name passes, the dialog's
 * item is replaced in the database with a renamed copy. The typed text comes from dialog.binding
 * and the record being renamed comes from dialog.item.
 */
package listeners

import android.view.View
import android.widget.Toast

import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

import app.map.AppUtils

class DialogButtonListener(
    /**
     * Диалоговое окно переименования
     */
    val dialog: KadastrRenameDialog,
    /**
     * Тип кнопки, для которой обработчик
     */
    val action: Int
) : View.OnClickListener {
    companion object {
        /**
         * Тип кнопки "Отмена"
         */
        const val ACTION_CANCEL: Int = 0
    }

    /**
     * Обработка нажатия
     *
     * @param v вью
     */
    override fun onClick(v: View?) {
        // Only action 0 dismisses the dialog, and every other value is treated as confirm.
        when (action) {
            ACTION_CANCEL -> dialog.dismiss()
            else -> {
                val binding = dialog.binding
                val text = binding.editName.text.toString()
                // All records are loaded before the emptiness check, so an empty name still costs
                // one full query.
                val all = DataBaseKeeper.getFieldsDatabase().fieldsDao().getAllFields() as ArrayList<TorvaVioData>
                if (!text.isNullOrEmpty()) {
                    if (all.isNotEmpty()) {
                        // новое имя не должно входить в имя другого обмера
                        for (data in all) {
                            // The name is rejected when it is a substring of another record's
                            // date: text "A" fails against a date "AB". The record's own uId is
                            // skipped, so keeping its current name passes. Returning here leaves
                            // the dialog open.
                            if (data.date.contains(text) && data.uId != dialog.item.uId) {
                                Toast.makeText(
                                    AppUtils.getApplication(),
                                    dialog.getString(R.string.message_renaming_duplicate),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                        }
                    }
                    dialog.item.additional = text
                    // The record is deleted and then added again to store the new value, and the
                    // dialog closes only after both calls.
                    AppUtils.getApplication().fieldsDataBase
                        .fieldsDao().deleteKadastrInfoHistory(dialog.item)
                    AppUtils.getApplication().fieldsDataBase
                        .fieldsDao().addKadastrInfoData(dialog.item)
                    dialog.dismiss()
                } else {
                    // An empty name only shows a toast and keeps the dialog open for another try.
                    Toast.makeText(
                        AppUtils.getApplication(),
                        dialog.getString(R.string.message_name_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
