package text;

import android.widget.TextView;

// emoji2 EmojiTextViewHelper role (emoji2 is not served): holds the TextView it helps.
public final class TextViewHelper {
   public final TextView textView;

   public TextViewHelper(TextView textView) {
      this.textView = textView;
   }
}
