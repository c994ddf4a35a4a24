/*
 * Builds its layout in code: a vertical LinearLayout holding a single-line name input above a
 * horizontal row of cancel and save buttons. Each button gets a ViewClickListener that carries
 * this fragment.
 */
package app.fields.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.fields.map.MeasureMapController
import app.news2.ViewClickListener
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

/**
 * Asks the name of a newly measured field: an input, a cancel and a save button (ViewClickListener kinds 3 and 6).
 * The caller sets [controller] and [data] before showing it.
 */
class NewFieldNameDialog : DialogFragment() {
    class Binding(@JvmField val root: View, @JvmField val nameInput: EditText)

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    @JvmField var controller: MeasureMapController? = null
    @JvmField var data: TorvaVioData? = null

    fun getMapController(): MeasureMapController? = controller

    fun getTorvaVioData(): TorvaVioData? = data

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Converts 16 dp to pixels; for example, at density 2.0 this gives 32 px, and toInt
        // truncates any fraction.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val input = EditText(context)
        input.setSingleLine()
        // A fixed view id lets the framework save and restore the typed text when the view is
        // recreated.
        input.id = farm.soft.cadastre.R.id.name_input
        root.addView(input)
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = Button(context)
        cancel.setText(android.R.string.cancel)
        cancel.setOnClickListener(ViewClickListener(this, 3))
        val save = Button(context)
        save.setText(android.R.string.ok)
        save.setOnClickListener(ViewClickListener(this, 6))
        buttons.addView(cancel)
        buttons.addView(save)
        root.addView(buttons)
        // Keeps the root and the input so the button listeners can read the entered name later.
        binding = Binding(root, input)
        return root
    }
}
