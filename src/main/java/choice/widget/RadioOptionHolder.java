/*
 * Plain pair of a RadioButton and its TextView label; no behavior.
 */
package choice.widget;

import android.widget.RadioButton;
import android.widget.TextView;

public final class RadioOptionHolder {
    public RadioButton radioButton;
    public TextView label;
}
