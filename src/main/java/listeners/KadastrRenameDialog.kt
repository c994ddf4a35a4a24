package listeners

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo

/**
 * Rename dialog of a starred or history cadastral record (ItemClickListener opens it with its [item]): a name field
 * with the record's current name and Cancel / OK buttons, handled by DialogButtonListener.
 */
class KadastrRenameDialog : DialogFragment() {

    /** The dialog's views: its root and the name field. */
    class Binding(val root: LinearLayout, val editName: EditText)

    lateinit var binding: Binding

    /** The record to rename; set before the dialog is shown. */
    lateinit var item: KadastrInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val editName = EditText(context)
        editName.inputType = InputType.TYPE_CLASS_TEXT
        editName.setText(if (::item.isInitialized) item.additional else "")
        root.addView(editName)
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = Button(context)
        cancel.setText(android.R.string.cancel)
        cancel.setOnClickListener(DialogButtonListener(this, DialogButtonListener.ACTION_CANCEL))
        val ok = Button(context)
        ok.setText(android.R.string.ok)
        ok.setOnClickListener(DialogButtonListener(this, 1))
        buttons.addView(cancel)
        buttons.addView(ok)
        root.addView(buttons)
        binding = Binding(root, editName)
        return root
    }
}
