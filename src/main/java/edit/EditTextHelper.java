package edit;

import android.widget.EditText;

// emoji2 EmojiEditTextHelper role (emoji2 is not served): holds the EditText it helps.
public final class EditTextHelper {
   public final EditText editText;

   public EditTextHelper(EditText editText) {
      this.editText = editText;
   }
}
