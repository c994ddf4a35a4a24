/*
 * Handles clicks in SelectionDialogFragment according to the action code. Action 0 dismisses the
 * dialog. Action 1 starts a purchase whose result goes to ActionCallback case 0. Any other code
 * stores a preference and then dismisses.
 */
package app.ui.callbacks

import android.view.View
import app.purchase.PurchaseManager
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity

// Click handler for the selection dialog; action selects what the click does.
class DialogClickListener(private val dialog: SelectionDialogFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                val purchaseManager =
                    PurchaseManager((dialog.activity as FieldMeasureActivity))
                // The host must be a FieldMeasureActivity, or the cast throws.
                purchaseManager.launchPurchaseFlow(
                    purchaseManager.ukrSku,
                    ActionCallback(dialog, 0)
                )
            }
            else -> {
                // Stores 1 under this key before closing.
                dialog.preferences.putInt(1, "pref_kadastr_layout_is_buyed")
                dialog.dismiss()
            }
        }

    }

}
