package emojiinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Emoji-library role: watches an EditText's text for emoji to replace (the stand-in replaces none).
public class SpanTextWatcher implements TextWatcher {
    public final EditText editText;

    public SpanTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
