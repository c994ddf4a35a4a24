package app.fields.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.EditBinding
import app.ui.binding.FieldEditBinding
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

/**
 * Renames a saved field: an input with the field's name, a cancel and a save button
 * (RenameDialogClickListener kinds 0 and 1). The caller sets [item] before showing it.
 */
class RenameDialogFragment : DialogFragment() {
    lateinit var item: TorvaVioData
    lateinit var binding: EditBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        val input = EditText(context)
        val hint = TextView(context)
        input.setSingleLine()
        input.setText(if (this::item.isInitialized) item.title else "")
        root.addView(title)
        root.addView(input)
        root.addView(hint)
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = Button(context)
        cancel.setText(android.R.string.cancel)
        cancel.setOnClickListener(RenameDialogClickListener(this, 0))
        val save = Button(context)
        save.setText(android.R.string.ok)
        save.setOnClickListener(RenameDialogClickListener(this, 1))
        buttons.addView(cancel)
        buttons.addView(save)
        root.addView(buttons)
        binding = FieldEditBinding(root, input, hint, title, null)
        return root
    }
}
