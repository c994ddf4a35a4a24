package app.fields.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.EditBinding
import app.ui.binding.FieldEditBinding
import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData

/**
 * Renames a saved field (layout dialog_rename): an input with the field's name, a cancel and a save button
 * (RenameDialogClickListener kinds 0 and 1). The caller sets [item] before showing it.
 */
class RenameDialogFragment : DialogFragment() {
    lateinit var item: TorvaVioData
    lateinit var binding: EditBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_rename, container, false) as LinearLayout
        val input = root.findViewById<EditText>(R.id.rename_input)!!
        input.setText(if (this::item.isInitialized) item.title else "")
        root.findViewById<View>(R.id.rename_cancel)!!.setOnClickListener(RenameDialogClickListener(this, 0))
        root.findViewById<View>(R.id.rename_ok)!!.setOnClickListener(RenameDialogClickListener(this, 1))
        binding = FieldEditBinding(root, input, root.findViewById<TextView>(R.id.rename_hint)!!, root.findViewById<TextView>(R.id.rename_title)!!, null)
        return root
    }
}
