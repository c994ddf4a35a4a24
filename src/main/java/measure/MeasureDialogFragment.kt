/*
 * Builds the offset dialog in code, with no layout. The pickers start from the corrector's current
 * offset, and OK turns them back into a two-decimal text. That text becomes both the dialog label
 * and the corrector's offset.
 */
package measure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.fields.map.MeasureMapController

/**
 * The side-offset (correction) dialog of GPS recording: two pickers give the offset as
 * "metres.centimetres"; OK stores it in the controller's corrector and its dialog state.
 */
open class MeasureDialogFragment(@JvmField val controller: MeasureMapController) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val label = TextView(context)
        // With no label saved yet, the dialog shows "0.0".
        label.text = controller.dialogModel.label ?: "0.0"
        val pickers = LinearLayout(context)
        pickers.orientation = LinearLayout.HORIZONTAL
        val metres = NumberPicker(context)
        metres.minValue = 0
        metres.maxValue = 99
        val centimetres = NumberPicker(context)
        centimetres.minValue = 0
        centimetres.maxValue = 99
        val current = controller.corrector.offset
        // The whole metres are clamped to the picker range, so an offset of 120.5 shows 99 and 50,
        // and a negative offset shows 0.
        metres.value = current.toInt().coerceIn(0, 99)
        // Rounding absorbs float error: with 3.07, the fraction times 100 is about 6.99999, which
        // rounds to 7.
        centimetres.value = Math.round((current - current.toInt()) * 100).toInt().coerceIn(0, 99)
        pickers.addView(metres)
        pickers.addView(centimetres)
        val ok = Button(context)
        ok.setText(android.R.string.ok)
        ok.setOnClickListener {
            // "3.07" from 3 and 7: the part after the dot is padded to two digits.
            val value = metres.value.toString() + "." + (if (centimetres.value < 10) "0" else "") + centimetres.value
            val state = controller.dialogModel
            state.label = value
            // The text is always digits, a dot and two digits, so it parses.
            state.corrector.offset = value.toDoubleOrNull() ?: 0.0
            state.corrector.mode = 0
            // The UI is refreshed while the fragment is still attached, and the dialog is
            // dismissed only after that.
            controller.refreshUi()
            dismiss()
        }
        root.addView(label)
        root.addView(pickers)
        root.addView(ok)
        return root
    }
}
