package listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo

/**
 * Rename dialog of a starred or history cadastral record (ItemClickListener opens it with its [item]; layout dialog_rename): a name field
 * with the record's current name and Cancel / OK buttons, handled by DialogButtonListener.
 */
class KadastrRenameDialog : DialogFragment() {

    /** The dialog's views: its root and the name field. */
    class Binding(val root: LinearLayout, val editName: EditText)

    lateinit var binding: Binding

    /** The record to rename; set before the dialog is shown. */
    lateinit var item: KadastrInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_rename, container, false) as LinearLayout
        val editName = root.findViewById<EditText>(R.id.rename_input)!!
        editName.setText(if (::item.isInitialized) item.additional else "")
        root.findViewById<View>(R.id.rename_cancel)!!.setOnClickListener(DialogButtonListener(this, DialogButtonListener.ACTION_CANCEL))
        root.findViewById<View>(R.id.rename_ok)!!.setOnClickListener(DialogButtonListener(this, 1))
        binding = Binding(root, editName)
        return root
    }
}
