/*
 * Supplies an Android list with choice rows, each a radio button and a label, where mode sets how
 * values are cast and labelled and which row layout is used. getView builds or reuses a row and
 * puts the row's position in the button's tag. It restores the checked state from checkedStates
 * and attaches the shared listener, which writes later changes back into checkedStates. The
 * checked state therefore lives in the adapter, not in recycled views, and survives scrolling.
 */
package choice.widget

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import farm.soft.cadastre.R
import choice.widget.RadioChoiceHolder as AccuracyLabelHolder
import choice.widget.RadioEntryHolder as RadioLabelHolderD
import choice.widget.RadioItemHolder as DistanceLabelHolder
import choice.widget.RadioOptionHolder as RadioLabelHolderF

class ChoiceAdapter(context: Context,
                    @JvmField val values: ArrayList<Any>,
                    val mode: Int) : BaseAdapter() {
    /**
     * Position to checked state; positions never written read as false, so every row starts
     * unchecked.
     */
    @JvmField val checkedStates = SparseBooleanArray()
    /**
     * One listener serves all rows; mode 0 and any mode outside 1 to 3 both give kind 0.
     */
    val listener: CompoundButton.OnCheckedChangeListener = when (mode) {
        1 -> CheckedListener(this,1)
        2 -> CheckedListener(this,2)
        3 -> CheckedListener(this,3)
        else -> CheckedListener(this,0)
    }
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Every mode returns the full list size.
     */
    override fun getCount() =   when (mode) {
        0 -> values.size
        1 -> values.size
        2 -> values.size
        else -> values.size
    }
    /**
     * Modes 1 and 2 expect String values, all others Int; a value of the other type throws
     * ClassCastException.
     */
    override fun getItem(position: Int): Any=  when (mode) {
        0 -> values[position] as Int
        1 -> values[position] as String
        2 -> values[position] as String
        else -> values[position] as Int
    }
    /**
     * Item ids are just positions, so they change if values is reordered.
     */
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Modes 1 and 2 show the string unchanged; mode 0 appends " m" and any other mode " s", so
        // 5 shows as "5 m" in mode 0 and "5 s" in mode 3.
        val timeText =
            when (mode) {
                1 -> values[position] as String
                2 -> values[position] as String
                0 ->values[position].toString()+" m"
                else -> values[position].toString()+" s"
            }
        val rowView: View
        // Reused rows keep their holder in the tag; every row is rebound below
        when (mode) {
            0 -> {
                val holder: AccuracyLabelHolder
                if (convertView == null) {
                    // Inflated without a parent, so the XML root's layout params aren't applied.
                    rowView = inflater.inflate(R.layout.item_choose_accuracy, null)
                    holder = AccuracyLabelHolder()
                    holder.radioButton = rowView.findViewById(R.id.rb_choose_accuracy_item)
                    holder.label = rowView.findViewById(R.id.tv_value_item_accuracy)
                    rowView.tag = holder
                } else {
                    rowView = convertView
                    // Mode is fixed per adapter, so a reused row always carries this mode's holder
                    // type.
                    holder = convertView.tag as AccuracyLabelHolder
                }
                // The tag is set before isChecked because a reused button still has the listener
                // and fires on the change; it then writes the restored value to this same
                // position, leaving checkedStates as it was.
                holder.radioButton.tag = position
                holder.radioButton.isChecked = checkedStates[position]
                holder.radioButton.setOnCheckedChangeListener(listener)
                holder.label.text = timeText
            }
            1 -> {
                val holder: RadioLabelHolderD
                if (convertView == null) {
                    // Modes 0, 1 and 2 share the accuracy row layout and ids.
                    rowView = inflater.inflate(R.layout.item_choose_accuracy, null)
                    holder = RadioLabelHolderD()
                    holder.radioButton = rowView.findViewById(R.id.rb_choose_accuracy_item)
                    holder.label = rowView.findViewById(R.id.tv_value_item_accuracy)
                    rowView.tag = holder
                } else {
                    rowView = convertView
                    holder = convertView.tag as RadioLabelHolderD
                }
                holder.radioButton.tag = position
                holder.radioButton.isChecked = checkedStates[position]
                holder.radioButton.setOnCheckedChangeListener(listener)
                holder.label.text = timeText
            }
            2 -> {
                val holder: DistanceLabelHolder
                if (convertView == null) {
                    rowView = inflater.inflate(R.layout.item_choose_accuracy, null)
                    holder = DistanceLabelHolder()
                    holder.radioButton = rowView.findViewById(R.id.rb_choose_accuracy_item)
                    holder.label = rowView.findViewById(R.id.tv_value_item_accuracy)
                    rowView.tag = holder
                } else {
                    rowView = convertView
                    holder = convertView.tag as DistanceLabelHolder
                }
                holder.radioButton.tag = position
                holder.radioButton.isChecked = checkedStates[position]
                holder.radioButton.setOnCheckedChangeListener(listener)
                holder.label.text = timeText
            }
            else -> {
                val holder: RadioLabelHolderF
                if (convertView == null) {
                    // All other modes use the period layout with its own ids.
                    rowView = inflater.inflate(R.layout.item_choose_period, null)
                    holder = RadioLabelHolderF()
                    holder.radioButton = rowView.findViewById(R.id.rb_choose_period_item)
                    holder.label = rowView.findViewById(R.id.tv_value_item_period)
                    rowView.tag = holder
                } else {
                    rowView = convertView
                    holder = convertView.tag as RadioLabelHolderF
                }
                holder.radioButton.tag = position
                holder.radioButton.isChecked = checkedStates[position]
                holder.radioButton.setOnCheckedChangeListener(listener)
                holder.label.text = timeText
            }
        }
        // Returned row is either freshly inflated or the recycled convertView, now rebound to this
        // position.
        return rowView
    }

}
