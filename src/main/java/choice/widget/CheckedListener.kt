/*
 * Writes each compound button's new checked state into the ChoiceAdapter's checkedStates, keyed by
 * the Int position in the button's tag; every kind value takes this same path.
 */
package choice.widget

import android.widget.BaseAdapter
import android.widget.CompoundButton

class CheckedListener(
    val adapter: BaseAdapter,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
    when (kind) {
        // The casts throw if the adapter isn't a ChoiceAdapter or the tag isn't an Int.
        0->(adapter as ChoiceAdapter).checkedStates.put((view?.tag as Int), isChecked)
        1->(adapter as ChoiceAdapter).checkedStates.put((view?.tag as Int), isChecked)
        2->(adapter as ChoiceAdapter).checkedStates.put((view?.tag as Int), isChecked)
        else->(adapter as ChoiceAdapter).checkedStates.put((view?.tag as Int), isChecked)
    }
    }

}
