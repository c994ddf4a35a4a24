/*
 * Routes a click on a saved cadastre item. With action ACTION_START_KADASTR it passes the item's
 * uId to the adapter's callback. Any other action opens a KadastrRenameDialog for that item.
 */
package listeners

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import dependencies.Logger

import app.geozone.SavedFieldsAdapter

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo

class ItemClickListener(
    /**
     * Информация кадастра
     */
    val info: KadastrInfo,
    /**
     * Адаптер, к которому биндится обработчик
     */
    val adapter: SavedFieldsAdapter,

    /**
     * Тип события
     */
    val action : Int,
) : View.OnClickListener {
    /**
     * Обработка нажатия
     *
     * @param v вью
     */
    override fun onClick(v: View?) {
        when (action) {
            ACTION_START_KADASTR -> {
                Logger.log("KadastrStarredAdapter - click on item:${info.uId}, name:${info.dateString}")
                // Only the uId is passed on, and the adapter's callback decides what happens next.
                adapter.callback.invoke(info.uId)
            }

            else -> {
                Logger.log("SavedFieldsAdapter - start renaming item $info")
                val dialog = KadastrRenameDialog()
                // The item must be set before show, because the dialog's confirm handler reads
                // dialog.item. The cast throws if adapter.activity is not an AppCompatActivity.
                dialog.item = info
                dialog.show((adapter.activity as AppCompatActivity).supportFragmentManager, RENAME_TAG)
            }
        }
    }

    companion object {
        /**
         * Тэг диалогового окна
         */
        protected val RENAME_TAG: String = "RENAME_TAG"

        /**
         * Тип действия "выбор элемента"
         */
        const val ACTION_START_KADASTR : Int = 0
    }
}
