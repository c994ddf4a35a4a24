/*
 * Hosts a pull-to-refresh screen inside DrrpActivity. onCreateView inflates the layout through
 * AppHelper and keeps it in binding. onViewCreated then wires the refresh gesture to
 * PurchaseCallback kind 0 and starts an internet check that reports to ActionCallback kind 2.
 * hideLoader closes the host activity's loading dialog.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.kml.AppHelper
import app.map.AppUtils
import app.ui.callbacks.ActionCallback
import farm.soft.cadastre.screens.drrp.DrrpActivity
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore

class DrrpFragment : Fragment() {
    @JvmField val items = ArrayList<Any?>()
    /**
     * Null until onCreateView runs; onViewCreated reads it and skips the refresh wiring while it
     * is null.
     */
    @JvmField var binding: AppHelper? = null

    companion object {
        @JvmStatic
        fun `hideLoader`(drrpFragment: DrrpFragment) {
            try {
                val drrpActivity =
                    (drrpFragment.activity as DrrpActivity)
                AppUtils.dismissLoadingDialog(drrpActivity)
            } catch (exception: Exception) {
                farm.soft.cadastre.outline.Outline.logError(
                    "hideLoader exception /n",
                    exception
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = AppHelper.inflate(inflater, container)
        `binding` = inflate
        // The inflated root must be a SwipeRefreshLayout, or this cast throws.
        return inflate.instance as SwipeRefreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appHelper = `binding`
        // The swipe layout is taken from the binding's albumId field, not from the view argument.
        val swipeLayout = if (appHelper != null) appHelper.albumId as SwipeRefreshLayout else null
        if (swipeLayout != null) swipeLayout.setOnRefreshListener(
            PurchaseCallback(
                0,
                swipeLayout,
                this
            )
        )
        // Runs on every view creation, so recreating the view repeats the connectivity check.
        ApiCore.isInternetAvailableF(
            ActionCallback(
                this, 2
            )
        )
    }
}
