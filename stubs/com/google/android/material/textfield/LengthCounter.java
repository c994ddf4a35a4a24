// Stand-in for TextInputLayout.LengthCounter of Material 1.7+ (Material 1.6.0 here has none): counts a text field's length.
package com.google.android.material.textfield;

import android.text.Editable;

public interface LengthCounter {
    int countLength(Editable text);
}
