/*
 * Dispatches view clicks by an integer case fixed at construction, casting the stored target to
 * whatever type that case expects. The cases animate the expanding or collapsing of a news item,
 * delete database rows, dismiss dialogs, start registration work with a connectivity check, save a
 * named measurement, or start a subscription purchase. Each caseId must be paired with a target of
 * the matching type, or the click throws ClassCastException. Case 4 hands its connectivity result
 * to ActionCallback case 6, and case 9 posts ActionRunnable case 13.
 */
package app.news2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import app.alleno.ActionRunnable
import app.fields.ui.NewFieldNameDialog
import app.log.Logger
import app.map.AppUtils
import app.purchase.LocaleBackgroundFragment
import app.purchase.PurchaseManager
import app.registration.RegistrationTask
import app.ui.callbacks.ActionCallback
import app.dialog.message.MessageDialogFragment
import ui.dialog.units.AreaUnitDialog
import ui.dialog.units.DistanceUnitDialog
import farm.soft.cadastre.R
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.screens.registration.RegistrationActivity
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

// Shared click handler; caseId selects which click action runs.
class ViewClickListener(private val target: Any, private val caseId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(caseId) {
            0 -> {
                // The target must be a NewsViewHolder; its binding carries the hidden flag that
                // this click toggles.
                val holder = target as NewsViewHolder
                val binding = holder.binding
                // A null view or a view without a parent throws inside this try. The error is
                // printed and the toggle below still runs, only without animation.
                try {
                    val transitionSet = TransitionSet()
                    // Both the clicked view's parent and the content view get ChangeBounds, so the
                    // parent's resize and the content's resize animate together.
                    val transition1 = ChangeBounds().addTarget((v!!.parent as ViewGroup?)!!)
                    transitionSet.addTransition((transition1))
                    val transition2 = ChangeBounds().addTarget(binding.contentView)
                    transitionSet.addTransition((transition2))
                    // This must run before the hidden flag changes below, because a delayed
                    // transition animates only layout changes made after it starts.
                    TransitionManager.beginDelayedTransition((v.parent as ViewGroup?)!!, transitionSet)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val isTextHidden = binding.hidden
                // Flips the flag, for example from false to true, which the bound layout reacts to
                // on the next pass.
                binding.setHidden(!isTextHidden)
            }
            1 -> {
                // After this cast the target is a DrrpInfo row, deleted on the thread the click
                // arrives on.
                target as DrrpInfo
                AppUtils.getApplication().getDataBase().fieldsDao().deleteDrrpInfo(target)
            }
            2 -> {
                (target as DialogFragment).dismiss()
            }
            // Behaves the same as case 2.
            3 -> {
                (target as DialogFragment).dismiss()
            }
            4 -> {
                target as RegistrationActivity
                // Starts RegistrationTask in the background and checks connectivity at the same
                // time; neither call waits for the other.
                AppUtils.runOnBackgroundThread(target, RegistrationTask)
                // The connectivity result reaches ActionCallback case 6 as a Boolean, and that
                // case validates and submits the registration form.
                ApiCore.isInternetAvailableF(
                    ActionCallback(
                        target, 6
                    )
                )
            }
            5 -> {
                target as TorvaVioData
                // Logs the entity before it is removed.
                Logger.log("SavedFieldsAdapter - delete item $target")
                AppUtils.getApplication().getDataBase().fieldsDao().deleteTorvaVio(target)
            }
            6 -> {
                target as NewFieldNameDialog
                val name = target.binding.nameInput.text.toString()
                // An empty name shows a toast and leaves the dialog open. A non-empty name is
                // saved and the dialog is dismissed, even when getMapController returns null and
                // nothing is saved.
                if (name.isNotEmpty()) {
                    target.getMapController()?.saveMeasureToServer(name, target.getTorvaVioData(), true)
                    target.dismiss()
                } else {
                    Toast.makeText(AppUtils.getApplication(), target.getString(R.string.enter_name),
                        Toast.LENGTH_SHORT).show()
                }
            }

            7 -> {
                (target as AreaUnitDialog).dismiss()
            }

            8 -> {
                (target as DistanceUnitDialog).dismiss()
            }

            9 -> {
                target as LocaleBackgroundFragment
                try {
                    // The cast fails if the fragment's host is not a FieldMeasureActivity. The
                    // catch below logs the message, or logs nothing when the message is null.
                    val purchaseManager = PurchaseManager(target.activity as FieldMeasureActivity)
                    purchaseManager.launchPurchaseFlow(
                        purchaseManager.subscriptionSku,
                        null
                    )
                } catch (e: Exception) {
                    e.message?.let { Log.d("LGG", it) }
                }
                // Runs whether or not the purchase flow started, because it sits outside the try.
                AppUtils.runOnMainThread(
                    target,
                    ActionRunnable(
                        target,
                        13
                    )
                )
            }
            else -> {
                (target as MessageDialogFragment).dismiss()
            }
        }
    }

}
